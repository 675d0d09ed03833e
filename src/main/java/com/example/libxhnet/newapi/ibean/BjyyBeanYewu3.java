package com.example.libxhnet.newapi.ibean;

import java.io.Serializable;

/**
 * Tab or stage entry: id, image, name, jump link and whether it is the selected one. Stored as
 * JSON (for example the chosen study stage under "选择学段bean").
 */
public class BjyyBeanYewu3 implements Serializable {
	private static final long serialVersionUID = 1L;

	private String	id;
	private String	img;//图片
	private String	name;//名称
	private String	url = "";//跳转链接
	private boolean	enable = false;//是否选中

	public BjyyBeanYewu3(){

	}

	public BjyyBeanYewu3(String id,String name,boolean enable){
		this.id = id;
		this.name = name;
		this.enable = enable;
	}

	public BjyyBeanYewu3(String id,String name,String url,boolean enable){
		this.id = id;
		this.name = name;
		this.url = url;
		this.enable = enable;
	}

	public BjyyBeanYewu3(String id,String img,String name,String url,boolean enable){
		this.id = id;
		this.img = img;
		this.name = name;
		this.url = url;
		this.enable = enable;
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

	public boolean isEnable() {
		return enable;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}
}
