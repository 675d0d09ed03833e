/*
 * Shows MyBookLesson records as rows of a RecyclerView list built on the project BaseAdapter, with
 * an extra row taken from footerView. Each bind loads the cover with Glide and fills the text
 * fields. It then fills a nested horizontal TeacherAdapter2 from comma-separated teacher names and
 * images, shows one live-status panel through initStatus and sets a task badge from learnState.
 * Taps on ctl_content2 send 1 to itemClick, while taps on the row or a teacher image send 0.
 */
package com.example.appxhstudy.adapter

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
import com.example.appxhindex2.R
import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.GradeMenu
import com.example.libxhnet.oldapi.bean.MyBookLesson

import org.jetbrains.anko.textColor

class NetClassAdapter2(
    var itemClick: (MyBookLesson, Int) -> Unit,
    var deleteClick: (String, Int) -> Unit
) : BaseAdapter<MyBookLesson>(false, true) {
    var showDelete = false
    override fun convert(holder: ViewHolder, item: MyBookLesson) {
        Glide.with(holder.itemView.context)
            .load(item.img)
            .into(holder.getView(R.id.img_cover) as ImageView)
        // The cover tag is hidden only when netSubjectName is an empty string. A null name gives
        // null == 0, which is false, so the tag stays visible. ctl_content2 is shown only when
        // repeatFlag is "1".
        holder.setText(R.id.tv_title, item.name)
            .setText(R.id.tv_num, item.endtime)
            .setText(R.id.tv_cover_tag, item.netSubjectName)
            .setVisible(R.id.tv_cover_tag, if (item.netSubjectName?.length == 0) View.GONE else View.VISIBLE)
            .setVisible(R.id.ctl_content2, if ("1" == item.repeatFlag) View.VISIBLE else View.GONE)
            .setOnClickListener(R.id.ctl_content2) {
                itemClick(item, 1)
            }
            .itemView.setOnClickListener {
            itemClick(item, 0)
        }
        // A new TeacherAdapter2 is made on every bind, so a recycled row never keeps the last
        // lesson's teachers. When teacher is null or empty, the nested list stays empty.
        val teacherAdapter = TeacherAdapter2()
        teacherAdapter.setImgCallback { id, s ->
            itemClick(item, 0)
        }
        val recyclerView = holder.getView(R.id.rlv_teachers) as RecyclerView
        val manager = LinearLayoutManager(holder.itemView.context)
        manager.orientation = RecyclerView.HORIZONTAL
        recyclerView.layoutManager = manager
        recyclerView.adapter = teacherAdapter
        val newMenus1 = arrayListOf<GradeMenu>()
        if (item.teacher.isNullOrEmpty())
        else {
            // Names and images are paired by index. For teacher "A,B,C" and teacherImg "a,b", C
            // gets no imgUrl, and images past the name count are ignored.
            val teacherAll = item.teacher.split(",")
            val teacherAllImg = item.teacherImg.split(",")
            teacherAll.forEachIndexed { index, s ->
                val gradeMenu = GradeMenu()
                gradeMenu.name = s
                if (teacherAllImg.size > index)
                    gradeMenu.imgUrl = teacherAllImg[index]
                newMenus1.add(gradeMenu)
            }
            teacherAdapter.clear()
            teacherAdapter.setData(newMenus1)
        }

        initStatus(holder, item)

        // Every branch sets rl13, so a recycled row never shows a stale badge. "2" shows the
        // completed text in one skin color, "1" shows the unfinished text in another, and any
        // other value hides the badge.
        if("2" == item.learnState){
            (holder.getView(R.id.rl13) as RelativeLayout).visibility = View.VISIBLE
            (holder.getView(R.id.tv_work_state) as TextView).textColor = ContextCompat.getColor(mContext!!,  R.color.skin_color_FF15D25F)
            (holder.getView(R.id.tv_work_state) as TextView).text ="任务已完成"

        }else if("1" == item.learnState){
            (holder.getView(R.id.rl13) as RelativeLayout).visibility = View.VISIBLE
            (holder.getView(R.id.tv_work_state) as TextView).textColor = ContextCompat.getColor(mContext!!,  R.color.skin_color_FFFF7800)
            (holder.getView(R.id.tv_work_state) as TextView).text ="任务未完成"

        }else{
            (holder.getView(R.id.rl13) as RelativeLayout).visibility = View.GONE
        }
    }

    /**
     * attachToRoot is false so the RecyclerView, not the inflater, adds the row to parent.
     */
    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context).inflate(R.layout.layout_study_class_item2, parent, false)
    }

    override fun footerView(context: Context, parent: ViewGroup): View? {
        return LayoutInflater.from(context).inflate(R.layout.footer_item12, parent, false)
    }
    /**
     * All five panels are hidden first and at most one is shown again, which clears a recycled
     * row. "0" shows ll4 with nextBeginTime plus a fixed suffix in tv_54, "1" shows ll1, "2" shows
     * ll3, "3" shows ll5 and "9" shows ll2. Any other state, null included, leaves all five
     * hidden.
     */
    fun initStatus(
        holder: ViewHolder,
        item: MyBookLesson
    ) {
        val context = holder.itemView.context
        (holder.getView(R.id.ll1) as LinearLayout).visibility = View.GONE
        (holder.getView(R.id.ll2) as LinearLayout).visibility = View.GONE
        (holder.getView(R.id.ll3) as LinearLayout).visibility = View.GONE
        (holder.getView(R.id.ll4) as LinearLayout).visibility = View.GONE
        (holder.getView(R.id.ll5) as LinearLayout).visibility = View.GONE
        when {
            "0" == item.state -> {
                (holder.getView(R.id.ll4) as LinearLayout).visibility = View.VISIBLE
                (holder.getView(R.id.tv_54) as TextView).text =
                    "${item.nextBeginTime}开始直播"
            }
            "1" == item.state -> {
                (holder.getView(R.id.ll1) as LinearLayout).visibility = View.VISIBLE
            }
            "2" == item.state -> {
                (holder.getView(R.id.ll3) as LinearLayout).visibility = View.VISIBLE
            }
            "3" == item.state -> {
                (holder.getView(R.id.ll5) as LinearLayout).visibility = View.VISIBLE
            }
            "9" == item.state -> {
                (holder.getView(R.id.ll2) as LinearLayout).visibility = View.VISIBLE
            }
        }
    }

}
