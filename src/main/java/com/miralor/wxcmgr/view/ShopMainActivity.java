/*
 * Hosts five tabs in a MyTabHost, each running its own activity inside this ActivityGroup. In
 * order they are the product, coupon, about, consult and online screens, tagged tab1 to tab5.
 */
package com.miralor.wxcmgr.view;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

import com.miralor.wxcmgr.R;
import com.miralor.wxcmgr.utils.MyTabHost;

public class ShopMainActivity extends ActivityGroup {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Bundle savedInstanceState代表Activity被系统销毁前保存的状态，比如说某个EditText插入的数据
        super.onCreate(savedInstanceState);
        // 去除标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 加载主界面的布局XML文件
        setContentView(R.layout.shop_main_layout);

        try {
	        // 获得导航栏对象
	        MyTabHost tabHost = (MyTabHost) findViewById(R.id.shopTabHost);
	        
	        // setup must receive the group's local activity manager before tabs whose content is
	        // an Intent can be added.
	        tabHost.setup(getLocalActivityManager());
	        
	        // Each tab gets an empty label plus two drawable resources passed to MyTabHost's
	        // indicator. The first tab added is the one shown first.
	        tabHost.addTab(tabHost.newTabSpec("tab1").setIndicator("", R.drawable.tab_product, R.drawable.tab_product_sel)
	        		.setContent(new Intent(ShopMainActivity.this, ProductActivity.class)));
	        
	        tabHost.addTab(tabHost.newTabSpec("tab2").setIndicator("", R.drawable.tab_coupon, R.drawable.tab_coupon_sel)
	        		.setContent(new Intent(ShopMainActivity.this, CouponActivity.class)));
	        
			tabHost.addTab(tabHost.newTabSpec("tab3").setIndicator("", R.drawable.tab_about, R.drawable.tab_about_sel)
					.setContent(new Intent(ShopMainActivity.this, AboutActivity.class)));
	        
			tabHost.addTab(tabHost.newTabSpec("tab4").setIndicator("", R.drawable.tab_consult, R.drawable.tab_consult_sel)
					.setContent(new Intent(ShopMainActivity.this, ConsultActivity.class)));
			
			tabHost.addTab(tabHost.newTabSpec("tab5").setIndicator("", R.drawable.tab_online, R.drawable.tab_online_sel)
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
