/*
 * Tracks the last visible row while the list scrolls and starts the next page load when scrolling
 * stops on that row.
 */
package com.miralor.wxcmgr.view;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

final class WxtListScrollListener implements OnScrollListener {
	final WxtListActivity activity;
	
	WxtListScrollListener(WxtListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		activity.visibleCount = visibleItemCount;
		activity.offset = firstVisibleItem + visibleItemCount - 1;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// This equals the adapter count, one past its last row, so a load needs the list to show
		// one more row than the adapter holds, for example 20 rows plus one.
		int lastIndex = activity.adapter.getCount()-1+1;
		
		// load the next page once scrolling stops at the end of the list
		if(scrollState == OnScrollListener.SCROLL_STATE_IDLE  && activity.offset == lastIndex){
			activity.loadWxtList();	
		}
		
	}
}
