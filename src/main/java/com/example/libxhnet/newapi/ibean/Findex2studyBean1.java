package com.example.libxhnet.newapi.ibean;

import java.io.Serializable;

public class Findex2studyBean1 implements Serializable {
    /**
     * The UID is fixed at 1, so adding fields keeps older serialized forms readable, while
     * renaming or removing a field means its old value is not restored on deserialization.
     */
    private static final long serialVersionUID = 1L;
    private String ltNumber;
    private String code;
    private String id;
    private String name;
    private String resourceType;
    /**
     * The field, getter and setter are spelled resoureName, unlike resourceType and resourceKey;
     * callers depend on that exact spelling, so correcting it changes the public accessor names.
     */
    private String resoureName;
    private String resourceKey;
    private String type;
    private String tabType;
    private String informationType;
    private String evalKey;
    private String paperKey;
    private String state;
    /**
     * Spelled userPractiseKey here, while FtkBean31 and FtkBean1f1f1 use userPracticeKey; code
     * that copies values between these beans must match the two spellings by hand.
     */
    private String userPractiseKey;
    private String key;
    private String content;
    private String link;
    private String supportResourceKey;
    private String url;
    private String gradeKey;
    private String supportingKey;
    /**
     * Like isCollection and state, this flag is a String, so nothing limits it to a fixed set of
     * values, and it is null when never set.
     */
    private String downloadFlag;
    private String isCollection;

    /**
     * The key accessors sit ahead of the others but behave like every other pair here: a direct
     * read and write of one field.
     */
    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getLtNumber() {
        return ltNumber;
    }

    public void setLtNumber(String ltNumber) {
        this.ltNumber = ltNumber;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getResoureName() {
        return resoureName;
    }

    public void setResoureName(String resoureName) {
        this.resoureName = resoureName;
    }

    public String getResourceType() {
        return resourceType;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public String getResourceKey() {
        return resourceKey;
    }

    public void setResourceKey(String resourceKey) {
        this.resourceKey = resourceKey;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTabType() {
        return tabType;
    }

    public void setTabType(String tabType) {
        this.tabType = tabType;
    }

    public String getInformationType() {
        return informationType;
    }

    public void setInformationType(String informationType) {
        this.informationType = informationType;
    }

    public String getEvalKey() {
        return evalKey;
    }

    public void setEvalKey(String evalKey) {
        this.evalKey = evalKey;
    }

    public String getPaperKey() {
        return paperKey;
    }

    public void setPaperKey(String paperKey) {
        this.paperKey = paperKey;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getUserPractiseKey() {
        return userPractiseKey;
    }

    public void setUserPractiseKey(String userPractiseKey) {
        this.userPractiseKey = userPractiseKey;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getSupportResourceKey() {
        return supportResourceKey;
    }

    public void setSupportResourceKey(String supportResourceKey) {
        this.supportResourceKey = supportResourceKey;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getGradeKey() {
        return gradeKey;
    }

    public void setGradeKey(String gradeKey) {
        this.gradeKey = gradeKey;
    }

    public String getSupportingKey() {
        return supportingKey;
    }

    public void setSupportingKey(String supportingKey) {
        this.supportingKey = supportingKey;
    }

    public String getDownloadFlag() {
        return downloadFlag;
    }

    public void setDownloadFlag(String downloadFlag) {
        this.downloadFlag = downloadFlag;
    }

    public String getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(String isCollection) {
        this.isCollection = isCollection;
    }
}
