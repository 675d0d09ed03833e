/*
 * Full reading question as received: stem, source, audio, script, translation, explanation,
 * progress flags and its sub-questions.
 */
package britetec.com.xinghuo_daying.model;

import java.util.List;

public class QuestionDetailBean {
    public String id;
    /**
     * 题干
     */
    public String content;
    public String name;
    /**
     * Difficulty and type are kept as strings and are not converted here.
     */
    public String difficultyLevel;//难度
    public String type;//题型
    /**
     * 文章来源
     */
    public String reference;
    /**
     * 参考音频
     */
    public String audioUrl;
    /**
     * 原文
     */
    public String tapescripts;
    /**
     * 关联试卷结构id
     */
    public String structureId;
    /**
     * 上次用时（秒）
     */
    public int useTime;
    /**
     * 翻译内容
     */
    public String translation;
    public String analysis;//解析
    /**
     * 是否完成
     */
    public String isFinish;
    public String questionNum;//小题数量
    public int readingType;//类型（1：常规作答、2：智能训练、3：智能专项训练、4：智能专项）
    /**
     * 是否含有子项
     */
    public String hasItem;
    /**
     * 是否含有记录
     */
    public String hasHistory;//是否含有记录
    /**
     * Sub-questions, each Parcelable, so they can be passed on separately.
     */
    public List<QuestionBean> questionItemList;
}
