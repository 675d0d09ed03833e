/*
 * Fills a floating advert view and wires its clicks. The button and content text come from the
 * Advert. Any tap on the view is forwarded to the action button. The action button opens the
 * banner detail and then runs the close handling, so the view also goes away after the advert is
 * followed.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.lesson.video

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.example.libxhnet.oldapi.bean.Advert
import com.example.libxhnet.oldapi.bean.GradeBean
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.jiekou.Banner2Detail
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import britetec.com.xinghuo_daying2.R

private class FloatViewBinder(
    private val advert: Advert,
    private val activity: VideoActivity
) : (View) -> Unit {

    override fun invoke(contentView: View) {
        // The views are read with safe calls below, so a layout without one of these ids only
        // skips that part.
        val imgFlotViewClose = contentView.findViewById<ImageView>(R.id.imgFlotViewClose)
        val tvAction = contentView.findViewById<TextView>(R.id.tvAction)
        val tvContent = contentView.findViewById<TextView>(R.id.tvContent)
        tvAction?.text = advert.copywritingButton
        tvContent?.text = advert.copywritingContent
        // Closing calls markFloatViewClosedToday and then hideFloatView on the activity, in that
        // order.
        imgFlotViewClose?.setOnClickListener {
            activity.markFloatViewClosedToday()
            activity.hideFloatView()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // If tvAction is missing, a tap on the body is only tracked.
        contentView.setOnClickListener {
            tvAction?.performClick()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // The presenter cast throws if the activity's presenter is not a BasePresenter.
        tvAction?.setOnClickListener { view ->
            Banner2Detail().toBannerDetail(
                GradeBean(),
                advert,
                "",
                "1号",
                activity.getPresenter() as BasePresenter<*>
            )
            // Reuses the close handler rather than repeating its steps, so both paths stay in the
            // same order.
            imgFlotViewClose?.performClick()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }
}
