/*
 * Binds one LevelEval row of a nested list from the item's string fields: click handling,
 * connector lines, a state label, a title and a section button. Taps on cl_content forward type 1
 * only when isLocked() is not "1". Otherwise they show a toast chosen by getFlag(). Taps on
 * cl_xiaojie forward type 2. The owner must set num before rows bind, because the end-of-list
 * check for line_2/line_3 compares against it, and only when last is true.
 */
package britetec.com.xinghuo_daying.ui.netLesson.kaoyan

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.example.libxhnet.oldapi.bean.LevelEval

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BaseAdapter
import britetec.com.xinghuo_daying.base.ViewHolder

/**
 * 训练
 */
class XunLian2Adapter(var last: Boolean,val onItemClick: (type: Int,bean:LevelEval) -> Unit) : BaseAdapter<LevelEval>() {
    override fun convert(holder: ViewHolder, item: LevelEval) {
        holder.setOnClickListener(R.id.cl_content) {
            // Only the exact string "1" counts as locked; any other value, including null,
            // forwards the click.
            if(item.isLocked()!="1"){
                onItemClick(1,item)
            }else{
                // A locked item whose flag is not "1", "2" or "3" gets no toast and no callback.
                if(item.getFlag()=="1"){
                    Toast.makeText(mContext,"词汇测评尚未解锁",Toast.LENGTH_SHORT).show()
                }else if(item.getFlag()=="2"){
                    Toast.makeText(mContext,"语法测评尚未解锁",Toast.LENGTH_SHORT).show()
                }else if(item.getFlag()=="3"){
                    Toast.makeText(mContext,"升级测评尚未解锁",Toast.LENGTH_SHORT).show()
                }
            }
        }
        // Type 2 is sent whatever the lock state; the button is only shown when isHasVideo() is
        // "1".
        holder.setOnClickListener(R.id.cl_xiaojie) {
            onItemClick(2,item)
        }
        // The first row hides its top connector.
        if (holder.bindingAdapterPosition==0){
            holder.setVisible(R.id.line_0, View.GONE)
        }else{
            holder.setVisible(R.id.line_0, View.VISIBLE)
        }
        if (item.isHasVideo()=="1"){
            holder.setVisible(R.id.cl_xiaojie, View.VISIBLE)
        }
        else{
            holder.setVisible(R.id.cl_xiaojie, View.GONE)
        }
        // Locked rows and unfinished unlocked rows get the same label and color; only an unlocked,
        // finished row gets the report label and the other color.
        if(item.isLocked()=="1"){
            holder.setVisible(R.id.tv_state, View.VISIBLE)
            holder.setText(R.id.tv_state, "进行测评")
            holder.setTextColorRes(R.id.tv_state, R.color.color_ffaf00)
        }else{
            if(item.isFinish()=="1"){
                holder.setVisible(R.id.tv_state, View.VISIBLE)
                holder.setText(R.id.tv_state, "查看测评报告")
                holder.setTextColorRes(R.id.tv_state, R.color.color_15d25f)
            }else{
                holder.setVisible(R.id.tv_state, View.VISIBLE)
                holder.setText(R.id.tv_state, "进行测评")
                holder.setTextColorRes(R.id.tv_state, R.color.color_ffaf00)
            }
        }
        // Flags 1 and 2 show an icon in place of the text title; flag 3 shows getName() as text.
        // For any other flag this method leaves these views as they were.
        if(item.getFlag()=="1"){
            holder.setVisible(R.id.iv_title, View.VISIBLE)
            holder.setVisible(com.ads.demo.R.id.tv_title, View.GONE)
            holder.setImageResource(R.id.iv_title, R.mipmap.icon_ky_cihui)
            holder.setText(R.id.tv_xiaojie, "推荐小节")
        }else if(item.getFlag()=="2"){
            holder.setVisible(R.id.iv_title, View.VISIBLE)
            holder.setVisible(com.ads.demo.R.id.tv_title, View.GONE)
            holder.setImageResource(R.id.iv_title, R.mipmap.icon_ky_yufa)
            holder.setText(R.id.tv_xiaojie, "推荐小节")
        }else if(item.getFlag()=="3"){
            holder.setVisible(R.id.iv_title, View.GONE)
            holder.setVisible(com.ads.demo.R.id.tv_title, View.VISIBLE)
            holder.setText(com.ads.demo.R.id.tv_title, item.getName())
            holder.setText(R.id.tv_xiaojie, "补课小节")
        }
        // With last true and num = 3, the row at position 2 hides both trailing lines, while
        // positions 0 and 1 keep them.
        if (last){
            if (holder.bindingAdapterPosition + 1 == num) {
                holder.setVisible(R.id.line_2, View.INVISIBLE)
                holder.setVisible(R.id.line_3, View.INVISIBLE)
            } else {
                holder.setVisible(R.id.line_2, View.VISIBLE)
                holder.setVisible(R.id.line_3, View.VISIBLE)
            }
        }else{
            holder.setVisible(R.id.line_2, View.VISIBLE)
            holder.setVisible(R.id.line_3, View.VISIBLE)
        }
    }

    /**
     * Stays 0 unless the owner sets it; then position + 1 never equals it, so the trailing lines
     * stay visible.
     */
    var num = 0

    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context).inflate(R.layout.item_xunlian2, parent, false)

    }
}
