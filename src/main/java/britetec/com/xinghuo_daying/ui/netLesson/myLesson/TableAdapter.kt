/*
 * Shows lesson resources as list rows and sends taps to callbacks. convertView builds a row with
 * fixed view ids, and convert fills those same ids from a ResourceListBean, so an id renamed in
 * one must change in the other. String status codes drive each row: liveState picks the live label
 * through getLiveStateStr and controls whether both badges show, and workState sets the homework
 * badge's text, style and tap. The callbacks are mutable properties read at tap time, so replacing
 * one also affects rows already bound.
 */
package britetec.com.xinghuo_daying.ui.netLesson.myLesson

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Html
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.singleLine
import org.jetbrains.anko.space
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BaseAdapter
import britetec.com.xinghuo_daying.base.ViewHolder
import com.example.libxhnet.oldapi.bean.ResourceListBean

/**
 * Table列表适配器
 */
internal class TableAdapter(onItemClick: (ResourceListBean) -> Unit,
                            onComClick: (ResourceListBean) -> Unit,
                            onWorkClick: (String) -> Unit) : BaseAdapter<ResourceListBean>(isEmpty = true) {

    /**
     * Builds one row 61dp high: a play icon, a column with the title and label, then the homework
     * and comment badges, separated by 15dp spacers.
     */
    override fun convertView(context: Context) = with(context) {

        linearLayout {
            lparams(matchParent, dip(61))
            horizontalPadding = dip(15)

            imageView {
                id = R.id.iv_play
                imageResource = R.drawable.ic_table_play
            }.lparams(dip(15), dip(15)) {
                topMargin = dip(15)
            }

            space {
            }.lparams(dip(15), wrapContent)

            // Width 0 with weight 1 gives this column whatever width the icon, badges and spacers
            // leave, so a long title is cut with an ellipsis instead of pushing the badges off the
            // row.
            verticalLayout {

                //标题
                textView {
                    id = R.id.tv_title
                    textSize = 14f
                    singleLine = true
                    ellipsize = TextUtils.TruncateAt.END
                    textColor = resources.getColor(R.color.color_222831)
                    typeface = Typeface.DEFAULT_BOLD
                }

                space {
                }.lparams(wrapContent, dip(5))

                //加载
                textView {
                    // Filled by convert with 录播 for recorded lessons, or 直播 plus the live state
                    // when liveType is "1". It is selected when downloadFlag is "0".
                    id = R.id.tv_recoring
                    setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_table_load, 0, 0, 0)
                    compoundDrawablePadding = dip(5)
                    textSize = 11f
                    textColor = resources.getColor(R.color.color_8d95a1)
                }
            }.lparams(0, wrapContent, 1f) {
                gravity = Gravity.CENTER_VERTICAL
            }

            space {
            }.lparams(dip(15), wrapContent)

            //作业
            textView {
                id = R.id.tv_work
                textColor = resources.getColor(R.color.color_ffaf30)
                textSize = 8f
                backgroundResource = R.drawable.bg_table_3
                gravity = Gravity.CENTER
            }.lparams {
                width = dip(27)
                height = dip(27)
                gravity = Gravity.CENTER_VERTICAL
            }

            space {
            }.lparams(dip(15), wrapContent)

            //评论
            textView {
                id = R.id.tv_comment
                backgroundResource = R.drawable.bg_table_3
                textSize = 8f
                textColor = resources.getColor(R.color.color_ffaf30)
                gravity = Gravity.CENTER
            }.lparams {
                width = dip(27)
                height = dip(27)
                gravity = Gravity.CENTER_VERTICAL
            }

        }
    }

    /**
     * Placeholder layout: an image 40dp below the top, with a grey message 10dp beneath it.
     */
    override fun emptyView(context: Context): View = context.linearLayout {
        lparams(matchParent, matchParent)
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        //空白占位图
        imageView {
            imageResource = R.drawable.ic_emtry_content
        }.lparams(wrapContent, wrapContent) { topMargin = dip(40) }

        textView("暂无内容") {
            textSize = 15f
            textColor = Color.parseColor("#666666")
        }.lparams(wrapContent, wrapContent) { topMargin = dip(10) }
    }

    /**
     * Binds one item by comparing string codes. The title turns grey when isLearn is "1". The
     * comment badge shows only when liveState is neither "0" nor "1"; for example, liveState "4"
     * with pointsCount 12 shows 评价 above 12. The homework badge hides when liveState is "0" or "1"
     * or when workState is "0". For workState "2" it reads 完成 in white and is selected, but
     * tapping it does nothing, because onWorkClick fires only for workState "1", passing the id or
     * an empty string.
     */
    override fun convert(holder: ViewHolder, item: ResourceListBean) {
        holder.setText(R.id.tv_title, item.name)
                .setTextColorRes(R.id.tv_title, if (item.isLearn == "1") R.color.color_c3c7cb else R.color.color_222831)
                .setText(R.id.tv_comment, "评价\n${item.pointsCount}")//评论数量
                .setVisible(R.id.tv_comment, if (item.liveState != "0" && item.liveState != "1") View.VISIBLE else View.GONE)
                .setOnClickListener(R.id.tv_comment) { onComClick(item) }
                .setText(R.id.tv_recoring, if (item.liveType == "1") Html.fromHtml("直播　|　${getLiveStateStr(item)}") else "录播")
                .setSelected(R.id.tv_recoring, item.downloadFlag == "0")
                .setText(R.id.tv_work, if (item.workState == "2") "完成" else "课后\n作业")//作业
                .setOnClickListener(R.id.tv_work) { if (item.workState == "1") onWorkClick(item.id ?: "") }
                .setVisible(R.id.tv_work, if (item.liveState == "0" || item.liveState == "1" || item.workState == "0") View.GONE else View.VISIBLE)
                .setSelected(R.id.tv_work, item.workState == "2")
                .setTextColorRes(R.id.tv_work, if (item.workState == "2") R.color.color_ffffff else R.color.color_ffaf30)

        // Set again on every bind, so a recycled row reports the item it now shows.
        holder.itemView.setOnClickListener { onItemClick(item) }
    }

    /**
     * Gives the text shown after the 直播 prefix. Codes "1", "2" and "4" are wrapped in coloured
     * span markup for Html.fromHtml in convert. Code "0" and unknown codes fall back to liveTime,
     * or to an empty string when liveTime is null.
     */
    fun getLiveStateStr(item: ResourceListBean): String =
            when (item.liveState) {
                "0" -> item.liveTime ?: ""
                "1" -> "<span style='color: #00ca0d'>直播中...</span>"
                "2" -> "<span style='color: #ffaf30'>维护中...</span>"
                "3" -> "已转录"
                "4" -> "<span style='color: #8d95a1'>可回放...</span>"
                "5" -> "已结束"
                else -> item.liveTime ?: ""
            }

    /** 条目点击监听 */
    var onItemClick: (ResourceListBean) -> Unit = onItemClick
    /** 评论点击监听 */
    var onComClick: (ResourceListBean) -> Unit = onComClick
    /** 作业点击监听 */
    var onWorkClick: (String) -> Unit = onWorkClick
}
