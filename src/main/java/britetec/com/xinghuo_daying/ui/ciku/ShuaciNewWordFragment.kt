/*
 * Shows one vocabulary entry handed in through the fragment arguments: its word and symbol text, a
 * RecyclerView of its items, and a read button that plays its sound while a Lottie animation runs.
 * newInstance packs the bean into the arguments Bundle, and lazy properties read it back on first
 * use. configView attaches the adapter before initData fills it, and handleEvent wires the read
 * button. play() gives callers the same playback. Each playback passes three lambdas to
 * MediaPlayerUtlis.directStart: start the animation, rewind it to frame 0, or rewind it and toast
 * a non-blank message.
 */
package britetec.com.xinghuo_daying.ui.ciku

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.example.libxhnet.oldapi.bean.WordSCListBean

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BasePresenter
import britetec.com.xinghuo_daying.base.LifeV4Fragment
import britetec.com.xinghuo_daying.utlis.MediaPlayerUtlis

class ShuaciNewWordFragment : LifeV4Fragment<BasePresenter>() {


    private val parentActivity: ShuaciNewWordDetailsActivity by lazy {
        requireActivity() as ShuaciNewWordDetailsActivity
    }


    /**
     * The safe cast yields null when the arguments or the key are missing or hold another type,
     * and then initData, the read button and play() all do nothing.
     */
    private val lrcDetail by lazy {
        arguments?.getSerializable(LRC_DATA) as? WordSCListBean
    }

    private val position by lazy {
        arguments?.getInt(POSITION)
    }

    /**
     * Being lazy, the same adapter instance is attached in configView and later filled in
     * initData.
     */
    private val adapter by lazy {
        // item clicks are ignored here
        ShuaciWordDetailsActivity.WordItemAdapter() {
        }
    }

    override fun getPresenter() = BasePresenter(this@ShuaciNewWordFragment)

    override fun configView(view: View) {
        super.configView(view)
        // getView() is non-null only once the layout is inflated, so configView must run after
        // view creation.
        getView()!!.findViewById<RecyclerView>(R.id.rv_list).layoutManager = LinearLayoutManager(context)
        getView()!!.findViewById<RecyclerView>(R.id.rv_list).adapter = adapter
    }

    override fun initData() {
        super.initData()
        // Inside run, word, symbol and itemList resolve on the bean.
        lrcDetail?.run {
            view!!.findViewById<TextView>(R.id.tv_word).text = word
            view!!.findViewById<TextView>(R.id.tv_symbol).text = symbol
            adapter.setData(itemList)
        }

    }

    override fun handleEvent() {
        super.handleEvent()
        view!!.findViewById<LinearLayout>(R.id.ll_read).setOnClickListener {
            context?.let { it1 ->
                lrcDetail?.let {
                    MediaPlayerUtlis.directStart(it1, it.sound, "1", {
                        view?.findViewById<LottieAnimationView>(R.id.lav_play)?.playAnimation()
                    }, {
                        view?.findViewById<LottieAnimationView>(R.id.lav_play)?.cancelAnimation()
                        view?.findViewById<LottieAnimationView>(R.id.lav_play)?.progress = 0f
                    }, {
                        view?.findViewById<LottieAnimationView>(R.id.lav_play)?.cancelAnimation()
                        view?.findViewById<LottieAnimationView>(R.id.lav_play)?.progress = 0f
                        // Here it is this callback's own String parameter, shadowing the bean, so
                        // only a non-blank message is toasted.
                        if (it.isNotBlank()) {
                            mToast(it)
                        }
                    })
                }
            }
        }
    }

    fun play() {
        lrcDetail?.sound?.let {
            // No sound starts at all if the fragment has no view yet.
            if (view?.findViewById<LottieAnimationView>(R.id.lav_play) != null) {
                context?.let { it1 ->
                    MediaPlayerUtlis.directStart(it1, it, "1", {
                        // The view is checked again in every callback because it may be destroyed
                        // before playback reports back.
                        if (view?.findViewById<LottieAnimationView>(R.id.lav_play) != null) {
                            view!!.findViewById<LottieAnimationView>(R.id.lav_play).playAnimation()
                        }
                    }, {
                        if (view?.findViewById<LottieAnimationView>(R.id.lav_play) != null) {
                            view!!.findViewById<LottieAnimationView>(R.id.lav_play).cancelAnimation()
                            view!!.findViewById<LottieAnimationView>(R.id.lav_play).progress = 0f
                        }
                    }, {
                        if (view?.findViewById<LottieAnimationView>(R.id.lav_play) != null) {
                            view!!.findViewById<LottieAnimationView>(R.id.lav_play).cancelAnimation()
                            view!!.findViewById<LottieAnimationView>(R.id.lav_play).progress = 0f
                        }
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

    override fun getLayoutResId() = R.layout.fragment_shuaci_new_word

    companion object {
        const val LRC_DATA = "LRC_DATA"
        const val POSITION = "POSITION"

        @JvmStatic
        fun newInstance(lrcRow: WordSCListBean, position: Int) = ShuaciNewWordFragment().apply {
            arguments = Bundle().apply {
                putSerializable(LRC_DATA, lrcRow)
                putInt(POSITION, position)
            }
        }
    }
}
