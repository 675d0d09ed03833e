/*
 * Builds the play settings sheet entirely in code and keeps the five chosen values in fields.
 * build() clears the root and recreates every row from those fields, so the highlighted option
 * always matches the stored value. A pick first updates its field, then changed() rebuilds and
 * reports all five values to onChange. Before onCreate the root is null and build() does nothing,
 * so reset() then only sets the fields.
 */
package britetec.com.xinghuo_daying2.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Bottom sheet of the sentence-by-sentence page's play settings: speed, play mode (sentence: 0 on
 * to the next sentence, 1 loop the sentence), plays per sentence (circle) and the page's two
 * switches (ident, shade). Every change hands all five to onChange; reset() puts the defaults back
 * (1.0x, 0, 1, false, true) without calling it.
 */
class SentenceSettingDialog(
    context: Context,
    private val onChange: (speed: Float, sentence: Int, circle: Int, ident: Boolean, shade: Boolean) -> Unit
) : Dialog(context) {

    /**
     * The selected speed is found by exact float match, so a speed outside this array highlights
     * nothing.
     */
    private val speeds = floatArrayOf(0.5f, 0.75f, 1.0f, 1.25f, 1.5f)
    private val modes = arrayOf("连续播放", "单句循环")
    private val circles = intArrayOf(1, 2, 3)

    private var speed = 1f
    /**
     * Index into modes: 0 plays on to the next sentence, 1 loops the sentence.
     */
    private var sentence = 0
    private var circle = 1
    private var ident = false
    private var shade = true
    private var root: LinearLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(0xFFFFFFFF.toInt())
        }
        setContentView(root!!)
        window?.apply {
            setGravity(Gravity.BOTTOM)
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
        build()
    }

    fun reset() {
        speed = 1f
        sentence = 0
        circle = 1
        ident = false
        shade = true
        build()
    }

    /**
     * The rebuild comes first so the sheet shows the new choice before the caller reacts.
     */
    private fun changed() {
        build()
        onChange(speed, sentence, circle, ident, shade)
    }

    private fun build() {
        val root = root ?: return
        root.removeAllViews()
        // Example: speed 1.0 sits at index 2, so "1.0x" is blue; a tap on index 4 sets 1.5 and
        // reports it.
        row(root, "倍速", speeds.map { "${it}x" }, speeds.indexOfFirst { it == speed }) { speed = speeds[it] }
        row(root, "播放方式", modes.toList(), sentence) { sentence = it }
        row(root, "单句遍数", circles.map { "${it}遍" }, circles.indexOf(circle)) { circle = circles[it] }
        root.addView(CheckBox(context).apply {
            text = "识别"
            // isChecked is set before the listener is attached, so a rebuild does not fire
            // onChange.
            isChecked = ident
            setOnCheckedChangeListener { _, checked -> ident = checked; changed() }
        })
        root.addView(CheckBox(context).apply {
            text = "遮挡"
            isChecked = shade
            setOnCheckedChangeListener { _, checked -> shade = checked; changed() }
        })
    }

    private fun row(root: LinearLayout, title: String, options: List<String>, selected: Int, onPick: (Int) -> Unit) {
        val density = context.resources.displayMetrics.density
        val line = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            setPadding((16 * density).toInt(), (10 * density).toInt(), (16 * density).toInt(), (10 * density).toInt())
        }
        line.addView(TextView(context).apply { text = title; textSize = 14f })
        options.forEachIndexed { index, option ->
            line.addView(TextView(context).apply {
                text = option
                textSize = 14f
                setPadding((12 * density).toInt(), 0, 0, 0)
                // The option whose index equals selected is blue; -1 from a value missing from the
                // options matches none.
                setTextColor(if (index == selected) 0xFF008AFF.toInt() else 0xFF333333.toInt())
                setOnClickListener { onPick(index); changed() }
            })
        }
        root.addView(line)
    }
}
