/*
 * Carries one app's display data in memory: company and app details, the invitation background,
 * the wedding title, address and date, music, story, QR code, links and share text. The fields are
 * package-private, so classes in this package can set them directly. Every getter and setter is a
 * plain pass-through with no checks and no copying. Most fields mirror columns of the appInfo
 * table, and each image keeps a network URL, a local path and a Bitmap.
 */
package com.miralor.wxcmgr.info;

import android.graphics.Bitmap;

import java.util.Date;

public class AppInfo {
	
	String conpanyName;//公司名称
	
	String companyLogoUrl;//公司Logo网络路径
	
	String companyLogoLocal;//公司Logo本地路径
	
	/**
	 * Bitmap fields start null and stay null until a setter fills them, so callers must expect
	 * null from the Bitmap getters.
	 */
	Bitmap companyLogoBm = null;//公司Logo bitmap
	
	String appPicUrl;//应用图片网络路径
	
	String appPicLocal;//应用图片本地路径
	
	Bitmap appPicBm = null;//应用图片bitmap
	
	String appName;//应用名称
	
	String appType;//应用类型
	
	String inviBgPicUrl;//请柬背景图片网络路径
	
	String inviBgPicLocal;//请柬背景图片本地路径
	
	Bitmap inviBgPicBm = null;//请柬背景图片Bitmap
	
	String title;//标题
	
	String address;//地址
	
	/**
	 * wedDate and wedDateStr are set separately and neither setter updates the other. The appInfo
	 * table holds only the string column.
	 */
	Date wedDate;//日期
	
	String wedDateStr;//日期字符串
	
	/**
	 * Music has a URL and a local path here but no in-memory field, although the table also has an
	 * appMusic BLOB column.
	 */
	String appMusicUrl;//音乐网络路径
	
	String appMusicLocal;//音乐本地路径
	
	String appMyStory;//我们的故事
	
	String companyAbout;//关于我们
	
	String qRCodeUrl;//二维码网络路径
	
	String qRCodeLocal;//二维码本地路径
	
	Bitmap qRCodeBm = null;//二维码Bitmap
	
	String appDownload;//应用下载地址
	
	String couponLink;//优惠券链接
	
	String otherLink;//其它链接
	
	String loginLink;//登录链接
	
	/**
	 * Maps to appInfo's storeUrl column and is held exactly as given.
	 */
	String storeUrl;
	
	/**
	 * Stays 0 until setVersion runs; it maps to the INTEGER version column.
	 */
	int version;
	
	String share;//分享语

	public String getAddress() {
		return address;
	}

	public String getAppDownload() {
		return appDownload;
	}

	public String getAppMusicLocal() {
		return appMusicLocal;
	}

	public String getAppMusicUrl() {
		return appMusicUrl;
	}

	public String getAppMyStory() {
		return appMyStory;
	}

	public String getAppName() {
		return appName;
	}

	public Bitmap getAppPicBm() {
		return appPicBm;
	}

	public String getAppPicLocal() {
		return appPicLocal;
	}

	public String getAppPicUrl() {
		return appPicUrl;
	}

	public String getAppType() {
		return appType;
	}

	public String getCompanyAbout() {
		return companyAbout;
	}

	public Bitmap getCompanyLogoBm() {
		return companyLogoBm;
	}

	public String getCompanyLogoLocal() {
		return companyLogoLocal;
	}

	public String getCompanyLogoUrl() {
		return companyLogoUrl;
	}

	/**
	 * The getter and setter keep the conpanyName spelling of the field and the table column.
	 */
	public String getConpanyName() {
		return conpanyName;
	}

	public String getCouponLink() {
		return couponLink;
	}

	public Bitmap getInviBgPicBm() {
		return inviBgPicBm;
	}

	public String getInviBgPicLocal() {
		return inviBgPicLocal;
	}

	public String getInviBgPicUrl() {
		return inviBgPicUrl;
	}

	public String getLoginLink() {
		return loginLink;
	}

	public String getOtherLink() {
		return otherLink;
	}

	/**
	 * The accessors spell the prefix QRCode, while the fields start with a lowercase q.
	 */
	public Bitmap getQRCodeBm() {
		return qRCodeBm;
	}

	public String getQRCodeLocal() {
		return qRCodeLocal;
	}

	public String getQRCodeUrl() {
		return qRCodeUrl;
	}

	public String getShare() {
		return share;
	}

	public String getStoreUrl() {
		return storeUrl;
	}

	public String getTitle() {
		return title;
	}

	public int getVersion() {
		return version;
	}

	public Date getWedDate() {
		return wedDate;
	}

	public String getWedDateStr() {
		return wedDateStr;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setAppDownload(String appDownload) {
		this.appDownload = appDownload;
	}

	public void setAppMusicLocal(String appMusicLocal) {
		this.appMusicLocal = appMusicLocal;
	}

	public void setAppMusicUrl(String appMusicUrl) {
		this.appMusicUrl = appMusicUrl;
	}

	public void setAppMyStory(String appMyStory) {
		this.appMyStory = appMyStory;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public void setAppPicBm(Bitmap appPicBm) {
		this.appPicBm = appPicBm;
	}

	public void setAppPicLocal(String appPicLocal) {
		this.appPicLocal = appPicLocal;
	}

	public void setAppPicUrl(String appPicUrl) {
		this.appPicUrl = appPicUrl;
	}

	public void setAppType(String appType) {
		this.appType = appType;
	}

	public void setCompanyAbout(String companyAbout) {
		this.companyAbout = companyAbout;
	}

	public void setCompanyLogoBm(Bitmap companyLogoBm) {
		this.companyLogoBm = companyLogoBm;
	}

	public void setCompanyLogoLocal(String companyLogoLocal) {
		this.companyLogoLocal = companyLogoLocal;
	}

	public void setCompanyLogoUrl(String companyLogoUrl) {
		this.companyLogoUrl = companyLogoUrl;
	}

	public void setConpanyName(String conpanyName) {
		this.conpanyName = conpanyName;
	}

	public void setCouponLink(String couponLink) {
		this.couponLink = couponLink;
	}

	public void setInviBgPicBm(Bitmap inviBgPicBm) {
		this.inviBgPicBm = inviBgPicBm;
	}

	public void setInviBgPicLocal(String inviBgPicLocal) {
		this.inviBgPicLocal = inviBgPicLocal;
	}

	public void setInviBgPicUrl(String inviBgPicUrl) {
		this.inviBgPicUrl = inviBgPicUrl;
	}

	public void setLoginLink(String loginLink) {
		this.loginLink = loginLink;
	}

	public void setOtherLink(String otherLink) {
		this.otherLink = otherLink;
	}

	/**
	 * These three setters assign without this. because their parameters are named codeBm,
	 * codeLocal and codeUrl.
	 */
	public void setQRCodeBm(Bitmap codeBm) {
		qRCodeBm = codeBm;
	}

	public void setQRCodeLocal(String codeLocal) {
		qRCodeLocal = codeLocal;
	}

	public void setQRCodeUrl(String codeUrl) {
		qRCodeUrl = codeUrl;
	}

	public void setShare(String share) {
		this.share = share;
	}

	public void setStoreUrl(String storeUrl) {
		this.storeUrl = storeUrl;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	/**
	 * Stores the Date reference as passed, so later changes to that Date object show through
	 * getWedDate.
	 */
	public void setWedDate(Date wedDate) {
		this.wedDate = wedDate;
	}

	public void setWedDateStr(String wedDateStr) {
		this.wedDateStr = wedDateStr;
	}
}
