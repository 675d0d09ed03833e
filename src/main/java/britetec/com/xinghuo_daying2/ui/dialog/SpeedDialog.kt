/*
 * Builds a bottom sheet in code with one centred row per entry in speeds, labelled like "1.2x".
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
 * Bottom sheet of play speeds (0.5x to 2.0x); a tap hands the speed to onSelect and closes the
 * sheet.
 */
class SpeedDialog(context: Context, private val onSelect: (Float) -> Unit) : Dialog(context) {

    /**
     * Rows are built from this array in order, so a value added here adds a row.
     */
    private val speeds = floatArrayOf(0.5f, 0.8f, 1.0f, 1.2f, 1.5f, 1.8f, 2.0f)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val density = context.resources.displayMetrics.density
        val list = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(0xFFFFFFFF.toInt())
        }
        speeds.forEach { speed ->
            list.addView(TextView(context).apply {
                text = "${speed}x"
                textSize = 15f
                gravity = Gravity.CENTER
                setPadding(0, (14 * density).toInt(), 0, (14 * density).toInt())
                // The sheet is dismissed before onSelect runs, so it closes whatever the callback
                // does.
                setOnClickListener {
                    dismiss()
                    onSelect(speed)
                }
            })
        }
        setContentView(list)
        // Docked to the bottom, full screen width, with height following the rows.
        window?.apply {
            setGravity(Gravity.BOTTOM)
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }
}
