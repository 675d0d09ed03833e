/*
 * Holds one time-period entry for a classification: the period text, a module name, a selected
 * flag and a word total, all strings with plain getters and setters. FqjdctxMyBean7 keeps a list
 * of these.
 */
package com.example.libxhnet.newapi.ibean;

import java.io.Serializable;

/**
 * 分类时间段实体类
 */
public class FqjdctxMyBean71 implements Serializable {

	private static final long serialVersionUID = 1L;

	private String bcTime; // 时间段

	private String moduleName;

	private String ifShow; // 是否选中

	/**
	 * A count kept as a string. Turning it into a number is left to the caller, which must cope
	 * with text that is not numeric.
	 */
	private String wordNum;// 记单词总数

	public String getBcTime() {
		return bcTime;
	}

	public void setBcTime(String bcTime) {
		this.bcTime = bcTime;
	}

	public String getModuleName() {
		return moduleName;
	}

	public void setModuleName(String moduleName) {
		this.moduleName = moduleName;
	}

	public String getIfShow() {
		return ifShow;
	}

	public void setIfShow(String ifShow) {
		this.ifShow = ifShow;
	}

	public String getWordNum() {
		return wordNum;
	}

	public void setWordNum(String wordNum) {
		this.wordNum = wordNum;
	}

}
