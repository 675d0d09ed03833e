/*
 * Holds one dictation item: word, classification keys, an answer and a data-state flag. It has the
 * same fields as FqjdctxMyBean9 plus a boolean enable. FtkBean61 groups a list of these, and all
 * access goes through getters and setters.
 */
package com.example.libxhnet.newapi.ibean;

import java.io.Serializable;

/**
 * 听写实体
 */
public class FtkBean6 implements Serializable {

	private static final long serialVersionUID = 1L;

	private String classifyCatalogRelationKey;
	private String word;
	private String wordClassifyKey;
	/***听写答案**/
	private String listenAnswer;
	/****转存数据状态标记**/
	private String ccState;
	/**
	 * A new instance starts disabled until setEnable(true) is called. On deserialization this
	 * initializer does not run; the stored value is restored instead.
	 */
	private boolean enable = false;

	public boolean isEnable() {
		return enable;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}

	public String getClassifyCatalogRelationKey() {
		return classifyCatalogRelationKey;
	}

	public void setClassifyCatalogRelationKey(String classifyCatalogRelationKey) {
		this.classifyCatalogRelationKey = classifyCatalogRelationKey;
	}

	public String getWord() {
		return word;
	}

	public void setWord(String word) {
		this.word = word;
	}

	public String getWordClassifyKey() {
		return wordClassifyKey;
	}

	public void setWordClassifyKey(String wordClassifyKey) {
		this.wordClassifyKey = wordClassifyKey;
	}

	public String getListenAnswer() {
		return listenAnswer;
	}

	public void setListenAnswer(String listenAnswer) {
		this.listenAnswer = listenAnswer;
	}

	public String getCcState() {
		return ccState;
	}

	public void setCcState(String ccState) {
		this.ccState = ccState;
	}

}
