/*
 * Describes a word by its start and end positions together with an identifier, a type, a sort
 * value, a display state and a detail key. The fields are public and are also reachable through
 * accessors whose names differ from the fields, so both routes read and write the same values.
 */
package com.example.libxhnet.newapi.ibean;

public class IntervalWord {

    /**
     * Read and written by getStart/setStart and getEnd/setEnd; the class does not check that start
     * is no greater than end.
     */
    public int startSubscript;
    public int endSubscript;
    public String word;
    public String type;
    public String priKey;
    public int sort;
    public  String displayState;
    public  String appLrcDetailsKey;

    public String getAppLrcDetailsKey() {
        return appLrcDetailsKey;
    }

    public void setAppLrcDetailsKey(String appLrcDetailsKey) {
        this.appLrcDetailsKey = appLrcDetailsKey;
    }

    public String getDisplayState() {
        return displayState;
    }

    public void setDisplayState(String displayState) {
        this.displayState = displayState;
    }

    /**
     * The id accessors map to priKey, so getId and the public priKey field always hold the same
     * value.
     */
    public String getId() {
        return priKey;
    }

    public void setId(String id) {
        this.priKey = id;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public int getEnd() {
        return endSubscript;
    }

    public void setEnd(int end) {
        this.endSubscript = end;
    }

    public int getStart() {
        return startSubscript;
    }

    public void setStart(int start) {
        this.startSubscript = start;
    }

    public IntervalWord() {
    }

    public IntervalWord(String id, String word, int start, int end) {
        priKey = id;
        this.word = word;
        this.startSubscript = start;
        this.endSubscript = end;
    }

    /**
     * Leaves priKey null, so getId returns null until setId is called.
     */
    public IntervalWord(String word, int start, int end) {
        this.word = word;
        this.startSubscript = start;
        this.endSubscript = end;
    }
}
