/*
 * Builds the context menu for one image slot. It finds which slot's button was pressed, records
 * that slot in currentIndex for the item handler, and offers actions by the slot's status.
 */
package com.miralor.wxcmgr.view;

import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.View;
import android.view.View.OnCreateContextMenuListener;

import com.miralor.wxcmgr.info.ImageInfo1;

final class WxtImageContextMenuListener implements OnCreateContextMenuListener {
	final WxtAddUpdateActivity activity;
	
	WxtImageContextMenuListener(WxtAddUpdateActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenuInfo menuInfo) {
		
		// Falls back to slot 0 when no slot's button id matches the view.
		activity.currentIndex = 0;
		ImageInfo1 imageInfo = null;
		for(int i=0;i<activity.imageInfos.size();i++){
			imageInfo = (ImageInfo1)activity.imageInfos.get(i);
			
			if(v.getId() == imageInfo.getBtnImg().getId()){
				activity.currentIndex = i;
				break;
			}
		}
		
		menu.setHeaderTitle("操作");
		
		ImageInfo1 info = (ImageInfo1)activity.imageInfos.get(activity.currentIndex);
		// an empty slot offers taking a photo or picking one, a slot with an image offers deleting it
		if(info.getStatus() == ImageInfo1.STATUS_READY){
			menu.add(0, 0, 0, "拍照");
			menu.add(0, 1, 0, "相册");
		}else if(info.getStatus() == ImageInfo1.STATUS_IMAGE){
			menu.add(0, 2, 0, "删除");
		}
	}
}
