/*
 * Loads challenge-test words page by page, tracks which word is on screen and sends answered words
 * back to the server. `getData` fills the first page and restores the position the server reports,
 * and `getMoreData` appends a later page and moves on one word. `submitData` sends one page's
 * answered words. `list`, `currentPos`, `page` and `totalNumer` come from `ShuacicgAct1` and are
 * shared by all three methods. Each word is tagged with the page it was loaded on, so `submitData`
 * can pick out that page's words.
 */
package britetec.com.xinghuo_daying2.ui.ciku

import android.view.View

import com.example.libxhnet.oldapi.bean.ChallengeTestSubmitRequest
import com.example.libxhnet.oldapi.bean.WordAnswerSubmitVO
import com.pelvivel.appcommon.jiekou.Lesson2Detail

class ShuacicgPracticeTestActivity : ShuacicgAct1() {
    /**
     * Fills the first page and resumes where the server says the user stopped; an empty word list
     * hides the counter, progress and question views instead.
     */
    override fun getData() {
        val param = mutableMapOf<String, String>()
        param["wordTaskKey"] = catalogKey
        param["pageNumber"] = page.toString()
        param["pageSize"] = step.toString()
        param["entryType"] = entryType

        presenter.getChallengeTestWords(param) { bean ->
            if (bean.wordList.isNotEmpty()) {
                tvNum.visibility = View.VISIBLE
                pbClass.visibility = View.VISIBLE
                ctlItem.visibility = if (isTestMode()) View.GONE else View.VISIBLE
                nsView.visibility = View.VISIBLE
                // These keys are cleared because this test flow does not use category, section or
                // grade keys.
                classifyKey = ""
                sectionKey = ""
                gradeKey = ""
                totalNumer = bean.totalCount
                // Tags each word with the page it came from so `submitData` can select it later.
                bean.wordList.onEach {
                    it.page = this.page
                }
                list.addAll(bean.wordList)
                // 计算当前位置
                currentPos = bean.lastPosition % bean.pageSize
                // If that offset points past the loaded words, the test starts again at 0 and the
                // server progress is reset.
                if (currentPos >= list.size) {
                    currentPos = 0
                    presenter.resetChallengeTest(catalogKey, entryType, {}, {})
                }

                if (list.isNotEmpty()) {
                    setQuestionData(list[currentPos])
                }

            } else {
                tvNum.visibility = View.GONE
                pbClass.visibility = View.GONE
                ctlItem.visibility = View.GONE
                nsView.visibility = View.GONE
            }
            rvList.adapter = adapter
        }
    }

    /**
     * Appends the next page to the same list and moves to the next word if one now exists; if the
     * page adds nothing, the position stays the same.
     */
    override fun getMoreData() {
        val param = mutableMapOf<String, String>()
        param["wordTaskKey"] = catalogKey
        param["pageNumber"] = page.toString()
        param["pageSize"] = step.toString()
        param["entryType"] = entryType
        presenter.getChallengeTestWords(param) { bean ->
            bean.wordList.onEach {
                it.page = this.page
            }
            list.addAll(bean.wordList)
            if (currentPos + 1 < list.size) {
                currentPos += 1
                setQuestionData(list[currentPos])
            }
        }

    }

    /**
     * Sends only words from `page` that have been answered (`isTrueFlag` set) and not yet sent.
     * With `exit`, the screen closes after the request, or straight away when there is nothing to
     * send.
     */
    override fun submitData(page: Int, exit: Boolean) {
        // 当前页需要提交数据
        val pageSubmitData = list.filter {
            it.page == page && it.isTrueFlag != "" && !it.isSubmit
        }.onEach {
            // Words are marked as sent before the request starts, so a second call meanwhile does
            // not send them again.
            it.isSubmit = true
        }
        if (pageSubmitData.isNotEmpty()) {
            val submitData = pageSubmitData.map {
                WordAnswerSubmitVO(
                    it.key ?: "",
                    it.word,
                    it.questionInfo.find { it.isAnswer == "1" }?.content ?: "",
                    if (it.isTrueFlag == "1") "1" else "0"
                )
            }
            // 挑战摸底测试
            val submitBean = ChallengeTestSubmitRequest(
                catalogKey,
                supportingKey,
                submitData,
                entryType
            )
            presenter.submitChallengeTest(submitBean, {
                if (exit) {
                    finish()
                } else {
                    // 如果是最后的,跳转到积累 结果页面
                    val lastPage = if (totalNumer % step > 0) {
                        totalNumer / step + 1
                    } else {
                        totalNumer / step
                    }
                    if (lastPage == page) {
                        // After the last page is submitted, answer mode "2" first goes through
                        // `Lesson2Detail.toWordsResult`; every mode then closes the screen.
                        if (answerMode == "2") {
                            val lesson2Detail = Lesson2Detail()
                            lesson2Detail.toWordsResult(
                                entryType,
                                catalogKey,
                                supportingKey,
                                answerMode,
                                title1
                            )
                        }
                        finish()
                    }
                }

            }, {
                // On failure the words are unmarked, so a later call sends them again.
                pageSubmitData.forEach { word -> word.isSubmit = false }
                if (exit) {
                    finish()
                }
            })
        } else {
            if (exit) {
                finish()
            }
        }


    }
}
