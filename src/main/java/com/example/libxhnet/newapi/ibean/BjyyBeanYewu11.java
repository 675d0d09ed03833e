/*
 * A serializable entry for one function module, holding images for normal, unselected and selected
 * states, a name, three link strings, an enable flag and a visibility flag. mlist nests child
 * entries of the same type to build a tree. The constructors fill different subsets of fields, and
 * the rest keep their defaults. Getters and setters expose each field directly.
 */
package com.example.libxhnet.newapi.ibean;

import java.io.Serializable;
import java.util.List;

public class BjyyBeanYewu11 implements Serializable {
	/**功能模块实体*/
	private static final long serialVersionUID = 1L;

	private String	id;
	private String	img;//正常状态图片
	private String	img_normal;//未选中状态图片
	private String	img_press;//选中状态图片
	private String	name;//模块名
	/**
	 * url, web_url and zip_url default to an empty string, so they are null only when a
	 * constructor or setter passes null.
	 */
	private String	url = "";//跳转链接
	private String	web_url = "";//跳转链接
	private String	zip_url = "";
	/**
	 * Null unless a constructor or setMlist supplies a list. The list reference is stored as
	 * given.
	 */
	private List<BjyyBeanYewu11> mlist;//子集
	private boolean	enable = false;
	/**
	 * Defaults to false and is set only through setShow; no constructor touches it.
	 */
	private boolean	isShow;//是否显示该功能单位
	
	public BjyyBeanYewu11(){
		
	}
	
	/**
	 * Leaves every image field null and every link at its empty default.
	 */
	public BjyyBeanYewu11(String id,String name,boolean enable){
		this.id = id;
		this.name = name;
		this.enable = enable;
	}
	
	public BjyyBeanYewu11(String id,String name,String url,boolean enable){
		this.id = id;
		this.name = name;
		this.url = url;
		this.enable = enable;
	}
	
	public BjyyBeanYewu11(String id,String name,String url,boolean enable,List<BjyyBeanYewu11> mlist){
		this.id = id;
		this.name = name;
		this.enable = enable;
		this.mlist = mlist;
		this.url = url;
	}
	
	
	public BjyyBeanYewu11(String id,String name,boolean enable,List<BjyyBeanYewu11> mlist){
		this.id = id;
		this.name = name;
		this.enable = enable;
		this.mlist = mlist;
	}
	
	/**
	 * Takes img_press before name and mlist before enable, and it leaves web_url and zip_url
	 * empty.
	 */
	public BjyyBeanYewu11(String id,String img,String img_normal,String img_press,String name,String url,List<BjyyBeanYewu11> mlist,boolean enable){
		this.id = id;
		this.img = img;
		this.img_normal = img_normal;
		this.img_press = img_press;
		this.name = name;
		this.url = url;
		this.mlist = mlist;
		this.enable = enable;
	}
	
	/**
	 * Parameter order differs from the eight-argument form: name comes before img_press here.
	 * Callers must match this order, or the two strings land in each other's fields.
	 */
	public BjyyBeanYewu11(String id,String img,String img_normal,String name,String img_press,String url,boolean enable){
		this.id = id;
		this.img = img;
		this.img_normal = img_normal;
		this.name = name;
		this.img_press = img_press;
		this.url = url;
		this.enable = enable;
	}
	
	/**
	 * The only constructor that sets web_url and zip_url. mlist stays null.
	 */
	public BjyyBeanYewu11(String id,String img,String img_normal,String img_press,String name,String url,String web_url,String zip_url,boolean enable){
		this.id = id;
		this.img = img;
		this.img_normal = img_normal;
		this.img_press = img_press;
		this.name = name;
		this.url = url;
		this.web_url = web_url;
		this.zip_url = zip_url;
		this.enable = enable;
	}

	public boolean isShow() {
		return isShow;
	}

	public void setShow(boolean isShow) {
		this.isShow = isShow;
	}

	public String getZip_url() {
		return zip_url;
	}

	public void setZip_url(String zip_url) {
		this.zip_url = zip_url;
	}

	public String getWeb_url() {
		return web_url;
	}

	public void setWeb_url(String web_url) {
		this.web_url = web_url;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getImg_normal() {
		return img_normal;
	}

	public void setImg_normal(String img_normal) {
		this.img_normal = img_normal;
	}

	public String getImg_press() {
		return img_press;
	}

	public void setImg_press(String img_press) {
		this.img_press = img_press;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public List<BjyyBeanYewu11> getMlist() {
		return mlist;
	}

	public void setMlist(List<BjyyBeanYewu11> mlist) {
		this.mlist = mlist;
	}

	public boolean isEnable() {
		return enable;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}
	
}
