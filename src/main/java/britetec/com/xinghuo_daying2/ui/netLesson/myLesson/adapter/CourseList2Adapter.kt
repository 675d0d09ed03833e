/*
 * Binds a three-level, expandable course catalogue for a RecyclerView, where each row type is
 * backed by a Level0Item, Level1Item or Level2Item. Level 0 and level 2 rows are group headers
 * that expand or collapse their children on tap. Level 1 rows are lessons built from a
 * ResourceListBean: convertBase lays out the shared title, teacher and action buttons, then a
 * liveType-specific helper adjusts the time and live-state views. State codes are mapped to
 * labels, colours and drawables. All lesson clicks share one debounce timestamp and report to the
 * five constructor callbacks, with each click also passed to the analytics tracker.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson.adapter

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.example.libxhnet.oldapi.bean.ResourceListBean
import com.pelvivel.appcommon.utils.ToastUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.netLesson.myLesson.KkbElectiveTagSpan
import britetec.com.xinghuo_daying2.xiaobaiban.adapter.Level0Item
import britetec.com.xinghuo_daying2.xiaobaiban.adapter.Level1Item
import britetec.com.xinghuo_daying2.xiaobaiban.adapter.Level2Item

/**
 * Each callback receives the bound lesson and its current binding position; they are only called
 * from the level 1 click handlers in convertBase, after the debounce and any button-disabled tip
 * check.
 */
class CourseList2Adapter(

    var onItemClick: (ResourceListBean, Int) -> Unit,
    var onComClick: (ResourceListBean, Int) -> Unit,
    var onWorkClick: (ResourceListBean, Int) -> Unit,
    var onWorkPre: (ResourceListBean, Int) -> Unit,
    var onSpecial: (ResourceListBean, Int) -> Unit,

    data: MutableList<MultiItemEntity>
) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {

    /**
     * Row type keys for the multi-type adapter; an item's type picks both the layout registered
     * below and the branch taken in convert.
     */
    companion object {
        const val TYPE_LEVEL_0 = 0
        const val TYPE_LEVEL_1 = 1
        const val TYPE_LEVEL_2 = 2
    }

    /**
     * Note that TYPE_LEVEL_2 inflates item_course_level_0, so the layout name does not follow the
     * constant's number.
     */
    init {
        addItemType(TYPE_LEVEL_0, R.layout.item_course_level_01)
        addItemType(TYPE_LEVEL_1, R.layout.item_course_level_02)
        addItemType(TYPE_LEVEL_2, R.layout.item_course_level_0)
    }

    /**
     * Shared by every clickable area of every lesson row, so a tap on one button also blocks a tap
     * on any other row within the delay.
     */
    private var clickTime: Long = 0
    /**
     * Minimum gap in milliseconds between accepted taps; a tap at 1300 after one accepted at 1000
     * is dropped because 300 is not greater than 500.
     */
    private val FAST_CLICK_DELAY_TIME = 500L

    /**
     * Read on every level 0 bind for its top margin and last-viewed icon, so a change shows only
     * after the rows are rebound.
     */
    private var isSecond = false
    fun isSecond(isSecond: Boolean) {
        this.isSecond = isSecond
    }

    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        // Casts depend on the item type matching its class; a type key paired with the wrong item
        // class throws ClassCastException here.
        when (holder.itemViewType) {

            TYPE_LEVEL_0 -> {
                var params = holder.itemView.layoutParams
                item as Level0Item

                // The position is captured at bind time and reused later by the click listener to
                // expand or collapse this group.
                var absoluteAdapterPosition = holder.bindingAdapterPosition
                if (params is ViewGroup.MarginLayoutParams) {
                    // Margins are set in dp converted to pixels; at density 3, 14dp becomes 42px
                    // and 10dp becomes 30px.
                    val density = holder.itemView.context.resources.displayMetrics.density
                    // When isSecond is set, the first row gets 14dp and all others 10dp. Otherwise
                    // the margin depends on the row above: 0 under a level 2 header, so the two
                    // sit flush, and 10dp in every other case, including position 0, where no
                    // previous item exists.
                    if (isSecond) {
                        params.topMargin =
                            if (absoluteAdapterPosition == 0) (14 * density).toInt() else (10 * density).toInt()
                    } else {
                        val getItem =
                            if (absoluteAdapterPosition > 0) getItem(absoluteAdapterPosition - 1) else null
                        if (getItem is Level2Item) {
                            params.topMargin = 0
                        } else {
                            params.topMargin = (10 * density).toInt()
                        }
                    }

                    // Reassigning the params lets the view pick up the changed margin.
                    holder.itemView.layoutParams = params
                }

                // The toggle arrow's selected state mirrors the expanded flag, so its selector
                // drawable flips with the group.
                holder.getView<ImageView>(R.id.img_toggle_two).isSelected = item.isExpanded
                //获取数据；
                item.let {
                    var data = it.data
                    if (data != null) {
                        var img_learned_two = holder.getView<ImageView>(R.id.img_learned_two)

                        holder.getView<TextView>(R.id.tv_title).text = data.catalogName
                        // The last-viewed marker uses a different icon depending on isSecond,
                        // matching the choice setParams makes from sortType for lesson rows.
                        if ("1" == data.isLastLook) {
                            img_learned_two.visibility = View.VISIBLE
                            if (isSecond) {
                                img_learned_two.setImageResource(R.mipmap.icon_learned_one)
                            } else {
                                img_learned_two.setImageResource(R.mipmap.ebook_learn)
                            }
                        } else {
                            img_learned_two.visibility = View.GONE
                        }

                        // For a group with no lessons, the empty hint's visibility follows the
                        // expanded flag and the background stays fully rounded. Otherwise the hint
                        // is tied to false, and an open group switches to a top-only rounded shape
                        // so its children can continue it below.
                        if (item.emptyFlag) {
                            holder.setGone(R.id.ll_empty, item.isExpanded)
                            holder.setBackgroundRes(R.id.ctl_two, R.drawable.shape_10_f9fafc)
                        } else {
                            holder.setGone(R.id.ll_empty, false)

                            holder.setBackgroundRes(
                                R.id.ctl_two, if (item.isExpanded) {
                                    R.drawable.shape_10_f9fafc_top
                                } else {
                                    R.drawable.shape_10_f9fafc
                                }
                            )
                        }
                    }
                }
                //点击收起展开；
                holder.itemView.setOnClickListener {
                    if (item.isExpanded) {
                        collapse(absoluteAdapterPosition, false)
                    } else {
                        expand(absoluteAdapterPosition, false)
                        if (item.emptyFlag) {
                            // An empty group has no children to insert, so the whole list is
                            // rebound to redraw the empty hint and background, which are chosen
                            // from isExpanded.
                            notifyDataSetChanged()
                        }
                    }
                    //神策；
                    SensorsDataAutoTrackHelper.trackViewOnClick(it);

                }

            }

            TYPE_LEVEL_1 -> {
                item as Level1Item
                var data = item.data
                if (data != null) {

                    // convertBase must run first: it sets the shared views, and the helpers below
                    // then override the time, divider and live-state views per liveType. For
                    // example, "3" hides the live state set earlier.
                    convertBase(holder, data)
                    // Type "2" hides the time, live-state and animation views the same way
                    // exercise rows do.
                    when (data.liveType) {
                        "0", "4" -> {//录播；
                            playBackConvert(holder, data)
                        }

                        "1" -> {//直播；
                            convertOther(holder, data)
                        }

                        "2" -> {//阅读资料；
                            exerciseConvert(holder, data)
                        }

                        "3", "5", "6" -> {//1.测评；2.练习；3.学情；
                            exerciseConvert(holder, data)
                        }

                        else -> {
                            convertOther(holder, data)
                        }
                    }
                }
                // The last lesson of a group takes the bottom-rounded background and hides its
                // divider line; every other lesson gets a flat fill and a visible line, so both
                // cases must be set each bind because views are recycled.
                if (item.endFlag) {
                    holder.setBackgroundRes(R.id.ctl_item, R.drawable.shape_10_f9fafc_bottom)
                    holder.setVisible(R.id.line, false)
                } else {
                    holder.setVisible(R.id.line, true)
                    holder.setBackgroundRes(R.id.ctl_item, R.color.color_f9fafc)
                }
            }

            TYPE_LEVEL_2 -> {
                item as Level2Item
                var absoluteAdapterPosition = holder.bindingAdapterPosition


                // The label reads "collapse" when open and "expand" when closed, and the divider
                // under the header is hidden while open.
                holder.getView<TextView>(R.id.tv_toggle).text =
                    if (item.isExpanded) "收起" else "展开"
                holder.getView<View>(R.id.v_divider).visibility =
                    if (item.isExpanded) View.GONE else View.VISIBLE

                //获取数据；
                item.let {
                    var data = it.data
                    if (data != null) {
                        holder.getView<TextView>(R.id.tv_title).text = data.catalogName
                        var img_location = holder.getView<ImageView>(R.id.img_location)
                        if ("1" == data.isLastLook) {
                            img_location.visibility = View.VISIBLE
                        } else {
                            img_location.visibility = View.GONE
                        }

                        // Same empty-hint rule as level 0, but level 2 headers keep their
                        // background regardless of state.
                        if (item.emptyFlag) {
                            holder.setGone(R.id.ll_empty, item.isExpanded)
                        } else {
                            holder.setGone(R.id.ll_empty, false)
                        }
                    }
                }

                //点击收起展开；
                holder.itemView.setOnClickListener {
                    if (item.isExpanded) {
                        collapse(absoluteAdapterPosition, false)
                    } else {
                        expand(absoluteAdapterPosition, false)
                        if (item.emptyFlag) {
                            notifyDataSetChanged()
                        }
                    }
                    //神策；
                    SensorsDataAutoTrackHelper.trackViewOnClick(it);

                }
            }
        }
    }

    /**
     * * 判断 liveState 来设置背景色；
     */
    private fun setLivingBg(item: ResourceListBean) = when (item.liveState) {
        "1", "4" -> R.drawable.shape_0_5_008aff_3_5_ffffff
        else -> R.drawable.shape_0_5_afb3bf_3_5_fffff
    }

    /**
     * Returns the text for a liveState code, with "1" and "4" mapping to the blue drawable and all
     * other codes, including null, to the grey one.
     */
    private fun getItemTitle(item: ResourceListBean): String {
        return when (item.liveType) {
            "0" -> "录播"
            "1" -> "直播"
            "3" -> "测评"
            else -> ""
        }
    }

    private fun isLiving(item: ResourceListBean) =
        item.liveState == "0" || item.liveState == "99"

    /**
     * Preview labels: "2" means in progress and "3" means finished. Keep this in step with
     * setPreStateColor, which uses orange for "2" and green for "3".
     */
    private fun getPreState(state: String) = when (state) {
        "0" -> "未学习"
        "2" -> "继续学习"
        "3" -> "已完成"
        else -> "未学习"
    }

    /**
     * Homework codes are swapped compared with preview: here "2" is finished and "3" is in
     * progress, and setWorkStateColor swaps its colours the same way.
     */
    private fun getWorkState(state: String) = when (state) {
        "0" -> "未学习"
        "2" -> "已完成"
        "3" -> "继续学习"
        else -> "未学习"
    }

    /**
     * Class codes use yet another order: "1" is in progress and "2" is finished, matching orange
     * and green in setClassStateColor.
     */
    private fun getClassState(state: String) = when (state) {
        "0" -> "未学习"
        "1" -> "继续学习"
        "2" -> "已完成"
        else -> "未学习"
    }

    /**
     * "0", "1" and any unknown code all give grey, so only "2" (orange) and "3" (green) stand out.
     */
    private fun setPreStateColor(context: Context, state: String) = when (state) {
        "0" -> ContextCompat.getColor(context, R.color.color_c4cbde)
        "1" -> ContextCompat.getColor(context, R.color.color_c4cbde)
        "2" -> ContextCompat.getColor(context, R.color.color_ff7800)
        "3" -> ContextCompat.getColor(context, R.color.color_15d25f)

        else -> ContextCompat.getColor(context, R.color.color_c4cbde)

    }

    private fun setWorkStateColor(context: Context, state: String) = when (state) {
        "0" -> ContextCompat.getColor(context, R.color.color_c4cbde)
        "1" -> ContextCompat.getColor(context, R.color.color_c4cbde)
        "2" -> ContextCompat.getColor(context, R.color.color_15d25f)
        "3" -> ContextCompat.getColor(context, R.color.color_ff7800)

        else -> ContextCompat.getColor(context, R.color.color_c4cbde)

    }

    private fun setClassStateColor(context: Context, state: String) = when (state) {
        "0" -> ContextCompat.getColor(context, R.color.color_c4cbde)
        "1" -> ContextCompat.getColor(context, R.color.color_ff7800)
        "2" -> ContextCompat.getColor(context, R.color.color_15d25f)
        else -> ContextCompat.getColor(context, R.color.color_c4cbde)

    }

    /**
     * * 获取直播状态；
     */
    private fun getLivingState(item: ResourceListBean): String = if (item.liveType == "0")
        /**
         * For recordings (liveType "0") the text is "pending update" only when downUrl is null or
         * empty, and otherwise empty, which lets the helpers hide the label. Every other type maps
         * liveState, with unknown codes falling back to "not started".
         */
        if (item.downUrl.isNullOrEmpty()) "待更新" else "" else
        when (item.liveState) {
            "1" -> "直播中"
            "2" -> "回放生成中"
            "4" -> "看回放"
            "99" -> "今日开课"
            else -> "未开课"
        }

    /**
     * * 设置直播状态的背景；
     */
    private fun setLivingStateBackground(state: String) = when (state) {
        "1", "4" -> R.drawable.shape_3_5_008aff
        "2", "99" -> R.drawable.shape_3_5_ff7800
        else -> R.drawable.shape_3_5_c4cbde
    }

    /**
     * * 显示点评；
     */
    private fun showCommon(holder: BaseViewHolder, item: ResourceListBean) {
        val showComment = item.isShowComment
        // The comment area and its separator v1 both follow isShowComment, and the count is capped
        // through getCommentCount.
        holder.setGone(R.id.ctl_common, showComment)
            .setGone(R.id.v1, showComment)
            .setText(R.id.tv_1_state, getCommentCount(item))
    }

    /**
     * * 预习；
     */
    private fun showPre(holder: BaseViewHolder, item: ResourceListBean) {
        val show = item.isShowPre            //预习
        // Preview area ctl_b_pre and separator v2 follow isShowPre. Its label and colour both come
        // from prepareState.
        holder.setGone(R.id.ctl_b_pre, show)
            .setGone(R.id.v2, show)
            .setText(R.id.tv_2_state, getPreState(item.prepareState))
            .setTextColor(
                R.id.tv_2_state,
                setPreStateColor(holder.itemView.context, item.prepareState)
            )
    }

    /**
     * * 作业；
     */
    private fun showWork(holder: BaseViewHolder, item: ResourceListBean) {
        val show = item.isShowWork            //作业
        // Homework area ctl_work and separator v3 follow isShowWork, using the homework mapping of
        // workState.
        holder.setGone(R.id.ctl_work, show)
            .setGone(R.id.v3, show)
            .setText(R.id.tv_3_state, getWorkState(item.workState))
            .setTextColor(
                R.id.tv_3_state,
                setWorkStateColor(holder.itemView.context, item.workState)
            )
    }

    /**
     * * 课堂；
     */
    private fun showClass(holder: BaseViewHolder, item: ResourceListBean) {
        val show = item.isShowClass            //课堂
        // Unlike the other bottom items, class shows the label tv_4 and its state directly, with
        // no container or separator.
        holder.setGone(R.id.tv_4, show)
            .setGone(R.id.tv_4_state, show)
            .setText(R.id.tv_4_state, getClassState(item.completeState))
            .setTextColor(
                R.id.tv_4_state,
                setClassStateColor(holder.itemView.context, item.completeState)
            )

    }

    /**
     * * 系统评测（专项练习）；
     */
    private fun showExercises(holder: BaseViewHolder, item: ResourceListBean, show: Boolean) {
        // Reuses the preview label and colour maps for exercisesState, so that field follows the
        // preview code order.
        holder.setGone(R.id.ctl_special, show)
            .setGone(R.id.v4, show)
            .setText(R.id.tv_special_state, getPreState(item.exercisesState))
            .setTextColor(
                R.id.tv_special_state,
                setPreStateColor(holder.itemView.context, item.exercisesState)
            )
    }

    /**
     * * 显示基础；
     */
    private fun convertBase(holder: BaseViewHolder, item: ResourceListBean) {
        // Reset the three button-area backgrounds first because recycled holders may carry another
        // row's state.
        setTypeBg(holder)
        val name = item.name
        var tv1 = holder.getView<TextView>(R.id.tv_title)
        // A sectionProperties value of "1" both prefixes the title with the elective tag span and
        // toggles the tvTag view.
        if (item.sectionProperties == "1") {
            tv1.text =
                getTitle(name, tv1.context.resources.displayMetrics.density)
        } else {
            tv1.text = name

        }
        holder.setText(R.id.tv_sort, item.sort).setGone(R.id.tvTag, item.sectionProperties == "1")
        // Exercise-style lessons replace the teacher name with a fixed motto string.
        val teacher = if (item.isExerciseStyle) "今日披星戴月，明日成就梦想！" else item.teacher
        holder.setText(R.id.tv_teacher, teacher)
            .setText(R.id.tv_time, item.liveTime)
            .setText(R.id.tv1, item.tagName)
            .setGone(R.id.img_end, "true" == item.allFinished)
            .setText(R.id.tv_living_state, getLivingState(item))//设置直播状态；
            .setBackgroundRes(R.id.tv1, setLivingBg(item))
        // Selected only for liveState "1" or "4", the same codes setLivingBg paints blue, so the
        // tag's selector and background agree.
        holder.getView<TextView>(R.id.tv1).isSelected =
            item.liveState == "1" || item.liveState == "4"

        val classShow = item.isShowClass            //课堂
        val pre = item.isShowPre                     //预习
        val work = item.isShowWork                   //作业
        val comment = item.isShowComment             //点评
        val context = holder.itemView.context
        // Picks one of three button layouts from the four flags. If none are set, all areas are
        // hidden. If class is the only flag, the centred ctl_class button is used. If preview is
        // the only flag, the centred ctl_pre button is used. Every other mix, such as class plus
        // preview or comment alone, shows the bottom bar and configures each of its four items.
        when {
            !classShow && !pre && !work && !comment -> {// 1 没有课堂、预习、作业、点评，隐藏所有按钮区域
                holder.setGone(R.id.ctl_pre, false).setGone(R.id.ctl_bottom, false)
                    .setGone(R.id.ctl_class, false)
            }

            classShow && !pre && !work && !comment -> {                   // 2有听课没有预习作业，课堂的状态会变成中间的按钮
                holder.setGone(R.id.ctl_pre, false)
                    .setGone(R.id.ctl_bottom, false)
                    .setGone(R.id.ctl_class, true)

                    .setText(R.id.tv_class_state, getClassState(item.completeState))
                    .setTextColor(
                        R.id.tv_class_state,
                        setClassStateColor(context, item.completeState)
                    )
            }

            !classShow && pre && !work && !comment -> {                //3  有预习没有听课没有作业时，预习变为中间按钮，
                holder.setGone(R.id.ctl_bottom, false)
                    .setGone(R.id.ctl_class, false)
                    .setGone(R.id.ctl_pre, true)
                    .setText(R.id.tv_pre_state, getPreState(item.prepareState))
                    .setTextColor(
                        R.id.tv_pre_state,
                        setPreStateColor(context, item.prepareState)
                    )
            }

            else -> {                                                          // 4  有预习和听课，或者有作业显示底部样式
                holder.setGone(R.id.ctl_class, false)
                    .setGone(R.id.ctl_pre, false)
                    .setGone(R.id.ctl_bottom, true)

                showCommon(holder, item)
                showPre(holder, item)
                showWork(holder, item)
                showClass(holder, item)
            }
        }
        // Runs after the layout choice so the last-viewed marker is set on every bind, whichever
        // branch ran.
        setParams(holder, item)
        //处理点击条目
        holder.setOnClickListener(R.id.ctl_pre) {
            val clickTime = System.currentTimeMillis()
            if (clickTime - this.clickTime > FAST_CLICK_DELAY_TIME) {
                // A showPrepareBtn value of "2" blocks the callback and toasts prepareBtnTip when
                // it is non-empty. The centred preview button also skips the callback while
                // prepareState is "0", whereas the bottom-bar preview button below has no such
                // check.
                if (item.showPrepareBtn == "2") {
                    if (item.prepareBtnTip.isNotEmpty()) {
                        ToastUtils.showLong(item.prepareBtnTip)
                    }
                } else {
                    if (item.prepareState != "0") {
                        onWorkPre(item, holder.bindingAdapterPosition)
                    }
                }

                // The timestamp is recorded only when the tap passes the debounce, whether or not
                // a callback or toast followed.
                this.clickTime = clickTime
            }
            //神策；
            SensorsDataAutoTrackHelper.trackViewOnClick(it);

        }.setOnClickListener(R.id.ctl_common) {
            val clickTime = System.currentTimeMillis()
            if (clickTime - this.clickTime > FAST_CLICK_DELAY_TIME) {
                onComClick(item, holder.bindingAdapterPosition)
            }
            // Here the timestamp is written on every tap, so repeated fast taps on comments keep
            // pushing the next accepted time forward.
            this.clickTime = clickTime
            //神策；
            SensorsDataAutoTrackHelper.trackViewOnClick(it);

        }.setOnClickListener(R.id.ctl_b_pre) {
            val clickTime = System.currentTimeMillis()
            if (clickTime - this.clickTime > FAST_CLICK_DELAY_TIME) {
                // Same disabled-button rule as the centred preview button, but any prepareState
                // reaches onWorkPre.
                if (item.showPrepareBtn == "2") {
                    if (item.prepareBtnTip.isNotEmpty()) {
                        ToastUtils.showLong(item.prepareBtnTip)
                    }
                } else {
                    onWorkPre(item, holder.bindingAdapterPosition)
                }
                this.clickTime = clickTime
            }
            //神策；
            SensorsDataAutoTrackHelper.trackViewOnClick(it);

        }.setOnClickListener(R.id.ctl_work) {
            val clickTime = System.currentTimeMillis()
            if (clickTime - this.clickTime > FAST_CLICK_DELAY_TIME) {
                // A showHomeworkBtn value of "2" turns the tap into the homeworkBtnTip toast, when
                // that tip is non-empty, instead of onWorkClick.
                if (item.showHomeworkBtn == "2") {
                    if (item.homeworkBtnTip.isNotEmpty()) {
                        ToastUtils.showLong(item.homeworkBtnTip)
                    }
                } else {
                    onWorkClick(item, holder.bindingAdapterPosition)
                }
                this.clickTime = clickTime
            }
            //神策；
            SensorsDataAutoTrackHelper.trackViewOnClick(it);
        }.setOnClickListener(R.id.ctl_class) {
            val clickTime = System.currentTimeMillis()
            if (clickTime - this.clickTime > FAST_CLICK_DELAY_TIME) {
                if (item.showClassBtn == "2") {
                    if (item.classBtnTip.isNotEmpty()) {
                        ToastUtils.showLong(item.classBtnTip)
                    }
                } else {
                    // Recorded, exercise and type "4" lessons always open. Other types open only
                    // while liveState is "1" or "4"; for example, liveType "1" with liveState "2"
                    // does nothing.
                    val res = when (item.liveType) {
                        in listOf("0", "3", "4") -> true
                        else -> setOf("1", "4").contains(item.liveState)
                    }
                    if (res) {
                        onItemClick(item, holder.bindingAdapterPosition)
                    }
                }

                this.clickTime = clickTime
            }
            //神策；
            SensorsDataAutoTrackHelper.trackViewOnClick(it);
        }.setOnClickListener(R.id.ctl_special) {
            val clickTime = System.currentTimeMillis()
            if (clickTime - this.clickTime > FAST_CLICK_DELAY_TIME) {
                onSpecial(item, holder.bindingAdapterPosition)
            }
            // Like the comment area, the special-practice button updates the timestamp on every
            // tap, accepted or not.
            this.clickTime = clickTime
            //神策；
            SensorsDataAutoTrackHelper.trackViewOnClick(it);
        }.itemView.setOnClickListener {
            val clickTime = System.currentTimeMillis()
            // Tapping anywhere else on the row follows exactly the same rules as the centred class
            // button, so both must be changed together.
            if (clickTime - this.clickTime > FAST_CLICK_DELAY_TIME) {
                if (item.showClassBtn == "2") {
                    if (item.classBtnTip.isNotEmpty()) {
                        ToastUtils.showLong(item.classBtnTip)
                    }
                } else {
                    val res = when (item.liveType) {
                        in listOf("0", "3", "4") -> true
                        else -> setOf("1", "4").contains(item.liveState)
                    }
                    if (res) {
                        onItemClick(item, holder.bindingAdapterPosition)
                    }
                }

                this.clickTime = clickTime
            }
            //神策；
            SensorsDataAutoTrackHelper.trackViewOnClick(it);
        }
    }

    /**
     * * 回播；
     */

    private fun playBackConvert(holder: BaseViewHolder, item: ResourceListBean) {

        // 录播
        holder.setGone(R.id.tv_time, !item.liveTime.isNullOrEmpty())
            // 设置时间与老师之间的分隔线显示
            .setGone(
                R.id.line_time, !item.liveTime.isNullOrEmpty() && !item.teacher.isNullOrEmpty()
            )
            .setGone(R.id.lav_living, false)
            .setGone(R.id.tv_living_state, getLivingState(item).isNotEmpty())
            .setBackgroundRes(R.id.ctl_living_state, R.drawable.shape_3_5_c4cbde)
    }

    /**
     * * 测评与练习；
     */
    private fun exerciseConvert(holder: BaseViewHolder, item: ResourceListBean) {
        //1.测评；2.练习；3.学情；
        holder.setBackgroundRes(R.id.ctl_living_state, android.R.color.transparent)
            .setGone(R.id.tv_time, false)
            .setGone(R.id.lav_living, false)
            .setGone(R.id.tv_living_state, false)
            .setGone(R.id.line_time, false)
            .setGone(R.id.ctl_living_state, true)
    }

    /**
     * * 直播；
     */
    private fun convertOther(holder: BaseViewHolder, item: ResourceListBean) {
        // 直播
        holder.setGone(R.id.tv_time, !item.liveTime.isNullOrEmpty())
            // 设置时间与老师之间的分隔线显示
            .setGone(
                R.id.line_time,
                !item.liveTime.isNullOrEmpty() && !item.teacher.isNullOrEmpty()
            )

            .setGone(
                R.id.tv_living_state, getLivingState(item).isNotEmpty()
            )
            .setBackgroundRes(
                R.id.ctl_living_state,
                setLivingStateBackground(item.liveState)
            )
            .setGone(R.id.lav_living, "1" == item.liveState)
    }

    /**
     * * 选修标签加上选修；
     */
    private fun getTitle(title: String, density: Float): SpannableString {
        // The span covers indices 0 to 2, exactly the two-character tag prefix. If the prefix
        // changes length, the end index must change with it or the tag will cover title text.
        var title = "选修" + title
        val string = SpannableString(title)
        // Tag size is given in dp scaled to pixels; at density 2 it draws 64 by 34 px with a 10 px
        // corner radius.
        string.setSpan(
            KkbElectiveTagSpan(
                widthPx = 32 * density,
                heightPx = 17 * density,
                cornerRadiusPx = 5 * density,
            ), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return string
    }

    /**
     * * 设置底部背景图；
     */
    private fun setTypeBg(holder: BaseViewHolder) {
        holder.setBackgroundRes(R.id.ctl_bottom, R.drawable.shape_12_ff)
        holder.setBackgroundRes(R.id.ctl_pre, R.drawable.shape_12_ff)
        holder.setBackgroundRes(R.id.ctl_class, R.drawable.shape_12_ff)
    }

    /**
     * 点评数显示；
     */
    private fun getCommentCount(item: ResourceListBean): String {
        // Counts above 99 show as "99+"; for example, "150" gives "99+" and "42" stays "42". Text
        // that cannot be parsed as an integer falls back to "0".
        var count = "0";
        try {
            count =
                if (item.pointsCount.toInt() > 99) "99+" else item.pointsCount
        } catch (e: Exception) {

        }
        return count;
    }

    /**
     * Read only by setParams, so a new value appears on rows only after they are rebound.
     */
    private var sortType = "0"
    fun setSortType(type: String) {
        sortType = type
    }

    /**
     * * 设置定位和浏览背景；
     */
    private fun setParams(
        holder: BaseViewHolder, item: ResourceListBean
    ) {
        var img_location = holder.getView<ImageView>(R.id.img_location)
        // A last-viewed lesson gets icon_learned_one when sortType is "1" and ebook_learn
        // otherwise; lessons not last viewed have the marker hidden.
        if ("1" == item.isLastLook && "1" == sortType) {
            img_location.setImageResource(R.mipmap.icon_learned_one)
            img_location.visibility = View.VISIBLE
        } else if ("1" == item.isLastLook) {
            img_location.setImageResource(R.mipmap.ebook_learn)
            img_location.visibility = View.VISIBLE
        } else {
            img_location.visibility = if ("1" == sortType) View.GONE else View.GONE
        }
    }


}
