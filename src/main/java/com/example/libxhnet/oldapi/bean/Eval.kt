package com.example.libxhnet.oldapi.bean

import java.io.Serializable

/**
 * Eval(
"practiseCount":"", //总共练习数量
"appPaperKey":"", //试卷编号
"score":"", //学生得分
"userPracticeKey":"", //学生答题编号
"userPractiseKey":"", //学生答题编号
"evalName":"", //专项练习包名称
"answerType":"", //答题方式：1：普通 ；2：快速
"evalKey":"", //专项练习编号
"evalMode":"", //自测类型：1；复测；2：自测
"state":"", //成绩等级
* )
 */
class Eval(
        var practiseCount: String,
        var score: String,
        var appPaperKey: String,
        var userPracticeKey: String,
        var userPractiseKey: String,
        var evalName: String,
        var answerType: String,
        var evalKey: String,
        var evalMode: String,
        var state: String
) : Serializable {
    /**
     * isFinish is not a constructor parameter, so it starts empty and must be set afterwards. It
     * is still written out when the object is serialized.
     */
    var isFinish = ""
}
