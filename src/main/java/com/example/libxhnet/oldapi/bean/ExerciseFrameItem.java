/*
 * One node of a paper in a flat Java bean: a group or title node fills the paper and group fields
 * and may nest child nodes in questionlist, while a question node fills the question fields,
 * questionInfo, answers and imgs. The result is a tree that callers walk through questionlist.
 * Accessors read and write the fields directly, with no validation or copying. Strings start as
 * "", the two ArrayLists start empty, and questionlist and questionInfo start null.
 */
package com.example.libxhnet.oldapi.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 试卷中的一项：题组（groupName、paperExplain 与其下的 questionlist）或一道题（questionInfo、作答选项等）。
 * 以 isTitle 构造的一项是试卷/题组的标题页。
 * A Java bean so that Kotlin callers can use both the property form and getQuestionInfo().
 */
public class ExerciseFrameItem implements Serializable {
    /**
     * False unless the five-argument constructor or setTitle sets it.
     */
    private boolean isTitle;
    private String paperName = "";
    private String groupName = "";
    private String groupKey = "";
    private String paperExplain = "";
    private String remarks = "";
    private String isSubtitle = "";
    /** 本题的练习记录 key（专项练习中逐题提交后记下） */
    private String userPracticeKey = "";
    /**
     * Has no initializer, so it is null, not empty, until setQuestionlist runs. Callers walking
     * the tree must check for null.
     */
    private List<ExerciseFrameItem> questionlist;

    private String questionKey = "";
    private String questionType = "";
    private String questionSort = "";
    private String type = "";
    private String parentKey = "";
    private String parentType = "";
    private String evalMode = "";
    private String isMark = "";
    private String isCollected = "";
    private String answerType = "";
    private String answerText = "";
    /**
     * Also null until set. Reading through it on an item that was never filled throws
     * NullPointerException.
     */
    private QuestionInfo questionInfo;
    /**
     * Each instance starts with its own empty lists. The setters store the caller's list itself,
     * so later changes to that list show up in this item.
     */
    private ArrayList<AnswerItem> answers = new ArrayList<>();
    private ArrayList<String> imgs = new ArrayList<>();

    public ExerciseFrameItem() {
    }

    /**
     * Sets only these five fields. groupKey, questionlist, the question fields and the lists keep
     * their defaults.
     */
    public ExerciseFrameItem(boolean isTitle, String paperName, String groupName, String paperExplain, String remarks) {
        this.isTitle = isTitle;
        this.paperName = paperName;
        this.groupName = groupName;
        this.paperExplain = paperExplain;
        this.remarks = remarks;
    }

    /**
     * Because the getter is isTitle() returning boolean, Kotlin pairs it with setTitle as the
     * property isTitle.
     */
    public boolean isTitle() { return isTitle; }
    public void setTitle(boolean title) { isTitle = title; }
    public String getPaperName() { return paperName; }
    public void setPaperName(String paperName) { this.paperName = paperName; }
    public String getGroupName() { return groupName; }
    public void setGroupName(String groupName) { this.groupName = groupName; }
    public String getGroupKey() { return groupKey; }
    public void setGroupKey(String groupKey) { this.groupKey = groupKey; }
    public String getPaperExplain() { return paperExplain; }
    public void setPaperExplain(String paperExplain) { this.paperExplain = paperExplain; }
    public String getRemarks() { return remarks; }
    public void setRemarks(String remarks) { this.remarks = remarks; }
    public String getIsSubtitle() { return isSubtitle; }
    public void setIsSubtitle(String isSubtitle) { this.isSubtitle = isSubtitle; }
    public List<ExerciseFrameItem> getQuestionlist() { return questionlist; }
    public void setQuestionlist(List<ExerciseFrameItem> questionlist) { this.questionlist = questionlist; }
    public String getQuestionKey() { return questionKey; }
    public void setQuestionKey(String questionKey) { this.questionKey = questionKey; }
    public String getQuestionType() { return questionType; }
    public void setQuestionType(String questionType) { this.questionType = questionType; }
    public String getQuestionSort() { return questionSort; }
    public void setQuestionSort(String questionSort) { this.questionSort = questionSort; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getParentKey() { return parentKey; }
    public void setParentKey(String parentKey) { this.parentKey = parentKey; }
    public String getParentType() { return parentType; }
    public void setParentType(String parentType) { this.parentType = parentType; }
    public String getEvalMode() { return evalMode; }
    public void setEvalMode(String evalMode) { this.evalMode = evalMode; }
    public String getIsMark() { return isMark; }
    public void setIsMark(String isMark) { this.isMark = isMark; }
    public String getUserPracticeKey() { return userPracticeKey; }
    public void setUserPracticeKey(String userPracticeKey) { this.userPracticeKey = userPracticeKey; }
    public String getIsCollected() { return isCollected; }
    /**
     * Returns the same field as getIsCollected. Because it returns a String rather than a boolean,
     * Kotlin treats it as a plain method and maps the property isCollected to getIsCollected and
     * setIsCollected.
     */
    public String isCollected() { return isCollected; }
    public void setIsCollected(String isCollected) { this.isCollected = isCollected; }
    public String getAnswerType() { return answerType; }
    public void setAnswerType(String answerType) { this.answerType = answerType; }
    public String getAnswerText() { return answerText; }
    public void setAnswerText(String answerText) { this.answerText = answerText; }
    public QuestionInfo getQuestionInfo() { return questionInfo; }
    public void setQuestionInfo(QuestionInfo questionInfo) { this.questionInfo = questionInfo; }
    /**
     * Returns the held list itself, so adding to or clearing it changes this item.
     */
    public ArrayList<AnswerItem> getAnswers() { return answers; }
    public void setAnswers(ArrayList<AnswerItem> answers) { this.answers = answers; }
    public ArrayList<String> getImgs() { return imgs; }
    public void setImgs(ArrayList<String> imgs) { this.imgs = imgs; }
}
