/*
 * Web screen for the shop page: loads the URL from MgrUtilDao.getStore() through the inherited
 * init, then installs its own long-click and context-menu handlers.
 */
package com.miralor.wxcmgr.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.miralor.wxcmgr.dao.MgrUtilDao;

public class MoreActivity extends MessageActivity {
	
	public MoreActivity () {
		
	}
		 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// init must come first: it binds webView and installs MessageActivity's listeners, which
		// the next two lines overwrite.
		init(MgrUtilDao.getInstance(this).getStore());
		
		webView.setOnLongClickListener(new MoreLongClickListener(this));
		
		webView.setOnCreateContextMenuListener(new MoreContextMenu(this));
	}

	/* 上下文监听事件*/
	@Override
	public boolean onContextItemSelected(MenuItem item) {		   
		// Id 0 reloads, 1 shares an HTML anchor to the store URL as plain text, 2 reloads the
		// stored url.
		switch (item.getItemId()) {					 
		   case 0: 		   
				webView.reload();
		     break;	
		   case 1: 		  

				String storeStr = "<a href='" + MgrUtilDao.getInstance(this).getStore() + "'>微店铺</a>"; 				 
			    Intent intent = new Intent(Intent.ACTION_SEND);
			    intent.setType("text/plain");
			    intent.putExtra(Intent.EXTRA_SUBJECT, "分享");
			    intent.putExtra(Intent.EXTRA_TEXT, storeStr);
			    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);   
			    startActivity(Intent.createChooser(intent, "分享"));		     	     	  
		     break;	
		   case 2:
				   
				 webView.loadUrl(url);
		     break;			     			     		     
		   }   
		 return super.onContextItemSelected(item);
	}

}
