package com.pelvivel.appcommon.jiekou

import com.example.libxhbase.OnProgress
import com.example.libxhnet.oldapi.bean.AssembleTeam
import com.example.libxhnet.oldapi.bean.EBook
import com.example.libxhnet.oldapi.bean.EBookImg
import com.example.libxhnet.oldapi.bean.EBookImg1
import com.example.libxhnet.oldapi.bean.ExaminationList
import com.example.libxhnet.oldapi.bean.Report
import com.example.libxhnet.oldapi.bean.WarmUpMatch
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.VobularyReport2Handler

/**
 * Requests of the e-book (smart book) pages and of the spoken exam list.
 */
class EBookPresenter(progress: OnProgress) : BasePresenter(progress) {

    fun getEBookDetail(key: String, onNext: (EBook) -> Unit) {
        sub(getApi().getEBookDetail(key)) {
            onNext.invoke(it.body)
        }
    }

    /**
     * The page pictures of a chapter.
     */
    fun getReadList(catalogKey: String, onNext: (List<EBookImg>) -> Unit) {
        subs(getApi().getReadList(catalogKey)) {
            onNext.invoke(it.body)
        }
    }

    /**
     * The page pictures of a chapter with the flags that show its video, audio and practice.
     */
    fun getReadList1(catalogKey: String, type: String, onNext: (EBookImg1) -> Unit) {
        subs(getApi().getReadList1(catalogKey, type)) {
            onNext.invoke(it.body)
        }
    }

    /**
     * Claims a free smart book (the course purchase endpoint with type "smartBook").
     */
    fun freeBuySmartBook(key: String, onNext: (AssembleTeam) -> Unit) {
        subs(getApi().freeBuySmartBook(key, "smartBook")) {
            onNext.invoke(it.body)
        }
    }

    /**
     * The spoken exams on sale.
     */
    fun examinationList(onNext: (ExaminationList) -> Unit) {
        sub(getApi().examinationList()) {
            onNext.invoke(it.body)
        }
    }

    /**
     * The certificate of a word contest (certificatePath, empty while not awarded).
     */
    fun vobularyReport2(userPracticeKey: String, onNext: (Report) -> Unit) {
        sub(getApi().vobularyReport2(userPracticeKey), VobularyReport2Handler(onNext))
    }

    /**
     * The warm-up and contest papers of a school's word contest batch.
     */
    fun getGameBatchPaper(schoolKey: String, gameBatchKey: String, onNext: (List<WarmUpMatch>) -> Unit) {
        subs(getApi().getGameBatchPaper(schoolKey, gameBatchKey)) {
            onNext.invoke(it.body)
        }
    }
}
