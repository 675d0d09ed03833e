/*
 * Binds a CourseData into the layout_netclass_1 list row for view type 100, and is the base that
 * styles 200 and 300 extend. convert first resets which optional views are visible. It then fills
 * the name, start date, class hours, price, selling-point tags and teacher strip, and registers
 * child click ids with the adapter. Selling-point tags are built in a task posted to the flexbox
 * and stored as a view tag, so the next bind of a recycled row can cancel it. The teacher
 * RecyclerView keeps one TeacherAdapter, also stored as a tag, for its whole life.
 */
package britetec.com.xinghuo_daying2.ui.study2.shouye2.cate1

import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.example.libxhnet.oldapi.bean.CourseData
import com.example.libxhutils.widgets.LxConstraintLayout
import com.pelvivel.appcommon.ext.hideAll
import com.pelvivel.appcommon.ext.showAll
import com.pelvivel.appcommon.tagtext2.TextViewEx1
import com.pelvivel.appcommon.utils.FlexUtil1
import com.google.android.flexbox.FlexboxLayout
import britetec.com.xinghuo_daying2.R

@Suppress("DEPRECATION")
open class NetClassStyle1Provider : BaseItemProvider<CourseData, BaseViewHolder>() {
    /**
     * Subclasses override only this id (200, 300) and keep the same layout.
     */
    override fun viewType(): Int = 100

    override fun layout(): Int = R.layout.layout_netclass_1


    override fun convert(helper: BaseViewHolder, data: CourseData, position: Int) {
        // Runs first so the base row starts with the try-out and topic views hidden; subclasses
        // show theirs after super.convert returns.
        initViewShow(helper)
        TextViewEx1.set_txt2(data.name, helper.getView<AppCompatTextView>(R.id.tvName))
        helper.setText(R.id.tvName2, data.courseStartDate)
        initHour(helper, data)
        helper.getView<PriceView>(R.id.priceView).setViewData(data)
        initSellingPoint(helper, data)
        initTeachers(helper, data)
        // These ids are reported through the adapter's child click listener.
        helper.addOnClickListener(R.id.page)
        helper.addOnClickListener(R.id.tvTry)
        helper.addOnClickListener(R.id.imgTry)
        helper.getView<View>(R.id.rlv_teachers11) as LxConstraintLayout
        helper.addOnClickListener(R.id.rlv_teachers11)
    }

    /**
     * The text is set even when empty; TextUtils.isEmpty counts null as empty, so view1 is gone
     * for both null and "".
     */
    private fun initHour(helper: BaseViewHolder, item: CourseData) {
        val viewTime = helper.getView<View>(R.id.view1)
        helper.setText(R.id.tvName3, item.classHour)
        viewTime.visibility = if (!TextUtils.isEmpty(item.classHour)) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Must run before initHour, which may hide view1 again after it is shown here.
     */
    private fun initViewShow(helper: BaseViewHolder) {
        hideAll(
            listOf(
                helper.getView(R.id.imgZhuanti1),
                helper.getView(R.id.tvZhuanti2),
                helper.getView(R.id.imgZhuanti3),
                helper.getView(R.id.viewZhuanti4),
                helper.getView(R.id.tvTry),
                helper.getView(R.id.imgTry)
            )
        )
        showAll(
            listOf(
                helper.getView(R.id.tvName2),
                helper.getView(R.id.tvName3),
                helper.getView(R.id.view1)
            )
        )
    }

    /**
     * 课程 卖点
     */
    private fun initSellingPoint(helper: BaseViewHolder, item: CourseData) {
        val flexBox = helper.getView<FlexboxLayout>(R.id.flexbox_layout)
        (flexBox.getTag(R.id.flexbox_layout) as? Runnable)?.let { flexBox.removeCallbacks(it) }
        flexBox.removeAllViews()
        flexBox.visibility = if (!TextUtils.isEmpty(item.sellingPoint)) {
            View.VISIBLE
        } else {
            View.GONE
        }
        if (flexBox.visibility == View.VISIBLE) {
            // Posting delays the work until after layout, so the flexbox has a measured width when
            // isOverWidth is checked.
            val task = Runnable {
                val dataStr: String = item.sellingPoint
                // Splits on commas only. For example, "A,B,C" gives three tags, and "A,,B" gives
                // an empty middle tag.
                val data = dataStr.split(",")
                for (i in data.indices) {
                    val textView = FlexUtil1.getInstance(mContext).createTextView3(i, data[i])
                    textView.textSize = 11f
                    textView.setTextColor(Color.parseColor("#FF0066FF"))
                    textView.gravity = Gravity.CENTER
                    textView.setBackgroundResource(R.drawable.bg_5467ff_r_1615)
                    flexBox.addView(textView)
                    //验证宽度是否超过容器
                    if (FlexUtil1.getInstance(mContext).isOverWidth(flexBox)) {
                        //一行内容显示不了, 移除该标签
                        flexBox.removeView(textView)
                        break
                    }
                }
            }
            flexBox.setTag(R.id.flexbox_layout, task)
            flexBox.post(task)
        }
    }

    private fun initTeachers(helper: BaseViewHolder, item: CourseData) {
        val recyclerView: RecyclerView = helper.getView(R.id.rlv_teachers)
        // A layout manager is created on every bind but is only attached the first time, together
        // with the new adapter.
        val layoutManager = LinearLayoutManager(helper.itemView.context)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        //=========== 注:这种就需要复用recyclerView
        var oldAdapter = recyclerView.getTag(R.id.rlv_teachers)
        if (oldAdapter == null) {
            oldAdapter = TeacherAdapter()
            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = oldAdapter
            recyclerView.setTag(R.id.rlv_teachers, oldAdapter)
        }
        (oldAdapter as TeacherAdapter).setNewData(item.list)
    }

}
