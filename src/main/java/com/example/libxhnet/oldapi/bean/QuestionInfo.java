/*
 * Serializable holder for one question: stem and material, correct answer and analysis, the user's
 * answer and score, and marking details, with plain getters and setters and no logic beyond them.
 * Most String fields start as empty text, while imgList, localImgList, correctList,
 * correctSubiList, subiList and item start null; imgs is the only list that starts as an empty
 * ArrayList. Some fields differ only in letter case (useranswer and userAnswer, isright and
 * isRight). Each keeps its own storage, so a value written through one setter is not seen through
 * the other's getter. isOwn, isMark, rightanswer and isPiGai each have extra accessors that read
 * the same field under other names.
 */
package com.example.libxhnet.oldapi.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 试题内容：题干、答案、解析，用户作答与批改信息。
 * item 是小题（或题组）原样的 JSON 数据（Gson 解析为 ArrayList / LinkedTreeMap），由使用处再转换。
 * A Java bean: callers use isOwn()/isMark()/rightanswer() and own/piGai as well as the property forms.
 */
public class QuestionInfo implements Serializable {
    /**
     * Every String field in this class defaults to "" rather than null, so its getter returns an
     * empty string until a value is written; a null written in stays null.
     */
    private String key = "";
    private String questionKey = "";
    private String questionType = "";
    private String examType = "";
    private String sort = "";
    /**
     * Plain int, 0 until set; it is independent of sort, which is a separate text field.
     */
    private int index;
    private String stem = "";
    private String content = "";
    private String materialTitle = "";
    private String listeningText = "";
    private String preAuditoryPrediction = "";
    private String lrcUrl = "";
    private String resourceKey = "";
    private String groupKey = "";
    private String groupName = "";
    private String paperExplain = "";
    private String isSubtitle = "";
    /**
     * answer, rightanswer, answerContent and rightAnswerContent are four separate fields; setting
     * any one of them leaves the others unchanged.
     */
    private String answer = "";
    private String rightanswer = "";
    private String analyze = "";
    private String anylizeVideoKey = "";
    private String anylizeVideoImg = "";
    private String questionStatText = "";
    private String score = "";
    private String evalMode = "";
    private String evalState = "";
    /**
     * useranswer here and userAnswer on the next line differ only in case and are two fields;
     * getUseranswer() and getUserAnswer() each read their own.
     */
    private String useranswer = "";
    private String userAnswer = "";
    private String userAnswerContent = "";
    private String userIndex = "";
    private String userType = "";
    /**
     * userScore is text while localScore is an int; nothing here converts between them.
     */
    private String userScore = "";
    private String answerType = "";
    private String answerText = "";
    /**
     * No initializer, so null until set, unlike imgs, which starts as an empty list of QuestionImg
     * rather than strings.
     */
    private ArrayList<String> imgList;
    /**
     * Flag kept as text; getIsMark() and isMark() both return this same field, and setIsMark() is
     * its only setter.
     */
    private String isMark = "";
    /**
     * Flag kept as text with three readers (getIsOwn, isOwn, getOwn) and two setters (setIsOwn,
     * setOwn), all on this one field.
     */
    private String isOwn = "";
    /**
     * localAnswerText, localImgList and localScore are kept apart from answerText, imgList and
     * userScore; no method here copies between them.
     */
    private String localAnswerText = "";
    private ArrayList<String> localImgList;
    private int localScore;
    /**
     * Boolean, false until set; isPiGai() and getPiGai() both read it and setPiGai() is the only
     * writer.
     */
    private boolean isPiGai;
    private String teacherRemark = "";
    /**
     * This list and the next two have no initializer and stay null until set, so reading code
     * needs a null check before iterating.
     */
    private List<CorrectBean> correctList;
    private List<String> correctSubiList;
    private List<SubiListBean> subiList;
    /**
     * Typed Object, so it holds whatever structure was parsed; a caller must test its runtime type
     * before casting, or a ClassCastException follows.
     */
    private Object item;

    public String getKey() { return key; }
    public void setKey(String key) { this.key = key; }
    public String getQuestionKey() { return questionKey; }
    public void setQuestionKey(String questionKey) { this.questionKey = questionKey; }
    public String getQuestionType() { return questionType; }
    public void setQuestionType(String questionType) { this.questionType = questionType; }
    public String getExamType() { return examType; }
    public void setExamType(String examType) { this.examType = examType; }
    public String getSort() { return sort; }
    public void setSort(String sort) { this.sort = sort; }
    public int getIndex() { return index; }
    public void setIndex(int index) { this.index = index; }
    public String getStem() { return stem; }
    public void setStem(String stem) { this.stem = stem; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getMaterialTitle() { return materialTitle; }
    public void setMaterialTitle(String materialTitle) { this.materialTitle = materialTitle; }
    public String getListeningText() { return listeningText; }
    public void setListeningText(String listeningText) { this.listeningText = listeningText; }
    public String getPreAuditoryPrediction() { return preAuditoryPrediction; }
    public void setPreAuditoryPrediction(String preAuditoryPrediction) { this.preAuditoryPrediction = preAuditoryPrediction; }
    public String getLrcUrl() { return lrcUrl; }
    public void setLrcUrl(String lrcUrl) { this.lrcUrl = lrcUrl; }
    public String getResourceKey() { return resourceKey; }
    public void setResourceKey(String resourceKey) { this.resourceKey = resourceKey; }
    public String getGroupKey() { return groupKey; }
    public void setGroupKey(String groupKey) { this.groupKey = groupKey; }
    public String getGroupName() { return groupName; }
    public void setGroupName(String groupName) { this.groupName = groupName; }
    public String getPaperExplain() { return paperExplain; }
    public void setPaperExplain(String paperExplain) { this.paperExplain = paperExplain; }
    public String getIsSubtitle() { return isSubtitle; }
    public void setIsSubtitle(String isSubtitle) { this.isSubtitle = isSubtitle; }
    public String getAnswer() { return answer; }
    public void setAnswer(String answer) { this.answer = answer; }
    public String getRightanswer() { return rightanswer; }
    public void setRightanswer(String rightanswer) { this.rightanswer = rightanswer; }
    /**
     * Second reader for rightanswer, returning the same value as getRightanswer();
     * setRightanswer() remains the only writer.
     */
    public String rightanswer() { return rightanswer; }
    public String getAnalyze() { return analyze; }
    public void setAnalyze(String analyze) { this.analyze = analyze; }
    public String getAnylizeVideoKey() { return anylizeVideoKey; }
    public void setAnylizeVideoKey(String anylizeVideoKey) { this.anylizeVideoKey = anylizeVideoKey; }
    public String getAnylizeVideoImg() { return anylizeVideoImg; }
    public void setAnylizeVideoImg(String anylizeVideoImg) { this.anylizeVideoImg = anylizeVideoImg; }
    public String getQuestionStatText() { return questionStatText; }
    public void setQuestionStatText(String questionStatText) { this.questionStatText = questionStatText; }
    public String getScore() { return score; }
    public void setScore(String score) { this.score = score; }
    public String getEvalMode() { return evalMode; }
    public void setEvalMode(String evalMode) { this.evalMode = evalMode; }
    public String getEvalState() { return evalState; }
    public void setEvalState(String evalState) { this.evalState = evalState; }
    /** 作答是否正确（"1" 对，"0" 错） */
    private String isright = "";
    /** 用户选中的选项序号 */
    private String selectOrder = "";
    /** 答案（HTML） */
    private String answerHtml = "";
    /** 正确答案的词性（与 userType 对应） */
    private String type = "";
    /** 正确答案的单词位置（与 userIndex 对应） */
    private String wordIndex = "";
    /**
     * type and wordIndex are text, so an unset position reads as "" rather than 0.
     */
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getWordIndex() { return wordIndex; }
    public void setWordIndex(String wordIndex) { this.wordIndex = wordIndex; }
    /** 是否答对（"1" 对） */
    private String isRight = "";
    /**
     * Reads isRight only; getIsright() reads the separate isright field, so the two can differ if
     * only one is written.
     */
    public String getIsRight() { return isRight; }
    public void setIsRight(String isRight) { this.isRight = isRight; }
    /** 正确答案的填写内容 */
    private String answerContent = "";
    /**
     * Own storage, separate from rightAnswerContent and userAnswerContent; each setter fills only
     * its own field.
     */
    public String getAnswerContent() { return answerContent; }
    public void setAnswerContent(String answerContent) { this.answerContent = answerContent; }
    /** 作答附带的图片（上传后写入各自的 imgPath） */
    private ArrayList<QuestionImg> imgs = new ArrayList<>();
    /**
     * Returns the stored list itself, not a copy, so items the caller adds, or an imgPath written
     * into one of its QuestionImg objects, show up on this question.
     */
    public ArrayList<QuestionImg> getImgs() { return imgs; }
    /**
     * Replaces the whole list; after passing null, getImgs() returns null instead of the empty
     * default.
     */
    public void setImgs(ArrayList<QuestionImg> imgs) { this.imgs = imgs; }
    public String getIsright() { return isright; }
    public void setIsright(String isright) { this.isright = isright; }
    public String getSelectOrder() { return selectOrder; }
    public void setSelectOrder(String selectOrder) { this.selectOrder = selectOrder; }
    public String getAnswerHtml() { return answerHtml; }
    public void setAnswerHtml(String answerHtml) { this.answerHtml = answerHtml; }
    /**
     * Reads useranswer; getUserAnswer() two lines below reads the differently cased userAnswer
     * field.
     */
    public String getUseranswer() { return useranswer; }
    public void setUseranswer(String useranswer) { this.useranswer = useranswer; }
    public String getUserAnswer() { return userAnswer; }
    public void setUserAnswer(String userAnswer) { this.userAnswer = userAnswer; }
    public String getUserAnswerContent() { return userAnswerContent; }
    public void setUserAnswerContent(String userAnswerContent) { this.userAnswerContent = userAnswerContent; }
    public String getUserIndex() { return userIndex; }
    public void setUserIndex(String userIndex) { this.userIndex = userIndex; }
    public String getUserType() { return userType; }
    public void setUserType(String userType) { this.userType = userType; }
    public String getUserScore() { return userScore; }
    public void setUserScore(String userScore) { this.userScore = userScore; }
    public String getAnswerType() { return answerType; }
    public void setAnswerType(String answerType) { this.answerType = answerType; }
    public String getAnswerText() { return answerText; }
    public void setAnswerText(String answerText) { this.answerText = answerText; }
    public ArrayList<String> getImgList() { return imgList; }
    public void setImgList(ArrayList<String> imgList) { this.imgList = imgList; }
    public String getIsMark() { return isMark; }
    public void setIsMark(String isMark) { this.isMark = isMark; }
    public String isMark() { return isMark; }
    public String getIsOwn() { return isOwn; }
    public void setIsOwn(String isOwn) { this.isOwn = isOwn; }
    public String isOwn() { return isOwn; }
    public String getOwn() { return isOwn; }
    public void setOwn(String own) { this.isOwn = own; }
    public String getLocalAnswerText() { return localAnswerText; }
    public void setLocalAnswerText(String localAnswerText) { this.localAnswerText = localAnswerText; }
    public ArrayList<String> getLocalImgList() { return localImgList; }
    public void setLocalImgList(ArrayList<String> localImgList) { this.localImgList = localImgList; }
    public int getLocalScore() { return localScore; }
    public void setLocalScore(int localScore) { this.localScore = localScore; }
    public boolean isPiGai() { return isPiGai; }
    public void setPiGai(boolean piGai) { this.isPiGai = piGai; }
    public boolean getPiGai() { return isPiGai; }
    public String getTeacherRemark() { return teacherRemark; }
    public void setTeacherRemark(String teacherRemark) { this.teacherRemark = teacherRemark; }
    public List<CorrectBean> getCorrectList() { return correctList; }
    public void setCorrectList(List<CorrectBean> correctList) { this.correctList = correctList; }
    public List<String> getCorrectSubiList() { return correctSubiList; }
    public void setCorrectSubiList(List<String> correctSubiList) { this.correctSubiList = correctSubiList; }
    /**
     * subiList holds SubiListBean items while correctSubiList holds plain strings; the two are set
     * independently.
     */
    public List<SubiListBean> getSubiList() { return subiList; }
    public void setSubiList(List<SubiListBean> subiList) { this.subiList = subiList; }
    /**
     * Returns the raw parsed object unchanged; no conversion happens here.
     */
    public Object getItem() { return item; }
    public void setItem(Object item) { this.item = item; }
    /**
     * Declared late, but like the other text fields it starts as "" until set.
     */
    private String boSource = "";
    private String rightAnswerContent = "";
    public String getBoSource() { return boSource; }
    public void setBoSource(String boSource) { this.boSource = boSource; }
    public String getRightAnswerContent() { return rightAnswerContent; }
    public void setRightAnswerContent(String rightAnswerContent) { this.rightAnswerContent = rightAnswerContent; }
    /**
     * Starts empty until a sub-question key is stored.
     */
    private String lastQuestionKey = "";
    /** 听力精练：上次答到的小题 */
    public String getLastQuestionKey() { return lastQuestionKey; }
    public void setLastQuestionKey(String lastQuestionKey) { this.lastQuestionKey = lastQuestionKey; }
}
