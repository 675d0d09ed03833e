/*
 * A serializable bean with the same three fields as FScjBean22: a classify key, a cancel count
 * kept as a string, and a page of FScjBean1 items.
 */
package com.example.libxhnet.newapi.ibean;

import java.io.Serializable;

public class FScjBean23 implements Serializable {
	/**
	 	取消分类
	 */
	private static final long serialVersionUID = 1L;
	private String	classifyKey;
	private String	cancelNumber;
	/**
	 * There is no constructor taking arguments, so this stays null until setPage.
	 */
	private FtkBeanCom2<FScjBean1> page;
	
	
	public String getClassifyKey() {
		return classifyKey;
	}
	public void setClassifyKey(String classifyKey) {
		this.classifyKey = classifyKey;
	}
	public String getCancelNumber() {
		return cancelNumber;
	}
	public void setCancelNumber(String cancelNumber) {
		this.cancelNumber = cancelNumber;
	}
	public FtkBeanCom2<FScjBean1> getPage() {
		return page;
	}
	public void setPage(FtkBeanCom2<FScjBean1> page) {
		this.page = page;
	}

	
}
