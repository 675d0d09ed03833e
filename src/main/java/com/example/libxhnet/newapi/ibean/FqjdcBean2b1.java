/*
 * A serializable progress record for a course. It holds two lists of counts as strings, completion
 * dates, per-day figures and a recheck count. The constructor fills every field except finishDate,
 * which only its setter sets.
 */
package com.example.libxhnet.newapi.ibean;

import java.io.Serializable;
import java.util.List;

public class FqjdcBean2b1 implements Serializable {
	/**
	 	课程状态子数据
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Read and written through getWordNum and setWordNum, whose names do not match this field.
	 */
	private List<String> wordNumList;
	/**
	 * Exposed through getDataNum and setDataNum rather than accessors named after the field.
	 */
	private List<String> dataNumList;//数据量集合
	private String	overDate;//完成日期
	private String	finishDate;
	private String	mrdataNum;//每日数据量
	private String	mrwordNum;
	private String	detectionNumber;//复检次数

	public String getFinishDate() {
		return finishDate;
	}

	public void setFinishDate(String finishDate) {
		this.finishDate = finishDate;
	}

	public FqjdcBean2b1(){}
	
	/**
	 * The two list parameters follow overDate. The list references are stored as passed, and
	 * finishDate is left null.
	 */
	public FqjdcBean2b1(String overDate,List<String> wordnumlist,List<String> datanumlist,String mrdataNum,String mrwordNum,String detectionNumber){
		this.overDate = overDate;
		this.wordNumList = wordnumlist;
		this.dataNumList = datanumlist;
		this.mrdataNum = mrdataNum;
		this.mrwordNum = mrwordNum;
		this.detectionNumber = detectionNumber;
	}

	public String getOverDate() {
		return overDate;
	}

	public void setOverDate(String overDate) {
		this.overDate = overDate;
	}

	public List<String> getWordNum() {
		return wordNumList;
	}

	public void setWordNum(List<String> wordNumList) {
		this.wordNumList = wordNumList;
	}

	public List<String> getDataNum() {
		return dataNumList;
	}

	public void setDataNum(List<String> dataNumList) {
		this.dataNumList = dataNumList;
	}

	public String getMrdataNum() {
		return mrdataNum;
	}

	public void setMrdataNum(String mrdataNum) {
		this.mrdataNum = mrdataNum;
	}

	public String getMrwordNum() {
		return mrwordNum;
	}

	public void setMrwordNum(String mrwordNum) {
		this.mrwordNum = mrwordNum;
	}

	public String getDetectionNumber() {
		return detectionNumber;
	}

	public void setDetectionNumber(String detectionNumber) {
		this.detectionNumber = detectionNumber;
	}
	
	
}
