/*
 * A serializable pair of strings, result and overData, set through its constructor or its setters.
 */
package com.example.libxhnet.newapi.ibean;

import java.io.Serializable;

public class FqjdcBean3 implements Serializable {
	private static final long serialVersionUID = 1L;
	private String result;
	private String overData;

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getOverData() {
		return overData;
	}

	public void setOverData(String overData) {
		this.overData = overData;
	}

	public FqjdcBean3(){}
	
	/**
	 * Assigns both fields directly, and null arguments are kept as null.
	 */
	public FqjdcBean3(String result,String overData){
		this.result = result;
		this.overData = overData;
	}
	
	
}
