/*
 * Shows one catalog's stored resources as read-only labelled rows in a three-column grid where
 * every row fills a whole line. configView finds the views, installs an empty TikuPiGaiAdapter and
 * applies the saved text size and color. initData then reads a JSON list from MMKV, turns the
 * group whose catalogKey matches this fragment's argument into rows, and hands them to the adapter
 * after a short delay. initData relies on configView having run first, because emptyview1 is
 * lateinit and adapter is dereferenced with !!. While the fragment is started, it listens on the
 * default EventBus for string messages that reapply size or color.
 */
package britetec.com.xinghuo_daying2.ui.tiku2.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.SPUtils
import com.example.libxhnet.oldapi.bean.TikuBean
import com.example.libxhnet.oldapi.bean.TikuBean2
import com.example.libxhnet.oldapi.bean.TikuChildBean
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.libbase.emptyview.EmptyViewNewNew
import com.pelvivel.libbase.widgets.XRecyclerView
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.exercise.detail.ExerciseDetailPresenter
import britetec.com.xinghuo_daying2.ui.tiku1.pigai.provider.TikuPiGaiAdapter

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
     * Lazy, so the arguments are read only on first use; a missing value becomes an empty string
     * rather than null.
     */
    private val key by lazy { requireArguments().getString(KEY) ?: "" }
    private val catalogKey by lazy { requireArguments().getString(CATALOG_KEY) ?: "" }
    override fun getPresenter(): ExerciseDetailPresenter {
        return ExerciseDetailPresenter(this)
    }

    private var adapter: TikuPiGaiAdapter? = null
    private lateinit var emptyview1: EmptyViewNewNew
    override fun getLayoutResId(): Int {
        return R.layout.fragment_tiku_pigai2
    }

    private lateinit var rlv_mine_img: XRecyclerView

    override fun initData() {
        emptyview1.loading()

        // The storage key is a fixed prefix followed by key, so each key has its own stored list;
        // if nothing is stored, Gson returns null and the loop below falls back to an empty list.
        val tikuBean2s =
            GsonBuilder().disableHtmlEscaping().create().fromJson<ArrayList<TikuBean2>>(
                MmkvUtils.getInstance().get_common("试题个性化功能$key"),
                object : TypeToken<List<TikuBean2>>() {}.type
            )

        val list = ArrayList<TikuBean>()
        for (bean in tikuBean2s ?: arrayListOf()) {
            // Only the first group whose catalogKey matches is expanded; the break after it ends
            // the search.
            if (bean.catalogKey == catalogKey) {
                for (bean1 in bean.resourceList) {
                    // Catalogs "4" and "5" each add two rows per resource, field1 then field2,
                    // under different labels; any other catalog adds nothing and the list stays
                    // empty. Example: catalog "4" with 3 resources yields 6 rows in the order
                    // field1, field2, field1, field2, field1, field2.
                    if (catalogKey == "4") {
                        list.add(
                            TikuBean(
                                2,
                                TikuChildBean("", "范文：", bean1.field1, "")
                            )
                        )
                        list.add(
                            TikuBean(
                                2,
                                TikuChildBean("", "范文译文：", bean1.field2, "")
                            )
                        )
                    }
                    if (catalogKey == "5") {
                        list.add(
                            TikuBean(
                                2,
                                TikuChildBean("", "信息提炼：", bean1.field1, "")
                            )
                        )
                        list.add(
                            TikuBean(
                                2,
                                TikuChildBean("", "行文思路：", bean1.field2, "")
                            )
                        )
                    }
                }
                break
            }
        }

        // The loading state set above stays visible for 300 ms before the rows are shown on the
        // main thread.
        Handler(Looper.getMainLooper()).postDelayed({
            emptyview1.success()
            adapter!!.setNewData(list)
        }, 300)

        // Type 1 rows take one of the three grid columns and every other type takes all three;
        // every row built above is type 2, so each fills a full line. The lookup indexes this
        // local list, so it assumes the adapter shows the same rows in the same order.
        adapter!!.setSpanSizeLookup { gridLayoutManager, position ->
            if (list[position].type != 1) {
                3
            } else {
                1
            }
        }
    }

    override fun handleEvent() {
        super.handleEvent()
    }

    override fun configView(view: View) {
        super.configView(view)
        emptyview1 = requireView().findViewById(R.id.emptyview1)
        rlv_mine_img = requireView().findViewById(R.id.rlv_mine_img)
        // Three columns match the span counts of 1 and 3 returned by the lookup in initData.
        rlv_mine_img.layoutManager = GridLayoutManager(requireContext(), 3)
        val list = arrayListOf<TikuBean>()
        adapter = TikuPiGaiAdapter(list)
        rlv_mine_img.adapter = adapter
        rlv_mine_img.isClickable = false
        changeThemeSize()
        changeTheme()
    }

    override fun onStart() {
        super.onStart()
        // EventBus throws if the same subscriber registers twice, hence the check before
        // registering.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * POSTING runs this on whichever thread posted the string; any string other than the two
     * handled ones is ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun updateTheme(msg: String) {
        if (msg == "跟新TiKuSize") {
            changeThemeSize()
        } else if (msg == "跟新TiKuTheme") {
            changeTheme()
        }
    }

    /**
     * Both theme helpers read an Int from SPUtils with a default of 1 and push it into the
     * adapter, which must already exist.
     */
    private fun changeThemeSize() {
        val themeSize = SPUtils.getInstance().getInt("ThemeSize", 1)
        adapter!!.themeSize = themeSize
    }

    private fun changeTheme() {
        val themeColor = SPUtils.getInstance().getInt("ThemeColor", 1)
        adapter!!.themeColor = themeColor
    }

}
