/*
 * Binds one row per translation question, with five mutually exclusive score buttons that map by
 * position to 2.0, 1.5, 1.0, 0.5 and 0.0. The ids and scores lists line up by index, so a button's
 * position in ids is both its selection key and its index into scores. When stateFlag is "3", the
 * row only displays the stored userScore. Otherwise it shows localScore, and taps change the
 * selection and report the chosen index through ItemClick. themeType switches every row between
 * two color sets and rebinds the whole list.
 */
package britetec.com.xinghuo_daying.ui.tiku2.pigai

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.example.libxhnet.oldapi.bean.QuestionInfo
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BaseAdapter
import britetec.com.xinghuo_daying.base.ViewHolder

class PigaiTranslationAdapter11(val ItemClick: (position: Int,score:Int) -> Unit) : BaseAdapter<QuestionInfo>() {
    /**
     * Setting this redraws all rows, because the backgrounds are chosen during binding; values
     * other than 1 and 2 leave the backgrounds untouched.
     */
    var themeType: Int = 1
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var stateFlag: String = ""
    private val ids = arrayListOf(R.id.rb_5, R.id.rb_4_5, R.id.rb_4, R.id.rb_3_5, R.id.rb_3)
    private val ids1 = arrayListOf(R.id.tv11, R.id.tv21,R.id.tv31, R.id.tv41)
    private val scores= arrayListOf(2.0f, 1.5f, 1.0f, 0.5f, 0.0f)
    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context).inflate(R.layout.layout_pigai_translation, parent, false)
    }

    override fun convert(holder: ViewHolder, item: QuestionInfo) {
        themeType(holder, item, themeType)
        holder.setText(R.id.tv_title, "第${holder.bindingAdapterPosition + 1}小题")
        // Rows are recycled, so every button is cleared before the current one is marked;
        // otherwise a previous item's selection would stay visible.
        ids.forEach { holder.setSelected(it, false) }
        if (stateFlag == "3") {
            val score = item.userScore
            if (score != null) {
                // For example, a userScore of "1.5" matches scores[1] and selects rb_4_5; a value
                // that matches no entry falls back to index 0, which is rb_5.
                holder.setSelected(ids[scoreIndex(score)], true)
            }
        } else {
            val localScore = item.localScore
            // localScore is used directly as an index into ids, so it holds 0 to 4 rather than a
            // point value.
            holder.setSelected(ids[localScore], true)
        }
        ids.forEach {
            holder.setOnClickListener(it) { view: View ->
                if (stateFlag != "3") {
                    ids.forEach {
                        holder.setSelected(it, false)
                    }
                    holder.setSelected(view.id, true)
                    // score returns the button's index, not a point value: tapping rb_3_5 reports
                    // 3.
                    val score = score(view.id)
                    ItemClick.invoke(holder.bindingAdapterPosition, score)
                }
            }
        }
    }

    private fun themeType(holder: ViewHolder, item: QuestionInfo, themeType: Int) {
        val view = holder.getView<View>(com.galdarix.cellarette.baselibrary.R.id.ll1)
        val max = ids.size
        when (themeType) {
            1 -> {
                view.setBackgroundResource(R.drawable.shape_4_e6e6e6)
                ids.forEachIndexed { index, i ->
                    if (index == 0) {
                        holder.setBackgroundResource(i, R.drawable.bg_select_translation_left)
                    } else if (index == max - 1) {
                        holder.setBackgroundResource(i, R.drawable.bg_select_translation_right)
                    } else {
                        holder.setBackgroundResource(i, R.drawable.bg_select_translation_center)
                    }
                }
                ids1.forEach {
                    holder.setBackgrounColor(it, ContextCompat.getColor(holder.itemView.context, R.color.color_e6e6e6))
                }
            }
            2 -> {
                view.setBackgroundResource(R.drawable.shape_4_bdd6bb)
                ids.forEachIndexed { index, i ->
                    if (index == 0) {
                        holder.setBackgroundResource(i, R.drawable.bg_select_translation_left2)
                    } else if (index == max - 1) {
                        holder.setBackgroundResource(i, R.drawable.bg_select_translation_right2)
                    } else {
                        holder.setBackgroundResource(i, R.drawable.bg_select_translation_center2)
                    }
                }
                ids1.forEach {
                    holder.setBackgrounColor(it, ContextCompat.getColor(holder.itemView.context, R.color.color_bdd6bb))
                }
            }
        }
    }

    fun score(id: Int): Int {
        scores.forEachIndexed { index, s ->
            if (ids[index]==id){
                return index
            }
        }
        return 0
    }
    fun scoreIndex(userScore:String):Int{
        scores.forEachIndexed { index, s ->
            if (userScore.toFloat()==s){
                return index
            }
        }
        return 0
    }
}
