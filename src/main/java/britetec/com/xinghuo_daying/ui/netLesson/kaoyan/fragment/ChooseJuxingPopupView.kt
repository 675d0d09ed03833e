package britetec.com.xinghuo_daying.ui.netLesson.kaoyan.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.libxhnet.oldapi.bean.Content2Bean
import com.lxj.xpopup.core.BottomPopupView

import britetec.com.xinghuo_daying.R

class ChooseJuxingPopupView(
    context: Context,
    var list: ArrayList<Content2Bean>,
    var content2Bean: Content2Bean,
    val onItemClick: (pos: Content2Bean) -> Unit
) : BottomPopupView(context) {
    override fun getImplLayoutId(): Int = R.layout.choose_juxing_popup
    private val adapter by lazy {
        // The choice is written straight into the content2Bean that was passed in. The caller's
        // object therefore changes even if the popup is closed without confirming.
        ChooseJuxingAdapter { pos, item ->
            content2Bean.contentKey = item.contentKey
            content2Bean.content = item.content
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate() {
        val ry = findViewById<RecyclerView>(R.id.ry)
        val confirm = findViewById<TextView>(R.id.tv_confirm)
        val iv_close = findViewById<ImageView>(com.ads.demo.R.id.iv_close)
        ry.layoutManager = LinearLayoutManager(context)
        ry.adapter = adapter
        // This must be set before setData so the first bind already ticks the current choice.
        adapter.contentKey = content2Bean.contentKey
        adapter.setData(list)
        confirm.setOnClickListener {
            // The bean handed back is the same object, carrying any selection made above.
            onItemClick(content2Bean)
            dismiss()
        }
        iv_close.setOnClickListener {
            dismiss()
        }

    }
}
