/*
 * Shows the resource list as a full-width bottom dialog over a dimmed background. onCreate
 * inflates the layout, and initView wires up the list, the header count and the cancel button.
 * moveToPosAndShow then marks one item as checked and scrolls to it. Clicks in the list are passed
 * on to onClick.
 */
package britetec.com.xinghuo_daying.ui.video

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.libxhnet.oldapi.bean.ResourceListBean
import org.jetbrains.anko.matchParent
import britetec.com.xinghuo_daying.R

class AudioListDialog(contxt: Context, val resList: List<ResourceListBean>, var onClick: ((position: Int) -> Unit)) :
    Dialog(contxt, R.style.custom_dialog) {
    private var manager: LinearLayoutManager? = null

    private val adapter: AudioAdapter by lazy {
        // Reads onClick at click time, so replacing the var later still takes effect.
        AudioAdapter {
            onClick.invoke(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_audio_list)
        initView()
    }

    fun moveToPosAndShow(pos: Int) {
        // show() comes first because the first show runs onCreate, which creates the layout
        // manager and fills the adapter; before that, manager is null and the scroll would be
        // skipped.
        show()
        adapter.data.forEachIndexed { index, resourceListBean ->
            resourceListBean.isChecked = index == pos
        }
        adapter.notifyDataSetChanged()
        manager?.scrollToPositionWithOffset(pos, 0)
    }

    private fun initView() {
        // For 12 resources the header reads "(共12节)".
        findViewById<TextView>(R.id.tv_list_num).text = "(共${resList.size}节)"
        val recyclerView = findViewById<RecyclerView>(R.id.rv_audio_list)
        manager = LinearLayoutManager(context)
        recyclerView?.layoutManager = manager
        recyclerView?.adapter = adapter
        adapter.data = resList
        findViewById<TextView>(com.ads.demo.R.id.tv_cancel).setOnClickListener {
            dismiss()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val params = window?.attributes
        params?.width = matchParent
        window?.attributes = params
        window?.setDimAmount(0.4f)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.setGravity(Gravity.BOTTOM)
    }
}
