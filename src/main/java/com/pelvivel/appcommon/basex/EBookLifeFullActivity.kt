package com.pelvivel.appcommon.basex

import com.example.libxhnet.oldapi.bean.EBookParam
import com.pelvivel.appcommon.base.BasePresenter

/**
 * The full-screen base of the word picture book's screens (com/example/ebook/EBookWordImg1Activity
 * and EBookWordImg2Activity): the book
 * they show (EBOOK_PARAM), and the study time of the section, reported as its siblings
 * VocabularyLifeActivity and VideoLifeActivity report theirs.
 */
abstract class EBookLifeFullActivity<P : BasePresenter> : LifeFullActivity<P>() {

    companion object {
        val EBOOK_PARAM = "EBookParam"
    }

    val bookParam: EBookParam? by lazy {
        intent.getSerializableExtra(EBOOK_PARAM) as? EBookParam
    }
    val isTime by lazy {
        intent.getStringExtra("isTime") ?: ""
    }

    private var startTime = 0L

    override fun onResume() {
        super.onResume()
        startTime = System.currentTimeMillis()
    }

    override fun onPause() {
        if (isTime.isEmpty()) {
            val endTime = System.currentTimeMillis()
            postRecord(Math.ceil((endTime - startTime) / 1000.0).toString(), "0")
            startTime = endTime
        }
        super.onPause()
    }

    /**
     * Reports time (seconds) spent on the current section; isRead "1" when the section has been
     * read to its end. Without a book key nothing is posted.
     */
    fun postRecord(time: String, isRead: String) {
        bookParam?.bookKey?.let {
            if (it.isNotEmpty()) {
                val map = hashMapOf(
                    "bussinessKey" to it,
                    "time" to time,
                    "catalogKey" to (bookParam?.catalogKey ?: ""),
                    "isRead" to isRead
                )
                presenter.postRecordDduration(map) {
                }
            }
        }
    }
}
