/*
 * Shows MyBookLesson records in rows of layout_study_class_item2 through BaseQuickAdapter, with
 * the same content as NetClassAdapter2. That content is a Glide cover, text fields, a nested
 * horizontal TeacherAdapter2, one live-status panel and a task badge. Taps on ctl_content2 send 1
 * to itemClick, while taps on the row or a teacher image send 0.
 */
package com.example.appxhstudy.adapter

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
import com.example.appxhindex2.R
import com.example.libxhnet.oldapi.bean.GradeMenu
import com.example.libxhnet.oldapi.bean.MyBookLesson

import org.jetbrains.anko.textColor

class OnlineClassAdapter(
    var itemClick: (MyBookLesson, Int) -> Unit,
    var deleteClick: (String, Int) -> Unit
) : BaseQuickAdapter<MyBookLesson, BaseViewHolder>(R.layout.layout_study_class_item2) {

    override fun convert(holder: BaseViewHolder, item: MyBookLesson) {
        Glide.with(holder.itemView.context)
            .load(item.img)
            .into(holder.getView(R.id.img_cover) as ImageView)
        // setGone gets true for the cover tag whenever netSubjectName is not an empty string, null
        // included. It gets true for ctl_content2 only when repeatFlag is "1".
        holder.setText(R.id.tv_title, item.name)
            .setText(R.id.tv_num, item.endtime)
            .setText(R.id.tv_cover_tag, item.netSubjectName)
            .setGone(R.id.tv_cover_tag, item.netSubjectName?.length != 0 )
            .setGone(R.id.ctl_content2,  "1" == item.repeatFlag)
            .setOnClickListener(R.id.ctl_content2){
                itemClick(item, 1)
            }.itemView.setOnClickListener{
                itemClick(item, 0)
        }
        // A fresh nested adapter on each bind keeps a recycled row from showing the previous
        // lesson's teachers. When teacher is null or empty, the list stays empty.
        val teacherAdapter = TeacherAdapter2()
        teacherAdapter.setImgCallback { id, s ->
            itemClick.invoke(item,0)
        }
        val recyclerView = holder.getView(R.id.rlv_teachers) as RecyclerView
        val manager = LinearLayoutManager(holder.itemView.context)
        manager.orientation = RecyclerView.HORIZONTAL
        recyclerView.layoutManager = manager
        recyclerView.adapter = teacherAdapter
        if (item.teacher.isNullOrEmpty())
        else {
            val teacherAll = item.teacher.split(",")
            val teacherAllImg = item.teacherImg.split(",")
            // The list is built only when there are teachers. With teacher "A,B" and teacherImg
            // "a", B keeps no imgUrl because indexes past the image list are skipped.
            val newMenus1 = arrayListOf<GradeMenu>()
            teacherAll.forEachIndexed { index, s ->
                val gradeMenu  = GradeMenu()
                gradeMenu.name = s
                if(teacherAllImg.size>index)
                gradeMenu.imgUrl =  teacherAllImg[index]
                newMenus1.add(gradeMenu)
            }
            teacherAdapter.clear()
            teacherAdapter.setData(newMenus1)
        }

        initStatus(holder, item)

        // Every branch sets rl13 visibility so recycled rows lose old badges. "2" gives the
        // completed text, "1" gives the unfinished text in another skin color, and any other value
        // hides the badge.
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
     * All five panels are hidden before at most one is shown again. The mapping is "0"→ll4 with
     * nextBeginTime and a fixed suffix in tv_54, "1"→ll1, "2"→ll3, "3"→ll5 and "9"→ll2. Unknown or
     * null states show none.
     */
    private fun initStatus(
        holder: BaseViewHolder,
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
