/*
 * Shows a list of practice papers for one level and exercise type, loaded through LessonsPresenter
 * by year, where an empty year string requests all years. When type is "2", a horizontal row of
 * year tabs and an "all" tab filter the list. Each load goes through loadYear, which records the
 * year only after a successful response. Tapping a paper opens the exam screen and remembers the
 * row. A "KaoyanSpecialExamOnRefresh" EventBus message reloads the same year and scrolls back to
 * that row.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.EventMsg
import com.example.libxhnet.oldapi.bean.ExercisesListByCatalog
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.LessonsPresenter
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.special.SpecialReadListActivity

/**
 * 专项练列表
 */
class SpecialReadListFragment : LifeV4Fragment<BasePresenter>() {
    /**
     * These are the argument keys read by the lazy fields below. newInstance attaches the given
     * bundle unchanged.
     */
    companion object {
        const val TYPE = "type"
        const val LEVEL_KEY = "levelKey"
        const val EXERCISE_TYPE = "exercisesType"
        fun newInstance(bundle: Bundle): SpecialReadListFragment {
            return SpecialReadListFragment().apply { arguments = bundle }
        }
    }

    /**
     * Defaults to "1" when the key is absent. Only the value "2" shows the year chooser and fills
     * its tabs.
     */
    private val type by lazy { requireArguments().getString(TYPE, "1") }
    private val levelKey by lazy { requireArguments().getString(LEVEL_KEY, "") }
    private val exercisesType by lazy { requireArguments().getString(EXERCISE_TYPE, "") }
    private val adapter by lazy {
        // The tapped index is kept so the refresh handler can scroll back to it. The exam screen
        // is opened by an implicit action built from the package name, so an activity must declare
        // that action.
        SpecialReadListAdapter { position, item ->
            this.position = position
            startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.KaoyanExamActivity").apply {
                putExtra("type", "special")
                putExtra("key", item.paperKey)
                putExtra("name", item.paperName)
                // A resume key is passed only when practiceState is "1". Any other state passes an
                // empty string.
                putExtra("USERPRACTISEKEY", if (item.practiceState == "1") item.userPracticeKey else "")
            })
        }
    }
    /**
     * Holds the last year whose load succeeded, with "" meaning all years. The refresh handler
     * reloads this year.
     */
    private var year = ""
    private var position = 0
    override fun getPresenter(): LessonsPresenter = LessonsPresenter(this)
    override fun getLayoutResId(): Int = R.layout.fragment_special_read_list

    private fun loadYear(year: String, onLoaded: (ExercisesListByCatalog) -> Unit) {
        // The year field changes only inside the success callback, so a request that never calls
        // back leaves the previous year in place.
        getPresenter().getExercisesListByCatalog(levelKey, exercisesType, year) {
            this.year = year
            onLoaded.invoke(it)
        }
    }

    override fun configView(view: View?) {
        super.configView(view)
        // EventBus throws if the same subscriber registers twice, so registration is skipped when
        // already done.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        requireView().findViewById<RecyclerView>(R.id.rv_list).layoutManager = LinearLayoutManager(requireContext())
        // type "2" shows the year chooser
        if (type == "2") {
            requireView().findViewById<ConstraintLayout>(R.id.cl_choose).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.rv_year).layoutManager = LinearLayoutManager(requireContext()).apply { orientation = LinearLayoutManager.HORIZONTAL }
            requireView().findViewById<TextView>(R.id.tv_all).isSelected = true
            requireView().findViewById<TextView>(R.id.tv_all).textSize = 18f
            requireView().findViewById<TextView>(R.id.tv_all_line).visibility = View.VISIBLE
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.cl_choose).visibility = View.GONE
        }
    }

    override fun handleEvent() {
        super.handleEvent()
        // The "all" tab reloads every year, sets selectNum to -1 so no year tab is highlighted,
        // and restores the 18f selected style that configView sets.
        requireView().findViewById<ConstraintLayout>(R.id.cl_all).setOnClickListener { view ->
            loadYear("") {
                yearAdapter.selectNum = -1
                yearAdapter.notifyDataSetChanged()
                adapter.setData(it.paperList)
                requireView().findViewById<TextView>(R.id.tv_all).isSelected = true
                requireView().findViewById<TextView>(R.id.tv_all).textSize = 18f
                requireView().findViewById<TextView>(R.id.tv_all_line).visibility = View.VISIBLE
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    /**
     * 加载年份
     */
    private val yearAdapter by lazy {
        SpecialReadYearAdapter { i, year ->
            loadYear(year) {
                adapter.setData(it.paperList)
                requireView().findViewById<TextView>(R.id.tv_all).isSelected = false
                requireView().findViewById<TextView>(R.id.tv_all).textSize = 15f
                requireView().findViewById<TextView>(R.id.tv_all_line).visibility = View.INVISIBLE
                requireView().findViewById<RecyclerView>(R.id.rv_year).scrollToPosition(i)
            }
        }
    }

    override fun initData() {
        super.initData()
        // Both adapters are attached only after this first all-years response, so the lists stay
        // empty until it arrives. The title cast requires the host to be SpecialReadListActivity;
        // any other host throws ClassCastException.
        getPresenter().getExercisesListByCatalog(levelKey, exercisesType, "") {
            if (type == "2") {
                requireView().findViewById<RecyclerView>(R.id.rv_year).adapter = yearAdapter
                yearAdapter.setData(it.tabList)
            }
            requireView().findViewById<RecyclerView>(R.id.rv_list).adapter = adapter
            adapter.setData(it.paperList)
            (requireActivity() as SpecialReadListActivity).setTitle(it.title)
        }
    }

    /**
     * POSTING runs the handler on the poster's thread. The view is reached with a safe call
     * because registration lasts until onDestroy, which can come after the view is gone.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg) {//更新试卷
        if (msg.action == "KaoyanSpecialExamOnRefresh") {
            loadYear(year) {
                adapter.setData(it.paperList)
                view?.findViewById<RecyclerView>(R.id.rv_list)?.scrollToPosition(position)
            }
        }
    }

    override fun onDestroy() {
        // This pairs with the registration in configView.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
