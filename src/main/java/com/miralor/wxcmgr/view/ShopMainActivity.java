package com.miralor.wxcmgr.view;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

import com.miralor.wxcmgr.utils.MyTabHost;

public class ShopMainActivity extends ActivityGroup {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Bundle savedInstanceState代表Activity被系统销毁前保存的状态，比如说某个EditText插入的数据
        super.onCreate(savedInstanceState);
        // 去除标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 加载主界面的布局XML文件
        setContentView(2130903073);

        // A failure partway stops the remaining tabs from being added and shows a toast instead.
        try {
	        // 获得导航栏对象
	        MyTabHost tabHost = (MyTabHost) findViewById(2131034220);
	        
	        // Must run before addTab, because each tab's content is an activity started through
	        // this group's local activity manager.
	        tabHost.setup(getLocalActivityManager());
	        
	        // Five tabs in fixed order, tagged tab1 to tab5. Each has an empty label and two
	        // drawable ids for its indicator.
	        tabHost.addTab(tabHost.newTabSpec("tab1").setIndicator("", 2130837606, 2130837607)
	        		.setContent(new Intent(ShopMainActivity.this, ProductActivity.class)));
	        
	        tabHost.addTab(tabHost.newTabSpec("tab2").setIndicator("", 2130837601, 2130837602)
	        		.setContent(new Intent(ShopMainActivity.this, CouponActivity.class)));
	        
			tabHost.addTab(tabHost.newTabSpec("tab3").setIndicator("", 2130837597, 2130837598)
					.setContent(new Intent(ShopMainActivity.this, AboutActivity.class)));
	        
			tabHost.addTab(tabHost.newTabSpec("tab4").setIndicator("", 2130837599, 2130837600)
					.setContent(new Intent(ShopMainActivity.this, ConsultActivity.class)));
			
			tabHost.addTab(tabHost.newTabSpec("tab5").setIndicator("", 2130837603, 2130837604)
					.setContent(new Intent(ShopMainActivity.this, OnlineActivity.class)));
        } catch (Exception e) {
        	Toast.makeText(this, "初始化错误" + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
    
    @Override
	protected void onResume() {
		super.onResume();
	}
}
