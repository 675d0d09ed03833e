/*
 * Mutable holder for one sentence of intensive listening, made of private fields with a getter and
 * a setter each and no other logic. enContent, cnContent and sign start as empty text, while the
 * keys, sort and the three IntervalWord lists start null. listenNum, haveData and startTime start
 * at 0 or false.
 */
package com.example.libxhnet.oldapi.bean;

import com.example.libxhnet.newapi.ibean.IntervalWord;

import java.util.List;

/**
 * 逐句精听的一句：英文与中文内容、序号、听的次数、是否标记（sign，"1" 为已标记），
 * 以及挖空、句子与拼写练习用的单词区间。
 * A Java bean: callers use isSign()/setSign() as well as the property forms.
 */
public class LrcDetail {
    private String lrcKey;
    private String lrcDetailKey;
    private String sort;
    private String enContent = "";
    private String cnContent = "";
    /**
     * An int, so it reads 0 until set rather than null like the keys.
     */
    private int listenNum;
    private String sign = "";
    private boolean haveData;
    /**
     * These three lists have no initializer and stay null until set, so code that iterates them
     * needs a null check.
     */
    private List<IntervalWord> hollowList;
    private List<IntervalWord> sentenceList;
    private List<IntervalWord> spellingList;

    public String getLrcKey() { return lrcKey; }
    public void setLrcKey(String lrcKey) { this.lrcKey = lrcKey; }
    public String getLrcDetailKey() { return lrcDetailKey; }
    public void setLrcDetailKey(String lrcDetailKey) { this.lrcDetailKey = lrcDetailKey; }
    public String getSort() { return sort; }
    public void setSort(String sort) { this.sort = sort; }
    public String getEnContent() { return enContent; }
    public void setEnContent(String enContent) { this.enContent = enContent; }
    public String getCnContent() { return cnContent; }
    public void setCnContent(String cnContent) { this.cnContent = cnContent; }
    public int getListenNum() { return listenNum; }
    public void setListenNum(int listenNum) { this.listenNum = listenNum; }
    /**
     * Returns the String flag, not a boolean, despite the is prefix.
     */
    public String isSign() { return sign; }
    public void setSign(String sign) { this.sign = sign; }
    public boolean getHaveData() { return haveData; }
    public void setHaveData(boolean haveData) { this.haveData = haveData; }
    public List<IntervalWord> getHollowList() { return hollowList; }
    public void setHollowList(List<IntervalWord> hollowList) { this.hollowList = hollowList; }
    public List<IntervalWord> getSentenceList() { return sentenceList; }
    public void setSentenceList(List<IntervalWord> sentenceList) { this.sentenceList = sentenceList; }
    public List<IntervalWord> getSpellingList() { return spellingList; }
    public void setSpellingList(List<IntervalWord> spellingList) { this.spellingList = spellingList; }
    /**
     * Declared apart from the other fields but set and read like them; it is 0 until set.
     */
    private long startTime;
    /** 句子在音频中的起点（毫秒） */
    public long getStartTime() { return startTime; }
    public void setStartTime(long startTime) { this.startTime = startTime; }
}
