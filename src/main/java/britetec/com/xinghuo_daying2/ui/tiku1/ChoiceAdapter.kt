/*
 * Renders the option rows of one question in a RecyclerView, with a title header row above them.
 * convert picks each row's look from stateFlag, the jiexi flag and the selected order, compared
 * against each item's isAnswer and order. Tapping a row, where allowed, stores its order, redraws
 * every row and passes the row's order and isAnswer to ItemClick. set_edt_data writes typed answer
 * text into the QuestionInfo JSON cached in MMKV under "TikuChoiceItemFragment" plus key, then
 * posts an EventBus message with that answer.
 */
package britetec.com.xinghuo_daying2.ui.tiku1

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.EventMsg5
import com.example.libxhnet.oldapi.bean.AnswerItem
import com.example.libxhnet.oldapi.bean.QuestionInfo
import com.example.libxhnet.oldapi.bean.QuestionInfoItem
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.dip
import org.jetbrains.anko.hintTextColor
import org.jetbrains.anko.textColor

import britetec.com.xinghuo_daying2.R

/*
* 题库list数据
* */
class ChoiceAdapter(
    val sort: String = "", val key: String = "", val questionKey: String = "", val questionType: String = "",
    val ItemClick: ((text: String, order :String) -> Unit))
    : BaseAdapter<QuestionInfoItem>(true, false, false) {

    //跳转解析界面
    private var jiexi = false
     /**
      * Chooses convert's branch: "3" draws answered rows without click handling, "0", "4" and "5"
      * use the jiexi-aware branch, and any other value uses the last branch, where clicks always
      * select.
      */
     var stateFlag = ""
    /**
     * Order string of the selected row, matched against item.order to highlight it; it stays empty
     * until a row is tapped, so no row matches at first.
     */
    var order = ""

    /**
     * Applies one of three colour schemes to the edit box area; a themeType other than 1, 2 or 3
     * changes nothing.
     */
    fun set_theme(holder: ViewHolder, themeType: Int) {
        when (themeType) {
            1 -> {
                holder.setBackgroundResource(R.id.ll131, R.drawable.shape_2_f5f6f9)
                val editText = holder.getView(R.id.edt114) as EditText
                editText.hintTextColor = Color.parseColor("#ffafb3bf")
                holder.setTextColor(R.id.edt114, Color.parseColor("#222222"))
            }
            2 -> {
                holder.setBackgroundResource(R.id.ll131,  R.drawable.shape_2_c5dac0)
                val editText = holder.getView(R.id.edt114) as EditText
                editText.hintTextColor = Color.parseColor("#ffafb3bf")
                holder.setTextColor(R.id.edt114, Color.parseColor("#222222"))
            }
            3 -> {
                holder.setBackgroundResource(R.id.ll131,  R.drawable.shape_2_0c0e13)
                val editText = holder.getView(R.id.edt114) as EditText
                editText.hintTextColor = Color.parseColor("#FF8D95A1")
                holder.setTextColor(R.id.edt114, Color.parseColor("#FF8D95A1"))
            }
        }
    }

    override fun convert(holder: ViewHolder, item: QuestionInfoItem) {
        holder.setText(R.id.tv_order, item.order)
            .setText(R.id.tv_content, item.content)

        val editText = holder.getView(R.id.edt114) as EditText
        // Rows are recycled, so the edit box is hidden and its default colours are restored before
        // any branch may show it again.
        holder.setVisible(R.id.ll131, View.GONE)
        holder.setBackgroundResource(R.id.ll131,  R.drawable.shape_2_f5f6f9)
        holder.setTextColor(R.id.edt114, Color.parseColor("#222222"))

        //问答题 已答题
        if (stateFlag == "3") {
            // "0" is drawn neutral, "1" green and "2" red-orange; any other value sets no
            // background on cl or tv_order here.
            when (item.isAnswer) {
                "0" -> {
                    holder.setBackgroundResource(R.id.cl, R.drawable.shape_4_e6e6e6_stroke)
                    holder.setBackgroundResource(R.id.tv_order, R.drawable.shape_4_e6e6e6_stroke)
                    holder.setTextColor(R.id.tv_order, Color.parseColor("#5A81F6"))
                }
                "1" -> {
                    holder.setBackgroundResource(R.id.cl, R.drawable.shape_4_00ca0d_stroke)
                    holder.setBackgroundResource(R.id.tv_order, R.drawable.shape_4_00ca0d)
                    holder.setTextColor(R.id.tv_order, Color.parseColor("#ffffff"))

                    // For this type, the correct row shows its edit box. The text is green when
                    // answerContent contains userAnswerContent, for example "abc" containing "b".
                    // An empty user answer is also contained, so it shows green with answerContent
                    // as the text.
                    if (questionType == "56"){
                        holder.setVisible(R.id.ll131, View.VISIBLE)
                        holder.setTextColor(R.id.edt114, Color.parseColor("#00ca0d"))
                        holder.setTextColor(R.id.edt114,
                            if(item.answerContent.contains(item.userAnswerContent)) Color.parseColor("#00ca0d") else Color.parseColor("#ff5d32"))

                        holder.setText(R.id.edt114,
                            if( item.userAnswerContent.toString().isEmpty()) item.answerContent else item.userAnswerContent)
                        // Turning off focus makes the box display-only, so the shown answer cannot
                        // be edited here.
                        editText.isFocusable = false//禁止输入

                    }
                }
                "2" -> {
                    holder.setBackgroundResource(R.id.cl, R.drawable.shape_4_ff5d32_stroke)
                    holder.setBackgroundResource(R.id.tv_order, R.drawable.shape_4_ff5d32)
                    holder.setTextColor(R.id.tv_order, Color.parseColor("#ffffff"))
                }
            }
        }

        //水平题目和正常答题状态
        else if (stateFlag == "0" || stateFlag == "4" || stateFlag == "5") {
            //解析UI
            if (jiexi){
                // In analysis mode the rows use the same isAnswer styling as the answered state.
                when (item.isAnswer) {
                    "0" -> {
                        holder.setBackgroundResource(R.id.cl, R.drawable.shape_4_e6e6e6_stroke)
                        holder.setBackgroundResource(R.id.tv_order, R.drawable.shape_4_e6e6e6_stroke)
                        holder.setTextColor(R.id.tv_order, Color.parseColor("#5A81F6"))
                    }
                    "1" -> {
                        holder.setBackgroundResource(R.id.cl, R.drawable.shape_4_00ca0d_stroke)
                        holder.setBackgroundResource(R.id.tv_order, R.drawable.shape_4_00ca0d)
                        holder.setTextColor(R.id.tv_order, Color.parseColor("#ffffff"))

                        if (questionType == "56"){
                            holder.setVisible(R.id.ll131, View.VISIBLE)
                            holder.setTextColor(R.id.edt114, Color.parseColor("#00ca0d"))
                            holder.setTextColor(R.id.edt114,
                                if(item.answerContent.contains(item.userAnswerContent)) Color.parseColor("#00ca0d") else Color.parseColor("#ff5d32"))

                            holder.setText(R.id.edt114,
                                if( item.userAnswerContent.toString().isEmpty()) item.answerContent else item.userAnswerContent)
                            editText.isFocusable = false//禁止输入

                        }
                }

                }
                // A selected row that is not the correct one is drawn in the wrong-answer colours,
                // so a wrong pick shows beside the green correct row; this path sets no new click
                // listener.
                if (order == item.order && item.isAnswer != "1") {
                    holder.setBackgroundResource(R.id.cl, R.drawable.shape_4_ff5d32_stroke)
                    holder.setBackgroundResource(R.id.tv_order, R.drawable.shape_4_ff5d32)
                    holder.setTextColor(R.id.tv_order, Color.parseColor("#ffffff"))
                }
            } else {
                // Before analysis only the selection is shown: blue for the row whose order
                // matches, neutral for all others.
                if (order == item.order) {
                    holder.setBackgroundResource(R.id.cl, R.drawable.shape_4c84ff)
                    holder.setBackgroundResource(R.id.tv_order, R.drawable.shape_choice_order_4c84ff)
                    holder.setTextColor(R.id.tv_order, Color.parseColor("#ffffff"))
                } else {
                    holder.setBackgroundResource(R.id.cl, R.drawable.shape_4_e6e6e6_stroke)
                    holder.setBackgroundResource(R.id.tv_order, R.drawable.shape_4_e6e6e6_stroke)
                    holder.setTextColor(R.id.tv_order, Color.parseColor("#5A81F6"))
                }

                // This listener records the chosen row and reports the click to Sensors analytics.
                holder.itemView.setOnClickListener { view ->
                    // The listener stays on a recycled row after setJiexi(true), so it checks jiexi.
                    if (!jiexi) {
                        // notifyDataSetChanged rebinds every row, so the previously selected row
                        // loses its highlight. The callback's second parameter is named order but
                        // receives isAnswer.
                        order = item.order.toString()
                        notifyDataSetChanged()
                        ItemClick(item.order.toString(), item.isAnswer.toString())
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
            }

        }
        else {

            // Outside the listed states, rows show only the current selection, with no correctness
            // colours.
            if (order == item.order) {
                holder.setBackgroundResource(R.id.cl, R.drawable.shape_4c84ff)
                holder.setBackgroundResource(R.id.tv_order, R.drawable.shape_choice_order_4c84ff)
                holder.setTextColor(R.id.tv_order, Color.parseColor("#ffffff"))
            } else {
                holder.setBackgroundResource(R.id.cl, R.drawable.shape_4_e6e6e6_stroke)
                holder.setBackgroundResource(R.id.tv_order, R.drawable.shape_4_e6e6e6_stroke)
                holder.setTextColor(R.id.tv_order, Color.parseColor("#5A81F6"))
            }

            // This listener has no jiexi check, so taps always change the selection in these
            // states.
            holder.itemView.setOnClickListener { view ->
                order = item.order.toString()
                notifyDataSetChanged()
                ItemClick(item.order.toString(), item.isAnswer.toString())
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }


    /**
     * Switches analysis mode and redraws every row so the branch in convert is picked again.
     */
    fun setJiexi(flag: Boolean) {
        jiexi = flag
        notifyDataSetChanged()
    }

    /**
     * The typed text is set both on the cached question and on the item for this row. The cache is
     * then saved back, so the answer survives rebuilding the list from storage.
     */
    fun set_edt_data(filter: String, holder: ViewHolder, item: QuestionInfoItem) {
        // HTML escaping is off, so characters such as < or = in answers are kept as they are in
        // the stored JSON.
        val gt = GsonBuilder().disableHtmlEscaping().create()
        val askQuestion = gt.fromJson(MmkvUtils.getInstance().get_common("TikuChoiceItemFragment$key"), QuestionInfo::class.java)

        askQuestion.userAnswerContent = filter
        // The item list goes through a JSON round trip to become a typed List<QuestionInfoItem>
        // that can be edited and set back on the question.
        val infoList1 = gt.fromJson<List<QuestionInfoItem>>(
            gt.toJson(askQuestion?.item),

            object : TypeToken<List<QuestionInfoItem>>() {}.type)


        // position 0 is the header row
        infoList1[holder.layoutPosition -1].userAnswerContent = filter

        // The edited list replaces the question's items before the whole object is serialized
        // again.
        askQuestion.setItem(infoList1)

        MmkvUtils.getInstance().set_common("TikuChoiceItemFragment$key", gt.toJson(askQuestion))// question_item从0开始
        // The event carries questionKey and a one-element list holding this row's order and the
        // typed text; the "题库作答" tag lets subscribers tell it apart.
        val answerItem = AnswerItem("1",item.order,"")
        answerItem.userAnswerContent = filter
        val questionList = mutableListOf(
                answerItem)
        EventBus.getDefault().post(EventMsg5("题库作答",questionKey,questionList))
    }

    /**
     * The header is built in code and given the tv_title id so header can find it with getView.
     */
    override fun headerView(context: Context, parent: ViewGroup): View {
        return TextView(context).apply {
            id = R.id.tv_title
            textColor = ContextCompat.getColor(context, R.color.color_222)
            textSize = 12f
        }
    }

    /**
     * The title text and its 24dp bottom margin are set only when sort is not empty; otherwise the
     * TextView keeps the text it already has.
     */
    override fun header(holder: ViewHolder) {
        val tv = holder.getView(R.id.tv_title) as TextView
        //问答题不显示标题
        if (questionType == "56"){
            holder.setVisible(R.id.tv_title, View.GONE)
        }else{
            holder.setVisible(R.id.tv_title, View.VISIBLE)
            if (sort.isNotEmpty()) {
                tv.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    setMargins(0, 0, 0, holder.itemView.context.dip(24))
                }
                holder.setText(R.id.tv_title, sort)
            }
        }

    }

    /**
     * Inflating against parent without attaching gives the row layout params from the RecyclerView
     * and lets the RecyclerView add the view itself.
     */
    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context).inflate(R.layout.layout_choice_tiku, parent, false)
    }
}
