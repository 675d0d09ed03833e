/*
 * Carries one question's data for a topic practice screen: ids, timing, flags, an audio link, a
 * sub-question list and several HTML text fields. Each HTML field is stored as a raw string and
 * parsed with Html.fromHtml on every read, so callers get a Spanned ready for a TextView. Some
 * pairs of getters, such as getShowContent and getContentHtml, return the same parse of one field;
 * the show variants also keep the last result in a field, which the next call overwrites.
 */
package britetec.com.xinghuo_daying.model;

import android.text.Html;
import android.text.Spanned;

import java.util.List;

public class SpecialDetail {

    private String id;
    private String name;
    private String structureId;
    private int useTime;
    private int hasHistory;

    public int getUseTime() {
        return useTime;
    }

    public void setUseTime(int useTime) {
        this.useTime = useTime;
    }

    public int getHasHistory() {
        return hasHistory;
    }

    public void setHasHistory(int hasHistory) {
        this.hasHistory = hasHistory;
    }

    /**
     * content 中 有html 所以不在期间能中直接拿,要用getShowContent
     */
    private Spanned showContent;

    /**
     * Defaults to an empty string, so reads before setContent parse empty text.
     */
    private String content = "";

    /**
     * Parses analysis afresh on each call and stores the result in showAnalysis; the value
     * returned matches getAnalysis.
     */
    public Spanned getShowAnalysis() {
        showAnalysis = Html.fromHtml(analysis);
        return showAnalysis;
    }

    private Spanned showAnalysis;


    /**
     * content 中 有html 所以不在期间能中直接拿,要用getShowContent
     */
    public Spanned getShowContent() {
        showContent = Html.fromHtml(content);
        return showContent;
    }


    // 题目类型
    private String type;
    private String difficultyLevel;

    /**
     * 是否有小题，1：有，0：没有
     */
    private String hasItem;

    /**
     * 总题数
     */
    private String questionNum;

    /**
     * Starts empty, like content, reference and tapescripts, while translation has no default and
     * its getter swaps null for an empty string.
     */
    private String analysis = "";

    private String audioUrl;

    //是否已结束
    private String isFinish;

    //是否收藏
    private String isCollect = "0";

    public List<SpecialQuestionItem> getQuestionItemList() {
        return questionItemList;
    }

    public void setQuestionItemList(List<SpecialQuestionItem> questionItemList) {
        this.questionItemList = questionItemList;
    }

    //题目解读
    private String reference = "";
    /**
     * Written only by getShowReference, which replaces it on every call.
     */
    private Spanned showReference;

    private String tapescripts = "";
    private String translation;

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

    public String getStructureId() {
        return structureId;
    }

    public void setStructureId(String structureId) {
        this.structureId = structureId;
    }

    public String getContent() {
        return content;
    }

    /**
     * Parses content without keeping the result, whereas getShowContent also stores it in
     * showContent.
     */
    public Spanned getContentHtml() {
        return Html.fromHtml(content);
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getHasItem() {
        return hasItem;
    }

    public void setHasItem(String hasItem) {
        this.hasItem = hasItem;
    }

    public String getQuestionNum() {
        return questionNum;
    }

    public void setQuestionNum(String questionNum) {
        this.questionNum = questionNum;
    }

    /**
     * Takes a raw string in the setter but returns it parsed, so get and set types differ;
     * reference, tapescripts and translation work the same way.
     */
    public Spanned getAnalysis() {
        return Html.fromHtml(analysis);
    }

    public void setAnalysis(String analysis) {
        this.analysis = analysis;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public Spanned getReference() {
        return Html.fromHtml(reference);
    }

    public Spanned getShowReference() {
        showReference = Html.fromHtml(reference);
        return showReference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public String getIsFinish() {
        return isFinish;
    }

    public void setIsFinish(String isFinish) {
        this.isFinish = isFinish;
    }

    public String getDifficultyLevel() {
        return difficultyLevel;
    }

    public void setDifficultyLevel(String difficultyLevel) {
        this.difficultyLevel = difficultyLevel;
    }

    public String getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
    }

    public Spanned getTapescripts() {
        return Html.fromHtml(tapescripts);
    }

    public void setTapescripts(String tapescripts) {
        this.tapescripts = tapescripts;
    }

    public Spanned getTranslation() {
        // Swaps in an empty string when translation was never set or was set to null before
        // parsing.
        return Html.fromHtml(translation == null ? "" : translation);
    }

    public void setTranslation(String translation) {
        this.translation = translation;
    }

    /**
     * Declared last but reached through getQuestionItemList; stays null until setQuestionItemList
     * runs.
     */
    private List<SpecialQuestionItem> questionItemList;

}
