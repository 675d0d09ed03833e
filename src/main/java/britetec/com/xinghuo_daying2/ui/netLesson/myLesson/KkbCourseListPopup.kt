/*
 * Bottom popup that lists KkbPopupCourseItem rows under a title, using the popup_course_list
 * layout. onCreate sets the title, builds a vertical list whose row taps pass the item at that
 * position to the optional onItemClick, and makes tv_next close the popup. updateData can later
 * swap the list.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lxj.xpopup.core.BottomPopupView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import britetec.com.xinghuo_daying2.R

class KkbCourseListPopup(
    context: Context,
    private val titleStr: String,
    private var listData: List<KkbPopupCourseItem>,
    private val onItemClick: ((KkbPopupCourseItem) -> Unit)? = null
) : BottomPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.popup_course_list

    override fun onCreate() {
        super.onCreate()
        
        findViewById<TextView>(R.id.tvTitle).text = titleStr
        
        val recyclerView = findViewById<RecyclerView>(R.id.rv_list)
        recyclerView.layoutManager = LinearLayoutManager(context)
        
        val adapter = KkbPopupCourseAdapter(listData)
        // The lambda reads the listData property when a row is tapped, so after updateData
        // positions resolve against the new list.
        adapter.setOnItemClickListener { _, _, position ->
            onItemClick?.invoke(listData[position])
        }
        recyclerView.adapter = adapter
        
        // Closes the popup, then reports the click to the Sensors auto-track helper.
        findViewById<View>(R.id.tv_next).setOnClickListener {
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }
    
    /**
     * Replaces the list used for tap lookups; the new data is pushed to the adapter only if the
     * RecyclerView is found and holds a KkbPopupCourseAdapter, otherwise just the field changes.
     */
    fun updateData(newData: List<KkbPopupCourseItem>) {
        listData = newData
        val recyclerView = findViewById<RecyclerView>(R.id.rv_list)
        (recyclerView?.adapter as? KkbPopupCourseAdapter)?.setNewData(newData)
    }
}
