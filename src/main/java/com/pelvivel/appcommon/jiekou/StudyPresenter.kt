package com.pelvivel.appcommon.jiekou

import com.example.libxhbase.OnProgress
import com.example.libxhnet.newapi.ibean.FtkBeanCom2
import com.example.libxhnet.oldapi.bean.Book
import com.example.libxhnet.oldapi.bean.CourseData
import com.example.libxhnet.oldapi.bean.MyBookLesson
import com.example.libxhnet.oldapi.bean.TodyLesson
import com.pelvivel.appcommon.base.BasePresenter

/**
 * Requests of the study tab: the user's books and net courses, today's lessons, course lists and
 * redeeming activation codes. Each method forwards one api request and hands the result to the
 * caller's callbacks.
 */
class StudyPresenter(onProgress: OnProgress) : BasePresenter(onProgress) {

    /**
     * A course list page; url is the full address of the list (smart-book or book courses).
     */
    fun getNetClassList2(url: String, current: String, size: String, onNext: (FtkBeanCom2<CourseData>) -> Unit) {
        subXHResults2(api.getNetClassList2(url, current, size), { onNext(it) }, {})
    }

    /**
     * The user's books; onError runs when the request fails.
     */
    fun getMyBooks(onError: () -> Unit, onNext: (List<Book>) -> Unit) {
        sub(api.getMyBooks(), { onNext(it.body) }, { onError() })
    }

    /**
     * Removes a book from the user's shelf; onNext gets the server's message.
     */
    fun deleteMyBooks(map: Map<String, String>, onNext: (String) -> Unit) {
        subs(api.deleteMyBooks(map), { onNext(it.msg) })
    }

    /**
     * The user's net courses, one page.
     */
    /**
     * All of the user's courses in one page (page "1" with size "9999"); onError runs when the
     * request fails.
     */
    fun getMyLessons(onError: () -> Unit, onNext: (FtkBeanCom2<MyBookLesson>) -> Unit) {
        getMyLessons1("1", "9999", onNext, onError)
    }

    fun getMyLessons1(page: String, size: String, onNext: (FtkBeanCom2<MyBookLesson>) -> Unit, onError: () -> Unit) {
        subXHResults2(api.getMyLessons1(page, size), { onNext(it) }, { onError() })
    }

    /**
     * Today's live lessons of the user.
     */
    fun getTodayLesson(onNext: (MutableList<TodyLesson>) -> Unit) {
        sub(api.getTodayLesson(), { onNext(it.body) })
    }

    /**
     * Removes a net course or replay from the user's list; onNext gets the server's message.
     */
    fun deleteMyNetClass(map: Map<String, String>, onNext: (String) -> Unit) {
        subs(api.deleteMyNetClass(map), { onNext(it.msg) })
    }

    /**
     * Redeems an activation code ("code", with its "type").
     */
    fun activedGoods(map: Map<String, String>, onNext: () -> Unit) {
        subs(api.activedGoods(map), { onNext() })
    }
}
