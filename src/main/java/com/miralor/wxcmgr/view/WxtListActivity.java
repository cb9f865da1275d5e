/*
 * Paged list of wxt records shown inside WxtGroupTab. The backing list lives in the DAO: the first
 * creation hands it this activity's empty Vector and starts a WxtListLoadTask, while later
 * creations adopt the list the DAO already holds. loadWxtList starts a further load only while the
 * DAO reports more data. Row context menu items copy, edit, share or open a record's URL, and a
 * successful edit result posts MSG_LOADDATA to handler. WxtListAdapter renders the rows from
 * wxtList.
 */
package com.miralor.wxcmgr.view;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.ClipboardManager;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.miralor.wxcmgr.R;
import com.miralor.wxcmgr.dao.MgrUtilDao;
import com.miralor.wxcmgr.info.WxtInfo;

import java.util.List;
import java.util.Vector;

public class WxtListActivity extends Activity implements
		OnTabActivityResultListener {

	// 添加/修改微喜帖请求Code
	public static final int REQ_CODE_ADDUPDATE = 0;
	/**
	 * What-code posted to handler after an add or update screen returns RESULT_OK.
	 */
	public static final int MSG_LOADDATA = 0;

	/**
	 * Paging and scroll state; onCreate resets page to 1.
	 */
	int page = 1;
	int offset = 0;
	int visibleCount = 0;
	Button loadMoreButton;

	/**
	 * After the first creation this is the same object the DAO holds, so adapter and DAO see one
	 * list.
	 */
	List wxtList = new Vector();

	// 微喜帖列表适配器
	WxtListAdapter adapter = null;
	ListView listView = null;

	WxtListLoadTask loadTask = null;

	public Handler handler = new WxtListHandler(this);

	/**
	 * Stops with a toast when the DAO reports nothing more. Otherwise it marks the footer button
	 * as loading, shows dialog 1 and replaces an unfinished load task with a new one.
	 */
	final void loadWxtList() {
		MgrUtilDao dao = MgrUtilDao.getInstance(this);
		if (!dao.hasMoreWxtList()) {
			Toast.makeText(this, "已经加载完成", Toast.LENGTH_SHORT).show();
			return;
		}
		loadMoreButton.setText("加载中...");
		showDialog(1);

		if ((loadTask != null)
				&& (loadTask.getStatus() != AsyncTask.Status.FINISHED)) {
			loadTask.cancel(true);
		}

		loadTask = new WxtListLoadTask(this, this);
		loadTask.execute(new String[0]);
	}

	/**
	 * Empty, so a back press forwarded from WxtGroupTab does nothing on this screen.
	 */
	public void onBackPressed() {
	}

	/**
	 * The list has no header views, so the menu position indexes wxtList directly; the footer only
	 * comes after the last row.
	 */
	public boolean onContextItemSelected(MenuItem item) {
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item
				.getMenuInfo();
		int position = info.position;
		switch (item.getItemId()) {
		case 0:// 复制
		{
			WxtInfo wxtInfo = (WxtInfo) wxtList.get(position);
			String shareMsg = wxtInfo.getShareMsg();
			// android.text.ClipboardManager is the older text-only clipboard API, and setText
			// replaces the clipboard contents.
			ClipboardManager clipMgr = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
			clipMgr.setText(shareMsg);// 复制到剪贴板
			Toast.makeText(this, "改微语录已复制到剪贴板", Toast.LENGTH_SHORT).show();
		}
			break;
		case 1:// 编辑
		{
			WxtInfo wxtInfo = (WxtInfo) wxtList.get(position);
			Intent intent = new Intent(this, WxtAddUpdateActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("wxtInfo", wxtInfo);
			intent.putExtras(bundle);
			// Started through the parent group so the result reaches WxtGroupTab.onActivityResult,
			// which relays it to onTabActivityResult.
			getParent().startActivityForResult(intent, REQ_CODE_ADDUPDATE);
		}
			break;
		case 2:// 分享
		{
			WxtInfo wxtInfo = (WxtInfo) this.wxtList.get(position);
			String shareMsg = wxtInfo.getShareMsg();
			Intent intent = new Intent("android.intent.action.SEND");
			intent.setType("text/plain");
			intent.putExtra("android.intent.extra.SUBJECT", "分享");
			intent.putExtra("android.intent.extra.TEXT", shareMsg);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(Intent.createChooser(intent, "分享"));
		}
			break;
		case 3:// 浏览
		{
			WxtInfo wxtInfo = (WxtInfo) wxtList.get(position);
			Intent intent = new Intent("android.intent.action.VIEW",
					Uri.parse(wxtInfo.getUrl()));
			startActivity(intent);
		}
			break;
		default:
			break;
		}
		return super.onContextItemSelected(item);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wxt_panel);

		page = 1;

		LayoutInflater inflater = getLayoutInflater();
		View footerView = inflater.inflate(R.layout.loadmore, null);

		this.loadMoreButton = ((Button) footerView
				.findViewById(R.id.buttonLoadMore));
		loadMoreButton.setOnClickListener(new WxtListLoadClickListener(this));

		this.adapter = new WxtListAdapter(this, this);

		this.listView = ((ListView) findViewById(R.id.wxt_listview));
		// The footer holds the load-more button; it is added before setAdapter, as older ListView
		// versions reject addFooterView after an adapter is set.
		this.listView.addFooterView(footerView);
		this.listView.setAdapter(this.adapter);
		this.listView.setOnScrollListener(new WxtListScrollListener(this));
		this.listView.setOnItemClickListener(new WxtListItemClickListener(this));
		this.listView.setOnCreateContextMenuListener(new WxtListContextMenuListener(
				this));

		MyImageButton addButton = (MyImageButton) findViewById(R.id.wxt_add);
		addButton.setOnClickListener(new WxtListAddClickListener(this));

		// A recreated activity adopts the DAO's list, so rows come back without reloading; only a
		// null DAO list triggers the first load.
		MgrUtilDao dao = MgrUtilDao.getInstance(this);
		if (dao.getWxtList() == null) {
			dao.setWxtList(this.wxtList);
			loadWxtList();
		} else {
			this.wxtList = dao.getWxtList();
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		if (id == 1) {
			// Uses the parent as the dialog context because this activity runs embedded in
			// WxtGroupTab.
			ProgressDialog pdialog = ProgressDialog.show(getParent(), "处理中..",
					"正在更新微喜帖，请稍后....", true, true);
			pdialog.setOnCancelListener(new WxtListCancelListener(this));
			dialog = pdialog;
		} else {
			dialog = super.onCreateDialog(id);
		}
		return dialog;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onTabActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK for REQ_CODE_ADDUPDATE triggers a reload message; other results are
		// ignored.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case REQ_CODE_ADDUPDATE: {
				Message msg = new Message();
				msg.what = MSG_LOADDATA;
				handler.sendMessage(msg);
			}
				break;
			default:
				break;
			}
		}
	}

/**
 * Adapter over the activity's wxtList; item ids are simply row positions.
 */
public class WxtListAdapter extends BaseAdapter
{
  /**
   * Overwritten on every getView call and only meaningful for the row currently being bound.
   */
  private WxtItemHolder holder;
  final WxtListActivity activity;
  private Context context;
  private LayoutInflater inflater;
  
  public WxtListAdapter(WxtListActivity activity, Context context)
  {
    this.activity = activity;
    this.context = context;
    this.inflater = ((LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
  }
  
  public int getCount()
  {
    return activity.wxtList.size();
  }
  
  public Object getItem(int position)
  {
    return activity.wxtList.get(position);
  }
  
  public long getItemId(int position)
  {
    return position;
  }
  
  public View getView(int position, View convertView, ViewGroup parent)
  {
    // A new row caches its three text views in a WxtItemHolder stored as the view tag, and a
    // recycled row gets that holder back from its tag.
    if (convertView == null)
    {
      convertView = this.inflater.inflate(R.layout.listitem, null);
      //显示微喜帖标题
      TextView titleView = (TextView)convertView.findViewById(R.id.wxt_list_title);
      //显示电话号码
      TextView telView = (TextView)convertView.findViewById(R.id.wxt_list_tel);
      //显示日期时间
      TextView dateView = (TextView)convertView.findViewById(R.id.wxt_list_date);
      
      this.holder = new WxtItemHolder(this);
      this.holder.titleView = titleView;
      this.holder.telView = telView;
      this.holder.dateView = dateView;
      
      convertView.setTag(this.holder);
    }
    else
    {
      this.holder = ((WxtItemHolder)convertView.getTag());
    }
    // Odd positions get nearly opaque white (alpha 250) and even positions a light blue, so
    // position 3 is white and position 4 is blue.
    if (position % 2 == 1) {
      convertView.setBackgroundColor(Color.argb(250, 255, 255, 255));
    } else {
      convertView.setBackgroundColor(Color.argb(255, 224, 243, 250));
    }
    WxtInfo wxtInfo = (WxtInfo)activity.wxtList.get(position);
    // Formatting with %s turns a null field into the text null instead of throwing.
    String title = String.format("%s", wxtInfo.getTitle());
    this.holder.titleView.setText(title);
    String tel = String.format("%s", wxtInfo.getTel());
    this.holder.telView.setText(tel);
    String date = String.format("%s", wxtInfo.getDateStr());
    this.holder.dateView.setText(date);
    
    return convertView;
  }
}
}
