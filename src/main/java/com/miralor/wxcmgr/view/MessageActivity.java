/*
 * Base activity for screens that show a web page in a WebView. onCreate only sets the layout; init
 * must be called afterwards to bind webView and set zoom, wide viewport, JavaScript, file access
 * and caching. It also attaches the client, download and menu listeners and starts a
 * MessageReloadRunnable on a new thread. Until init runs, webView is null. The context menu
 * reloads the page or goes back to the stored url.
 */
package com.miralor.wxcmgr.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.miralor.wxcmgr.R;

public class MessageActivity extends Activity {
	protected WebView webView;
	String url = "http://www.baidu.com";
	ProgressDialog progressDialog = null;
	Handler handler = new MessageLoadHandler(this);
	String title = "";
	public MessageActivity () {
		
	}

	// 显示加载进度框（已显示时不重复显示）
	void showProgress(String message) {
		// Creates a new dialog only when none is currently showing. Cancelling it goes to
		// MessageCancelListener.
		if (progressDialog == null || !progressDialog.isShowing()) {
			progressDialog = null;
			// Indeterminate and cancelable, titled from R.string.progress_title.
			progressDialog = ProgressDialog.show(this, getString(R.string.progress_title), message, true, true);
			progressDialog.setIcon(R.drawable.dialog_icon);
			progressDialog.setOnCancelListener(new MessageCancelListener(this));
		}
	}

	void onPageLoaded() {
	}
		 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.message_tab);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	public void init(String _url){
		url = _url;
		// Must run after setContentView, because webView is looked up in the inflated message_tab
		// layout.
		webView = (WebView)findViewById(R.id.messageWebView);;
		webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setJavaScriptEnabled(true); // 设置WebView属性，
		// 能够执行javascript脚本
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		// The initial scale is a percentage, so 200 opens the page at twice its size.
		webView.setInitialScale(200);
		webView.setScrollbarFadingEnabled(false);		
		WebSettings settings = webView.getSettings();
		settings.setAllowFileAccess(true);
		settings.setPluginsEnabled(true);
		settings.setUseWideViewPort(true);
		
		settings.setLoadWithOverviewMode(true);
		settings.setCacheMode(WebSettings.LOAD_DEFAULT);
		
		webView.setDownloadListener(new MessageDownloadListener(this));
		
		webView.setWebViewClient(new MessageWebViewClient(this)); // 设置Web视图
		webView.setWebChromeClient(new MessageWebChromeClient(this)); // 设置Web视图

		// These long-click and context-menu listeners are the ones a subclass replaces after
		// calling init.
		webView.setOnLongClickListener(new MessageLongClickListener(this));
		
		webView.setOnCreateContextMenuListener(new MessageContextMenu(this));
		
		// Each call to init starts a new thread running MessageReloadRunnable.
		new Thread(new MessageReloadRunnable(this)).start();

	}
	
	public void init(String _url,String _title){
		// The title is stored first, so it is set before the one-argument init starts the thread.
		title = _title;
		init(_url);
	}
	
	/* 上下文监听事件*/
	@Override
	public boolean onContextItemSelected(MenuItem item) {		   
		// Id 0 reloads the current page; id 1 loads the url given to init again.
		switch (item.getItemId()) {					 
		   case 0: 		   
				webView.reload();
		     break;	
		   case 1: 		   
				webView.loadUrl(url);
		     break;			         
		   }
		 return super.onContextItemSelected(item);
	}	

}
