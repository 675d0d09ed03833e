/*
 * Shows one month of study statistics for a course, comparing the learner with the class average
 * in four sections: study time, lessons watched, homework and preparation. The activity reads a
 * LessonStudyMonthData from the intent extra stored under DATA and shows its name as the title in
 * configView. initData then asks LessonsPresenter.getYmDetail for the month's detail by courseKey
 * and ym. The callback fills the sections in a fixed order inside one try block, so an exception
 * in one section leaves the sections after it unfilled. Each section turns a count into a
 * percentage of its maximum on a progress bar, and shows a dot view in place of the bar when the
 * count is zero or the maximum is not positive.
 */
package britetec.com.xinghuo_daying.ui.netLesson.myLesson

import android.text.Html
import android.view.View

import com.example.libxhnet.oldapi.bean.LessonStudyMonthData
import com.example.libxhnet.oldapi.bean.LessonStudyMonthDataDetail

import kotlinx.android.synthetic.main.activity_moth_data.*
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.LifeActivity
import britetec.com.xinghuo_daying.ui.netLesson.lesson.LessonsPresenter

/**
 * 月份数据详情
 */
class MonthDataActivity : LifeActivity<LessonsPresenter>() {
    private val title by lazy { intent.getStringExtra("title") ?: "" }
    /**
     * The cast runs on first access, which is in configView, so a missing extra or an object of
     * another type throws there.
     */
    private val data: LessonStudyMonthData by lazy { intent.getSerializableExtra(DATA) as LessonStudyMonthData }

    override fun getLayoutResId(): Int {
        return R.layout.activity_moth_data
    }


    override fun getPresenter(): LessonsPresenter {
        return LessonsPresenter(this)
    }

    override fun configView() {
        // A space is added after every 年 in the name, and the rest of the name is left as it is.
        tv_title.text=data.name.replace("年","年 ")
    }

    override fun initData() {
        super.initData()
        // getYmDetail is keyed by the course key and the ym value of the passed month, and the
        // lambda receives the detail object as it.
        presenter.getYmDetail(data.courseKey, data.ym) {
            // The time section runs first and sets tv_pro, and the homework and preparation
            // sections can hide themselves entirely.
            try {
                setTimeProgress(it)
                setVideoProgress(it)
                setWorkProgress(it)
                setPrepareProgress(it)
            }catch (e:Exception){
                // 数据格式异常时忽略
            }
        }
    }

    private fun setPrepareProgress(it: LessonStudyMonthDataDetail) {
        // A prepareState of exactly "0" hides both the preparation block and its heading, and none
        // of its views are filled.
        if("0"==it.prepareState){
            ll_prepare.visibility = View.GONE
            tv5.visibility=View.GONE
        }else {
            // Html.fromHtml colours only the number: blue for the learner and green for the class
            // average.
            tv_prepare_time.text = Html.fromHtml("我 • 完成<font color='#008AFF'> " + it.prepareLearnedNum + " </font>个")
            tv_class_prepare.text = Html.fromHtml("班级平均 • 完成<font color='#15D25F'> " + it.averagePrepareNum + " </font>个")
            tv_prepare_rate.text = "超越了 ${it.prepareBeat}% 的同学"
            // The percentage uses float division and then truncates. For example, 3 done out of a
            // maximum of 8 gives 300 / 8 = 37.5, so the bar shows 37.
            if (it.prepareMax.toFloat() > 0) {
                if (it.prepareLearnedNum.toFloat() > 0) {
                    pb_me_prepare.progress = (it.prepareLearnedNum.toFloat() * 100 / it.prepareMax.toFloat()).toInt()
                } else {
                    // INVISIBLE keeps the bar's space in the layout, so the dot takes its place
                    // without shifting the other views.
                    pb_me_prepare.visibility = View.INVISIBLE
                    point_me_prepare.visibility = View.VISIBLE
                }
                if (it.averagePrepareNum.toFloat() > 0) {
                    pb_class_prepare.progress = (it.averagePrepareNum.toFloat() * 100 / it.prepareMax.toFloat()).toInt()
                } else {
                    pb_class_prepare.visibility = View.INVISIBLE
                    point_class_prepare.visibility = View.VISIBLE
                }
            } else {
                // When the maximum is not positive, no division happens, and both rows show dots.
                pb_me_prepare.visibility = View.INVISIBLE
                pb_class_prepare.visibility = View.INVISIBLE
                point_me_prepare.visibility = View.VISIBLE
                point_class_prepare.visibility = View.VISIBLE
            }
        }
    }

    private fun setVideoProgress(it: LessonStudyMonthDataDetail) {
        // The heading changes only when necessary is the exact string "true", and any other value
        // gives the default heading.
        tv3.text = if(it.necessary=="true") "必修课程" else "完成听课"
        tv_listen_time.text = Html.fromHtml("我 • 完成<font color='#008AFF'> " + it.videoNum + " </font>节")
        tv_class_listen.text = Html.fromHtml("班级平均 • 完成<font color='#15D25F'> " + it.videoAvgNum + " </font>节")
        tv_listen_rate.text = "超越了 ${it.videoBeat}% 的同学"
        // This uses the same zero and maximum rules as the preparation section, but for lessons
        // watched against videoMax.
        if (it.videoMax.toFloat() > 0) {
            if (it.videoNum.toFloat() > 0) {
                pb_me_listen.progress = (it.videoNum.toFloat() * 100 / it.videoMax.toFloat()).toInt()
            } else {
                pb_me_listen.visibility = View.INVISIBLE
                point_me_listen.visibility = View.VISIBLE
            }
            if (it.videoAvgNum.toFloat() > 0) {
                pb_class_listen.progress = (it.videoAvgNum.toFloat() * 100 / it.videoMax.toFloat()).toInt()
            } else {
                pb_class_listen.visibility = View.INVISIBLE
                point_class_listen.visibility = View.VISIBLE
            }
        } else {
            pb_me_listen.visibility = View.INVISIBLE
            pb_class_listen.visibility = View.INVISIBLE
            //显示点
            point_class_listen.visibility = View.VISIBLE
            point_me_listen.visibility = View.VISIBLE
        }
    }

    private fun setTimeProgress(it: LessonStudyMonthDataDetail) {
        //必修课程
        tv_pro.visibility = if(it.necessary=="true") View.VISIBLE else View.GONE
        // The text shows the preformatted durationNumStr, while the bar below uses the numeric
        // durationNum, so the two can be formatted differently.
        tv_me_time.text = Html.fromHtml("我 • <font color='#008AFF'> " + it.durationNumStr + " </font>")
        tv_class_time.text = Html.fromHtml("班级平均 • <font color='#15D25F'> " + it.durationAvgNumStr + " </font>")
        tv_time_rate.text = "超越了 ${it.durationBeat}% 的同学"
        if (it.durationMax.toFloat() > 0) {
            if (it.durationNum.toFloat() > 0) {
                // For example, durationNum 45 with durationMax 60 gives 4500 / 60 = 75 percent.
                pb_me_time.progress = (it.durationNum.toFloat() * 100 / it.durationMax.toFloat()).toInt()
            } else {
                pb_me_time.visibility = View.INVISIBLE
                point_me_time.visibility = View.VISIBLE
            }
            if (it.durationAvgNum.toFloat() > 0) {
                pb_class_time.progress = (it.durationAvgNum.toFloat() * 100 / it.durationMax.toFloat()).toInt()
            } else {
                pb_class_time.visibility = View.INVISIBLE
                point_class_time.visibility = View.VISIBLE
            }
        } else {
            pb_me_time.visibility = View.INVISIBLE
            pb_class_time.visibility = View.INVISIBLE
            //显示点
            point_me_time.visibility = View.VISIBLE
            point_class_time.visibility = View.VISIBLE
        }
    }

    private fun setWorkProgress(it: LessonStudyMonthDataDetail) {
        // A homeworkState of "0" hides the homework block and its heading tv4, so no homework
        // values are read.
        if("0"==it.homeworkState) {
            ll_test.visibility = View.GONE
            tv4.visibility=View.GONE
        }
        else{
            // tv4 is only relabelled here, after the state check, so a hidden section keeps its
            // layout text.
            tv4.text =if(it.necessary=="true") "必修课后作业" else "完成练习"
            tv_test_time.text = Html.fromHtml("我 • 完成<font color='#008AFF'> " + it.workNum + " </font>个")
            tv_class_test.text = Html.fromHtml("班级平均 • 完成<font color='#15D25F'> " + it.workAvgNum + " </font>个")
            tv_test_rate.text = "超越了 ${it.workBeat}% 的同学"
            if (it.workMax.toFloat() > 0) {
                if (it.workNum.toFloat() > 0) {
                    // For example, workNum 2 of workMax 3 gives 200 / 3 = 66.67, which truncates
                    // to 66.
                    pb_me_test.progress = (it.workNum.toFloat() * 100 / it.workMax.toFloat()).toInt()
                } else {
                    pb_me_test.visibility = View.INVISIBLE
                    //显示点
                    point_me_test.visibility = View.VISIBLE
                }
                if (it.workAvgNum.toFloat() > 0) {
                    pb_class_test.progress = (it.workAvgNum.toFloat() * 100 / it.workMax.toFloat()).toInt()
                } else {
                    pb_class_test.visibility = View.INVISIBLE
                    //显示点
                    point_class_test.visibility = View.VISIBLE
                }
            } else {
                pb_me_test.visibility = View.INVISIBLE
                pb_class_test.visibility = View.INVISIBLE
                //显示点
                point_me_test.visibility = View.VISIBLE
                point_class_test.visibility = View.VISIBLE
            }
        }

    }

    override fun handleEvent() {
        super.handleEvent()
        //导航栏返回点击事件
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    companion object {
        /**
         * The calling screen must put the month object under this key, because the data property
         * reads it back with it.
         */
        const val DATA = "data"
    }
}
