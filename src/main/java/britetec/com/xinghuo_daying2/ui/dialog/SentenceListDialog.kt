/*
 * Lists sentences in a bottom sheet built in code. setData fills the list and the star rule,
 * setPlayId marks the playing sentence and scrolls to it, and setDuration updates the header; each
 * of these redraws through the shared adapter. The views exist only after onCreate, so setters
 * called earlier only store their values, and onCreate then shows the stored duration. A tapped
 * row first closes the sheet, then passes its LrcDetail to onClick.
 */
package britetec.com.xinghuo_daying2.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.libxhnet.oldapi.bean.LrcDetail

/**
 * Bottom sheet of the sentences of the sentence-by-sentence page (逐句): the playing sentence is
 * blue, marked ones carry a star unless nothing is marked (noSign), the header shows the playing
 * sentence's length; a tap hands the sentence to onClick and closes the sheet.
 */
class SentenceListDialog(context: Context, private val onClick: (LrcDetail) -> Unit) : Dialog(context) {

    private val list = mutableListOf<LrcDetail>()
    private var noSign = true
    private var playId: String? = null
    private var playPos = 0
    private var duration = 0L
    private var tvDuration: TextView? = null
    private var rvList: RecyclerView? = null

    /**
     * Rows are plain TextViews sized in code, with paddings converted from dp by the screen
     * density.
     */
    private val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val density = parent.context.resources.displayMetrics.density
            val tv = TextView(parent.context).apply {
                textSize = 15f
                setPadding((16 * density).toInt(), (12 * density).toInt(), (16 * density).toInt(), (12 * density).toInt())
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            return object : RecyclerView.ViewHolder(tv) {}
        }

        override fun getItemCount(): Int = list.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = list[position]
            val tv = holder.itemView as TextView
            // A star appears only when noSign is false and the sentence's isSign() is "1"; the
            // number shown is the position plus one.
            val star = if (!noSign && "1" == item.isSign()) "★ " else ""
            tv.text = "$star${position + 1}. ${item.enContent}"
            // With a key set, the playing row is matched by lrcDetailKey and playPos is ignored;
            // with a null key it falls back to position, so pos 3 highlights the fourth row.
            val playing = if (playId != null) item.lrcDetailKey == playId else position == playPos
            tv.setTextColor(if (playing) 0xFF008AFF.toInt() else 0xFF333333.toInt())
            tv.setOnClickListener {
                dismiss()
                onClick(item)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val density = context.resources.displayMetrics.density
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(0xFFFFFFFF.toInt())
        }
        tvDuration = TextView(context).apply {
            textSize = 13f
            gravity = Gravity.CENTER
            setPadding(0, (12 * density).toInt(), 0, (12 * density).toInt())
        }
        root.addView(tvDuration)
        rvList = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@SentenceListDialog.adapter
        }
        // The list is fixed at 360 dp high whatever the sentence count, so long lists scroll
        // inside the sheet.
        root.addView(rvList, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (360 * density).toInt()))
        setContentView(root)
        window?.apply {
            setGravity(Gravity.BOTTOM)
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
        showDuration()
    }

    fun setData(data: List<LrcDetail>, noSign: Boolean) {
        list.clear()
        list.addAll(data)
        this.noSign = noSign
        adapter.notifyDataSetChanged()
    }

    /**
     * Only the star rule changes; the sentences stay as they are.
     */
    fun notifyDataSetChanged(noSign: Boolean) {
        this.noSign = noSign
        adapter.notifyDataSetChanged()
    }

    /** 当前播放的句子（key 与位置），列表滚到它 */
    fun setPlayId(id: String?, pos: Int) {
        playId = id
        playPos = pos
        adapter.notifyDataSetChanged()
        // rvList is null before onCreate, so scrolling is skipped then.
        rvList?.scrollToPosition(pos)
    }

    /** 当前句时长（毫秒） */
    fun setDuration(time: Long) {
        duration = time
        showDuration()
    }

    private fun showDuration() {
        // Milliseconds are truncated to whole seconds: 75500 gives 75 s, shown as "01:15". The
        // sentence count is read from the list at call time, and setData does not call this
        // method, so the count refreshes only on the next duration update or onCreate.
        val seconds = duration / 1000
        tvDuration?.text = "共${list.size}句  本句 %02d:%02d".format(seconds / 60, seconds % 60)
    }
}
