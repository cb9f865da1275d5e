/*
 * Holds one photo's dbId, pId, picUrl, localPath and Bitmap as plain mutable fields with getters
 * and setters; the names match the photoinfo table columns.
 */
package com.miralor.wxcmgr.info;

import android.graphics.Bitmap;

public class PhotoInfo {
	int dbId;
	int pId;
	String picUrl;
	String localPath;
	Bitmap bmPic;
	public Bitmap getBmPic() {
		return bmPic;
	}
	public int getDbId() {
		return dbId;
	}
	public String getLocalPath() {
		return localPath;
	}
	public String getPicUrl() {
		return picUrl;
	}
	/**
	 * The accessors keep the lowercase p, as in getpId and setpId.
	 */
	public int getpId() {
		return pId;
	}
	public void setBmPic(Bitmap bmPic) {
		this.bmPic = bmPic;
	}
	public void setDbId(int dbId) {
		this.dbId = dbId;
	}
	public void setLocalPath(String localPath) {
		this.localPath = localPath;
	}
	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}
	public void setpId(int pId) {
		this.pId = pId;
	}
}
