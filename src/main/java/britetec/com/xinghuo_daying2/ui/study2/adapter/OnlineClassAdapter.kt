/*
 * Binds MyBookLesson rows into layout_study_class_item2 through BaseQuickAdapter, which inflates
 * that layout from the constructor argument and calls convert for each item. convert fills the
 * cover, title, end time and subject tag, and builds a horizontal nested teacher list from
 * comma-separated names and image URLs. The private initStatus then shows one of five status
 * blocks, and a task-state badge is set from learnState. Row taps and teacher-image taps reach
 * itemClick with 0; the ctl_content2 tap reaches it with 1.
 */
package britetec.com.xinghuo_daying2.ui.study2.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.libxhnet.oldapi.bean.GradeMenu
import com.example.libxhnet.oldapi.bean.MyBookLesson
import org.jetbrains.anko.textColor
import britetec.com.xinghuo_daying2.R

/**
 * 学习中心-网络课 列表适配器
 */

class OnlineClassAdapter(
    var itemClick: (MyBookLesson, Int) -> Unit,
    var deleteClick: (String, Int) -> Unit
) :
    BaseQuickAdapter<MyBookLesson, BaseViewHolder>(R.layout.layout_study_class_item2) {
    override fun convert(holder: BaseViewHolder, item: MyBookLesson) {
        Glide.with(holder.itemView.context)
            .load(item.img)
            .into(holder.getView(R.id.img_cover) as ImageView)

        // setGone is given true when netSubjectName is non-empty and when repeatFlag is "1", so
        // the tag and ctl_content2 are visible only in those cases. Tapping ctl_content2 sends
        // action 1, and a tap elsewhere on the row sends action 0.
        holder.setText(R.id.tv_title, item.name)
            .setText(R.id.tv_num, item.endtime)
            .setText(R.id.tv_cover_tag, item.netSubjectName)
            .setGone(R.id.tv_cover_tag, item.netSubjectName.isNotEmpty())
            .setGone(R.id.ctl_content2, "1" == item.repeatFlag)
            .setOnClickListener(R.id.ctl_content2) { itemClick.invoke(item, 1) }
            .itemView.setOnClickListener { itemClick.invoke(item, 0) }
        // A new TeacherAdapter2 on every bind keeps teachers from an earlier lesson out of a
        // recycled row.
        val teacherAdapter = TeacherAdapter2()
        // Teacher-image taps are treated as a row tap, with both callback arguments ignored.
        teacherAdapter.imgCallback = ImgCallback {
            _,
            _ ->
            itemClick.invoke(item,0)
        }
        (holder.getView(R.id.rlv_teachers) as RecyclerView).layoutManager =
            LinearLayoutManager(holder.itemView.context).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
        (holder.getView(R.id.rlv_teachers) as RecyclerView).adapter = teacherAdapter
        val teacherList = mutableListOf<GradeMenu>()
        if (!item.teacher.isNullOrEmpty()) {

            // Names and image URLs are matched by index. For example, "A,B" with "u1" sets A's
            // imgUrl to u1, and B keeps its unset imgUrl because index 1 fails the size check.
            var teeacherImg = item.teacherImg.split(",")
            item.teacher.split(",").forEachIndexed { i, s ->

                var teacher = GradeMenu()
                teacher.name = s
                if (teeacherImg.size > i) {
                    teacher.imgUrl = teeacherImg[i]
                }
                teacherList.add(teacher)
            }
            teacherAdapter.clear()
            teacherAdapter.data = teacherList
        }


        initStatus(holder, item)



        // A learnState of "2" or "1" shows rl13 with a distinct colour resource and completed or
        // uncompleted text. Other values hide rl13, so stale badge text is never visible.
        if ("2" == item.learnState) {
            (holder.getView(R.id.rl13) as RelativeLayout).visibility = View.VISIBLE
            (holder.getView(R.id.tv_work_state) as TextView).textColor = ContextCompat.getColor(mContext!!,R.color.skin_color_FF15D25F)
            (holder.getView(R.id.tv_work_state) as TextView).setText("任务已完成")
        } else if ("1" == item.learnState) {
            (holder.getView(R.id.rl13) as RelativeLayout).visibility = View.VISIBLE
            (holder.getView(R.id.tv_work_state) as TextView).textColor = ContextCompat.getColor(mContext!!,R.color.skin_color_FFFF7800)
            (holder.getView(R.id.tv_work_state) as TextView).setText("任务未完成")
        }else{
            (holder.getView(R.id.rl13) as RelativeLayout).visibility = View.GONE
        }

    }

    /**
     * Resets all five status blocks to GONE before showing one, because holders are reused. State
     * "0" shows ll4 with nextBeginTime plus a live-start suffix in tv_54, "1" shows ll1, "2" shows
     * ll3, "3" shows ll5 and "9" shows ll2. Unknown states show none.
     */
    private fun initStatus(holder: BaseViewHolder, item: MyBookLesson) {
        val context = holder.itemView.context
        val ll1 = holder.getView(R.id.ll1) as LinearLayout
        val ll2 = holder.getView(R.id.ll2) as LinearLayout
        val ll3 = holder.getView(R.id.ll3) as LinearLayout
        val ll4 = holder.getView(R.id.ll4) as LinearLayout
        val ll5 = holder.getView(R.id.ll5) as LinearLayout


        val tv54 = holder.getView(R.id.tv_54) as TextView


        ll1.visibility = View.GONE
        ll2.visibility = View.GONE
        ll3.visibility = View.GONE
        ll4.visibility = View.GONE
        ll5.visibility = View.GONE

        if (item.state == "0") {
            ll4.visibility = View.VISIBLE
            tv54.text = "${item.nextBeginTime}开始直播"
        } else if (item.state == "1") {
            ll1.visibility = View.VISIBLE
        } else if (item.state == "2") {
            ll3.visibility = View.VISIBLE
        } else if (item.state == "3") {
            ll5.visibility = View.VISIBLE
        } else if (item.state == "9") {
            ll2.visibility = View.VISIBLE
        }

    }
}
