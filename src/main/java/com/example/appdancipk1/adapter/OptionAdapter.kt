/*
 * Renders one quiz question's answer options as rows and colours each row by answer state. Three
 * shared fields drive convert: isCheck switches between the neutral look and the graded look,
 * trueOption turns grading on, and chooseOption picks which row is marked as chosen. A tap on a
 * row is accepted only while isCheck is false. It reports the option's name to onItemClick and
 * then locks the adapter by storing the choice and setting isCheck. The adapter does not redraw
 * rows itself, so new styling appears only when rows are bound again after these fields change.
 */
package com.example.appdancipk1.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.example.appdancipk1.R
import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.PkQuestionList1Bean

/**
 * All matching is done by item.name; item.content is only the text shown in the row.
 */
class OptionAdapter(var onItemClick: (position: Int, chooseData: String) -> Unit) :
    BaseAdapter<PkQuestionList1Bean>() {
    //是否已作答
    var isCheck = false
    //选择的答案
    var chooseOption = ""
    //正确答案
    var trueOption = ""

    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context)
            .inflate(R.layout.layout_item_pk_option, parent, false)
    }

    /**
     * Every branch sets background, text, text colour and icon visibility, so a recycled row never
     * keeps styling from its previous item. Example with trueOption "B" and chooseOption "C": row
     * C gets icon_pk_option_false and its background, row B gets icon_pk_option_true, and rows A
     * and D keep the neutral look.
     */
    override fun convert(holder: ViewHolder, item: PkQuestionList1Bean) {
        if (isCheck) {
            if (trueOption.isNotEmpty()) {
                // Graded but nothing chosen: only the row whose name equals trueOption is
                // highlighted as correct, and every other row stays neutral.
                if (chooseOption.isEmpty()) {
                    if (item.name == trueOption) {
                        holder.setBackgroundResource(
                            R.id.cl_bg,
                            R.drawable.shape_8_dffadc_c8f3a8
                        )
                        holder.setText(R.id.tv, item.content)
                        holder.setTextColor(
                            R.id.tv,
                            Color.parseColor("#409800")
                        )
                        holder.setVisible(R.id.iv, View.VISIBLE)
                        holder.setImageResource(
                            R.id.iv,
                            R.mipmap.icon_pk_option_true
                        )
                    } else {
                        holder.setBackgroundResource(
                            R.id.cl_bg,
                            R.drawable.shape_8_f7f6ff_eceaff
                        )
                        holder.setText(R.id.tv, item.content)
                        holder.setTextColor(
                            R.id.tv, Color.parseColor("#222222")
                        )
                        holder.setVisible(R.id.iv, View.GONE)
                    }
                } else {
                    // The chosen row gets the true or false styling depending on whether it
                    // matches trueOption.
                    if (item.name == chooseOption) {
                        if (chooseOption == trueOption) {
                            holder.setBackgroundResource(
                                R.id.cl_bg,
                                R.drawable.shape_8_dffadc_c8f3a8
                            )
                            holder.setText(R.id.tv, item.content)
                            holder.setTextColor(
                                R.id.tv,
                                Color.parseColor("#409800")
                            )
                            holder.setVisible(R.id.iv, View.VISIBLE)
                            holder.setImageResource(
                                R.id.iv,
                                R.mipmap.icon_pk_option_true
                            )
                        } else if (chooseOption != trueOption) {
                            holder.setBackgroundResource(
                                R.id.cl_bg,
                                R.drawable.shape_8_ffe6e0_ffd0d0
                            )
                            holder.setText(R.id.tv, item.content)
                            holder.setTextColor(
                                R.id.tv,
                                Color.parseColor("#FF2E00")
                            )
                            holder.setVisible(R.id.iv, View.VISIBLE)
                            holder.setImageResource(
                                R.id.iv,
                                R.mipmap.icon_pk_option_false
                            )
                        }
                    } else {
                        // Rows that were not chosen still reveal the correct one, so a wrong pick
                        // shows both the mistake and the right answer.
                        if (item.name == trueOption) {
                            holder.setBackgroundResource(
                                R.id.cl_bg,
                                R.drawable.shape_8_dffadc_c8f3a8
                            )
                            holder.setText(R.id.tv, item.content)
                            holder.setTextColor(
                                R.id.tv,
                                Color.parseColor("#409800")
                            )
                            holder.setVisible(R.id.iv, View.VISIBLE)
                            holder.setImageResource(
                                R.id.iv,
                                R.mipmap.icon_pk_option_true
                            )
                        } else {
                            holder.setBackgroundResource(
                                R.id.cl_bg,
                                R.drawable.shape_8_f7f6ff_eceaff
                            )
                            holder.setText(R.id.tv, item.content)
                            holder.setTextColor(
                                R.id.tv,
                                Color.parseColor("#222222")
                            )
                            holder.setVisible(R.id.iv, View.GONE)
                        }
                    }
                }
            } else {
                // Answered but trueOption still empty: rows stay neutral until a correct answer is
                // set and the rows are bound again.
                holder.setBackgroundResource(
                    R.id.cl_bg,
                    R.drawable.shape_8_f7f6ff_eceaff
                )
                holder.setText(R.id.tv, item.content)
                holder.setTextColor(
                    R.id.tv,
                    Color.parseColor("#222222")
                )
                holder.setVisible(R.id.iv, View.GONE)
            }
        } else {
            // Not yet answered: every row uses the neutral style with the icon hidden.
            holder.setBackgroundResource(
                R.id.cl_bg,
                R.drawable.shape_8_f7f6ff_eceaff
            )
            holder.setText(R.id.tv, item.content)
            holder.setTextColor(
                R.id.tv,
                Color.parseColor("#222222")
            )
            holder.setVisible(R.id.iv, View.GONE)
        }
        // The listener is replaced on each bind, so it always refers to the row's current item.
        holder.itemView.setOnClickListener {
            // Only the first tap counts; later taps do nothing until isCheck is set back to false.
            if (!isCheck) {
                // onItemClick runs before the fields change, so inside the callback isCheck is
                // still false and chooseOption still holds its previous value. The position is
                // read at tap time through bindingAdapterPosition rather than captured at bind
                // time.
                onItemClick(holder.bindingAdapterPosition, item.name)
                chooseOption = item.name
                isCheck = true
            }
        }
    }
}
