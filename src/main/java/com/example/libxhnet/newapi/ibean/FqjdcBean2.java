/*
 * A serializable course-status bean linking a course item to its unfinished and finished progress
 * records, plus a state string.
 */
package com.example.libxhnet.newapi.ibean;

import java.io.Serializable;

public class FqjdcBean2 implements Serializable {
	/**
	 	课程状态
	 */
	private static final long serialVersionUID = 1L;
	private FqjdcBean1b1 csBean;//课程
	private FqjdcBean2b1 noOver;//未完成
	private FqjdcBean2b1 over;//已完成
	private String	csState;//课程状态

	public String getCsState() {
		return csState;
	}

	public void setCsState(String csState) {
		this.csState = csState;
	}

	public FqjdcBean2b1 getOver() {
		return over;
	}

	public void setOver(FqjdcBean2b1 over) {
		this.over = over;
	}

	public FqjdcBean2(){}
	
	/**
	 * Sets only the course and its unfinished record. over and csState stay null until their
	 * setters run.
	 */
	public FqjdcBean2(FqjdcBean1b1 csBean,FqjdcBean2b1 noOver){
		this.csBean = csBean;
		this.noOver = noOver;
	}

	public FqjdcBean1b1 getCsBean() {
		return csBean;
	}

	public void setCsBean(FqjdcBean1b1 csBean) {
		this.csBean = csBean;
	}

	public FqjdcBean2b1 getNoOver() {
		return noOver;
	}

	public void setNoOver(FqjdcBean2b1 noOver) {
		this.noOver = noOver;
	}
	
}
