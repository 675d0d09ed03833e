/*
 * Binds one lesson record per list row: cover image, title, end time, subject tag, a repeat-flag
 * button, a horizontal strip of teachers, a live-status badge and a task-completion label. Taps
 * are reported through the itemClick callback passed to the constructor. A row or teacher-image
 * tap sends 0, and the ctl_content2 button sends 1. convert runs each time a row is bound and ends
 * by calling initStatus, which owns the status badges.
 */
package britetec.com.xinghuo_daying.ui.main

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
import com.example.libxhnet.oldapi.bean.GradeMenu
import com.example.libxhnet.oldapi.bean.MyBookLesson
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import org.jetbrains.anko.textColor

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BaseAdapter
import britetec.com.xinghuo_daying.base.ViewHolder
import britetec.com.xinghuo_daying2.ui.main.adapter.TeacherAdapter2

class NetClassAdapter2(itemClick: (MyBookLesson, Int) -> Unit, deleteClick: (String, Int) -> Unit) :
    BaseAdapter<MyBookLesson>(false, true, true) {
    var showDelete: Boolean = false
    var itemClick: ((MyBookLesson, Int) -> Unit) = itemClick
    var deleteClick: ((String, Int) -> Unit) = deleteClick
    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context).inflate(R.layout.layout_study_class_item2, parent, false)
    }

    override fun footerView(context: Context, parent: ViewGroup): View? {
        return LayoutInflater.from(context).inflate(R.layout.footer_item12, parent, false)
    }

    /**
     * Everything is rebuilt on each bind, including a new teacher adapter and layout manager, so a
     * recycled row never keeps the previous item's teachers.
     */
    override fun convert(holder: ViewHolder, item: MyBookLesson) {
        Glide.with(holder.itemView.context).load(item.img).into(holder.getView<ImageView>(R.id.iv_cover))


        holder.setText(R.id.tv_title, item.name)
            .setText(R.id.tv_date, item.endtime)
            .setText(R.id.tv_cover_tag, item.netSubjectName)
            .setVisible(R.id.tv_cover_tag, if (item.netSubjectName.isEmpty()) View.GONE else View.VISIBLE)
            .setVisible(R.id.ctl_content2, if ("1" == (item.repeatFlag)) View.VISIBLE else View.GONE)
            .setOnClickListener(R.id.ctl_content2) {
                itemClick(item, 1)
            }
            .itemView.setOnClickListener {
                itemClick(item, 0)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        val teacherAdapter = TeacherAdapter2()
        teacherAdapter.setImgCallback { t, position ->
            itemClick(item, 0)

        }
        val mRvNote: RecyclerView = holder.getView(R.id.rlv_teachers)
        val linearLayoutManager = LinearLayoutManager(holder.itemView.context)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL

        mRvNote.layoutManager = linearLayoutManager
        mRvNote.adapter = teacherAdapter
        val mTeachers = ArrayList<GradeMenu>()
        // Teacher names and image URLs are comma-separated lists matched by position. For example,
        // names "A,B,C" with images "x,y" give A→x and B→y, while C gets no imgUrl because the
        // size check skips indexes past the image list. When teacher is null or empty, no data is
        // set and the fresh adapter stays empty.
        if (!item.teacher.isNullOrEmpty()) {
            val split = item.teacher.split(",")
            val splitImg = item.teacherImg.split(",")
            var index = 0

            split.forEach {
                val childModel = GradeMenu()
                childModel.name = (it)
                if (splitImg.size > index)
                    childModel.imgUrl = (splitImg[index])
                mTeachers.add(childModel)
                index++
            }

            teacherAdapter.clear()
            teacherAdapter.setData(mTeachers)
        }
        initStatus(holder, item)

        val rl: RelativeLayout = holder.getView(com.galdarix.cellarette.libmvvm.R.id.rl)
        val tvState: TextView = holder.getView(R.id.tv_work_state)
        // learnState "2" shows a green completed label and "1" shows an orange not-completed
        // label. Any other value, including null, hides the whole rl container.
        if ("2" == item.learnState) {
            rl.visibility = View.VISIBLE
            tvState.textColor =
                ContextCompat.getColor(mContext!!, R.color.skin_color_FF15D25F)
            tvState.text = "任务已完成"
        } else if ("1" == item.learnState) {
            rl.visibility = View.VISIBLE
            tvState.textColor = ContextCompat.getColor(mContext!!, R.color.skin_color_FFFF7800)
            tvState.text = "任务未完成"
        } else {
            rl.visibility = View.GONE
        }

    }

    /**
     * Shows at most one of five status layouts, chosen by item.state.
     */
    fun initStatus(holder: ViewHolder, item: MyBookLesson) {
        val context = holder.itemView.context

        val llStatusLive: LinearLayout = holder.getView(R.id.ll1)
        val llStatusExcellent: LinearLayout = holder.getView(R.id.ll_2)
        val llStatusWantWatch: LinearLayout = holder.getView(R.id.ll_3)
        val llStatusFullTime: LinearLayout = holder.getView(R.id.ll_4)
        val llStatusOverDue: LinearLayout = holder.getView(R.id.ll5)
        val tvText1: TextView = holder.getView(R.id.tv_54)


        // All five layouts are hidden first because views are reused across rows. Without this
        // reset, a badge from an earlier item would stay visible next to the new one.
        llStatusLive.visibility = View.GONE
        llStatusExcellent.visibility = View.GONE
        llStatusWantWatch.visibility = View.GONE
        llStatusFullTime.visibility = View.GONE
        llStatusOverDue.visibility = View.GONE


        // The state values map as follows: "0" shows ll_4 with nextBeginTime followed by a
        // live-start suffix, "1" shows ll1, "2" shows ll_3, "3" shows ll5, and "9" shows ll_2. Any
        // other state leaves every badge hidden.
        when {
            "0" == item.state -> {
                llStatusFullTime.visibility = View.VISIBLE
                tvText1.setText(item.nextBeginTime + "开始直播")
            }
            "1" == item.state -> llStatusLive.visibility = View.VISIBLE
            "2" == item.state -> llStatusWantWatch.visibility = View.VISIBLE
            "3" == item.state -> llStatusOverDue.visibility = View.VISIBLE
            "9" == item.state -> llStatusExcellent.visibility = View.VISIBLE
        }
    }
}
