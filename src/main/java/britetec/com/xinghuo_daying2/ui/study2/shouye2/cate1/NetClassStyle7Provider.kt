/*
 * Style 700 shows purchase progress on the shared style 500 row. After the base binding it sets
 * the price through setPriceName. It then uses purchased both to choose the name's line count and
 * to decide whether the progress bar is shown.
 */
package britetec.com.xinghuo_daying2.ui.study2.shouye2.cate1

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseViewHolder
import com.example.libxhnet.oldapi.bean.CourseData
import com.pelvivel.appcommon.widgets.InvertedProgressBar
import britetec.com.xinghuo_daying2.R

open class NetClassStyle7Provider : NetClassStyle5BaseProvider() {

    override fun viewType(): Int = 700

    override fun convert(helper: BaseViewHolder, data: CourseData, position: Int) {
        super.convert(helper, data, position)

        val tvName = helper.getView<AppCompatTextView>(R.id.tvName)
        // A non-negative purchased shows the bar, so the name is kept to one line; a negative
        // value hides the bar and allows two lines.
        if (data.purchased >= 0) {
            tvName.isSingleLine = true
            tvName.maxLines = 1
        } else {
            tvName.isSingleLine = false
            tvName.maxLines = 2
        }

        val tvPrice = helper.getView<TextView>(R.id.tvPrice)
        setPriceName(tvPrice, data, 11, 17)

        val progress = helper.getView<InvertedProgressBar>(R.id.progress)
        progress.visibility = if (data.purchased >= 0) View.VISIBLE else View.GONE
        if (progress.visibility == View.VISIBLE) {
            // purchased is read as a percentage, so 45 becomes 0.45f; dividing by 100f keeps the
            // fraction.
            progress.progress = data.purchased / 100f
        }

    }

}
