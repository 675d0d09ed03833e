/*
 * Binds a list of ResourceListBean lessons into rows and picks one of three bind paths by
 * liveType. getItemViewType maps "0" to TYPE_PLAYBACK, "4" to TYPE_AUDIO and "3" to TYPE_EXERCISE,
 * and onBindViewHolder sends the first two to playBackConvert and the third to exerciseConvert.
 * Any other row's type and binding are left to the base class. Every path fills the same row
 * layout: small when-lookups turn string state codes into labels, colors and drawables, and the
 * bottom boxes (preview, work, class, exercises) are shown or hidden. Taps reach the onClick
 * lambda as an action code ("1" row, "2" preview, "3" common, "4" work, "5" exercises) with the
 * item and its position, and sortType, set from outside, changes the marker icon and end-badge
 * margin.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.ResourceListBean
import com.example.libxhutils.utils.DeviceUtil
import britetec.com.xinghuo_daying2.R

/**
 * onClick gets the action code, the bound item and holder.adapterPosition read at tap time, so the
 * position reflects any moves made after binding.
 */
class PlayLiveListAdapter(val onClick: (String, ResourceListBean, Int) -> Unit) : BaseAdapter<ResourceListBean>() {

    // time of the last handled click, used to ignore rapid repeated clicks
    var clickTime = 0L
    /**
     * A tap in convert counts only when more than this many ms have passed since clickTime. For
     * taps at 1000 and 1400 ms, the second is dropped because 400 is not above 500.
     */
    val FAST_CLICK_DELAY_TIME = 500L
    /**
     * Only "1" changes output: setParams then picks the learned icon and setImgEndParams uses a 40
     * dp margin. Any other value behaves like the default "0".
     */
    internal var sortType = "0"

    /**
     * Binds rows with debounced clicks. One clickTime is shared by every row and button, so a tap
     * anywhere blocks the next for 500 ms. The bottom layout depends on whether isLiving is true.
     */
    override fun convert(holder: ViewHolder, item: ResourceListBean) {
        val context = holder.itemView.context

        val name: String = item.name
        (holder.getView<TextView>(R.id.tv_title)).text = name
        // tv_time is hidden for a null or empty liveTime, and line_time shows only when both
        // liveTime and teacher are non-empty.
        holder.setText(R.id.tv_sort, item.sort)
            .setText(R.id.tv_teacher, item.teacher)
            .setText(R.id.tv_time, item.liveTime)
            .setVisible(R.id.tv_time, if (item.liveTime == null || item.liveTime!!.isEmpty()) View.GONE else View.VISIBLE)
            .setVisible(R.id.line_time, if (item.liveTime != null && item.liveTime!!.isNotEmpty() && item.teacher != null && item.teacher!!.isNotEmpty()) View.VISIBLE else View.GONE)
            .setVisible(R.id.img_end, if ("true" == item.allFinished) View.VISIBLE else View.GONE)
            .setText(R.id.tv_living_state, getLivingState(item))
            .setText(R.id.tv1, getItemTitle(item))
            .setSelected(R.id.tv1, "1" == item.liveState)
            .setBackgroundResource(R.id.tv1, setLivingBg(item))
            .setBackgroundResource(R.id.ctl_living_state, setLivingStateBackground(item.liveState))
            .setVisible(R.id.lav_living, if ("1" == item.liveState) View.VISIBLE else View.GONE)
            .setOnClickListener(R.id.ctl_pre) {
                // clickTime is written after every tap, accepted or not, so taps that keep coming
                // less than 500 ms apart are all ignored. This preview tap is also dropped when
                // prepareState is "0".
                var nowTime = System.currentTimeMillis()
                if ("0" != item.prepareState && nowTime - clickTime > FAST_CLICK_DELAY_TIME) {
                    onClick("2", item, holder.adapterPosition)
                }
                clickTime = nowTime
            }
            .setOnClickListener(R.id.ctl_common) {
                var nowTime = System.currentTimeMillis()
                if (nowTime - clickTime > FAST_CLICK_DELAY_TIME) {
                    onClick("3", item, holder.adapterPosition)
                }
                clickTime = nowTime
            }
            .setOnClickListener(R.id.ctl_b_pre) {
                // The bottom preview box sends the same "2" code as ctl_pre without checking
                // prepareState; showPre hides it when prepareState is "0".
                var nowTime = System.currentTimeMillis()
                if (nowTime - clickTime > FAST_CLICK_DELAY_TIME) {
                    onClick("2", item, holder.adapterPosition)
                }
                clickTime = nowTime
            }
            .setOnClickListener(R.id.ctl_work) {
                var nowTime = System.currentTimeMillis()
                if (nowTime - clickTime > FAST_CLICK_DELAY_TIME) {
                    onClick("4", item, holder.adapterPosition)
                }
                clickTime = nowTime
            }
            .setOnClickListener(R.id.ctl_special) {
                var nowTime = System.currentTimeMillis()
                if (nowTime - clickTime > FAST_CLICK_DELAY_TIME) {
                    onClick("5", item, holder.adapterPosition)
                }
                clickTime = nowTime
            }
            .itemView.setOnClickListener {
                var nowTime = System.currentTimeMillis()
                if (nowTime - clickTime > FAST_CLICK_DELAY_TIME) {
                    // Row taps go out only for liveState "1" (live) or "4" (replay ready), as
                    // labeled by getLivingState. Other states still refresh clickTime.
                    if (("1" == item.liveState || "4" == item.liveState)) {
                        onClick("1", item, holder.adapterPosition)
                    }
                }
                clickTime = nowTime
            }
        //处理底部
        showCommon(holder, item, !isLiving(item))
        // When all three task states are "0" and isLiving is false, the bottom strip gives way to
        // the single ctl_class box, which shows completeState.
        if ("0" == item.prepareState && !isLiving(item) && "0" == item.workState && "0" == item.exercisesState) {
            holder.setVisible(R.id.ctl_pre, View.GONE)
                .setVisible(R.id.ctl_bottom, View.GONE)
                .setVisible(R.id.ctl_class, View.VISIBLE)
                .setText(R.id.tv_class_state, getClassState(item.completeState))
                .setTextColor(R.id.tv_class_state, setClassStateColor(context, item.completeState))
        } else {
            // Otherwise ctl_pre and ctl_bottom never show together. isLiving with a nonzero
            // prepareState shows ctl_pre, and isLiving false shows the bottom strip.
            holder.setVisible(R.id.ctl_class, View.GONE)
                .setVisible(R.id.ctl_pre, if ("0" == item.prepareState || !isLiving(item)) View.GONE else View.VISIBLE)
                .setVisible(R.id.ctl_bottom, if (isLiving(item)) View.GONE else View.VISIBLE)
                .setText(R.id.tv_pre_state, getPreState(item.prepareState))
                .setTextColor(R.id.tv_pre_state, setPreStateColor(context, item.prepareState))
            showPre(holder, item, "0" != item.prepareState)
            // Work and exercises appear only when isLiving is false and liveState is not "1".
            // Example: liveState "1", prepareState "2", workState "1", exercisesState "1" gives
            // the bottom strip with preview "继续学习" and class, while work and exercises stay
            // hidden.
            showWork(holder, item, "0" != item.workState && !isLiving(item) && "1" != item.liveState)
            showClass(holder, item, !isLiving(item))
            showExercises(holder, item, "0" != item.exercisesState && !isLiving(item) && "1" != item.liveState)
        }

        //设置图标显示位置
        setParams(holder, item)

        // The divider is hidden but keeps its space on the last position counted by dateCount.
        holder.setVisible(R.id.line, if (dateCount - 1 == holder.bindingAdapterPosition) View.INVISIBLE else View.VISIBLE)
    }

    /**
     * Background of the tv1 type tag: one drawable while liveState is "1", another for every other
     * state. exerciseConvert reuses it.
     */
    private fun setLivingBg(item: ResourceListBean): Int {
        return if ("1" == item.liveState) R.drawable.shape_1_008aff_4_ffffff else R.drawable.shape_1_62656f_4_1a1c1f
    }


    /**
     * Type tag text is live, recorded or assessment. Any other liveType, including audio "4",
     * gives an empty tag.
     */
    private fun getItemTitle(item: ResourceListBean) = when (item.liveType) {
        "1" -> "直播" //直播
        "0" -> "录播" //录播
        "3" -> "测评" //测评
        else -> ""
    }

    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context).inflate(R.layout.layout_play_live_list, parent, false)
    }

    /**
     * Empty-state view, with its tv text recolored to color_title_3.
     */
    override fun emptyView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context).inflate(R.layout.layout_empty_2, parent, false).apply {
            this.findViewById<TextView>(R.id.tv).setTextColor(context.resources.getColor(R.color.color_title_3))
        }
    }

    /**
     * The footer is a blank 60 dp TextView used only as bottom spacing.
     */
    override fun footerView(context: Context, parent: ViewGroup): View {
        return TextView(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.dp2px(context, 60f).toInt())
        }
    }

    /**
     * True for liveState "0" or "99", which getLivingState labels as not started and starts today.
     * convert uses it to move the preview box to the top and hide the bottom strip.
     */
    private fun isLiving(item: ResourceListBean): Boolean {
        return "0" == item.liveState || "99" == item.liveState
    }

    /**
     * Text for prepareState and exercisesState: "1" not studied, "2" continue, "3" done. Unknown
     * codes fall back to not studied.
     */
    private fun getPreState(state: String) = when (state) {
        "1" -> "未学习"
        "2" -> "继续学习"
        "3" -> "已完成"
        else -> "未学习"
    }

    /**
     * workState uses its own coding, with "2" done and "3" continue, the reverse of getPreState.
     */
    private fun getWorkState(state: String) = when (state) {
        "2" -> "已完成"
        "1" -> "未学习"
        "3" -> "继续学习"
        else -> "未学习"
    }

    /**
     * completeState counts from "0": "0" not studied, "1" continue, "2" done.
     */
    private fun getClassState(state: String) = when (state) {
        "2" -> "已完成"
        "0" -> "未学习"
        "1" -> "继续学习"
        else -> "未学习"
    }

    /**
     * Colors follow the same codes as getPreState so label and color agree. The work and class
     * color functions below mirror their text functions the same way.
     */
    private fun setPreStateColor(context: Context, state: String) = when (state) {
        "1" -> ContextCompat.getColor(context, R.color.color_title_nocheck)// "未学习"
        "3" -> ContextCompat.getColor(context, R.color.color_15d25f)// "已完成"
        "2" -> ContextCompat.getColor(context, R.color.color_ff7800)// "继续学习"
        else -> ContextCompat.getColor(context, R.color.color_title_nocheck)// "其他"
    }

    private fun setWorkStateColor(context: Context, state: String) = when (state) {
        "1" -> ContextCompat.getColor(context, R.color.color_title_nocheck)// "未学习"
        "2" -> ContextCompat.getColor(context, R.color.color_15d25f)// "已完成"
        "3" -> ContextCompat.getColor(context, R.color.color_ff7800)// "继续学习"
        else -> ContextCompat.getColor(context, R.color.color_title_nocheck)// "其他"
    }

    private fun setClassStateColor(context: Context, state: String) = when (state) {
        "0" -> ContextCompat.getColor(context, R.color.color_title_nocheck)// "未学习"
        "2" -> ContextCompat.getColor(context, R.color.color_15d25f)// "已完成"
        "1" -> ContextCompat.getColor(context, R.color.color_ff7800)// "继续学习"
        else -> ContextCompat.getColor(context, R.color.color_title_nocheck)// "其他"
    }

    /**
     * Recorded items (liveType "0") ignore liveState. They get "待更新" when downUrl is null or
     * empty, and otherwise an empty string, which playBackConvert uses to hide tv_living_state.
     * Other types map liveState, and unknown codes read as not started.
     */
    private fun getLivingState(item: ResourceListBean) = if ("0" == item.liveType) {
        if (item.downUrl.isNullOrEmpty()) "待更新" else ""
    } else when (item.liveState) {
        "0" -> "未开课" // 未开课
        "1" -> "直播中" // 直播中
        "2" -> "回放生成中"
        "4" -> "看回放"
        "5" -> "未开课" // 未开课
        "99" -> "今日开课"
        else -> "未开课"
    }

    /**
     * Badge background per liveState: "1" and "4" share one drawable, "2" and "99" another, and
     * "0", "5" and unknown codes a third.
     */
    private fun setLivingStateBackground(state: String) = when (state) {
        "1" -> R.drawable.shape_4_008aff
        "2" -> R.drawable.shape_4_ff7800
        "4" -> R.drawable.shape_4_008aff
        "5" -> R.drawable.shape_4_7a7e8c
        "0" -> R.drawable.shape_4_7a7e8c
        "99" -> R.drawable.shape_4_ff7800
        else -> R.drawable.shape_4_7a7e8c
    }

    /**
     * Hides ctl_common and its v1 divider on every call, but still fills tv_1_state with the
     * capped count from getCommentCount.
     */
    private fun showCommon(holder: ViewHolder, item: ResourceListBean, isShow: Boolean) {
        holder.setVisible(R.id.ctl_common, View.GONE)
                .setVisible(R.id.v1, View.GONE)
                .setText(R.id.tv_1_state, getCommentCount(item))
    }

    /**
     * Shared by convert and playBackConvert. isShow toggles the preview box and its v2 divider,
     * and the label and color come from prepareState.
     */
    private fun showPre(holder: ViewHolder, item: ResourceListBean, isShow: Boolean) {
        val context = holder.itemView.context
        holder.setVisible(R.id.ctl_b_pre, if (isShow) View.VISIBLE else View.GONE)
                .setVisible(R.id.v2, if (isShow) View.VISIBLE else View.GONE)
                .setText(R.id.tv_2_state, getPreState(item.prepareState))
                .setTextColor(R.id.tv_2_state, setPreStateColor(context, item.prepareState))
    }

    /**
     * Toggles the work box and its v3 divider, labeled and colored with the workState coding.
     */
    private fun showWork(holder: ViewHolder, item: ResourceListBean, isShow: Boolean) {
        val context = holder.itemView.context
        holder.setVisible(R.id.ctl_work, if (isShow) View.VISIBLE else View.GONE)
                .setVisible(R.id.v3, if (isShow) View.VISIBLE else View.GONE)
                .setText(R.id.tv_3_state, getWorkState(item.workState))
                .setTextColor(R.id.tv_3_state, setWorkStateColor(context, item.workState))
    }

    /**
     * Toggles tv_4 and tv_4_state together; the label and color come from completeState.
     */
    private fun showClass(holder: ViewHolder, item: ResourceListBean, isShow: Boolean) {
        val context = holder.itemView.context
        holder.setVisible(R.id.tv_4, if (isShow) View.VISIBLE else View.GONE)
                .setVisible(R.id.tv_4_state, if (isShow) View.VISIBLE else View.GONE)
                .setText(R.id.tv_4_state, getClassState(item.completeState))
                .setTextColor(R.id.tv_4_state, setClassStateColor(context, item.completeState))
    }

    private fun showClass1(holder: ViewHolder, item: ResourceListBean, isShow: Boolean) {
        val context = holder.itemView.context
        holder.setVisible(R.id.tv_4, if (isShow) View.VISIBLE else View.GONE)
                .setVisible(R.id.tv_4_state, if (isShow) View.VISIBLE else View.GONE)
                .setText(R.id.tv_4_state, getClassState(item.completeState))
                .setTextColor(R.id.tv_4_state, setClassStateColor(context, item.completeState))
    }

    /**
     * Exercises reuse the prepareState coding through getPreState and setPreStateColor.
     */
    private fun showExercises(holder: ViewHolder, item: ResourceListBean, isShow: Boolean) {
        val context = holder.itemView.context
        holder.setVisible(R.id.ctl_special, if (isShow) View.VISIBLE else View.GONE)
                .setVisible(R.id.v4, if (isShow) View.VISIBLE else View.GONE)
                .setText(R.id.tv_special_state, getPreState(item.exercisesState))
                .setTextColor(R.id.tv_special_state, setPreStateColor(context, item.exercisesState))
    }

    /**
     * View-type ids that getItemViewType returns for liveType "0", "4" and "3"; onBindViewHolder
     * routes them to the matching bind path.
     */
    companion object {
        const val TYPE_PLAYBACK = 2000
        const val TYPE_AUDIO = 2001
        const val TYPE_EXERCISE = 2002
    }


    /**
     * With a header, position 0 is the header and data rows shift by one. Positions past the data
     * go to the base class. Example: with a header and 3 items, position 3 reads data[2] and
     * position 4 falls through.
     */
    override fun getItemViewType(position: Int): Int {
        if (isHeader && position == 0) {
            return super.getItemViewType(position)
        }
        val p = if (isHeader) position - 1 else position
        if (p < data.size) {
            return when ((data[p] as ResourceListBean).liveType) {
                //视频
                "0" -> TYPE_PLAYBACK
                //音频
                "4" -> TYPE_AUDIO
                //习题
                "3" -> TYPE_EXERCISE
                else -> super.getItemViewType(position)
            }
        }
        return super.getItemViewType(position)
    }

    /**
     * Uses the same header offset as getItemViewType. The custom types arise only for positions
     * inside data, so the index stays in range.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (holder.itemViewType) {
            TYPE_PLAYBACK, TYPE_AUDIO -> playBackConvert(holder, data[position - if (isHeader) 1 else 0] as ResourceListBean)
            TYPE_EXERCISE -> exerciseConvert(holder, data[position - if (isHeader) 1 else 0] as ResourceListBean)
            else -> super.onBindViewHolder(holder, position)
        }
    }

    /**
     * Binds recorded and audio rows. Clicks are not debounced, and a row tap always fires "1". The
     * live animation and top preview box stay hidden, and the bottom boxes depend only on the task
     * states, not on liveState.
     */
    private fun playBackConvert(holder: ViewHolder, item: ResourceListBean) {

        val name: String = item.name
        (holder.getView<TextView>(R.id.tv_title)).text = name
        holder.setText(R.id.tv_sort, item.sort)
                .setText(R.id.tv_teacher, item.teacher)
                .setText(R.id.tv_time, item.liveTime)
                .setText(R.id.tv1, getItemTitle(item))
                .setVisible(R.id.tv_time, if (item.liveTime == null || item.liveTime!!.isEmpty()) View.GONE else View.VISIBLE)
                .setVisible(R.id.line_time, if (item.liveTime != null && item.liveTime!!.isNotEmpty() && item.teacher != null && item.teacher!!.isNotEmpty()) View.VISIBLE else View.GONE)
                .setVisible(R.id.ctl_pre, View.GONE)
                .setVisible(R.id.img_end, if ("true" == item.allFinished) View.VISIBLE else View.GONE)
                .setVisible(R.id.lav_living, View.GONE)
                .setVisible(R.id.tv_living_state, if (getLivingState(item).isEmpty()) View.GONE else View.VISIBLE)
                .setText(R.id.tv_living_state, getLivingState(item))
                .setBackgroundResource(R.id.ctl_living_state, R.drawable.shape_4_7a7e8c)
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
        //处理底部
        showCommon(holder, item, true)
        // Same all-zero rule as convert, but without the isLiving check.
        if ("0" == item.prepareState && "0" == item.workState && "0" == item.exercisesState) {
            holder.setVisible(R.id.ctl_bottom, View.GONE)
                    .setVisible(R.id.ctl_class, View.VISIBLE)
                    .setText(R.id.tv_class_state, getClassState(item.completeState))
                    .setTextColor(R.id.tv_class_state, setClassStateColor(holder.itemView.context, item.completeState))
        } else {
            // ctl_bottom is shown here whatever liveState is, unlike in convert.
            holder.setVisible(R.id.ctl_bottom, View.VISIBLE)
            holder.setVisible(R.id.ctl_class, View.GONE)
            showPre(holder, item, "0" != item.prepareState)
            showWork(holder, item, "0" != item.workState)
            showClass(holder, item, true)
            showExercises(holder, item, "0" != item.exercisesState)
        }
        //设置图标显示位置
        setParams(holder, item)

        holder.setVisible(R.id.line, if (dateCount - 1 == holder.bindingAdapterPosition) View.INVISIBLE else View.VISIBLE)
    }

    /**
     * Exercise rows show a fixed slogan in tv_teacher and hide the time, state, preview, bottom
     * and class sections. They report only row taps, as "1" and without debouncing.
     */
    private fun exerciseConvert(holder: ViewHolder, item: ResourceListBean) {

        val name: String = item.name
        (holder.getView<TextView>(R.id.tv_title)).text = name
        holder.setText(R.id.tv_sort, item.sort)
                .setText(R.id.tv_teacher, "今日披星戴月，明日成就梦想！")
                .setText(R.id.tv1, getItemTitle(item))
                .setBackgroundResource(R.id.tv1, setLivingBg(item))
                .setBackgroundResource(R.id.ctl_living_state, android.R.color.transparent)
                .setVisible(R.id.tv_time, View.GONE)
                .setVisible(R.id.img_end, if ("true" == item.allFinished) View.VISIBLE else View.GONE)
                .setVisible(R.id.lav_living, View.GONE)
                .setVisible(R.id.tv_living_state, View.GONE)
                .setVisible(R.id.ctl_pre, View.GONE)
                .setVisible(R.id.line_time, View.GONE)
                .setVisible(R.id.ctl_bottom, View.GONE)
                .setVisible(R.id.ctl_class, View.GONE)
                .setVisible(R.id.ctl_living_state, View.VISIBLE)
                .itemView.setOnClickListener {
                    onClick("1", item, holder.adapterPosition)
                }
        //设置图标显示位置
        setParams(holder, item)

        holder.setVisible(R.id.line, if (dateCount - 1 == holder.bindingAdapterPosition) View.INVISIBLE else View.VISIBLE)
    }

    /**
     * The header is a blank 5 dp TextView used as top spacing.
     */
    override fun headerView(context: Context, parent: ViewGroup): View {
        return TextView(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.dp2px(context, 5f).toInt())
        }
    }

    /**
     * Caps pointsCount for display: "150" gives "99+" and "42" stays "42". Text that toInt cannot
     * parse, such as "abc", lands in the catch and gives "0".
     */
    private fun getCommentCount(item: ResourceListBean): String?{
        try {
            if (item!!.pointsCount.toInt()>99){
                return "99+"
            }else{
                return  item!!.pointsCount
            }
        }catch (e : Exception){

        }
        return "0"
    }

    /**
     * Only stores the code. Rows already bound keep their icon until they are bound again.
     */
    fun setSortType(type:String){
        this.sortType = type
    }

    /**
     * Shows a marker on img_location only when isLastLook is "1": icon_learned_one_1 if sortType
     * is also "1", and ebook_learn_1 otherwise. For every other item the marker is hidden,
     * whatever sortType is.
     */
    private fun setParams(holder: ViewHolder, item: ResourceListBean) {
        val context = holder.itemView.context
        var img = holder.getView<ImageView>(R.id.img_location)
        var tvTitle = holder.getView<TextView>(R.id.tv_title)
        if (("1" == item.isLastLook) and ("1"==this.sortType)) {
            img.setImageResource(R.mipmap.icon_learned_one_1)
            img.visibility = View.VISIBLE
        } else if ("1" == item.isLastLook){
            img.setImageResource(R.mipmap.ebook_learn_1)
            img.visibility = View.VISIBLE
        }  else if ("1"==this.sortType) {
            img.visibility = View.GONE
        } else{
            img.visibility = View.GONE
        }
    }


    /**
     * Acts only if img_end is already visible. It replaces the badge's layout params with new
     * wrap-content ones, anchored at the bottom to tv_teacher on exercise rows or tv_time
     * elsewhere and at the right to the parent, so constraints from the layout file are dropped.
     * The right margin is 40 dp when sortType is "1" and 30 dp otherwise.
     */
    private fun setImgEndParams(holder: ViewHolder) {
        val img = holder.getView<ImageView>(R.id.img_end)
        if (img.visibility == View.VISIBLE) {
            val context = holder.itemView.context
            val params = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
            if (TYPE_EXERCISE == holder.itemViewType) {
                params.bottomToBottom = R.id.tv_teacher
            } else {
                params.bottomToBottom = R.id.tv_time
            }

            params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
            if ("1" == this.sortType) {
                params.setMargins(0, 0, DeviceUtil.dp2px(context, 40f).toInt(), 0)
            } else {
                params.setMargins(0, 0, DeviceUtil.dp2px(context, 30f).toInt(), 0)
            }
            img.layoutParams = params
        }
    }

}
