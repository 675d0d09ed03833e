/*
 * Shows a list of word books (BookRes) in a RecyclerView and, when an item is tapped, starts one
 * of two activities chosen by the item's type string. Nothing is loaded here: the host pushes data
 * in through setData, which also stores the supportingKey that later clicks forward. Each click
 * runs inside the isLogin block, marks a MineLessonKYActivity host with isReconRefresh, and then
 * builds an intent whose action is the app package name plus a fixed suffix.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.oldapi.bean.BookRes
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeV4Fragment
import kotlinx.android.synthetic.main.fragment_recommed_news3.*
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.ciku.ShuaciAct0
import britetec.com.xinghuo_daying2.ui.ciku.ShuacicgAct0
import britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.MineLessonKYActivity

class RecommedNewsFragment4 : LifeV4Fragment<BasePresenter>() {


    /**
     * Read once, on first access; it is empty when there are no arguments or when the fragment was
     * built with the two-argument newInstance, which never stores GRAD_KEY.
     */
    val gradeKey : String by lazy {
        arguments?.getString(GRAD_KEY).orEmpty()
    }

    /**
     * Empty until setData runs; clicks read it at tap time, so they always send the value from the
     * latest setData call.
     */
    var supportingKey = ""

    private val adapter by lazy {
        // The callback gets the tapped book and its type string; only "1" and "2" start an
        // activity, and any other type does nothing.
        NewsAdapter3 { item: BookRes,type: String ->
            isLogin {
            if(activity is MineLessonKYActivity){
                (activity as MineLessonKYActivity).isReconRefresh = true
            }
            if(type=="1"){
                // The target is found by intent action, formed by prefixing the app package name,
                // so it works under any package the app is built with.
                ActivityUtils.startActivity(
                    Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.ShuaciAct0")
                        .apply {
                            putExtra("key", item.key) // 单词簿的id
                            putExtra("supportingKey", supportingKey)
                            putExtra(ShuaciAct0.TITLE, item.name) //单词簿名称
                        })
            }
            else if(type=="2"){
                // This branch takes its extra keys from ShuacicgAct0 constants, while the type "1"
                // branch uses literal "key" and "supportingKey" names.
                ActivityUtils.startActivity(
                    Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.ShuacicgAct0")
                        .apply {
                            putExtra(ShuacicgAct0.KEY, item.key) // 单词簿的id
                            putExtra(ShuacicgAct0.SUPPORTING_KEY, supportingKey)
                            putExtra(ShuacicgAct0.TITLE, item.name) //单词簿名称
                        })
            }

            }
        }
    }
    override fun getPresenter(): BasePresenter {
        return BasePresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_recommed_news3
    }


    override fun configView(view: View?) {
        super.configView(view)
        rlv_news.layoutManager = LinearLayoutManager(context)
        // First use of adapter, so this is where the lazy adapter is created.
        rlv_news.adapter = adapter
        // Safe calls: the background is applied only when a view and a prlv child exist.
        view?.findViewById<LinearLayout>(R.id.prlv)?.setBackgroundResource(R.drawable.shape_15_bg_1_top)

    }

    companion object {
        val GRAD_KEY = "grad_key"
        val CLSSIF_YKEY = "clssifyKey"
        val EVALR_ECOMMEND_KEY = "evalRecommendKey"
        fun newInstance(gradKey: String): RecommedNewsFragment4 {
            val fragment = RecommedNewsFragment4()
            val bundle = Bundle()
            bundle.putString(GRAD_KEY, gradKey)
            fragment.arguments = bundle
            return fragment
        }
        /**
         * Stores the classify and recommend keys under their own names; gradeKey then reads as an
         * empty string.
         */
        fun newInstance(clssifyKey: String,evalRecommendKey: String): RecommedNewsFragment4 {
            val fragment = RecommedNewsFragment4()
            val bundle = Bundle()
            bundle.putString(CLSSIF_YKEY, clssifyKey)
            bundle.putString(EVALR_ECOMMEND_KEY, evalRecommendKey)
            fragment.arguments = bundle
            return fragment
        }
    }

    fun setData(list: java.util.ArrayList<BookRes>, supportingKey: String) {
        // The list goes to the adapter first and the key is stored after; both are in place before
        // any click can read them.
        adapter.setData(list)
        this.supportingKey = supportingKey
    }
}
