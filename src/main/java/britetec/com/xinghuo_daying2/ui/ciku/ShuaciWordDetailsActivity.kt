/*
 * Shows one word's details from the intent: the word, its phonetic symbol and a list of key/value
 * rows, and plays the word's sound once when the data is bound. configView sets up the list and
 * the one-time notice, handleEvent attaches the next and replay clicks, and initData fills the
 * views. The type and answerMode extras choose the button label, the result code returned to the
 * caller and whether leaving needs confirmation.
 */
package britetec.com.xinghuo_daying2.ui.ciku

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.SpUtil
import com.example.libxhnet.oldapi.bean.WordItemBean
import com.example.libxhnet.oldapi.bean.WordListBean
import com.example.libxhutils.utils.DeviceUtil
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.basex.LifeFullActivity
import com.pelvivel.appcommon.utils.MediaPlayerUtlis
import com.pelvivel.appcommon.widgets.DDialog
import britetec.com.xinghuo_daying2.R

class ShuaciWordDetailsActivity : LifeFullActivity<BasePresenter>() {

    override fun getPresenter(): BasePresenter {
        return BasePresenter(this)
    }

    companion object {
        val DATA = "data"
        val TYPE = "type"
    }

    private var dDialog: DDialog? = null

    private val title by lazy {
        intent.getStringExtra("title") ?: ""
    }

    private val data: WordListBean by lazy {
        // The data extra must hold a WordListBean, because the cast throws on the first read of
        // data if the extra is absent or of another type.
        intent.getSerializableExtra(DATA) as WordListBean
    }

    private val type: String by lazy {
        intent.getStringExtra("type") ?: ""
    }

    /**
     * An empty answerMode allows the first-time notice; a non-empty one makes back return 201
     * without any dialog.
     */
    private val answerMode: String by lazy {
        intent.getStringExtra("answerMode") ?: ""
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_shuaci_word_details
    }

    private val rv_list: RecyclerView by lazy {
        findViewById<RecyclerView>(R.id.rv_list)
    }

    private val iv_notice: ImageView by lazy {
        findViewById<ImageView>(R.id.iv_notice)
    }

    private val tv_next: TextView by lazy {
        findViewById<TextView>(R.id.tv_next)
    }

    private val ll_read: LinearLayout by lazy {
        findViewById<LinearLayout>(R.id.ll_read)
    }

    internal val lav_play: LottieAnimationView by lazy {
        findViewById<LottieAnimationView>(R.id.lav_play)
    }

    private val tv_word: TextView by lazy {
        findViewById<TextView>(R.id.tv_word)
    }

    private val tv_symbol: TextView by lazy {
        findViewById<TextView>(R.id.tv_symbol)
    }

    private val adapter by lazy {
        WordItemAdapter({
        })
    }

    override fun configView() {
        super.configView()
        rv_list.layoutManager = LinearLayoutManager(this)
        rv_list.adapter = adapter

        // The notice is shown only once; the flag is stored after the first display
        val isShowCGNoticeFlag = answerMode.isNullOrEmpty() && !SpUtil.showCGNoticeFlag
        iv_notice.visibility = (if (isShowCGNoticeFlag) View.VISIBLE else View.GONE)
        if (isShowCGNoticeFlag) {
            SpUtil.showCGNoticeFlag = true
        }
        // Types 1 and 3 relabel the button to finish; any other type keeps the layout's own label.
        if (type == "1") {
            tv_next.text = "完成"
        } else if (type == "3") {
            tv_next.text = "完成"
        }
    }

    override fun handleEvent() {
        super.handleEvent()
        // Type 1 returns result 201 and every other type returns 200, so the caller can tell type
        // 1 apart when this screen closes.
        tv_next.setOnClickListener {
            if (type == "1") {
                setResult(201)
                finish()
            } else if (type == "3") {
                setResult(200)
                finish()
            } else {
                setResult(200)
                finish()
            }
        }

        ll_read.setOnClickListener {
            // With no sound the tap does nothing, which matches lav_play being hidden in initData.
            if (data.sound.isNullOrEmpty()) {
                return@setOnClickListener
            }
            // The first callback starts the Lottie animation. The second and third stop it and
            // rewind it to progress 0, and the third also toasts its text when that text is not
            // blank.
            MediaPlayerUtlis.directStart(this, data.sound, "1", {
                lav_play.playAnimation()
            }, {
                lav_play.cancelAnimation()
                lav_play.progress = 0f
            }, {
                lav_play.cancelAnimation()
                lav_play.progress = 0f
                if (it.isNotBlank()) {
                    mToast(it)
                }
            })
        }
    }

    override fun initData() {
        super.initData()
        // Binding here also starts playback once without a tap, using the same callbacks as the
        // replay button.
        data?.apply {
            tv_word.text = word
            tv_symbol.text = symbol
            adapter.setData(itemList)

            // The animation view is hidden when there is no sound, and the block returns before
            // playback.
            lav_play.visibility = (if (sound.isNullOrEmpty()) View.GONE else View.VISIBLE)
            if (sound.isNullOrEmpty()) {
                return@apply
            }
            MediaPlayerUtlis.directStart(this@ShuaciWordDetailsActivity, data.sound, "1", {
                lav_play.playAnimation()
            }, {
                lav_play.cancelAnimation()
                lav_play.progress = 0f
            }, {
                lav_play.cancelAnimation()
                lav_play.progress = 0f
                if (it.isNotBlank()) {
                    mToast(it)
                }
            })
        }
    }

    override fun onBackPressed() {
        // With answerMode set, back returns 201 at once. For types other than 1 and 2, a
        // confirmation dialog appears first. Types 1 and 2 close with no result set here.
        if (!answerMode.isNullOrEmpty()) {
            setResult(201)
            super.onBackPressed()
        } else if (type != "1" && type != "2") {
            dDialog = DDialog(this)
                    .setMessage("你正在进行闯关，是否确定退出？")
                    .setNegativeButton("确定") {
                        dDialog?.dismiss()
                        setResult(201)
                        super.onBackPressed()
                    }
                    .setPositiveButton("取消") {
                        dDialog?.dismiss()
                    }
            dDialog?.show()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Binds each WordItemBean as a row of its key and value, and adds an empty-state view and a
     * footer spacer.
     */
    class WordItemAdapter(val onItemClick: (position: Int) -> Unit) : BaseAdapter<WordItemBean>(false, true, true) {
        override fun convert(holder: ViewHolder, item: WordItemBean) {
            holder.setText(R.id.tv_name, item.key)
            holder.setText(R.id.tv_content, item.value)
        }

        override fun convertView(context: Context, parent: ViewGroup): View {
            return LayoutInflater.from(context).inflate(R.layout.layout_word_item, parent, false)
        }

        override fun emptyView(context: Context, parent: ViewGroup): View {
            val view = LayoutInflater.from(context).inflate(R.layout.layout_empty_1, parent, false)
            // This placeholder text is what shows when itemList has no rows.
            view.findViewById<TextView>(R.id.tv).text = "这里什么都没有哦~"
            return view
        }

        override fun footerView(context: Context, parent: ViewGroup): View {
            return View(context).apply {
                // The footer is a blank full-width 60dp spacer below the last row.
                layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DeviceUtil.dp2px(context, 60f).toInt())
            }
        }
    }

}
