package com.miralor.wxcmgr.info;

/**
 * 注册信息. prov and city hold the codes of the chosen CityInfo entries.
 */
public class RegInfo {
	String username;
	String passwd;
	String companyname;
	String realname;
	String tel;
	String prov;
	String city;
	public String getCity() {
		return city;
	}
	public String getCompanyname() {
		return companyname;
	}
	public String getPasswd() {
		return passwd;
	}
	public String getProv() {
		return prov;
	}
	public String getRealname() {
		return realname;
	}
	public String getTel() {
		return tel;
	}
	public String getUsername() {
		return username;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public void setCompanyname(String companyname) {
		this.companyname = companyname;
	}
	public void setPasswd(String passwd) {
		this.passwd = passwd;
	}
	public void setProv(String prov) {
		this.prov = prov;
	}
	public void setRealname(String realname) {
		this.realname = realname;
	}
	public void setTel(String tel) {
		this.tel = tel;
	}
	public void setUsername(String username) {
		this.username = username;
	}
}
