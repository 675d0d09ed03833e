/*
 * Shows a grid of grading items rebuilt from JSON stored in MMKV under the key passed in the
 * arguments. Gson parses the list into TikuBean entries and hands them to TikuPiGaiAdapter. Items
 * of type 1 take one of three columns, and every other type spans the full row. The text size
 * comes from the ThemeSize preference and is applied again whenever the matching EventBus message
 * arrives while the fragment is started.
 */
package britetec.com.xinghuo_daying.ui.tiku2.pigai

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.SPUtils
import com.example.libxhnet.oldapi.bean.TikuBean
import com.pelvivel.libbase.widgets.XRecyclerView
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.LifeV4Fragment
import britetec.com.xinghuo_daying.ui.exercise.detail.ExerciseDetailPresenter
import britetec.com.xinghuo_daying.ui.tiku1.pigai.provider.TikuPiGaiAdapter

class TikuPiGaiFragment2 : LifeV4Fragment<ExerciseDetailPresenter>() {
    private var adapter: TikuPiGaiAdapter? = null

    /**
     * Falls back to an empty string when there are no arguments or no key was supplied.
     */
    private val key: String by lazy {
        arguments?.getString(KEY) ?: ""
    }

    companion object {
        private const val STATE_FLAG = "stateFlag"
        private const val KEY = "key"

        @JvmStatic
        fun newInstance(stateFlag: String, key: String) =
                TikuPiGaiFragment2().apply {
                    arguments = Bundle().apply {
                        putString(STATE_FLAG, stateFlag)
                        putString(KEY, key)
                    }
                }

        @JvmStatic
        fun newInstance(bundle: Bundle) = TikuPiGaiFragment2().apply {
            arguments = bundle
        }
    }

    override fun getLayoutResId() = R.layout.fragment_tiku_pigai2

    override fun getPresenter() = ExerciseDetailPresenter(this)

    override fun initData() {
        val json = MmkvUtils.getInstance().get_common(key)
        val gson = GsonBuilder().disableHtmlEscaping().create()
        // The anonymous TypeToken keeps the generic List<TikuBean> type, so Gson builds TikuBean
        // objects instead of plain maps.
        val list1: MutableList<TikuBean> =
                gson.fromJson(json, object : TypeToken<List<TikuBean>>() {}.type)
        adapter = TikuPiGaiAdapter(list1)
        requireView().findViewById<XRecyclerView>(R.id.rlv_mine_img).adapter = adapter
        requireView().findViewById<XRecyclerView>(R.id.rlv_mine_img).setClickable(false)
        adapter?.let {
            // Span sizes assume the three-column GridLayoutManager set in configView: type 1
            // returns 1, so three such items share a row, while any other type returns 3 and fills
            // the row.
            it.setSpanSizeLookup { gridLayoutManager: GridLayoutManager?, position: Int ->
                when (list1[position].type) {
                    1 -> {
                        return@setSpanSizeLookup 1
                    }
                    else -> {
                        return@setSpanSizeLookup 3
                    }
                }
            }
        }
        changeThemeSize()
    }

    override fun handleEvent() {
        super.handleEvent()
    }

    override fun configView(view: View) {
        super.configView(view)
        requireView().findViewById<XRecyclerView>(R.id.rlv_mine_img).layoutManager = GridLayoutManager(requireContext(), 3)
    }

    override fun onStart() {
        super.onStart()
        // EventBus throws if the same subscriber registers twice, so the check guards against a
        // repeated registration.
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
        when (msg) {
            "跟新TiKuSize" -> {
                changeThemeSize()
            }
        }
    }

    private fun changeThemeSize() {
        adapter?.let {
            it.setThemeSize(SPUtils.getInstance().getInt("ThemeSize", 1))
        }
    }
}
