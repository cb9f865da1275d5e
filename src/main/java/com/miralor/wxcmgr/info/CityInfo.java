/*
 * Holds a city's name, code and pcode as strings, with plain getters and setters and no checks.
 */
package com.miralor.wxcmgr.info;

public class CityInfo {
	String name;
	String code;
	String pcode;
	public String getCode() {
		return code;
	}
	public String getName() {
		return name;
	}
	public String getPcode() {
		return pcode;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPcode(String pcode) {
		this.pcode = pcode;
	}
}
