/*
 * Shows the user's collected questions as a paged list. onResume reloads page 0 and replaces the
 * adapter's data. The adapter's load-more callback advances the page and appends the next page.
 * Tapping an item opens CollectQuestionActivity. Deleting goes through a confirmation dialog and
 * then the presenter. An EventBus "question" message removes a row by position; the subscription
 * is registered in configView and removed in onDestroy.
 */
package com.example.appxhmy.collection

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.example.appxhmy.R
import com.example.libxhnet.EventMsg
import com.example.libxhnet.oldapi.bean.Paper
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.CollectionPresenter
import com.pelvivel.appcommon.widgets.AlertDialog

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.dip
import org.jetbrains.anko.leftPadding
import org.jetbrains.anko.recyclerview.v7.recyclerView
import org.jetbrains.anko.support.v4.UI
import org.jetbrains.anko.support.v4.startActivity

class QuestionFragment : LifeV4Fragment<CollectionPresenter>() {

  companion object {

    private const val WORD = "word"

    @JvmStatic
    fun newInstance() = QuestionFragment().apply { arguments = Bundle() }
  }

  private val presenter = CollectionPresenter(this)
  override fun getPresenter() = presenter

  /**
   * Never set, so it stays 0; initView builds the view in code instead.
   */
  private var layoutResId = 0

  override fun getLayoutResId() = layoutResId

  /**
   * Zero-based page index: each resume resets it to 0, and each more() call increments it before
   * requesting.
   */
  private var page = 0

  internal val adapter: QuestionAdapter by lazy {
    QuestionAdapter(
        {
          more()
        },
        {
          startActivity<CollectQuestionActivity>(CollectQuestionActivity.ITEM to it)
        },
        {
          deleted(it)
        })
  }

  override fun handleEvent() {

  }

  override fun initView() = UI {

    recyclerView {

      layoutManager = LinearLayoutManager(context)

      addItemDecoration(

          DividerItemDecoration(ctx, DividerItemDecoration.VERTICAL).apply {
            setDrawable(resources.getDrawable(R.drawable.divider))
          }
      )

      adapter = this@QuestionFragment.adapter

      leftPadding = dip(15)

    }
  }.view

  private fun deleted(audio: Paper) {
    AlertDialog(requireActivity(), "确认将该题取消收藏？", {
      // A null key is sent as an empty string; the row is removed locally only from the success
      // callback.
      presenter.deleteCollection(audio.key ?: "") {
        adapter.remove(audio)
      }
    }).show()
  }

  private fun more() {

    page++

    presenter.collectionPaper(page) {
      adapter.addData(it.body)
      // Keeps load-more enabled while fewer items are loaded than the server total, e.g. 20 of 45
      // gives true.
      adapter.setMore(adapter.dateCount < it.totalCount)
    }
  }

  override fun configView(view: View) {

    // The check prevents registering twice if configView runs again for the same fragment.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this)
    }
  }

  override fun onResume() {
    page = 0
    presenter.collectionPaper(page) {
      adapter.setData(it.body)
      adapter.setMore(adapter.dateCount < it.totalCount)
    }
    super.onResume()
  }

  @Subscribe(threadMode = ThreadMode.POSTING)
  fun update(msg: EventMsg){
    if (msg.action == "question"){
      // Removes by the position carried in the message, so it relies on that position matching
      // this adapter's current order.
      adapter.remove(msg.position)
    }
  }

  override fun onDestroy() {

    EventBus.getDefault().unregister(this)

    super.onDestroy()
  }
}
