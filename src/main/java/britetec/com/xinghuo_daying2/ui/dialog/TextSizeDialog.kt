/*
 * Builds a bottom sheet in code with one row per size name. The chosen name itself, not a number,
 * is passed to onSelect, so callers compare against these exact strings.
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
 * Bottom sheet of lyric text sizes (小, 标准, 大, 超大); a tap hands the size name to onSelect and
 * closes the sheet (AudioActivity, the listening full-text pages).
 */
class TextSizeDialog(context: Context, private val onSelect: (String) -> Unit) : Dialog(context) {

    /**
     * Row order follows this array, from smallest to largest.
     */
    private val sizes = arrayOf("小", "标准", "大", "超大")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val density = context.resources.displayMetrics.density
        val list = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(0xFFFFFFFF.toInt())
        }
        sizes.forEach { size ->
            list.addView(TextView(context).apply {
                text = size
                textSize = 15f
                gravity = Gravity.CENTER
                // 14 dp above and below each row, converted by the screen density.
                setPadding(0, (14 * density).toInt(), 0, (14 * density).toInt())
                // Closing happens before onSelect, so the sheet is gone whatever the callback does
                // next.
                setOnClickListener {
                    dismiss()
                    onSelect(size)
                }
            })
        }
        setContentView(list)
        // Bottom-docked and full width, with height from the rows.
        window?.apply {
            setGravity(Gravity.BOTTOM)
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }
}
