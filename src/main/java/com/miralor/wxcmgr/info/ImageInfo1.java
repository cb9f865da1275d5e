/*
 * Tracks one image slot: a Bitmap and its thumbnail, server metadata, a status and the ImageButton
 * that displays it. copy takes over another instance's data, marks the slot as holding an image
 * and shows the bitmap on the button. getImageStr serialises the image as name|Base64 only in that
 * state.
 */
package com.miralor.wxcmgr.info;

import android.graphics.Bitmap;
import android.util.Base64;
import android.widget.ImageButton;

import com.miralor.wxcmgr.utils.Utils;

public class ImageInfo1 {
	
	/**
	 * The three status values are plain ints; only STATUS_IMAGE changes what getImageStr returns.
	 */
	public static final int STATUS_NO = 0;
	public static final int STATUS_IMAGE = 1;
	public static final int STATUS_READY = 2;

	int status;
	
	Bitmap bitmap;

	Bitmap thumbBitmap;

	String imageName;

	String id;

	String wiId;

	String picDomain;

	String thumbName;

	String picPath;

	int fileSize;

	String postTimeStr;
	
	ImageButton btnImg;
	
	public ImageInfo1(){
		// New slots start as ready rather than holding an image, so getImageStr returns the empty
		// string until copy or setStatus changes the status.
		status = STATUS_READY;
	}
	
	public void copy(ImageInfo1 info) {
		this.bitmap = info.getBitmap();
		this.thumbBitmap = info.getThumbBitmap();
		this.imageName = info.getImageName();
		this.id = info.getId();
		this.wiId = info.getWiId();
		this.picDomain = info.getPicDomain();
		this.thumbName = info.getThumbName();
		this.picPath = info.getPicPath();
		this.fileSize = info.getFileSize();
		this.postTimeStr = info.getPostTimeStr();
		
		// Status and button are not taken from info. setBtnImg must have run first, because the
		// button is updated on the next line.
		status = STATUS_IMAGE;
		btnImg.setImageBitmap(bitmap);
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public ImageButton getBtnImg() {
		return btnImg;
	}

	public int getFileSize() {
		return fileSize;
	}

	public String getId() {
		return id;
	}

	public String getImageName() {
		return imageName;
	}
	
	public String getImageStr(){
		if(status == STATUS_IMAGE){
			// Example: the name a.jpg gives a.jpg| followed by the Base64 of the bitmap's bytes.
			// Base64.DEFAULT inserts line breaks into long output.
			return imageName + "|" + Base64.encodeToString(
					Utils.bitmap2Bytes(bitmap), Base64.DEFAULT);
		} else {
			return "";
		}
	}

	public String getPicDomain() {
		return picDomain;
	}

	public String getPicPath() {
		return picPath;
	}

	public String getPostTimeStr() {
		return postTimeStr;
	}

	public int getStatus() {
		return status;
	}

	public Bitmap getThumbBitmap() {
		return thumbBitmap;
	}

	public String getThumbName() {
		return thumbName;
	}

	public String getWiId() {
		return wiId;
	}
	
	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public void setBtnImg(ImageButton btnImg) {
		this.btnImg = btnImg;
	}

	public void setFileSize(int fileSize) {
		this.fileSize = fileSize;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImageName(String imageName) {
		this.imageName = imageName;
	}

	public void setPicDomain(String picDomain) {
		this.picDomain = picDomain;
	}

	public void setPicPath(String picPath) {
		this.picPath = picPath;
	}

	public void setPostTimeStr(String postTimeStr) {
		this.postTimeStr = postTimeStr;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setThumbBitmap(Bitmap thumbBitmap) {
		this.thumbBitmap = thumbBitmap;
	}

	public void setThumbName(String thumbName) {
		this.thumbName = thumbName;
	}

	public void setWiId(String wiId) {
		this.wiId = wiId;
	}
}
