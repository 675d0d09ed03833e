/*
 * Shows a list of lessons fetched through HomePresenter for the key and grade key passed in its
 * arguments, and opens an audio screen when an item's child view is clicked. configView registers
 * with EventBus and attaches LessonListAdapter3, and handleEvent then wires clicks on that
 * adapter, so configView must run first. A click remembers the item's id in id11 and saves it to
 * MMKV before the screen starts. A matching EventMsg2 for that id reloads the list.
 */
package britetec.com.xinghuo_daying2.ui.main.list

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.AppUtils
import com.example.libxhbase.OnProgress
import com.example.libxhnet.EventMsg2
import com.example.libxhnet.newapi.ibean.Findex1f2Bean2
import com.example.libxhnet.oldapi.bean.BookRes
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.libbase.emptyview.EmptyViewNewNew
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.home.HomePresenter
import britetec.com.xinghuo_daying2.ui.main.LessonListActivity
import britetec.com.xinghuo_daying2.ui.study2.adapter.GradeSAdapter1

class LessonListFragment3 : LifeV4Fragment<HomePresenter>() {
    private var mAdapter1: LessonListAdapter3? = null
    /**
     * A missing argument gives an empty string instead of failing; the value is read on first use,
     * in getdata.
     */
    private val key: String by lazy {
        arguments?.getString(KEY) ?: ""
    }
    private val gradeKey: String by lazy {
        arguments?.getString(GRADE_KEY) ?: ""
    }
    /**
     * dataType "1" opens LessonListActivity with key and title; any other value starts an activity
     * by an action name built from the package name.
     */
    val adapter: GradeSAdapter1 by lazy {
        GradeSAdapter1 { data, position ->
            if ("1" == data.dataType) {
                startActivity(Intent(this.requireContext(), LessonListActivity::class.java).apply {
                    putExtra("key", data.key)
                    putExtra("title", data.title)
                })
            } else {

                startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.LessonDetailActivity").apply {
                    putExtra("key", data.key)
                })
            }
        }
    }

    override fun getPresenter(): HomePresenter {
        return HomePresenter((this as OnProgress))
    }


    override fun getLayoutResId(): Int {
        return R.layout.fragment_lesson_list
    }

    override fun configView(view: View?) {
        super.configView(view)
        // The check prevents registering twice, which EventBus rejects with an exception, if
        // configView runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        mAdapter1 = LessonListAdapter3()

        requireView().findViewById<RecyclerView>(R.id.rlv_lessons).isNestedScrollingEnabled = false
        requireView().findViewById<RecyclerView>(R.id.rlv_lessons).layoutManager = LinearLayoutManager(this.requireContext())
        requireView().findViewById<RecyclerView>(R.id.rlv_lessons).adapter = mAdapter1


    }

    override fun handleEvent() {
        super.handleEvent()
        // The !! relies on configView having created mAdapter1 before this runs.
        mAdapter1!!.setOnItemChildClickListener { adapter, _, position ->
            isLogin {


                val dataBean: Findex1f2Bean2 = adapter.data[position] as Findex1f2Bean2
                val arr = ArrayList<BookRes>()
                val bookRes = BookRes()

                bookRes.name = dataBean.name
                bookRes.id = dataBean.id
                // Kept so update reloads only for events about the last clicked item.
                id11 = dataBean.id
                arr.add(bookRes)

                val gson = Gson()
                // The JSON is an array holding exactly one BookRes with the item's name and id.
                val str = gson.toJson(arr)

                MmkvUtils.getInstance().set_common("BookRes", str)
                MmkvUtils.getInstance().get_common("BookRes", "")
                val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.AudioActivity")
                MmkvUtils.getInstance().set_xiancheng("练听力进阶1", true)
                requireActivity().startActivity(intent)

            }
        }
    }

    var id11 = ""
    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in configView so the bus does not keep delivering to a
        // destroyed fragment.
        EventBus.getDefault().unregister(this)
    }

    /**
     * POSTING delivers on whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg2?) {
        if (msg != null && msg.action == "LessonRecListActivity3") {
            // For example, content1 "42" triggers a reload only if the last clicked item's id was
            // "42".
            if (msg.content1 == id11) {
                getdata()
            }
        }

    }

    fun getdata() {
        // getPresenter builds a new HomePresenter on every call, so each load uses a fresh
        // presenter.
        getPresenter().getHomeNets2(key, gradeKey, onNext = {
            if (it.list.size == 0) {
                requireView().findViewById<EmptyViewNewNew>(R.id.emptyview1).nodata()
            } else {
                requireView().findViewById<EmptyViewNewNew>(R.id.emptyview1).success()
                mAdapter1!!.setNewData(it.list)
            }
        })
    }

    override fun initData() {
        super.initData()
        getdata()
    }

    companion object {
        const val KEY = "key"
        const val GRADE_KEY = "grade_key"
        @JvmStatic
        fun newInstance(key: String, gradeKey: String): LessonListFragment3 {
            return LessonListFragment3().apply {
                arguments = Bundle().apply {
                    putString(KEY, key)
                    putString(GRADE_KEY, gradeKey)
                }
            }
        }
    }
}
