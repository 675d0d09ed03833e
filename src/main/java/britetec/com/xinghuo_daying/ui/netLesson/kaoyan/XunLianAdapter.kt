/*
 * Binds each EvalList group as a row that holds its own nested list of LevelEval items. Every bind
 * builds a fresh XunLian2Adapter and tells it whether this group is the last one. It sets that
 * adapter's num to the group's list size and then hands it the data. Both click types pass
 * straight through to onItemClick.
 */
package britetec.com.xinghuo_daying.ui.netLesson.kaoyan

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.libxhnet.oldapi.bean.EvalList
import com.example.libxhnet.oldapi.bean.LevelEval

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BaseAdapter
import britetec.com.xinghuo_daying.base.ViewHolder

class XunLianAdapter(val onItemClick: (type: Int,bean:LevelEval) -> Unit) : BaseAdapter<EvalList>() {
    override fun convert(holder: ViewHolder, item: EvalList) {
        if (holder.bindingAdapterPosition==0){
            holder.setVisible(R.id.line_1, View.GONE)
        }else{
            holder.setVisible(R.id.line_1, View.VISIBLE)
        }
        // Only the first two groups get a fixed icon; later positions leave iv_title unchanged.
        if (holder.bindingAdapterPosition==0){
            holder.setImageResource(R.id.iv_title, R.mipmap.icon_ky_xueqianpingce)
        }else if(holder.bindingAdapterPosition==1){
            holder.setImageResource(R.id.iv_title, R.mipmap.icon_ky_shengjipingce)
        }
        val rv=holder.getView(R.id.rv_kecheng) as RecyclerView
        rv.layoutManager = LinearLayoutManager(mContext)
        // The inner list does not scroll on its own; the outer list scrolls it.
        rv.isNestedScrollingEnabled = false
        // With two groups, the group at position 1 passes true, so its inner list drops the
        // trailing lines on its final item.
        val adapter=XunLian2Adapter(data.size-1==holder.bindingAdapterPosition) {
            type, bean ->
            onItemClick(type,bean)
        }
        rv.adapter=adapter
        // num is set before setData, so it is in place when the inner rows bind.
        adapter.num=item.evalList.size
        adapter.setData(item.evalList)
    }

    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context).inflate(R.layout.item_xunlian, parent, false)
    }
}
