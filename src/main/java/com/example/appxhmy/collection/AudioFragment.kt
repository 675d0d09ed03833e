/*
 * Shows the user's collected audio items as a paged list in a RecyclerView built with Anko,
 * loading data through CollectionPresenter. Every onResume reloads page 0 and replaces the adapter
 * contents, while the adapter's load-more callback advances page and appends. Tapping an item
 * stores a one-item BookRes playlist in MMKV and opens the audio player. Deleting asks for
 * confirmation before calling the presenter.
 */
package com.example.appxhmy.collection

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.oldapi.bean.Audio
import com.example.libxhnet.oldapi.bean.BookRes
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.CollectionPresenter
import com.pelvivel.appcommon.widgets.AlertDialog
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson
import org.jetbrains.anko.dip
import org.jetbrains.anko.leftPadding
import org.jetbrains.anko.recyclerview.v7.recyclerView
import org.jetbrains.anko.support.v4.UI

class AudioFragment:LifeV4Fragment<CollectionPresenter>(){

    companion object {
        private const val WORD = "word"

        @JvmStatic
        fun newInstance(): AudioFragment {
            val fragment = AudioFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Zero-based page index, shared by onResume and more().
     */
    private var page: Int = 0
    private var layoutResId: Int = 0
    private val collectionPresenter = CollectionPresenter(this)
    override fun getPresenter() = collectionPresenter

    internal val adapter by lazy {
        AudioAdapter(
            { more() },
            { data ->
                val bookRes =  BookRes().apply {
                    // Null Audio fields become empty strings, so the stored JSON never holds nulls
                    // for these values.
                    id = data.key?:""
                    type = "7"
                    playUrl = data.palyUrl?:""
                    name = data.name?:""
                    downloadFlag = data.downloadFlag?:""
                    lrcurl         = data.lrcUrl?:""
                    lrcurl2        = data.lrcUrl2?:""
                    lrcurl3        = data.lrcUrl3?:""
                    downUrl         = data.downloadUrl?:""
                    isCollection    = "1"
                }
                // The player screen reads the playlist from this shared key
                MmkvUtils.getInstance().set_common("BookRes", Gson().toJson(mutableListOf(bookRes)))
                // The player is opened by an action string built from the app package name, not by
                // class, so it needs the playlist written just above.
                Intent("${AppUtils.getAppPackageName()}.hs.act.AudioActivity").apply {
                    requireActivity().startActivity(this)
                }
            },
            {
               deleted(it)
            }
        )
    }
    override fun getLayoutResId(): Int {
        return layoutResId
    }

    override fun initView(): View {
        return UI {
            recyclerView {
                layoutManager = LinearLayoutManager(context)
                val  divider = DividerItemDecoration(ctx, DividerItemDecoration.VERTICAL)
                divider.setDrawable(resources.getDrawable(com.example.appxhmy.R.drawable.divider))
                addItemDecoration(divider)
                adapter = this@AudioFragment.adapter
                leftPadding = dip(15)
            }
        }.view
    }

    internal fun deleted(audio: Audio){
        AlertDialog(requireActivity(), "确认将该音频取消收藏？") {
            // The row leaves the adapter only when the presenter invokes this callback, not as
            // soon as the user confirms.
            presenter.deleteCollection(audio.key?:""){adapter.remove(audio) }
        }.show()
    }

    override fun handleEvent() {
    }

    internal fun more(){
        page++
        presenter.collectionAvdio(page){
            adapter.addData(it.body)
            // Loading continues while the loaded count is below the server total, e.g. 20 of 45
            // loaded gives true, and 45 of 45 gives false.
            adapter.setMore(adapter.dateCount <it.totalCount)
        }
    }

    override fun onResume() {
        // Resetting before the request means the next more() asks for page 1 on top of the fresh
        // first page.
        page = 0
        presenter.collectionAvdio(page){
            adapter.setData(it.body)
            adapter.setMore(adapter.dateCount <it.totalCount)
        }
        super.onResume()
    }

}
