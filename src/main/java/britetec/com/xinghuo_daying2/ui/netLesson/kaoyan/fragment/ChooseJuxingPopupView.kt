package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.fragment

import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.libxhnet.oldapi.bean.Content2Bean
import com.lxj.xpopup.core.BottomPopupView

import britetec.com.xinghuo_daying2.R

class ChooseJuxingPopupView(context: Context, var list: ArrayList<Content2Bean>, var content2Bean: Content2Bean, val onItemClick: (item: Content2Bean) -> Unit) : BottomPopupView(context) {

    override fun getImplLayoutId() = R.layout.choose_juxing_popup

    /**
     * The last pick, written into the content2Bean that was passed in only when the sure button is
     * pressed; closing discards it.
     */
    private var picked: Content2Bean? = null

    private val adapter by lazy {//列表适配器
        ChooseJuxingAdapter { _, item ->
            picked = item
        }
    }

    override fun onCreate() {

        findViewById<RecyclerView>(R.id.rv_list).run {//列表
            val layoutManager = LinearLayoutManager(this@ChooseJuxingPopupView.context)
            setLayoutManager(layoutManager)
            adapter = this@ChooseJuxingPopupView.adapter
            // Set before setData so the first bind already checks the row matching the passed
            // bean.
            this@ChooseJuxingPopupView.adapter.contentKey = content2Bean.contentKey
            this@ChooseJuxingPopupView.adapter.setData(list)
        }

        findViewById<TextView>(R.id.tv_sure).setOnClickListener {//确定按钮
            picked?.let {
                content2Bean.contentKey = it.contentKey
                content2Bean.content = it.content
            }
            // The callback gets the same bean instance, now carrying the pick.
            onItemClick(content2Bean)
            dismiss()
        }

        findViewById<ImageView>(R.id.iv_close).setOnClickListener {//关闭按钮
            dismiss()
        }
    }
}
