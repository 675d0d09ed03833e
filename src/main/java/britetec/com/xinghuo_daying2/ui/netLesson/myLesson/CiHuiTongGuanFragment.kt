/*
 * Shows a list of BookRes items and opens a drill screen when one is tapped. The host fills it
 * through setData, which hands the list to NewsAdapter3 and stores supportingKey. On a tap, the
 * adapter's callback runs inside isLogin and picks an activity by the type string. It builds an
 * intent whose action is the app's package name plus a fixed suffix, and passes the item's key and
 * name along with supportingKey.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.oldapi.bean.BookRes
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeV4Fragment
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.ciku.ShuaciAct0
import britetec.com.xinghuo_daying2.ui.ciku.ShuacicgAct0

class CiHuiTongGuanFragment : LifeV4Fragment<com.pelvivel.appcommon.base.BasePresenter>() {

    /**
     * Read once on first access. It falls back to an empty string when there are no arguments or
     * no GRAD_KEY, as happens with the two-argument newInstance.
     */
    val gradeKey: String by lazy {
        arguments?.getString(GRAD_KEY) ?: ""
    }

    companion object {
        val GRAD_KEY = "grad_key"
        fun newInstance(gradKey: String): CiHuiTongGuanFragment {
            val args = Bundle()
            args.putString(GRAD_KEY, gradKey)
            val f = CiHuiTongGuanFragment()
            f.arguments = args
            return f
        }

        val CLSSIF_YKEY = "clssifyKey"
        val EVALR_ECOMMEND_KEY = "evalRecommendKey"

        fun newInstance(clssifyKey: String, evalRecommendKey: String): CiHuiTongGuanFragment {
            val args = Bundle()
            args.putString(CLSSIF_YKEY, clssifyKey)
            args.putString(EVALR_ECOMMEND_KEY, evalRecommendKey)
            val f = CiHuiTongGuanFragment()
            f.arguments = args
            return f
        }

    }

    /**
     * Read only when an item is tapped, so a tap before setData sends an empty string.
     */
    public var supportingKey: String = ""

    override fun getPresenter(): com.pelvivel.appcommon.base.BasePresenter {
        return BasePresenter(this)
    }

    /**
     * Lazy, so configView and setData work with the same adapter instance.
     */
    private val adapter: NewsAdapter3 by lazy {
        NewsAdapter3 { data, type ->
            isLogin {
                var act = activity
                // Only a MineLessonActivity host is told to refresh; other hosts go straight to
                // navigation.
                if (act is MineLessonActivity) {
                    act.setReconRefresh(true)
                }

                // Only types "1" and "2" start an activity; any other value does nothing.
                if (type == "1") {
                    val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.ShuaciAct0")
                    intent.putExtra("key", data.key)
                    intent.putExtra("supportingKey", supportingKey)
                    intent.putExtra(ShuaciAct0.TITLE, data.name)
                    ActivityUtils.startActivity(intent)
                } else if (type == "2") {
                    val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.ShuacicgAct0")

                    intent.putExtra(ShuacicgAct0.KEY, data.key)
                    intent.putExtra(ShuacicgAct0.SUPPORTING_KEY, supportingKey)
                    intent.putExtra(ShuacicgAct0.TITLE, data.name)
                    ActivityUtils.startActivity(intent)
                }


            }


        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_recommed_news3
    }

    override fun configView(view: View) {
        super.configView(view)
        // Runs after the view exists; view!! throws if it is null.
        this.view!!.findViewById<RecyclerView>(R.id.rlv_news).layoutManager = LinearLayoutManager(context)
        this.view!!.findViewById<RecyclerView>(R.id.rlv_news).adapter = adapter
    }

    /**
     * Replaces the adapter's data, then the key used by later taps.
     */
    fun setData(list: ArrayList<BookRes>, supportingKey: String) {
        adapter.setData(list)
        this.supportingKey = supportingKey
    }

}
