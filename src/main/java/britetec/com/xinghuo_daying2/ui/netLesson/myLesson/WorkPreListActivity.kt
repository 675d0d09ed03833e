/*
 * Lists the preparation items that the caller already fetched and passed in the intent; this
 * screen loads nothing itself. configView builds the list and maps a tapped position back to
 * dataList. goDetail then chooses by item.type between the picture viewer and the exercise screen.
 * The exercise screen is reached by an action name, not by a class, so it must declare that action
 * to be found.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.oldapi.bean.BookRes
import com.pelvivel.appcommon.basex.LifeFullActivity
import com.pelvivel.appcommon.webviews.ImageActivity
import org.jetbrains.anko.startActivity
import britetec.com.xinghuo_daying2.R

/**
 * 课前预习列表：the preparation items of one lesson video (extras "courseKey", "videoKey" and
 * "DATA_LIST", the List<BookRes> from getPrepareList). A row opens its exercise or its picture.
 */
class WorkPreListActivity : LifeFullActivity<NetLessonsPresenter>() {
    override fun getPresenter(): NetLessonsPresenter = NetLessonsPresenter(this)

    override fun getLayoutResId(): Int = R.layout.activity_work_pre_list

    /**
     * Both keys become empty strings when absent, and are forwarded as they are to the exercise
     * screen.
     */
    private val courseKey: String by lazy { intent.getStringExtra("courseKey") ?: "" }
    private val videoKey: String by lazy { intent.getStringExtra("videoKey") ?: "" }

    /**
     * Only the outer List type is checked at runtime, not the element types. A missing or non-list
     * extra gives an empty list.
     */
    @Suppress("UNCHECKED_CAST")
    private val dataList: List<BookRes> by lazy {
        (intent.getSerializableExtra("DATA_LIST") as? List<BookRes>) ?: emptyList()
    }

    override fun configView() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { onBackPressed() }
        findViewById<TextView>(R.id.tv_title).text = "课前预习"
        val rvList = findViewById<RecyclerView>(R.id.rv_list)
        rvList.layoutManager = LinearLayoutManager(this)
        val adapter = WorkPrePopupAdapter(dataList)
        // getOrNull ignores a position outside dataList instead of throwing.
        adapter.setOnItemClickListener { _, _, position ->
            dataList.getOrNull(position)?.let { goDetail(it) }
        }
        rvList.adapter = adapter
    }

    private fun goDetail(item: BookRes) {
        // Only types "4" and "11" (picture) and "1" and "10" (exercise) do anything; any other
        // type, including null, ignores the tap.
        when (item.type) {
            "4", "11" -> startActivity<ImageActivity>(
                ImageActivity.URL to item.link,
                ImageActivity.NAME to item.name
            )
            "1", "10" -> {
                // The action is the app's package name followed by
                // ".hs.act.ExerciseDetailKActivity". If no activity declares it, startActivity
                // throws ActivityNotFoundException.
                val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.ExerciseDetailKActivity")
                intent.putExtra("key", item.id)
                intent.putExtra("name", item.name)
                intent.putExtra("cat_key", item.parentKey)
                intent.putExtra("net_course_key", courseKey)
                intent.putExtra("net_course_video_key", videoKey)
                // The source is always "5" here, while TYPE passes the raw item type, so the
                // exercise screen sees "1" or "10".
                intent.putExtra("source", "5")
                intent.putExtra("netCourseResourceKey", item.field6)
                intent.putExtra("TYPE", item.type)
                intent.putExtra("USERPRACTISEKEY", item.userPracticeKey)
                startActivity(intent)
            }
        }
    }
}
