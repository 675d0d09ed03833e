/*
 * Shows a grid of grading items read from a JSON list stored in MMKV under the "key" argument, and
 * keeps the adapter's text size and color in line with saved preferences. configView sets a
 * three-column GridLayoutManager. initData then parses the list, builds the adapter and sets the
 * span size of each item. EventBus is registered in onStart and unregistered in onStop, so
 * theme-change messages arrive only while the fragment is started.
 */
package britetec.com.xinghuo_daying2.ui.tiku2.pigai

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.SPUtils
import com.example.libxhnet.oldapi.bean.TikuBean
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.libbase.widgets.XRecyclerView
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.tiku1.pigai.provider.TikuPiGaiAdapter

class TikuPiGaiFragment2 : LifeV4Fragment<britetec.com.xinghuo_daying2.ui.exercise.detail.ExerciseDetailPresenter>() {


    private var adapter: TikuPiGaiAdapter? = null


    /**
     * Falls back to an empty string when there are no arguments or no key string.
     */
    private val key by lazy {
      arguments?.getString(KEY)?: "" }

    companion object {

        private const val KEY = "key"
        private const val STATE_FLAG = "stateFlag"

        @JvmStatic
        fun newInstance(stateFlag: String, key: String): TikuPiGaiFragment2 {
            return TikuPiGaiFragment2().apply {
                arguments = Bundle().apply {
                    putString(STATE_FLAG, stateFlag)
                    putString(KEY, key)
                }
            }
        }

        @JvmStatic
        fun newInstance(bundle: Bundle): TikuPiGaiFragment2 {
            return TikuPiGaiFragment2().apply {
                arguments= bundle
            }
        }
    }


    override fun getPresenter(): britetec.com.xinghuo_daying2.ui.exercise.detail.ExerciseDetailPresenter {
        return britetec.com.xinghuo_daying2.ui.exercise.detail.ExerciseDetailPresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_tiku_pigai2
    }
    override fun initData() {

        var list: List<TikuBean>? = null

        GsonBuilder().disableHtmlEscaping().create().apply {
            val type = object : TypeToken<List<TikuBean>>() {}.type


            // The TypeToken keeps the generic List<TikuBean> type, so Gson builds TikuBean
            // elements.
            list = this.fromJson<List<TikuBean>>(MmkvUtils.getInstance().get_common(key),type)
        }
                 adapter= TikuPiGaiAdapter(list).apply { 
                     this@TikuPiGaiFragment2.view!!.findViewById<XRecyclerView>(R.id.rlv_mine_img).adapter=this

                     this@TikuPiGaiFragment2.view!!.findViewById<XRecyclerView>(R.id.rlv_mine_img).isClickable=false
                     // In the three-column grid, items of type 1 take one cell and all others take
                     // the full row. For example, three type-1 items in a row sit side by side.
                     setSpanSizeLookup { _, i ->
                         if(list!![i].type!=1)
                             3
                         else
                             1
                     }

                 }


        // Applies the saved size and color once the adapter exists; both default to 1 when nothing
        // is saved.
        changeThemeSize()
        changeTheme()
    }


    override fun handleEvent() {
        super.handleEvent()
    }

    override fun configView(view: View?) {
        super.configView(view)
        this.view!!.findViewById<XRecyclerView>(R.id.rlv_mine_img).layoutManager = GridLayoutManager(requireContext(), 3)
    }


    override fun onStart() {
        super.onStart()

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
        if (msg == "跟新TiKuSize") {

            changeThemeSize()
        } else if (msg == "跟新TiKuTheme") {

            changeTheme()
        }
    }

    private fun changeThemeSize() {
        adapter?.themeSize = SPUtils.getInstance().getInt("ThemeSize",1)
    }

    private fun changeTheme() {
        val theme = SPUtils.getInstance().getInt("ThemeColor", 1)
        adapter?.themeColor = theme
    }





}
