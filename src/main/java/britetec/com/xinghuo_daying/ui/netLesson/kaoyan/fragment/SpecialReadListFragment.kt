/*
 * Shows a list of exam papers for one catalog, loaded through LessonsPresenter with levelKey and
 * exercisesType from the arguments. When type is "2" it also shows a horizontal strip of year tabs
 * and an "all" tab, and each of these reloads the list for its year. initData fetches the full
 * list first, installs the adapters and sets the title on the host SpecialReadListActivity. After
 * that, clicks on a year or on "all" go through loadYear, which records the year it last loaded.
 * Tapping a paper remembers its index, so that a "KaoyanSpecialExamOnRefresh" event reloads the
 * same year and scrolls back to that paper.
 */
package britetec.com.xinghuo_daying.ui.netLesson.kaoyan.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.oldapi.bean.ExercisesListByCatalog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BasePresenter
import britetec.com.xinghuo_daying.base.EventMsg
import britetec.com.xinghuo_daying.base.LifeV4Fragment
import britetec.com.xinghuo_daying.ui.netLesson.kaoyan.special.SpecialReadListActivity
import britetec.com.xinghuo_daying.ui.netLesson.lesson.LessonsPresenter

class SpecialReadListFragment : LifeV4Fragment<BasePresenter>() {
    companion object {
        const val TYPE = "type"
        const val LEVEL_KEY = "levelKey"
        const val EXERCISE_TYPE = "exercisesType"
        /**
         * The bundle should carry the TYPE, LEVEL_KEY and EXERCISE_TYPE keys; if a key is missing,
         * the lazy getters below fall back to "1" or "".
         */
        fun newInstance(bundle: Bundle) = SpecialReadListFragment().apply {
            arguments = bundle
        }
    }
    override fun getLayoutResId(): Int = R.layout.fragment_special_read_list
    /**
     * Holds the year last loaded, which the refresh event reuses; "" means all years, which is
     * also what initData loads.
     */
    private var year: String = ""
    /**
     * Holds the index of the paper tapped last, so the list can scroll back to it after a refresh.
     */
    private var position = 0
    /**
     * Only "2" turns on the year filter; any other value, and the default "1", hides it.
     */
    private val type by lazy {
        requireArguments().getString(TYPE, "1")
    }
    private val levelKey by lazy {
        requireArguments().getString(LEVEL_KEY, "")
    }
    private val exercisesType by lazy {
        requireArguments().getString(EXERCISE_TYPE, "")
    }
    val adapter by lazy {
        SpecialReadListAdapter { index, item ->
            position = index
            // Starts the exam screen through an implicit intent whose action string is built from
            // the app package name.
            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.KaoyanExamActivity")
            intent.putExtra("type", "special")
            intent.putExtra("key", item.paperKey)
            intent.putExtra("name", item.paperName)
            // Sends the practice key only when practiceState is "1", and an empty string
            // otherwise.
            intent.putExtra("USERPRACTISEKEY", if (item.practiceState == "1") item.userPracticeKey else "")
            startActivity(intent)
        }
    }
    val yearAdapter by lazy {
        // The adapter calls this only when a different tab is chosen; once that year's data
        // arrives, the "all" tab's selected styling is cleared.
        SpecialReadYearAdapter{ position,item->
            loadYear(item){
                adapter.setData(it.paperList)
                requireView().findViewById<TextView>(R.id.tv_all).isSelected = false
                requireView().findViewById<TextView>(R.id.tv_all).textSize = 15F
                requireView().findViewById<TextView>(R.id.tv_all_line).visibility = View.INVISIBLE
                requireView().findViewById<RecyclerView>(R.id.rv_year).scrollToPosition(position)
            }
        }
    }
    override fun getPresenter(): LessonsPresenter {
        return LessonsPresenter(this)
    }
    /**
     * Sets year only inside the presenter callback, so year keeps its old value until that
     * callback runs.
     */
    fun loadYear (year : String,cb:(ExercisesListByCatalog)->Unit){
        (presenter as LessonsPresenter).getExercisesListByCatalog(levelKey, exercisesType, year) {
            this@SpecialReadListFragment.year = year
            cb(it)
        }
    }
    override fun configView(mRootView: View?) {
        super.configView(mRootView)
        // Checks first because EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }
        requireView().findViewById<RecyclerView>(R.id.rv_list).layoutManager = LinearLayoutManager(requireContext())
        if (type == "2"){
            requireView().findViewById<ConstraintLayout>(R.id.cl_choose).visibility = View.VISIBLE
            val mLayoutManager = LinearLayoutManager(requireContext())
            mLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
            requireView().findViewById<RecyclerView>(R.id.rv_year).layoutManager = mLayoutManager
            // The "all" tab starts out selected, matching the unfiltered list that initData loads.
            requireView().findViewById<TextView>(R.id.tv_all).isSelected = true
            requireView().findViewById<TextView>(R.id.tv_all).textSize = 18F
            requireView().findViewById<TextView>(R.id.tv_all_line).visibility = View.VISIBLE
        }else{
            requireView().findViewById<ConstraintLayout>(R.id.cl_choose).visibility = View.GONE
        }
    }
    override fun handleEvent() {
        super.handleEvent()
        requireView().findViewById<ConstraintLayout>(R.id.cl_all).setOnClickListener {
            loadYear(""){
                // Setting -1 removes the highlight from every year tab, and notifyDataSetChanged
                // rebinds them all.
                yearAdapter.selectNum = -1
                yearAdapter.notifyDataSetChanged()
                adapter.setData(it.paperList)
                requireView().findViewById<TextView>(R.id.tv_all).isSelected = true
                requireView().findViewById<TextView>(R.id.tv_all).textSize = 18F
                requireView().findViewById<TextView>(R.id.tv_all_line).visibility = View.VISIBLE
            }
        }
    }

    override fun initData() {
        super.initData()
        (presenter as LessonsPresenter).getExercisesListByCatalog(levelKey, exercisesType, "") {
            if (type == "2") {
                // The year adapter is attached only for type "2", and only after the first
                // response supplies tabList.
                requireView().findViewById<RecyclerView>(R.id.rv_year).adapter = yearAdapter
                yearAdapter.setData(it.tabList)
            }
            requireView().findViewById<RecyclerView>(R.id.rv_list).adapter = adapter
            adapter.setData(it.paperList)
            (requireActivity() as SpecialReadListActivity).setTitle(it.title)
        }
    }
    /**
     * POSTING delivers the event on the thread that posted it.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg) {
        if (msg.action == "KaoyanSpecialExamOnRefresh"){
            // Reloads the year that was last shown, not always all years, then scrolls back to the
            // paper tapped before.
            loadYear(year){
                adapter.setData(it.paperList)
                requireView().findViewById<RecyclerView>(R.id.rv_list).scrollToPosition(position)
            }
        }
    }
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
