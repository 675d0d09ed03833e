/*
 * Binds WordLabelBean rows: the label goes in tv_content, plus a selection icon and an EditText
 * with item.word that is visible only for selected items. themeType sets the colours and
 * themeTypeSize the label size. stateFlag and jiexi decide whether a selected row's text is
 * read-only (stateFlag "3", or "4"/"5" with jiexi true) or editable. When editable, a TextWatcher
 * writes edits back to item.word and reports them through ItemClick1. Tapping an unselected row in
 * an allowed state makes it the only selected item, calls ItemClick and redraws. setWatcher keeps
 * at most one watcher on each EditText through its R.id.et tag.
 */
package britetec.com.xinghuo_daying2.ui.tiku2.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.WordLabelBean

import org.jetbrains.anko.hintTextColor

import britetec.com.xinghuo_daying2.R

class PerformanceChoiceAdapter(val ItemClick: (WordLabelBean) -> Unit, val ItemClick1: (WordLabelBean, String) -> Unit) :
    BaseAdapter<WordLabelBean>() {
    var themeType = 1                       //主题模式 1 默认 2 护眼模式 3 夜间模式
    var themeTypeSize = 1                       //字体大小  1 小 2 中 3 大
    var order: String = ""
    /**
     * "3" is read-only review, "4"/"5" depend on jiexi, and "0"/"1" allow selection; other values
     * render as editable but ignore taps.
     */
    var stateFlag: String = ""

    /**
     * Indexed by themeTypeSize - 1, so themeTypeSize must be 1 to 3; for example, 3 gives 18f.
     */
    private val textSize = mutableListOf<Float>(14f, 16f, 18f)
    var etFocusPosition = 0

    fun setTheme(type: Int) {
        themeType = type
        notifyDataSetChanged()
    }

    fun setThemeSize(type: Int) {
        themeTypeSize = type
        notifyDataSetChanged()
    }

    /**
     * Removes the watcher stored in the tag before storing and adding the new one. Without this, a
     * recycled EditText would keep watchers of items bound earlier and write one row's text into
     * another item.
     */
    private fun setWatcher(et: EditText, watcher: TextWatcher?) {
        (et.getTag(R.id.et) as? TextWatcher)?.let { et.removeTextChangedListener(it) }
        et.setTag(R.id.et, watcher)
        if (watcher != null) et.addTextChangedListener(watcher)
    }

    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context).inflate(R.layout.layout_choice_performance, parent, false)
    }

    /**
     * When true with stateFlag "4" or "5", selected rows are read-only and taps are ignored.
     */
    var jiexi = false
    @SuppressLint("WrongConstant", "ResourceAsColor")
    override fun convert(holder: ViewHolder, item: WordLabelBean) {
        // Detaches the previous item's watcher first so the setText calls below cannot fire it;
        // rows that stay read-only or unselected keep no watcher.
        setWatcher(holder.getView(R.id.et) as EditText, null)
        holder.setText(R.id.tv_content, item.label)
        (holder.getView(R.id.tv_content) as TextView).apply {
            textSize = this@PerformanceChoiceAdapter.textSize[themeTypeSize - 1]
        }
        // Themes 1 and 2 differ only in the EditText background; a themeType outside 1 to 3 leaves
        // the reused view's colours unchanged.
        when (themeType) {
            1 -> {
                holder.setTextColor(R.id.tv_content, Color.parseColor("#222222"))
                holder.setBackgrounColor(R.id.et, Color.parseColor("#FFF5F6F9"))
                holder.setBackgroundResource(R.id.cl, R.drawable.shape_4_e6e6e6)
                holder.setTextColor(R.id.et, Color.parseColor("#222222"))
                (holder.getView(R.id.et) as TextView).hintTextColor = Color.parseColor("#ffafb3bf")
                holder.setTextColor(R.id.et, Color.parseColor("#222222"))
            }
            2 -> {
                holder.setTextColor(R.id.tv_content, Color.parseColor("#222222"))
                holder.setBackgrounColor(R.id.et, Color.parseColor("#FFC5DAC0"))
                holder.setBackgroundResource(R.id.cl, R.drawable.shape_4_e6e6e6)
                (holder.getView(R.id.et) as TextView).hintTextColor = Color.parseColor("#ffafb3bf")
                holder.setTextColor(R.id.et, Color.parseColor("#222222"))
            }
            3 -> {
                holder.setTextColor(R.id.tv_content, Color.parseColor("#FF6D6E71"))
                holder.setBackgrounColor(R.id.et, Color.parseColor("#FF0C0E13"))
                holder.setBackgroundResource(R.id.cl, R.drawable.shape_4_6d6e71_stroke)
                (holder.getView(R.id.et) as TextView).hintTextColor = Color.parseColor("#FF8D95A1")
                holder.setTextColor(R.id.et, Color.parseColor("#FF8D95A1"))
            }
        }
        // Review mode: a selected row shows its word disabled, with the label and text in
        // color_00ca0d and the select_1 icon.
        if (stateFlag == "3") {
            if (item.select) {
                holder.setImageResource(R.id.iv_select, R.mipmap.ic_tiku_choice_select_1)
                holder.setVisible(R.id.et, View.VISIBLE)
                holder.setText(R.id.et, item.word)
                (holder.getView(R.id.et) as EditText).isEnabled = false
                holder.setTextColor(R.id.et, holder.itemView.resources.getColor(R.color.color_00ca0d, null))
                holder.setTextColor(R.id.tv_content, holder.itemView.resources.getColor(R.color.color_00ca0d, null))
            } else {
                holder.setImageResource(R.id.iv_select, R.mipmap.ic_tiku_choice_unselect)
                holder.setVisible(R.id.et, View.GONE)
            }
        }  else if(stateFlag == "4" || stateFlag == "5"){
            if (jiexi){
                if (item.select) {
                    holder.setImageResource(R.id.iv_select, R.mipmap.ic_tiku_choice_select_1)
                    holder.setVisible(R.id.et, View.VISIBLE)
                    holder.setText(R.id.et, item.word)
                    (holder.getView(R.id.et) as EditText).isEnabled = false
                    holder.setTextColor(R.id.et, holder.itemView.resources.getColor(R.color.color_00ca0d, null))
                    holder.setTextColor(R.id.tv_content, holder.itemView.resources.getColor(R.color.color_00ca0d, null))
                } else {
                    holder.setImageResource(R.id.iv_select, R.mipmap.ic_tiku_choice_unselect)
                    holder.setVisible(R.id.et, View.GONE)
                }
            }else{
                // setText runs before setWatcher, so filling in the stored word does not call
                // ItemClick1.
                if (item.select) {
                    holder.setImageResource(R.id.iv_select, R.mipmap.ic_tiku_choice_select)
                    holder.setVisible(R.id.et, View.VISIBLE)
                    holder.setText(R.id.et, item.word)
                    setWatcher(holder.getView(R.id.et) as EditText, object : TextWatcher {
                        override fun afterTextChanged(s: Editable?) {
                            // item.word is updated before the callback so later rebinds show the
                            // typed text; typing "ab" reports (item, "a") and then (item, "ab").
                            item.word = s.toString()
                            ItemClick1(item, s.toString())

                        }

                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                        }

                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                        }
                    })
                } else {
                    holder.setImageResource(R.id.iv_select, R.mipmap.ic_tiku_choice_unselect)
                    holder.setVisible(R.id.et, View.GONE)
                }

            }
        } else {
            // Remaining stateFlag values, including "0" and "1", use the same editable binding as
            // "4"/"5" without jiexi.
            if (item.select) {
                holder.setImageResource(R.id.iv_select, R.mipmap.ic_tiku_choice_select)
                holder.setVisible(R.id.et, View.VISIBLE)
                holder.setText(R.id.et, item.word)
                setWatcher(holder.getView(R.id.et) as EditText, object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        item.word = s.toString()
                        ItemClick1(item, s.toString())

                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                    }
                })
            } else {
                holder.setImageResource(R.id.iv_select, R.mipmap.ic_tiku_choice_unselect)
                holder.setVisible(R.id.et, View.GONE)
            }
        }

        holder.itemView.setOnClickListener {
            // A row that is already selected ignores taps, so a tap never clears the selection.
            if (!item.select) {
                // Selection is allowed only in "0", "1", or "4"/"5" while jiexi is false.
                if (stateFlag == "0" || stateFlag == "1" || ((stateFlag == "4" || stateFlag == "5") && !jiexi)) {
                    // Single choice: every item is cleared before this one is set; picking the
                    // third row after the first leaves only the third selected.
                    data.forEach {
                        it.select = false
                    }
                    item.select = true
                    ItemClick(item)
                    // The full redraw is needed so the previously selected row hides its EditText
                    // and shows the unselect icon.
                    notifyDataSetChanged()
                }

            }

        }
    }
}
