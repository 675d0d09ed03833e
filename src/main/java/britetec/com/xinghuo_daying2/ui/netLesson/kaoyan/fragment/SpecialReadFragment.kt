/*
 * Loads a catalog of exercise levels for one videoKey and exercisesType through LessonsPresenter
 * and lists them in a RecyclerView, with the returned title in the header. Clicks on an item reach
 * a callback with an action code and the level's bean, which decides whether to start an exam,
 * open a report or open a sub-list. configView sets the layout manager and registers with EventBus
 * before initData attaches the adapter and requests data. A "KaoyanSpecialExamOnRefresh" event
 * runs initData again, and the subscription is removed in onDestroy.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.EventMsg
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.basex.LifeV4FullFragment
import com.pelvivel.appcommon.jiekou.LessonsPresenter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity

import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.exercise.report.ReportActivity

class SpecialReadFragment : LifeV4FullFragment<BasePresenter>() {
    internal val exercisesType: String by lazy { requireArguments().getString(EXERCISE_TYPE, "") }
    private val videoKey: String by lazy { requireArguments().getString(VIDEO_KEY, "") }
    private val adapter by lazy {
        // The action code from the adapter picks the route: 1 acts on the level's practice state,
        // and 2 and 3 both open the list screen, with "type" set to "1" or "2".
        SpecialReadLevelAdapter(exercisesType) { type, bean ->
            when (type) {
                1 -> {
                    // "0" starts the exam with an empty practice key, "1" starts it with the saved
                    // userPracticeKey, and "2" loads the report; any other state does nothing.
                    when (bean.practiceState) {
                        "0" -> {
                            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.KaoyanExamActivity")
                            intent.putExtra("type", "special")
                            intent.putExtra("key", bean.paperKey)
                            intent.putExtra("name", bean.levelName)
                            intent.putExtra("USERPRACTISEKEY", "")
                            startActivity(intent)
                        }
                        "1" -> {
                            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.KaoyanExamActivity")
                            intent.putExtra("type", "special")
                            intent.putExtra("key", bean.paperKey)
                            intent.putExtra("name", bean.levelName)
                            intent.putExtra("USERPRACTISEKEY", bean.userPracticeKey)
                            startActivity(intent)
                        }
                        "2" -> {
                            // The report is requested with both the paper key and the user's
                            // practice key, and the screen opens only once the presenter hands
                            // back its result.
                            getPresenter().getReport(bean.paperKey, bean.userPracticeKey) {
                                // Anko's startActivity turns each pair into an Intent extra, so
                                // the report data travels under "data" with the other fields fixed
                                // or taken from the bean.
                                requireActivity().startActivity<ReportActivity>("data" to it, "time" to "", "key" to bean.paperKey, "cat_key" to "", "name" to bean.levelName, "TYPE" to "special", "evalState" to "1")
                            }
                        }
                    }
                }
                2 -> {
                    val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.SpecialReadListActivity")
                    intent.putExtra("type", "1")
                    intent.putExtra("exercisesType", exercisesType)
                    intent.putExtra("levelKey", bean.levelKey)
                    startActivity(intent)
                }
                3 -> {
                    val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.SpecialReadListActivity")
                    intent.putExtra("type", "2")
                    intent.putExtra("exercisesType", exercisesType)
                    intent.putExtra("levelKey", bean.levelKey)
                    startActivity(intent)
                }
            }
        }
    }

    override fun getPresenter(): LessonsPresenter = LessonsPresenter(this)

    override fun getLayoutResId() = R.layout.fragment_special_read

    override fun configView(view: View?) {
        super.configView(view)
        requireView().findViewById<RecyclerView>(R.id.rv_list).layoutManager = LinearLayoutManager(requireContext())
        // EventBus throws when the same subscriber registers twice, so the isRegistered check lets
        // configView run again without error.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun handleEvent() {
        super.handleEvent()
        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { requireActivity().onBackPressed() }
    }

    override fun initData() {
        super.initData()
        // The adapter is lazy, so a refresh reattaches the same instance and setData swaps in the
        // new level list.
        requireView().findViewById<RecyclerView>(R.id.rv_list).adapter = adapter
        // The callback both fills the list and sets the header title from one catalog result.
        getPresenter().getExercisesCatalogList(videoKey, exercisesType) {
            adapter.setData(it.levelList)
            requireView().findViewById<TextView>(R.id.tv_title).text = it.title
        }
    }

    /**
     * POSTING runs the handler at once on whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg) {
        // Other actions are ignored; this one reloads the whole catalog.
        if (msg.action == "KaoyanSpecialExamOnRefresh")
            initData()
    }

    companion object {
        const val EXERCISE_TYPE = "exercisesType"
        const val VIDEO_KEY = "videoKey"

        fun newInstance(bundle: Bundle): SpecialReadFragment {
            return SpecialReadFragment().apply { arguments = bundle }
        }
    }

    /**
     * Unregistering here pairs with the registration in configView, so a destroyed fragment stops
     * receiving events.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
