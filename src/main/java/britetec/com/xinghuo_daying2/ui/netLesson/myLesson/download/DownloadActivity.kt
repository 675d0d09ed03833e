/*
 * Shows a course catalogue and starts downloads through DownloadManager. configView sets the title
 * and the list, initData chooses the catalogue source, and handleEvent wires row taps. A row's
 * label is read from DownloadManager.isDown each time the row is bound, not stored. That is why
 * notifyDataSetChanged after a download is enough to update the labels.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson.download

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.libxhnet.oldapi.bean.LessonDetail
import com.example.libxhnet.oldapi.bean.ResourceListBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeActivity
import com.pelvivel.appcommon.downloads.DownloadManager
import com.pelvivel.libutils.data.MmkvUtils
import britetec.com.xinghuo_daying2.R

/**
 * The download screen of a bought course: its catalogue (written to MMKV under "DownloadActivity"
 * by the screen that starts this one, else the RES_LIST extra); tapping a row downloads it.
 */
class DownloadActivity : LifeActivity<BasePresenter>() {

    /**
     * Intent keys that callers use to pass the catalogue, the lesson and a plain title.
     */
    companion object {
        const val RES_LIST = "resList"
        const val LESSON_INFO = "lessonInfo"
        const val TITLE = "title"
    }

    private val adapter = object : BaseQuickAdapter<ResourceListBean, BaseViewHolder>(R.layout.layout_lesson_download_item) {
        override fun convert(helper: BaseViewHolder, item: ResourceListBean) {
            helper.setText(R.id.tv_name, item.name)
            // The label is computed again on every bind, so it follows the current download state.
            helper.setText(R.id.tv_state, if (DownloadManager.isDown(item.id)) "已下载" else "下载")
        }
    }

    override fun getPresenter() = BasePresenter(this)

    override fun getLayoutResId() = R.layout.activity_lesson_download

    override fun configView() {
        val lesson = intent.getSerializableExtra(LESSON_INFO) as? LessonDetail
        // The title falls back in order: the lesson's title, then the TITLE extra, then "下载课程". A
        // lesson with a null title also falls through to the extra.
        findViewById<TextView>(R.id.tv_title).text = lesson?.title ?: intent.getStringExtra(TITLE) ?: "下载课程"
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<RecyclerView>(R.id.rlv_res).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rlv_res).adapter = adapter
    }

    override fun initData() {
        val json = MmkvUtils.getInstance().get_common("DownloadActivity")
        // A null or empty stored string skips parsing. A stored JSON "null" parses to null and so
        // also falls back.
        val catalogue: List<ResourceListBean>? = if (json.isNullOrEmpty()) null else
            Gson().fromJson(json, object : TypeToken<List<ResourceListBean>>() {}.type)
        @Suppress("UNCHECKED_CAST")
        val list = catalogue ?: (intent.getSerializableExtra(RES_LIST) as? List<ResourceListBean>) ?: emptyList()
        // The chosen list is copied into a new mutable list before being given to the adapter.
        adapter.setNewData(list.toMutableList())
    }

    override fun handleEvent() {
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position) ?: return@setOnItemClickListener
            // An item that is already downloaded only shows a toast and is not queued again.
            if (DownloadManager.isDown(item.id)) {
                ToastUtils.showShort("已下载")
                return@setOnItemClickListener
            }
            // When the first callback fires, all rows are redrawn so their labels are re-read. The
            // second callback shows a failure toast.
            DownloadManager.download(item, {
                adapter.notifyDataSetChanged()
            }, {
                ToastUtils.showShort("下载失败")
            })
            // This toast appears right after the call returns, before either callback.
            ToastUtils.showShort("已加入下载")
        }
    }
}
