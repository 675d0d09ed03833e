/*
 * Binds each LevelEval row: a main area that opens the evaluation or, when locked, only shows a
 * toast, and an optional lesson area that opens playback. Both taps go to onItemClick, with 1 for
 * the evaluation and 2 for the lesson. The owner must set num to the list size before binding,
 * because convert compares positions with num - 1 to find the last row.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.LevelEval

import britetec.com.xinghuo_daying2.R

class XunLian2Adapter(
    var last: Boolean,//是否是最后一个
    val onItemClick: (Int, LevelEval) -> Unit,//跳转 进行评测:1    课时进入播放:2
) : BaseAdapter<LevelEval>() {


    override fun convert(holder: ViewHolder, item: LevelEval) {
        // Locked rows never reach onItemClick; a locked row whose flag is not "1", "2" or "3" does
        // nothing on tap.
        holder.setOnClickListener(R.id.cl) {
            if (item.isLocked == "1") {
                //被锁定了
                when (item.flag) {
                    "1" -> {
                        Toast.makeText(mContext, "词汇测评尚未解锁", Toast.LENGTH_SHORT).show()
                    }
                    "2" -> {
                        Toast.makeText(mContext, "语法测评尚未解锁", Toast.LENGTH_SHORT).show()
                    }
                    "3" -> {
                        Toast.makeText(mContext, "升级测评尚未解锁", Toast.LENGTH_SHORT).show()
                    }
                }
            } else {
                //没有被锁定
                onItemClick(1, item)
            }
        }
        holder.setOnClickListener(R.id.cl_xiaojie) {
            onItemClick(2, item)
        }
        // The first row hides its upper connector line.
        if (holder.bindingAdapterPosition == 0) {
            holder.setVisible(R.id.line_0, View.GONE)
        } else {
            holder.setVisible(R.id.line_0, View.VISIBLE)
        }

        // The lesson area shows only when isHasVideo is "1", so the type-2 callback fires only
        // from those rows.
        if (item.isHasVideo == "1") {
            //也有课程
            holder.setVisible(R.id.cl_xiaojie, View.VISIBLE)
        } else {
            holder.setVisible(R.id.cl_xiaojie, View.GONE)
        }


        // A locked row and an unlocked unfinished row get the same orange label; only an unlocked
        // row with isFinish "1" gets the green report label.
        if (item.isLocked == "1") {
            //被锁定了
            holder.setVisible(R.id.tv_state, View.VISIBLE)
            holder.setText(R.id.tv_state, "进行测评")
            holder.setTextColorRes(R.id.tv_state, R.color.color_ffaf00)
        } else {
            //没有被锁定
            if (item.isFinish == "1") {
                holder.setVisible(R.id.tv_state, View.VISIBLE)
                holder.setText(R.id.tv_state, "查看测评报告")
                holder.setTextColorRes(R.id.tv_state, R.color.color_15d25f)
            } else {
                holder.setVisible(R.id.tv_state, View.VISIBLE)
                holder.setText(R.id.tv_state, "进行测评")
                holder.setTextColorRes(R.id.tv_state, R.color.color_ffaf00)
            }

        }


        // Flags "1" and "2" show an icon in place of the title, and flag "3" shows the item name
        // as text. No other flag value sets these views.
        if (item.flag == "1") {
            holder.setVisible(R.id.iv_title, View.VISIBLE)
            holder.setVisible(R.id.tv_title, View.GONE)
            holder.setImageResource(R.id.iv_title, R.mipmap.icon_ky_cihui)
            holder.setText(R.id.tv_xiaojie, "推荐小节")
        } else if (item.flag == "2") {
            holder.setVisible(R.id.iv_title, View.VISIBLE)
            holder.setVisible(R.id.tv_title, View.GONE)
            holder.setImageResource(R.id.iv_title, R.mipmap.icon_ky_yufa)
            holder.setText(R.id.tv_xiaojie, "推荐小节")
        } else if (item.flag == "3") {
            holder.setVisible(R.id.iv_title, View.GONE)
            holder.setVisible(R.id.tv_title, View.VISIBLE)
            holder.setText(R.id.tv_title, item.name)
            holder.setText(R.id.tv_xiaojie, "补课小节")
        }


        // For example, with num = 3 and last true, the row at position 2 hides line_2 and line_3.
        // If num were left at 0, no row would match.
        if (last && holder.bindingAdapterPosition == num - 1) {
            holder.setVisible(R.id.line_2, View.INVISIBLE)
            holder.setVisible(R.id.line_3, View.INVISIBLE)
        } else {
            holder.setVisible(R.id.line_2, View.VISIBLE)
            holder.setVisible(R.id.line_3, View.VISIBLE)
        }
    }

    var num = 0


    override fun convertView(context: Context, parent: ViewGroup): View {

        val view: View =
            LayoutInflater.from(context).inflate(R.layout.item_xunlian2, parent, false)

        return view
    }

}
