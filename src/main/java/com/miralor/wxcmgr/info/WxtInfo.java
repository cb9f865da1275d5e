package com.miralor.wxcmgr.info;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 微喜帖. id is null until the server has saved it; url is the page the server shows it on.
 */
public class WxtInfo implements Serializable {
	String id;
	String title;
	String tel;
	Date time;
	String wineShop;
	String address;
	String mid;//模板id
	String url;

	public String getAddress() {
		return address;
	}

	/**
	 * "yyyy-MM-dd" of time, the form WxtDateSetListener writes.
	 */
	public String getDateStr() {
		return new SimpleDateFormat("yyyy-MM-dd").format(time);
	}

	public String getId() {
		return id;
	}

	public String getMid() {
		return mid;
	}

	public String getShareMsg() {
		return String.format("%s\r\n%s", title, url);
	}

	public String getTel() {
		return tel;
	}

	public Date getTime() {
		return time;
	}

	/**
	 * "HH:mm" of time, the form WxtTimeSetListener writes.
	 */
	public String getTimeStr() {
		return new SimpleDateFormat("HH:mm").format(time);
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

	public String getWineShop() {
		return wineShop;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setMid(String mid) {
		this.mid = mid;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public void setTime(Date time) {
		this.time = time;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setWineShop(String wineShop) {
		this.wineShop = wineShop;
	}
}
