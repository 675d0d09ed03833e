package com.example.libxhnet.oldapi.bean

import java.io.Serializable

/**
 * Flags and states arrive as strings, so every check compares with literals such as "1", never
 * with numbers.
 */
class ResourceListBean : DownloadBean(), Serializable {
    var childIndex: Int = 0
    var count: String? = null//次数  字段6： 口算类  1 ：首次，2、3 ：2,3次
    var playUrl: String? = null
    var isAudition: String? = null
    var isfreeListen: String? = null
    var teacher: String? = null//教师名称，看app接口
    var sort: String? = null//排序
    var chargeType: String? = null
    var isChecked: Boolean = false
    var liveTime: String? = null
    var liveState: String = ""
    var liveStateName: String = ""
    var workState: String = ""
    var workStateName: String = ""
    var pointsCount: String = ""
    var downloadFlag: String? = null
    var isLearn: String = ""
    var isLastLook: String = ""
    /** The same flag as isLastLook ("1": the last one looked at), under the name the list screens write. */
    var lastLook: String
        get() = isLastLook
        @JvmName("setLastLookFlag") set(value) { isLastLook = value }
    var userPracticeKey: String = ""
    var isFinish: String = "" // "1": the exercise is already done

    var field1: String = ""//有三种状态 1,3,5 针对vip会员，是否​试听，免（1：收费，3：试听，5：免费）
    var field8: String = ""//0 免费听课 ，1 会员听课
    var field6: String = ""//作业题目数量
    var field3: String = ""//资源是否可下载  0可以下载   1不可以下载
    var prepareState: String = ""//预习提升状态 1未完成, 2继续预习，3已完成
    var prepareStateName: String = ""
    var sectionProperties: String = ""//	小节属性	1 复习 ，2 预习，3 新课, 4 特色巩固，5知识拓展，6专项突破，7阶段测评
    var sectionPropertiesName: String = ""//展示标签
    var completeState: String = ""//课后复习状态，0原始状态 未播放，1进入播放页 继续学习，2已完成
    var completeStateName: String = ""//课后复习状态，回放 111    作业/练习  333   口算444   听写/默写555     阅读背诵666
    var allFinished: String = ""// 对应作业是否全部完成 只有检测才有 0 未完成 ,1 已完成
    var showType: String = "1"
    var exercisesState: String = ""// 是否已经提交作业  0 未提交  1 已提交
    var exercisesType: String = ""// 确认是否已经提交作业的类型 1作业2业闯关3口算4听听5写写

    var field14: String = ""
    var field9: String = ""
    var field19: String = ""//作答次数 == 题限制
    var field17: String = ""//		    预览 结果  key,url,isImg，PDF课件
    var field18: String = ""//		    发送 结果
    var field16: String = ""//规定时间作答，题目数量
    var tagType: String = ""//1基础课2增值课
    var tagName: String = ""// 课次标签，例如：基础课，增值课

    var havePrepare: String = "" // 1 有 0 无 预习
    var haveHomework: String = "" // 1 有 0 无 作业

    var showCommentBtn: String = ""
    var showPrepareBtn: String = ""
    var showHomeworkBtn: String = ""
    var showClassBtn: String = ""
    var prepareBtnTip: String = ""
    var homeworkBtnTip: String = ""
    var classBtnTip: String = ""
    var sectionKey: String = ""

    // A button is shown when its flag is "1" or "2"
    val isShowComment: Boolean
        get() = showCommentBtn == "1" || showCommentBtn == "2"
    val isShowPrepare: Boolean
        get() = showPrepareBtn == "1" || showPrepareBtn == "2"
    val isShowHomework: Boolean
        get() = showHomeworkBtn == "1" || showHomeworkBtn == "2"
    val isShowClass: Boolean
        get() = showClassBtn == "1" || showClassBtn == "2"

    /**
     * This is an alias of isShowPrepare, so both always agree.
     */
    val isShowPre: Boolean
        get() = isShowPrepare
    /**
     * This is an alias of isShowHomework.
     */
    val isShowWork: Boolean
        get() = isShowHomework

    var viewType: Int = 0
    var isLast: Boolean = false

    val videoStateName: String
        get() {
            // liveType and downUrl come from DownloadBean. When liveType is "0", only downUrl and
            // completeState decide the text and liveState is ignored; with an empty downUrl it is
            // always "待更新".
            return if ("0" == liveType) {
                if (downUrl.isNullOrEmpty()) {
                    "待更新"
                } else getCompleteName
            } else when (liveState) {
                "1" -> "直播中"
                "99" -> "今日开课"
                "0", "5" -> "未开课"
                "2" -> "回放生成中"
                "4" -> getCompleteName

                else -> "未开课"
            }
        }
    /**
     * Only completeState "1" looks at liveType. A null or unknown liveType gives an empty label,
     * as do "0" and any other state.
     */
    val getCompleteName: String
        get() = when (completeState) {
            "0" -> ""
            "2" -> "已完成"
            "1" -> {
                // The local copy lets the null check hold, since an inherited var property cannot
                // be smart cast.
                val liveT = liveType
                if (liveT != null) {
                    when (liveT) {
                        "0", "1", "2", "4" -> "继续看课"
                        "3", "5", "6" -> "继续做题"
                        else -> ""
                    }
                } else ""
            }
            else -> ""
        }

    /**
     * The unfinished state "1" shows no label, the same as unknown values.
     */
    val getPrepareStateName: String
        get() = when (prepareState) {
            "1" -> ""
            "3" -> "已完成"
            "2" -> "继续预习"
            else -> ""
        }
    /**
     * Here "2" means done and "3" means continue, the reverse order of prepareState.
     */
    val getWorkStateName: String
        get() = when (workState) {
            "1" -> ""
            "2" -> "已完成"
            "3" -> "继续复习"
            else -> ""
        }

    // an exercise-style row of the course lists shows a slogan in place of its teacher
    var isExerciseStyle: Boolean = false
}
