/*
 * Shows a bottom popup that lists class work, grouped by catalog or as one flat list. onCreate
 * sizes the panel, sets the title, makes tv_next close the popup and fills rv_list with rows built
 * by buildEntities. The adapter passes each tapped LessonWork to onItemClick. updateData rebuilds
 * the rows into the adapter that onCreate created, so it has no effect before onCreate runs. Both
 * paths open the first row when it is a group header.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.example.libxhnet.oldapi.bean.ClassWork
import com.example.libxhnet.oldapi.bean.LessonWork
import com.pelvivel.appcommon.ext.dp
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils

import britetec.com.xinghuo_daying2.R

class LessonWorkListPopup(
    context: Context,
    private val titleStr: String = "课后作业",
    private var classWorkList: List<ClassWork>,
    private val onItemClick: ((LessonWork) -> Unit)? = null
) : BottomPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.popup_work_pre_list
    }

    /**
     * This is the same height onCreate sets. For example, on a 2000px screen where 120.dp is
     * 360px, the result is 1640.
     */
    override fun getMaxHeight(): Int {
        val h1 = XPopupUtils.getScreenHeight(context) ;
        var h2 = 120.dp ;
        return h1 - h2
    }

    override fun onCreate() {
        super.onCreate()

        val h1 = XPopupUtils.getScreenHeight(context) ;
        var h2 = 120.dp ;
        var h = h1 -  h2;
        val contentView = popupContentView
        // Gives the content a fixed height equal to the maximum, so the panel opens at full height
        // even for a short list.
        contentView?.layoutParams?.apply {
            height = h
            contentView.layoutParams = this
        }
        // 设置标题
        findViewById<TextView>(R.id.tvTitle).apply {
            text = titleStr
        }

        // 设置下一步按钮点击事件
        findViewById<View>(R.id.tv_next).setOnClickListener {
            // 关闭弹窗
            dismiss()
        }

        // 设置RecyclerView
        findViewById<RecyclerView>(R.id.rv_list).apply {
            layoutManager = LinearLayoutManager(this@LessonWorkListPopup.context)
            
            // 转换数据结构
            val workEntities = buildEntities(classWorkList)
            
            // 创建并设置适配器
            val adapter = LessonWorkPopupAdapter (workEntities.toMutableList()) { lessonWork ->
                // 处理item点击事件
                onItemClick?.invoke(lessonWork)
            }
            this.adapter = adapter
            val data = adapter.data
             // Only a Level0 header can expand. This opens the first group without animation so
             // its children are visible at once.
             if (data.isNotEmpty() && adapter.getData()[0] is LessonWorkLevel0Item) {
                 adapter.expand(0, false);
             }
        }
    }

    /**
     * 更新数据
     */
    fun updateData(newData: List<ClassWork>) {
        // Only the stored list is replaced. The rows shown change through the adapter below.
        classWorkList = newData
        findViewById<RecyclerView>(R.id.rv_list)?.apply {
            // If onCreate has not yet set an adapter, adapter is null and nothing is refreshed.
            val adapter = this.adapter as? LessonWorkPopupAdapter
            val workEntities = buildEntities(newData)
            adapter?.setNewData(workEntities)
            if (adapter != null) {
                val data = adapter.data
                if (data.isNotEmpty() && adapter.getData()[0] is LessonWorkLevel0Item) {
                    adapter.expand(0, false);
                }
            }
        }
    }

    /**
     * 刷新数据
     */
    fun notifyDataSetChanged() {
        findViewById<RecyclerView>(R.id.rv_list)?.apply {
            val adapter = this.adapter as? LessonWorkPopupAdapter
            adapter?.notifyDataSetChanged()
        }
    }

    companion object{

        /**
         * The list is flat when every catalogName is the placeholder or empty, and also when the
         * input is empty. Otherwise a placeholder work adds its resources as top-level Level1
         * rows, and any other work becomes a collapsed Level0 header with Level1 children. For
         * example, "Ch1" with two resources followed by a placeholder work with one resource gives
         * Level0(Ch1){L1, L1 end} and then L1 end.
         */
        fun buildEntities(classWorkList: List<ClassWork>): List<MultiItemEntity> {

            val list: MutableList<MultiItemEntity> = ArrayList()
            //是否不分级
            val noLevel =
                classWorkList.all { it.catalogName == "XUNIMULU_AAAAA_BBBBB" || it.catalogName.isEmpty() }
            if (!noLevel) {
                classWorkList.forEach {
                    // A null resourceList counts as empty, so a named work still gives a header
                    // with no children.
                    val resourceList = it.resourceList ?: mutableListOf()
                    if (it.catalogName == "XUNIMULU_AAAAA_BBBBB") {
                        for (index in resourceList.indices) {
                            LessonWorkLevel1Item(resourceList[index]).let { l1 ->
                                l1.endFlag = (index == resourceList.lastIndex)
                                list.add(l1)
                            }
                        }
                    } else {
                        val entity = LessonWorkLevel0Item(it)
                        for (index in resourceList.indices) {
                            LessonWorkLevel1Item(resourceList[index]).let { l1 ->
                                l1.endFlag = (index == resourceList.lastIndex)
                                entity.addSubItem(l1)
                            }
                        }
                        // Headers start collapsed. The popup itself expands only the header at
                        // index 0.
                        entity.isExpanded = false
                        list.add(entity)
                    }
                }

            } else {
                // Resources from all works are merged in order, so endFlag marks only the last row
                // of the whole list, not of each work.
                val resourceList = mutableListOf<LessonWork>()
                classWorkList.forEach { resourceList.addAll(it.resourceList ?: emptyList()) }

                for (index in resourceList.indices) {
                    LessonWorkLevel2Item(resourceList[index]).let { l2 ->
                        l2.endFlag = (index == resourceList.lastIndex)
                        list.add(l2)
                    }
                }
            }
            return list

        }
}
}
