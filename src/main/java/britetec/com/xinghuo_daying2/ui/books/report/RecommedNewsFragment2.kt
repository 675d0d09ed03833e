/*
 * Shows a row of radio-button tabs above a list of items for one entry stored on the device.
 * configView reads a JSON EventMsg9 from MMKV into bean1, and initData then calls getKyn1List.
 * getKyn1List fetches the tabs with bean1.key2, rebuilds the radio group through initRd, and loads
 * the selected tab's items through setDataList. index11 holds the selected tab position; initRd,
 * its checked listener and setDataList all share it. Tapping an item posts a log record and opens
 * another screen through an action string.
 */
package britetec.com.xinghuo_daying2.ui.books.report

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.EventMsg9
import com.example.libxhnet.oldapi.bean.BookDetail
import com.example.libxhnet.oldapi.bean.BookRes
import com.example.libxhnet.oldapi.bean.Tab
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import kotlinx.android.synthetic.main.fragment_kyn_list2.*
import org.jetbrains.anko.dip
import britetec.com.xinghuo_daying2.R

class RecommedNewsFragment2 : LifeV4Fragment<BasePresenter>() {



    override fun getPresenter(): BasePresenter {
        return BasePresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_kyn_list2
    }

    override fun configView(view: View?) {
        super.configView(view)
        rlv_lessons12.layoutManager = LinearLayoutManager(context)
        rlv_lessons12.adapter = adapter
        // The MMKV key is "BookDetailActivity_tab" plus the "key" argument. If that argument is
        // missing, Kotlin string concatenation appends the text "null".
        var bean2 = MmkvUtils.getInstance().get_common("BookDetailActivity_tab" + key)
        // A missing entry becomes an empty string, and Gson returns null for empty input. In that
        // case bean1 stays null and getKyn1List later returns without loading anything.
        if (bean2 == null) {
            bean2 = ""
        }
        val type = object : TypeToken<EventMsg9>() {}.type

        bean1 = Gson().fromJson(bean2, type)


    }

    fun setDataList(dataList: ArrayList<BookRes>) {
        adapter.setData(dataList)
    }


    var dataList: List<BookRes> = ArrayList<BookRes>()

    var gradeList: List<Tab> = ArrayList()
    override fun initData() {
        super.initData()
        getKyn1List()
    }

    private var bean1: EventMsg9? = null

    /**
     * Clears and refills rg1 with one button per tab. Each button gets 9dp side padding and a 9dp
     * right margin, except the last, which gets a 20dp margin. xuanfu picks one of two background
     * and text-colour sets.
     */
    fun initRd(rg1: RadioGroup, gradeList1: ArrayList<Tab>, xuanfu: Boolean) {
        rg1.removeAllViews()
        for ((index, obj) in gradeList1.withIndex()) {
            val rb = RadioButton(requireActivity())
            val rParams =
                RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.MATCH_PARENT)
            if (index < gradeList1.size - 1) {
                rb.setPadding(requireActivity().dip(9), 0, requireActivity().dip(9), 0)
                rParams.rightMargin = requireActivity().dip(9)
            } else {
                rb.setPadding(requireActivity().dip(9), 0, requireActivity().dip(9), 0)
                rParams.rightMargin = requireActivity().dip(20)
            }
            rb.setButtonDrawable(null)
            if (xuanfu) {
                rb.background = ContextCompat.getDrawable(requireActivity(), com.pelvivel.appcommon.R.drawable.bg_select_choose_lesson31)
                rb.setTextColor(ContextCompat.getColorStateList(requireActivity(), com.pelvivel.appcommon.R.color.color_book_rb32))
            } else {
                rb.background = ContextCompat.getDrawable(requireActivity(), com.pelvivel.appcommon.R.drawable.bg_select_choose_lesson3)
                rb.setTextColor(ContextCompat.getColorStateList(requireActivity(), com.pelvivel.appcommon.R.color.color_book_rb31))
            }
            rb.text = obj.name
            rb.textSize = 13f
            rb.layoutParams = rParams
            rb.gravity = Gravity.CENTER
            rg1.addView(rb)
            // Runs after each add, so the button at index11 is checked as soon as it exists. For
            // example, with index11 = 2, nothing is checked until the third button is added.
            if (gradeList1 != null && gradeList1.size > 0) {
                val childAt = rg1.getChildAt(index11)
                (childAt as? RadioButton)?.setChecked(true)
            }
        }
        // The listener is attached after the loop, so on the first build the checking done above
        // does not reload data. Afterwards, index11 is the position of the checked button within
        // the group.
        rg1.setOnCheckedChangeListener { group, checkedId ->
            index11 = group.indexOfChild(group.findViewById(checkedId))
            setDataList()
            SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId)
        }
    }

    private var index11 = 0
    fun getKyn1List() {
        gradeList = ArrayList()
        // gradeList is emptied before this return, so setDataList cannot index tabs from an
        // earlier load when bean1 is null.
        val bean = bean1 ?: return
        getPresenter().getkyn1_list1(bean.key2,{
            gradeList = it.list
            // a single placeholder tab means there is nothing to choose from
            if (gradeList.size == 1 && gradeList[0].name.equals("XUNIMULU_AAAAA_BBBBB")) {
                llrg2.visibility = View.GONE
            } else {
                llrg2.visibility = View.VISIBLE
            }
            initRd(rg_lesson2 as RadioGroup, gradeList as ArrayList<Tab>, false)
            // Loads the items for the current index11, which keeps its value across reloads.
            setDataList()
        },{

        })

    }

    fun setDataList() {
        // Only requests when the index is in range. With 3 tabs and index11 = 3, nothing happens.
        if (bean1 != null && gradeList.size > index11) {
            getPresenter().getkyn1_list3(gradeList[index11].id, bean1!!.text2, { bean ->
                if (bean1!!.text2.equals("13")) {
                    bean1!!.mlist = bean.infoList
                }
                setDataList(bean1!!.mlist as ArrayList<BookRes>)
            }, {

            })
        }
    }

    /**
     * Built lazily on first access. The click handler reads the stored BookDetail, posts a log map
     * of the book's key and title with the tapped item's id and name, and then starts an implicit
     * intent whose action is the app package name plus a suffix.
     */
    private val adapter by lazy {
        NewsAdapter2(){
            var bean2 = MmkvUtils.getInstance().get_common("bookDetail1", "bookDetail1")
            val type = object : TypeToken<BookDetail>() {}.type
            var bean: BookDetail = Gson().fromJson(bean2, type)

            val map = mutableMapOf<String, String>()
            map["type"] = "2"
            map["firstKey"] = bean.bookKey
            map["firstName"] = bean.titile
            map["secondKey"] = it.id
            map["secondName"] = it.name
            presenter.postRecordUserLeanLog(map)

            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.NewsAndAudioActivity")
            intent.putExtra("key", it.key)
            intent.putExtra("title", it.name)
            intent.putExtra("ADV_TYPE", "v1_3.2")
            intent.putExtra("ADV_POSITION", "5")
            startActivity(intent)
        }
    }

    /**
     * Only the EventMsg9 factory stores the "key" argument that configView uses for its MMKV
     * lookup. The other factories store values read only by gradeKey, clssifyKey and
     * evalRecommendKey.
     */
    companion object {
        val GRAD_KEY = "grad_key"
        val CLSSIF_YKEY = "clssifyKey"
        val EVALR_ECOMMEND_KEY = "evalRecommendKey"
        val GRAD_KEY2 = "key"

        fun newInstance(gradKey: String): RecommedNewsFragment2 {
            val newsVideoFragment = RecommedNewsFragment2()
            val bundle = Bundle()
            bundle.putString(GRAD_KEY, gradKey)
            newsVideoFragment.arguments = bundle
            return newsVideoFragment
        }

        fun newInstance(clssifyKey: String, evalRecommendKey: String): RecommedNewsFragment2 {
            val newsVideoFragment = RecommedNewsFragment2()
            val bundle = Bundle()
            bundle.putString(CLSSIF_YKEY, clssifyKey)
            bundle.putString(EVALR_ECOMMEND_KEY, evalRecommendKey)
            newsVideoFragment.arguments = bundle
            return newsVideoFragment
        }

        fun newInstance(): RecommedNewsFragment2 {
            return RecommedNewsFragment2()
        }

        fun newInstance(gradKey: EventMsg9): RecommedNewsFragment2 {
            val argumentsFragment = RecommedNewsFragment2()
            val bundle = Bundle()
            bundle.putString(GRAD_KEY2, gradKey.key1)
            argumentsFragment.arguments = bundle
            return argumentsFragment
        }
    }

    /**
     * Each of these reads falls back to an empty string when arguments or the entry is missing,
     * except key, which stays nullable.
     */
    val gradeKey by lazy { arguments?.getString(GRAD_KEY)?:""}
    private val key by lazy { arguments?.getString("key")}
    val clssifyKey by lazy { arguments?.getString(CLSSIF_YKEY)?:"" }
    val evalRecommendKey by lazy { arguments?.getString(EVALR_ECOMMEND_KEY)?:"" }


}
