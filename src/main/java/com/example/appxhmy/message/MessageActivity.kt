/*
 * Message center that loads notices page by page into a MessageAdapter and refreshes on pull-down.
 * It deletes a message after confirmation and, when a row is clicked, opens a screen chosen by the
 * message's targetType. initData and more() share the page counter: initData resets it to 1 and
 * replaces the list, while more() advances it and appends. Both turn on loading more only when a
 * page holds exactly 20 items.
 */
package com.example.appxhmy.message

import android.content.Intent

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.example.appxhmy.R
import com.example.libxhnet.oldapi.bean.Message
import com.pelvivel.appcommon.base.LifeActivity
import com.pelvivel.appcommon.jiekou.MessagePresenter
import com.pelvivel.appcommon.widgets.AlertDialog

/**
 * 描    述：消息中心
 */
class MessageActivity : LifeActivity<MessagePresenter>() {
    private val title by lazy { intent.getStringExtra("title") ?: "" }
    /**
     * Created once with the activity and returned by getPresenter.
     */
    private val messagePresenter = MessagePresenter(this)
    private val layoutResId = R.layout.activity_message
    private var page = 1
    private val adapter by lazy {
        // The three callbacks are, by position, load-more, row click and delete.
        MessageAdapter({ more() }, {
            // Screens are opened by implicit intent actions built from the app package name. A
            // targetType that matches no branch does nothing.
            when {
                it.targetType == "3" -> {
                    startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.MessageDetailActivity").putExtra("key", it.targetKey))
                }
                it.targetType == "2" -> {
                    try {
                        startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.LessonDetailActivity").putExtra(
                                "key", it.targetKey)
                        )
                    }catch (e: Exception) {
                        e.printStackTrace()
                        ToastUtils.showLong("模块未集成")
                    }
                }
                // Both order types open PostActivity with the same orderdetail url, using
                // targetKey as the orderId.
                it.targetType == "1.1" || it.targetType == "1.2" -> {
                    startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.PostActivity").putExtra(
                            "url", "orderdetail?orderId=${it.targetKey}"
                        )
                    )
                }
                it.targetType == "5" -> {
                    startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.PostActivity").putExtra(
                            "url", "refunddetail?refundKey=${it.targetKey}&isMessage=1"
                        )
                    )
                }
                it.targetType == "4" -> {
                    startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.PostActivity").putExtra(
                            "url", "bookdetail?id=${it.targetKey}"
                        )
                    )
                }
                it.targetType == "10" -> {
                    try {
                        startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.MineLessonKYActivity").putExtra("key", it.targetKey))
                    }catch (e: Exception) {
                        e.printStackTrace()
                        ToastUtils.showLong("模块未集成")
                    }
                }
            }
        }, {
            delete(it)
        })
    }

    override fun getPresenter(): MessagePresenter = messagePresenter
    override fun getLayoutResId(): Int = layoutResId

    /**删除*/
    fun delete(message: Message) {
        AlertDialog(this, "确定要删除本条消息吗？", {
            // A null key is sent as an empty string. The row is removed locally only in the
            // success callback.
            presenter.deletedMessage(message.key ?: "") {
                adapter.remove(message)
            }
        }).show()
    }

    /**加载更多*/
    fun more() {
        // The page is advanced before the request and rolled back in the failure callback. So
        // after a failed page 3, the next call asks for page 3 again.
        page += 1
        presenter.notices(page, {
            adapter.addData(it.list)
            // Elvis binds tighter than ==, so a missing list counts as 0. A page of 20 items keeps
            // loading on, while 13 items or none stop it.
            adapter.setMore(it.list?.size ?: 0 == 20)
        }, { page -= 1 })
    }

    override fun configView() {
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
    }

    override fun handleEvent() { findViewById<SwipeRefreshLayout>(R.id.sfl).setOnRefreshListener { initData() } }

    override fun initData() {
        // Refresh always restarts from the first page, so later more() calls continue from page 2.
        page = 1
        presenter.notices(page, {
            adapter.setData(it.list)
            adapter.setMore(it.list?.size ?: 0 == 20)
            // The refresh spinner is cleared on success and on failure alike.
            if (findViewById<SwipeRefreshLayout>(R.id.sfl).isRefreshing) findViewById<SwipeRefreshLayout>(R.id.sfl).isRefreshing = false
        }, {
            if (findViewById<SwipeRefreshLayout>(R.id.sfl).isRefreshing) findViewById<SwipeRefreshLayout>(R.id.sfl).isRefreshing = false
        })
    }
}
