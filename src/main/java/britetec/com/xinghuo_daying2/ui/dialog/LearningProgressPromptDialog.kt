package britetec.com.xinghuo_daying2.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The learning progress prompt that the "my lesson" screens show when the course asks for it
 * (rateLearningShow "1"): how many lessons the user has learned and whether that keeps pace.
 * setType may be called right after show(); the text is filled in as soon as both happened.
 */
class LearningProgressPromptDialog(context: Context) : Dialog(context) {

    private var stateView: TextView? = null
    private var numView: TextView? = null
    private var state = ""
    private var learnedNum = ""
    private var type = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val density = context.resources.displayMetrics.density
        val pad = (20 * density).toInt()
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(0xFFFFFFFF.toInt())
            setPadding(pad, pad, pad, pad / 2)
        }
        content.addView(TextView(context).apply {
            text = "学习进度提醒"
            textSize = 17f
            setTextColor(0xFF222222.toInt())
            gravity = Gravity.CENTER
        })
        numView = TextView(context).apply {
            textSize = 15f
            setTextColor(0xFF222222.toInt())
            gravity = Gravity.CENTER
            setPadding(0, pad / 2, 0, 0)
        }
        content.addView(numView)
        stateView = TextView(context).apply {
            textSize = 14f
            setTextColor(0xFF666666.toInt())
            gravity = Gravity.CENTER
            setPadding(0, pad / 2, 0, 0)
        }
        content.addView(stateView)
        content.addView(TextView(context).apply {
            text = "知道了"
            textSize = 15f
            setTextColor(0xFF008AFF.toInt())
            gravity = Gravity.CENTER
            setPadding(0, pad, 0, pad / 2)
            setOnClickListener { dismiss() }
        })
        setContentView(content)
        bind()
    }

    /**
     * state is the course's videoLearnedRateState ("1" on pace, anything else behind), learnedNum
     * the number of lessons learned; type 3 counts listened lessons.
     */
    fun setType(state: String, learnedNum: String, type: Int) {
        this.state = state
        this.learnedNum = learnedNum
        this.type = type
        bind()
    }

    private fun bind() {
        val unit = if (type == 3) "听课" else "学习"
        numView?.text = "已${unit} ${learnedNum.ifEmpty { "0" }} 节"
        stateView?.text = if ("1" == state) "学习进度良好，继续保持" else "学习进度落后，请抓紧学习"
    }
}
