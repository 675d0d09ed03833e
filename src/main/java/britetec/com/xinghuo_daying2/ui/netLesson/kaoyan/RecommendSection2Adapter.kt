/*
 * Binds lesson rows built from ResourceListBean, picking a playback/audio binder, an exercise
 * binder or the fallback convert binder from each item's liveType. When a header is shown, every
 * data index is shifted down by one. Each binder switches panels on or off from isNoBuy and the
 * item's live, prepare, work and complete state codes. It then wires click listeners that pass an
 * action code, the item and the adapter position to onClick. One clickTime field is shared by all
 * rows to drop taps that come within 500 ms of each other. isNoBuy and sortType are read at bind
 * time, so set them before the rows are (re)bound.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan

import android.content.Context
import android.graphics.Color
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
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import britetec.com.xinghuo_daying2.R

/**
 * onClick gets these action codes: "1" for a row tap, "2" for ctl_pre or ctl_b_pre, "3" for
 * ctl_common and "4" for ctl_work.
 */
class RecommendSection2Adapter(val onClick: (type: String, item: ResourceListBean, position: Int) -> Unit) :
    BaseAdapter<ResourceListBean>() {
    /**
     * Shared by every row and every listener, so a tap on one row within 500 ms of a tap on
     * another row is ignored. It is updated even when a tap is rejected, so steady fast tapping
     * keeps pushing the window forward.
     */
    private var clickTime: Long = 0

    private val FAST_CLICK_DELAY_TIME = 500L
    /**
     * When true, the study panels are hidden. Free items (chargeType "0") show img_try and get a
     * row listener. All other items show img_suo, and no row listener is set in that branch.
     */
    var isNoBuy = false
    /**
     * "1" picks the icon_learned_one_1 icon in setParams and the 40dp end margin in
     * setImgEndParams. Any other value gives ebook_learn_1 and 30dp.
     */
    internal var sortType = "0"

    /**
     * Position 0 is the header when isHeader is set. For example, with a header, position 3 reads
     * data[2]. Positions at or beyond data.size (such as a footer) fall through to the base type.
     */
    override fun getItemViewType(position: Int): Int {
        if (isHeader && position == 0) {
            return super.getItemViewType(position)
        }
        val pos = if (isHeader) position - 1 else position
        if (pos < data.size) {
            val item = data[pos]
            return when ((item as ResourceListBean).liveType) {
                "0" -> TYPE_PLAYBACK
                "3" -> TYPE_EXERCISE//习题
                "4" -> TYPE_AUDIO//音频课
                else -> super.getItemViewType(position)
            }

        }
        return super.getItemViewType(position)

    }

    /**
     * The three custom types apply the same header shift as getItemViewType, so both must change
     * together. Header, footer and other liveTypes go to the base class.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (holder.itemViewType) {
            TYPE_PLAYBACK -> playBackConvert(
                holder,
                data[position - if (isHeader) 1 else 0] as ResourceListBean
            )
            // Audio rows reuse the playback binder, which tells them apart by itemViewType only
            // for the tv_time label.
            TYPE_AUDIO -> playBackConvert(holder, data[position - if (isHeader) 1 else 0] as ResourceListBean)
            TYPE_EXERCISE -> exerciseConvert(holder, data[position - if (isHeader) 1 else 0] as ResourceListBean)
            else -> super.onBindViewHolder(holder, position)
        }

    }

    /**
     * Fallback binder for items whose liveType is not "0", "3" or "4". The status pill is hidden
     * when liveState is "4", and lav_living shows only when it is "1". Pill text is grey for
     * liveType "0" or "5" and white otherwise.
     */
    override fun convert(holder: ViewHolder, item: ResourceListBean) {
        val ctx = holder.itemView!!.context
        val liveName: String = item.name ?: ""
        holder.getView<TextView>(R.id.tv_title)!!.text = liveName
        holder.setText(R.id.tv_sort, item.sort)
            .setText(R.id.tv_teacher, item.teacher)
            .setText(R.id.tv_time, item.liveTime)
            .setVisible(R.id.img_end, if ("true" == item.allFinished) View.VISIBLE else View.GONE)
            .setVisible(R.id.ctl_living_state, if ("4" != item.liveState) View.VISIBLE else View.GONE)
            .setText(R.id.tv_living_state, getLivingState(item.liveState))
            .setTextColor(
                R.id.tv_living_state,
                Color.parseColor(if (item.liveType == "0" || item.liveType == "5") "#7A7E8C" else "#FFFFFF")
            )
            .setBackgroundResource(R.id.ctl_living_state, setLivingStateBackground(item.liveState))
            .setVisible(R.id.lav_living, if ("1" == item.liveState) View.VISIBLE else View.GONE)

        // Not purchased: both study panels are hidden, and chargeType alone decides between the
        // trial badge and the lock badge.
        if (isNoBuy) {
            holder.setVisible(R.id.ctl_pre, View.GONE)
            holder.setVisible(R.id.ctl_bottom, View.GONE)
            if ("0" == item.chargeType) {
                holder.setVisible(R.id.img_try, View.VISIBLE)
                holder.setVisible(R.id.img_suo, View.GONE)
                holder.itemView.setOnClickListener {
                    val time = System.currentTimeMillis()
                    // Debounce example: taps at 1000 ms and 1300 ms. The second tap is dropped
                    // because 300 is not above 500, but clickTime becomes 1300, so a third tap
                    // must come after 1800.
                    if (time - clickTime > FAST_CLICK_DELAY_TIME && "0" == item.chargeType) {
                        onClick.invoke("1", item, holder.adapterPosition)
                    }
                    clickTime = time
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
            } else {
                holder.setVisible(R.id.img_suo, View.VISIBLE)
                holder.setVisible(R.id.img_try, View.GONE)
            }
        } else {
            holder.setVisible(R.id.img_suo, View.GONE)
            holder.setVisible(R.id.img_try, View.GONE)

            // layoutFinish is true for liveState "0", "1" or "99". In that case ctl_bottom is
            // hidden, and ctl_pre shows only if prepareState is not "0".
            val layoutFinish = isLiving(item)
            holder.setVisible(R.id.ctl_bottom, if (!layoutFinish) View.VISIBLE else View.GONE)
                .setVisible(
                    R.id.ctl_pre,
                    if (layoutFinish && "0" != item.prepareState) View.VISIBLE else View.GONE
                )
            // Always hides ctl_common and v1, and fills tv_1_state with the capped count from
            // getCommentCount.
            showCommon(holder, item, !layoutFinish)
            // When prepareState and workState are both "0" and layoutFinish is false, only the
            // ctl_class summary is shown, coloured by completeState.
            if ("0" == item.prepareState && !layoutFinish && "0" == item.workState) {
                holder.setVisible(R.id.ctl_pre, View.GONE)
                holder.setVisible(R.id.ctl_bottom, View.GONE)
                holder.setVisible(R.id.ctl_class, View.VISIBLE)
                    .setText(R.id.tv_class_state, getClassState(item.completeState))
                    .setTextColor(R.id.tv_class_state, setClassStateColor(ctx, item.completeState))
            } else {
                holder.setVisible(R.id.ctl_class, View.GONE)
                // This sets the same visibility as the earlier step, so both branches leave
                // ctl_pre and ctl_bottom in a known state on a recycled view.
                holder.setVisible(
                    R.id.ctl_pre,
                    if (layoutFinish && "0" != item.prepareState) View.VISIBLE else View.GONE
                )
                    .setVisible(R.id.ctl_bottom, if (!layoutFinish) View.VISIBLE else View.GONE)
                    .setText(R.id.tv_pre_state, getPreState(item.prepareState))
                    .setTextColor(R.id.tv_pre_state, setPreStateColor(ctx, item.prepareState))
                // ctl_b_pre depends only on prepareState. The work and class parts also need
                // layoutFinish to be false.
                showPre(holder, item, "0" != item.prepareState)
                showWork(holder, item, !layoutFinish && "0" != item.workState)
                showClass(holder, item, !layoutFinish)
            }
            setParams(holder, item)
            // A ctl_pre tap is dropped while prepareState is "0", but it still updates clickTime.
            holder.setOnClickListener(R.id.ctl_pre) {
                val time = System.currentTimeMillis()
                if ("0" != item.prepareState && (time - clickTime > FAST_CLICK_DELAY_TIME))
                    onClick.invoke("2", item, holder.adapterPosition)
                clickTime = time
            }.setOnClickListener(R.id.ctl_common) {
                val time = System.currentTimeMillis()
                if (time - clickTime > FAST_CLICK_DELAY_TIME)
                    onClick.invoke("3", item, holder.adapterPosition)
                clickTime = time
            }.setOnClickListener(R.id.ctl_b_pre) {
                val time = System.currentTimeMillis()
                if (time - clickTime > FAST_CLICK_DELAY_TIME)
                    onClick.invoke("2", item, holder.adapterPosition)
                clickTime = time
            }.setOnClickListener(R.id.ctl_work) {
                val time = System.currentTimeMillis()
                if (time - clickTime > FAST_CLICK_DELAY_TIME)
                    onClick.invoke("4", item, holder.adapterPosition)
                clickTime = time
            }.itemView.setOnClickListener {
                val time = System.currentTimeMillis()
                if (time - clickTime > FAST_CLICK_DELAY_TIME && ("1" == item.liveState || "4" == item.liveState))
                    onClick.invoke("1", item, holder.adapterPosition)
                clickTime = time
                // Passes the clicked view to the Sensors Analytics auto-track helper after the
                // callback logic.
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
        // The divider is made INVISIBLE (it keeps its space) only when bindingAdapterPosition
        // equals dateCount - 1. For example, dateCount 5 hides it on position 4.
        holder.setVisible(
            R.id.line,
            if (dateCount - 1 == holder.bindingAdapterPosition) View.INVISIBLE else View.VISIBLE
        )
    }

    /**
     * Returns true for liveState "0", "1" or "99". Callers store the result as layoutFinish.
     */
    private fun isLiving(item: ResourceListBean): Boolean {
        return "0" == item.liveState || "1" == item.liveState || "99" == item.liveState
    }

    /**
     * Prepare codes: "2" maps to the continue label and "3" to the finished label. Any other code,
     * including "0" and "1", maps to the not-studied label.
     */
    private fun getPreState(state: String): String {
        return when (state) {
            "1" -> {
                "未学习"
            }
            "2" -> {
                "继续学习"
            }
            "3" -> {
                "已完成"
            }
            else -> {
                "未学习"
            }
        }
    }

    /**
     * Work codes swap the meaning of "2" and "3" compared with prepare codes. setWorkStateColor
     * swaps its colours the same way, so label and colour stay matched.
     */
    private fun getWorkState(state: String): String {
        return when (state) {
            "1" -> {
                "未学习"
            }
            "2" -> {
                "已完成"
            }
            "3" -> {
                "继续学习"
            }
            else -> {
                "未学习"
            }
        }
    }

    /**
     * Class codes start at "0": "0" is not studied, "1" is continue and "2" is finished. Any other
     * code maps to the not-studied label.
     */
    private fun getClassState(state: String): String {
        return when (state) {
            "0" -> {
                "未学习"
            }
            "1" -> {
                "继续学习"
            }
            "2" -> {
                "已完成"
            }
            else -> {
                "未学习"
            }
        }
    }

    /**
     * Colours follow getPreState: color_title_nocheck for the not-studied label, color_ff7800 for
     * continue and color_15d25f for finished. A new state code must be added to both methods.
     */
    private fun setPreStateColor(context: Context, state: String): Int {
        return when (state) {
            "1" -> {
                ContextCompat.getColor(context, R.color.color_title_nocheck)
            }
            "2" -> {
                ContextCompat.getColor(context, R.color.color_ff7800)
            }
            "3" -> {
                ContextCompat.getColor(context, R.color.color_15d25f)
            }
            else -> {
                ContextCompat.getColor(context, R.color.color_title_nocheck)
            }
        }
    }

    /**
     * Colours match getWorkState: "2" gives color_15d25f and "3" gives color_ff7800.
     */
    private fun setWorkStateColor(context: Context, state: String): Int {
        return when (state) {
            "1" -> {
                ContextCompat.getColor(context, R.color.color_title_nocheck)
            }
            "2" -> {
                ContextCompat.getColor(context, R.color.color_15d25f)
            }
            "3" -> {
                ContextCompat.getColor(context, R.color.color_ff7800)
            }
            else -> {
                ContextCompat.getColor(context, R.color.color_title_nocheck)
            }
        }
    }

    /**
     * Colours match getClassState, using the same 0-based codes.
     */
    private fun setClassStateColor(context: Context, state: String): Int {
        return when (state) {
            "0" -> {
                ContextCompat.getColor(context, R.color.color_title_nocheck)
            }
            "1" -> {
                ContextCompat.getColor(context, R.color.color_ff7800)
            }
            "2" -> {
                ContextCompat.getColor(context, R.color.color_15d25f)
            }
            else -> {
                ContextCompat.getColor(context, R.color.color_title_nocheck)
            }
        }
    }

    /**
     * "0", "5" and any unknown code share one label. "1", "2" and "99" each have their own.
     */
    private fun getLivingState(state: String): String {
        return when (state) {
            "0" -> {
                "未开课"
            }
            "1" -> {
                "直播中"
            }
            "2" -> {
                "回放生成中"
            }
            "99" -> {
                "今日开课"
            }
            "5" -> {
                "未开课"
            }
            else -> {
                "未开课"
            }
        }
    }


    /**
     * Background must match getLivingState: "1" and "99" share shape_4_008aff, "2" uses
     * shape_4_ff7800, and every other code uses shape_4_26282b.
     */
    private fun setLivingStateBackground(state: String): Int {
        return when (state) {
            "0" -> {
                R.drawable.shape_4_26282b
            }
            "1" -> {
                R.drawable.shape_4_008aff
            }
            "2" -> {
                R.drawable.shape_4_ff7800
            }
            "99" -> {
                R.drawable.shape_4_008aff
            }
            "5" -> {
                R.drawable.shape_4_26282b
            }
            else -> {
                R.drawable.shape_4_26282b
            }
        }
    }

    private fun showCommon(holder: ViewHolder, item: ResourceListBean, show: Boolean) {
        holder.setVisible(R.id.ctl_common, View.GONE)
            .setVisible(R.id.v1, View.GONE)
            .setText(R.id.tv_1_state, getCommentCount(item))
    }


    /**
     * Shows or hides ctl_b_pre and its divider v2 together. The label and colour are filled in
     * even when hidden.
     */
    private fun showPre(holder: ViewHolder, item: ResourceListBean, show: Boolean) {
        val ctx = holder.itemView!!.context
        holder.setVisible(R.id.ctl_b_pre, if (show) View.VISIBLE else View.GONE)
            .setVisible(R.id.v2, if (show) View.VISIBLE else View.GONE)
            .setText(R.id.tv_2_state, getPreState(item.prepareState))
            .setTextColor(R.id.tv_2_state, setPreStateColor(ctx, item.prepareState))
    }

    /**
     * Shows or hides ctl_work and divider v3 together, labelled from workState.
     */
    private fun showWork(holder: ViewHolder, item: ResourceListBean, show: Boolean) {
        val ctx = holder.itemView!!.context
        holder.setVisible(R.id.ctl_work, if (show) View.VISIBLE else View.GONE)
            .setVisible(R.id.v3, if (show) View.VISIBLE else View.GONE)
            .setText(R.id.tv_3_state, getWorkState(item.workState))
            .setTextColor(R.id.tv_3_state, setWorkStateColor(ctx, item.workState))
    }

    /**
     * Shows or hides the tv_4 caption and its tv_4_state value together, both driven by
     * completeState.
     */
    private fun showClass(holder: ViewHolder, item: ResourceListBean, show: Boolean) {
        val ctx = holder.itemView!!.context
        holder.setVisible(R.id.tv_4, if (show) View.VISIBLE else View.GONE)
            .setVisible(R.id.tv_4_state, if (show) View.VISIBLE else View.GONE)
            .setText(R.id.tv_4_state, getClassState(item.completeState))
            .setTextColor(R.id.tv_4_state, setClassStateColor(ctx, item.completeState))
    }

    /**
     * Blank 60dp TextView used as bottom spacing after the list.
     */
    override fun footerView(context: Context, parent: ViewGroup): View? {
        val emptyView = TextView(context)
        emptyView.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.dp2px(context, 60f).toInt())
        return emptyView
    }

    /**
     * Blank 5dp TextView used as the header row. It is this row that makes isHeader shift data
     * indices.
     */
    override fun headerView(context: Context, parent: ViewGroup): View? {
        val emptyView = TextView(context)
        emptyView.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.dp2px(context, 5f).toInt())
        return emptyView
    }

    override fun emptyImageRes(): Int {
        return R.drawable.empty_living
    }

    /**
     * View-type ids returned by getItemViewType and matched in onBindViewHolder and
     * setImgEndParams.
     */
    companion object {
        const val TYPE_PLAYBACK = 2000
        const val TYPE_AUDIO = 2001
        const val TYPE_EXERCISE = 2002
    }

    /**
     * Every binder looks up its views by ids in this layout, so an id removed here fails at the !!
     * lookups.
     */
    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context).inflate(R.layout.layout_recommend_section_2, parent, false)
    }

    /**
     * Only stores the value. Rows already on screen keep their icon until they are rebound.
     */
    fun setSortType(type: String) {
        this.sortType = type
    }

    /**
     * A location icon appears only when isLastLook is "1", and sortType picks which icon. Both
     * other branches hide it. img_location must exist in the layout, or the !! throws.
     */
    private fun setParams(holder: ViewHolder, item: ResourceListBean) {
        val ctx = holder.itemView.context
        val imgLocation = holder.getView<ImageView>(R.id.img_location)
        val tvTitle = holder.getView<TextView>(R.id.tv_title)!!
        if ("1" == item.isLastLook && "1" == sortType) {//上次学到
            imgLocation!!.setImageResource(R.mipmap.icon_learned_one_1)
            imgLocation.visibility = View.VISIBLE
        } else if ("1" == item.isLastLook)//上次学到
        {
            imgLocation!!.setImageResource(R.mipmap.ebook_learn_1)
            imgLocation.visibility = View.VISIBLE
        } else if ("1" == sortType) {
            imgLocation!!.visibility = View.GONE
        } else {
            imgLocation!!.visibility = View.GONE
        }
    }

    /**
     * Runs only when img_end is visible. Exercise rows anchor its bottom to tv_teacher because
     * exerciseConvert hides tv_time. rightToRight = 0 is ConstraintLayout's parent id, pinning the
     * badge to the parent's end, with a 40dp or 30dp margin chosen by sortType.
     */
    private fun setImgEndParams(holder: ViewHolder) {
        val imgEnd = holder.getView<ImageView>(R.id.img_end)
        if (imgEnd!!.visibility == View.VISIBLE) {
            val ctx = holder.itemView.context
            val lp = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            if (TYPE_EXERCISE == holder.itemViewType) {
                lp.bottomToBottom = R.id.tv_teacher
            } else {
                lp.bottomToBottom = R.id.tv_time
            }
            lp.rightToRight = 0
            if ("1" == sortType) {
                lp.setMargins(0, 0, DeviceUtil.dp2px(ctx, 40f).toInt(), 0)
            } else {
                lp.setMargins(0, 0, DeviceUtil.dp2px(ctx, 30f).toInt(), 0)
            }
            imgEnd.layoutParams = lp
        }

    }

    /**
     * Shared by playback and audio rows. tv_time gets a fixed course-kind label instead of
     * liveTime, and the live-status pill and animation are always hidden.
     */
    private fun playBackConvert(holder: ViewHolder, item: ResourceListBean) {
        val ctx = holder.itemView!!.context
        val liveName: String = item.name ?: ""
        holder.getView<TextView>(R.id.tv_title)!!.text = liveName
        holder.setText(R.id.tv_sort, item.sort)
            .setText(R.id.tv_teacher, item.teacher)
            .setText(R.id.tv_time, if (TYPE_AUDIO == holder.itemViewType) "音频课" else "录播课")
            .setVisible(R.id.ctl_living_state, View.GONE)
            .setVisible(R.id.img_end, if ("true" == item.allFinished) View.VISIBLE else View.GONE)
            .setVisible(R.id.lav_living, View.GONE)
            .setTextColor(R.id.tv_living_state, Color.parseColor("#FFFFFF"))
            .setBackgroundResource(R.id.ctl_living_state, R.drawable.shape_4_ff7800)
        // Same purchase gating as convert, but this path also hides ctl_class.
        if (isNoBuy) {
            holder.setVisible(R.id.ctl_pre, View.GONE)
            holder.setVisible(R.id.ctl_bottom, View.GONE).setVisible(R.id.ctl_class, View.GONE)
            if ("0" == item.chargeType) {
                holder.setVisible(R.id.img_try, View.VISIBLE)
                holder.setVisible(R.id.img_suo, View.GONE)
                holder.itemView.setOnClickListener {
                    val time = System.currentTimeMillis()
                    if (time - clickTime > FAST_CLICK_DELAY_TIME && "0" == item.chargeType) {
                        onClick.invoke("1", item, holder.adapterPosition)
                    }
                    clickTime = time
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
            } else {
                holder.setVisible(R.id.img_suo, View.VISIBLE)
                holder.setVisible(R.id.img_try, View.GONE)
            }
        } else {
            holder.setVisible(R.id.img_suo, View.GONE)
            holder.setVisible(R.id.img_try, View.GONE)
            // These listeners call onClick on every tap, without the clickTime check. The row tap
            // does not depend on liveState.
            holder.setVisible(R.id.ctl_pre, View.GONE)
                .setOnClickListener(R.id.ctl_common) {
                    onClick.invoke("3", item, holder.adapterPosition)
                }.setOnClickListener(R.id.ctl_b_pre) {
                    onClick.invoke("2", item, holder.adapterPosition)
                }.setOnClickListener(R.id.ctl_work) {
                    onClick.invoke("4", item, holder.adapterPosition)
                }.itemView.setOnClickListener {
                    onClick.invoke("1", item, holder.adapterPosition)
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
            showCommon(holder, item, true)
            // With both prepare and work codes "0", only the ctl_class summary shows. Otherwise
            // ctl_bottom shows, with the class part always visible.
            if ("0" == item.prepareState && "0" == item.workState) {
                holder.setVisible(R.id.ctl_bottom, View.GONE)
                holder.setVisible(R.id.ctl_class, View.VISIBLE)
                    .setText(R.id.tv_class_state, getClassState(item.completeState))
                    .setTextColor(R.id.tv_class_state, setClassStateColor(ctx, item.completeState))
            } else {
                holder.setVisible(R.id.ctl_bottom, View.VISIBLE)
                holder.setVisible(R.id.ctl_class, View.GONE)
                showPre(holder, item, "0" != item.prepareState)

                showWork(holder, item, "0" != item.workState)
                showClass(holder, item, true)
            }
            setParams(holder, item)
        }
        holder.setVisible(
            R.id.line,
            if (dateCount - 1 == holder.bindingAdapterPosition) View.INVISIBLE else View.VISIBLE
        )
    }

    /**
     * Exercise rows replace the teacher line with a fixed text and hide tv_time and line_time.
     * setParams runs before the purchase check, so the last-studied icon shows in both cases.
     */
    private fun exerciseConvert(holder: ViewHolder, item: ResourceListBean) {
        val liveName: String = item.name ?: ""
        holder.getView<TextView>(R.id.tv_title)!!.text = liveName
        holder.setText(R.id.tv_sort, item.sort)
            .setText(R.id.tv_teacher, "今日披星戴月，明日成就梦想！")
            .setVisible(R.id.tv_time, View.GONE)
            .setVisible(R.id.line_time, View.GONE)
            .setVisible(R.id.img_end, if ("true" == item.allFinished) View.VISIBLE else View.GONE)
        setParams(holder, item)
        if (isNoBuy) {
            holder.setVisible(R.id.ctl_pre, View.GONE)
            holder.setVisible(R.id.ctl_bottom, View.GONE).setVisible(R.id.ctl_class, View.GONE)
            if ("0" == item.chargeType) {
                holder.setVisible(R.id.img_try, View.VISIBLE)
                holder.setVisible(R.id.img_suo, View.GONE)
                holder.itemView.setOnClickListener {
                    val time = System.currentTimeMillis()
                    if (time - clickTime > FAST_CLICK_DELAY_TIME && "0" == item.chargeType) {
                        onClick.invoke("1", item, holder.adapterPosition)
                    }
                    clickTime = time
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
            } else {
                holder.setVisible(R.id.img_suo, View.VISIBLE)
                holder.setVisible(R.id.img_try, View.GONE)
            }
        } else {
            holder.setVisible(R.id.img_suo, View.GONE)
            // Purchased exercise rows hide every panel and the status pill, leaving only the row
            // tap (code "1").
            holder.setVisible(R.id.img_try, View.GONE).setVisible(R.id.ctl_bottom, View.GONE).setVisible(R.id.ctl_pre, View.GONE)
                .setVisible(R.id.ctl_class, View.GONE).setVisible(R.id.ctl_living_state, View.GONE).itemView.setOnClickListener {
                    onClick.invoke("1", item, holder.adapterPosition)
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
        }
        holder.setVisible(
            R.id.line,
            if (dateCount - 1 == holder.bindingAdapterPosition) View.INVISIBLE else View.VISIBLE
        )
    }

    /**
     * Caps the count for display. For example, "150" becomes "99+" and "42" stays "42". A null or
     * non-numeric pointsCount makes parseInt throw, and the catch returns "0".
     */
    private fun getCommentCount(item: ResourceListBean): String {
        try {
            return if (Integer.parseInt(item.pointsCount) > 99)
                "99+"
            else
                item.pointsCount
        } catch (e: Exception) {
        }
        return "0"
    }

}
