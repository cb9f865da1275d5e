/*
 * Splash screen that starts app loading and moves on to MainActivity when loading is done.
 * onCreate shows a non-cancelable animated loading dialog, schedules a LoadTimerTask after
 * timeoutMillis and starts a LoadDataTask; startMainIfLoaded opens the main screen only when both
 * configLoaded and dataLoaded are true. The flags, dialog and tasks are package-private state
 * shared with those helper classes, and onDestroy cancels the timer.
 */
package com.miralor.wxcmgr.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.miralor.wxcmgr.R;

import java.util.Timer;

public class LoadActivity extends Activity{
    Dialog loadingDialog = null;
    private int timeoutMillis;
    {
        // 4000 milliseconds, passed to timer.schedule in onCreate.
        timeoutMillis = 4000;
    }
    Timer timer = new Timer();
    Handler handler = new LoadHandler(this);
    /**
     * Both flags must be true before startMainIfLoaded leaves this screen; onCreate resets them to
     * false.
     */
    boolean configLoaded = false;
    boolean dataLoaded = false;
    LoadDataTask initTask=null;
    LoadDataTask syncTask=null;

    // 配置和数据都加载完成后进入主页
    void startMainIfLoaded() {
        if (configLoaded && dataLoaded) {
            startActivity(new Intent(this, MainActivity.class));
            // finish takes the splash off the back stack, so Back from the main screen does not
            // return here.
            finish();
        }
    }

    void dismissLoadingDialog() {
        // Only a showing dialog is dismissed and its reference cleared; a created but hidden
        // dialog keeps its reference.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public static Dialog createLoadingDialog(Context context, String msg) {

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with a null root, so the layout params come from setContentView below.
        View v = inflater.inflate(R.layout.loading_dialog, null);// 得到加载view
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);// 加载布局
        ImageView spaceshipImage = (ImageView) v.findViewById(R.id.img);
        TextView tipTextView = (TextView) v.findViewById(R.id.tipTextView);// 提示文字
        // 加载动画
        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(
                context, R.anim.loading_animation);
        // 使用ImageView显示动画
        spaceshipImage.startAnimation(hyperspaceJumpAnimation);
        tipTextView.setText(msg);// 设置加载信息

        Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);// 创建自定义样式dialog

        loadingDialog.setCancelable(false);// 不可以用“返回键”取消
        // Only the inner dialog_view layout becomes the content, stretched to the dialog's full
        // size.
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT));// 设置布局
        return loadingDialog;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.load_layout);
        try{

     configLoaded = false;
     dataLoaded = false;
     // The task runs on the Timer's own background thread after 4000 ms unless the timer is
     // cancelled first.
     timer.schedule(new LoadTimerTask(this), timeoutMillis);

     //显示loading对话框
     if (loadingDialog == null || !loadingDialog.isShowing()) {
         loadingDialog = null;
         loadingDialog = createLoadingDialog(LoadActivity.this, "加载中..");
         loadingDialog.show();
     }
        // 开始异步执行初始化app任务
     if (initTask!=null && initTask.getStatus()!= AsyncTask.Status.FINISHED){
         initTask.cancel(true);
     }
     // The activity is passed twice, as context and as owner; AsyncTask.execute must run on the UI
     // thread, which onCreate does.
     initTask= new LoadDataTask(this,this);
     initTask.execute();
        }catch(Exception e){
            Toast.makeText(this, "app初始化错误"+e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer drops a pending timeout if the activity is destroyed first.
        timer.cancel();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
