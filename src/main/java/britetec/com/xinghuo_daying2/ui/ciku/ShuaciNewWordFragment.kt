/*
 * Shows one word from a WordListBean: its word and symbol text, plus its item list in a
 * RecyclerView. The bean and a position arrive through the arguments bundle built by newInstance,
 * and lazy properties read them back. Sound playback has two entry points, a tap on ll_read and
 * the public play(). Both pass the word's sound to MediaPlayerUtlis.directStart and drive the
 * lav_play animation from its three callbacks.
 */
package britetec.com.xinghuo_daying2.ui.ciku

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.libxhnet.oldapi.bean.WordListBean
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.utils.MediaPlayerUtlis
import kotlinx.android.synthetic.main.fragment_shuaci_new_word.*
import britetec.com.xinghuo_daying2.R

class ShuaciNewWordFragment : LifeV4Fragment<BasePresenter>() {
    override fun getLayoutResId(): Int = R.layout.fragment_shuaci_new_word
    private val parentActivity: ShuaciNewWordDetailsActivity by lazy { requireActivity() as ShuaciNewWordDetailsActivity }
    /**
     * This is null when there are no arguments or the stored value is not a WordListBean; initData
     * then fills nothing, and both sound paths do nothing.
     */
    private val lrcDetail: WordListBean? by lazy {
        arguments?.getSerializable(LRC_DATA) as? WordListBean
    }
    private val position: Int? by lazy {
        arguments?.getInt(POSITION)
    }

    override fun getPresenter(): BasePresenter = BasePresenter(this)

    override fun configView(view: View?) {
        super.configView(view)
        rv_list.layoutManager = LinearLayoutManager(context)
        rv_list.adapter = adapter
    }

    override fun initData() {
        super.initData()
        lrcDetail?.let {
            tv_word.text = it.word
            tv_symbol.text = it.symbol
            adapter.setData(it.itemList)
        }

    }

    /**
     * configView and initData use this single lazy instance, so the data is set on the adapter
     * attached to rv_list. The empty lambda means item taps have no effect here.
     */
    private val adapter by lazy {
        ShuaciWordDetailsActivity.WordItemAdapter {
        }
    }

    override fun handleEvent() {
        super.handleEvent()
        // An empty or null sound returns early with no feedback. The first callback starts the
        // animation, and the other two stop it and rewind it to frame 0. The third also toasts its
        // message unless that message is blank.
        ll_read.setOnClickListener {
            context?.run {
                lrcDetail?.let {
                    if (it.sound == null || it.sound!!.isEmpty()) {
                        return@setOnClickListener
                    }
                    MediaPlayerUtlis.directStart(this, it.sound, "1", {
                        lav_play?.playAnimation()
                    }, {
                        lav_play?.cancelAnimation()
                        lav_play?.progress = 0f
                    }, {
                        lav_play?.cancelAnimation()
                        lav_play?.progress = 0f
                        if (it.isNotBlank()) {
                            mToast(it)
                        }
                    })
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

    }

    /**
     * Unlike the tap handler, this method hides lav_play when there is no sound. It starts
     * playback only while both the view and the context are present.
     */
    fun play() {

        lav_play?.visibility = if (lrcDetail?.sound.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (lrcDetail?.sound.isNullOrEmpty()) {
            return
        }

        lrcDetail?.sound?.let {
            if (lav_play != null && context != null)
                MediaPlayerUtlis.directStart(context!!, it, "1", {
                    if (lav_play != null) {
                        lav_play.playAnimation()
                    }
                }, {
                    if (lav_play != null) {
                        lav_play.cancelAnimation()
                        lav_play.progress = 0f
                    }
                }, {
                    if (lav_play != null) {
                        lav_play.cancelAnimation()
                        lav_play.progress = 0f
                    }
                    if (it.isNotBlank()) {
                        mToast(it)
                    }
                })
        }


    }

    companion object {
        const val LRC_DATA = "LRC_DATA"
        const val POSITION = "POSITION"

        @JvmStatic
        fun newInstance(lrcRow: WordListBean, position: Int): ShuaciNewWordFragment {
            val fragment = ShuaciNewWordFragment()
            val args = Bundle()
            args.putSerializable(LRC_DATA, lrcRow)
            args.putInt(POSITION, position)
            fragment.arguments = args
            return fragment
        }
    }
}
