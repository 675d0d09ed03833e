/*
 * Shows a two-step placement assessment: the first loaded evaluation drives the ll_cihui row and
 * the second drives the ll_yufa row. initData asks LessonsPresenter for the level evaluations and
 * stores them in list and levelKey. It then styles each row as locked, finished or not started.
 * Click handlers read that same stored list to pick which activity to open. After an exam, an
 * EventBus message whose action matches the current levelKey makes initData run again, so both
 * rows are restyled.
 */
package britetec.com.xinghuo_daying.ui.netLesson.lesson.detail

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.oldapi.bean.LevelEval
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.textColor
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BasePresenter
import britetec.com.xinghuo_daying.base.EventMsg
import britetec.com.xinghuo_daying.base.LifeV4Fragment
import britetec.com.xinghuo_daying.ui.netLesson.lesson.LessonsPresenter

class PreschoolAssessmentFragment : LifeV4Fragment<BasePresenter>() {
    /**
     * Replaced, not merged, on every load. Index 0 belongs to the first row and index 1 to the
     * second.
     */
    private var list: ArrayList<LevelEval> = arrayListOf()
    /**
     * Set from the load result. It is sent with both launch intents and is also part of the
     * refresh action that update() matches.
     */
    private var levelKey = ""
    /**
     * Lazy, so it reads the arguments written by newInstance. A missing argument gives "" instead
     * of null.
     */
    private val key by lazy { arguments?.getString(KEY) ?: "" }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_preschool_assessment
    }

    override fun getPresenter(): LessonsPresenter {
        return LessonsPresenter(this)
    }


    companion object {

        private const val KEY = "key"

        /**
         * Use this factory rather than the constructor, because the course key reaches the
         * fragment only through the arguments bundle.
         */
        @JvmStatic
        fun newInstance(key: String): PreschoolAssessmentFragment {
            val f = PreschoolAssessmentFragment()
            val bundle = Bundle()
            bundle.putSerializable(KEY, key)
            f.arguments = bundle
            return f
        }

    }

    override fun configView(v: View?) {
        super.configView(v)
        // The check stops a second registration if configView runs again, since EventBus rejects
        // registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun handleEvent() {
        super.handleEvent()
        // An empty list makes the tap do nothing. A locked item shows a toast. A finished item
        // opens the evaluation (report) activity. Any other item opens the exam activity.
        requireView().findViewById<RelativeLayout>(R.id.ll_cihui).setOnClickListener {
            if (list.size > 0) {
                if (list[0].isLocked == "1") {
                    mToast("词汇测评尚未解锁")
                } else {
                    if (list[0].isFinish == "1") {
                        // The activity is chosen by an implicit action string built from the
                        // runtime package name, so the target must declare this action.
                        val intent = Intent("${AppUtils.getAppPackageName()}.hs.act.KaoyanEvaluationActivity")
                        // The item itself goes along as an extra, including the flag value that
                        // initData set on it.
                        intent.putExtra("dataLevel", list[0])
                        intent.putExtra("USERPRACTISEKEY", list[0].userPracticeKey)
                        intent.putExtra("courseKey",key )
                        intent.putExtra("catalogKey",levelKey )
                        startActivity(intent)

                    } else {
                        val intent = Intent("${AppUtils.getAppPackageName()}.hs.act.KaoyanExamActivity")
                        intent.putExtra("dataLevel", list[0])
                        intent.putExtra("key", list[0].paperKey)
                        intent.putExtra("name", list[0].name)
                        intent.putExtra("cat_key", list[0].evalKey)
                        intent.putExtra("levelKey", levelKey)
                        intent.putExtra("net_course_key ", key)
                        intent.putExtra("USERPRACTISEKEY", list[0].userPracticeKey)
                        startActivity(intent)
                    }

                }
            }

        }

        requireView().findViewById<RelativeLayout>(R.id.ll_yufa).setOnClickListener {
            // This needs at least two items. With only one, this row ignores taps while the first
            // row still works.
            if (list.size > 1) {
                if (list[1].isLocked == "1") {
                    mToast("语法测评尚未解锁")
                } else {
                    if (list[1].isFinish == "1") {
                        val intent = Intent("${AppUtils.getAppPackageName()}.hs.act.KaoyanEvaluationActivity")
                        intent.putExtra("dataLevel", list[1])
                        intent.putExtra("USERPRACTISEKEY", list[1].userPracticeKey)
                        intent.putExtra("courseKey",key )
                        intent.putExtra("catalogKey",levelKey )

                        startActivity(intent)
                    } else {
                        val intent = Intent("${AppUtils.getAppPackageName()}.hs.act.KaoyanExamActivity")
                        intent.putExtra("dataLevel", list[1])
                        intent.putExtra("key", list[1].paperKey)
                        intent.putExtra("name", list[1].name)
                        intent.putExtra("cat_key", list[1].evalKey)
                        intent.putExtra("levelKey", levelKey)
                        intent.putExtra("net_course_key ", key)
                        intent.putExtra("USERPRACTISEKEY", list[1].userPracticeKey)
                        startActivity(intent)
                    }

                }

            }
        }

    }

    override fun initData() {
        super.initData()
        // The list and levelKey are stored before the size check. So a result with a single item
        // is still clickable, but no row is restyled.
        presenter.getLevelEval(key, "") {
            levelKey = it.levelKey
            list = it.evalList

            // Both rows are styled only when there are two or more items; items after the second
            // are ignored. For example, an empty result or a one-item result leaves the layout's
            // default look.
            if (it.evalList.size>1){
                    // The flags are written into the same objects now held by list, so the click
                    // handlers pass the flagged items.
                    it.evalList[0].flag = "1"
                    // A locked item shows the lock icon and hides its label and arrow, so there is
                    // nothing to read or follow.
                    if (it.evalList[0].isLocked=="1"){
                        requireView().findViewById<ImageView>(R.id.iv_1).imageResource=R.drawable.ic_cg_level_lock
                        requireView().findViewById<TextView>(R.id.tv_cihui).visibility=View.GONE
                        requireView().findViewById<ImageView>(R.id.iv_right_1).visibility=View.GONE
                    }else{
                        requireView().findViewById<TextView>(R.id.tv_cihui).visibility=View.VISIBLE
                        requireView().findViewById<ImageView>(R.id.iv_right_1).visibility=View.VISIBLE
                        // An unlocked item shows its label either way. Only the icon, the label
                        // text and its color depend on isFinish.
                        if (it.evalList[0].isFinish=="1"){
                            requireView().findViewById<ImageView>(R.id.iv_1).imageResource=R.drawable.ic_cg_level_pass
                            requireView().findViewById<TextView>(R.id.tv_cihui).text="查看测评报告"
                            requireView().findViewById<TextView>(R.id.tv_cihui).textColor = ContextCompat.getColor(requireContext(), R.color.color_15d25f)
                        }else{
                            requireView().findViewById<ImageView>(R.id.iv_1).imageResource=R.drawable.ic_cg_level_no_start
                            requireView().findViewById<TextView>(R.id.tv_cihui).text="进行测评"
                            requireView().findViewById<TextView>(R.id.tv_cihui).textColor = ContextCompat.getColor(requireContext(), R.color.color_ffc800)
                        }
                    }

                    it.evalList[1].flag = "2"

                    if (it.evalList[1].isLocked=="1"){
                        requireView().findViewById<ImageView>(R.id.iv_2).imageResource=R.drawable.ic_cg_level_lock
                        requireView().findViewById<TextView>(R.id.tv_yufa).visibility=View.GONE
                        requireView().findViewById<ImageView>(R.id.iv_right_2).visibility=View.GONE
                        // A locked second item gives the connecting line its inactive color. An
                        // unlocked one gives it the active color below.
                        requireView().findViewById<View>(R.id.line).backgroundColor=Color.parseColor("#FFEDEFF0")
                    }else{
                        requireView().findViewById<View>(R.id.line).backgroundColor=Color.parseColor("#FF15D25F")
                        requireView().findViewById<TextView>(R.id.tv_yufa).visibility=View.VISIBLE
                        requireView().findViewById<ImageView>(R.id.iv_right_2).visibility=View.VISIBLE
                        if (it.evalList[1].isFinish=="1"){
                            requireView().findViewById<ImageView>(R.id.iv_2).imageResource=R.drawable.ic_cg_level_pass
                            requireView().findViewById<TextView>(R.id.tv_yufa).text="查看测评报告"
                            requireView().findViewById<TextView>(R.id.tv_yufa).textColor = ContextCompat.getColor(requireContext(), R.color.color_15d25f)
                        }else{
                            requireView().findViewById<ImageView>(R.id.iv_2).imageResource=R.drawable.ic_cg_level_no_start
                            requireView().findViewById<TextView>(R.id.tv_yufa).text="进行测评"
                            requireView().findViewById<TextView>(R.id.tv_yufa).textColor = ContextCompat.getColor(requireContext(), R.color.color_ffc800)

                        }
                    }

            }
        }
    }
    /**
     * POSTING runs the handler on the poster's thread. So initData, and with it the view updates
     * in its callback, starts on whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg) {
        // For example, with levelKey "L1" only the action "KaoyanExamOnRefreshL1" reloads, so
        // refreshes meant for other levels are ignored.
        if (msg.action=="KaoyanExamOnRefresh"+levelKey) {
            initData()
        }
    }
    override fun onDestroy() {
        // This matches the registration in configView, so the bus no longer holds this fragment
        // once it is destroyed.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
