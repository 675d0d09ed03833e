/*
 * Binds a list of QuestionInfo answers into grading rows. Each row shows the standard answer, the
 * learner's answer (HTML text or an image grid) and a strip of selectable buttons for marking it.
 * pigaiType picks the strip: types 1 and 3 use five score buttons labelled from scores or scores2,
 * and type 2 uses a two-button right/wrong pair. When stateFlag is "3" the rows are read-only and
 * restore their selection from userScore and isRight; any other value restores it from localScore
 * and lets taps report a choice through ItemClick. themeType recolours every row and the header,
 * and the header shows the first item's answer as it stood when headerView ran.
 */
package britetec.com.xinghuo_daying2.ui.tiku2.pigai

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.QuestionInfo

import org.jetbrains.anko.textColor

import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.tiku1.ImageShowAdapter

/**
 * ItemClick receives three values: the row's binding position, the index of the tapped button
 * within its own strip, and a score. That score is always 0f for the five score buttons; for the
 * right/wrong pair it is the item's full score or 0f.
 */
class PigaiTranslationAdapter11(val ItemClick: (Int, Int, scoreItem: Float) -> Unit) :
    BaseAdapter<QuestionInfo>() {
    /**
     * Picks one of three colour schemes used by themeType and header. Other values match no
     * branch, so recycled views keep their old colours. Assigning it calls notifyDataSetChanged,
     * so every visible row is rebound with the new scheme.
     */
    var themeType = 1//1、2、3
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    /**
     * When this is "3", rows show the stored result and ignore taps. The click listeners read it
     * at tap time, not at bind time, so a change takes effect on the next tap even before any
     * rebind.
     */
    var stateFlag = ""
    /**
     * These are the five score buttons, highest score first. Index i lines up with scores[i] and
     * scores2[i], and with the localScore value used for types 1 and 3.
     */
    private val ids = arrayListOf(
        R.id.tv_1,
        R.id.tv_2,
        R.id.tv_3,
        R.id.tv_4,
        R.id.tv_5
    )
    /**
     * This is the right/wrong pair. Index 0 means right (full score) and index 1 means wrong
     * (zero), matching isRight and localScore for type 2.
     */
    private val ids2 = arrayListOf(
        R.id.tv_21,
        R.id.tv_22
    )
    /**
     * These views only receive a theme background colour, together with tv1.
     */
    private val ids1 = arrayListOf(
        R.id.tv11,
        R.id.tv21,
        R.id.tv31,
        R.id.tv41
    )


    /**
     * This is the score scale for pigaiType 1, in the same top-down order as ids.
     */
    private val scores = arrayListOf<Float>(2f, 1.5f, 1f, 0.5f, 0f)
    /**
     * This is the quarter-step scale used for type 3 labels. It is also what scoreIndex compares
     * against for every type other than 1.
     */
    private val scores2 = arrayListOf<Float>(1f, .75f, .5f, .25f, 0f)

    /**
     * Maps a stored score string to a button index by exact Float equality. Every value on both
     * scales is exact in binary, so "1.50" parses to 1.5 and still matches. For example, type 1
     * with "1.5" gives 1, and type 3 with "0.25" gives 3. A value on neither scale, such as "1.2",
     * falls through to 0 and selects the top button.
     */
    fun scoreIndex(userScore: String): Int {
        if (pigaiType == 1) {
            scores.forEachIndexed { index, score ->
                if (score == userScore.toFloat()) {
                    return index
                }
            }
        } else {
            scores2.forEachIndexed { index, score ->
                if (score == if (userScore.isEmpty()) 0f else userScore.toFloat()) {
                    return index
                }
            }
        }
        return 0
    }

    /**
     * Classifies a user score against the true score: 0 when they are equal, 1 when the user
     * scored zero, and 2 otherwise. Equality is tested first, so "0" against "0" gives 0, not 1.
     * For example, ("1", "3") gives 2.
     */
    fun scoreIndex2(userScore: String, trueScore: String): Int {
        if (userScore.toFloat() == trueScore.toFloat()) {
            return 0
        }
        if (userScore.toFloat() == 0f) {
            return 1
        }
        return 2
    }

    /**
     * 批改类型：1、3 按分数评分，2 判断对错
     */
    var pigaiType = 1
    /**
     * Binding runs in this order: theme colours, then texts and the answer display, then the
     * selection state, then click listeners. Each step overwrites whatever a recycled holder still
     * showed.
     */
    override fun convert(holder: ViewHolder, item: QuestionInfo) {
        themeType(holder, item, themeType)
        holder.setText(R.id.tv_daantext, item.answer)

        val rlvImgs = holder.getView(R.id.rlv_img) as RecyclerView

        when (pigaiType) {
            3 -> {
                // Type 3 numbers rows with the raw binding position while the other types add 1,
                // so position 2 reads "句2" here but "第3小题" below. Type 3 also hides the learner's
                // answer completely.
                holder.setText(R.id.tv_num, "句${holder.bindingAdapterPosition}：评分")
                holder.setText(R.id.tv_daan, "句${holder.bindingAdapterPosition}：标准答案")
                holder.setVisible(R.id.tv_nidi, View.GONE)
                rlvImgs.setVisibility(View.GONE)
                holder.setVisible(R.id.tv_nidi_text, View.GONE)
            }
            else -> {
                holder.setText(R.id.tv_num, "第${holder.bindingAdapterPosition + 1}小题：评分")
                holder.setText(R.id.tv_daan, "第${holder.bindingAdapterPosition + 1}小题：标准答案")

                holder.setVisible(R.id.tv_nidi, View.VISIBLE)
                holder.setText(
                    R.id.tv_nidi,
                    "第${holder.bindingAdapterPosition + 1}小题：您的答案"
                )

                // answerType "1" means the answer is a list of images, shown in a three-column
                // grid with a new ImageShowAdapter on every bind. Any other value renders
                // answerText as HTML. Afterwards exactly one of the two views is visible.
                if (item.answerType == "1") {
                    val mImgAdapter2 = ImageShowAdapter()
                    rlvImgs.layoutManager = GridLayoutManager(mContext, 3)
                    rlvImgs.adapter = mImgAdapter2
                    rlvImgs.setVisibility(View.VISIBLE)
                    holder.setVisible(R.id.tv_nidi_text, View.GONE)
                    mImgAdapter2.setData(item.imgList)
                } else {
                    rlvImgs.setVisibility(View.GONE)
                    holder.setVisible(R.id.tv_nidi_text, View.VISIBLE)
                    holder.setText(R.id.tv_nidi_text, Html.fromHtml(item.answerText))
                }
            }
        }

        (ids + ids2).forEach { holder.setSelected(it, false) }
        // All seven buttons were cleared just above, because a recycled holder keeps the selection
        // of the row it showed before. In this read-only branch the selection comes from the
        // stored result fields.
        if (stateFlag == "3") {
            when (pigaiType) {
                1, 3 -> {
                    holder.setVisible(R.id.ll1, View.VISIBLE)
                    holder.setVisible(R.id.ll2, View.GONE)
                    val score = item.userScore
                    // A null userScore leaves every score button unselected.
                    if (score != null) {
                        // scoreIndex returns 0 when nothing matches, so a non-null score always
                        // selects some button.
                        holder.setSelected(ids[scoreIndex(score)], true)
                    }
                }
                2 -> {
                    holder.setVisible(R.id.ll1, View.GONE)
                    holder.setVisible(R.id.ll2, View.VISIBLE)
                    // Any isRight other than "1", including null, selects the wrong button.
                    if (item.isRight == "1") {
                        holder.setSelected(ids2[0], true)
                        holder.setSelected(ids2[1], false)
                    } else {
                        holder.setSelected(ids2[0], false)
                        holder.setSelected(ids2[1], true)
                    }
                }
            }

        } else {
            // In this editable branch localScore is used directly as a list index. It must be 0..4
            // for types 1 and 3 and 0..1 for type 2, or the lookup throws
            // IndexOutOfBoundsException. For example, localScore 2 in type 1 selects tv_3,
            // labelled "1.0分".
            when (pigaiType) {
                1, 3 -> {
                    holder.setVisible(R.id.ll1, View.VISIBLE)
                    holder.setVisible(R.id.ll2, View.GONE)
                    val score = item.localScore
                    holder.setSelected(ids[score], true)
                }
                2 -> {
                    holder.setVisible(R.id.ll1, View.GONE)
                    holder.setVisible(R.id.ll2, View.VISIBLE)
                    val score = item.localScore
                    holder.setSelected(ids2[score], true)
                }
            }
        }


        //每个单选按钮的点击事件
        for ((index, intValue) in ids.withIndex()) {
            // Labels come from Float.toString, so type 1 shows "2.0分", "1.5分" and so on, and type
            // 3 shows "1.0分", "0.75分" and so on. Type 2 keeps the inflated labels because ll1 is
            // hidden, but listeners are still attached for every type.
            when (pigaiType) {
                1 -> holder.setText(intValue, "${scores[index]}分")
                3 -> holder.setText(intValue, "${scores2[index]}分")
            }
            holder.setOnClickListener(intValue) {
                //stateFlag为3时不响应点击
                if (stateFlag == "3") {

                } else {
                    // The tapped view arrives as it, so it.id names the button to select after the
                    // strip is cleared. Nothing in this class writes the choice back into
                    // localScore, so a later rebind shows localScore again.
                    ids.forEach {
                        holder.setSelected(it, false)
                    }
                    holder.setSelected(it.id, true)
                    // bindingAdapterPosition is read at tap time, so it reflects any moves since
                    // the row was bound.
                    ItemClick.invoke(holder.bindingAdapterPosition, score(it.id), 0f)
                }
            }
        }
        for (intValue in ids2) {
            holder.setOnClickListener(intValue) {
                //stateFlag为3时不响应点击
                if (stateFlag == "3") {

                } else {
                    ids2.forEach {
                        holder.setSelected(it, false)
                    }
                    holder.setSelected(it.id, true)
                    // item is the one captured at bind time, and its score is parsed again on each
                    // tap; a non-numeric score throws NumberFormatException at that point. For
                    // example, with score "2", tapping tv_21 reports (position, 0, 2f) and tapping
                    // tv_22 reports (position, 1, 0f).
                    ItemClick.invoke(
                        holder.bindingAdapterPosition,
                        score3(it.id),
                        score2(it.id, item.score.toFloat())
                    )

                }
            }
        }

    }

    /**
     * Looks up a view id's index in ids. An id outside the strip returns 0, the same as the first
     * button.
     */
    fun score(id: Int): Int {
        ids.forEachIndexed { index, i ->
            if (i == id) {
                return index
            }
        }
        return 0
    }

    /**
     * Does the same reverse lookup over the right/wrong pair, so tv_21 gives 0 and tv_22 gives 1.
     */
    fun score3(id: Int): Int {
        ids2.forEachIndexed { index, i ->
            if (i == id) {
                return index
            }
        }
        return 0
    }

    /**
     * Converts a right/wrong button id to points: the first button gives trueScore, the second
     * gives 0f, and an unknown id also gives 0f.
     */
    fun score2(id: Int, trueScore: Float): Float {
        ids2.forEachIndexed { index, i ->
            if (id == i && index == 0) {
                return trueScore
            } else if (id == i && index == 1) {
                return 0f
            }

        }
        return 0f
    }

    //动态切换颜色
    private fun themeType(holder: ViewHolder, item: QuestionInfo, themeType: Int) {
        // Paints one row for the chosen theme: the ll1 and ll2 containers, the label text colours,
        // each button's text colour list and background shape, and the ids1 views plus tv1. Themes
        // 1 and 3 share the plain left/center/right drawables, while theme 2 uses the 2-suffixed
        // ones. Only theme 3 uses the grey label colours, and an unknown theme leaves every view
        // as it was.
        val view1: View = holder.getView(R.id.ll1)
        val view2: View = holder.getView(R.id.ll2)
        when (themeType) {
            1 -> {

                view1.setBackgroundResource(R.drawable.shape_4_e6e6e6)
                view2.setBackgroundResource(R.drawable.shape_4_e6e6e6)


                holder.setTextColor(
                    R.id.tv_daan,
                    ContextCompat.getColor(holder.itemView.context, R.color.color_222)
                )
                holder.setTextColor(
                    R.id.tv_daantext,
                    ContextCompat.getColor(holder.itemView.context, R.color.color_222)
                )
                holder.setTextColor(
                    R.id.tv_nidi,
                    ContextCompat.getColor(holder.itemView.context, R.color.color_222)
                )
                holder.setTextColor(
                    R.id.tv_nidi_text,
                    ContextCompat.getColor(holder.itemView.context, R.color.color_222)
                )

                holder.setTextColor(
                    R.id.tv_num,
                    ContextCompat.getColor(holder.itemView.context, R.color.color_222)
                )


                // The shape depends on position: the first button gets the left shape, the last
                // gets the right shape, and the rest get the center shape. With five buttons that
                // gives left, center, center, center, right.
                for (i in 0..ids.size - 1) {
                    val tv = holder.getView(ids[i]) as TextView
                    tv.setTextColor(
                        holder.itemView.context.getColorStateList(R.color.color_fff_222)
                    )
                    if (i == 0) {

                        holder.setBackgroundResource(
                            ids[i],
                            R.drawable.bg_select_translation_left
                        )
                    } else if (i == ids.size - 1) {
                        holder.setBackgroundResource(
                            ids[i],
                            R.drawable.bg_select_translation_right
                        )
                    } else {
                        holder.setBackgroundResource(
                            ids[i],
                            R.drawable.bg_select_translation_center
                        )
                    }

                }
                // With only two entries in ids2, this loop uses just the left and right shapes,
                // never center.
                for (i in 0..ids2.size - 1) {
                    val tv = holder.getView(ids2[i]) as TextView
                    tv.setTextColor(
                        holder.itemView.context.getColorStateList(R.color.color_fff_222)
                    )
                    if (i == 0) {

                        holder.setBackgroundResource(
                            ids2[i],
                            R.drawable.bg_select_translation_left
                        )
                    } else if (i == ids2.size - 1) {
                        holder.setBackgroundResource(
                            ids2[i],
                            R.drawable.bg_select_translation_right
                        )
                    } else {
                        holder.setBackgroundResource(
                            ids2[i],
                            R.drawable.bg_select_translation_center
                        )
                    }

                }
                // These background colours match the container colour of the same theme, so the
                // divider-like views blend with the strip.
                ids1.forEach {
                    holder.setBackgrounColor(
                        it,
                        ContextCompat.getColor(holder.itemView.context, R.color.color_e6e6e6)
                    )
                }
                holder.setBackgrounColor(
                    R.id.tv1,
                    ContextCompat.getColor(holder.itemView.context, R.color.color_e6e6e6)
                )
            }
            2 -> {

                // Theme 2 repeats theme 1 step for step, changing only the container drawable, the
                // 2-suffixed button shapes and the ids1 colour.
                view1.setBackgroundResource(R.drawable.shape_4_bdd6bb)
                view2.setBackgroundResource(R.drawable.shape_4_bdd6bb)

                holder.setTextColor(
                    R.id.tv_daan,
                    ContextCompat.getColor(holder.itemView.context, R.color.color_222)
                )
                holder.setTextColor(
                    R.id.tv_daantext,
                    ContextCompat.getColor(holder.itemView.context, R.color.color_222)
                )
                holder.setTextColor(
                    R.id.tv_nidi,
                    ContextCompat.getColor(holder.itemView.context, R.color.color_222)
                )
                holder.setTextColor(
                    R.id.tv_nidi_text,
                    ContextCompat.getColor(holder.itemView.context, R.color.color_222)
                )

                holder.setTextColor(
                    R.id.tv_num,
                    ContextCompat.getColor(holder.itemView.context, R.color.color_222)
                )

                // Uses the same position rule as theme 1, with the 2-suffixed left, center and
                // right drawables.
                for (i in 0..ids.size - 1) {
                    val tv = holder.getView(ids[i]) as TextView
                    tv.setTextColor(
                        holder.itemView.context.getColorStateList(R.color.color_fff_222)
                    )
                    if (i == 0) {

                        holder.setBackgroundResource(
                            ids[i],
                            R.drawable.bg_select_translation_left2
                        )
                    } else if (i == ids.size - 1) {
                        holder.setBackgroundResource(
                            ids[i],
                            R.drawable.bg_select_translation_right2
                        )
                    } else {
                        holder.setBackgroundResource(
                            ids[i],
                            R.drawable.bg_select_translation_center2
                        )
                    }

                }
                for (i in 0..ids2.size - 1) {
                    val tv = holder.getView(ids2[i]) as TextView
                    tv.setTextColor(
                        holder.itemView.context.getColorStateList(R.color.color_fff_222)
                    )
                    if (i == 0) {

                        holder.setBackgroundResource(
                            ids2[i],
                            R.drawable.bg_select_translation_left2
                        )
                    } else if (i == ids2.size - 1) {
                        holder.setBackgroundResource(
                            ids2[i],
                            R.drawable.bg_select_translation_right2
                        )
                    } else {
                        holder.setBackgroundResource(
                            ids2[i],
                            R.drawable.bg_select_translation_center2
                        )
                    }

                }
                ids1.forEach {
                    holder.setBackgrounColor(
                        it,
                        ContextCompat.getColor(holder.itemView.context, R.color.color_bdd6bb)
                    )
                }
                holder.setBackgrounColor(
                    R.id.tv1,
                    ContextCompat.getColor(holder.itemView.context, R.color.color_bdd6bb)
                )
            }
            3 -> {

                // In theme 3 the heading labels use color_8d95a1 and the answer bodies use
                // color_6d6e71, instead of the single color_222 used by the other themes.
                view1.setBackgroundResource(R.drawable.shape_4_6d6e71)
                view2.setBackgroundResource(R.drawable.shape_4_6d6e71)

                holder.setTextColor(
                    R.id.tv_daan,
                    ContextCompat.getColor(holder.itemView.context, R.color.color_8d95a1)
                )
                holder.setTextColor(
                    R.id.tv_daantext,
                    ContextCompat.getColor(holder.itemView.context, R.color.color_6d6e71)
                )
                holder.setTextColor(
                    R.id.tv_nidi,
                    ContextCompat.getColor(holder.itemView.context, R.color.color_8d95a1)
                )
                holder.setTextColor(
                    R.id.tv_nidi_text,
                    ContextCompat.getColor(holder.itemView.context, R.color.color_6d6e71)
                )

                holder.setTextColor(
                    R.id.tv_num,
                    ContextCompat.getColor(holder.itemView.context, R.color.color_8d95a1)
                )

                // Button text here uses the color_fff_6d6e71 list, while the backgrounds reuse the
                // plain drawables of theme 1.
                for (i in 0..ids.size - 1) {
                    val tv = holder.getView(ids[i]) as TextView
                    tv.setTextColor(
                        holder.itemView.context.getColorStateList(R.color.color_fff_6d6e71)
                    )
                    if (i == 0) {

                        holder.setBackgroundResource(
                            ids[i],
                            R.drawable.bg_select_translation_left
                        )
                    } else if (i == ids.size - 1) {
                        holder.setBackgroundResource(
                            ids[i],
                            R.drawable.bg_select_translation_right
                        )
                    } else {
                        holder.setBackgroundResource(
                            ids[i],
                            R.drawable.bg_select_translation_center
                        )
                    }

                }
                for (i in 0..ids2.size - 1) {
                    val tv = holder.getView(ids2[i]) as TextView
                    tv.setTextColor(
                        holder.itemView.context.getColorStateList(R.color.color_fff_6d6e71)
                    )
                    if (i == 0) {

                        holder.setBackgroundResource(
                            ids2[i],
                            R.drawable.bg_select_translation_left
                        )
                    } else if (i == ids2.size - 1) {
                        holder.setBackgroundResource(
                            ids2[i],
                            R.drawable.bg_select_translation_right
                        )
                    } else {
                        holder.setBackgroundResource(
                            ids2[i],
                            R.drawable.bg_select_translation_center
                        )
                    }

                }
                ids1.forEach {
                    holder.setBackgrounColor(
                        it,
                        ContextCompat.getColor(holder.itemView.context, R.color.color_6d6e71)
                    )
                }
                holder.setBackgrounColor(
                    R.id.tv1,
                    ContextCompat.getColor(holder.itemView.context, R.color.color_6d6e71)
                )
            }
        }
    }

    override fun convertView(context: Context, parent: ViewGroup): View {
        // parent supplies layout parameters, and attachToRoot is false because RecyclerView
        // attaches the item view itself.
        return LayoutInflater.from(context)
            .inflate(R.layout.layout_pigai_translation, parent, false)
    }

    /**
     * Only recolours the header's two answer labels for the current themeType. The header content
     * is not rebound here, so it keeps whatever headerView filled in.
     */
    override fun header(holder: ViewHolder) {
        super.header(holder)

        val tvNidi_text =
            holder.getView(R.id.tv_nidi_text) as TextView
        val tvNidi =
            holder.getView(R.id.tv_nidi) as TextView

        when (themeType) {
            3 -> {

                tvNidi.textColor =
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.color_8d95a1
                    )
                tvNidi_text.textColor =
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.color_6d6e71
                    )


            }
            2 -> {
                tvNidi.textColor =
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.color_222
                    )
                tvNidi_text.textColor =
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.color_222
                    )
            }
            1 -> {
                tvNidi.textColor =
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.color_222
                    )
                tvNidi_text.textColor =
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.color_222
                    )
            }
        }

    }

    /**
     * Builds the header from data[0] at the moment it runs. With empty data it returns the bare
     * inflated layout, leaving ll_nidi and the answer views as the layout defines them.
     */
    override fun headerView(context: Context, parent: ViewGroup): View {
        val itemHead =
            LayoutInflater.from(context)
                .inflate(R.layout.layout_head_pigai_translation, parent, false)
        if (data.size > 0) {
            val info = data[0]
            val rlvImgs = itemHead.findViewById(R.id.rlv_img) as RecyclerView
            val tvNidi_text =
                itemHead.findViewById(R.id.tv_nidi_text) as TextView
            val tvNidi =
                itemHead.findViewById(R.id.tv_nidi) as TextView
            val ll_nidi =
                itemHead.findViewById(R.id.ll_nidi) as LinearLayout
            // ll_nidi is made visible only when there is a first item whose answer can be shown.
            ll_nidi.setVisibility(View.VISIBLE)

            when (themeType) {
                3 -> {

                    tvNidi.textColor =
                        ContextCompat.getColor(
                            context,
                            R.color.color_8d95a1
                        )
                    tvNidi_text.textColor =
                        ContextCompat.getColor(
                            context,
                            R.color.color_6d6e71
                        )


                }
                2 -> {
                    tvNidi.textColor =
                        ContextCompat.getColor(
                            context,
                            R.color.color_222
                        )
                    tvNidi_text.textColor =
                        ContextCompat.getColor(
                            context,
                            R.color.color_222
                        )
                }
                1 -> {
                    tvNidi.textColor =
                        ContextCompat.getColor(
                            context,
                            R.color.color_222
                        )
                    tvNidi_text.textColor =
                        ContextCompat.getColor(
                            context,
                            R.color.color_222
                        )
                }
            }

            // Follows the same answerType rule as convert: "1" shows the image grid, and anything
            // else shows answerText as HTML.
            if (info.answerType == "1") {
                val mImgAdapter2 = ImageShowAdapter()
                rlvImgs.layoutManager = GridLayoutManager(mContext, 3)
                rlvImgs.adapter = mImgAdapter2
                rlvImgs.setVisibility(View.VISIBLE)
                tvNidi_text.setVisibility(View.GONE)
                mImgAdapter2.setData(info.imgList)
            } else {
                rlvImgs.setVisibility(View.GONE)
                tvNidi_text.setVisibility(View.VISIBLE)
                tvNidi_text.setText(Html.fromHtml(info.answerText))
            }
        }
        return itemHead
    }

}
