package britetec.com.xinghuo_daying2.ui.tiku1

import com.example.libxhnet.oldapi.bean.AnswerItem
import com.example.libxhnet.oldapi.bean.AnswerQuestion

/**
 * 作用：主观题图片作答的提交项。图片上传完成后，用题目 key、作答模式与带图片地址的作答项
 * 建出新的 AnswerQuestion：图片进入 imgs，evalMode 为 "1"（按图片批改）。
 */
object TiKuSubtitleCompat {

    /** 写作 / 翻译题（单题）的图片作答 */
    fun getImgEvalKey(questionKey: String, questionModel: String, item: AnswerItem): AnswerQuestion {
        return AnswerQuestion().apply {
            this.questionKey = questionKey
            this.questionModel = questionModel
            evalMode = "1"
            imgs.addAll(item.imgs)
            answers.add(item)
        }
    }

    /** 含小题（如长篇阅读）的题目的图片作答，与单题相同 */
    fun getEvalAndImgSubtitleKey(questionKey: String, questionModel: String, item: AnswerItem): AnswerQuestion {
        return getImgEvalKey(questionKey, questionModel, item)
    }
}
