/*
 * Turns each intelligent-plan request built by api into a subscription through subXHResults2. All
 * five methods pass the resulting value straight to the caller's onNext callback, so callers only
 * supply the request input and a handler.
 */
package britetec.com.xinghuo_daying2.ui.kaoyannew2.a

import com.example.libxhbase.OnProgress
import com.example.libxhnet.oldapi.bean.ModuleCatalogDataObj
import com.example.libxhnet.oldapi.bean.PostData
import com.pelvivel.appcommon.base.BasePresenter

class Kyfg1Presenter(onProgress: OnProgress) : BasePresenter(onProgress){
    fun getIntelligentBookList2(key: String, onNext: (ModuleCatalogDataObj) -> Unit) {
        subXHResults2(api.getIntelligentBookList2(key), { onNext(it) })
    }
    //获取智能计划截止时间
    fun getIntelligentExamTime(onNext: (ModuleCatalogDataObj) -> Unit) {
        subXHResults2(api.getIntelligentExamTime(), { onNext(it) })
    }
    //提交智能计划生成
    fun postIntelligentPlan(data: PostData, onNext: (Any) -> Unit) {
        subXHResults2(api.postIntelligentPlan(data), { onNext(it) })
    }
    //获取智能计划写作练习
    fun getIntelligentWritingPractice(key: String, onNext: (ModuleCatalogDataObj) -> Unit) {
        subXHResults2(api.getIntelligentWritingPractice(key), { onNext(it) })
    }
    /**
     * This calls postIntelligentPlanCheck2 on the api, and its result reaches the caller as a
     * String-to-String map.
     */
    fun postIntelligentPlanCheck(data: PostData, onNext: (Map<String, String>) -> Unit) {
        subXHResults2(api.postIntelligentPlanCheck2(data), { onNext(it) })
    }
}
