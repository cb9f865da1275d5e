package com.miralor.wxcmgr.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miralor.wxcmgr.R;
import com.miralor.wxcmgr.info.WxtInfo;

/**
 * Reads activity.wxtList on every call, so any change to that list or a new list in its place
 * needs notifyDataSetChanged.
 */
public class WxtListActivity$WxtListAdapter extends BaseAdapter
{
  private WxtListViewHolder holder;
  final WxtListActivity activity;
  private Context context;
  private LayoutInflater inflater;
  
  public WxtListActivity$WxtListAdapter(WxtListActivity paramActivity, Context paramContext)
  {
    this.activity = paramActivity;
    this.context = paramContext;
    this.inflater = ((LayoutInflater)paramActivity.getSystemService("layout_inflater"));
  }
  
  public int getCount()
  {
    return activity.wxtList.size();
  }
  
  public Object getItem(int paramInt)
  {
    return activity.wxtList.get(paramInt);
  }
  
  public long getItemId(int paramInt)
  {
    // The row id is simply the position.
    return paramInt;
  }
  
  public View getView(int position, View convertView, ViewGroup parent)
  {
    // New rows get a holder stored in their tag. Recycled rows reuse that holder instead of
    // calling findViewById again.
    if (convertView == null)
    {
      convertView = this.inflater.inflate(R.layout.listitem, null);
      //显示微喜帖标题
      TextView titleView = (TextView)convertView.findViewById(R.id.wxt_list_title);
      //显示电话号码
      TextView telView = (TextView)convertView.findViewById(R.id.wxt_list_tel);
      //显示日期时间
      TextView dateView = (TextView)convertView.findViewById(R.id.wxt_list_date);
      
      this.holder = new WxtListViewHolder(this);
      this.holder.titleView = titleView;
      this.holder.telView = telView;
      this.holder.dateView = dateView;
      
      convertView.setTag(this.holder);
    }
    else
    {
      this.holder = ((WxtListViewHolder)convertView.getTag());
    }
    // Recycled rows keep their old color, so both branches must set one. Odd positions, such as 3,
    // get near-opaque white; even positions get light blue.
    if (position % 2 == 1) {
      convertView.setBackgroundColor(Color.argb(250, 255, 255, 255));
    } else {
      convertView.setBackgroundColor(Color.argb(255, 224, 243, 250));
    }
    WxtInfo wxtInfo = (WxtInfo)activity.wxtList.get(position);
    String title = String.format("%s", wxtInfo.getTitle());
    this.holder.titleView.setText(title);
    String tel = String.format("%s", wxtInfo.getDateStr());
    this.holder.telView.setText(tel);
    String date = String.format("%s", wxtInfo.getTel());
    this.holder.dateView.setText(date);
    
    return convertView;
  }
}
