package com.example.libxhnet.newapi.ibean;

import com.github.gzuliyujiang.wheelview.contract.TextProvider;

import java.io.Serializable;

/**
 * Tab or stage entry: id, image, name, jump link and whether it is the selected one. Stored as
 * JSON (for example the chosen study stage under "选择学段bean"). An option wheel shows its name.
 */
public class BjyyBeanYewu3 implements Serializable, TextProvider {
	private static final long serialVersionUID = 1L;

	private String	id;
	private String	img;//图片
	private String	name;//名称
	private String	url = "";//跳转链接
	private boolean	enable = false;//是否选中
	private String	img_normal;//来源等附加文字
	private String	type;

	private int	id2;//在原文中的序号
	private int	start;//在原文中的起点
	private int	end;//在原文中的终点

	public BjyyBeanYewu3(int id2,int start,int end,String name,String url){
		this.id2 = id2;
		this.start = start;
		this.end = end;
		this.name = name;
		this.url = url;
	}

	public int getId2() {
		return id2;
	}

	public int getStart() {
		return start;
	}

	public int getEnd() {
		return end;
	}

	public BjyyBeanYewu3(String id,String name){
		this.id = id;
		this.name = name;
	}

	public BjyyBeanYewu3(String id,String img,String name,String url,String img_normal){
		this.id = id;
		this.img = img;
		this.name = name;
		this.url = url;
		this.img_normal = img_normal;
	}

	public BjyyBeanYewu3(String id,String img,String name,String url,String img_normal,boolean enable){
		this.id = id;
		this.img = img;
		this.name = name;
		this.url = url;
		this.img_normal = img_normal;
		this.enable = enable;
	}

	public String getImg_normal() {
		return img_normal;
	}

	public void setImg_normal(String img_normal) {
		this.img_normal = img_normal;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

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

	/**
	 * Entry whose shown name comes fifth (a tab's "得分", a filter's "未做过", "考研/英语一") after its second
	 * text, kept as img (a day's "12词" under its name); label1 and label2 are not kept.
	 */
	public BjyyBeanYewu3(String id,String img,String label1,String label2,String name,String url,boolean enable){
		this.id = id;
		this.name = name;
		this.img = img;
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

	@Override
	public String provideText() {
		return name;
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

	private int	sort;//组句时的正确顺序

	public BjyyBeanYewu3(int id2,int start,int end,String name,int sort,String type){
		this.id2 = id2;
		this.start = start;
		this.end = end;
		this.name = name;
		this.sort = sort;
		this.type = type;
	}

	public int getSort() {
		return sort;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}
}
