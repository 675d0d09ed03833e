/*
 * Turns each request of a PK activity into a presenter method. Most methods pack their string
 * arguments into a HashMap under fixed keys, pass it to the same-named method on the inherited
 * api, and hand the result to sub from BasePresenter along with two callbacks. On success most
 * callbacks unwrap the response's body before calling onNext; submitReceiveInfo, nextQuestion and
 * recordClose pass the whole response instead. On error the error value is dropped and onError is
 * called with no argument. The class keeps no state of its own, so each call stands alone.
 */
package com.example.appdancipk1

import com.example.libxhbase.OnProgress
import com.example.libxhnet.oldapi.bean.PkActivityResultBean
import com.example.libxhnet.oldapi.bean.PkAwardBean
import com.example.libxhnet.oldapi.bean.PkBean
import com.example.libxhnet.oldapi.bean.PkIntegrateBean
import com.example.libxhnet.oldapi.bean.PkMatchBean
import com.example.libxhnet.oldapi.bean.PkMatchResultBean
import com.example.libxhnet.oldapi.bean.PkMyAwardBean
import com.example.libxhnet.oldapi.bean.PkQuestionBean
import com.example.libxhnet.oldapi.bean.PkRankBean
import com.example.libxhnet.oldapi.bean.PkRankListBean
import com.example.libxhnet.oldapi.bean.PkShareInfoBean
import com.example.libxhnet.oldapi.bean.PkUserInfoBean
import com.pelvivel.appcommon.base.BasePresenter

/**
 * The OnProgress given here goes straight to BasePresenter; this class adds only request methods
 * on top of it.
 */
class DanCiPkPresenter(onProgress: OnProgress) : BasePresenter(onProgress) {

    /**
     * 获取pk活动结果
     */
    fun getActivityResult(onNext: (PkActivityResultBean) -> Unit, onError: () -> Unit) {
        // The map stays empty, so this request carries no parameters from the caller.
        val map = HashMap<String, String>()

        // Only it.body reaches the caller. The error lambda ignores its argument, so callers
        // cannot tell one failure cause from another.
        sub(api.getActivityResult(map), { onNext(it.body) }, { onError() })
    }

    /**
     * pk获奖列表
     */
    fun getAwardList(pkId: String, page: String, step: String, onNext: (PkAwardBean) -> Unit, onError: () -> Unit) {

        // Unlike most methods here, the arguments go to the api positionally rather than in a map;
        // getMyAwardList and getRankingList do the same.
        sub(api.getAwardList(pkId, page, step), { onNext(it.body) }, { onError() })
    }

    /**
     * 获取用户pk信息
     */
    fun getPkUserInfo(pkId: String, onNext: (PkUserInfoBean) -> Unit, onError: () -> Unit) {
        val map = HashMap<String, String>()
        map["pkId"] = pkId

        sub(api.getPkUserInfo(map), { onNext(it.body) }, { onError() })
    }

    /**
     *  我的pk获奖列表
     */
    fun getMyAwardList(page: String, step: String, onNext: (PkMyAwardBean) -> Unit, onError: () -> Unit) {
        sub(api.getMyAwardList(page, step), { onNext(it.body) }, { onError() })
    }

    /**
     *  pk奖品领取
     */
    fun submitReceiveInfo(pkId: String, addressId: String, onNext: (Any) -> Unit, onError: () -> Unit) {
        val map = HashMap<String, String>()
        map["pkId"] = pkId
        map["addressId"] = addressId

        // onNext receives the full response object rather than its body, which is why its
        // parameter type is Any.
        sub(api.submitReceiveInfo(map), { onNext(it) }, { onError() })
    }

    /**
     *  获取活动信息
     */
    fun avtivityInfo(pkId: String, onNext: (PkBean) -> Unit, onError: () -> Unit) {
        val map = HashMap<String, String>()
        map["pkId"] = pkId

        sub(api.avtivityInfo(map), { onNext(it.body) }, { onError() })
    }

    /**
     *   获取排行列表
     */
    fun getRankingList(type: String, page: String, step: String, onNext: (PkRankBean) -> Unit, onError: () -> Unit) {
        sub(api.getRankingList(type, page, step), { onNext(it.body) }, { onError() })
    }

    /**
     *   获取自己的排名
     */
    fun getMyRank(type: String, onNext: (PkRankListBean) -> Unit, onError: () -> Unit) {

        val map = HashMap<String, String>()
        map["type"] = type
        sub(api.getMyRank(map), { onNext(it.body) }, { onError() })
    }

    /**
     *  开始匹配
     */
    fun matchStart(pkId: String, onNext: (PkMatchBean) -> Unit, onError: () -> Unit) {
        val map = HashMap<String, String>()
        map["pkId"] = pkId
        sub(api.matchStart(map), { onNext(it.body) }, { onError() })
    }

    /**
     * pk匹配查询
     */
    fun checkMatch(pkId: String, count: String, onNext: (PkMatchBean) -> Unit, onError: () -> Unit) {
        val map = HashMap<String, String>()
        map["pkId"] = pkId
        // count is passed through unchanged; nothing in this class keeps or changes it between
        // calls.
        map["count"] = count
        sub(api.checkMatch(map), { onNext(it.body) }, { onError() })
    }

    /**
     * 获取pk题目
     */
    fun getPkQuestion(key: String, onNext: (PkQuestionBean) -> Unit, onError: () -> Unit) {
        val map = HashMap<String, String>()
        map["key"] = key
        sub(api.getPkQuestion(map), { onNext(it.body) }, { onError() })
    }

    /**
     * 获取pk积分
     */
    fun getPkIntegrate(key: String, questionKey: String, isFirst: String, pkId: String, onNext: (PkIntegrateBean) -> Unit, onError: () -> Unit) {
        val map = HashMap<String, String>()
        map["key"] = key
        map["questionKey"] = questionKey
        map["isFirst"] = isFirst
        map["pkId"] = pkId
        // isFirst travels as a string, so the caller decides its textual form.
        sub(api.getPkIntegrate(map), { onNext(it.body) }, { onError() })
    }

    /**
     * 保存答案
     */
    fun savePkAnswer(key: String, time: String, userAnswer: String, questionKey: String, pkId: String, onNext: (PkIntegrateBean) -> Unit, onError: () -> Unit) {
        val map = HashMap<String, String>()
        map["time"] = time
        map["userAnswer"] = userAnswer
        map["questionKey"] = questionKey
        map["key"] = key
        map["pkId"] = pkId
        // This is the only method that passes its request to subs instead of sub; both come from
        // BasePresenter.
        subs(api.savePkAnswer(map), { onNext(it.body) }, { onError() })
    }

    /**
     * 获取pk结果
     */
    fun getMatchResult(key: String, onNext: (PkMatchResultBean) -> Unit, onError: () -> Unit) {
        val map = HashMap<String, String>()
        map["key"] = key
        sub(api.getMatchResult(map), { onNext(it.body) }, { onError() })
    }

    /**
     * 获取分享信息
     */
    fun getPkShareInfo(key: String, onNext: (PkShareInfoBean) -> Unit, onError: () -> Unit) {
        val map = HashMap<String, String>()
        map["key"] = key
        sub(api.getPkShareInfo(map), { onNext(it.body) }, { onError() })
    }

    /**
     * 下一题
     */
    fun nextQuestion(key: String, questionKey: String, onNext: (Any) -> Unit, onError: () -> Unit) {
        val map = HashMap<String, String>()
        map["key"] = key
        map["questionKey"] = questionKey
        // As in submitReceiveInfo, the whole response goes to onNext without unwrapping its body.
        sub(api.nextQuestion(map), { onNext(it) }, { onError() })
    }

    /**
     * 关闭记录
     */
    fun recordClose(pkId: String, onNext: (Any) -> Unit, onError: () -> Unit) {
        val map = HashMap<String, String>()
        map["pkId"] = pkId
        // The response is forwarded as is, so callers get an untyped value and must not assume a
        // body field was extracted.
        sub(api.recordClose(map), { onNext(it) }, { onError() })
    }
}
