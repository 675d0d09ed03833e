/*
 * Shows the answer options of a choice question, with a blank header and footer spacer around
 * them. Items whose type is "1" get view type 101, with their own layout, while the other items
 * use the normal option row. The `type` field sets the mode: in "3" a tap stores the tapped
 * option's name in `order`, rebinds every row and passes the bean to `onClick`; in "4" rows are
 * coloured by comparing each name with `isAnswer` and `order`. Both `convert` and the 101 branch
 * of `onBindViewHolder` style rows through `setState` (background and text colours) and then
 * `setSelected` (selected flags and bold text).
 */
package britetec.com.xinghuo_daying2.ui.kaoyannew1.adapters

import android.content.Context
import android.graphics.Typeface
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.newapi.ibean.KaoYanExam3Bean
import com.example.libxhutils.utils.DeviceUtil
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import britetec.com.xinghuo_daying2.R

//选择题的答案adapter

class ChoiceAdapter(
    var type: String = "1", val onClick: (bean: KaoYanExam3Bean) -> Unit

) : BaseAdapter<KaoYanExam3Bean>(true, true) {
    /**
     * Inflates the regular option row; view type 101 rows are inflated in onCreateViewHolder
     * instead.
     */
    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context).inflate(R.layout.layout_choice_item, parent, false)
    }

    override fun getItemViewType(position: Int): Int {
        // When a footer is enabled, the last adapter position belongs to it, so the item check
        // below never reads past the data.
        if (footer && position >= itemCount - 1) {//视为footer不用再进行处理
            return super.getItemViewType(position)
        }
        if (isHeader && position == 0) {//此时视为header也不用再处理
            return super.getItemViewType(position)
        }
        // Shifts the position by one when a header is present, e.g. position 1 maps to data[0].
        val bean = data[position - if (isHeader) 1 else 0]
        if (bean is KaoYanExam3Bean && "1" == bean.type) {//type为1表示的是不会选项
            // 101 marks the "don't know" row; onBindViewHolder, onCreateViewHolder, setSelected
            // and setState all test for this same number.
            return 101
        }
        return super.getItemViewType(position)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (footer && position >= itemCount - 1) {//视为footer不用再进行处理
            super.onBindViewHolder(holder, position)
            return
        }
        if (isHeader && position == 0) {//此时视为header也不用再处理
            super.onBindViewHolder(holder, position)
            return
        }
        // Applies the same header offset as getItemViewType, so the bound bean matches the view
        // type chosen there.
        val bean = data[position - if (isHeader) 1 else 0] as KaoYanExam3Bean
        // The listener is set again on every bind; only mode "3" changes the selection, but every
        // tap is passed to the tracking helper.
        holder.itemView.setOnClickListener {
            if ("3" == type) {
                order = bean.name
                // Rebinds all rows so that the row picked before also loses its highlight, not
                // just the newly picked row.
                notifyDataSetChanged()
                onClick(bean)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // In mode "4" the 101 row is styled here rather than in convert: state "2" when no option
        // was picked (order is ""), otherwise "3", and it is shown as selected if its name equals
        // the answer or the pick.
        if ("4" == type && 101 == holder.itemViewType) {//此时为解析
            setState(holder, if (order == "") "2" else "3")
            setSelected(holder, isAnswer == bean.name || order == bean.name)
        } else if (101 != holder.itemViewType) {
            super.onBindViewHolder(holder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The 101 row gets its own ViewHolder; every other view type goes to the base class.
        return if (viewType == 101) {//说明为不会选项
            ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.layout_unknow, parent, false)
            )
        } else {
            super.onCreateViewHolder(parent, viewType)
        }
    }

    override fun convert(holder: ViewHolder, item: KaoYanExam3Bean) {
        holder.setText(R.id.tv_pre, item.name)
        (holder.getView(R.id.tv_content) as TextView).text = Html.fromHtml(item.content)
        // In the answering mode every row has neutral state "3", and only the picked row is bold
        // and selected.
        if ("3" == type) {//此时为答题页（背题模式不考虑）
            setState(holder, "3")
            setSelected(holder, order == item.name)
        } else if ("4" == type) {//此时为解析页关注进入的背题
            // The correct answer gets "1" even when it was also picked; a wrong pick gets "2";
            // other rows get "3". Example: isAnswer "A", order "B" gives A "1", B "2", C "3".
            val mType = if (isAnswer == item.name) "1" else if (order == item.name) "2" else "3"
            setState(holder, mType)
            // Both the correct answer and the user's pick are highlighted.
            setSelected(holder, isAnswer == item.name || order == item.name)
        }

    }

    /**
     * Sets selected flags, which state-list colours and drawables can react to, and bolds selected
     * text; the 101 layout only has its tv_1 label bolded.
     */
    fun setSelected(holder: ViewHolder, isSelected: Boolean) {
        val ctl_item = holder.getView(R.id.ctl_item) as ConstraintLayout
        ctl_item.isSelected = isSelected
        if (holder.itemViewType != 101) {
            val tv_pre = holder.getView(R.id.tv_pre) as TextView
            val tv_content = holder.getView(R.id.tv_content) as TextView
            tv_pre.isSelected = isSelected
            tv_content.isSelected = isSelected
            tv_pre.typeface =
                Typeface.defaultFromStyle(if (isSelected) Typeface.BOLD else Typeface.NORMAL)
            tv_content.typeface =
                Typeface.defaultFromStyle(if (isSelected) Typeface.BOLD else Typeface.NORMAL)
        } else {//说明为不选选项
            val textView = holder.getView(R.id.tv_1) as TextView
            textView.typeface =
                Typeface.defaultFromStyle(if (isSelected) Typeface.BOLD else Typeface.NORMAL)
        }
    }

    /**
     * With an unknown or empty mType the background is left as it was, and the text colours fall
     * through to the same pair as "3".
     */
    fun setState(holder: ViewHolder, mType: String = "") {
        val ctl_item = holder.getView(R.id.ctl_item) as ConstraintLayout
        when (mType) {
            "1" -> ctl_item.background =
                ContextCompat.getDrawable(ctl_item.context, R.drawable.shape_30_dffadc_fff)
            "2" -> ctl_item.background =
                ContextCompat.getDrawable(ctl_item.context, R.drawable.shape_30_ffe6e0_fff)
            "3" -> ctl_item.background =
                ContextCompat.getDrawable(ctl_item.context, R.drawable.shape_30_008aff_f5f6f9)
        }
        // For 101 rows only the background is changed; their text weight is handled in
        // setSelected.
        if (holder.itemViewType == 101) {//只处理背题字体粗体

        } else {
            val tv_pre = holder.getView(R.id.tv_pre) as TextView
            val tv_content = holder.getView(R.id.tv_content) as TextView
            // Each state pairs a content colour list with a prefix colour list; "3" and else use
            // the same pair.
            when (mType) {
                "1" -> {
                    tv_content.setTextColor(
                        ContextCompat.getColorStateList(
                            ctl_item.context,
                            R.color.color_62ca00_222
                        )
                    )
                    tv_pre.setTextColor(
                        ContextCompat.getColorStateList(
                            ctl_item.context,
                            R.color.color_62ca00_c4cbde
                        )
                    )
                }
                "2" -> {
                    tv_content.setTextColor(
                        ContextCompat.getColorStateList(
                            ctl_item.context,
                            R.color.color_ff2e00_222
                        )
                    )
                    tv_pre.setTextColor(
                        ContextCompat.getColorStateList(
                            ctl_item.context,
                            R.color.color_ff2e00_c4cbde
                        )
                    )
                }
                "3" -> {
                    tv_content.setTextColor(
                        ContextCompat.getColorStateList(
                            ctl_item.context,
                            R.color.color_fff_222
                        )
                    )
                    tv_pre.setTextColor(
                        ContextCompat.getColorStateList(
                            ctl_item.context,
                            R.color.color_fff_c4cbde
                        )
                    )
                }
                else -> {
                    tv_content.setTextColor(
                        ContextCompat.getColorStateList(
                            ctl_item.context,
                            R.color.color_fff_222
                        )
                    )
                    tv_pre.setTextColor(
                        ContextCompat.getColorStateList(
                            ctl_item.context,
                            R.color.color_fff_c4cbde
                        )
                    )
                }
            }

        }

    }

    /**
     * Name of the option the user picked; "" means nothing is picked yet.
     */
    var order = ""
    /**
     * Name of the correct option, compared against each bean's name in mode "4".
     */
    var isAnswer = ""

    /**
     * Blank 100dp spacer used as the footer row.
     */
    override fun footerView(context: Context, parent: ViewGroup): View {
        val view = TextView(context)
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            DeviceUtil.dp2px(context, 100f).toInt()
        )
        return view
    }

    /**
     * Blank 50dp spacer used as the header row.
     */
    override fun headerView(context: Context, parent: ViewGroup): View {
        val view = TextView(context)
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            DeviceUtil.dp2px(context, 50f).toInt()
        )
        return view
    }
}
