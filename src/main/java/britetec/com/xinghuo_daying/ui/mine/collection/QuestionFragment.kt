/*
 * Shows the user's collected questions as a paged list in a RecyclerView built in code. Each
 * resume reloads page 0 and replaces the list, and the adapter's load-more callback fetches the
 * next page and appends it. Deleting asks for confirmation, then calls the presenter and removes
 * the item in its callback. An EventBus message with action "question" removes a row by position;
 * registration is made in configView and undone in onDestroy.
 */
package britetec.com.xinghuo_daying.ui.mine.collection

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.libxhnet.oldapi.bean.Paper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.dip
import org.jetbrains.anko.leftPadding
import org.jetbrains.anko.recyclerview.v7.recyclerView
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.support.v4.UI
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.EventMsg
import britetec.com.xinghuo_daying.base.LifeV4Fragment
import britetec.com.xinghuo_daying.ui.dialog.AlertDialog

class QuestionFragment : LifeV4Fragment<CollectionPresenter>() {

    override fun getLayoutResId(): Int = layoutResId

    private var layoutResId = 0

    override fun getPresenter(): CollectionPresenter = presenter

    private val presenter = CollectionPresenter(this)

    /**
     * The three callbacks are, in order: load more, open the item in CollectQuestionActivity, and
     * confirm deletion.
     */
    val adapter: QuestionAdapter by lazy {
        QuestionAdapter({ more() }, {
            requireActivity().startActivity<CollectQuestionActivity>(CollectQuestionActivity.ITEM to it)
        }, { deleted(it) })
    }

    fun deleted(audio: Paper) {
        AlertDialog(requireActivity(), "确认将该题取消收藏？") {
            presenter.deleteCollection(audio.key ?: "") {
                adapter.remove(audio)
            }
        }.show()
    }


    /**
     * Zero-based page index, shared by onResume (which resets it) and more() (which increments it
     * before requesting).
     */
    private var page = 0
    fun more() {
        page++
        presenter.collectionPaper(page) {
            adapter.addData(it.body)
            // More stays enabled while fewer items are held than the server total, e.g. 20 loaded
            // of 45 gives true.
            adapter.setMore(adapter.dateCount < it.totalCount)
        }
    }

    override fun initView(): View = UI {
        recyclerView {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(DividerItemDecoration(ctx, DividerItemDecoration.VERTICAL).apply {
                setDrawable(resources.getDrawable(R.drawable.divider))
            })
            adapter = this@QuestionFragment.adapter
            leftPadding = dip(15)
        }
    }.view

    override fun configView(view: View) {
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }

    override fun handleEvent() = Unit

    override fun onResume() {
        // Resetting here means the next more() requests page 1, after the fresh page 0 has
        // replaced the list.
        page = 0
        presenter.collectionPaper(page) {
            adapter.setData(it.body)
            adapter.setMore(adapter.dateCount < it.totalCount)
        }
        super.onResume()
    }

    /**
     * POSTING delivers on whichever thread posts the message.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg) {
        if (msg.action == "question") {
            adapter.remove(msg.position)
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    companion object {

        private const val WORD = "word"

        @JvmStatic
        fun newInstance(): QuestionFragment {
            val fragment = QuestionFragment()
            fragment.arguments = Bundle()
            return fragment
        }

    }

}
