/*
 * Lists micro-message categories inside MMGroupTab, each row showing a title and its message
 * count. The list comes from MgrUtilDao's cache filtered by the group's isSystem flag or, when
 * nothing is cached, from an MmcLoadTask in local-load mode behind progress dialog 1. Buttons
 * start add, refresh and tab-switch actions through listener classes built with this activity, and
 * onResume refreshes the rows and icons. Back presses are consumed here.
 */
package com.miralor.wxcmgr.view;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.miralor.wxcmgr.R;
import com.miralor.wxcmgr.dao.MgrUtilDao;
import com.miralor.wxcmgr.info.MMCInfo;

import java.util.List;
import java.util.Vector;

public class MMCListActivity extends Activity{
    /**
     * Keeps a row's label view in the row's tag so recycled rows skip findViewById.
     */
    class MmcItemHolder{
        TextView label;
    }

    /**
     * 自定义列表适配器
     * 
     */
    class MMCListAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        /**
         * -1 means nothing selected; setSelectItem stores a new position.
         */
        private int selectedPosition = -1; // 选中的位置

        private Context context;

        public MMCListAdapter(Context context) {
            this.context = context;
            inflater= (LayoutInflater)
                    MMCListActivity.this.getSystemService(
                            LAYOUT_INFLATER_SERVICE);
        }

        public int getCount() {
            // Reads the outer activity's mmcList on each call, so replacing that field and
            // notifying the adapter is enough to show a new list.
            return mmcList.size();
        }

        public Object getItem(int position) {
            return mmcList.get(position);
        }

        public long getItemId(int position) {
            // The row position doubles as the id.
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            MmcItemHolder holder;
            if (convertView == null) {// 如果第一次加载或没保存状态，则初始化item 控件
                // 获得view

                convertView = inflater.inflate(R.layout.mmc_item_layout, null);

                TextView label=(TextView)convertView.findViewById(
                        R.id.tvMmcTitle);

                holder = new MmcItemHolder();

                holder.label = label;

                // 设定tag
                convertView.setTag(holder);

            } else {
                // 直接从convertView中获取存储的各个值
                holder = (MmcItemHolder) convertView.getTag();
            }

            // Odd rows get near-opaque white (alpha 250) and even rows opaque light blue, so rows
            // 0, 2, 4 are blue and rows 1, 3, 5 white.
            if (position % 2 == 1) {
                convertView.setBackgroundColor(Color.argb(250, 255, 255, 255));
            } else {
                convertView.setBackgroundColor(Color.argb(255, 224, 243, 250));
            }
            MMCInfo mmcInfo=(MMCInfo)mmcList.get(position);
            // A category titled Work holding 3 messages reads Work(3); getMmList must not return
            // null or this throws.
            String itemLabel=String.format("%s(%d)", mmcInfo.getTitle(),
                    mmcInfo.getMmList().size());
            holder.label.setText(itemLabel);
            return convertView;
        }

        public void setSelectItem(int selectItem) {
                this.selectedPosition = selectItem;
        }

    }

    /**
     * Replaced wholesale in onCreate; the adapter reads whatever list this field holds.
     */
    List mmcList=new Vector();
    MMCListAdapter adapter=null;
    ListView listView=null;
    ImageButton addButton;
    ImageButton updateButton;
    MmcLoadTask loadTask=null;

    final void updateGroupIcons(){
        // getParent must be an MMGroupTab; its isSystem flag picks the admin or the normal icon
        // set.
        if (((MMGroupTab)getParent()).isSystem){
            updateButton.setImageResource(R.drawable.admin_refresh_selector);
            addButton.setImageResource(R.drawable.admin_add_selector);
        }else{
            updateButton.setImageResource(R.drawable.mmc_refresh_selector);
            addButton.setImageResource(R.drawable.mmc_add_selector);
        }
    }
    final void loadMmcList(int taskType){
        // Shows dialog 1 first, cancels an unfinished earlier task, then starts a fresh one of the
        // requested type.
        showDialog(1);
        if (loadTask!=null && loadTask.getStatus()!=AsyncTask.Status.FINISHED){
            loadTask.cancel(true);
        }
        loadTask=new MmcLoadTask(this,this);
        loadTask.setTaskType(taskType);
        loadTask.execute();
    }



    /**
     * Left empty, so Back on this list is consumed and does nothing; MMGroupTab forwards Back to
     * whichever child is current.
     */
    @Override
    public void onBackPressed(){

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.mmclist_layout);

        listView=(ListView)findViewById(R.id.lstViewMMCTitles);
        adapter=new MMCListAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new MMCItemClickListener(this));


        ((ImageButton)findViewById(R.id.btnAddMM)).setOnClickListener(
                new AddMMClickListener(this));


        // addButton holds btnSysRefresh and updateButton holds btnSysTab; updateGroupIcons swaps
        // their images.
        addButton=(ImageButton)findViewById(R.id.btnSysRefresh);
        addButton.setOnClickListener(new RefreshSystemClickListener(this));
        updateButton=(ImageButton)findViewById(R.id.btnSysTab);
        updateButton.setOnClickListener(new SystemTabClickListener(this));

        ((ImageButton)findViewById(R.id.btnRefresh)).setOnClickListener(
                new RefreshClickListener(this));

        MgrUtilDao dao=MgrUtilDao.getInstance(this);
        // A null cache means nothing has been loaded yet, so a local load task starts; otherwise
        // the cached list for the current group shows at once.
        if (dao.getMmcList()==null){
            loadMmcList(MmcLoadTask.TASK_TYPE_LOADLOCAL);
        }else{
            // 按当前分组(公开/私人)取列表
            mmcList=dao.getMmcList(
                    ((MMGroupTab)getParent()).isSystem);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;
        if (id==1){
            dialog=ProgressDialog.show(this.getParent(),"处理中..","正在更新微语录，请稍后....",true,true);
            ((ProgressDialog)dialog).setOnCancelListener(new TaskCancelListener(this));
        }else{
            dialog=super.onCreateDialog(id);
        }
        return dialog;
    }



    @Override
    protected void onResume() {
        super.onResume();
        // Rebinding on each resume picks up list changes made while another child screen was
        // showing, and the icons follow the current isSystem value.
        adapter.notifyDataSetChanged();
        this.updateGroupIcons();
    }
}
