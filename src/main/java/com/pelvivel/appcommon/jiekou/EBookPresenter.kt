package com.pelvivel.appcommon.jiekou

import com.example.libxhbase.OnProgress
import com.example.libxhnet.oldapi.bean.AssembleTeam
import com.example.libxhnet.oldapi.bean.Book
import com.example.libxhnet.newapi.ibean.FtkBeanCom2
import com.example.libxhnet.oldapi.bean.EBook
import com.example.libxhnet.oldapi.bean.EBookCatalog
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

    /**
     * The smart books on sale, one page (current, size) of the course list.
     */
    fun getSmartBookList2(current: String, size: String, onNext: (FtkBeanCom2<EBook>) -> Unit) {
        subXHResults2(getApi().getSmartBookList2(current, size)) {
            onNext.invoke(it)
        }
    }

    /**
     * A book's catalogue: first-level rows (type "1") each followed by its second-level rows.
     */
    fun getEBookCatalogList(key: String, onNext: (List<EBookCatalog>) -> Unit) {
        subs(getApi().getEBookCatalogList(key)) {
            onNext.invoke(it.body)
        }
    }

    /**
     * The books on sale recommended under a word contest's report.
     */
    fun getRecommendSaledBook(gameKey: String, onNext: (List<Book>) -> Unit) {
        subs(getApi().getRecommendSaledBook(gameKey)) {
            onNext.invoke(it.body)
        }
    }

    /**
     * The questions of a listening word practice (wordKey) with the user's answers of the practice
     * userPractiseKey.
     */
    fun getRefineQuestion(wordKey: String, userPractiseKey: String, onNext: (com.example.libxhnet.oldapi.bean.EBookExerciseWord) -> Unit) {
        subs(getApi().getRefineQuestion(wordKey, userPractiseKey)) {
            onNext.invoke(it.body)
        }
    }
}
