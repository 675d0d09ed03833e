/*
 * Wraps three API requests for the vocabulary screens, each started through the base presenter's
 * sub with a callback for the result. The home page profile and the school list hand over only the
 * response body, the school list as a mutable copy. The evaluation list passes the whole result
 * for the requested page.
 */
package britetec.com.xinghuo_daying2.ui.vocabulary

import com.example.libxhbase.OnProgress
import com.example.libxhnet.XHResults
import com.example.libxhnet.oldapi.bean.Eval
import com.example.libxhnet.oldapi.bean.HomePageInfo
import com.example.libxhnet.oldapi.bean.VocabularySchool
import com.pelvivel.appcommon.base.BasePresenter

class VocalPresenter(progress: OnProgress) : BasePresenter(progress) {

    fun updated(onNext: (HomePageInfo) -> Unit) {
        sub(api.getHomePageProfile(), { it: XHResults<HomePageInfo> ->
            onNext(it.body)
        })
    }

    fun userEvalList(page: Int, onNext: (XHResults<List<Eval>>) -> Unit) {
        sub(api.userEvalList(page), { it: XHResults<List<Eval>> ->
            onNext(it)
        })
    }

    fun getUserVocabularySchoolList(onNext: (MutableList<VocabularySchool>) -> Unit) {
        sub(api.getUserVocabularySchoolList(), { it: XHResults<List<VocabularySchool>> ->
            onNext(it.body.toMutableList())
        })
    }
}
