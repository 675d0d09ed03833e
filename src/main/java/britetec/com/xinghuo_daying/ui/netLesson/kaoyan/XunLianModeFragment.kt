/*
 * Shows the training levels of one course catalog as a vertical list and opens the matching exam,
 * review or recommendation screen when an item is tapped. configView registers the fragment on the
 * default EventBus and sets up rv_level. initData asks the presenter for the level evaluations,
 * groups them and hands the groups to the adapter. A matching refresh event reruns initData. The
 * fragment is unregistered in onDestroy. The adapter's callback turns a tapped item into an Intent
 * using the two argument keys and the flag set during grouping.
 */
package britetec.com.xinghuo_daying.ui.netLesson.kaoyan

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.oldapi.bean.EvalList
import kotlinx.android.synthetic.main.fragment_xunlian.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.support.v4.startActivity
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BasePresenter
import britetec.com.xinghuo_daying.base.EventMsg
import britetec.com.xinghuo_daying.base.LifeV4Fragment
import britetec.com.xinghuo_daying.ui.netLesson.lesson.LessonsPresenter

class XunLianModeFragment : LifeV4Fragment<BasePresenter>() {

    companion object {

        private const val COURSE_KEY = "courseKey"

        private const val CATALOG_KEY = "catalogKey"

        /**
         * Both keys go into the arguments Bundle, so they can be read back through the lazy
         * properties below.
         */
        @JvmStatic
        fun newInstance(courseKey: String, catalogKey: String): XunLianModeFragment {
            val xunLianModeFragment = XunLianModeFragment()
            val bundle = Bundle()
            bundle.putString(COURSE_KEY, courseKey)
            bundle.putString(CATALOG_KEY, catalogKey)
            xunLianModeFragment.arguments = bundle
            return xunLianModeFragment
        }
    }

    /**
     * The cast runs on first access and throws if the fragment is hosted by any other activity;
     * only the recommendation click reads it.
     */
    val parent by lazy { activity as MineLessonKYActivity }

    /**
     * Falls back to an empty string when the argument is missing, so the presenter call and the
     * event match still get a non-null key.
     */
    val courseKey by lazy { arguments?.getString(COURSE_KEY) ?: "" }

    val catalogKey by lazy { arguments?.getString(CATALOG_KEY) ?: "" }

    override fun getLayoutResId() = R.layout.fragment_xunlian

    override fun getPresenter(): LessonsPresenter {
        return LessonsPresenter(this@XunLianModeFragment)
    }

    override fun configView(view: View) {
        super.configView(view)

        // The check keeps a second configView on the same instance from registering twice, which
        // EventBus would reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        // Nested scrolling is turned off so the list scrolls with its parent container instead of
        // on its own.
        rv_level.layoutManager = linearLayoutManager
        rv_level.setHasFixedSize(true)
        rv_level.isNestedScrollingEnabled = false
    }

    override fun handleEvent() {
        super.handleEvent()
    }

    override fun initData() {
        super.initData()

        // The adapter is set inside the callback, so rv_level has no adapter until the first
        // response arrives.
        presenter.getLevelEval(courseKey, catalogKey) {
            val evalList = it.evalList
            val list = mutableListOf<EvalList>()

            // the first two items share a group, the third gets its own
            if (evalList.size > 2) {
                // With more than two items, only indices 0 to 2 are grouped; for 5 items the
                // result is [[0,1],[2]] and items 3 and 4 are not shown.
                var evalLists = EvalList()
                // The flags "1", "2" and "3" record the position in the level sequence; the click
                // handler later reads "3" to choose the exam path.
                evalList[0].flag = "1"
                evalLists.evalList.add(evalList[0])
                evalList[1].flag = "2"
                evalLists.evalList.add(evalList[1])
                list.add(evalLists)

                evalLists = EvalList()
                evalList[2].flag = "3"
                evalLists.evalList.add(evalList[2])
                list.add(evalLists)
            } else if (evalList.size > 1) {
                var evalLists = EvalList()
                evalList[0].flag = "1"
                evalList[1].flag = "2"
                evalLists.evalList.add(evalList[0])
                evalLists.evalList.add(evalList[1])
                list.add(evalLists)
            } else if (evalList.size == 1) {
                var evalLists = EvalList()
                evalList[0].flag = "1"
                evalLists.evalList.add(evalList[0])
                list.add(evalLists)
            }

            adapter.setData(list)
            rv_level.adapter = adapter
        }
    }

    /**
     * POSTING delivers on the sender's thread, so initData runs on whatever thread posted the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg) {
        // Only refresh events for this catalog match, because the action string ends with
        // catalogKey.
        if (msg.action == "KaoyanExamOnRefresh" + catalogKey) {
            initData()
        }
    }

    override fun onDestroy() {
        // Unregistering before super.onDestroy keeps the bus from delivering events to a destroyed
        // fragment.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    private val adapter by lazy {
        XunLianAdapter { i, data ->
            when (i) {
                1 -> {
                    //进入点评
                    if (data.isFinish() == "1") {
                        var intent = Intent(AppUtils.getAppPackageName() + ".hs.act.KaoyanEvaluationActivity")
                        intent.putExtra("dataLevel", data)
                        intent.putExtra("USERPRACTISEKEY", data.userPracticeKey)
                        intent.putExtra("courseKey", courseKey)
                        intent.putExtra("catalogKey", catalogKey)
                        startActivity(intent)
                    } else if (data.flag == "3") {
                        //第三个去考试
                        var intent = Intent(AppUtils.getAppPackageName() + ".hs.act.KaoyanExamActivity")
                        intent.putExtra("dataLevel", data)
                        intent.putExtra("key", data.paperKey)
                        intent.putExtra("name", data.name)
                        intent.putExtra("cat_key", data.evalKey)
                        intent.putExtra("net_course_key ", courseKey)
                        intent.putExtra("levelKey", catalogKey)
                        intent.putExtra("source", "16")
                        intent.putExtra("USERPRACTISEKEY", data.userPracticeKey)
                        startActivity(intent)
                    } else {
                        var intent = Intent(AppUtils.getAppPackageName() + ".hs.act.KaoyanExamActivity")
                        intent.putExtra("dataLevel", data)
                        intent.putExtra("key", data.paperKey)
                        intent.putExtra("name", data.name)
                        intent.putExtra("cat_key", data.evalKey)
                        intent.putExtra("levelKey", catalogKey)
                        intent.putExtra("net_course_key ", courseKey)
                        intent.putExtra("USERPRACTISEKEY", data.userPracticeKey)
                        startActivity(intent)
                    }
                }
                2 -> {
                    // The recommendation screen gets "flag" "1" only for the third level and an
                    // empty string otherwise.
                    startActivity<RecommendSectionActivity>(
                        RecommendSectionActivity.KEY to parent.key,
                        RecommendSectionActivity.CATALOG_KEY to catalogKey,
                        RecommendSectionActivity.CONTENT_KEY to data.contentKey,
                        "flag" to (if (data.flag == "3") "1" else ""),
                        RecommendSectionActivity.SCORE to data.score,
                        RecommendSectionActivity.TYPE to data.type,
                        RecommendSectionActivity.LESSON_DETAIL to parent.lessonDetail
                    )
                }
            }
        }
    }
}
