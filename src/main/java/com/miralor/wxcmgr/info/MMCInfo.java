/*
 * Holds one category with its title, id, a list of entries and add, edit and system flags. The
 * list starts as an empty Vector, and setMmList replaces it by reference.
 */
package com.miralor.wxcmgr.info;

import java.io.Serializable;
import java.util.List;
import java.util.Vector;

public class MMCInfo implements Serializable {
	
	String title;
	
	List mmList;
	
	String id;
	
	/**
	 * add and edit each hold STATUS_NO, STATUS_TRUE or STATUS_FALSE, even though their is-prefixed
	 * getters return int. Both start at STATUS_NO.
	 */
	int add;
	
	int edit;
	
	public static int STATUS_NO = 0;
	
	public static int STATUS_TRUE = 1;
	
	public static int STATUS_FALSE = 2;
	
	boolean system;
	
	public MMCInfo(){
		mmList = new Vector(); 
		add = STATUS_NO;
		edit = STATUS_NO;
	}

	public String getId() {
		return id;
	}

	public List getMmList() {
		return mmList;
	}

	public String getTitle() {
		return title;
	}

	public int isAdd() {
		return add;
	}

	public int isEdit() {
		return edit;
	}
	
	public boolean isSystem(){
		return system;
	}

	public void setAdd(int flag) {
		this.add = flag;
	}

	public void setEdit(int flag) {
		this.edit = flag;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setMmList(List mmList) {
		this.mmList = mmList;
	}
	
	public void setSystem(boolean system) {
		this.system = system;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
