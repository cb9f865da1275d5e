/*
 * Shows a full-screen invitation card built from the stored AppInfo: the background bitmap, title,
 * address and date are read through MgrUtilDao and written into the layout. Any exception while
 * filling it is shown as a long toast with its message instead of ending the activity. Any touch
 * that reaches the activity closes it.
 */
package com.miralor.wxcmgr.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.miralor.wxcmgr.R;
import com.miralor.wxcmgr.dao.MgrUtilDao;
import com.miralor.wxcmgr.info.AppInfo;
import com.miralor.wxcmgr.utils.Utils;

public class InviteActivity extends Activity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.invite_layout);
        try{
          //获取活动信息
            RelativeLayout bg=(RelativeLayout)findViewById(R.id.invitePageLayout);
            TextView titleView=(TextView)findViewById(R.id.tvActivityTitle);
            TextView addressView=(TextView)findViewById(R.id.tvActivityAddr);
            TextView dateView=(TextView)findViewById(R.id.tvActivityDate);

            MgrUtilDao dao=MgrUtilDao.getInstance(InviteActivity.this);
            AppInfo info=dao.getAppInfo();

            //显示活动信息
            bg.setBackgroundDrawable(Utils.bitmap2Drawable(info.getInviBgPicBm()));
            // Each line starts with two spaces; address and date also get fixed label text around
            // the stored values.
            titleView.setText("  "+info.getTitle());
            addressView.setText("  宴设:"+info.getAddress());
            dateView.setText("  时间:"+info.getWedDateStr()+" 恭候上席");
        }catch(Exception e){
            // The toast covers failures of any step above, such as a missing AppInfo or bitmap.
            Toast.makeText(this, "初始化错误"+e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
       // finish only schedules closing, so the event is still passed to the superclass afterwards.
       finish();

       return super.onTouchEvent(event);
    }
}
