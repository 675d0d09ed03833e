/*
 * Builds a bottom sheet in code with one row per entry of options, in list order; each row shows
 * its label and hands its paired number to onSelect after closing.
 */
package britetec.com.xinghuo_daying2.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Bottom sheet of the sleep timer: a number of minutes, -1 for "after this track" or -2 for "off";
 * a tap hands the choice to onSelect and closes the sheet.
 */
class TimerDialog(context: Context, private val onSelect: (Int) -> Unit) : Dialog(context) {

    /**
     * Each pair is a value and its label: positive values are minutes, while -1 and -2 are the two
     * special choices, so callers must tell them apart by sign before treating the value as a
     * duration.
     */
    private val options = listOf(
        -2 to "不开启",
        -1 to "播完当前音频",
        15 to "15分钟",
        30 to "30分钟",
        60 to "60分钟",
        90 to "90分钟"
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val density = context.resources.displayMetrics.density
        val list = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(0xFFFFFFFF.toInt())
        }
        options.forEach { (minutes, label) ->
            list.addView(TextView(context).apply {
                text = label
                textSize = 15f
                gravity = Gravity.CENTER
                setPadding(0, (14 * density).toInt(), 0, (14 * density).toInt())
                // dismiss runs first, so the sheet closes before the choice is handled.
                setOnClickListener {
                    dismiss()
                    onSelect(minutes)
                }
            })
        }
        setContentView(list)
        window?.apply {
            setGravity(Gravity.BOTTOM)
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }
}
