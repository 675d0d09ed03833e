/*
 * Shows the answer analysis of an exam paper as a ViewPager of pages. initData asks the presenter
 * for the parsing frame, and initExerciseData then adds a title page for each group, followed by a
 * choice page for each question of type "5", "1" or "2". While building, multipleSheet counts
 * questions into current and schedules a delayed jump to the page holding the question key from
 * the intent. On each page change the audio of the page being left is stopped, currentIndex is
 * updated, and setTLTileView toggles the title bar and question number. fragmentList is shared by
 * the adapter and all these methods.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.exam

import android.os.Handler
import android.view.View
import android.widget.Toast
import androidx.viewpager.widget.ViewPager
import com.example.libxhnet.oldapi.bean.ExerciseFrameItem
import com.example.libxhnet.oldapi.bean.QuestionInfo
import com.pelvivel.appcommon.base.BaseV4Fragment
import com.pelvivel.appcommon.base.LifeActivity
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.GsonBuilder
import kotlinx.android.synthetic.main.activity_kaoyan_exam_parsing.*
import org.jetbrains.anko.support.v4.onPageChangeListener
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.exercise.adapter.ExercisePagerV4Adapter
import britetec.com.xinghuo_daying2.ui.exercise.detail.ExerciseDetailPresenter
import britetec.com.xinghuo_daying2.ui.exercise.detail.ExerciseDetailTitleFragment

class KaoyanExamParsingActivity : LifeActivity<ExerciseDetailPresenter>() {

    companion object {
        const val KEY: String = "key"
        const val EVAL_KEY: String = "evalkey" //评估key
        const val NAME: String = "name" //试卷名称
        const val P_KET: String = "p_key"
        const val SELECT_KEY = "select_key"// 从哪里进入解析的 题号key
        const val SELECT_SORT = "select_sort" //题号key在整个卷子的位置
    }

    /**
     * Running question count across the paper, raised by one per sub-question in multipleSheet;
     * after building it is the total shown in tv_total.
     */
    private var current = 0
    /**
     * Last selected pager position; onPageSelected reads it for setMusicStop before overwriting
     * it, and multipleSheet presets it to the jump target page.
     */
    var currentIndex = 0
    private var remarks = ""
    val practisekey: String by lazy { intent.getStringExtra(KEY) ?: "" }
    val evalkey: String by lazy { intent.getStringExtra(EVAL_KEY) ?: "" }
    val paperName: String by lazy { intent.getStringExtra(NAME) ?: "" }
    val userpractisekey: String by lazy { intent.getStringExtra(P_KET) ?: "" } // 作答key
    private val selectKey: String by lazy { intent.getStringExtra(SELECT_KEY) ?: "" } // 题号key
    var fragmentList = arrayListOf<BaseV4Fragment>()
    /**
     * Handed unchanged to every KaoyanChoiceFragment created here.
     */
    private var stateFlag = "3"
    //定义Gson变量
    private val gson = GsonBuilder().disableHtmlEscaping().create()

    override fun getPresenter(): ExerciseDetailPresenter {
        return ExerciseDetailPresenter(this)
    }

    override fun getLayoutResId(): Int = R.layout.activity_kaoyan_exam_parsing

    override fun handleEvent() {
        super.handleEvent()
        //返回按钮
        ic_back.setOnClickListener {
            onBackPressed()
        }
        //设置监听
        view_pager.onPageChangeListener {
            // A drag that reaches IDLE without passing through SETTLING, such as pulling past the
            // last page, leaves this true and fires the toast; a drag that settles on another page
            // clears it first.
            var isScrolled = false
            onPageScrollStateChanged {
                when (it) {
                    ViewPager.SCROLL_STATE_DRAGGING -> {
                        isScrolled = true//滑动状态
                    }
                    ViewPager.SCROLL_STATE_SETTLING -> {
                        isScrolled = false//停止滑动
                    }
                    ViewPager.SCROLL_STATE_IDLE -> {
                        if (isScrolled) {
                            // With 5 pages, currentItem 4 gives 4 >= 4, so the last-page message
                            // is shown.
                            Toast.makeText(this@KaoyanExamParsingActivity, if (view_pager.currentItem >= fragmentList.size - 1) "已经到最后一页了" else "滑向后页面", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
            // Must stop audio before reassigning currentIndex, because currentIndex still holds
            // the page being left.
            onPageSelected {
                // 停 滑动到上一页 停止之前页面的音频
                setMusicStop(currentIndex)
                // 设置当前页面
                currentIndex = it
                // 设置题号
                setTLTileView(it)
            }
        }
    }

    override fun configView() {
        super.configView()
        //根据试卷名称进行赋值
        tv_paper_name.text = paperName
    }

    override fun initData() {
        super.initData()
        //隐藏目录
        iv_catalog.visibility = View.GONE
        // remarks must be stored before initExerciseData runs, because every title item copies it.
        presenter.getExerciseParsingFrame(practisekey, userpractisekey, evalkey) {

            //备注
            remarks = it.remarks
            try {
                //题目集合
                val questionlist = it.questionlist
                // A null list is ignored silently; only an empty list shows the error toast.
                if (questionlist != null) {
                    if (questionlist.isNotEmpty()) {
                        initExerciseData(selectKey, questionlist)
                    } else {
                        Toast.makeText(this, "数据异常~请您稍候再试~", Toast.LENGTH_SHORT).show()
                    }
                }
            } catch (e: Exception) {
                // Any failure while building pages is only logged, so the pager may be left
                // without an adapter.
                e.printStackTrace()
            }
        }
    }

    //停止播放
    internal fun setMusicStop(pos: Int) {
        // Guards calls made before the list is built; pos itself is not range-checked.
        if (fragmentList.size > 0) {
            val registerFragment = fragmentList[pos]
            if (registerFragment is KaoyanChoiceFragment) {
                registerFragment.musicStop()
            }
        }
    }

    //隐藏title，竖列和选择
    internal fun setTLTileView(pos: Int) {
        // Called with 0 right after building; initExerciseData only runs on a non-empty list and
        // adds a title page first, so index 0 exists.
        val any = fragmentList[pos]
        if (any is ExerciseDetailTitleFragment) {
            rl_title.visibility = View.GONE
            iv_collection.visibility = View.GONE
        } else {
            if (any is KaoyanChoiceFragment) {
                rl_title.visibility = View.VISIBLE
                iv_collection.visibility = View.GONE
                setIndex(any.qSort)
            }
        }
    }

    /**
     * 试题列表
     * dataList 试题列表
     * lastQuestionKey 跳转的题号key
     */
    private fun initExerciseData(
            lastQuestionKey: String,
            dataList: List<ExerciseFrameItem>
    ) {
        //当前fragment在ViewPager中的位置
        var position = -1
        // position ends each step as the pager index of the page just added, starting from -1.
        for ((index, value) in dataList.withIndex()) {
            //title title的key
            val name = if (index == 0) {
                // Only the first group's title page carries the paper name.
                paperName
            } else {
                ""
            }
            //子class 子class 的title
            val groupName = value.groupName
            //描述
            val paperExplain = value.paperExplain
            //评语
            val remarks_value = this.remarks
            // A fresh item is built instead of reusing value, so that each title page also carries
            // the paper-level remarks.
            val item = ExerciseFrameItem(true, name, groupName, paperExplain, remarks_value)
            item.isSubtitle = value.isSubtitle
            fragmentList.add(ExerciseDetailTitleFragment.newInstance(item))
            position++
            //设置试题列表
            //question 一个试题
            for (question in value.questionlist ?: ArrayList<ExerciseFrameItem>()) {
                //0 判断题1 单选2 多选3 填空4 简答5 分析
                when (question.questionType) {
                    "5", "1", "2" -> {
                        //选择题
                        MmkvUtils.getInstance().set_common("KaoyanChoiceFragment" + question.questionKey, gson.toJson(question))
                        // The full question is written to MMKV under "KaoyanChoiceFragment" plus
                        // its key just above, and the fragment gets only the key; questionType is
                        // non-null here because it matched this branch.
                        val instance = KaoyanChoiceFragment.newInstance(stateFlag, question.questionKey, question.questionType!!)
                        // Read before multipleSheet counts this question, so it equals the number
                        // of earlier questions; if 3 came before, qIndex is 3.
                        instance.qIndex = current//总数
                        instance.groupName = value.groupName
                        fragmentList.add(instance)
                        // Other question types add no page, so they are neither counted nor
                        // reachable by the jump.
                        position++
                        multipleSheet(question, lastQuestionKey, position, instance)
                    }
                }
            }
        }
        //总数
        tv_total.text = "/$current"

        //设置适配器
        view_pager.offscreenPageLimit = 100
        // The offscreen limit of 100 set just above keeps up to 100 pages on each side alive.
        view_pager.adapter = ExercisePagerV4Adapter(supportFragmentManager,fragmentList)
        //设置有title的竖列
        setTLTileView(0)
    }

    /**
     * 统计题目数量，找到要跳转的题目
     * question 原问题
     * lastQuestionKey 跳转的题号key
     * pIndex 当前所在fragment位置
     * instance 题目所在的fragment
     */
    private fun multipleSheet(
            question: ExerciseFrameItem,
            lastQuestionKey: String,
            pIndex: Int,
            instance: KaoyanChoiceFragment
    ) {
        // A type "5" question holds a list in questionInfo.item; each element counts as one
        // question, and index picks the matching sub-item inside the page.
        if (question.questionType == "5") {
            //sheet 分析题
            for ((index, value) in (question.questionInfo?.item as? ArrayList<*> ?: arrayListOf<Any>()).withIndex()) {
                // Each untyped element is round-tripped through JSON to read it as a QuestionInfo.
                val questionInfo = gson.fromJson(gson.toJson(value), QuestionInfo::class.java)
                current++
                if (questionInfo.questionKey == lastQuestionKey) {//找到跳转的key
                    currentIndex = pIndex//保存index
                    //延时处理
                    Handler().postDelayed({
                        // The jump runs 1000 ms later, after the adapter has been set; if several
                        // items match, each posts its own jump.
                        view_pager.currentItem = pIndex
                        instance.jumpIndex(index)
                    }, 1000)
                }
            }
        } else {
            // Other types hold at most one QuestionInfo, so index is always 0, and a null info
            // counts nothing.
            val list = arrayListOf<QuestionInfo>()
            val info = question.questionInfo
            if (null != info) {
                list.add(info)
            }
            for ((index, value) in list.withIndex()) {
                val questionInfo = gson.fromJson(gson.toJson(value), QuestionInfo::class.java)
                current++
                if (questionInfo.questionKey == lastQuestionKey) {//找到跳转的key
                    currentIndex = pIndex//保存index
                    //延时处理
                    Handler().postDelayed({
                        view_pager.currentItem = pIndex
                        instance.jumpIndex(index)
                    }, 1000)
                }
            }
        }
    }

    /**
     * 设置index
     */
    fun setIndex(index: String) {
        tv_index.text = index
    }
}
