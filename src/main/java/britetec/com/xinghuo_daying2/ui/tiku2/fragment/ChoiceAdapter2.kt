/*
 * Renders the answer options of one question as RecyclerView rows, with a title header above them.
 * convert first resets each recycled row and applies the theme colours and text size. When
 * stateFlag is "3" it shows the graded result of each option. Otherwise it highlights the option
 * whose order matches the shared order field, and a click on a row updates that field and calls
 * ItemClick. For questionType "56" the selected option shows an EditText, and each edit is passed
 * to set_edt_data. set_edt_data writes the edit into the question JSON cached under
 * "TikuChoiceItemFragment" + key and posts it on EventBus.
 */
package britetec.com.xinghuo_daying2.ui.tiku2.fragment

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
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
import com.google.gson.Gson
import com.google.gson.GsonBuilder

import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.dip

import britetec.com.xinghuo_daying2.R

/**
 * sort is the header title text, key picks the cached question entry, questionKey travels with the
 * posted answer event, questionType "56" enables the text panel, and ItemClick receives the
 * clicked option's order and isAnswer.
 */
class ChoiceAdapter2(
    val sort: String = "",
    val key: String = "",
    val questionKey: String = "",
    val questionType: String = "",
    val ItemClick: (order: String, isRight: String) -> Unit
) : BaseAdapter<QuestionInfoItem>(true, false, false) {

    /**
     * Expected values are 1, 2 or 3. In answering mode an unselected option gets no outline style
     * for any other value.
     */
    var themeType: Int = 1
    /**
     * A 1-based index into textSize and textSize1, so only 1 to 3 are valid. For example, 2 gives
     * 16f option text and a 14f header.
     */
    var themeTypeSize: Int = 1
    /**
     * Holds the order of the currently selected option. Every bind compares it with item.order, so
     * changing it restyles rows only after a rebind.
     */
    var order: String = ""
    /**
     * "3" switches convert into read-only review mode, and any other value keeps answering mode.
     */
    var stateFlag:String =""
    private val textSize:MutableList<Float> = mutableListOf(14f, 16f, 18f)
    private val textSize1:MutableList<Float> = mutableListOf(12f, 14f, 16f)

    /**
     * Rebinds every row so convert and header pick up the new colour scheme.
     */
    fun setTheme(themeType: Int) {
        this.themeType = themeType
        notifyDataSetChanged()
    }

    fun setThemeSize(themeTypeSize: Int) {
        this.themeTypeSize = themeTypeSize
        notifyDataSetChanged()
    }

    /**
     * Starts by undoing earlier state on the recycled views, because a holder may last have shown
     * a different option or mode.
     */
    override fun convert(holder: ViewHolder, item: QuestionInfoItem) {
        holder.setText(R.id.tv_order, item.order)
            .setText(R.id.tv_content, item.content)

        val tv_order = holder.getView(R.id.tv_order) as TextView
        val tv_content = holder.getView(R.id.tv_content) as TextView

        // The watcher from the previous bind is kept in the view tag and removed here. If it
        // stayed attached, the setText calls below would fire it and save text for the option this
        // view showed before.
        val edt114 = holder.getView(R.id.edt114) as EditText
        (edt114.getTag(R.id.edt114) as? TextWatcher)?.let { edt114.removeTextChangedListener(it) }

        // By default the text panel is hidden with neutral colours, so only the type "56" branches
        // below reveal it.
        holder.setVisible(R.id.ll131,View.GONE)
        holder.setBackgroundResource(R.id.ll131, R.drawable.shape_2_f5f6f9)
        holder.setTextColor(R.id.edt114,Color.parseColor("#222222"))

        tv_order.textSize=textSize[themeTypeSize-1]
        tv_content.textSize=textSize[themeTypeSize-1]
        when (this.themeType) {
            3 -> {
                holder.setTextColor(
                    R.id.tv_content,
                    Color.parseColor("#FF6D6E71")
                )
            }
            else -> {
                holder.setTextColor(R.id.tv_content, Color.parseColor("#222222"))
            }
        }

        // Sets the panel background and edit-text colours for the theme, and the branches below
        // may then override the text colour.
        set_theme(holder, themeType)

        // This branch clears any click listener. isAnswer() "0" gets neutral theme styling, "1" green
        // and "2" orange-red.
        if (stateFlag =="3") {
            holder.itemView.setOnClickListener(null)
            if (item.isAnswer == "0"&&themeType==2) {
                holder.setBackgroundResource(R.id.cl, R.drawable.shape_4_b0cbae_stroke)
                holder.setBackgroundResource(R.id.tv_order, R.drawable.shape_4_b0cbae_stroke)
                holder.setTextColor(R.id.tv_order, Color.parseColor("#ff008aff"))
            } else if (item.isAnswer == "0" &&themeType==1){
                holder.setBackgroundResource(R.id.cl, R.drawable.shape_4_e6e6e6_stroke)
                holder.setBackgroundResource(R.id.tv_order, R.drawable.shape_4_e6e6e6_stroke)
                holder.setTextColor(R.id.tv_order, Color.parseColor("#ff008aff"))
            }else if (item.isAnswer == "0" &&themeType==3){
                holder.setBackgroundResource(R.id.cl, R.drawable.shape_4_6d6e71_stroke)
                holder.setBackgroundResource(R.id.tv_order, R.drawable.shape_4_6d6e71_stroke)
                holder.setTextColor(R.id.tv_order, Color.parseColor("#ff008aff"))
            }else if (item.isAnswer == "1") {
                holder.setBackgroundResource(R.id.cl, R.drawable.shape_4_00ca0d_stroke)
                holder.setBackgroundResource(R.id.tv_order, R.drawable.shape_4_00ca0d)
                holder.setTextColor(R.id.tv_order, Color.parseColor("#ffffff"))

                // For a correct option in a type "56" question, the panel is shown read-only, with
                // the colour and text chosen below.
                if (questionType == "56") {
                    holder.setVisible(R.id.ll131, View.VISIBLE)
                    holder.setTextColor(R.id.edt114, Color.parseColor("#00ca0d"))

                    // If answerContent is "a/b", user text "a" is contained and not equal, so it
                    // shows green, while "a/b" itself shows orange-red. Empty user text also
                    // counts as contained, so it shows green. Text that is not contained shows
                    // orange-red only on the selected option.
                    if (item.answerContent.contains("/")){
                        if (item.answerContent.contains(item.userAnswerContent)){
                            if (item.answerContent== item.userAnswerContent){
                                holder.setTextColor(R.id.edt114, Color.parseColor("#ff5d32"))
                            }else{
                                holder.setTextColor(R.id.edt114, Color.parseColor("#00ca0d"))
                            }
                        }else{
                            if (order!=item.order){
                                holder.setTextColor(R.id.edt114, Color.parseColor("#00ca0d"))
                            }else{
                                holder.setTextColor(R.id.edt114, Color.parseColor("#ff5d32"))
                            }
                        }
                    }else{
                        // Without a "/", an exact match is green, and a mismatch is orange-red
                        // only on the selected option.
                        if (item.answerContent== item.userAnswerContent){
                            holder.setTextColor(R.id.edt114, Color.parseColor("#00ca0d"))
                        }else{
                            if (order!=item.order){
                                holder.setTextColor(R.id.edt114, Color.parseColor("#00ca0d"))
                            }else{
                                holder.setTextColor(R.id.edt114, Color.parseColor("#ff5d32"))
                            }
                        }
                    }


                    // Options other than the selected one show answerContent. The selected one
                    // shows the user's text, or answerContent when that text is empty.
                    if (order!=item.order){
                        holder.setText(R.id.edt114, item.answerContent)
                    }else{
                        if (order==item.order&&item.userAnswerContent.isEmpty()){
                            holder.setText(R.id.edt114, item.answerContent)
                        }else{
                            holder.setText(R.id.edt114, item.userAnswerContent)
                        }
                    }

                    // No watcher is attached in review mode, and disabling the field keeps its
                    // text fixed.
                    edt114.isEnabled=false
                }

            } else if (item.isAnswer == "2") {
                holder.setBackgroundResource(R.id.cl, R.drawable.shape_4_ff5d32_stroke)
                holder.setBackgroundResource(R.id.tv_order, R.drawable.shape_4_ff5d32)
                holder.setTextColor(R.id.tv_order, Color.parseColor("#ffffff"))

                // A wrong option in a type "56" question always shows the user's own text in
                // orange-red.
                if (questionType == "56") {
                    holder.setVisible(R.id.ll131, View.VISIBLE)
                    holder.setTextColor(R.id.edt114, Color.parseColor("#ff5d32"))
                    holder.setText(R.id.edt114, item.userAnswerContent)

                    edt114.isEnabled=false
                }
            }

        } else {

            // In answering mode the selected option gets the blue fill and white order text.
            if (order == item.order) {
                holder.setBackgroundResource(R.id.cl, R.drawable.shape_4c84ff)
                holder.setBackgroundResource(R.id.tv_order, R.drawable.shape_choice_order_4c84ff)
                holder.setTextColor(R.id.tv_order, Color.parseColor("#ffffff"))
                if (questionType == "56") {
                    holder.setVisible(R.id.ll131, View.VISIBLE)
                    set_theme(holder, themeType)
                    edt114.isEnabled=true

                    // If the item has no stored text but the field still shows text from the
                    // view's last bind, that text is saved. Otherwise the stored text is copied
                    // in, and no watcher is attached yet at that point, so nothing is saved.
                    if (TextUtils.isEmpty(item.userAnswerContent.toString())&&!TextUtils.isEmpty(edt114.text.toString())){
                        set_edt_data(edt114.text.toString(),holder,item)
                    }else{
                        edt114.setText(item.userAnswerContent)
                    }

                    // Saves each non-empty edit. Clearing the field to empty is not written to the
                    // cache or posted.
                    edt114.addTextChangedListener(object : TextWatcher {
                        override fun afterTextChanged(s: Editable?) {
                            var s = s.toString()
                            if (s.isNotEmpty()) {
                                set_edt_data(s,holder,item)
                            }
                        }

                        override fun beforeTextChanged(
                            s: CharSequence?,
                            start: Int,
                            count: Int,
                            after: Int
                        ) {
                        }

                        override fun onTextChanged(
                            s: CharSequence?,
                            start: Int,
                            before: Int,
                            count: Int
                        ) {

                        }

                    }.also { edt114.setTag(R.id.edt114, it) })
                }
            } else {


                // An unselected option gets only the theme's outline and blue order text.
                if (themeType==2){
                    holder.setBackgroundResource(R.id.cl, R.drawable.shape_4_b0cbae_stroke)
                    holder.setBackgroundResource(R.id.tv_order, R.drawable.shape_4_b0cbae_stroke)
                    holder.setTextColor(R.id.tv_order, Color.parseColor("#ff008aff"))
                }else if (themeType==1){
                    holder.setBackgroundResource(R.id.cl, R.drawable.shape_4_e6e6e6_stroke)
                    holder.setBackgroundResource(R.id.tv_order, R.drawable.shape_4_e6e6e6_stroke)
                    holder.setTextColor(R.id.tv_order, Color.parseColor("#ff008aff"))
                }else if (themeType==3){
                    holder.setBackgroundResource(R.id.cl, R.drawable.shape_4_6d6e71_stroke)
                    holder.setBackgroundResource(R.id.tv_order, R.drawable.shape_4_6d6e71_stroke)
                    holder.setTextColor(R.id.tv_order, Color.parseColor("#ff008aff"))
                }


            }

            // The order is set before notifyDataSetChanged so that the rebind moves the highlight
            // to the new option. After that, ItemClick reports the option's order and isAnswer.
            holder.itemView.setOnClickListener {
                this.order = item.order
                notifyDataSetChanged()
                ItemClick(item.order, item.isAnswer)
            }

        }


    }

    // Stores the typed answer in the cached question and posts it as an answer event
    fun set_edt_data(filter: String,holder: ViewHolder,item: QuestionInfoItem){
        // Needs an entry already cached under this key that parses as QuestionInfo. The typed text
        // is stored both as the question's userAnswerContent and on one item, and the result is
        // written back.
        val gson = GsonBuilder().disableHtmlEscaping().create()
        val data1 = MmkvUtils.getInstance()
            .get_common("TikuChoiceItemFragment" + key)
        val questionInfo: QuestionInfo = gson.fromJson(data1, QuestionInfo::class.java)
        questionInfo.userAnswerContent = filter

        // The items are serialized and parsed again with the TypeToken so that the list has a
        // concrete element type.
        val type = QuestionInfoItemListType().type
        var listItem: List<QuestionInfoItem> = gson.fromJson(
            gson.toJson(questionInfo?.item),
            type
        )
        // holder.layoutPosition is used directly as the index into the cached item list, so that
        // list must follow the adapter's row order.
        listItem.get(holder.layoutPosition).userAnswerContent = filter
        questionInfo.item = listItem

        MmkvUtils.getInstance().set_common(
            ("TikuChoiceItemFragment" + key),
            gson.toJson(questionInfo)
        )

        // The posted event carries a list holding this option's order with the typed text, tagged
        // "题库作答" and questionKey.
        val answerItem: AnswerItem = AnswerItem(
            "1",
            item.order,""
        )
        answerItem.userAnswerContent = filter
        val list: MutableList<AnswerItem> = mutableListOf()
        list.add(answerItem)
        EventBus.getDefault().post(
            EventMsg5(
                "题库作答",
                questionKey,
                list
            )
        )
    }

    /**
     * The header is hidden for type "56". Otherwise it is shown, but its text, margin and colour
     * are set only when sort is non-empty.
     */
    override fun header(holder: ViewHolder) {
        val tv_title = holder.getView(R.id.tv_title) as TextView

        tv_title.textSize=textSize1[themeTypeSize-1]
        if (questionType == "56"){
            holder.setVisible(R.id.tv_title,View.GONE)
        }else{
            holder.setVisible(R.id.tv_title,View.VISIBLE)
            if (!sort.isNullOrEmpty()) {
                // The layout params are replaced on each bind, giving wrap_content size and a 24dp
                // bottom margin.
                val param= RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT)
                param.setMargins(0,0,0,holder.itemView.context.dip(24))
                tv_title.layoutParams=param
                holder.setText(R.id.tv_title, sort)
                if (themeType==3){
                    holder.setTextColor(R.id.tv_title, Color.parseColor("#8D95A1"))
                }else{
                    holder.setTextColor(R.id.tv_title, Color.parseColor("#222222"))
                }
            }
        }

    }

    /**
     * Sets the text panel's background, hint colour and text colour for theme 1, 2 or 3. Any other
     * value leaves the views unchanged.
     */
    fun set_theme(holder: ViewHolder, themeType: Int) {
        when (themeType) {
            1 -> {
                holder.setBackgroundResource(R.id.ll131, R.drawable.shape_2_f5f6f9)
                val edt114 = holder.getView(R.id.edt114) as EditText
                edt114.setHintTextColor(Color.parseColor("#ffafb3bf"))
                holder.setTextColor(R.id.edt114,Color.parseColor("#222222"))
            }
            2 -> {
                holder.setBackgroundResource(R.id.ll131, R.drawable.shape_2_c5dac0)
                val edt114 = holder.getView(R.id.edt114) as EditText
                edt114.setHintTextColor(Color.parseColor("#ffafb3bf"))
                holder.setTextColor(R.id.edt114,Color.parseColor("#222222"))
            }
            3 -> {
                holder.setBackgroundResource(R.id.ll131, R.drawable.shape_2_0c0e13)
                val edt114 = holder.getView(R.id.edt114) as EditText
                edt114.setHintTextColor(Color.parseColor("#FF8D95A1"))
                holder.setTextColor(R.id.edt114,Color.parseColor("#FF8D95A1"))
            }
        }
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row view itself.
     */
    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context).inflate(R.layout.layout_choice_tiku, parent, false)
    }

    /**
     * Builds the header TextView in code. Its 12f size and colour are starting values that
     * header() changes on bind.
     */
    override fun headerView(context: Context, parent: ViewGroup): View {
        val tv_title = TextView(context)
        // The id lets header() find this view through R.id.tv_title.
        tv_title.id=R.id.tv_title
        tv_title.setTextColor(ContextCompat.getColor(context!!, R.color.color_222))
        tv_title.textSize = 12f
        return tv_title
    }

}
