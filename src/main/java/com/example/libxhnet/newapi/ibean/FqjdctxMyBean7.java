/*
 * Describes one word classification: its key, its name, a start flag kept as a string, and a list
 * of FqjdctxMyBean71 time-period entries. Values go in and out only through getters and setters.
 */
package com.example.libxhnet.newapi.ibean;

import java.io.Serializable;
import java.util.List;

public class FqjdctxMyBean7 implements Serializable{

    private static final long serialVersionUID = 1L;
    private String wordClassifyKey;
    private String classifyName;
    private String ifStart;
    /**
     * The getter returns this same list and the setter keeps the caller's list, so changes made on
     * either side are shared.
     */
    private List<FqjdctxMyBean71> timeList;

    public String getClassifyName() {
        return classifyName;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public String getIfStart() {
        return ifStart;
    }

    public void setIfStart(String ifStart) {
        this.ifStart = ifStart;
    }

    public String getWordClassifyKey() {
        return wordClassifyKey;
    }

    public void setWordClassifyKey(String wordClassifyKey) {
        this.wordClassifyKey = wordClassifyKey;
    }

    public List<FqjdctxMyBean71> getTimeList() {
        return timeList;
    }

    public void setTimeList(List<FqjdctxMyBean71> timeList) {
        this.timeList = timeList;
    }

}
