/*
 * Binds each MyBookLesson to a course row in a list built on BaseAdapter, with an extra view
 * supplied by footerView. convert loads the cover and fills the title, end time and subject tag.
 * It then builds a horizontal nested teacher list from comma-separated names and image URLs, calls
 * initStatus to choose the status block, and sets the task-state badge from learnState. Row taps,
 * secondary-area taps and teacher-image taps all go to itemClick: action 1 marks the ctl_content2
 * tap and 0 marks the others. Each bind sets every view's visibility again, so a recycled row does
 * not keep the previous lesson's state.
 */
package britetec.com.xinghuo_daying2.ui.study2.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.GradeMenu
import com.example.libxhnet.oldapi.bean.MyBookLesson
import org.jetbrains.anko.textColor
import britetec.com.xinghuo_daying2.R

/**
 * 学习中心-网络课 列表适配器
 */

class NetClassAdapter2(
    var itemClick: (MyBookLesson, Int) -> Unit,
    var deleteClick: (String, Int) -> Unit
) : BaseAdapter<MyBookLesson>(false, true) {
    var showDelete = false

    override fun convert(holder: ViewHolder, item: MyBookLesson) {
        Glide.with(holder.itemView.context)
            .load(item.img)
            .into(holder.getView(R.id.img_cover) as ImageView)

        // The subject tag is hidden when netSubjectName is empty, so rows without a subject show
        // no blank tag.
        val indexShow = if (item.netSubjectName.isEmpty()) View.GONE else View.VISIBLE
        holder.setText(R.id.tv_title, item.name)
            .setText(R.id.tv_num, item.endtime)
            .setText(R.id.tv_cover_tag, item.netSubjectName)
            .setVisible(R.id.tv_cover_tag, indexShow)
            .setVisible(R.id.ctl_content2, if ("1" == item.repeatFlag) View.VISIBLE else View.GONE)
            .setOnClickListener(R.id.ctl_content2) {
                // ctl_content2 is visible only when repeatFlag is "1". Tapping it reports action 1
                // to itemClick.
                itemClick.invoke(
                    item,
                    1
                )
            }
            .itemView.setOnClickListener {
                // A tap anywhere else on the row reports action 0.
                itemClick.invoke(
                    item,
                    0
                )
            }
        // A fresh TeacherAdapter2 is created on every bind, so teachers from a lesson previously
        // bound to this holder never carry over.
        val teacherAdapter = TeacherAdapter2()
        // A tap on a teacher image behaves like a row tap. Both callback arguments are ignored.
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

            // Names and image URLs are paired by position. For example, teacher "A,B" with
            // teacherImg "u1" gives A the URL u1 and leaves B's imgUrl unset, because the size
            // check skips missing indexes.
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



        // A learnState of "2" or "1" shows rl13, each with its own colour resource and completed
        // or uncompleted text. Any other value hides rl13.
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
     * Passing false to inflate leaves attaching the row to parent to the caller.
     */
    override fun convertView(context: Context, parent: ViewGroup): View =
        LayoutInflater.from(context)
            .inflate(
                R.layout.layout_study_class_item2, parent, false
            )

    /**
     * All five status blocks are hidden first, then exactly one is shown by state: "0" shows ll4
     * and writes nextBeginTime plus a live-start suffix into tv_54, "1" shows ll1, "2" shows ll3,
     * "3" shows ll5 and "9" shows ll2. Any other state leaves all five hidden.
     */
    fun initStatus(holder: ViewHolder, item: MyBookLesson) {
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
    /**
     * Inflates footer_items12 without attaching it to parent. The base adapter decides where this
     * view is placed.
     */
    override fun footerView(context: Context, parent: ViewGroup): View {
        val view = LayoutInflater.from(context)
            .inflate(
                R.layout.footer_items12, parent, false
            )
        return view
    }
}
