/*
 * Bottom-anchored, full-width dialog that lists BookRes items through ListAdapter and shows how
 * many there are, or 0 when data is null. Tapping a row passes its index to click and then closes
 * the dialog; the close image only closes it.
 */
package britetec.com.xinghuo_daying2.ui.listen

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.libxhnet.oldapi.bean.BookRes

import org.jetbrains.anko.matchParent

import britetec.com.xinghuo_daying2.R

class ListDialog(context: Context, val data: List<BookRes>?, val click: (Int) -> Unit) : Dialog(context, R.style.custom_dialog) {
    /**
     * Lazy, so setPosition can be called before onCreate, and the highlight is kept once this
     * adapter is attached.
     */
    private val adapter by lazy { ListAdapter { click.invoke(it);dismiss() } }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_list)
        findViewById<TextView>(R.id.tv_size).text = "（共${data?.size ?: 0}节）"
        findViewById<RecyclerView>(R.id.rlv_content).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.rlv_content).adapter = adapter
        adapter.setData(data)
        findViewById<ImageView>(R.id.img_close).setOnClickListener { dismiss() }

    }

    fun setPosition(pos: Int) {
        adapter.position = pos
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        window?.attributes?.width = matchParent
        // Assigning the attributes back is what makes the window apply the changed width.
        window?.attributes = window?.attributes
        window?.setDimAmount(0.4f)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.setGravity(Gravity.BOTTOM)
    }
}
