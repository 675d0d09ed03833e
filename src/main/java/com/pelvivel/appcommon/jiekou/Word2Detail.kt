/*
 * Opens the word-study screens through implicit intents whose action is the runtime package name
 * plus a fixed suffix. Each intent is started from the application context. Several entries pass
 * along the current "wordClassifyKey" read from MMKV, and some write MMKV keys before launching so
 * the target screen can read them on start. Only toBeici waits for a network call: it asks
 * BeiCiPresenter to start a session and opens its screen only from the success callback, or shows
 * a toast on failure.
 */
package com.pelvivel.appcommon.jiekou

import android.content.Intent
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.example.libxhnet.newapi.ibean.BeiCiBean
import com.example.libxhnet.newapi.ipresenter.BeiCiPresenter
import com.example.libxhnet.newapi.iview.BeiCiView
import com.pelvivel.libutils.app.BaseApp
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson

object Word2Detail {

    //听写设置
    fun toListenModal() {
        val intent1 = Intent(AppUtils.getAppPackageName() + ".hs.act.QjdctxAct123")
        intent1.putExtra("name", "听写模式设置")

        // These MMKV writes happen before startActivity, so the dictation settings screen sees
        // them when it starts.
        MmkvUtils.getInstance().set_common("我的-搜索列表", "听写模式设置")
        MmkvUtils.getInstance().set_common("QjdctxAct1Act1F1F1name2", "act")
        // With a default of "", an unset key is copied as an empty string instead of failing. That
        // copy lands in "wordClassifyKey1", while "classifyKey1" is reset to empty.
        val classifyKey = MmkvUtils.getInstance().get_common("wordClassifyKey", "")
        MmkvUtils.getInstance().set_common("wordClassifyKey1", classifyKey)
        MmkvUtils.getInstance().set_common("classifyKey1", "")

        // NEW_TASK is required because BaseApp.get() is not an Activity, and Android rejects a
        // plain launch from a non-activity context.
        intent1.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        BaseApp.get().startActivity(intent1)
    }

    //跳转单词pk
    fun toDanCiPk() {
        val intent1 = Intent(AppUtils.getAppPackageName() + ".hs.act.DanCiPKMainActivity")
        intent1.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        BaseApp.get().startActivity(intent1)
    }

    //单词设置
    fun toWordSetting() {
        val intent1 = Intent(AppUtils.getAppPackageName() + ".hs.act.QjdcszAct1")
        intent1.putExtra("name", "背词设置")
        intent1.putExtra("rvitem", 1)
        intent1.putExtra("from", 0)
        // The word-book key goes in as the "key" extra, and "背词设置" is marked in MMKV, both before
        // launch.
        intent1.putExtra("key", MmkvUtils.getInstance().get_common("wordClassifyKey"))
        MmkvUtils.getInstance().set_common("背词设置", "id")
        intent1.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        BaseApp.get().startActivity(intent1)
    }

    //选词书
    fun toChooseWordBook() {
        val intent1 = Intent(AppUtils.getAppPackageName() + ".hs.act.QjdcAct1")
        intent1.putExtra("name", "词书选择")
        intent1.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        BaseApp.get().startActivity(intent1)
    }

    //背词
    fun toBeici() {
        val mpresenter3 = BeiCiPresenter()
        // The view has to be registered before bWordStart is called, because the result only comes
        // back through these callbacks.
        mpresenter3.onCreate(view = object : BeiCiView {
            override fun onSuccess(obj: Any) {
                val bean = obj as BeiCiBean
                val intent1 = Intent(AppUtils.getAppPackageName() + ".hs.act.QjdcbcAct1")
                intent1.putExtra("name", "背词")
                intent1.putExtra("wordClassifyKey", MmkvUtils.getInstance().get_common("wordClassifyKey"))
                // The whole response is stored as JSON under "bWordStartBean" before launch, so
                // the memorising screen reads the session data from MMKV instead of from intent
                // extras.
                MmkvUtils.getInstance().set_common("bWordStartBean", Gson().toJson(bean))
                intent1.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                BaseApp.get().startActivity(intent1)
            }

            override fun onFail(msg: String) {
                // On failure no screen opens; the server message is only shown as a long toast.
                ToastUtils.showLong(msg)
            }

            override fun getIdentifier(): String? {
                return ""
            }
        })
        mpresenter3.bWordStart(MmkvUtils.getInstance().get_common("wordClassifyKey"))
    }

    //复习
    fun toFuxi() {
        val intent1 = Intent(AppUtils.getAppPackageName() + ".hs.act.QjdcfxAct1")
        intent1.putExtra("name", "复习")
        intent1.putExtra("wordClassifyKey", MmkvUtils.getInstance().get_common("wordClassifyKey"))
        // The review screen gets the word-book key as an extra and finds "复习" marked in MMKV.
        MmkvUtils.getInstance().set_common("复习", "id")
        intent1.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        BaseApp.get().startActivity(intent1)
    }

}
