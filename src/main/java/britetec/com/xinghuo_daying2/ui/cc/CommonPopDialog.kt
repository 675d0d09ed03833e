/*
 * Shows a full-screen popup with a title, a message and up to two action labels, all set once
 * through the constructor. onCreate fills the views from the layout returned by getImplLayoutId
 * and hides any view whose string is empty. A tap on an action runs its callback, closes the popup
 * and reports the tap to Sensors analytics.
 */
package britetec.com.xinghuo_daying2.ui.cc

import android.content.Context
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.impl.FullScreenPopupView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import britetec.com.xinghuo_daying2.R

/**
 * des: 自定义弹窗类
 */
open class CommonPopDialog @JvmOverloads constructor(
    context: Context,
    private val title: String = "",
    private val content: String = "",
    private val action1Text: String = "",
    private val action2Text: String = "",
    private val onAction1Click: (() -> Unit)? = null,
    private val onAction2Click: (() -> Unit)? = null
) : FullScreenPopupView(context) {

    /**
     * The layout needs the ids tvTitle, tvContent, tvAction1 and tvAction2, because onCreate looks
     * them up.
     */
    override fun getImplLayoutId(): Int = R.layout.layout_pop_dialog

    override fun onCreate() {
        super.onCreate()
        val tvTitle = findViewById<TextView>(R.id.tvTitle)
        val tvContent = findViewById<TextView>(R.id.tvContent)
        val tvAction1 = findViewById<TextView>(R.id.tvAction1)
        val tvAction2 = findViewById<TextView>(R.id.tvAction2)
        // The same rule applies to all four views: a non-empty string is shown and an empty one
        // sets the view to GONE. Passing only title and action1Text gives a one-button dialog with
        // no message.
        if (title.isNotEmpty()) {
            tvTitle.text = title
            tvTitle.visibility = View.VISIBLE
        } else {
            tvTitle.visibility = View.GONE
        }
        if (content.isNotEmpty()) {
            tvContent.text = content
            tvContent.visibility = View.VISIBLE
        } else {
            tvContent.visibility = View.GONE
        }
        if (action1Text.isNotEmpty()) {
            tvAction1.text = action1Text
            tvAction1.visibility = View.VISIBLE
        } else {
            tvAction1.visibility = View.GONE
        }
        if (action2Text.isNotEmpty()) {
            tvAction2.text = action2Text
            tvAction2.visibility = View.VISIBLE
        } else {
            tvAction2.visibility = View.GONE
        }
        // If the callback is null, the button still dismisses the popup. The callback runs before
        // dismiss.
        tvAction1.setOnClickListener { view ->
            onAction1Click?.invoke()
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        tvAction2.setOnClickListener { view ->
            onAction2Click?.invoke()
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }
}
