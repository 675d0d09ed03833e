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
    // The choice is kept here and written into the content2Bean that was passed in only on
    // confirm, so closing the popup leaves the caller's object unchanged.
    private var picked: Content2Bean? = null
    private val adapter by lazy {
        ChooseJuxingAdapter { pos, item ->
            picked = item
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
            picked?.let {
                content2Bean.contentKey = it.contentKey
                content2Bean.content = it.content
            }
            // The bean handed back is the same object, carrying the pick written just above.
            onItemClick(content2Bean)
            dismiss()
        }
        iv_close.setOnClickListener {
            dismiss()
        }

    }
}
