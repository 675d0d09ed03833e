/*
 * Renders a three-level expandable course catalog. Level-0 and level-1 rows are headers that
 * expand or collapse their children on tap. Level-2 rows are lessons. Each view type maps to its
 * own layout, registered in init. The isOne flag switches level-2 rows between two width and
 * background styles. Tapping a level-2 row whose chargeType is "0" hands its data to onFree; every
 * tap is also passed to the analytics tracker.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.lesson.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.example.libxhnet.oldapi.bean.ResourceListBean
import com.example.libxhutils.utils.DeviceUtil
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import britetec.com.xinghuo_daying2.R

/**
 * 目录
 */
class CatalogNewAdapter(
    var onFree: (ResourceListBean) -> Unit,
    data: MutableList<MultiItemEntity>
) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {

    /**
     * convert casts the item by these codes, so an entity reporting TYPE_LEVEL_0 must be a
     * Level0Item, and likewise for the others, or the cast throws.
     */
    companion object {
        const val TYPE_LEVEL_0 = 0

        const val TYPE_LEVEL_1 = 1

        const val TYPE_LEVEL_2 = 2
    }

    /**
     * Read each time a level-2 row binds, so rows already on screen keep their old style until
     * they are bound again.
     */
    private var isOne = false

    /**
     * The layout names run one ahead of the type codes: TYPE_LEVEL_0 uses layout_catalog_level_1.
     */
    init {
        addItemType(TYPE_LEVEL_0, R.layout.layout_catalog_level_1)
        addItemType(TYPE_LEVEL_1, R.layout.layout_catalog_level_2)
        addItemType(TYPE_LEVEL_2, R.layout.layout_catalog_level_3)
    }

    /**
     * Only stores the flag; it takes effect when level-2 rows are next bound.
     */
    fun isOne(isOne: Boolean) {
        this.isOne = isOne
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        when (helper.itemViewType) {
            TYPE_LEVEL_0 -> {
                item as Level0Item
                // The click listener below captures this bind-time position for expand and
                // collapse.
                val pos = helper.bindingAdapterPosition
                val ctx = helper.itemView.context
                val imgToggleOne = helper.getView<ImageView>(R.id.img_toggle_one)
                // The toggle icon's selected state mirrors expansion, so the icon can show open or
                // closed.
                imgToggleOne.isSelected = item.isExpanded
                // The expansion state is passed to ll_empty only for empty headers; other headers
                // always pass false, so the placeholder changes with expansion only under an empty
                // header.
                if (item.emptyFlag) {
                    helper.setGone(R.id.ll_empty, item.isExpanded)
                } else {
                    helper.setGone(R.id.ll_empty, false)
                }
                helper.itemView.setOnClickListener { view ->
                    if (item.isExpanded) {
                        collapse(pos, false)
                    } else {
                        expand(pos, false)
                        // After an empty header expands, the whole list is rebound so that convert
                        // runs again and ll_empty picks up the new expansion state.
                        if (item.emptyFlag) {
                            notifyDataSetChanged()
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
                val tvTitleOne = helper.getView<TextView>(R.id.tv_title_one)
                item.data?.let {
                    tvTitleOne.text = it.catalogName
                    // isAudition is compared as the string "1"; any other value, null included,
                    // takes the else branch for tv_try.
                    if (it.isAudition == "1") {
                        helper.setGone(R.id.tv_try, true)
                    } else {
                        helper.setGone(R.id.tv_try, false)
                    }
                }
            }
            TYPE_LEVEL_1 -> {
                item as Level1Item
                val pos = helper.bindingAdapterPosition
                val ctx = helper.itemView.context
                val imgToggleTwo = helper.getView<ImageView>(R.id.img_toggle_two)
                imgToggleTwo.isSelected = item.isExpanded
                // An empty header keeps the fully rounded shape. A non-empty header switches to
                // the _top shape while expanded, which pairs with the _bottom shape on the last
                // child row.
                if (item.emptyFlag) {
                    helper.setGone(R.id.ll_empty, item.isExpanded)
                    helper.setBackgroundRes(R.id.ctl_two, R.drawable.shape_30_f9fafc)
                } else {
                    helper.setGone(R.id.ll_empty, false)
                    helper.setBackgroundRes(
                        R.id.ctl_two,
                        if (item.isExpanded) {
                            R.drawable.shape_30_f9fafc_top
                        } else {
                            R.drawable.shape_30_f9fafc
                        }
                    )
                }
                helper.itemView.setOnClickListener { view ->
                    if (item.isExpanded) {
                        collapse(pos, false)
                    } else {
                        expand(pos, false)
                        if (item.emptyFlag) {
                            notifyDataSetChanged()
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
                val tvTitle = helper.getView<TextView>(R.id.tv_title)
                item.data?.let {
                    tvTitle.text = it.catalogName
                    if (it.isAudition == "1") {
                        helper.setGone(R.id.tv_try, true)
                    } else {
                        helper.setGone(R.id.tv_try, false)
                    }
                }
            }
            TYPE_LEVEL_2 -> {
                item as Level2Item
                val pos = helper.bindingAdapterPosition
                val ctx = helper.itemView.context
                val tvTitle = helper.getView<TextView>(R.id.tv_title)
                item.data?.let {
                    tvTitle.text = it.name
                    val tryLayoutParam = helper.getView<ImageView>(R.id.img_try)
                        .layoutParams as ConstraintLayout.LayoutParams
                    // maxWidth is the screen width less a reserved amount. On a 1080px-wide screen
                    // where dp2px turns 130dp into 390px, a free row in isOne mode gets 1080 - 390
                    // = 690px.
                    if (isOne) {
                        // Rows with chargeType "0" show img_try, so they reserve more width for it
                        // and set its right margin; other rows reserve less.
                        if (it.chargeType == "0") {
                            tvTitle.maxWidth = DeviceUtil.getDeviceWidth(ctx) - DeviceUtil.dp2px(ctx, 130f).toInt()
                            tryLayoutParam.rightMargin = DeviceUtil.dp2px(ctx, 10f).toInt()
                        } else {
                            tvTitle.maxWidth = DeviceUtil.getDeviceWidth(ctx) - DeviceUtil.dp2px(ctx, 85f).toInt()
                        }
                        helper.setBackgroundRes(R.id.ctl_item, R.color.transparent)
                        // endFlag marks the last row of a group, and that row's v_line divider is
                        // hidden.
                        if (item.endFlag) {
                            helper.setVisible(R.id.v_line, false)
                        } else {
                            helper.setVisible(R.id.v_line, true)
                        }
                    } else {
                        if (it.chargeType == "0") {
                            tvTitle.maxWidth = DeviceUtil.getDeviceWidth(ctx) - DeviceUtil.dp2px(ctx, 150f).toInt()
                            tryLayoutParam.rightMargin = DeviceUtil.dp2px(ctx, 15f).toInt()
                        } else {
                            tvTitle.maxWidth = DeviceUtil.getDeviceWidth(ctx) - DeviceUtil.dp2px(ctx, 115f).toInt()
                        }
                        // Outside isOne mode, the last row also takes the bottom-rounded
                        // background; every other row uses the flat f9fafc color.
                        if (item.endFlag) {
                            helper.setBackgroundRes(R.id.ctl_item, R.drawable.shape_30_f9fafc_bottom)
                            helper.setVisible(R.id.v_line, false)
                        } else {
                            helper.setVisible(R.id.v_line, true)
                            helper.setBackgroundRes(R.id.ctl_item, R.color.color_f9fafc)
                        }
                    }
                    // For liveType "1", the teacher line adds the start time with dashes turned
                    // into dots and each space doubled, followed by 开课. Other rows show only the
                    // teacher.
                    helper.setText(
                        R.id.tv_teacher_name,
                        if (it.liveType == "1") "${it.teacher}    ${it.liveTime?.replace("-", ".")?.replace(" ", "  ")}开课" else it.teacher
                    )
                        .setText(R.id.tv_num, it.sort)
                        .setVisible(R.id.img_try, it.chargeType == "0")
                }
                // The charge type is read again at tap time. Only rows with chargeType "0" call
                // onFree.
                helper.itemView.setOnClickListener { view ->
                    if (item.data?.chargeType == "0") {
                        onFree.invoke(item.data!!)
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
            }
        }
    }
}
