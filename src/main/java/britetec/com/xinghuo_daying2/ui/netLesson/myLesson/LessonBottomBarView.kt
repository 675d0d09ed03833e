/*
 * Horizontal bar that rebuilds all its children from a list of actions on each setActions call. An
 * empty list hides the bar. One action turns the whole bar into a compact 110x40dp clickable row
 * pinned to the parent's end, with the name and state side by side. Several actions become
 * equal-width vertical columns, each separately clickable, with 1x20dp dividers between them. The
 * bar rewrites its own ConstraintLayout params, reusing existing ones when present, so it is meant
 * to sit in a ConstraintLayout. Every click runs the action's callback and then reports to the
 * Sensors Data auto-track helper.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class LessonBottomBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    
    /**
     * Base defaults; setActions sets gravity again and replaces padding and layout params for the
     * chosen mode.
     */
    init {
        orientation = HORIZONTAL
        gravity = android.view.Gravity.CENTER_VERTICAL
        setBackgroundColor(Color.parseColor("#FFF9FAFC"))
    }
    
    /**
     * removeAllViews runs first so repeated calls replace the children instead of stacking them,
     * including when switching between single and multiple modes.
     */
    fun setActions(actions: List<LessonAction>) {
        removeAllViews()
        if (actions.isEmpty()) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        // Sizes use dp * density + 0.5 truncated to Int, which rounds to the nearest pixel; for
        // example, at density 2.75, 110dp gives 302.5 + 0.5 = 303px.
        val density = resources.displayMetrics.density
        
        if (actions.size == 1) {
            // 单个按钮：靠右显示，宽高110x40dp，top margin 15dp
            val originalLayoutParams = layoutParams
            // Existing ConstraintLayout params are reused so constraints set elsewhere, such as
            // top or bottom anchors, survive; only the fields below are overwritten.
            val layoutParams = if (originalLayoutParams is ConstraintLayout.LayoutParams) {
                originalLayoutParams
            } else {
                ConstraintLayout.LayoutParams(
                    (110 * density + 0.5f).toInt(),
                    (40 * density + 0.5f).toInt()
                )
            }
            layoutParams.width = (110 * density + 0.5f).toInt()
            layoutParams.height = (40 * density + 0.5f).toInt()
            layoutParams.topMargin = (15 * density + 0.5f).toInt()
            // Clearing the start constraint and keeping the end one pins the fixed 110dp box to
            // the parent's right edge.
            layoutParams.startToStart = ConstraintLayout.LayoutParams.UNSET
            layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            setLayoutParams(layoutParams)
            
            gravity = android.view.Gravity.CENTER_VERTICAL
            // The 17dp start padding indents the content inside the box, while the whole bar
            // remains the click target.
            setPadding((17 * density + 0.5f).toInt(), 0, 0, 0)
            
            val action = actions[0]
            
            // 第一行：按钮名称
            val nameView = TextView(context)
            nameView.includeFontPadding = false
            nameView.text = action.name
            nameView.setTextColor(Color.parseColor("#FF222222"))
            nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
            nameView.typeface = Typeface.DEFAULT_BOLD
            
            // 第二行：状态
            val stateView = TextView(context)
            stateView.includeFontPadding = false
            stateView.text = action.state
            stateView.setTextColor(getStateColor(action.state))
            stateView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
            stateView.typeface = Typeface.DEFAULT_BOLD
            val stateParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
                )
            // The state sits beside the name in this horizontal bar, so it is spaced with a 10dp
            // left margin rather than a top margin.
            stateParams.leftMargin = (10 * density + 0.5f).toInt()
              stateView.layoutParams = stateParams
                addView(nameView)
                    addView(stateView)
                        
                        // In single mode the bar itself is the click target; with a null onClick
                        // only the tracking call runs.
                        setOnClickListener{
                            action.onClick?.invoke()
                            SensorsDataAutoTrackHelper.trackViewOnClick(it);

                        }
        } else {
            // 多个按钮：平分宽度，高度55dp，top margin 18dp
            val originalLayoutParams = layoutParams
            val layoutParams =  if (originalLayoutParams is ConstraintLayout.LayoutParams) originalLayoutParams else  ConstraintLayout.LayoutParams(
                0,
                (55 * density + 0.5f).toInt()
            )
            layoutParams.height = (55 * density + 0.5f).toInt()
            // With ConstraintLayout, 0 means match-constraint, so the width follows the start/end
            // constraints on these params.
            layoutParams.width =  0// 用于平分宽度
            layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            layoutParams.topMargin = (18 * density + 0.5f).toInt()
            setLayoutParams(layoutParams)
            
            gravity = android.view.Gravity.CENTER_VERTICAL
            setPadding(0, 0, 0, 0)
            // Removes the bar-level listener and clickable state left over from single mode, so
            // only the columns respond to taps.
            setOnClickListener(null)
            setClickable(false)
            
            actions.forEachIndexed { index, action ->
                // 每个按钮平分宽度
                val buttonContainer = LinearLayout(context)
                buttonContainer.orientation = VERTICAL
                buttonContainer.gravity = android.view.Gravity.CENTER
                // Width 0 with weight 1 gives each column an equal share of the space left after
                // the fixed-width dividers; three actions give three columns and two dividers.
                val buttonParams = LayoutParams(
                    0,
                    LayoutParams.MATCH_PARENT,
                    1f
                )
                buttonContainer.layoutParams = buttonParams
                buttonContainer.setOnClickListener {
                    action.onClick?.invoke()
                    SensorsDataAutoTrackHelper.trackViewOnClick(it);

                }
                // 第一行：按钮名称
                val nameView = TextView(context)
                nameView.includeFontPadding = false
                nameView.text = action.name
                nameView.setTextColor(Color.parseColor("#FF222222"))
                nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
                nameView.typeface = Typeface.DEFAULT_BOLD
                nameView.gravity = android.view.Gravity.CENTER
                
                // 第二行：状态
                val stateView = TextView(context)
                stateView.includeFontPadding = false
                stateView.text = action.state
                stateView.setTextColor(getStateColor(action.state))
                stateView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
                stateView.typeface = Typeface.DEFAULT_BOLD
                stateView.gravity = android.view.Gravity.CENTER
                
                val stateParams = LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
                )
                // Columns stack vertically, so the state line is separated from the name by a 1dp
                // top margin.
                stateParams.topMargin = (1 * density + 0.5f).toInt()
                stateView.layoutParams = stateParams
                
                buttonContainer.addView(nameView)
                buttonContainer.addView(stateView)
                addView(buttonContainer)
                
                // 如果不是最后一个按钮，添加分割线
                if (index < actions.size - 1) {
                    val divider = View(context)
                    divider.setBackgroundColor(Color.parseColor("#FFEDEFF0"))
                    val dividerParams = LayoutParams(
                        (1 * density + 0.5f).toInt(),
                        (20 * density + 0.5f).toInt()
                    )
                    dividerParams.gravity = android.view.Gravity.CENTER_VERTICAL
                    divider.layoutParams = dividerParams
                    addView(divider)
                }
            }
        }
    }
    
    /**
     * Matches the state text exactly: three known states get green, gray or orange, and any other
     * text gets the same gray as "未学习".
     */
    private fun getStateColor(state: String): Int {
        return when (state) {
            "已完成" -> Color.parseColor("#FF15D25F")  // 绿色
            "未学习" -> Color.parseColor("#FFC4CBDE")  // 灰色
            "继续学习" -> Color.parseColor("#FFFF7800")  // 橙色
            else -> Color.parseColor("#FFC4CBDE")  // 默认灰色
        }
    }
    
    /**
     * One bar entry: name is the bold first line, state is the second line and also selects its
     * color, and onClick may be null to show a button with no callback.
     */
    data class LessonAction(
        val name: String,
        val state: String,
        val onClick: (() -> Unit)? = null
    )
}
