/*
 * Builds the request objects for the challenge word-list and submit calls from the screen's paging
 * state. `buildWordListRequest` passes its arguments through, with two fixed values filled in.
 * `buildSubmitRequest` counts right and wrong answers on a page. It also works out whether the
 * page, and the last page, is finished.
 */
package britetec.com.xinghuo_daying2.ui.ciku

import com.example.libxhnet.oldapi.bean.ChallengeSubmitRequest
import com.example.libxhnet.oldapi.bean.ChallengeWordListRequest
import com.example.libxhnet.oldapi.bean.WordListBean

/**
 * 接口请求体 list,都是旧bean
 */
object ShuacicgRequestBuilder {

    /** 挑战词库 列表 */
    fun buildWordListRequest(
        catalogKey: String,
        supportingKey: String,
        page: Int,
        step: Int,
        answerMode: String
    ) = ChallengeWordListRequest(
        catalogKey,
        "1",
        supportingKey,
        "2",
        page,
        step,
        answerMode
    )

    /** 提交挑战错词数据 */
    fun buildSubmitRequest(
        pageSubmitData: List<WordListBean>,
        supportingKey: String,// 知识点对应关联key
        catalogKey: String,// 词库key或者单元key（和知识点配套使用）
        totalNumer: Int,
        step: Int,
        page: Int,
        currentFirstWordIndex: Int, // 当前页第一个单词索引
        answerMode: String
    ) : ChallengeSubmitRequest {
        // Needed because the first and last items are read below.
        require(pageSubmitData.isNotEmpty()) { "pageSubmitData can not be empty" }
        val trueCount = pageSubmitData.count { it.isTrueFlag == "1" }
        // Any flag other than "1", empty included, counts as a wrong word.
        val errWordKeyList = pageSubmitData.filter { it.isTrueFlag != "1" }.map { it.wordKey }

        val lastPage = if (totalNumer % step > 0) {
            totalNumer / step + 1
        } else {
            totalNumer / step
        }
        // Is "1" only on the last page, when the answers reach exactly the number of words that
        // page holds. Example: total 25, step 10, page 3, first index 1, 5 words gives 1 - 1 + 5 =
        // 5, which equals 25 % 10, so the result is "1".
        val isPageFinish = if ((lastPage == page
                        && (totalNumer % step == 0 && (currentFirstWordIndex - 1 + pageSubmitData.size) == step
                        || (totalNumer % step > 0 && (totalNumer % step) == currentFirstWordIndex - 1 + pageSubmitData.size)))
        ) {
            "1"
        } else {
            "0"
        }


        return ChallengeSubmitRequest(
            supportingKey, // 配套关联key
            pageSubmitData[0].classifyKey, // 分类key
            catalogKey, // 词库key或者单元key
            pageSubmitData[0].sectionKey, // 小节key
            pageSubmitData[0].gradeKey, // 年级key
            pageSubmitData.size.toString(), //总数
            trueCount.toString(),// 正确数
            errWordKeyList,//本次练习错词的key
            (if (lastPage == page) {
                // `currentFirstWordIndex - 1 + size` is how far into the page the answers reach,
                // counting from a 1-based first index. It is checked against `step`, or on a short
                // last page against `totalNumer % step`. Unlike `isPageFinish`, reaching or
                // passing that number counts as done.
                if (totalNumer % step == 0) {
                    if ((currentFirstWordIndex - 1 + pageSubmitData.size) < step) {
                        "0"
                    } else {
                        "1"
                    }
                } else {
                    if ((currentFirstWordIndex - 1 + pageSubmitData.size) < totalNumer % step) {
                        "0"
                    } else {
                        "1"
                    }
                }
            } else {
                if ((currentFirstWordIndex - 1 + pageSubmitData.size) < step) {
                    "0"
                } else {
                    "1"
                }
            }), // 判断本页是否完成，0是没有完成，1是已经完成
            pageSubmitData.last().wordKey,// 练习结束时最后一个待练单词的wordKey
            page.toString(), //当前页
            isPageFinish,
            answerMode,
        )
    }

}
