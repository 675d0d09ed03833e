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
     * Each pick writes its key and content into the content2Bean that was passed in, before the
     * sure button is pressed; closing afterwards does not undo this.
     */
    private val adapter by lazy {//列表适配器
        ChooseJuxingAdapter { _, item ->
            content2Bean.contentKey = item.contentKey
            content2Bean.content = item.content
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
            // The callback gets the same bean instance that the picks have been changing.
            onItemClick(content2Bean)
            dismiss()
        }

        findViewById<ImageView>(R.id.iv_close).setOnClickListener {//关闭按钮
            dismiss()
        }
    }
}
