/*
 * A list screen that loads items through the presenter, using two strings passed as arguments, and
 * shows them in three vertical lists. When the view is built, the fragment registers with EventBus
 * and binds the adapters. initData then calls getdata, and the presenter's callback copies the
 * same result into three raw lists before updataview shows them. Matching EventMsg8 messages
 * filter all three lists by name. Tapping an item in the first list stores it as JSON in MMKV
 * under "BookRes" and starts an activity by action string.
 */
package britetec.com.xinghuo_daying.qiaojidanci.fragments

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.newapi.ibean.Findex1f2Bean2
import com.example.libxhnet.oldapi.bean.BookRes
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson

import kotlinx.android.synthetic.main.fragment_lesson_list2.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.EventMsg8
import com.pelvivel.appcommon.base.LifeV4Fragment
import britetec.com.xinghuo_daying.qiaojidanci.adapters.QjdcAdapter2
import britetec.com.xinghuo_daying2.ui.home.HomePresenter

class QjdcAct1F1 : LifeV4Fragment<HomePresenter>() {

    override fun getLayoutResId(): Int {
        return R.layout.fragment_lesson_list2
    }

    companion object {
        const val KEY = "key"
        const val GRADE_KEY = "grade_key"

        @JvmStatic
        fun newInstance(key: String, gradeKey: String): QjdcAct1F1 {
            val fragment = QjdcAct1F1()
            val bundle = Bundle()
            bundle.putString(KEY, key)
            bundle.putString(GRADE_KEY, gradeKey)
            fragment.arguments = bundle
            return fragment
        }
    }

    private val key: String by lazy {
        arguments?.getString(KEY) ?: ""
    }

    private val gradeKey: String by lazy {
        arguments?.getString(GRADE_KEY) ?: ""
    }
    private var mAdapter1: QjdcAdapter2? = null
    private var mAdapter2: QjdcAdapter2? = null
    private var mAdapter3: QjdcAdapter2? = null

    override fun getPresenter(): HomePresenter {
        return HomePresenter(this)
    }

    override fun configView(view: View) {
        super.configView(view)
        // EventBus throws if the same subscriber registers twice, so registration is checked first
        // because configView runs on every view creation.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
        // The empty view stays in loading state until updataview switches it to nodata or success.
        emptyview1.bind(nsl1)
        emptyview1.loading()
        mAdapter1 = QjdcAdapter2()
        rlv_lessons.isNestedScrollingEnabled = false
        rlv_lessons.layoutManager = LinearLayoutManager(requireContext())
        rlv_lessons.adapter = mAdapter1
        mAdapter2 = QjdcAdapter2()
        rlv_lessons2.isNestedScrollingEnabled = false
        rlv_lessons2.layoutManager = LinearLayoutManager(requireContext())
        rlv_lessons2.adapter = mAdapter2
        mAdapter3 = QjdcAdapter2()
        rlv_lessons3.isNestedScrollingEnabled = false
        rlv_lessons3.layoutManager = LinearLayoutManager(requireContext())
        rlv_lessons3.adapter = mAdapter3
    }

    override fun handleEvent() {
        super.handleEvent()
        // icon_qjdc4 marks an expanded section and icon_qjdc3 a collapsed one; updataview uses the
        // same pairing when it resets the sections.
        tvkcpt3.setOnClickListener {
            if (rlv_lessons2.visibility == View.VISIBLE) {
                tvkcpt3.setBackgroundResource(R.mipmap.icon_qjdc3)
                rlv_lessons2.visibility = View.GONE
            } else {
                tvkcpt3.setBackgroundResource(R.mipmap.icon_qjdc4)
                rlv_lessons2.visibility = View.VISIBLE
            }
        }
        tvkcpt33.setOnClickListener {
            if (rlv_lessons3.visibility == View.VISIBLE) {
                tvkcpt33.setBackgroundResource(R.mipmap.icon_qjdc3)
                rlv_lessons3.visibility = View.GONE
            } else {
                tvkcpt33.setBackgroundResource(R.mipmap.icon_qjdc4)
                rlv_lessons3.visibility = View.VISIBLE
            }
        }
        // Only the first list reacts to taps. The click body runs inside isLogin.
        mAdapter1!!.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                else -> {
                    isLogin {
                        // For an item with name "A" and id "7", MMKV receives a one-element JSON
                        // array holding a BookRes with that name and id, and id11 becomes "7".
                        var info: Findex1f2Bean2 = adapter.data[position] as Findex1f2Bean2
                        val MyArr = ArrayList<BookRes>()
                        val myBookRes = BookRes()
                        myBookRes.name = info.name
                        myBookRes.id = info.id
                        id11 = info.id
                        MyArr.add(myBookRes)
                        var str: String = Gson().toJson(MyArr)
                        MmkvUtils.getInstance().set_common("BookRes", str)
                        // The value read back here is discarded.
                        MmkvUtils.getInstance().get_common("BookRes", "")
                        // The action string is the app's package name followed by
                        // ".hs.act.AudioActivity", so the target activity must declare that
                        // action.
                        val intent2 = Intent(AppUtils.getAppPackageName() + ".hs.act.AudioActivity")
                        requireActivity().startActivity(intent2)
                    }
                }
            }
        }
    }


    /**
     * Holds the id of the last tapped item; it is written only in the click handler.
     */
    var id11:String =  ""

    /**
     * Unregistering here keeps update from touching views after they are destroyed.
     */
    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * POSTING delivers on the poster's thread, and setData changes views, so these messages must
     * be posted from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg8?) {
        msg?.let {
            // The filter applies only to messages for this fragment's gradeKey, and position2 is
            // used as the filter text.
            if (it.action == "QjdcAct2" && it.content1 == gradeKey) {
                this.setData(it.position2)
            }
        }
    }

    fun setData(key: String) {
        // An empty filter restores the unfiltered lists. Otherwise the match is a case-sensitive
        // substring test, so "ab" matches "cab" but not "AB".
        if (TextUtils.isEmpty(key)) {
            updataview(rawDatas,rawDatas2,rawDatas3)
        } else {
            updataview(filterData(key),filterData2(key),filterData3(key))
        }
    }

    private val rawDatas by lazy { mutableListOf<Findex1f2Bean2>() }
    private val rawDatas2 by lazy { mutableListOf<Findex1f2Bean2>() }
    private val rawDatas3 by lazy { mutableListOf<Findex1f2Bean2>() }
    fun getdata() {
        // Each response clears the raw lists before refilling them, so a reload does not duplicate
        // items. All three lists receive the same items.
        presenter.getHomeNets2(key,gradeKey) {
            rawDatas.clear();
            rawDatas2.clear();
            rawDatas3.clear();
            rawDatas.addAll(it.list);
            rawDatas2.addAll(it.list);
            rawDatas3.addAll(it.list);
            updataview(rawDatas,rawDatas2,rawDatas3)
        }
    }

    /**
     * Every call first hides and collapses both lower sections. Each section is reopened only if
     * its list is non-empty. An empty list leaves its adapter holding the previous items.
     */
    fun updataview(list1: List<Findex1f2Bean2>, list2: List<Findex1f2Bean2>, list3: List<Findex1f2Bean2>) {
        rl1.visibility = View.GONE
        rl2.visibility = View.GONE
        rlv_lessons2.visibility = View.GONE
        rlv_lessons3.visibility = View.GONE
        tvkcpt3.setBackgroundResource(R.mipmap.icon_qjdc3)
        tvkcpt33.setBackgroundResource(R.mipmap.icon_qjdc3)
        if (list1.size == 0) {
            emptyview1.nodata()
        } else {
            emptyview1.success()
            mAdapter1!!.setNewData(list1)
        }
        if (list2.size != 0) {
            rl1.visibility = View.VISIBLE
            rlv_lessons2.visibility = View.VISIBLE
            tvkcpt3.setBackgroundResource(R.mipmap.icon_qjdc4)
            mAdapter2!!.setNewData(list2)
        }
        if (list3.size != 0) {
            rl2.visibility = View.VISIBLE
            rlv_lessons3.visibility = View.VISIBLE
            tvkcpt33.setBackgroundResource(R.mipmap.icon_qjdc4)
            mAdapter3!!.setNewData(list3)
        }
    }

    /**
     * The three filters differ only in which raw list they read.
     */
    private fun filterData(filter: String): List<Findex1f2Bean2> {
        return rawDatas.filter {
            it.name.contains(filter)
        }
    }

    private fun filterData2(filter: String): List<Findex1f2Bean2> {
        return rawDatas2.filter {
            it.name.contains(filter)
        }
    }

    private fun filterData3(filter: String): List<Findex1f2Bean2> {
        return rawDatas3.filter {
            it.name.contains(filter)
        }
    }

    /**
     * The first load starts here; later changes come only through setData.
     */
    override fun initData() {
        super.initData()
        getdata();
    }

}
