package britetec.com.xinghuo_daying.ui.mine.setting.feedback

import com.example.libxhnet.newapi.ibean.FtkBeanCom2
import com.example.libxhnet.oldapi.bean.FeedbackQuestion
import com.example.libxhnet.oldapi.bean.FeedbackQuestion2
import com.example.libxhnet.oldapi.bean.ImgBean

import britetec.com.xinghuo_daying.base.BasePresenter
import britetec.com.xinghuo_daying.base.OnProgress

/**
 * Requests of the help pages: the problem categories, the FAQ entries of a category, and one
 * entry. Each method sends to the full address url.
 */
class FeedbackPresenter(progress: OnProgress) : BasePresenter(progress) {

    /**
     * The dictionary entries of type under parentKey (the problem categories shown as tabs).
     */
    fun getDictInfo11(url: String, type: String, parentKey: String, onNext: (List<FeedbackQuestion>) -> Unit) {
        api.getDictInfoList(url, type, parentKey).sub(onNext = {
            onNext(it.body)
        })
    }

    /**
     * One page of the FAQ entries of a category (parentKey) and tag (parentKeyType).
     */
    fun getDictInfo2(url: String, page: String, parentKey: String, parentKeyType: String, onNext: (FtkBeanCom2<FeedbackQuestion2>) -> Unit) {
        api.getCommonDataList(url, page, parentKey, parentKeyType).sub(onNext = {
            onNext(it.body)
        })
    }

    /**
     * One FAQ entry: its title and the address of its content.
     */
    fun feedback2(url: String, key: String, onNext: (ImgBean) -> Unit) {
        api.getCommonDataDetail(url, key).subs(onNext = {
            onNext(it.body)
        })
    }
}
