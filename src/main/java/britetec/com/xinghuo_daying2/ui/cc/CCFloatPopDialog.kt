/*
 * Shows a pop dialog that passes its title, content and two actions to CommonPopDialog, supplies
 * its own layout, and adds a third text-and-image control pair. Both controls run one shared
 * toggle that flips the stored SpUtil.isCCFloatNoWarming flag and redraws the check icon, so the
 * saved value and the icon stay in step.
 */
package britetec.com.xinghuo_daying2.ui.cc

import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import com.example.libxhnet.SpUtil
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import britetec.com.xinghuo_daying2.R

class CCFloatPopDialog(
    context: Context,
    title: String = "",
    content: String = "",
    action1Text: String = "",
    action2Text: String = "",
    onAction1Click: (() -> Unit)? = null,
    onAction2Click: (() -> Unit)? = null
) : CommonPopDialog(context, title, content, action1Text, action2Text, onAction1Click, onAction2Click) {

    override fun getImplLayoutId(): Int {
        return R.layout.layout_pop_cc_float
    }

    override fun onCreate() {
        super.onCreate()
        val ivAction3 = findViewById<ImageView>(R.id.imgAction3)
        val tvAction3 = findViewById<TextView>(R.id.tvAction3)

        // The icon starts from the saved flag, so reopening the dialog shows the stored choice.
        updateCheckIcon(ivAction3, SpUtil.isCCFloatNoWarming())
        // Reads the flag fresh on each click, then saves and redraws; for example, stored false
        // becomes true and shows icon_dialog_check.
        val toggleAction = {
            val newState = !SpUtil.isCCFloatNoWarming()
            SpUtil.setCCFloatNoWarming(newState)
            updateCheckIcon(ivAction3, newState)
            Unit
        }
        tvAction3?.setOnClickListener {
            toggleAction()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        ivAction3?.setOnClickListener {
            toggleAction()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * A null view leaves nothing to redraw, so the call simply returns.
     */
    private fun updateCheckIcon(imageView: ImageView?, checked: Boolean) {
        imageView ?: return
        if (checked) {
            imageView.setImageResource(R.mipmap.icon_dialog_check)
        } else {
            imageView.setImageResource(R.mipmap.icon_dialog_uncheck)
        }
    }
}
