/*
 * Holds a shorter word summary than FqjdcMyBean4: spelling, pronunciation, meaning, sound address,
 * root-and-affix array, content and three keys, with no example lists. It has only the implicit
 * default constructor, so each field starts null and is filled through its setter. Like
 * FqjdcMyBean4, it implements Serializable and keeps its own fixed version number.
 */
package com.example.libxhnet.newapi.ibean;

import java.io.Serializable;

/**
 * 单词小结实体类
 */
public class FqjdcMyBean51 implements Serializable {

	private static final long serialVersionUID = 1L;

	private String word;// 单词
	private String wordClassifyKey;
	private String symbol;// 读音
	private String classifyCatalogRelationKey;
	/**
	 * The getter returns this same array and the setter keeps the caller's array, so neither
	 * copies it.
	 */
	private String[] wordCdList;// 例：词根词缀
	private String paraphrase;// 单词释义
	private String sound;// 下载声音地址
	/**
	 * Carries no format rules and is passed through exactly as given.
	 */
	private String content;
	private String appUserCommentKey; // app用户单词关联主键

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

	public String getSymbol() {
		return symbol;
	}

	public void setSymbol(String symbol) {
		this.symbol = symbol;
	}

	public String getClassifyCatalogRelationKey() {
		return classifyCatalogRelationKey;
	}

	public void setClassifyCatalogRelationKey(String classifyCatalogRelationKey) {
		this.classifyCatalogRelationKey = classifyCatalogRelationKey;
	}

	public String[] getWordCdList() {
		return wordCdList;
	}

	public void setWordCdList(String[] wordCdList) {
		this.wordCdList = wordCdList;
	}

	public String getParaphrase() {
		return paraphrase;
	}

	public void setParaphrase(String paraphrase) {
		this.paraphrase = paraphrase;
	}

	public String getSound() {
		return sound;
	}

	public void setSound(String sound) {
		this.sound = sound;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getAppUserCommentKey() {
		return appUserCommentKey;
	}

	public void setAppUserCommentKey(String appUserCommentKey) {
		this.appUserCommentKey = appUserCommentKey;
	}
}
