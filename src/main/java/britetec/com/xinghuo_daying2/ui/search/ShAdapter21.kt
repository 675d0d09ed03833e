/*
 * Binds CourseData items into class-list rows for a BaseQuickAdapter list. convert fills each
 * row's text and shows the extra block and divider only when the data calls for them. It then
 * hands off to initSellingPoint for the chip row, to initTeachers for the nested horizontal
 * teacher list, and to PriceView for the price. Row views are recycled, so both helpers keep
 * per-view state in view tags: a pending layout task on the flexbox, and the nested adapter on the
 * teacher RecyclerView. This means rebinding replaces content rather than stacking it. Each bind
 * also reports an exposure event and registers child click ids.
 */
package britetec.com.xinghuo_daying2.ui.search

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.libxhnet.oldapi.bean.CourseData
import com.example.libxhutils.utils.DeviceUtil
import com.example.libxhutils.utils.XHUtils
import com.example.libxhutils.widgets.LxConstraintLayout
import com.pelvivel.appcommon.shence.SensorExposure
import com.pelvivel.appcommon.tagtext2.TextViewEx1
import com.pelvivel.appcommon.utils.FlexUtil1
import com.pelvivel.appcommon.widgets.UniversalSpacingItemDecoration
import com.google.android.flexbox.FlexboxLayout

import org.json.JSONObject

import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.study2.shouye2.cate1.PriceView
import britetec.com.xinghuo_daying2.ui.study2.shouye2.cate1.TeacherAdapterN

// 班级列表
class ShAdapter21() :
        BaseQuickAdapter<CourseData, BaseViewHolder>(R.layout.layout_home_class_item11) {

    override fun convert(helper: BaseViewHolder, item: CourseData) {
        val layout1 = helper.itemView.findViewById<LinearLayout>(R.id.llsx1)
        val view = helper.itemView.findViewById<AppCompatTextView>(R.id.tv_title)
        // The llsx1 block is shown only for type "2" or "9". Every other value, including null,
        // hides it with GONE so it takes no space.
        if (item.type == "2" || item.type == "9") {
            layout1.visibility = View.VISIBLE
        } else {
            layout1.visibility = View.GONE
        }

        helper.setText(R.id.tv_time, item.courseStartDate)
        helper.setText(R.id.tv_num, item.classHour)
        // The divider beside the class-hour text is hidden when classHour is null or empty, so no
        // separator follows a blank field.
        if (TextUtils.isEmpty(item.classHour)) {
            helper.setVisible(R.id.v_line, false)

        } else {
            helper.setVisible(R.id.v_line, true)

        }

        val name: String = item.name
        TextViewEx1.set_txt2(name, view)

        // 卖点
        initSellingPoint(helper, item)

        initTeachers(helper, item)
        helper.getView<PriceView>(R.id.priceView).setViewData(item)


        // 神策 资源位曝光
        val obj = JSONObject()
        obj.put("element_name", item.name)
        // Exposure position is one-based: the row at layoutPosition 0 reports "1".
        obj.put("element_number", (helper.layoutPosition + 1).toString())
        obj.put("element_property", "商品")
        obj.put("property_id", item.key)
        SensorExposure.saExposeViewList(helper.itemView, obj, helper.layoutPosition)

        // These ids are registered so taps on them reach the adapter's child click listener rather
        // than the whole-row click.
        helper.addOnClickListener(R.id.ll8559)
        helper.addOnClickListener(R.id.llsx11)

        helper.addOnClickListener(R.id.rlv_teachers11)
    }

    /**
     * Formats a price as "¥" plus the given text: the symbol at 12sp, the integer part at 20sp and
     * the decimal part back at 12sp. For "199.00" the string is "¥199.00" and the dot is at index
     * 4. So "¥" is small, "199" is large and ".00" is small, because the later span over 4..7
     * overrides the 20sp one. Without a dot, indexOf returns -1 and everything after the symbol
     * stays at 20sp.
     */
    fun set_price(tv1: TextView, item: String) {
        var price = "¥$item"
        val decimalPointIndex = price.indexOf(".")
        val builder = SpannableString(price)
        builder.setSpan(
                AbsoluteSizeSpan(
                        XHUtils.sp2px(
                                mContext,
                                12f
                        )
                ), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        builder.setSpan(
                AbsoluteSizeSpan(
                        XHUtils.sp2px(
                                mContext,
                                20f
                        )
                ), 1, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        if (decimalPointIndex > 0) {
            builder.setSpan(
                    AbsoluteSizeSpan(
                            XHUtils.sp2px(
                                    mContext,
                                    12f
                            )
                    ), decimalPointIndex, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        tv1.text = builder
    }

    // 卖点
    fun initSellingPoint(helper: BaseViewHolder, data: CourseData) {
        val flexboxLayout = helper.getView<FlexboxLayout>(R.id.flexbox_layoutv1243)
        (flexboxLayout.getTag(R.id.flexbox_layoutv1243) as? Runnable)?.let { flexboxLayout.removeCallbacks(it) }
        // The task posted for a previous item is cancelled just above and the old chips are
        // cleared here, so a recycled row never shows another course's selling points.
        flexboxLayout.removeAllViews()
        flexboxLayout.visibility =
                if (TextUtils.isEmpty(data.sellingPoint)) View.GONE else View.VISIBLE
        if (flexboxLayout.visibility == View.VISIBLE) {
            // Chips are added after layout via post, because the width check needs a measured
            // flexbox. For "A,B,C" where C would overflow the line, only A and B remain.
            val task = Runnable {
                val list = data.sellingPoint.split(",")
                for (i in list.indices) {
                    val textV = FlexUtil1.getInstance(mContext).createTextView3(i, list[i])
                    textV.textSize = 11f
                    textV.setTextColor(Color.parseColor("#FF0066FF"))
                    textV.gravity = Gravity.CENTER
                    textV.setBackgroundResource(R.drawable.bg_5467ff_r_1615)
                    val view: View = textV
                    flexboxLayout.addView(view)
                    // 超出一行宽度时去掉最后一个
                    if (FlexUtil1.getInstance(mContext).isOverWidth(flexboxLayout)) {
                        flexboxLayout.removeView(view)
                        break
                    }
                }
            }
            flexboxLayout.setTag(R.id.flexbox_layoutv1243, task)
            flexboxLayout.post(task)
        }
    }

    // 老师列表
    fun initTeachers(helper: BaseViewHolder, data: CourseData) {
        val llsx1 = helper.getView<LxConstraintLayout>(R.id.rlv_teachers11)
        llsx1.setTouch(true)
        val rv_body = helper.getView<RecyclerView>(R.id.rlv_teachers)
        val layoutManager =
                androidx.recyclerview.widget.LinearLayoutManager(helper.itemView.context)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        // The nested adapter is cached in the RecyclerView's tag, so the layout manager and
        // spacing are set up only the first time this view is bound. Later binds just replace the
        // teacher data.
        var adapter = rv_body.getTag(R.id.rlv_teachers) as TeacherAdapterN?
        if (adapter == null) {
            adapter = TeacherAdapterN()
            rv_body?.apply {
                if ((itemDecorationCount <= 0)) {
                    addItemDecoration(
                            UniversalSpacingItemDecoration(
                                    0,
                                    0,
                                    0,
                                    0,
                                    DeviceUtil.dp2px(context, 10f).toInt()
                            )
                    )
                }
                setLayoutManager(layoutManager)
                setAdapter(adapter)
                setTag(R.id.rlv_teachers, adapter)
            }
        }
        adapter?.setNewData(data.list)

    }
}
