/*
 * Shows a full-width dialog anchored to the bottom of the screen with a list of audio resources, a
 * header giving the item count, and a cancel button that dismisses it. Callers open it with
 * moveToPosAndShow, which highlights one entry and scrolls to it. A tap on an entry passes that
 * entry's index to onClick.
 */
package britetec.com.xinghuo_daying2.ui.video

import android.annotation.SuppressLint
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
import britetec.com.xinghuo_daying2.R

class AudioListDialog(
    contxt: Context,
    val resList: List<ResourceListBean>,
    var onClick: (Int) -> Unit
) : Dialog(contxt, R.style.custom_dialog) {

    /**
     * Created on first use. The click lambda reads onClick when a tap happens, so a handler
     * assigned to onClick later still receives the index.
     */
    private val adapter by lazy {
        AudioAdapter {
            onClick(it)
        }
    }
    private var manager: LinearLayoutManager? = null

    @SuppressLint("MissingInflatedId", "SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_audio_list)
        initView()
    }

    /**
     * show() must run first because the first show triggers onCreate, and onCreate's initView sets
     * manager and fills the adapter. Before that, manager is null and the adapter data is empty,
     * so nothing would be checked or scrolled. A pos outside the list leaves every entry
     * unchecked.
     */
    fun moveToPosAndShow(pos: Int) {
        show()
        adapter.data.forEachIndexed { index, bean ->
            bean.isChecked = index == pos
        }
        adapter.notifyDataSetChanged()
        manager?.scrollToPositionWithOffset(pos, 0)
    }

    private fun initView() {
        findViewById<TextView>(R.id.tv_list_num).text = "(共${resList.size}节)"
        val rv = findViewById<RecyclerView>(R.id.rlv_time)
        manager = LinearLayoutManager(context)
        rv?.layoutManager = manager
        rv?.adapter = adapter
        adapter.setData(resList)
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Writing the attributes back is what applies the new width to the window.
        window?.attributes?.width = matchParent
        window?.attributes = window?.attributes
        window?.setDimAmount(0.4f)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.setGravity(Gravity.BOTTOM)
    }
}
