/*
 * Binds the answer options of one exam question into a RecyclerView, with a title row above them
 * and, for question type "56", an inline fill-in box on the selected option. The host sets order,
 * stateFlag, the theme fields and jiexi. Each setter, and most clicks, calls notifyDataSetChanged
 * so that convert repaints every row from that shared state. convert picks a display mode from
 * stateFlag and jiexi: graded review, two selectable modes or an analysis view. Typed answers pass
 * through a TextWatcher into set_edt_data, which rewrites the question JSON held in MmkvUtils
 * under a key built from key, and taps are reported through ItemClick.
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
import com.example.libxhnet.oldapi.bean.QuestionInfo
import com.example.libxhnet.oldapi.bean.QuestionInfoItem
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

import org.jetbrains.anko.dip
import org.jetbrains.anko.hintTextColor
import org.jetbrains.anko.textColor

import britetec.com.xinghuo_daying2.R

/**
 * sort is the title text, key builds the store key used by set_edt_data, and questionType "56"
 * turns on the fill-in box and hides the title; ItemClick receives the tapped option's order, its
 * userAnswerContent and its isAnswer flag.
 */
class ChoiceAdapter(
    val sort: String = "",
    val key: String = "",
    val questionKey: String = "",
    val questionType: String = "",
    val ItemClick: (order: String, option: String, isAnswer: String) -> Unit
) : BaseAdapter<QuestionInfoItem>(true, false, false) {


    /**
     * Order of the currently selected option, compared with item.order in every mode; taps
     * overwrite it and the host may also set it directly. An empty value matches no option unless
     * some option's order is also empty.
     */
    var order = ""
    /**
     * Chooses the mode in convert: "3" shows graded results, any value other than "0", "4" or "5"
     * makes options selectable with a redraw on every tap, and "0", "4" and "5" fall through to
     * the jiexi check.
     */
    var stateFlag = ""

    /**
     * Option text sizes in sp, indexed by themeTypeSize - 1.
     */
    private val textSize = mutableListOf<Float>(14f, 16f, 18f)

    /**
     * When true and stateFlag is "0", "4" or "5", rows show the analysis view instead of being
     * selectable; it is changed through setJiexi.
     */
    private var jiexi = false

    //1默认主题 2护眼主题 3夜间主题
    private var themeType = 1
    /**
     * Must stay between 1 and 3 because convert indexes textSize with it; for example 2 gives
     * textSize[1], which is 16f, and any other value throws when a row binds.
     */
    private var themeTypeSize = 1
    /**
     * Stores the theme (1, 2 or 3 as listed above) and redraws all rows so that convert, header
     * and set_theme pick up the new colors.
     */
    fun setTheme(themeType: Int) {
        this.themeType = themeType
        notifyDataSetChanged()
    }

    /**
     * Stores the size step and redraws every row; see themeTypeSize for the allowed range.
     */
    fun setThemeSize(themeTypeSize: Int) {
        this.themeTypeSize = themeTypeSize
        notifyDataSetChanged()
    }

    /**
     * Writes a fill-in answer into the question JSON cached under "TikuChoiceItemFragment" + key.
     * For example, key "12" gives the store key "TikuChoiceItemFragment12". The answer goes both
     * on the question and on the entry whose order matches item.order, so orders must be unique
     * in the cached list.
     */
    fun set_edt_data(filter: String, holder: ViewHolder, item: QuestionInfoItem) {
        // HTML escaping is off so that characters such as < or = in an answer are stored as typed
        // rather than as unicode escapes.
        val mGson = GsonBuilder().disableHtmlEscaping().create()
        val data =
            "TikuChoiceItemFragment" + this.key
        // Reads the whole cached question, which must already be stored under this key before any
        // answer is typed.
        val get_common = MmkvUtils.getInstance().get_common(data)
        val item1 =
            mGson.fromJson(get_common, QuestionInfo::class.java)
        // The answer is kept on the question object as well as on the matching option below.
        item1.userAnswerContent = filter
        // Serializing the option list and parsing it back through the TypeToken gives a
        // MutableList<QuestionInfoItem> that the next lines can search and modify.
        val strJson = mGson.toJson(item1?.item)
        val items: MutableList<QuestionInfoItem> =
            mGson.fromJson(
                strJson,
                object :
                    TypeToken<List<QuestionInfoItem>>() {}.type
            )

        // If no cached option has the same order, the options stay unchanged, but the
        // question-level answer is still saved.
        items.firstOrNull { it.order == item.order }?.userAnswerContent = filter
        item1.item = items
        val questionJson = mGson.toJson(item1)
        // The full question replaces the previous JSON under the same key, so each keystroke that
        // passes the watcher causes one read and one write of the store.
        MmkvUtils.getInstance().set_common(data, questionJson)
    }

    /**
     * Styles only the fill-in box: its background, hint color and text color for the given theme.
     * A themeType outside 1 to 3 matches no branch and leaves whatever convert set before.
     */
    fun set_theme(holder: ViewHolder, themeType: Int) {
        when (themeType) {
            1 -> {
                holder.setBackgroundResource(R.id.ll131, R.drawable.shape_2_f5f6f9)
                (holder.getView(R.id.edt114) as EditText).hintTextColor =
                    Color.parseColor("#ffafb3bf")
                holder.setTextColor(R.id.edt114, Color.parseColor("#222222"))
            }
            2 -> {
                holder.setBackgroundResource(R.id.ll131, R.drawable.shape_2_c5dac0)
                (holder.getView(R.id.edt114) as EditText).hintTextColor =
                    Color.parseColor("#ffafb3bf")
                holder.setTextColor(R.id.edt114, Color.parseColor("#222222"))
            }
            3 -> {
                holder.setBackgroundResource(R.id.ll131, R.drawable.shape_2_0c0e13)
                (holder.getView(R.id.edt114) as EditText).hintTextColor =
                    Color.parseColor("#FF8D95A1")
                holder.setTextColor(R.id.edt114, Color.parseColor("#FF8D95A1"))
            }
        }
    }

    /**
     * Rows are recycled, so each call first clears what earlier binds may have left on these views
     * and then applies the mode chosen by stateFlag and jiexi. Every branch sets the row border
     * (cl), the order badge (tv_order) and, for question type "56", the fill-in box.
     */
    override fun convert(holder: ViewHolder, item: QuestionInfoItem) {
        holder.setText(R.id.tv_order, item.order)
            .setText(R.id.tv_content, item.content)
        var tvOrder = holder.getView(R.id.tv_order) as TextView
        var tvContent = holder.getView(R.id.tv_content) as TextView
        var edt114 = holder.getView(R.id.edt114) as EditText
        (edt114.getTag(R.id.edt114) as? TextWatcher)?.let { edt114.removeTextChangedListener(it) }
        // Defaults for every row are a hidden fill-in box in theme 1 colors; the branches below
        // show and recolor it only where needed.
        holder.setVisible(R.id.ll131, View.GONE)
        holder.setBackgroundResource(R.id.ll131, R.drawable.shape_2_f5f6f9)
        holder.setTextColor(R.id.edt114, Color.parseColor("#222222"))
        // For example themeTypeSize 3 gives 18f for both the order label and the option text.
        tvOrder.setTextSize(textSize[themeTypeSize - 1])
        tvContent.setTextSize(textSize[themeTypeSize - 1])
        // The night theme (3) uses gray option text, and every other value uses dark text.
        if (themeType == 3) {
            holder.setTextColor(R.id.tv_content, Color.parseColor("#FF6D6E71"))
        } else {
            holder.setTextColor(R.id.tv_content, Color.parseColor("#222222"))
        }
        //1默认主题 2护眼主题 3夜间主题
        set_theme(holder, themeType)


        // Graded review: the option's isAnswer flag decides the look, with "0" a plain border per
        // theme, "1" the correct answer in green and "2" a wrong pick in red. This branch sets no
        // click listener of its own.
        if (stateFlag == "3") {
            when {
                item.isAnswer == "0" && themeType == 2 -> {
                    holder.setBackgroundResource(R.id.cl, R.drawable.shape_4_b0cbae_stroke)
                    holder.setBackgroundResource(R.id.tv_order, R.drawable.shape_4_b0cbae_stroke)
                    holder.setTextColor(R.id.tv_order, Color.parseColor("#ff008aff"))
                }

                item.isAnswer == "0" && themeType == 1 -> {
                    holder.setBackgroundResource(R.id.cl, R.drawable.shape_4_e6e6e6_stroke)
                    holder.setBackgroundResource(R.id.tv_order, R.drawable.shape_4_e6e6e6_stroke)
                    holder.setTextColor(R.id.tv_order, Color.parseColor("#ff008aff"))
                }
                item.isAnswer == "0" && themeType == 3 -> {
                    holder.setBackgroundResource(R.id.cl, R.drawable.shape_4_6d6e71_stroke)
                    holder.setBackgroundResource(R.id.tv_order, R.drawable.shape_4_6d6e71_stroke)
                    holder.setTextColor(R.id.tv_order, Color.parseColor("#ff008aff"))
                }
                item.isAnswer == "1" -> {
                    //绿色 答案
                    holder.setBackgroundResource(R.id.cl, R.drawable.shape_4_00ca0d_stroke)
                    holder.setBackgroundResource(R.id.tv_order, R.drawable.shape_4_00ca0d)
                    holder.setTextColor(R.id.tv_order, Color.parseColor("#ffffff"))
                    // In fill-in questions the correct option also shows its box, read-only, with
                    // a text color worked out below.
                    if (questionType == "56") {
                        holder.setVisible(R.id.ll131, View.VISIBLE)
                        holder.setTextColor(R.id.edt114, Color.parseColor("#00ca0d"))
                        // Traced with answerContent "a/b": user "a" is contained, differs and has
                        // no slash, so green; user "a/b" is equal, so red; user "c" is not
                        // contained, so green on unselected rows and red on the selected one. An
                        // empty user answer is contained in any string and ends up green.
                        if (item.answerContent.contains("/")) {
                            if (item.answerContent.contains(item.userAnswerContent)) {
                                if (item.answerContent == item.userAnswerContent) {
                                    holder.setTextColor(
                                        R.id.edt114,
                                        Color.parseColor("#ff5d32")
                                    )
                                } else {
                                    if (item.userAnswerContent.contains("/")) {
                                        holder.setTextColor(
                                            R.id.edt114,
                                            Color.parseColor("#ff5d32")
                                        )
                                    } else {
                                        holder.setTextColor(
                                            R.id.edt114,
                                            Color.parseColor("#00ca0d")
                                        )
                                    }
                                }
                            } else {
                                if (order != item.order) {
                                    holder.setTextColor(
                                        R.id.edt114,
                                        Color.parseColor("#00ca0d")
                                    )
                                } else {
                                    holder.setTextColor(
                                        R.id.edt114,
                                        Color.parseColor("#ff5d32")
                                    )
                                }
                            }
                        } else {
                            // Without a slash an exact match is green; otherwise only the selected
                            // row turns red.
                            if (item.answerContent == item.userAnswerContent) {
                                //答案
                                holder.setTextColor(R.id.edt114, Color.parseColor("#00ca0d"))
                            } else {
                                if (order != item.order) {
                                    holder.setTextColor(
                                        R.id.edt114,
                                        Color.parseColor("#00ca0d")
                                    )
                                } else {
                                    holder.setTextColor(
                                        R.id.edt114,
                                        Color.parseColor("#ff5d32")
                                    )
                                }
                            }
                        }
                        // Unselected rows, and the selected row with no user answer, show the
                        // reference answer, while a selected row with a user answer shows the
                        // user's text. For example, with order "B", row "A" shows its
                        // answerContent and row "B" shows a non-empty userAnswerContent.
                        if (order != item.order) {  //设置默认答案
                            holder.setText(R.id.edt114, item.answerContent)
                        } else if (order == item.order && item.userAnswerContent.isEmpty()) { //设置答案
                            holder.setText(R.id.edt114, item.answerContent)
                        } else { //设置用户选择答案
                            holder.setText(R.id.edt114, item.userAnswerContent)
                        }
                        edt114.isEnabled = false

                    }
                }
                item.isAnswer == "2" -> {
                    //红色  错误
                    holder.setBackgroundResource(R.id.cl, R.drawable.shape_4_ff5d32_stroke)
                    holder.setBackgroundResource(R.id.tv_order, R.drawable.shape_4_ff5d32)
                    holder.setTextColor(R.id.tv_order, Color.parseColor("#ffffff"))
                    // A wrong option shows the user's own text in red, read-only.
                    if (questionType == "56") {
                        holder.setVisible(R.id.ll131, View.VISIBLE)
                        holder.setTextColor(R.id.edt114, Color.parseColor("#ff5d32"))
                        holder.setText(R.id.edt114, item.userAnswerContent)
                        edt114.isEnabled = false

                    }
                }
            }
        } else if (stateFlag != "0" && stateFlag != "4" && stateFlag != "5") {
            // Selectable mode for stateFlag values other than "0", "3", "4" and "5": the selected
            // option is highlighted blue and, in fill-in questions, gets a box that saves as the
            // user types.
            if (order == item.order) {
                holder.setBackgroundResource(R.id.cl, R.drawable.shape_4c84ff)
                holder.setBackgroundResource(R.id.tv_order, R.drawable.shape_choice_order_4c84ff)
                holder.setTextColor(R.id.tv_order, Color.parseColor("#ffffff"))
                if (questionType == "56") {
                    holder.setVisible(R.id.ll131, View.VISIBLE)
                    set_theme(holder, themeType)
                    edt114.isFocusable = true
                    // With no saved answer but text left in this EditText for this same option,
                    // that text is written to the cache instead of being cleared. Otherwise the
                    // saved answer is shown.
                    // This setText runs before this watcher is attached, so this watcher does not
                    // save it again.
                    if (TextUtils.isEmpty(item.userAnswerContent.toString()) && edt114.getTag(R.id.tv_order) == item.order && !TextUtils.isEmpty(
                            edt114.text.toString()
                        )
                    ) {
                        set_edt_data(edt114.text.toString(), holder, item)
                    } else {
                        edt114.setText(item.userAnswerContent)
                    }
                    // The watcher captures this holder and item, so it has to be removed before
                    // the row binds another item, which convert does at its start. Once it exists,
                    // the tag R.id.edt114 holds it for removal and R.id.tv_order holds the order
                    // it was bound to, which the check above compares on the next bind.
                    edt114.addTextChangedListener(object : TextWatcher {
                        override fun afterTextChanged(filter: Editable?) {

                            var filter = filter.toString()
                            // Empty text is never saved, so clearing the box keeps the last
                            // non-empty answer in the cache.
                            if (filter.length != 0) {
                                set_edt_data(filter, holder, item)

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
                    }.also { edt114.setTag(R.id.edt114, it); edt114.setTag(R.id.tv_order, item.order) })
                }
            } else {
                // Unselected options get the plain bordered look for the current theme; a
                // themeType outside 1 to 3 keeps whatever border the recycled row had.
                if (themeType == 2) {
                    holder.setBackgroundResource(R.id.cl, R.drawable.shape_4_b0cbae_stroke)
                    holder.setBackgroundResource(
                        R.id.tv_order,
                        R.drawable.shape_4_b0cbae_stroke
                    )
                    holder.setTextColor(R.id.tv_order, Color.parseColor("#ff008aff"))
                } else if (themeType == 1) {
                    holder.setBackgroundResource(R.id.cl, R.drawable.shape_4_e6e6e6_stroke)
                    holder.setBackgroundResource(
                        R.id.tv_order,
                        R.drawable.shape_4_e6e6e6_stroke
                    )
                    holder.setTextColor(R.id.tv_order, Color.parseColor("#ff008aff"))

                } else if (themeType == 3) {
                    holder.setBackgroundResource(R.id.cl, R.drawable.shape_4_6d6e71_stroke)
                    holder.setBackgroundResource(
                        R.id.tv_order,
                        R.drawable.shape_4_6d6e71_stroke
                    )
                    holder.setTextColor(R.id.tv_order, Color.parseColor("#ff008aff"))
                }
            }
            // A tap records the option as selected, redraws every row so the highlight moves, then
            // reports the option. The reported userAnswerContent comes from this item, and
            // set_edt_data updates only the cached JSON, not this item.
            holder.itemView.setOnClickListener {
                order = item.order

                notifyDataSetChanged()
                ItemClick(item.order, item.userAnswerContent, item.isAnswer)
            }
        } else if (jiexi) {
            // Analysis view: "0" and "1" look as in graded review, but a wrong pick is found by
            // comparing with order rather than by reading isAnswer "2".
            when {
                item.isAnswer == "0" && themeType == 2 -> {
                    holder.setBackgroundResource(R.id.cl, R.drawable.shape_4_b0cbae_stroke)
                    holder.setBackgroundResource(
                        R.id.tv_order,
                        R.drawable.shape_4_b0cbae_stroke
                    )
                    holder.setTextColor(R.id.tv_order, Color.parseColor("#ff008aff"))
                }

                item.isAnswer == "0" && themeType == 1 -> {
                    holder.setBackgroundResource(R.id.cl, R.drawable.shape_4_e6e6e6_stroke)
                    holder.setBackgroundResource(
                        R.id.tv_order,
                        R.drawable.shape_4_e6e6e6_stroke
                    )
                    holder.setTextColor(R.id.tv_order, Color.parseColor("#ff008aff"))
                }
                item.isAnswer == "0" && themeType == 3 -> {
                    holder.setBackgroundResource(R.id.cl, R.drawable.shape_4_6d6e71_stroke)
                    holder.setBackgroundResource(
                        R.id.tv_order,
                        R.drawable.shape_4_6d6e71_stroke
                    )
                    holder.setTextColor(R.id.tv_order, Color.parseColor("#ff008aff"))
                }
                item.isAnswer == "1" -> {
                    //绿色 答案
                    holder.setBackgroundResource(R.id.cl, R.drawable.shape_4_00ca0d_stroke)
                    holder.setBackgroundResource(R.id.tv_order, R.drawable.shape_4_00ca0d)
                    holder.setTextColor(R.id.tv_order, Color.parseColor("#ffffff"))
                    if (questionType == "56") {
                        holder.setVisible(R.id.ll131, View.VISIBLE)
                        holder.setTextColor(R.id.edt114, Color.parseColor("#00ca0d"))
                        if (item.answerContent.contains("/")) {
                            if (item.answerContent.contains(item.userAnswerContent)) {
                                if (item.answerContent == item.userAnswerContent) {
                                    holder.setTextColor(
                                        R.id.edt114,
                                        Color.parseColor("#ff5d32")
                                    )
                                } else {
                                    if (item.userAnswerContent.contains("/")) {
                                        holder.setTextColor(
                                            R.id.edt114,
                                            Color.parseColor("#ff5d32")
                                        )
                                    } else {
                                        holder.setTextColor(
                                            R.id.edt114,
                                            Color.parseColor("#00ca0d")
                                        )
                                    }
                                }
                            } else {
                                if (order != item.order) {
                                    holder.setTextColor(
                                        R.id.edt114,
                                        Color.parseColor("#00ca0d")
                                    )
                                } else {
                                    holder.setTextColor(
                                        R.id.edt114,
                                        Color.parseColor("#ff5d32")
                                    )
                                }
                            }
                        } else {
                            if (item.answerContent == item.userAnswerContent) {
                                //答案
                                holder.setTextColor(R.id.edt114, Color.parseColor("#00ca0d"))
                            } else {
                                if (order != item.order) {
                                    holder.setTextColor(
                                        R.id.edt114,
                                        Color.parseColor("#00ca0d")
                                    )
                                } else {
                                    holder.setTextColor(
                                        R.id.edt114,
                                        Color.parseColor("#ff5d32")
                                    )
                                }
                            }
                        }

                        if (order != item.order) {  //设置默认答案
                            holder.setText(R.id.edt114, item.answerContent)
                        } else if (order == item.order && item.userAnswerContent.isEmpty()) { //设置答案
                            holder.setText(R.id.edt114, item.answerContent)
                        } else { //设置用户选择答案
                            holder.setText(R.id.edt114, item.userAnswerContent)
                        }
                        edt114.isEnabled = false


                    }

                }

            }

            // This runs after the when and overrides it: the selected option, when not the correct
            // one, turns red and its box shows the user's text. For example, with order "C" and
            // row C holding isAnswer "0", the plain border set above is replaced by the red one.
            if (order == item.order && item.isAnswer != "1") { // 选项
                holder.setBackgroundResource(R.id.cl, R.drawable.shape_4_ff5d32_stroke)
                holder.setBackgroundResource(R.id.tv_order, R.drawable.shape_4_ff5d32)
                holder.setTextColor(R.id.tv_order, Color.parseColor("#ffffff"))
                if (questionType == "56") {
                    holder.setVisible(R.id.ll131, View.VISIBLE)
                    holder.setTextColor(R.id.edt114, Color.parseColor("#ff5d32"))
                    holder.setText(R.id.edt114, item.userAnswerContent)
                    edt114.isEnabled = false

                }
            }

        } else {
            // Default selectable mode, reached when stateFlag is "0", "4" or "5" and jiexi is
            // false; here the box is enabled and always shows the saved userAnswerContent.
            if (order == item.order) {
                holder.setBackgroundResource(R.id.cl, R.drawable.shape_4c84ff)
                holder.setBackgroundResource(R.id.tv_order, R.drawable.shape_choice_order_4c84ff)
                holder.setTextColor(R.id.tv_order, Color.parseColor("#ffffff"))
                if (questionType == "56") {
                    holder.setVisible(R.id.ll131, View.VISIBLE)
                    set_theme(holder, themeType)
                    edt114.isEnabled = true
                    // The text is set before the watcher is attached, so filling the box here is
                    // not written back to the cache.
                    edt114.setText(item.userAnswerContent)
                    edt114.addTextChangedListener(object : TextWatcher {
                        override fun afterTextChanged(filter: Editable?) {
                            var filter = filter.toString()
                            if (filter.length != 0) {
                                set_edt_data(filter, holder, item)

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
                    }.also { edt114.setTag(R.id.edt114, it); edt114.setTag(R.id.tv_order, item.order) })
                }
            } else {
                if (themeType == 2) {
                    holder.setBackgroundResource(R.id.cl, R.drawable.shape_4_b0cbae_stroke)
                    holder.setBackgroundResource(R.id.tv_order, R.drawable.shape_4_b0cbae_stroke)
                    holder.setTextColor(R.id.tv_order, Color.parseColor("#ff008aff"))
                } else if (themeType == 1) {
                    holder.setBackgroundResource(R.id.cl, R.drawable.shape_4_e6e6e6_stroke)
                    holder.setBackgroundResource(R.id.tv_order, R.drawable.shape_4_e6e6e6_stroke)
                    holder.setTextColor(R.id.tv_order, Color.parseColor("#ff008aff"))

                } else if (themeType == 3) {
                    holder.setBackgroundResource(R.id.cl, R.drawable.shape_4_6d6e71_stroke)
                    holder.setBackgroundResource(R.id.tv_order, R.drawable.shape_4_6d6e71_stroke)
                    holder.setTextColor(R.id.tv_order, Color.parseColor("#ff008aff"))
                }
            }
            holder.itemView.setOnClickListener {
                // jiexi is read at tap time, so switching to the analysis view makes rows bound
                // earlier ignore taps even before they rebind.
                if (!jiexi) {
                    order = item.order
                    // For fill-in questions the list is not redrawn here, so the highlight and box
                    // move only on the next refresh from setTheme, setThemeSize, setJiexi or the
                    // host.
                    if (questionType != "56") {
                        notifyDataSetChanged()
                    }
                    ItemClick(item.order, item.userAnswerContent, item.isAnswer)
                }
            }
        }
    }

    /**
     * Turns the analysis view on or off and redraws all rows; it has an effect only while
     * stateFlag is "0", "4" or "5".
     */
    fun setJiexi(boolean: Boolean) {
        this.jiexi = boolean
        notifyDataSetChanged()
    }

    /**
     * Binds the title row made by headerView. Fill-in questions hide it; otherwise it shows sort
     * with a 24dp bottom margin, and with an empty sort it stays visible but gets no text here.
     */
    override fun header(holder: ViewHolder) {
        if (themeType == 3) {
            holder.setTextColor(R.id.tv_title, Color.parseColor("#8D95A1"))
        } else {
            holder.setTextColor(R.id.tv_title, Color.parseColor("#222222"))
        }
        val view = holder.getView(R.id.tv_title) as TextView
        if (questionType == "56") {
            holder.setVisible(R.id.tv_title, View.GONE)
        } else {
            holder.setVisible(R.id.tv_title, View.VISIBLE)
            if (sort.isNotEmpty()) {
                // New LayoutParams replace whatever the view had, giving wrap-content size both
                // ways, and dip turns the 24dp gap before the options into pixels.
                val params =
                    RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT)
                params.setMargins(0, 0, 0, holder.itemView.context.dip(24))
                view.layoutParams = params
                holder.setText(R.id.tv_title, sort)
                if (themeType == 3) {
                    holder.setTextColor(R.id.tv_title, Color.parseColor("#8D95A1"))
                } else {
                    holder.setTextColor(R.id.tv_title, Color.parseColor("#222222"))
                }
            }
        }
    }

    /**
     * Every option row comes from layout_choice_tiku, which must contain the cl, tv_order,
     * tv_content, ll131 and edt114 views that convert looks up.
     */
    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context)
            .inflate(R.layout.layout_choice_tiku, parent, false)
    }

    /**
     * The title view is built in code, and the id tv_title lets header find it through the holder
     * as if it came from a layout.
     */
    override fun headerView(context: Context, parent: ViewGroup): View {
        val tv = TextView(context)
        tv.id = (R.id.tv_title)
        tv.textColor = ContextCompat.getColor(context, R.color.color_222)
        tv.textSize = 12f
        return tv
    }
}
