/*
 * Shows a list of BookRes items in a RecyclerView. When an item is tapped, the fragment logs the
 * choice and opens one of two screens through an implicit intent action. The list arrives from
 * outside through setData, which fills the adapter and stores the supportingKey that later
 * launches read at click time. Arguments come from one of two newInstance factories and are read
 * lazily. The host must be a BookDetailActivity, because parentActivity casts to it.
 */
package britetec.com.xinghuo_daying.ui.books.report

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.oldapi.bean.BookRes
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BasePresenter
import britetec.com.xinghuo_daying.base.LifeV4Fragment
import britetec.com.xinghuo_daying.ui.books.detail.BookDetailActivity
import britetec.com.xinghuo_daying.ui.ciku.ShuaciAct0
import britetec.com.xinghuo_daying.ui.ciku.ShuacicgAct0

class RecommedNewsFragment3 : LifeV4Fragment<BasePresenter>() {

    private val adapter by lazy {
        // The click callback gets the tapped item and a type string: "1" opens the ShuaciAct0
        // action, "2" opens the ShuacicgAct0 action, and any other value logs the tap but launches
        // nothing.
        NewsAdapter3 { it, type ->
            isLogin {
                // The log pairs the book (the first key and name, from the host) with the tapped
                // item (the second key and name), under a fixed type "2" and tabType.
                val map = mutableMapOf<String, String>()
                map["type"] = "2"
                map["firstKey"] = parentActivity.bookInfo.bookKey
                map["firstName"] = parentActivity.bookInfo.titile
                map["secondKey"] = it.key
                map["secondName"] = it.name
                map["tabType"] = "wordClassifyList"
                presenter.postRecordUserLeanLog(map)
                // Sets the host's refresh flag before navigating away.
                parentActivity.refresh = true
                when (type) {
                    "1" -> {
                        // The action is the app package name plus a fixed suffix. This branch
                        // passes plain "key" and "supportingKey" extras, while the other branch
                        // uses constants from ShuacicgAct0.
                        val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.ShuaciAct0")
                        intent.putExtra("key", it.key)
                        intent.putExtra("supportingKey", supportingKey)
                        intent.putExtra(ShuaciAct0.TITLE, it.name)
                        ActivityUtils.startActivity(intent)
                    }
                    "2" -> {
                        val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.ShuacicgAct0")
                        intent.putExtra(ShuacicgAct0.KEY, it.key)
                        intent.putExtra(ShuacicgAct0.SUPPORTING_KEY, supportingKey)
                        intent.putExtra(ShuacicgAct0.TITLE, it.name)
                        ActivityUtils.startActivity(intent)
                    }
                }
            }
        }
    }

    /**
     * Each key falls back to "" when there are no arguments or the key is absent. Only the first
     * factory sets gradeKey, and only the second sets the other two.
     */
    val gradeKey by lazy {
        arguments?.getString(GRAD_KEY) ?: ""
    }

    val clssifyKey by lazy {
        arguments?.getString(CLSSIF_YKEY) ?: ""
    }

    val evalRecommendKey by lazy {
        arguments?.getString(EVALR_ECOMMEND_KEY) ?: ""
    }
    /**
     * The cast runs on first use, so it needs an attached activity, and it throws
     * ClassCastException under any host other than BookDetailActivity.
     */
    internal val parentActivity by lazy {
        activity as BookDetailActivity
    }

    override fun getLayoutResId() = R.layout.fragment_recommed_news3

    override fun configView(view: View) {
        super.configView(view)
        // Uses view!!, so this step depends on the fragment view already existing.
        this.view!!.findViewById<RecyclerView>(R.id.rlv_news).layoutManager = LinearLayoutManager(context)
        this.view!!.findViewById<RecyclerView>(R.id.rlv_news).adapter = adapter
    }

    override fun getPresenter() = BasePresenter(this)

    override fun initData() {
        super.initData()
    }

    var supportingKey = ""
    /**
     * Also forces the lazy adapter into existence if it is not yet built. Clicks read
     * supportingKey when they fire, so the latest value passed here is the one sent.
     */
    fun setData(list: ArrayList<BookRes>, supportingKey: String) {
        adapter.setData(list)
        this.supportingKey = supportingKey
    }

    override fun handleEvent() {
        super.handleEvent()
    }

    companion object {
        fun newInstance(gradKey: String): RecommedNewsFragment3 {
            val fragment = RecommedNewsFragment3()

            val bundle = Bundle()
            bundle.putString(GRAD_KEY, gradKey)
            fragment.arguments = bundle

            return fragment
        }

        fun newInstance(
            clssifyKey: String,
            evalRecommendKey: String
        ): RecommedNewsFragment3 {
            val fragment = RecommedNewsFragment3()

            val bundle = Bundle()
            bundle.putString(CLSSIF_YKEY, clssifyKey)
            bundle.putString(EVALR_ECOMMEND_KEY, evalRecommendKey)
            fragment.arguments = bundle

            return fragment
        }

        /**
         * These are plain vals on the companion, not const.
         */
        val GRAD_KEY = "grad_key"
        val CLSSIF_YKEY = "clssifyKey"
        val EVALR_ECOMMEND_KEY = "evalRecommendKey"
    }

}
