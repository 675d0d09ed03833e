/*
 * A serializable record for one selectable course item. Counts, state, label and type are all held
 * as strings, so readers must parse any numbers themselves. The eight-argument constructor fills
 * the core fields, and setters cover the rest.
 */
package com.example.libxhnet.newapi.ibean;

import java.io.Serializable;

public class FqjdcBean1b1 implements Serializable {
	/**
	 	选课子类
	 */
	private static final long serialVersionUID = 1L;
	private String	wordClassifyName;
	private String	wordIcon;
	private String	wordNumber;
	private String	wordClassifyKey;
	private String	csState;
	private String	label;
	private String	baseNumber;
	private String	studyWordNumber;
	private String	wordSummary;
	private String	wordIntroduction;
	private String	type;
	
	public FqjdcBean1b1(){}
	
	/**
	 * Fills eight fields in the order shown. wordSummary, wordIntroduction and type are left null.
	 */
	public FqjdcBean1b1(String wordClassifyName,String wordIcon,String wordNumber,String wordClassifyKey,String csState,String label,
							 String baseNumber,String studyWordNumber){
		this.wordClassifyName = wordClassifyName;
		this.wordIcon = wordIcon;
		this.wordNumber = wordNumber;
		this.wordClassifyKey = wordClassifyKey;
		this.csState = csState;
		this.label = label;
		this.baseNumber = baseNumber;
		this.studyWordNumber = studyWordNumber;
	}
	
	public String getWordSummary() {
		return wordSummary;
	}

	public void setWordSummary(String wordSummary) {
		this.wordSummary = wordSummary;
	}

	public String getWordClassifyName() {
		return wordClassifyName;
	}

	public void setWordClassifyName(String wordClassifyName) {
		this.wordClassifyName = wordClassifyName;
	}

	public String getWordIcon() {
		return wordIcon;
	}

	public void setWordIcon(String wordIcon) {
		this.wordIcon = wordIcon;
	}

	public String getWordNumber() {
		return wordNumber;
	}

	public void setWordNumber(String wordNumber) {
		this.wordNumber = wordNumber;
	}

	public String getWordClassifyKey() {
		return wordClassifyKey;
	}

	public void setWordClassifyKey(String wordClassifyKey) {
		this.wordClassifyKey = wordClassifyKey;
	}

	public String getCsState() {
		return csState;
	}

	public void setCsState(String csState) {
		this.csState = csState;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getBaseNumber() {
		return baseNumber;
	}

	public void setBaseNumber(String baseNumber) {
		this.baseNumber = baseNumber;
	}

	public String getStudyWordNumber() {
		return studyWordNumber;
	}

	public void setStudyWordNumber(String studyWordNumber) {
		this.studyWordNumber = studyWordNumber;
	}

	public String getWordIntroduction() {
		return wordIntroduction;
	}

	public void setWordIntroduction(String wordIntroduction) {
		this.wordIntroduction = wordIntroduction;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
	
}
