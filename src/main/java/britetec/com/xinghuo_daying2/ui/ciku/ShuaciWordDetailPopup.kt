/*
 * Shows one word from a WordListBean in a bottom sheet, with its spelling, phonetic symbol, a
 * scrollable list of key/value detail rows and a tap-to-play pronunciation. onCreate fills the
 * views, hands itemList to the nested adapter and wires the two click handlers. During playback
 * the Lottie icon animates and then returns to its first frame. Dismissing the sheet pauses the
 * player.
 */
package britetec.com.xinghuo_daying2.ui.ciku

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.WordItemBean
import com.example.libxhnet.oldapi.bean.WordListBean
import com.pelvivel.appcommon.utils.MediaPlayerUtlis
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import britetec.com.xinghuo_daying2.R

/**
 * 刷词单词详情
 */
class ShuaciWordDetailPopup(
    context: Context,
    private val data: WordListBean
) : BottomPopupView(context) {

    private val adapter: WordItemPopupAdapter by lazy { WordItemPopupAdapter() }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_shuaci_word_detail
    }

    override fun onCreate() {
        super.onCreate()
        val tvNext = findViewById<TextView>(R.id.tv_next)
        val tvWord = findViewById<TextView>(R.id.tv_word)
        val tvSymbol = findViewById<TextView>(R.id.tv_symbol)
        val llRead = findViewById<LinearLayout>(R.id.ll_read)
        val lavPlay = findViewById<LottieAnimationView>(R.id.lav_play)
        val rvList = findViewById<RecyclerView>(R.id.rv_list)

        tvWord.text = data.word
        tvSymbol.text = data.symbol
        // The play icon is hidden when there is no sound, matching the early return in the read
        // handler.
        lavPlay.visibility = if (data.sound.isNullOrEmpty()) View.GONE else View.VISIBLE

        rvList.layoutManager = LinearLayoutManager(context)
        rvList.adapter = adapter
        adapter.setData(data.itemList)

        tvNext.setOnClickListener {
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        llRead.setOnClickListener {
            // With no sound the click is still tracked but nothing plays.
            if (data.sound.isNullOrEmpty()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
                return@setOnClickListener
            }
            // The first callback starts the icon animation; the other two both stop it and rewind
            // to frame 0, so the icon rests whichever of them fires.
            MediaPlayerUtlis.directStart(
                context, data.sound, "1",
                {
                    lavPlay.playAnimation()
                },
                {
                    lavPlay.cancelAnimation()
                    lavPlay.progress = 0f
                },
                {
                    lavPlay.cancelAnimation()
                    lavPlay.progress = 0f
                })
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun onDismiss() {
        // Pausing before super.onDismiss keeps audio from running on after the sheet closes.
        MediaPlayerUtlis.pause()
        super.onDismiss()
    }

    override fun getMaxHeight(): Int {
        // Caps the sheet at 82% of the screen height: a 2000 px screen gives 1640 px, and the list
        // scrolls inside that.
        return (XPopupUtils.getScreenHeight(context) * 0.82f).toInt()
    }

    private class WordItemPopupAdapter : BaseAdapter<WordItemBean>() {

        override fun convert(holder: ViewHolder, item: WordItemBean) {
            // Each row shows the item's key as its label and its value as its content.
            holder.setText(R.id.tv_name, item.key)
            holder.setText(R.id.tv_content, item.value)
        }

        override fun convertView(context: Context, parent: ViewGroup): View {
            return LayoutInflater.from(context).inflate(R.layout.layout_bccg_item, parent, false)
        }
    }
}
