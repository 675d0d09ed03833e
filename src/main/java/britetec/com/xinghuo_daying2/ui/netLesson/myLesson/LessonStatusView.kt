/*
 * Shows a lesson's type and state as two rounded tags side by side: a bordered type label, then a
 * box holding an optional looping Lottie icon and the state text. The child views are built once
 * in init. setStatus then sets visibility, text, colors and animation on every call, so it can be
 * called again whenever the status changes. The fill color for the state is set as the background
 * of this whole view, not of the state box.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import britetec.com.xinghuo_daying2.R

class LessonStatusView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0):LinearLayout(context, attrs, defStyleAttr){
    private val tvTag1 : TextView
    private val llTag2 : LinearLayout
    private val lottieView : LottieAnimationView
    private val tvTag2 : TextView
    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val density = resources.displayMetrics.density
        // Converts 4dp to pixels, rounding to nearest: at density 2.0, 4 * 2 + 0.5 = 8.5, which
        // truncates to 8 px. The same pattern gives the 16dp tag height (32 px) and the 10dp icon
        // size.
        val defaultPadding = (4 * density + 0.5f).toInt()
        tvTag1 = TextView(context).apply {
            includeFontPadding = false
            setTextSize(TypedValue.COMPLEX_UNIT_DIP,10f)
            setPadding(defaultPadding, 0 ,defaultPadding , 0)
            gravity = Gravity.CENTER
            layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, (16 * density + 0.5f).toInt())
            typeface = Typeface.DEFAULT_BOLD
        }
        // Groups the icon and state text so they share one padding and height and can be hidden
        // together.
        llTag2 = LinearLayout(context).apply {
            orientation = HORIZONTAL
            gravity = Gravity.CENTER
            setPadding(defaultPadding, 0 ,defaultPadding , 0)
            layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, (16 * density + 0.5f).toInt())
        }
        lottieView = LottieAnimationView(context).apply {
            layoutParams = LayoutParams((10 * density + 0.5f).toInt(),(10 * density + 0.5f).toInt()).apply {
                rightMargin = (2 * density + 0.5f).toInt()
            }
            // The animation loops without end and starts here; setStatus cancels it unless the
            // type and state pair asks for it.
            setAnimation(R.raw.lottie_living3)
            repeatCount = LottieDrawable.INFINITE
            playAnimation()
        }
        tvTag2 = TextView(context).apply {
            includeFontPadding = false
            setTextSize(TypedValue.COMPLEX_UNIT_SP,10f)
            gravity = Gravity.CENTER
            layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            typeface = Typeface.DEFAULT_BOLD
        }

        llTag2.addView(lottieView)
        llTag2.addView(tvTag2)
        addView(tvTag1)
        addView(llTag2)
    }


    /**
     * Resets both tags at the start, so nothing from an earlier status carries over. With a null
     * or empty state, only the type tag shows, with the fallback border and text color and no fill
     * behind the view.
     */
    fun setStatus(type : String, state : String?){
        val density = resources.displayMetrics.density
        val corner = (3.5f * density)
        // Stroke width in whole pixels: at density 2.0, 1.5 truncates to 1 px; at 3.0 it is 2 px.
        val stroke = (0.5f * density + 0.5f).toInt()
        tvTag1.visibility = View.VISIBLE
        llTag2.visibility = View.GONE
        tvTag1.text = type

        // isNullOrEmpty covers both null and "". This branch clears the view's own background so
        // that a fill from an earlier status does not stay.
        if(state.isNullOrEmpty()){
            val color = Color.parseColor("#FFAFB3BF")
            tvTag1.setTextColor(color)
            val tv1Drawable = GradientDrawable().apply{
                shape = GradientDrawable.RECTANGLE
                setColor(Color.WHITE)
                setStroke(stroke, color)
                cornerRadius = corner
            }
            tvTag1.background = tv1Drawable
            background = null
            return
        }

        llTag2.visibility = View.VISIBLE
        tvTag2.text = state
        // The icon shows only for the exact pair "直播" and "直播中". Calling playAnimation here starts
        // it again if an earlier call cancelled it.
        if(type == "直播" && state == "直播中"){
            lottieView.visibility = View.VISIBLE
            lottieView.playAnimation()
        }else{
            lottieView.visibility = View.GONE
            lottieView.cancelAnimation()
        }


        // color1 is the type tag's border, color2 its text and color3 the fill behind the view.
        // Matches are exact, so any pair not listed, such as "录播" with a state other than "待更新",
        // takes the else colors. Those are the same colors as "未开课" and "待更新".
        val color1: Int
        val color2: Int
        val color3: Int
        when{
            type == "直播" && state == "未开课" -> {
                color1 = Color.parseColor("#FFAFB3BF")
                color2 = Color.parseColor("#FFAFB3BF")
                color3 = Color.parseColor("#FFC4CBDE")
            }
            type == "直播" && state == "今日开课" -> {
                color1 = Color.parseColor("#FFAFB3BF")
                color2 = Color.parseColor("#FFAFB3BF")
                color3 = Color.parseColor("#FFFF7800")
            }
            type == "直播" && state == "直播中" -> {
                color1 = Color.parseColor("#FF008AFF")
                color2 = Color.parseColor("#FF008AFF")
                color3 = Color.parseColor("#FF008AFF")
            }
            type == "直播" && state == "直播生成中" -> {
                color1 = Color.parseColor("#FFAFB3BF")
                color2 = Color.parseColor("#FFAFB3BF")
                color3 = Color.parseColor("#FFFF7800")
            }
            type == "直播" && state == "看回放" -> {
                color1 = Color.parseColor("#FF008AFF")
                color2 = Color.parseColor("#FF008AFF")
                color3 = Color.parseColor("#FF008AFF")
            }
            type == "录播" && state == "待更新" -> {
                color1 = Color.parseColor("#FFAFB3BF")
                color2 = Color.parseColor("#FFAFB3BF")
                color3 = Color.parseColor("#FFC4CBDE")
            }
            else ->{
                color1 = Color.parseColor("#FFAFB3BF")
                color2 = Color.parseColor("#FFAFB3BF")
                color3 = Color.parseColor("#FFC4CBDE")
            }
        }

        tvTag1.setTextColor(color2)
        val tv1Drawable = GradientDrawable().apply{
            shape = GradientDrawable.RECTANGLE
            setColor(Color.WHITE)
            setStroke(stroke, color1)
            cornerRadius = corner
        }
        tvTag1.background = tv1Drawable

        // The state text is white whatever the fill color.
        tvTag2.setTextColor(Color.WHITE)
        val llDrawable = GradientDrawable().apply{
            shape = GradientDrawable.RECTANGLE
            setColor(color3)
            cornerRadius = corner
        }
        // The fill goes on this view, not on llTag2, so it lies behind both tags. tvTag1's own
        // white background covers its part.
        background = llDrawable
    }
}
