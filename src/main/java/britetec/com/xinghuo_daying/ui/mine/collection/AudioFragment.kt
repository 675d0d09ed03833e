/*
 * Shows the user's collected audio items in a list built in code and paged through
 * CollectionPresenter. Each onResume resets the page counter to 0 and replaces the adapter's data,
 * while the adapter's load-more callback advances the page and appends. Tapping an item stores it
 * in MMKV as a one-element BookRes list in JSON and opens AudioActivity. The delete callback asks
 * for confirmation, deletes through the presenter, then removes the row.
 */
package britetec.com.xinghuo_daying.ui.mine.collection

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.libxhnet.oldapi.bean.Audio
import com.example.libxhnet.oldapi.bean.BookRes
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson
import org.jetbrains.anko.dip
import org.jetbrains.anko.leftPadding
import org.jetbrains.anko.recyclerview.v7.recyclerView
import org.jetbrains.anko.support.v4.UI
import org.jetbrains.anko.support.v4.startActivity
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.LifeV4Fragment
import britetec.com.xinghuo_daying.base.OnProgress
import britetec.com.xinghuo_daying.ui.dialog.AlertDialog
import britetec.com.xinghuo_daying.ui.video.AudioActivity

class AudioFragment : LifeV4Fragment<CollectionPresenter>() {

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

    override fun getLayoutResId(): Int {
        return layoutResId
    }

    override fun getPresenter(): CollectionPresenter {
        return presenter
    }

    override fun handleEvent() {
    }

    private var layoutResId: Int = 0
    private val presenter = CollectionPresenter(this as OnProgress)
    /**
     * Lazy, so initView and the presenter callbacks share one instance; the three lambdas load the
     * next page, open an item and delete one.
     */
    internal val adapter by lazy {
        AudioAdapter({more()},{
            // Null Audio fields become empty strings, and type and collection are fixed to "7" and
            // "1".
            val bookRes = BookRes().apply {
                id = it.key ?: ""
                type = "7"
                playUrl = it.palyUrl ?: ""
                name = it.name ?: ""
                downloadFlag = it.downloadFlag ?: ""
                lrcurl = it.lrcUrl ?: ""
                lrcurl2 = it.lrcUrl2 ?: ""
                lrcurl3 = it.lrcUrl3 ?: ""
                downUrl = it.downloadUrl ?: ""
                collection = "1"
            }
            val list = mutableListOf<BookRes>(bookRes)
            val json = Gson().toJson(list)
            // The JSON is written under the "BookRes" key before AudioActivity is started.
            MmkvUtils.getInstance().set_common("BookRes", json)
            startActivity<AudioActivity>()
        },{deleted(it)})
    }

    internal fun deleted(audio: Audio) {
        AlertDialog(requireActivity(),"确认将该音频取消收藏？"){
            // A null key is sent as an empty string, and the row leaves the adapter only inside
            // the success callback.
            presenter.deleteCollection(audio.key ?: ""){
                adapter.remove(audio)
            }
        }.show()
    }
    private var page = 0

    override fun initView(): View {
        return UI{
            recyclerView {
                    layoutManager = LinearLayoutManager(context)
                    addItemDecoration(DividerItemDecoration(ctx, LinearLayoutManager.VERTICAL).apply {
                        setDrawable(resources.getDrawable(R.drawable.divider))
                    })
                    adapter = this@AudioFragment.adapter
                    leftPadding = context.dip(15)
            }
        }.view
    }

    internal fun more() {
        // The page is incremented before the request, so the first load-more after onResume asks
        // for page 1.
        page++
        presenter.collectionAvdio(page){
            adapter.addData(it.body)
            // Loading stays enabled while fewer items are held than the total: 20 of 35 gives
            // true, and 35 of 35 gives false.
            adapter.more = adapter.dateCount < it.totalCount

        }
    }

    override fun onResume() {
        // Every return to the fragment reloads page 0 and replaces the list instead of appending
        // to it.
        page = 0
        presenter.collectionAvdio(page){
            adapter.setData(it.body)
            adapter.more = adapter.dateCount < it.totalCount

        }
        super.onResume()
    }

}
