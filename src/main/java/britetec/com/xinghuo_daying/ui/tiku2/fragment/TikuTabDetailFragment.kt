/*
 * Shows one catalog section of a stored question bank as a grid of labeled text rows. configView
 * binds the views, sets up a 3-column grid with an empty adapter and applies the saved text size.
 * initData then reads a JSON list from MMKV, builds rows from the first entry whose catalog
 * matches, and gives them to the adapter after a delay. initData needs configView to have run
 * first, because it uses adapter and emptyview1. While started, the fragment listens on EventBus
 * for a text-size change.
 */
package britetec.com.xinghuo_daying.ui.tiku2.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.blankj.utilcode.util.SPUtils
import com.example.libxhnet.oldapi.bean.TikuBean
import com.example.libxhnet.oldapi.bean.TikuBean2
import com.example.libxhnet.oldapi.bean.TikuChildBean
import com.pelvivel.libbase.emptyview.EmptyViewNewNew
import com.pelvivel.libbase.widgets.XRecyclerView
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.LifeV4Fragment
import britetec.com.xinghuo_daying.base.OnProgress
import britetec.com.xinghuo_daying.ui.exercise.detail.ExerciseDetailPresenter
import britetec.com.xinghuo_daying.ui.tiku1.pigai.provider.TikuPiGaiAdapter

class TikuTabDetailFragment : LifeV4Fragment<ExerciseDetailPresenter>() {


    companion object {
        private const val STATE_FLAG = "stateFlag"
        private const val KEY = "key"
        private const val CATALOG_KEY = "catalogKey"

        @JvmStatic
        fun newInstance(stateFlag: String, key: String, catalogKey: String): TikuTabDetailFragment {
            val fragment = TikuTabDetailFragment()
            val bundle = Bundle()
            bundle.putString(STATE_FLAG, stateFlag)
            bundle.putString(KEY, key)
            bundle.putString(CATALOG_KEY, catalogKey)
            fragment.arguments = bundle
            return fragment
        }

        @JvmStatic
        fun newInstance(bundle: Bundle): TikuTabDetailFragment {
            val fragment = TikuTabDetailFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * requireArguments throws if no bundle was set, and a missing key becomes an empty string.
     */
    private val key by lazy { requireArguments().getString(KEY) ?: "" }

    private val catalogKey by lazy { requireArguments().getString(CATALOG_KEY) ?: "" }

    private lateinit var emptyview1: EmptyViewNewNew
    private lateinit var rlv_mine_img: XRecyclerView
    override fun getLayoutResId() = R.layout.fragment_tiku_pigai2
    private var adapter: TikuPiGaiAdapter? = null
    override fun getPresenter() = ExerciseDetailPresenter(this as OnProgress)

    override fun initData() {
        emptyview1.loading()
        var gsonBuilder = GsonBuilder().disableHtmlEscaping().create()
        val listType = object : TypeToken<List<TikuBean2>>() {}.type
        // The stored JSON is looked up under a fixed prefix followed by key, so each key has its
        // own list.
        val string = MmkvUtils.getInstance().get_common("试题个性化功能$key")
        // Gson returns null for a null input string, and the loop below treats that as an empty
        // list.
        val listtikuBean = gsonBuilder.fromJson<ArrayList<TikuBean2>>(string, listType)
        val data = arrayListOf<TikuBean>()
        // Only the first entry whose catalogKey matches is used, because of the break at the end
        // of the loop body.
        for (listtiku in listtikuBean ?: arrayListOf()) {
            if (listtiku.catalogKey != catalogKey) {
                continue
            }
            listtiku.resourceList.forEach {
                // Each resource gives two full-width rows, labeled model essay and translation for
                // catalog "4" and information extraction and writing approach for "5". Three
                // resources give six rows. Any other catalogKey gives no rows.
                if (catalogKey == "4") {
                    val bean1 = TikuBean(2, TikuChildBean("", "范文：", it.field1, ""))
                    data.add(bean1)
                    val bean2 = TikuBean(2, TikuChildBean("", "范文译文：", it.field2, ""))
                    data.add(bean2)
                }
                if (catalogKey == "5") {
                    val bean1 = TikuBean(2, TikuChildBean("", "信息提炼：", it.field1, ""))
                    data.add(bean1)
                    val bean2 = TikuBean(2, TikuChildBean("", "行文思路：", it.field2, ""))
                    data.add(bean2)
                }

            }
            break
        }


        // The loading view stays up until this runs on the main thread 300 ms later.
        Handler(Looper.getMainLooper()).postDelayed({
            emptyview1.success()
            adapter!!.setNewData(data)
        }, 300)

        // Rows whose type is not 1 take all 3 grid columns. Every row built here has type 2, so
        // each one fills a whole line.
        adapter!!.setSpanSizeLookup { gridLayoutManager, position ->
            if (data[position].type != 1) 3 else 1
        }
    }

    override fun handleEvent() {
        super.handleEvent()
    }


    override fun configView(view: View?) {
        super.configView(view)
        emptyview1 = requireView().findViewById(R.id.emptyview1)
        rlv_mine_img = requireView().findViewById(R.id.rlv_mine_img)
        // The span count of 3 matches the widths returned by the span lookup in initData.
        rlv_mine_img.layoutManager = GridLayoutManager(requireContext(), 3)

        var data = arrayListOf<TikuBean>()
        adapter = TikuPiGaiAdapter(data)
        rlv_mine_img.adapter = adapter
        rlv_mine_img.isClickable = false
        changeThemeSize()
    }

    override fun onStart() {
        super.onStart()
        // The check prevents registering twice, which EventBus does not allow.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun updateTheme(msg: String) {
        // Only this exact message reapplies the size, and other strings are ignored.
        if (msg == "跟新TiKuSize") {
            changeThemeSize()
        }
    }

    private fun changeThemeSize() {
        // A default of 1 is used when no size has been saved.
        adapter!!.setThemeSize(SPUtils.getInstance().getInt("ThemeSize", 1))
    }

}
