/*
 * Binds lesson entries (ResourceListBean) into rows of one BaseQuickAdapter layout. For each row
 * it picks one of three binders by liveType: a playback binder, an exercise binder, or a general
 * binder driven by liveState. Each binder writes the same row views and sets state labels and
 * colors through small lookup helpers keyed on string codes. Taps go to the onClick callback with
 * a string code naming the tapped area. The adapter state (type, sortType, showAddWx and the click
 * timestamp) is read at bind time, so changing it affects a row only when that row is bound again.
 */
package britetec.com.xinghuo_daying2.xiaobaiban.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.ResourceListBean
import com.example.libxhutils.utils.DeviceUtil
import com.pelvivel.appcommon.ext.dp
import britetec.com.xinghuo_daying2.R

/**
 * Lesson-row adapter. The constructor's type is copied into the mutable type property. onClick
 * receives an area code, the bound item and the holder's adapterPosition at tap time. The codes
 * are "1" for the whole row, "2" for ctl_pre or ctl_b_pre, "3" for ctl_common, "4" for ctl_work
 * and "5" for ctl_special.
 */
class PlayLiveList1Adapter(
    type: String,
    val onClick: (
        type: String,
        it: ResourceListBean,
        position: Int
    ) -> Unit
) : BaseQuickAdapter<ResourceListBean, BaseViewHolder>(R.layout.layout_play_live_list_xb) {

    /**
     * Only "1" and "2" have an effect: setTypeBg then picks the ff or f9fafc rounded background.
     * Any other value leaves the blocks' backgrounds untouched.
     */
    var type: String = type
    /**
     * When true, the first data row does not get its 5dp top margin (see convert).
     */
    var showAddWx = false

    /**
     * Time of the last tap on any debounced view in any row. Because it is shared, a tap on one
     * row can swallow a tap on another row within the delay.
     */
    private var clickTime = 0L
    /**
     * Set through setSortType. The value "1" switches the last-look marker icon in setParams.
     */
    private var sortType = "0"
    /**
     * Minimum gap in milliseconds between accepted taps in convertBse.
     */
    private val FAST_CLICK_DELAY_TIME = 500L

    companion object {
        const val TYPE_EXERCISE = 2002

        const val TYPE_AUDIO = 2001

        const val TYPE_PLAYBACK = 2000
    }

    /**
     * Called for each bound row. It fixes the top margin first, then dispatches on liveType.
     */
    override fun convert(holder: BaseViewHolder, item: ResourceListBean) {
        val lp = holder.itemView.layoutParams
        if (lp is ViewGroup.MarginLayoutParams) {
            // Position equals headerLayoutCount only for the first data row. With one header, the
            // item at position 1 gets 5dp and position 2 gets 0. Writing 0 matters because a
            // recycled view keeps its previous margin.
            val mt =
                if (holder.bindingAdapterPosition == headerLayoutCount && !showAddWx) 5.dp else 0
            // Reassigning layoutParams requests a new layout, so it is done only when the margin
            // actually changes.
            if (lp.topMargin != mt) {
                lp.topMargin = mt
                holder.itemView.layoutParams = lp
            }
        }
        // liveType "0" and "4" go to the playback binder and "3" to the exercise binder. Anything
        // else, null included, goes to convertBse.
        when (item.liveType) {
            "0", "4" -> {
                playBackConvert(holder, item)
            }

            "3" -> {
                exerciseConvert(holder, item)
            }

            else -> {
                convertBse(holder, item)
            }
        }
    }

    /**
     * Binds rows that are neither playback nor exercise. Which lower blocks appear depends on
     * liveState (through isLiving) and on the prepare, work, exercises and complete codes.
     */
    private fun convertBse(
        holder: BaseViewHolder,
        item: ResourceListBean,
    ) {
        setTypeBg(holder)
        val context = holder.itemView.context
        val lessonName = item.name
        holder.getView<TextView>(R.id.tv_title).text = lessonName
        holder
            .setText(R.id.tv_sort, item.sort)
            .setText(R.id.tv_teacher, item.teacher)
            .setText(R.id.tv_time, item.liveTime)
            .setGone(R.id.tv_time, !item.liveTime.isNullOrEmpty())
            .setGone(
                R.id.line_time,
                !item.liveTime.isNullOrEmpty() && !item.teacher.isNullOrEmpty()
            )
            .setGone(R.id.img_end, "true" == item.allFinished)
            .setText(
                R.id.tv_living_state,
                getLivingState(item)
            )
            .setGone(
                R.id.tv_living_state,
                getLivingState(item).isNotEmpty()
            )
            .setText(
                R.id.tv1,
                getItemTitle(item)
            )
            .setBackgroundRes(
                R.id.tv1,
                setLivingBg(item)
            )
            .setBackgroundRes(
                R.id.ctl_living_state,
                setLivingStateBackground(item.liveState)
            )
            .setGone(
                R.id.lav_living,
                "1" == item.liveState
            )
            .setOnClickListener(R.id.ctl_pre) {
                // Debounce example with taps at 1000, 1300 and 1700 ms. The first fires. The
                // second is dropped (300 < 500) but still moves clickTime to 1300, so the third
                // (400 later) is dropped too. clickTime starts at 0, so the first tap after
                // creation passes.
                val time = System.currentTimeMillis()

                // ctl_pre also needs a prepareState other than "0" before onClick fires.
                if ("0" != item.prepareState && (time - clickTime > FAST_CLICK_DELAY_TIME)
                ) {
                    onClick("2", item, holder.adapterPosition)
                }

                clickTime = time
            }
            .setOnClickListener(R.id.ctl_common) {
                val time = System.currentTimeMillis()
                if ((time - clickTime > FAST_CLICK_DELAY_TIME)) {
                    onClick("3", item, holder.adapterPosition)
                }
                clickTime = time
            }
            .setOnClickListener(R.id.ctl_b_pre) {
                val time = System.currentTimeMillis()
                if ((time - clickTime > FAST_CLICK_DELAY_TIME)) {
                    onClick("2", item, holder.adapterPosition)
                }
                clickTime = time
            }
            .setOnClickListener(R.id.ctl_work) {
                val time = System.currentTimeMillis()
                if ((time - clickTime > FAST_CLICK_DELAY_TIME)) {
                    onClick("4", item, holder.adapterPosition)
                }
                clickTime = time
            }
            .setOnClickListener(R.id.ctl_special) {
                val time = System.currentTimeMillis()
                if ((time - clickTime > FAST_CLICK_DELAY_TIME)) {
                    onClick("5", item, holder.adapterPosition)
                }
                clickTime = time
            }
            .itemView.setOnClickListener {
                // The whole row reports "1" only when liveState is "1" or "4". Taps in other
                // states still update clickTime.
                val time = System.currentTimeMillis()
                if ((time - clickTime > FAST_CLICK_DELAY_TIME)
                    && ("1" == item.liveState || "4" == item.liveState)
                ) {
                    onClick("1", item, holder.adapterPosition)
                }
                clickTime = time
            }


        // tv1 is selected only while liveState is "1", which is the same case in which setLivingBg
        // gives the 008aff shape.
        holder.getView<TextView>(R.id.tv1).isSelected = "1" == item.liveState
        showCommon(holder, item, !isLiving(item))
        // Class-only layout applies when the prepare, work and exercises codes are all "0" and
        // liveState is neither "0" nor "99". For example, all three codes "0" with liveState "4"
        // takes this branch, while the same item with liveState "99" goes to the else branch.
        if (("0" == item.prepareState && !isLiving(item)
                    && "0" == item.workState) && "0" == item.exercisesState
        ) {
            holder.setGone(R.id.ctl_pre, false)
                .setGone(R.id.ctl_bottom, false)
                .setGone(R.id.ctl_class, true)
                .setText(
                    R.id.tv_class_state,
                    getClassState(item.completeState)
                ).setTextColor(
                    R.id.tv_class_state,
                    setClassStateColor(context, item.completeState)
                )
        } else {
            // ctl_pre's flag is true only for a non-"0" prepareState on an isLiving row, and
            // ctl_bottom's flag only for a row that is not isLiving. The two flags are therefore
            // never both true.
            holder.setGone(R.id.ctl_class, false)
                .setGone(R.id.ctl_pre, "0" != item.prepareState && isLiving(item))
                .setGone(R.id.ctl_bottom, !isLiving(item))
                .setText(
                    R.id.tv_pre_state,
                    getPreState(item.prepareState)
                )
                .setTextColor(
                    R.id.tv_pre_state,
                    setPreStateColor(context, item.prepareState)
                )
            showPre(holder, item, "0" != item.prepareState)
            // The work and special blocks also require a liveState other than "1". The preview
            // block depends only on prepareState.
            showWork(holder, item, "0" != item.workState && !isLiving(item) && "1" != item.liveState)
            showClass(holder, item, !isLiving(item))
            showExercises(
                holder,
                item,
                "0" != item.exercisesState && !isLiving(item) && "1" != item.liveState
            )
        }

        setParams(holder, item)
        // mData.size is compared with bindingAdapterPosition, which counts headers. With one
        // header and three items, the last item (position 3) gets false and every other row true.
        // With no header, no position reaches the size, so every row gets true.
        holder.setVisible(
            R.id.line,
            mData.size != holder.bindingAdapterPosition
        )
    }

    /**
     * Picks the tv1 background: the 008aff shape for liveState "1" and the afb3bf shape otherwise.
     */
    private fun setLivingBg(item: ResourceListBean) = if ("1" == item.liveState) {
        R.drawable.shape_1_008aff_4_ffffff
    } else R.drawable.shape_1_afb3bf_4_fffff

    /**
     * Tag text for the row, chosen by liveType. Unknown or null types get an empty tag.
     */
    private fun getItemTitle(item: ResourceListBean) =
        when (item.liveType) {
            "1" -> "直播"
            "0" -> "录播"
            "3" -> "测评"
            else -> ""
        }

    /**
     * True for liveState "0" or "99". convertBse uses it to decide between the preview block and
     * the bottom blocks.
     */
    private fun isLiving(item: ResourceListBean) = "0" == item.liveState || "99" == item.liveState

    /**
     * Used for both prepare and exercises codes: "2" gives the continue label, "3" the finished
     * label, and anything else, "1" included, the not-started label.
     */
    private fun getPreState(state: String) = when (state) {
        "2" -> "继续学习"
        "3" -> "已完成"
        else -> "未学习"
    }

    /**
     * Work codes swap the meaning of "2" and "3" compared with getPreState. setWorkStateColor
     * follows the same swap, so the finished label is green in both tables.
     */
    private fun getWorkState(state: String) = when (state) {
        "2" -> "已完成"
        "3" -> "继续学习"
        else -> "未学习"
    }

    /**
     * Completion codes run one lower: "1" gives the continue label and "2" the finished label.
     */
    private fun getClassState(state: String) = when (state) {
        "1" -> "继续学习"
        "2" -> "已完成"
        else -> "未学习"
    }

    /**
     * Pairs with getPreState: ff7800 for "2", 15d25f for "3", and c4cbde for "1" and unknown
     * codes.
     */
    private fun setPreStateColor(context: Context, state: String) = when (state) {
        "1" -> ContextCompat.getColor(context, R.color.color_c4cbde)
        "2" -> ContextCompat.getColor(context, R.color.color_ff7800)
        "3" -> ContextCompat.getColor(context, R.color.color_15d25f)
        else -> ContextCompat.getColor(context, R.color.color_c4cbde)
    }


    private fun setWorkStateColor(context: Context, state: String) = when (state) {
        "1" -> ContextCompat.getColor(context, R.color.color_c4cbde)
        "2" -> ContextCompat.getColor(context, R.color.color_15d25f)
        "3" -> ContextCompat.getColor(context, R.color.color_ff7800)
        else -> ContextCompat.getColor(context, R.color.color_c4cbde)
    }

    /**
     * Pairs with getClassState: ff7800 for "1", 15d25f for "2", and c4cbde otherwise.
     */
    private fun setClassStateColor(context: Context, state: String) = when (state) {
        "0" -> ContextCompat.getColor(context, R.color.color_c4cbde)
        "1" -> ContextCompat.getColor(context, R.color.color_ff7800)
        "2" -> ContextCompat.getColor(context, R.color.color_15d25f)
        else -> ContextCompat.getColor(context, R.color.color_c4cbde)
    }

    /**
     * Recorded lessons (liveType "0") get a label only when downUrl is null or empty; otherwise
     * the result is "". Other types map liveState, and unknown or null states fall to the
     * not-started label. For example, liveType "4" with liveState "2" yields the replay-generating
     * label, and that non-empty result becomes tv_living_state's flag.
     */
    private fun getLivingState(item: ResourceListBean): String {
        return if ("0" == item.liveType) {
            if (item.downUrl.isNullOrEmpty()) "待更新" else ""
        } else when (item.liveState) {
            "1" -> "直播中"
            "2" -> "回放生成中"
            "4" -> "看回放"
            "99" -> "今日开课"
            else -> "未开课"
        }
    }

    /**
     * Background behind the state label: 008aff for "1" and "4", ff7800 for "2" and "99", and
     * c4cbde otherwise. playBackConvert skips this lookup and always uses the c4cbde shape.
     */
    private fun setLivingStateBackground(state: String) = when (state) {
        "1", "4" -> R.drawable.shape_4_008aff
        "2", "99" -> R.drawable.shape_4_ff7800
        else -> R.drawable.shape_4_c4cbde
    }

    private fun setImgEndParams(holder: ViewHolder) {
        val imgEnd = holder.getView<ImageView>(R.id.img_end)
        if (imgEnd.visibility == View.VISIBLE) {
            val context = holder.itemView.context
            val layoutParams = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            if (TYPE_EXERCISE == holder.itemViewType) {
                layoutParams.bottomToBottom = R.id.tv_teacher
            } else {
                layoutParams.bottomToBottom = R.id.tv_time
            }
            layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
            if ("1" == sortType) {
                layoutParams.setMargins(0, 0, DeviceUtil.dp2px(context, 40f).toInt(), 0)
            } else {
                layoutParams.setMargins(0, 0, DeviceUtil.dp2px(context, 30f).toInt(), 0)
            }
            imgEnd.layoutParams = layoutParams
        }

    }

    /**
     * Writes the comment count, capped by getCommentCount, into tv_1_state.
     */
    private fun showCommon(holder: BaseViewHolder, item: ResourceListBean, isShow: Boolean) {
        holder
            .setGone(R.id.ctl_common, false)
            .setGone(R.id.v1, false)
            .setText(
                R.id.tv_1_state,
                getCommentCount(item)
            )
    }

    /**
     * isShow feeds the flags of the block and its v2 divider. The label and color come from
     * prepareState.
     */
    private fun showPre(holder: BaseViewHolder, item: ResourceListBean, isShow: Boolean) {
        val context = holder.itemView.context
        holder.setGone(R.id.ctl_b_pre, isShow)
            .setGone(R.id.v2, isShow)
            .setText(
                R.id.tv_2_state,
                getPreState(item.prepareState)
            )
            .setTextColor(
                R.id.tv_2_state,
                setPreStateColor(context, item.prepareState)
            )
    }


    /**
     * Same pattern as showPre for ctl_work and v3, but using the work-code tables.
     */
    private fun showWork(holder: BaseViewHolder, item: ResourceListBean, isShow: Boolean) {
        val context = holder.itemView.context
        holder.setGone(R.id.ctl_work, isShow)
            .setGone(R.id.v3, isShow)
            .setText(
                R.id.tv_3_state,
                getWorkState(item.workState)
            )
            .setTextColor(
                R.id.tv_3_state,
                setWorkStateColor(context, item.workState)
            )
    }

    /**
     * Toggles tv_4 and tv_4_state together and fills the state with completeState.
     */
    private fun showClass(holder: BaseViewHolder, item: ResourceListBean, isShow: Boolean) {
        val context = holder.itemView.context
        holder
            .setGone(R.id.tv_4, isShow)
            .setGone(R.id.tv_4_state, isShow)
            .setText(
                R.id.tv_4_state,
                getClassState(item.completeState)
            )
            .setTextColor(
                R.id.tv_4_state,
                setClassStateColor(context, item.completeState)
            )
    }

    private fun showClass1(holder: ViewHolder, item: ResourceListBean, isShow: Boolean) {
        val context = holder.itemView.context
        holder
            .setVisible(R.id.tv_4, if (isShow) View.VISIBLE else View.GONE)
            .setVisible(R.id.tv_4_state, if (isShow) View.VISIBLE else View.GONE)
            .setText(
                R.id.tv_4_state,
                getClassState(item.completeState)
            )
            .setTextColor(
                R.id.tv_4_state,
                setClassStateColor(context, item.completeState)
            )
    }

    /**
     * Reuses the prepare-code label and color tables for exercisesState.
     */
    private fun showExercises(holder: BaseViewHolder, item: ResourceListBean, isShow: Boolean) {
        val context = holder.itemView.context
        holder.setGone(R.id.ctl_special, isShow)
            .setGone(R.id.v4, isShow)
            .setText(
                R.id.tv_special_state,
                getPreState(item.exercisesState)
            )
            .setTextColor(
                R.id.tv_special_state,
                setPreStateColor(context, item.exercisesState)
            )
    }

    /**
     * Binds liveType "0" and "4" rows. Clicks here are not debounced and never touch clickTime,
     * and a row tap always reports "1". The lower blocks depend only on the progress codes, never
     * on liveState.
     */
    private fun playBackConvert(
        holder: BaseViewHolder,
        item: ResourceListBean,
    ) {
        setTypeBg(holder)
        val lessonName = item.name
        holder.getView<TextView>(R.id.tv_title).text = lessonName
        holder
            .setText(R.id.tv_sort, item.sort)
            .setText(R.id.tv_teacher, item.teacher)
            .setText(R.id.tv_time, item.liveTime)
            .setText(R.id.tv1, getItemTitle(item))
            .setBackgroundRes(R.id.tv1, setLivingBg(item))
            .setGone(R.id.tv_time, !item.liveTime.isNullOrEmpty())
            .setGone(
                R.id.line_time,
                !item.liveTime.isNullOrEmpty() && !item.teacher.isNullOrEmpty()
            )
            .setGone(R.id.ctl_pre, false)
            .setGone(R.id.img_end, "true" == item.allFinished)
            .setGone(R.id.lav_living, false)
            .setText(
                R.id.tv_living_state,
                getLivingState(item)
            )
            .setGone(
                R.id.tv_living_state,
                getLivingState(item).isNotEmpty()
            )
            .setBackgroundRes(
                R.id.ctl_living_state,
                R.drawable.shape_4_c4cbde
            )
            .setOnClickListener(R.id.ctl_common) {
                onClick("3", item, holder.adapterPosition)
            }
            .setOnClickListener(R.id.ctl_b_pre) {
                onClick("2", item, holder.adapterPosition)
            }
            .setOnClickListener(R.id.ctl_work) {
                onClick("4", item, holder.adapterPosition)
            }
            .setOnClickListener(R.id.ctl_special) {
                onClick("5", item, holder.adapterPosition)
            }
            .itemView.setOnClickListener {
                onClick("1", item, holder.adapterPosition)
            }


        holder.getView<TextView>(R.id.tv1).isSelected = "1" == item.liveState
        showCommon(holder, item, true)
        // With all three codes "0", only the class block carries completeState. Otherwise
        // ctl_bottom holds the preview, work, class and special entries, each keyed on its own
        // code.
        if ("0" == item.prepareState && "0" == item.workState && "0" == item.exercisesState) {
            holder.setGone(R.id.ctl_bottom, false)
                .setGone(R.id.ctl_class, true)
                .setText(
                    R.id.tv_class_state,
                    getClassState(item.completeState)
                )
                .setTextColor(
                    R.id.tv_class_state,
                    setClassStateColor(holder.itemView.context, item.completeState)
                )
        } else {
            holder.setGone(R.id.ctl_bottom, true)
            holder.setGone(R.id.ctl_class, false)
            showPre(holder, item, "0" != item.prepareState)
            showWork(holder, item, "0" != item.workState)
            showClass(holder, item, true)
            showExercises(holder, item, "0" != item.exercisesState)
        }
        setParams(holder, item)
        holder.setVisible(
            R.id.line,
            mData.size != holder.bindingAdapterPosition
        )
    }

    /**
     * Exercise rows get a fixed teacher line and false flags on most status widgets.
     * ctl_living_state gets true with a transparent background, and a row tap reports "1" without
     * debounce.
     */
    private fun exerciseConvert(
        holder: BaseViewHolder,
        item: ResourceListBean,
    ) {
        setTypeBg(holder)
        val lessonName = item.name
        holder.getView<TextView>(R.id.tv_title).text = lessonName
        holder
            .setText(R.id.tv_sort, item.sort)
            .setText(R.id.tv_teacher, "今日披星戴月，明日成就梦想！")
            .setText(
                R.id.tv1,
                getItemTitle(item)
            )
            .setBackgroundRes(
                R.id.tv1,
                setLivingBg(item)
            )
            .setBackgroundRes(
                R.id.ctl_living_state,
                android.R.color.transparent
            )

            .setGone(R.id.tv_time, false)
            .setGone(R.id.lav_living, false)
            .setGone(R.id.tv_living_state, false)
            .setGone(R.id.ctl_pre, false)
            .setGone(R.id.line_time, false)
            .setGone(R.id.ctl_bottom, false)
            .setGone(R.id.ctl_class, false)
            .setGone(R.id.img_end, "true" == item.allFinished)
            .setGone(R.id.ctl_living_state, true)
            .itemView.setOnClickListener {
                onClick("1", item, holder.adapterPosition)
            }

        holder.getView<TextView>(R.id.tv1).isSelected = "1" == item.liveState
        setParams(holder, item)
        holder.setVisible(
            R.id.line,
            mData.size != holder.bindingAdapterPosition
        )
    }


    /**
     * Writes backgrounds only for type "1" or "2". Other values leave whatever the three blocks
     * already had, including a background from an earlier bind of the same holder.
     */
    private fun setTypeBg(holder: BaseViewHolder) {
        if ("1" == type) {
            holder.setBackgroundRes(R.id.ctl_bottom, R.drawable.shape_12_ff)
            holder.setBackgroundRes(R.id.ctl_pre, R.drawable.shape_12_ff)
            holder.setBackgroundRes(R.id.ctl_class, R.drawable.shape_12_ff)
        } else if ("2" == type) {
            holder.setBackgroundRes(R.id.ctl_bottom, R.drawable.shape_12_f9fafc)
            holder.setBackgroundRes(R.id.ctl_pre, R.drawable.shape_12_f9fafc)
            holder.setBackgroundRes(R.id.ctl_class, R.drawable.shape_12_f9fafc)
        }
    }

    /**
     * Parses pointsCount and returns "99+" above 99, the original string otherwise, and "0" on any
     * parse failure such as null, empty or non-numeric input. Examples: "150" gives "99+", "042"
     * gives "042", and "abc" gives "0".
     */
    private fun getCommentCount(item: ResourceListBean): String {
        var commentCount = "0"
        try {
            commentCount = if (Integer.parseInt(item.pointsCount) > 99) "99+" else item.pointsCount
        } catch (e: Exception) {
        }
        return commentCount
    }

    /**
     * Stores the code read by setParams. It does not notify the adapter, so already bound rows
     * change only when they are rebound.
     */
    fun setSortType(type: String) {
        this.sortType = type
    }

    /**
     * Chooses the img_location marker. isLastLook "1" picks icon_learned_one when sortType is "1"
     * and ebook_learn otherwise. Every other case sets GONE explicitly, so a recycled row does not
     * keep a marker from its earlier item.
     */
    private fun setParams(holder: BaseViewHolder, item: ResourceListBean) {
        val context = holder.itemView.context
        val imgLocation = holder.getView<ImageView>(R.id.img_location)
        val tvTitle = holder.getView<TextView>(R.id.tv_title)

        when {
            ("1" == item.isLastLook && "1" == sortType) -> { // 上次学习，排序
                imgLocation.setImageResource(R.mipmap.icon_learned_one)
                imgLocation.visibility = View.VISIBLE
            }
            ("1" == item.isLastLook) -> { // 上次学习
                imgLocation.setImageResource(R.mipmap.ebook_learn)
                imgLocation.visibility = View.VISIBLE
            }
            ("1" == sortType) -> { // 排序
                imgLocation.visibility = View.GONE
            }
            else -> {
                imgLocation.visibility = View.GONE
            }
        }
    }

}
