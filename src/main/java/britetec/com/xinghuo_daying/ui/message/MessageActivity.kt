/*
 * Shows a paged list of messages. initData loads page 1 and replaces the list, while more() asks
 * for the next page and appends it; both share the page counter. Tapping a row opens a screen
 * chosen by the message's targetType. Deleting asks for confirmation and drops the row only once
 * the presenter reports success. Pull-to-refresh simply runs initData again.
 */
package britetec.com.xinghuo_daying.ui.message

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.example.libxhnet.oldapi.bean.Message
import org.jetbrains.anko.startActivity
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.LifeActivity
import com.pelvivel.appcommon.webviews.PostActivity
import com.pelvivel.appcommon.widgets.AlertDialog
import britetec.com.xinghuo_daying.ui.message.detail.MessageDetailActivity
import britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.MineLessonKYActivity
import britetec.com.xinghuo_daying.ui.netLesson.lesson.detail.LessonDetailActivity

class MessageActivity : LifeActivity<MessagePresenter>() {

    private val titleText by lazy {
        intent.getStringExtra("title") ?: ""
    }

    private val presenter = MessagePresenter(this)

    override fun getPresenter(): MessagePresenter {
        return presenter
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_message
    }

    /**
     * Each targetType opens one screen: "3" opens the message detail, "2" the lesson detail, "1.1"
     * or "1.2" an order page, "5" a refund page, "4" a book page and "10" MineLessonKYActivity.
     * Any other type does nothing. For example, type "5" with key "abc" opens PostActivity with
     * url "refunddetail?refundKey=abc&isMessage=1".
     */
    private val adapter: MessageAdapter by lazy {
        MessageAdapter(this::more, {
            val targetKey = it.targetKey
            if (it.targetType == "3") {
                startActivity<MessageDetailActivity>("key" to it.targetKey)
            }
            if (it.targetType == "2") {
                startActivity<LessonDetailActivity>(LessonDetailActivity.KEY to it.targetKey)
            }
            if (it.targetType == "1.1" || it.targetType == "1.2") {
                startActivity<PostActivity>("url" to "orderdetail?orderId=$targetKey")
            }
            if (it.targetType == "5") {
                startActivity<PostActivity>("url" to "refunddetail?refundKey=$targetKey&isMessage=1")
            }
            if (it.targetType == "4") {
                startActivity<PostActivity>("url" to "bookdetail?id=$targetKey")
            }
            if (it.targetType == "10") {
                startActivity<MineLessonKYActivity>("key" to it.targetKey)
            }
        }, this::delete)
    }

    internal fun getAdapter() = adapter

    internal fun delete(message: Message) {
        AlertDialog(this, "确定要删除本条消息吗？", {
            // A missing key is sent as an empty string. The row is removed only in the success
            // callback, so a failed delete leaves the list unchanged.
            presenter.deletedMessage(message.key ?: "", {
                adapter.remove(message)
            })
        }).show()

    }

    /**
     * Holds the last page requested. initData resets it and more() advances it.
     */
    private var page = 1

    internal fun more() {
        // The counter is raised before the request so that it names the page being asked for, e.g.
        // 1 becomes 2 on the first load-more.
        page++
        presenter.notices(page, {
            adapter.addData(it.list)
            // Paging stays on only while a page returns at least one item. An empty or null list
            // turns it off, since the elvis result is compared with 0.
            adapter.setMore(it.list?.size ?: 0 > 0)
        }, {
            // A failed request gives the page number back, so the next attempt asks for it again.
            if (page > 1) page--
        })
    }

    override fun configView() {
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
    }

    override fun handleEvent() {
        findViewById<SwipeRefreshLayout>(R.id.sfl).setOnRefreshListener {
            initData()
        }
    }

    override fun initData() {
        // The reset makes the next more() ask for page 2 after a refresh.
        page = 1
        presenter.notices(page, {
            adapter.setData(it.list)
            adapter.setMore(it.list?.size ?: 0 > 0)
            // The spinner is cleared on both success and failure, so a failed refresh does not
            // leave it spinning.
            if (findViewById<SwipeRefreshLayout>(R.id.sfl).isRefreshing) {
                findViewById<SwipeRefreshLayout>(R.id.sfl).isRefreshing = false
            }
        }, {
            if (findViewById<SwipeRefreshLayout>(R.id.sfl).isRefreshing) {
                findViewById<SwipeRefreshLayout>(R.id.sfl).isRefreshing = false
            }
        })
    }
}
