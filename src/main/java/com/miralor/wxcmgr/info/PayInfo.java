/*
 * Packs a username, pay password and amount into one string joined by ^$^, and parses such a
 * string back into a PayInfo.
 */
package com.miralor.wxcmgr.info;

import java.io.Serializable;
import java.util.regex.Pattern;

public class PayInfo implements Serializable {

	public static final String SEPERATOR = "^$^";

	String username;
	String payPasswd;// 支付密码
	String payMoney;// 金额

	public PayInfo() {
	}

	public PayInfo(String username, String payPasswd, String payMoney) {
		super();
		this.username = username;
		this.payPasswd = payPasswd;
		this.payMoney = payMoney;
	}

	/** 和toString 方法配套, 格式为username^$^payPasswd^$^payMoney */
	public static PayInfo parseString(String str) {
		PayInfo uinfo = null;
		String[] arr = null;
		uinfo = new PayInfo();
		if (str == null) {
			return null;
		}
		// Pattern.quote is needed because ^ and $ are regex anchors. Example: a^$^b^$^c gives a, b
		// and c, and any parts past the third are ignored. split drops trailing empty parts, so
		// a^$^b^$^ yields two parts and the method returns null.
		arr = str.split(Pattern.quote(SEPERATOR));
		if (arr == null || arr.length < 3) {
			return null;
		}
		uinfo.setUsername(arr[0]);
		uinfo.setPayPasswd(arr[1]);
		uinfo.setPayMoney(arr[2]);
		return uinfo;
	}

	public String getPayMoney() {
		return payMoney;
	}

	public String getPayPasswd() {
		return payPasswd;
	}

	public String getUsername() {
		return username;
	}

	public void setPayMoney(String payMoney) {
		this.payMoney = payMoney;
	}

	public void setPayPasswd(String payPasswd) {
		this.payPasswd = payPasswd;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	@Override
	public String toString() {
		// Null fields appear as the text null, which parseString reads back as the string null.
		return username + SEPERATOR + payPasswd + SEPERATOR + payMoney;
	}

}
