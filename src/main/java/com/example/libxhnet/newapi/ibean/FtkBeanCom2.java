/*
 * Groups up to sixteen independent lists that share one element type T, plus three string values,
 * into a single Serializable object, so a caller reads whichever list was filled and ignores the
 * rest. Nothing links the fields: each getter returns the stored reference as it is, and each
 * setter replaces it. Lists start null unless a constructor or setter supplies them, while the
 * three strings start empty, so callers must null-check lists but can read the strings straight
 * away. Serializing an instance also serializes every held list, so its elements must be
 * serializable too.
 */
package com.example.libxhnet.newapi.ibean;

import java.io.Serializable;
import java.util.List;

public class FtkBeanCom2<T> implements Serializable {

    /**
     * Fixed version id for Java serialization; changing it stops previously serialized instances
     * from deserializing.
     */
    private static final long serialVersionUID = 1L;
    /**
     * The general list, and the only one the one-argument constructor fills.
     */
    private List<T> list;
    /**
     * Filled only by the two- and three-argument constructors or by setCsList.
     */
    private List<T> csList;
    private List<T> wordList;
    //所有资源
    private List<T> resourceList;
    /**
     * These three strings default to empty rather than null, so reading them before any setter
     * runs never gives null unless a caller explicitly stores null.
     */
    private String wordSupporingKey = "";
    private String newWordNum = "";
    private String wrongWordNum = "";
    private List<T> taskList;
    private List<T> advertisementList;
    private List<T> records;
    private List<T> infoList;
    private List<T> meirizixunList;
    private List<T> yufatongguangList;
    private List<T> hearingList;
    private List<T> cihuitongguanList;
    private List<T> exerciseList;
    private List<T> electronicPaperList;
    private List<T> videoList;
    private List<T> wordClassifyList;

    /**
     * Leaves every list null; fill them afterwards with the setters.
     */
    public FtkBeanCom2() {

    }

    public FtkBeanCom2(List<T> list) {
        this.list = list;
    }

    public FtkBeanCom2(List<T> list, List<T> csList) {
        this.list = list;
        this.csList = csList;
    }

    /**
     * Stores the arguments in order as list, csList and wordList; every other list stays null.
     */
    public FtkBeanCom2(List<T> list, List<T> csList, List<T> wordList) {
        this.list = list;
        this.csList = csList;
        this.wordList = wordList;
    }

    public String getWordSupporingKey() {
        return wordSupporingKey;
    }

    public void setWordSupporingKey(String wordSupporingKey) {
        this.wordSupporingKey = wordSupporingKey;
    }

    public String getNewWordNum() {
        return newWordNum;
    }

    public void setNewWordNum(String newWordNum) {
        this.newWordNum = newWordNum;
    }

    public String getWrongWordNum() {
        return wrongWordNum;
    }

    public void setWrongWordNum(String wrongWordNum) {
        this.wrongWordNum = wrongWordNum;
    }

    public List<T> getTaskList() {
        return taskList;
    }

    public void setTaskList(List<T> taskList) {
        this.taskList = taskList;
    }

    public List<T> getAdvertisementList() {
        return advertisementList;
    }

    public void setAdvertisementList(List<T> advertisementList) {
        this.advertisementList = advertisementList;
    }

    public List<T> getRecords() {
        return records;
    }

    public void setRecords(List<T> records) {
        this.records = records;
    }

    public List<T> getWordClassifyList() {
        return wordClassifyList;
    }

    public void setWordClassifyList(List<T> wordClassifyList) {
        this.wordClassifyList = wordClassifyList;
    }

    public List<T> getInfoList() {
        return infoList;
    }

    public void setInfoList(List<T> infoList) {
        this.infoList = infoList;
    }

    public List<T> getMeirizixunList() {
        return meirizixunList;
    }

    public void setMeirizixunList(List<T> meirizixunList) {
        this.meirizixunList = meirizixunList;
    }

    public List<T> getYufatongguangList() {
        return yufatongguangList;
    }

    public void setYufatongguangList(List<T> yufatongguangList) {
        this.yufatongguangList = yufatongguangList;
    }

    public List<T> getHearingList() {
        return hearingList;
    }

    public void setHearingList(List<T> hearingList) {
        this.hearingList = hearingList;
    }

    public List<T> getCihuitongguanList() {
        return cihuitongguanList;
    }

    public void setCihuitongguanList(List<T> cihuitongguanList) {
        this.cihuitongguanList = cihuitongguanList;
    }

    public List<T> getExerciseList() {
        return exerciseList;
    }

    public void setExerciseList(List<T> exerciseList) {
        this.exerciseList = exerciseList;
    }

    public List<T> getResourceList() {
        return resourceList;
    }

    public void setResourceList(List<T> resourceList) {
        this.resourceList = resourceList;
    }

    public List<T> getElectronicPaperList() {
        return electronicPaperList;
    }

    public void setElectronicPaperList(List<T> electronicPaperList) {
        this.electronicPaperList = electronicPaperList;
    }

    public List<T> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<T> videoList) {
        this.videoList = videoList;
    }

    public List<T> getWordList() {
        return wordList;
    }

    public void setWordList(List<T> wordList) {
        this.wordList = wordList;
    }

    public List<T> getCsList() {
        return csList;
    }

    public void setCsList(List<T> csList) {
        this.csList = csList;
    }

    /**
     * Returns the stored list object itself, not a copy, so changes made through it change this
     * bean's contents.
     */
    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
