/*
 * Binds a flat list of course resources as cards, and each card holds a nested list of sub-rows
 * built from the bean's liveType and show flags. The outer convert sets the card's top margin,
 * title, sort text and last-viewed icon. It then builds a fresh CourseSubItem list and hands it to
 * a new SubCourseAdapter. Clicks on sub-rows come back into the outer adapter through one shared
 * 800 ms debounce. A click either shows a toast with the button's tip or calls onClick with the
 * click type, the bean and a position that excludes headers. Every header add/set overload first
 * gives the header a 14dp top margin.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson.adapter

import android.content.Context
import android.graphics.Rect
import android.text.Spannable
import android.text.SpannableString
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.example.libxhnet.oldapi.bean.ResourceListBean
import com.pelvivel.appcommon.ext.getDp
import com.pelvivel.appcommon.utils.ToastUtils
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.netLesson.myLesson.KkbElectiveTagSpan

/**
 * onClick receives the sub-row click type ("1" class, "2" preview, "4" homework), the bean and the
 * data index, which does not count headers.
 */
class CourseListFlatAdapter(
    val onClick: (String, ResourceListBean, Int) -> Unit
) : BaseQuickAdapter<ResourceListBean, BaseViewHolder>(R.layout.layout_course3) {
    /**
     * Timestamp in milliseconds of the last accepted click. It is shared by every row, so an
     * accepted click on one card also blocks clicks on all other cards for the debounce window.
     */
    private var clickTime: Long = 0
    /**
     * A click counts only if strictly more than this has passed since the last one. For example,
     * after an accepted click at 1000, a click at 1800 gives 800, which is not greater than 800,
     * so it is dropped; a click at 1801 is accepted.
     */
    private val fastClickDelayTime: Long = 800
    /**
     * Read by setTag at bind time to pick the last-viewed icon variant.
     */
    private var sortType: String = "1"

    /**
     * All six header overloads pass the view through applyHeaderMargin before handing it to the
     * base adapter, so headers get the same spacing whichever entry point is used.
     */
    override fun addHeaderView(header: View) =
        super.addHeaderView(header.apply { applyHeaderMargin(this) })

    override fun addHeaderView(header: View, index: Int) =
        super.addHeaderView(header.apply { applyHeaderMargin(this) }, index)

    override fun addHeaderView(header: View, index: Int, orientation: Int) =
        super.addHeaderView(header.apply { applyHeaderMargin(this) }, index, orientation)

    override fun setHeaderView(header: View): Int {
        return super.setHeaderView(header.apply { applyHeaderMargin(this) })
    }

    override fun setHeaderView(header: View, index: Int): Int {
        return super.setHeaderView(header.apply { applyHeaderMargin(this) }, index)
    }

    override fun setHeaderView(header: View, index: Int, orientation: Int): Int {
        return super.setHeaderView(
            header.apply { applyHeaderMargin(this) },
            index,
            orientation
        )
    }

    /**
     * Keeps the header's existing MarginLayoutParams and changes only the top margin. If the
     * header has no params, or has params without margins, new MATCH_PARENT × WRAP_CONTENT params
     * replace them and any earlier width and height are lost.
     */
    private fun applyHeaderMargin(view: View) {
        val layoutParams =
            view.layoutParams as? ViewGroup.MarginLayoutParams ?: ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        layoutParams.topMargin = getDp(14)
        // Assigning the params back is what makes the view lay out again with the new margin.
        view.layoutParams = layoutParams
    }

    override fun convert(holder: BaseViewHolder, item: ResourceListBean) {
        (holder.itemView.layoutParams as? ViewGroup.MarginLayoutParams) ?.let { lp ->
            if (holder.bindingAdapterPosition == headerLayoutCount) {
                // The first data row gets 10dp when headers are present and 14dp otherwise. For
                // example, with one header, headerLayoutCount is 1, and the row at adapter
                // position 1 gets 10dp. Every later row gets 4dp.
                if (headerLayoutCount > 0) lp.topMargin = getDp(10) else lp.topMargin = getDp(14)
            } else {
                lp.topMargin = getDp(4)
            }
            holder.itemView.layoutParams = lp
        }
        val name = item.name
        val tvTitle = holder.getView<TextView>(R.id.tv_title)
        // When sectionProperties is "1", the title carries an inline tag span, and tvTag is hidden
        // just below, so only one of the two shows.
        if (item.sectionProperties == "1") {
            tvTitle.text = getTitle(name)
        } else {
            tvTitle.text = name
        }
        holder.setText(R.id.tv_sort, item.sort)
            .setGone(R.id.tvTag, item.sectionProperties == "1")
        setTag(holder, item)
        val rlvView = holder.getView<RecyclerView>(R.id.rlvView)
        // Views are recycled, so the layout manager and decoration are attached only once. Without
        // the count check, each rebind would stack another decoration and the spacing would keep
        // growing.
        if (rlvView.layoutManager == null) {
            rlvView.layoutManager = LinearLayoutManager(holder.itemView.context)
        }
        if (rlvView.itemDecorationCount == 0) {
            rlvView.addItemDecoration(SubCourseItemDecoration(getDp(10)))
        }
        // Rebuilt on every bind. liveType "0", "1", "2" or "4" gives up to three rows, in the
        // order preview, class, homework, each gated by its isShow flag. "5"/"6" and "3" each give
        // one row. Any other liveType leaves the list empty.
        val courseSubItems = arrayListOf<CourseSubItem>()
        val context = holder.itemView.context
        when (item.liveType) {
            "0", "1", "2", "4" -> {
                //预习/观看课程/课后作业
                if (item.isShowPre) {
                    // Preview and homework both use TYPE_PRE_OR_WORK and are told apart only by
                    // clickType "2" or "4" and by title.
                    courseSubItems.add(
                        CourseSubItem(
                            CourseSubItem.TYPE_PRE_OR_WORK,
                            "2",
                            "预习",
                            stateName = item.getPrepareStateName,
                            item = item
                        )

                    )
                }
                if (item.isShowClass) {
                    courseSubItems.add(
                        CourseSubItem(
                            CourseSubItem.TYPE_CLASS,
                            "1",
                            "观看课程",
                            item.tagName ?: "",
                            formatTimeAndTeacher(context, item.liveTime, item.teacher),
                            item.videoStateName,
                            item = item
                        )
                    )
                }
                if (item.isShowWork) {
                    courseSubItems.add(
                        CourseSubItem(

                            CourseSubItem.TYPE_PRE_OR_WORK,
                            "4",
                            "课后作业",
                            stateName = item.getWorkStateName,
                            item = item
                        )
                    )
                }
            }
            "5", "6" -> {
                // For practice and stage-assessment rows, the description is the teacher alone,
                // with no time and no divider.
                courseSubItems.add(
                    CourseSubItem(
                        CourseSubItem.TYPE_CLASS,
                        "1",
                        "在线刷题",
                        item.tagName ?: "",
                        item.teacher ?: "",
                        item.getCompleteName,
                        item = item
                    )
                )
            }
            "3" -> {//阶段测评
                courseSubItems.add(
                    CourseSubItem(
                        CourseSubItem.TYPE_CLASS,
                        "1",
                        "阶段测评",
                        item.tagName ?: "",
                        item.teacher ?: "",
                        item.getCompleteName,
                        item = item
                    )
                )
            }
        }
        // An empty list hides the nested RecyclerView entirely, so the card shows only its title
        // area.
        rlvView.visibility = if (courseSubItems.isEmpty()) View.GONE else View.VISIBLE
        // A new sub-adapter is created per bind. Its lambda captures the holder rather than a
        // position, so the position is read when the click happens.
        rlvView.adapter =
            SubCourseAdapter(courseSubItems) { clickType: String, itemValue: ResourceListBean ->
                val currentClickTime = System.currentTimeMillis()
                //防抖动实现逻辑是判断点击View的时间差是否大于我们所设置的最小时间差(fastClickDelayTime),
                // 如果大于，则表示点击有效，并且更新上一次的点击时间，以便于下次的判断。
                if (currentClickTime - clickTime > fastClickDelayTime) {
                    // The timestamp is updated before the position check and before any toast, so
                    // even a click that ends up doing nothing starts a new debounce window.
                    clickTime = currentClickTime
                    // Removes header rows from the adapter position. For example, with 2 headers,
                    // adapter position 5 becomes data index 3.
                    val bindingAdapterPosition = holder.bindingAdapterPosition - headerLayoutCount
                    // bindingAdapterPosition is NO_POSITION while the row is detached or being
                    // removed, and a header position would give a negative index. Both cases are
                    // ignored.
                    if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION && bindingAdapterPosition >= 0) {
                        when (clickType) {
                            "1" -> {//课程观看按钮
                                // A flag of "2" with a non-empty tip shows the tip instead of
                                // calling back. A flag of "2" with an empty tip still calls
                                // onClick.
                                if (itemValue.showClassBtn == "2" && itemValue.classBtnTip.isNotEmpty()) {
                                    ToastUtils.showLong(itemValue.classBtnTip)
                                } else {
                                    onClick(clickType, itemValue, bindingAdapterPosition)
                                }
                            }
                            "2" -> {//预习按钮
                                if (itemValue.showPrepareBtn == "2" && itemValue.prepareBtnTip.isNotEmpty()) {
                                    ToastUtils.showLong(itemValue.prepareBtnTip)
                                } else {
                                    onClick(clickType, itemValue, bindingAdapterPosition)
                                }


                            }
                            "4" -> {//课后按钮
                                if (itemValue.showHomeworkBtn == "2" && itemValue.homeworkBtnTip.isNotEmpty()) {
                                    ToastUtils.showLong(itemValue.homeworkBtnTip)
                                } else {
                                    onClick(clickType, itemValue, bindingAdapterPosition)
                                }
                            }
                            else -> {
                                // The sub-rows built in convert only carry "1", "2" or "4", so
                                // this branch is reached only by other click types passed to
                                // SubCourseAdapter.
                                onClick(clickType, itemValue, bindingAdapterPosition)
                            }
                        }
                    }
                }
            }
    }

    /**
     * Trims both inputs. If both are non-empty, it joins them with one space and spans that space,
     * which sits at indices [time.length, time.length+1). For example, "19:00" and "T" give "19:00
     * T" with the span on index 5. Otherwise it returns whichever value is non-empty, or "".
     */
    private fun formatTimeAndTeacher(
        context: Context,
        liveTime: String?,
        teacher: String?
    ): CharSequence {
        val time = liveTime?.trim() ?: ""
        val teacherText = teacher?.trim() ?: ""
        return if (time.isNotEmpty() && teacherText.isNotEmpty()) {
            SpannableString("$time $teacherText").apply {
                setSpan(
                    VerticalDividerSpan(getDp(0.5f), getDp(10f), 0xffafb3bf.toInt(), getDp(8f),getDp(8f)),
                    time.length, time.length + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        } else if (time.isNotEmpty()) time else if (teacherText.isNotEmpty()) teacherText else ""
    }

    /**
     * Prepends the two-character prefix and covers indices 0–2 with a KkbElectiveTagSpan 30dp wide
     * and 17dp high with a 4dp end margin, so the real title starts right after the tag.
     */
    private fun getTitle(title: String): SpannableString {
        return SpannableString("必修${title}").apply {
            setSpan(
                KkbElectiveTagSpan(
                    widthPx = getDp(30f).toFloat(),
                    heightPx = getDp(17f).toFloat(),
                    marginEndPx = getDp(4f).toFloat()
                ), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    /**
     * Only stores the value and does not refresh. Rows already on screen keep their icon until
     * they are bound again.
     */
    fun setSortType(type: String) {
        this.sortType = type
    }

    /**
     * A last-viewed row shows location icon 1 when sortType is "1" and icon 2 for any other
     * sortType. A row that is not last-viewed hides the icon.
     */
    private fun setTag(holder: BaseViewHolder, item: ResourceListBean) {
        val imgLocation = holder.getView<ImageView>(R.id.img_location)
        if ("1" == item.isLastLook && "1" == sortType) {
            imgLocation.setImageResource(R.mipmap.icon_course_catalog_location1)
            imgLocation.visibility = View.VISIBLE
        } else if ("1" == item.isLastLook) {
            imgLocation.setImageResource(R.mipmap.icon_course_catalog_location2)
            imgLocation.visibility = View.VISIBLE
        } else {
            imgLocation.visibility = View.GONE
        }
    }

    /**
     * Every sub-row gets space above it, and the last row also gets space below. For example,
     * three rows with a 10dp space get 10dp top offsets each, plus 10dp under the third.
     */
    class SubCourseItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect, view: View,
            parent: RecyclerView, state: RecyclerView.State
        ) {
            val spanIndex = parent.getChildAdapterPosition(view)
            // -1 is RecyclerView.NO_POSITION, for example when a view is being removed. No offset
            // is applied in that case.
            if (spanIndex == -1) {
                return
            }
            val space = space
            val itemCount = parent.adapter?.itemCount ?: 0
            outRect.top = space
            outRect.bottom = if (spanIndex == itemCount - 1) space else 0
        }
    }

    /**
     * 二级目录的数据模型
     */
    class CourseSubItem(
        val viewType: Int,
        val clickType: String,
        val title: String,
        val tag: String = "",
        val desc: CharSequence = "",
        val stateName: String = "",
        val item: ResourceListBean
    ) : MultiItemEntity {
        /**
         * Returns the type chosen in the outer convert. The base multi-item adapter uses it to
         * pick one of the layouts registered in init.
         */
        override fun getItemType() = viewType

        companion object {
            const val TYPE_CLASS = 2
            const val TYPE_PRE_OR_WORK = 1
        }
    }

    /**
     * 二级目录
     */
    class SubCourseAdapter(
        data: List<CourseSubItem>, private val onSubItemClick: (String, itemValue: ResourceListBean) -> Unit

    ) : BaseMultiItemQuickAdapter<CourseSubItem, BaseViewHolder>(data) {
        /**
         * Both item types must be registered here, because convert reads views by ids that exist
         * only in the matching layout.
         */
        init {
            addItemType(CourseSubItem.TYPE_PRE_OR_WORK, R.layout.layout_course3_1)
            addItemType(CourseSubItem.TYPE_CLASS, R.layout.layout_course3_2)
        }

        override fun convert(holder: BaseViewHolder, item: CourseSubItem) {
            when (holder.itemViewType) {
                CourseSubItem.TYPE_PRE_OR_WORK -> {
                    // A row counts as preview if either clickType is "2" or the title is the
                    // preview title; otherwise it is treated as homework.
                    val iconRes =
                        if (item.clickType == "2" || item.title == "预习") {
                            R.mipmap.icon_catalog_pre
                        } else {
                            R.mipmap.icon_catalog_work
                        }
                    holder.setImageResource(R.id.vIcon, iconRes)
                    holder.setText(R.id.tvName, item.title)
                    val tvState = holder.getView<TextView>(R.id.tvState)
                    val imgRight = holder.getView<ImageView>(R.id.imgRight)
                    tvState.text = item.stateName
                    val stateColor =  if (item.clickType == "2" || item.title == "预习") {
                        // The arrow's selected state follows the matching button flag, and only
                        // "1" selects it.
                        imgRight.isSelected = item.item.showPrepareBtn == "1"
                        getPreStateColor(item.item)
                    } else {
                        imgRight.isSelected = item.item.showHomeworkBtn == "1"
                        getWorkStateColor(item.item)
                    }
                    tvState.setTextColor(stateColor)
                    // The listener is set again on each bind, replacing the one from the row's
                    // previous item.
                    holder.itemView.setOnClickListener {
                        onSubItemClick.invoke(item.clickType, item.item)
                    }
                }
                CourseSubItem.TYPE_CLASS -> {
                    // The icon depends on the bean's liveType, not on the row type: "5"/"6" show
                    // practice, "3" shows assessment, and anything else shows video.
                    val iconRes =
                        if (item.item.liveType == "5" || item.item.liveType == "6") {
                            R.mipmap.icon_catalog_practice
                        } else if (item.item.liveType == "3") {
                            R.mipmap.icon_catalog_ex
                        } else {
                            R.mipmap.icon_catalog_video
                        }
                    holder.setImageResource(R.id.vIcon, iconRes)
                    holder.setText(R.id.tvVideoTitle1, item.title)
                    val tvTag = holder.getView<TextView>(R.id.tvVideoTag)
                    // An empty tag hides the tag view, so recycled rows do not keep an old tag.
                    if (item.tag.isNullOrEmpty()) tvTag.visibility = View.GONE else {
                        tvTag.visibility = View.VISIBLE
                        tvTag.text = item.tag
                    }
                    holder.setText(R.id.tvVideoTitle2, item.desc)
                    val tvState = holder.getView<TextView>(R.id.tvState)
                    tvState.text = item.stateName
                    //状态
                    tvState.setTextColor(getClassStateColor(item.item))
                    //直播动画效果 正在直播中显示
                    val ltaView = holder.getView<LottieAnimationView>(R.id.ltaView)
                    // The Lottie view shows only for liveType "1"/"2" with liveState "1". Checking
                    // isAnimating avoids restarting it on every rebind. Pausing it when hidden
                    // stops a recycled row from animating off-screen.
                    if ((item.item.liveType == "1" || item.item.liveType == "2") && item.item.liveState == "1") {
                        ltaView.visibility = View.VISIBLE
                        if (!ltaView.isAnimating) {
                            ltaView.playAnimation()
                        }
                    } else {
                        ltaView.visibility = View.GONE
                        if (ltaView.isAnimating) {
                            ltaView.pauseAnimation()
                        }
                    }
                    holder.getView<ImageView>(R.id.imgRight).isSelected =
                            item.item.showClassBtn == "1"
                    holder.itemView.setOnClickListener {
                        onSubItemClick.invoke(item.clickType, item.item)
                    }
                }
            }
        }

        /**
         * prepareState "2" gives orange and "3" gives green. Anything else, including null, gives
         * grey.
         */
        private fun getPreStateColor(item: ResourceListBean) = when (item.prepareState) {
            "2" -> 0xffff8b00.toInt()
            "3" -> 0xff00c34e.toInt()
            else -> 0xff9299a4.toInt()
        }

        /**
         * workState uses the opposite codes from prepareState: "3" gives orange and "2" gives
         * green. Anything else gives grey.
         */
        private fun getWorkStateColor(item: ResourceListBean) = when (item.workState) {
            "3" -> 0xffff8b00.toInt()
            "2" -> 0xff00c34e.toInt()
            else -> 0xff9299a4.toInt()
        }

        /**
         * Colour comes first from liveType. For "1"/"2", liveState decides, and replay ("4") then
         * falls back to completeState. For "0" and every other type, completeState decides, with
         * "1" orange, "2" green and the rest grey.
         */
        private fun getClassStateColor(item: ResourceListBean) = when (item.liveType) {
            "1", "2" -> {
                //实况
                when (item.liveState) {
                    "0" -> 0xff9299a4.toInt()//未开始
                    "1" -> 0xff0066ff.toInt()//直播中
                    "2" -> 0xffff8b00.toInt()//直播结束
                    "4" -> when (item.completeState) {//回放
                        "1" -> 0xffff8b00.toInt()//学习中
                        "2" -> 0xff00c34e.toInt()//已完成
                        else -> 0xff9299a4.toInt()//未完成
                    }
                    "5" -> 0xff9299a4.toInt()//暂停
                    "99" -> 0xffff8b00.toInt()//插播
                    else -> 0xff9299a4.toInt()
                }
            }
            "0" -> {//录播
                // A recorded lesson with an empty or null downUrl is always grey, whatever its
                // completeState.
                if (item.downUrl.isNullOrEmpty()) {
                    0xff9299a4.toInt()
                } else {
                    when (item.completeState) {
                        "1" -> 0xffff8b00.toInt()//学习中
                        "2" -> 0xff00c34e.toInt()//已完成
                        else -> 0xff9299a4.toInt()//未完成
                    }
                }
            }
            else -> {
                //其他直播
                when (item.completeState) {
                    "1" -> 0xffff8b00.toInt()//学习中
                    "2" -> 0xff00c34e.toInt()//已完成
                    else -> 0xff9299a4.toInt()//未完成
                }
            }
        }
    }
}
