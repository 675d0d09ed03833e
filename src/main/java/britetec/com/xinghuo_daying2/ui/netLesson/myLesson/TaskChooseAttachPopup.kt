/*
 * Shows an attached popup offering two filter modes, level and type, and reports the chosen one.
 * onCreate looks up both options and paints whichever matches currentMode blue and bold. Each
 * option's click handler stores its mode, repaints, passes the mode to onSelect and then dismisses
 * the popup.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.widget.TextView
import com.lxj.xpopup.core.AttachPopupView
import britetec.com.xinghuo_daying2.R

/**
 * 描述：任务模块 切换筛选依据（按级别 / 按类型）
 */
class TaskChooseAttachPopup(
    context: Context,
    private var currentMode: String,
    private val onSelect: (String) -> Unit
) : AttachPopupView(context) {
    /**
     * These are the values held in currentMode; a starting mode matching neither leaves both
     * options in the plain grey style.
     */
    companion object {
        const val MODE_LEVEL = "level"
        const val MODE_TYPE = "type"
    }
    override fun getImplLayoutId(): Int = R.layout.popup_task_choose_attach
    override fun onCreate() {
        super.onCreate()
        val tvLevel = findViewById<TextView>(R.id.tvLevel)
        val tvType = findViewById<TextView>(R.id.tvType)
        // 选中项高亮并加粗
        fun renderSelected(){
            tvLevel.setTextColor(if (currentMode == MODE_LEVEL) Color.parseColor("#FF0066FF") else Color.parseColor("#FF222222"))
            tvType.setTextColor(if (currentMode == MODE_TYPE) Color.parseColor("#FF0066FF") else Color.parseColor("#FF222222"))
            tvLevel.setTypeface(null, if (currentMode == MODE_LEVEL) Typeface.BOLD else Typeface.NORMAL)
            tvType.setTypeface(null, if (currentMode == MODE_TYPE) Typeface.BOLD else Typeface.NORMAL)
        }
        renderSelected()
        tvLevel.setOnClickListener {
            // The mode is stored before repainting and before the callback, so both see the
            // clicked option.
            currentMode = MODE_LEVEL
            renderSelected()
            onSelect(currentMode)
            dismiss()
        }
        
        tvType.setOnClickListener {
            currentMode = MODE_TYPE
            renderSelected()
            onSelect(currentMode)
            dismiss()
        }
    }
}
