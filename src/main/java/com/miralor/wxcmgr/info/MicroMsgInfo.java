/*
 * Holds one message entry with a title, question, id, type and companyId, plus two static strings
 * that every instance shares.
 */
package com.miralor.wxcmgr.info;

import java.io.Serializable;

public class MicroMsgInfo implements Serializable{
	public static final String ID_DEFAULT = "1";

	String title, question;

	/**
	 * id stays null until set; ID_DEFAULT is not applied automatically.
	 */
	String id = null;

	String type;
	
	String companyId;
	
	public static String comlan = "";

	public static String comlanurl = "";
	public String getCompanyId() {
		return companyId;
	}

	public String getCopyStr(){
		// The format has two placeholders, so the output is title, CRLF, comlanurl. Example: title
		// Hi and comlanurl u give Hi\r\nu, and a null title prints as null.
		String copyStr = String.format("%s\r\n%s", title, comlanurl,comlan);
		return copyStr;
	}
	
	public String getId() {
		return id;
	}

	public String getQuestion() {
		return question;
	}

	public String getTitle() {
		return title;
	}
	
	public String getType() {
		return type;
	}
	
	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public void setTitle(String name) {
		this.title = name;
	}
	
	public void setType(String type) {
		this.type = type;
	}
}
