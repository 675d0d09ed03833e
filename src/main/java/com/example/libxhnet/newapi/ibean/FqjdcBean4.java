/*
 * A serializable bean grouping one in-progress course item with a list of finished ones. Both can
 * be set through the constructor or the setters.
 */
package com.example.libxhnet.newapi.ibean;

import java.io.Serializable;
import java.util.List;

public class FqjdcBean4 implements Serializable {
	/**
	 	课程进行中和已完成
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Holds a single FqjdcBean1b1, not a list, despite its name.
	 */
	private FqjdcBean1b1 csIngList;//课程进行中
	private List<FqjdcBean1b1> csEndList;//课程已完成
	
	
	/**
	 * Leaves both fields null.
	 */
	public FqjdcBean4() {
		super();
	}
	public FqjdcBean4(FqjdcBean1b1 csIngList,List<FqjdcBean1b1> csEndList){
		this.csIngList = csIngList;
		this.csEndList = csEndList;
	}
	
	public FqjdcBean1b1 getCsIngList() {
		return csIngList;
	}
	public void setCsIngList(FqjdcBean1b1 csIngList) {
		this.csIngList = csIngList;
	}
	public List<FqjdcBean1b1> getCsEndList() {
		return csEndList;
	}
	public void setCsEndList(List<FqjdcBean1b1> csEndList) {
		this.csEndList = csEndList;
	}
	
}
