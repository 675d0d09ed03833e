/*
 * A serializable container for course-selection results. It holds one general list, three
 * categorised lists of FqjdcBean1b1 and three display strings. The constructors fill either the
 * general list or the three categorised lists, and the others stay null.
 */
package com.example.libxhnet.newapi.ibean;

import java.io.Serializable;
import java.util.List;

public class FqjdcBean1 implements Serializable {
	/**
	 	选课
	 */
	private static final long serialVersionUID = 1L;
	private List<FqjdcBean1b1> csList;//返回数据列表
	private List<FqjdcBean1b1> ggcsList;//返回公共数据列表
	private List<FqjdcBean1b1> netcsList;//返回网络自选数据列表
	private List<FqjdcBean1b1> bookcsList;//返回教材自选数据列表
	/**
	 * The three text fields default to empty strings rather than null.
	 */
	private String	qrCode = "";//二维码
	private String	tipText = "";//提示文字
	private String	btnText = "";//按钮文字

	public String getQrCode() {
		return qrCode;
	}
	public void setQrCode(String qrCode) {
		this.qrCode = qrCode;
	}
	public String getTipText() {
		return tipText;
	}
	public void setTipText(String tipText) {
		this.tipText = tipText;
	}
	public String getBtnText() {
		return btnText;
	}
	public void setBtnText(String btnText) {
		this.btnText = btnText;
	}
	public FqjdcBean1(){
		
	}
	/**
	 * Sets only csList. The three categorised lists stay null.
	 */
	public FqjdcBean1(List<FqjdcBean1b1> csList){
		this.csList = csList;
	}
	/**
	 * Sets the three categorised lists and leaves csList null. The given list references are kept,
	 * not copied.
	 */
	public FqjdcBean1(List<FqjdcBean1b1> ggcsList,List<FqjdcBean1b1> netcsList,List<FqjdcBean1b1> bookcsList){
		this.ggcsList = ggcsList;
		this.netcsList = netcsList;
		this.bookcsList = bookcsList;
	}
	public List<FqjdcBean1b1> getCsList() {
		return csList;
	}
	public void setCsList(List<FqjdcBean1b1> csList) {
		this.csList = csList;
	}
	public List<FqjdcBean1b1> getGgcsList() {
		return ggcsList;
	}
	public void setGgcsList(List<FqjdcBean1b1> ggcsList) {
		this.ggcsList = ggcsList;
	}
	public List<FqjdcBean1b1> getNetcsList() {
		return netcsList;
	}
	public void setNetcsList(List<FqjdcBean1b1> netcsList) {
		this.netcsList = netcsList;
	}
	public List<FqjdcBean1b1> getBookcsList() {
		return bookcsList;
	}
	public void setBookcsList(List<FqjdcBean1b1> bookcsList) {
		this.bookcsList = bookcsList;
	}
	
	
}
