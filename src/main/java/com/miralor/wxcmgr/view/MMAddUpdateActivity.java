/*
 * Add or edit screen for one micro-message, hosted inside MMGroupTab: a missing mmInfo extra means
 * add mode, a present one supplies the title and type to edit. onCreate fills the type spinner
 * from MgrUtilDao's title list, wires the save and back buttons, then starts an MMSaveTask in load
 * mode through executeUpdate. Back swaps the group's content to MMCListActivity in add mode, or to
 * MMListActivity for the edited message's category in edit mode.
 */
package com.miralor.wxcmgr.view;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.miralor.wxcmgr.R;
import com.miralor.wxcmgr.dao.MgrUtilDao;
import com.miralor.wxcmgr.info.MMCInfo;
import com.miralor.wxcmgr.info.MicroMsgInfo;

import java.util.List;
import java.util.Vector;

/**
 * 可以支持微语录数新增、修改。如果是新增则不传入mmInfo参数。
 *
 */
public class MMAddUpdateActivity extends Activity{
    ArrayAdapter spinnerAdapter;
    EditText titleEdit=null;
    MicroMsgInfo microMsgInfo=null;
    /**
     * Empty in add mode; in edit mode it holds the type id of the message being edited.
     */
    String mmcType="";
    boolean isAddMode=false;
    Spinner typeSpinner=null;
    /**
     * mmcTitles is handed to MgrUtilDao.getMmcTitleList; titleList is the spinner adapter's
     * backing list, so onCreate refills it in place rather than replacing it.
     */
    List mmcTitles=new Vector();
    List titleList=new Vector();
    MMSaveTask updateTask=null;

    final void executeUpdate(int taskType){
        // showDialog(1) builds the dialog through onCreateDialog on first use; later calls reuse
        // it.
        showDialog(1);
        // An unfinished earlier task is cancelled with interruption so the field only tracks the
        // newest task.
        if (updateTask!=null && updateTask.getStatus()!= AsyncTask.Status.FINISHED){
            updateTask.cancel(true);
        }
        updateTask= new MMSaveTask(this,this);
        // The task type must be set before execute; onCreate passes TASK_TYPE_LOAD.
        updateTask.setTaskType(taskType);
        updateTask.execute();

    }
    @Override
    public void onBackPressed(){
        if (microMsgInfo==null){
            Intent intent = new Intent(this,MMCListActivity.class).addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // MMGroupTab.group is the static set in MMGroupTab.onCreate, so this needs that group
            // to exist.
            View window = MMGroupTab.group.getLocalActivityManager()
                    .startActivity("MMCListActivity", intent)
                    .getDecorView();
            MMGroupTab.group.setContentView(window);
        }else{
            Intent intent = new Intent(this,MMListActivity.class).addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The category is looked up by the edited message's type id and passed to
            // MMListActivity as the serializable extra mmcInfo.
            MMCInfo mmcInfo=MgrUtilDao.getInstance(this).getMMCInfoByTypeId(
                    microMsgInfo.getType());
            Bundle bundle=new Bundle();
            bundle.putSerializable("mmcInfo",mmcInfo);
            intent.putExtras(bundle);
            View window = MMGroupTab.group.getLocalActivityManager()
                    .startActivity("MMListActivity", intent)
                    .getDecorView();
            MMGroupTab.group.setContentView(window);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating with the grandparent's context means this activity must be nested two levels
        // deep, or getParent() returns null and this throws.
        setContentView(LayoutInflater.from(getParent().getParent()).inflate(
                R.layout.mum_add_update_layout,null));

        TextView titleFixTextView=(TextView)findViewById(R.id.tvFixTitle);
        //初始化type options
        titleList.clear();
        // The list is cleared first so a repeated onCreate does not double the titles.
        titleList.addAll(MgrUtilDao.getMmcTitleList(mmcTitles));
        typeSpinner =(Spinner)findViewById(R.id.spinnerMMType);
        spinnerAdapter=new ArrayAdapter(this,android.R.layout.simple_spinner_item,titleList);
        spinnerAdapter.setDropDownViewResource(
                android.R.layout.simple_spinner_dropdown_item);
        typeSpinner.setAdapter(spinnerAdapter);
        typeSpinner.setOnItemSelectedListener(new EmptyItemSelectedListener(
                this));
        typeSpinner.setVisibility(View.VISIBLE);

        //添加微语录事件
        MyImageButton saveButton=(MyImageButton)findViewById(R.id.btnSaveMM);
        saveButton.setOnClickListener(new SaveMMClickListener(this));
        //返回事件
        ((MyImageButton)findViewById(R.id.btnAddUpBack)).setOnClickListener(new BackClickListener2(
                this));

        titleEdit=(EditText)findViewById(R.id.etMMVal);

        Bundle extras=getIntent().getExtras();
        // Without extras the screen backs out at once, to MMCListActivity since microMsgInfo is
        // still null.
        if (extras==null ){
            //不合法参数
            onBackPressed();
        }else{
            microMsgInfo=(MicroMsgInfo)extras.getSerializable("mmInfo");
            // Extras present but no mmInfo means add mode: empty input and the add button
            // drawable.
            if (microMsgInfo==null){
                isAddMode=true;
                titleFixTextView.setText("添加微语录");
                titleEdit.setText("");
                saveButton.setBackgroundResource(R.drawable.add_mum_selector);
            }else{
                isAddMode=false;
                titleFixTextView.setText("修改微语录");
                titleEdit.setText(microMsgInfo.getTitle());
                mmcType=microMsgInfo.getType();
                saveButton.setBackgroundResource(R.drawable.update_mum_selector);
            }
            // The load task runs in both modes.
            executeUpdate(MMSaveTask.TASK_TYPE_LOAD);
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;
        if (id==1){
            // Built on the parent activity; cancelling it runs MMAddUpdateCancelListener.
            dialog=ProgressDialog.show(this.getParent(),"处理中..","正在更新微语录，请稍后....",true,true);
            ((ProgressDialog)dialog).setOnCancelListener(new MMAddUpdateCancelListener(this));
        }else{
            dialog=super.onCreateDialog(id);
        }
        return dialog;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
