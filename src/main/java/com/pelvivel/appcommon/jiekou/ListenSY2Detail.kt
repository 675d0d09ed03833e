/*
 * Routes listening-practice list items to the activities that run or review them, choosing by the
 * item's practice state. toExam and toWord build an EBookParam from the item. They either launch
 * at once or show a DDialog that offers a restart, which clears the practice key, or a resume or
 * result view. Every target activity is named by an action string built from the app's package
 * name. Each is started from the application context with FLAG_ACTIVITY_NEW_TASK. Larger payloads
 * go through MmkvUtils under fixed keys instead of the Intent, so the receiving activity has to
 * read those keys.
 */
package com.pelvivel.appcommon.jiekou

import android.content.Context
import android.content.Intent
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.example.libxhnet.oldapi.bean.BookRes
import com.example.libxhnet.oldapi.bean.EBookParam
import com.example.libxhnet.oldapi.bean.ListeningListBean
import com.example.libxhnet.oldapi.bean.Report
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.widgets.DDialog
import com.pelvivel.libutils.app.BaseApp
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder

object ListenSY2Detail {

    fun toExam(context: Context, item: ListeningListBean, presenter: BasePresenter) {
        // Without a key there is nothing to open, so it only shows a toast and returns.
        if (item.key.isNullOrEmpty()) {
            ToastUtils.showLong("暂无内容")
            return
        }
        val param = EBookParam()
        param.name = item.title
        // catalogName and bookKey are blanked, and the item key fills both catalogKey and
        // resourceKey, so listenSY2Report later sends that same key twice to getReport.
        param.catalogName = ""
        param.bookKey = ""
        param.catalogKey = item.key
        param.resourceKey = item.key
        param.userpractisekey = item.userPracticeKey
        // A missing practice key or a missing last date means there is no earlier attempt to
        // offer. For example, key "abc" with an empty lastPracticeDate skips the dialog and opens
        // the exercise directly.
        if (item.userPracticeKey.isNullOrEmpty() || item.lastPracticeDate.isNullOrEmpty()) {
            listenSY2EBookExercise(param)
        } else {
            var mDialog = DDialog(context).apply {
                setMessage("上次答题时间<br><font color='#15d25f'><b>${item.lastPracticeDate}</b></font>")
                setNegativeButton("重新答题") { view ->
                    dismiss()
                    // Blanking the practice key opens the exercise without the earlier attempt's
                    // key.
                    param.userpractisekey = ""
                    listenSY2EBookExercise(param)
                }
                // Only finishState "2" turns the positive button into the report. Any other value,
                // null included, resumes the exercise with the kept key.
                val isReport = item.finishState == "2"
                setPositiveButton(
                    if (isReport) {
                        "答题报告"
                    } else {
                        "继续答题"
                    }
                ) { view ->
                    dismiss()
                    if (isReport) {
                        listenSY2Report(presenter, param)
                    } else {
                        listenSY2EBookExercise(param)
                    }
                }
            }
            mDialog.show()
        }
    }

    fun toListen(list: List<BookRes>, gradeKey: String, pos: Int, type: Int) {
        // The whole list is stored as JSON under "BookRes" instead of being put in the Intent.
        // Only the position, type and grade key travel as extras, so the detail activity must read
        // the list back from storage.
        MmkvUtils.getInstance().set_common("BookRes", Gson().toJson(list))
        var intent: Intent = Intent(
            AppUtils.getAppPackageName() +
                    ".hs.act.ListenSYDetailsActivity"
        )
        intent.putExtra(
            "position",
            pos
        )
        intent.putExtra(
            "type",
            type
        )
        intent.putExtra(
            "gradeKey",
            gradeKey
        )
        // Needed because the activity is started from the application context rather than from an
        // Activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        BaseApp.get().startActivity(intent)
    }

    /**
     * type 1 uses the w-prefixed fields for the vocabulary pack, and type 2 uses the l-prefixed
     * fields for JingLian. Any other type does nothing.
     */
    fun toWord(context: Context, type: Int, item: ListeningListBean) {
        val buttxt = "继续答题"
        if (type == 1) {
            val param = EBookParam()
            param.wordKey = item.key
            param.matpKey = ""
            param.userpractisekey = item.wUserPracticeKey
            param.catalogName = ""
            // Kotlin's nullable equals treats a null state as not "0", so a null wPracticeState
            // shows the dialog instead of opening directly.
            if (item.wPracticeState.equals("0")) { //语音包未答题
                ListenSY2Detail.listenSY2Vocabulary(param, item)
            } else {
                var mDialog = DDialog(context).apply {
                    setMessage("上次答题时间<br><font color='#15d25f'><b>${item.wLastPracticeDate}</b></font>")
                    setNegativeButton("重新答题") { view ->
                        dismiss()
                        param.userpractisekey = ""
                        ListenSY2Detail.listenSY2Vocabulary(param, item)
                    }
                    // State "2" turns the positive button into the study-data list. Otherwise it
                    // resumes the vocabulary pack with the kept practice key.
                    val isReport = item.wPracticeState.equals("2")
                    setPositiveButton(if (isReport) "学习数据" else buttxt) { view ->
                        dismiss()
                        if (isReport) {
                            ListenSY2Detail.listenSY2VocabularyList(param, item)
                        } else {
                            ListenSY2Detail.listenSY2Vocabulary(param, item)
                        }
                    }
                }
                mDialog.show()
            }
        } else if (type == 2) {
            val param = EBookParam()
            param.resourceKey = item.paperKey
            param.matpKey = item.questionKey
            param.userpractisekey = item.lUserPracticeKey
            param.catalogName = ""
            // The same null rule applies here: only an exact "0" skips the dialog.
            if (item.lPracticeState.equals("0")) { //景廉
                ListenSY2Detail.listenSY2JingLian(param, item)
            } else {//重新答题
                var mDialog = DDialog(context).apply {
                    setMessage("上次答题时间<br><font color='#15d25f'><b>${item.lLastPracticeDate}</b></font>")
                    setNegativeButton("重新答题") { view ->
                        dismiss()
                        param.userpractisekey = ""
                        ListenSY2Detail.listenSY2JingLian(param, item)
                    }
                    // This branch has no report path. Both buttons open JingLian and differ only
                    // in whether the practice key is kept.
                    setPositiveButton(buttxt) { view ->
                        dismiss()
                        ListenSY2Detail.listenSY2JingLian(param, item)
                    }
                }
                mDialog.show()
            }
        }
    }

    /**
     * 景廉之后
     */
    fun listenSY2JingLian(
        params: EBookParam,
        item: ListeningListBean
    ) {
        var intent: Intent =
            Intent(
                AppUtils.getAppPackageName() +
                        ".hs.act.ListenJingLianActivity"
            )
        intent!!.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // Both the param and the whole list item go as extras, so the activity receives the item's
        // state as well as the keys.
        intent!!.putExtra("EBookParam", params)
        intent!!.putExtra("data", item)
        BaseApp.get().startActivity(intent)
    }


    /**
     * 语音包学习报告
     */
    fun listenSY2VocabularyList(
        params: EBookParam,
        item: ListeningListBean
    ) {
        var intent: Intent =
            Intent(
                AppUtils.getAppPackageName() +
                        ".hs.act.ListenVocabularyListActivity"
            )
        intent!!.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // This is the same Intent shape as the vocabulary and JingLian launches, differing only in
        // the target action.
        intent!!.putExtra("EBookParam", params)
        intent!!.putExtra("data", item)
        BaseApp.get().startActivity(intent)
    }

    /**
     * 语音包
     */
    fun listenSY2Vocabulary(params: EBookParam, item: ListeningListBean) {
        var intent: Intent =
            Intent(
                AppUtils.getAppPackageName() +
                        ".hs.act.ListenVocabularyActivity"
            )
        intent!!.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent!!.putExtra("EBookParam", params)
        intent!!.putExtra("data", item)
        BaseApp.get().startActivity(intent)
    }

    /**
     * 听力做题
     */
    fun listenSY2EBookExercise(
        params: EBookParam,
        isTime: String = "1",
        courseKey: String = "",
        courseVideoKey: String = ""
    ) {
        var intent: Intent =
            Intent(
                AppUtils.getAppPackageName() +
                        ".hs.act.EBookExerciseActivity"
            )
        intent!!.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent!!.putExtra("EBookParam", params)
        // toExam relies on the defaults here: isTime "1" and empty course keys.
        intent!!.putExtra("isTime", isTime)
        intent!!.putExtra("net_course_key", courseKey)
        intent!!.putExtra("net_course_video_key", courseVideoKey)
        BaseApp.get().startActivity(intent)
    }

    /**
     * 听力报告
     */
    fun listenSY2Report(
        presenter: BasePresenter,
        params: EBookParam,
        type: String = "1",
        isTime: String = "1",
        courseKey: String = "",
        courseVideoKey: String = ""
    ) {
        // The report activity opens only once getReport delivers a Report. The Report is written
        // to storage first, so the activity can read it as soon as it starts.
        presenter.getReport(
            params.resourceKey, params.userpractisekey, params.catalogKey
        ) { bean: Report ->
            MmkvUtils.getInstance()
                .set_common(
                    "EBookReportActivityDATA",
                    GsonBuilder().disableHtmlEscaping().create().toJson(bean)
                )
            var intent: Intent =
                Intent(
                    AppUtils.getAppPackageName() +
                            ".hs.act.EBookReportActivity"
                )
            intent!!.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent!!.putExtra("EBookParam", params)
            // type and isTime default to "1" when the caller passes neither.
            intent!!.putExtra("type", type)
            intent!!.putExtra("isTime", isTime)
            BaseApp.get().startActivity(intent)
        }

    }
}
