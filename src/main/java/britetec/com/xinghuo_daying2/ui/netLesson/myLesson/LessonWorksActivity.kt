/*
 * Lists the works of one lesson video and opens the tapped one as an exercise. Both keys come
 * lazily from the intent and fall back to "". Each onResume refetches with getWorks and flattens
 * every returned group's resourceList into the works list behind the adapter. A tap starts the
 * exercise screen through an implicit action built from the app package name.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.AppUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.libxhnet.oldapi.bean.LessonWork
import com.pelvivel.appcommon.basex.LifeFullActivity
import com.pelvivel.appcommon.widgets.ExactHeightTextView
import britetec.com.xinghuo_daying2.R

/**
 * 课后作业：the works of one lesson video (COURSE_KEY, VIDEO_KEY), read with getWorks type 1 each time the
 * screen comes to the front, so a work handed in shows done on return. A row opens its exercise with source "6".
 */
class LessonWorksActivity : LifeFullActivity<NetLessonsPresenter>() {
    companion object {
        const val COURSE_KEY = "courseKey"
        const val VIDEO_KEY = "videoKey"
    }

    override fun getPresenter(): NetLessonsPresenter = NetLessonsPresenter(this)

    override fun getLayoutResId(): Int = R.layout.activity_lesson_works

    private val courseKey: String by lazy { intent.getStringExtra(COURSE_KEY) ?: "" }
    private val videoKey: String by lazy { intent.getStringExtra(VIDEO_KEY) ?: "" }

    /**
     * The adapter holds this exact list, so it has to be changed in place; assigning a new list
     * would leave the adapter showing stale rows.
     */
    private val works = ArrayList<LessonWork>()

    /**
     * This initializer reads works, so works must stay declared above it or the adapter would
     * receive null.
     */
    private val adapter = object : BaseQuickAdapter<LessonWork, BaseViewHolder>(R.layout.layout_work_pre_popup_course_item, works) {
        override fun convert(holder: BaseViewHolder, item: LessonWork) {
            holder.getView<ExactHeightTextView>(R.id.tvTitle1).text = item.paperName
            holder.getView<TextView>(R.id.tvTag).visibility = View.GONE
            // Only the string "1" counts as done; any other value, null included, shows 去完成.
            holder.getView<TextView>(R.id.tvState).text = if ("1" == item.isFinish) "已完成" else "去完成"
        }
    }

    override fun configView() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { onBackPressed() }
        findViewById<TextView>(R.id.tv_title).text = "课后作业"
        val rvList = findViewById<RecyclerView>(R.id.rv_list)
        rvList.layoutManager = LinearLayoutManager(this)
        adapter.setOnItemClickListener { _, _, position ->
            works.getOrNull(position)?.let { goWork(it) }
        }
        rvList.adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        presenter.getWorks(courseKey, videoKey, 1) {
            // Clearing first keeps repeated onResume calls from stacking duplicate rows. Groups
            // whose resourceList is null add nothing.
            works.clear()
            it.forEach { clazz -> clazz.resourceList?.let { list -> works += list } }
            adapter.notifyDataSetChanged()
        }
    }

    private fun goWork(item: LessonWork) {
        val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.ExerciseDetailKActivity")
        intent.putExtra("key", item.jumpKey)
        intent.putExtra("name", item.paperName)
        intent.putExtra("cat_key", item.videoKey)
        intent.putExtra("net_course_key", courseKey)
        intent.putExtra("net_course_video_key", videoKey)
        intent.putExtra("source", "6")
        // An empty work type is sent as "1".
        intent.putExtra("TYPE", if (item.type.isNotEmpty()) item.type else "1")
        intent.putExtra("USERPRACTISEKEY", item.userPracticeKey)
        startActivity(intent)
    }
}
