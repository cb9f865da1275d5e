package com.miralor.wxcmgr.info;

/**
 * 微喜帖模板: id and title, as the server lists them at login.
 */
public class WxtMidInfo {
	String id;
	String title;
	public String getId() {
		return id;
	}
	public String getTitle() {
		return title;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setTitle(String title) {
		this.title = title;
	}
}
