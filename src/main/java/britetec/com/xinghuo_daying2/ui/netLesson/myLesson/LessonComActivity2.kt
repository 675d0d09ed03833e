/*
 * Shows a lesson's comment list, with pull-to-refresh and paged loading, plus a bottom panel for
 * writing a comment with a star rating. configView builds the adapter, whose load-more hook calls
 * loadMore, sets the title from type and decides whether the comment button shows. initData then
 * asks the presenter whether the user has already commented and loads page 1. loadCommentData,
 * refreshData and loadMore share the page counter and fill mAdapter with the rows and total the
 * presenter returns. isComment is the shared flag: once it is "1", the button and shadow stay
 * hidden, and a successful submit sets it, stores it and reloads from page 1.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.pelvivel.appcommon.base.LifeActivity
import com.pelvivel.appcommon.jiekou.LessonsPresenter
import com.pelvivel.libutils.app.MyLogUtil
import com.pelvivel.libutils.data.MmkvUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataTrackViewOnClick

import org.jetbrains.anko.backgroundColor

import britetec.com.xinghuo_daying2.R

/**
 * 课程节次-评论列表
 */
open class LessonComActivity2 : LifeActivity<LessonsPresenter>() {

    private val titleValue: String by lazy {
        intent.getStringExtra("title") ?: "课程评价"
    }
    /**
     * Used only as an argument to the comment request.
     */
    val pKey: String by lazy {
        intent.getStringExtra(P_KEY) ?: ""
    }

    /**
     * Identifies the lesson in every presenter call and forms the storage key "commented_<key>";
     * it is empty when the extra is missing.
     */
    val key: String by lazy {
        intent.getStringExtra(KEY) ?: ""
    }

    /**
     * A value of "8" selects the title "评价列表"; the value is also sent with a comment.
     */
    val type: String by lazy {
        intent.getStringExtra(TYPE) ?: ""
    }

    /**
     * "1" means the user has commented, which hides the comment button and shadow; any other value
     * leaves them shown. The value is set from storage, the intent, the server and a successful
     * submit.
     */
    var isComment: String = "0"

    /**
     * Holds the 1-based page last requested. A refresh resets it to 1, and each loadMore advances
     * it before its request.
     */
    var page: Int = 1
    /**
     * Holds the star rating sent with a comment, from 1 up to the child count of ll_stars; it
     * starts at 5, so a comment sent without tapping a star is rated 5.
     */
    var start: Int = 5

    /**
     * Created in configView, so every loader that touches it must run after configView.
     */
    lateinit var mAdapter: LessonComAdapter2

    override fun getPresenter(): LessonsPresenter {
        return LessonsPresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_lesson_com_list1
    }

    override fun configView() {
        super.configView()
        // The lambda is the adapter's load-more callback, which fetches the next page.
        mAdapter = LessonComAdapter2(R.layout.activity_lesson_com_list1_fragment1_item1) {
            loadMore()
        }
        findViewById<RecyclerView>(R.id.rv_lesson_com).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_lesson_com).adapter = mAdapter
        mAdapter.setupEmptyView(this, findViewById<SwipeRefreshLayout>(R.id.srl_lesson_com))

        findViewById<SwipeRefreshLayout>(R.id.srl_lesson_com).setOnRefreshListener {
            refreshData()
        }

        when (type) {
            "8" -> {
                findViewById<TextView>(R.id.tv_title).text = "评价列表"
            }
            else -> {
                findViewById<TextView>(R.id.tv_title).text = "课程评价"
            }
        }

        // The stored flag wins. An empty result means nothing is stored for this key, so the
        // intent extra is used, then "0".
        isComment = MmkvUtils.getInstance().get_common("commented_$key", "")
        if (isComment.isEmpty()) {
            isComment = intent.getStringExtra(IS_COMMENT) ?: "0"
        }

        // This check only hides the button and shadow; nothing here shows them.
        if ("1" == isComment) {
            findViewById<Button>(R.id.btn_com).visibility = View.GONE
            findViewById<View>(R.id.shadow).visibility = View.GONE
        }
    }

    override fun handleEvent() {
        super.handleEvent()
        findViewById<Button>(R.id.btn_com).setOnClickListener {
            showComment()
        }
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismissComment()
        }
        // confirmComment must read the text before dismissComment clears it. The panel closes and
        // the draft is lost even when validation fails and only a toast is shown.
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            confirmComment()
            dismissComment()
        }
    }

    override fun initData() {
        super.initData()
        // Both requests start at once, so isCommentData may later override the flag chosen in
        // configView.
        isCommentData()
        loadCommentData()
    }

    // ————————————————————————————————————————自定义区域——————————————————————————————————————————————————


    private fun showComment() {
        findViewById<RelativeLayout>(R.id.ll_comment).visibility = View.VISIBLE
        findViewById<Button>(R.id.btn_com).visibility = View.GONE
        findViewById<View>(R.id.shadow).visibility = View.GONE

        findViewById<EditText>(R.id.edit_com).requestFocus()
        // The keyboard request is delayed 200 ms so that it comes after the panel has been made
        // visible and the field has asked for focus.
        Handler(Looper.getMainLooper()).postDelayed({
            val immService = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            immService.showSoftInput(findViewById<EditText>(R.id.edit_com), InputMethodManager.SHOW_IMPLICIT)
        }, 200)
    }

    private fun dismissComment() {
        findViewById<RelativeLayout>(R.id.ll_comment).visibility = View.GONE
        // The button comes back only if the user has not commented.
        if ("1" != isComment) {
            findViewById<Button>(R.id.btn_com).visibility = View.VISIBLE
            findViewById<View>(R.id.shadow).visibility = View.VISIBLE
        }


        val immService = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        immService.hideSoftInputFromWindow(findViewById<EditText>(R.id.edit_com).windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        findViewById<EditText>(R.id.edit_com).text.clear()
    }

    private fun confirmComment() {
        // The length is checked after trimming: 200 characters pass and 201 are rejected with a
        // toast.
        val str = findViewById<EditText>(R.id.edit_com).text.toString().trim()
        if (TextUtils.isEmpty(str)) {
            showToast("评论不能为空")
            return
        }
        if (str.length > 200) {
            showToast("评论不能超过200字")
            return
        }

        val immService = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        immService.hideSoftInputFromWindow(findViewById<EditText>(R.id.edit_com).windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        MyLogUtil.e("提交评论：", str)
        MyLogUtil.e("评分：", start.toString())

        // The lambda marks the lesson as commented in memory and in storage, so the button stays
        // hidden on the next visit even before the server check returns.
        getPresenter().comment(key, str, start.toString(), pKey, type) {
            findViewById<Button>(R.id.btn_com).visibility = View.GONE
            findViewById<View>(R.id.shadow).visibility = View.GONE
            showToast("评论成功")
            isComment = "1"
            MmkvUtils.getInstance().set_common("commented_$key", "1")
            refreshData()
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({
                findViewById<RelativeLayout>(R.id.ll_comment).visibility = View.GONE
                findViewById<EditText>(R.id.edit_com).text.clear()
            }, 800)
        }
    }

    private fun showToast(str: String) {
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show()
    }

    /**
     *     星星 评分
     */
    @SensorsDataTrackViewOnClick
    fun star(view: View) {
        // Children before the tapped one stay orange, the tapped one turns orange and later ones
        // turn white. For example, tapping index 2 of five colours 0–2 orange and 3–4 white and
        // sets start to 3.
        var star = -1
        for (i in 0 until findViewById<LinearLayout>(R.id.ll_stars).childCount) {
            val child = findViewById<LinearLayout>(R.id.ll_stars).getChildAt(i)
            if (child == view) {
                star = i
                start = star + 1
                child.backgroundColor = Color.parseColor("#FFAF30")
            } else {
                if (star == -1) {
                    child.backgroundColor = Color.parseColor("#FFAF30")
                } else {
                    child.backgroundColor = Color.parseColor("#ffffff")
                }
            }
        }
    }

    private fun isCommentData() {
        getPresenter().isComment(key) {
            // The server value replaces whatever came from storage or the intent, but only "1"
            // changes the views.
            isComment = it.isComment
            Log.d("isCommentData", "isCommentData: $isComment")
            if ("1" == isComment) {
                findViewById<Button>(R.id.btn_com).visibility = View.GONE
                findViewById<View>(R.id.shadow).visibility = View.GONE
            }
        }
    }

    private fun loadCommentData() {
        // t1 is the page of rows, which replaces the adapter data, and t2 is the total, which
        // fills "全部评论（N条）".
        getPresenter().loadComment(key, "", page) { t1, t2 ->
            mAdapter.setNewData(t1)
            mAdapter.loadMoreComplete()
            mAdapter.total = t2
            findViewById<TextView>(R.id.tv_com_num).text = String.format("全部评论（%d条）", t2)
        }
    }

    private fun refreshData() {
        // Restarting at page 1 makes later loadMore calls continue from page 2.
        page = 1
        getPresenter().loadComment(key, "", page) { t1, t2 ->
            mAdapter.setNewData(t1)
            mAdapter.loadMoreComplete()
            mAdapter.total = t2
            findViewById<TextView>(R.id.tv_com_num).text = String.format("全部评论（%d条）", t2)
            // Only a refresh stops the swipe spinner, because only a refresh starts it.
            findViewById<SwipeRefreshLayout>(R.id.srl_lesson_com).isRefreshing = false
        }
    }

    private fun loadMore() {
        // An empty page ends load-more for good; otherwise the rows are appended after the
        // existing data.
        page += 1
        getPresenter().loadComment(key, "", page) { t1, t2 ->
            if (t1.isEmpty()) {
                mAdapter.loadMoreEnd()
            } else {
                mAdapter.addData(t1)
                mAdapter.loadMoreComplete()
            }
        }
    }

    companion object {
        /**
         * These are the intent extra keys that callers use to start this activity.
         */
        val P_KEY = "p_key"

        val KEY = "key"
        val IS_COMMENT = "IS_COMMENT"

        val TYPE = "type"
    }
}
