/*
 * Shows the two-step assessment for a net lesson and sends taps to the matching exam or report
 * screen. The course key comes from the fragment arguments. initData asks LessonsPresenter for the
 * level evaluations, stores the returned levelKey and list, and paints the locked, finished or
 * not-started state for entries 0 and 1. The click handlers read that same stored list, so a tap
 * before the first callback does nothing. An EventBus subscription reloads the data when an event
 * tagged with this levelKey arrives; registration happens in configView and is undone in
 * onDestroy.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.lesson.detail

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.EventMsg
import com.example.libxhnet.oldapi.bean.LevelEval
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.LessonsPresenter

import kotlinx.android.synthetic.main.fragment_preschool_assessment.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import britetec.com.xinghuo_daying2.R

class PreschoolAssessmentFragment : LifeV4Fragment<BasePresenter>() {
    /**
     * Holds the evaluations from the last load: index 0 feeds the vocabulary row and index 1 the
     * grammar row. The whole list is replaced on each reload.
     */
    private var list = ArrayList<LevelEval>()
    /**
     * Read once, on first use, from the arguments set by newInstance; falls back to an empty
     * string when no arguments were given.
     */
    private val key by lazy { arguments?.getString(KEY) ?: "" }
    /**
     * Empty until the first load returns, so until then update only matches the bare
     * "KaoyanExamOnRefresh" action.
     */
    private var levelKey = ""
    override fun getPresenter(): LessonsPresenter {
        return LessonsPresenter(this)
    }


    override fun getLayoutResId(): Int {
        return R.layout.fragment_preschool_assessment
    }

    override fun configView(view: View) {
        super.configView(view)
        // The isRegistered check stops a repeated configView call from registering twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun handleEvent() {
        super.handleEvent()
        // The size guard ignores taps made before data arrives or when the reply held no entries.
        // A finished evaluation opens the report screen and any other opens the exam screen; both
        // activities are resolved by an action string built from the app's package name.
        ll_cihui.setOnClickListener {
            if (list.size > 0) {
                if (list[0].isLocked == "1") {
                    mToast("词汇测评尚未解锁")
                    // 测评未解锁
                } else {
                    if (list[0].isFinish == "1") {
                        // 测评已完成
                        val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.KaoyanEvaluationActivity")
                        intent.putExtra("dataLevel", list[0])
                        intent.putExtra("USERPRACTISEKEY", list[0].userPracticeKey)
                        intent.putExtra("courseKey", key)
                        intent.putExtra("catalogKey", levelKey)
                        startActivity(intent)
                    } else {
                        // 未进行测评
                        val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.KaoyanExamActivity")
                        intent.putExtra("dataLevel", list[0])
                        intent.putExtra("key", list[0].paperKey)
                        intent.putExtra("name", list[0].name)
                        intent.putExtra("cat_key", list[0].evalKey)
                        intent.putExtra("levelKey", levelKey)
                        intent.putExtra("net_course_key", key)
                        intent.putExtra("USERPRACTISEKEY", list[0].userPracticeKey)
                        startActivity(intent)
                    }
                }
            }
        }
        // Mirrors the vocabulary handler for entry 1, so it needs at least two entries, the same
        // bound initData uses before painting.
        ll_yufa.setOnClickListener {
            if (list.size > 1) {
                if (list[1].isLocked == "1") {
                    mToast("语法测评尚未解锁")
                    // 测评未解锁
                } else {
                    if (list[1].isFinish == "1") {
                        // 测评已完成
                        val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.KaoyanEvaluationActivity")
                        intent.putExtra("dataLevel", list[1])
                        intent.putExtra("USERPRACTISEKEY", list[1].userPracticeKey)
                        intent.putExtra("courseKey", key)
                        intent.putExtra("catalogKey", levelKey)
                        startActivity(intent)
                    } else {
                        // 未进行测评
                        val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.KaoyanExamActivity")
                        intent.putExtra("dataLevel", list[1])
                        intent.putExtra("key", list[1].paperKey)
                        intent.putExtra("name", list[1].name)
                        intent.putExtra("cat_key", list[1].evalKey)
                        intent.putExtra("levelKey", levelKey)
                        intent.putExtra("net_course_key", key)
                        intent.putExtra("USERPRACTISEKEY", list[1].userPracticeKey)
                        startActivity(intent)

                    }
                }
            }
        }
    }

    override fun initData() {
        super.initData()
        // The callback both replaces the state the click handlers read and repaints both rows.
        presenter.getLevelEval(key, "") { evalList ->
            levelKey = evalList.levelKey
            list = evalList.evalList
            // With fewer than two entries nothing is painted or flagged, so the rows keep whatever
            // the layout or an earlier load left. For example, a reply with exactly one entry
            // leaves the vocabulary row unpainted, yet its click handler still acts on that entry.
            if (list.size > 1) {
                // The flag is set on the list's own object, so it travels inside the dataLevel
                // extra that the click handlers pass later.
                list[0].flag = "1"
                if (list[0].isLocked == "1") {
                    iv_1.setImageResource(R.drawable.ic_cg_level_lock)
                    tv_cihui.visibility = View.GONE
                    iv_right_1.visibility = View.GONE
                } else {
                    tv_cihui.visibility = View.VISIBLE
                    iv_right_1.visibility = View.VISIBLE
                    if (list[0].isFinish == "1") {
                        iv_1.setImageResource(R.drawable.ic_cg_level_pass)
                        tv_cihui.text = "查看测评报告"
                        tv_cihui.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_15d25f))
                    } else {
                        iv_1.setImageResource(R.drawable.ic_cg_level_no_start)
                        tv_cihui.text = "进行测评"
                        tv_cihui.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_ffc800))
                    }
                }
                list[1].flag = "2"
                if (list[1].isLocked == "1") {
                    iv_2.setImageResource(R.drawable.ic_cg_level_lock)
                    tv_yufa.visibility = View.GONE
                    iv_right_2.visibility = View.GONE
                    // The connector colour depends only on whether the grammar step is locked, not
                    // on whether it is finished.
                    line.setBackgroundColor(Color.parseColor("#FFEDEFF0"))
                } else {
                    line.setBackgroundColor(Color.parseColor("#FF15D25F"))
                    tv_yufa.visibility = View.VISIBLE
                    iv_right_2.visibility = View.VISIBLE
                    if (list[1].isFinish == "1") {
                        iv_2.setImageResource(R.drawable.ic_cg_level_pass)
                        tv_yufa.text = "查看测评报告"
                        tv_yufa.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_15d25f))
                    } else {
                        iv_2.setImageResource(R.drawable.ic_cg_level_no_start)
                        tv_yufa.text = "进行测评"
                        tv_yufa.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_ffc800))
                    }
                }
            }
        }
    }

    /**
     * POSTING runs this on the thread that posted the event. A match reruns initData in full,
     * including super.initData().
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg) {
        if (msg.action == "KaoyanExamOnRefresh$levelKey") {
            initData()
        }
    }

    override fun onDestroy() {
        // Pairs with the registration in configView so the bus stops holding and calling this
        // fragment once it is destroyed.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    companion object {
        private const val KEY = "key"
        @JvmStatic
        fun newInstance(key: String): PreschoolAssessmentFragment {
            val fragment = PreschoolAssessmentFragment()
            val args = Bundle()
            // Stored with putSerializable under the same "key" name that the lazy key property
            // reads back with getString.
            args.putSerializable("key", key)
            fragment.arguments = args
            return fragment
        }
    }
}
