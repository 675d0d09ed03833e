/*
 * Shows one word passed in the intent: its text, its phonetic symbol, a pronunciation that plays
 * on open and can be replayed, and a list of key/value entries. configView sets up the list, the
 * one-time notice and the button label; handleEvent attaches the click handlers; initData fills
 * the views and starts the audio. The "type" extra decides which result code is returned and
 * whether pressing back asks for confirmation first.
 */
package britetec.com.xinghuo_daying.ui.ciku

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.libxhnet.SpUtil
import com.example.libxhnet.oldapi.bean.WordItemBean
import com.example.libxhnet.oldapi.bean.WordListBean

import kotlinx.android.synthetic.main.activity_shuaci_word_details.*
import kotlinx.android.synthetic.main.layout_empty_1.view.*

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BaseAdapter
import britetec.com.xinghuo_daying.base.BasePresenter
import britetec.com.xinghuo_daying.base.LifeFullActivity
import britetec.com.xinghuo_daying.base.ViewHolder
import britetec.com.xinghuo_daying.ui.dialog.DDialog
import britetec.com.xinghuo_daying.utlis.DeviceUtil
import britetec.com.xinghuo_daying.utlis.MediaPlayerUtlis

//刷词单词详情
class ShuaciWordDetailsActivity : LifeFullActivity<BasePresenter>() {
    companion object {
        val DATA = "data"
        val TYPE = "type"
    }

    private val title by lazy { intent.getStringExtra("title") ?: "" }
    /**
     * The cast is to a non-null type, so a missing extra throws on first access rather than
     * producing null.
     */
    private val data by lazy { intent.getSerializableExtra(DATA) as WordListBean }
    /**
     * Reads the literal key "type", which is the same string as the TYPE constant.
     */
    private val type by lazy { intent.getStringExtra("type") ?: "" }

    override fun getLayoutResId(): Int {
        return R.layout.activity_shuaci_word_details
    }

    private val adapter by lazy {
        WordItemAdapter() {

        }
    }

    override fun getPresenter(): BasePresenter {
        return BasePresenter(this)
    }

    override fun configView() {
        super.configView()
        rv_list.layoutManager = LinearLayoutManager(this)
        rv_list.adapter = adapter

        //提示只显示一次
        if (SpUtil.showCGNoticeFlag == false) {
            iv_notice.visibility = View.VISIBLE
            SpUtil.showCGNoticeFlag = true
        } else {
            iv_notice.visibility = View.GONE
        }

        // Only types "1" and "3" relabel the button; any other type keeps the text from the
        // layout.
        if (type == "1") {
            tv_next.text = "完成"
        } else if (type == "3") {
            tv_next.text = "完成"
        }
    }

    override fun handleEvent() {
        super.handleEvent()
        tv_next.setOnClickListener {
            // Type "1" returns 201; every other type, "3" included, returns 200.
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
            // The second and third callbacks both stop the animation and rewind it to frame 0; the
            // third also gets a message, which is shown as a toast only when it is not blank.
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
        data?.apply {
            tv_word.text = word
            tv_symbol.text = symbol
            // Starts the pronunciation automatically as soon as the word is bound, with the same
            // animation handling as the replay button.
            MediaPlayerUtlis.directStart(this@ShuaciWordDetailsActivity, sound, "1", {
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
            adapter.setData(itemList)
        }
    }

    override fun onBackPressed() {
        // Types "1" and "2" leave at once without setting a result. Other types ask first: "确定"
        // sets 201 and exits, and "取消" only closes the dialog.
        if (type == "1" || type == "2") {
            super.onBackPressed()
        } else {
            dDialog = DDialog(this@ShuaciWordDetailsActivity)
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

        }
    }

    /**
     * Kept as a field so the dialog's own button callbacks can dismiss it.
     */
    private var dDialog: DDialog? = null


    /**
     * Adds a footer and an empty-state view to the rows.
     */
    class WordItemAdapter(val onItemClick: (Int) -> Unit) : BaseAdapter<WordItemBean>(isUsedFooterView = true, isUsedEmptyView = true) {
        override fun convertView(context: Context, parent: ViewGroup): View {
            return LayoutInflater.from(context).inflate(R.layout.layout_word_item, parent, false)
        }

        override fun footerView(context: Context, parent: ViewGroup): View {
            return View(context).apply {
                // The footer is a blank spacer 60dp tall that spans the full width.
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.dp2px(context, 60f).toInt())
            }
        }

        override fun emptyView(context: Context, parent: ViewGroup): View {
            return LayoutInflater.from(context).inflate(R.layout.layout_empty_1, parent, false).apply {
                tv.text = "这里什么都没有哦~"
            }
        }

        override fun convert(holder: ViewHolder, item: WordItemBean) {
            // Each row shows the entry's key as the label and its value as the content.
            holder.setText(R.id.tv_name, item.key)
            holder.setText(R.id.tv_content, item.value)
        }

    }
}
