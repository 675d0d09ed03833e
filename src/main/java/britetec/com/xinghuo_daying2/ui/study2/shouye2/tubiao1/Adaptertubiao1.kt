/*
 * Binds a list of GradeMenu entries into menu cells. convertView inflates each cell, and convert
 * fills it with the item's name and a Glide-loaded image. convert also forwards taps to the
 * constructor callback and reports an exposure event with a JSON payload for the cell. cleardata
 * works on two view-keyed maps: it cancels each stored Runnable, strips each Broccoli's
 * placeholders, then empties both maps.
 */
package britetec.com.xinghuo_daying2.ui.study2.shouye2.tubiao1

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.GradeMenu
import com.pelvivel.appcommon.shence.SensorExposure
import com.pelvivel.libbroccoli1.broccoli.Broccoli
import com.pelvivel.libutils.data.MmkvUtils

import org.json.JSONObject

import britetec.com.xinghuo_daying2.R

@Suppress("unused", "UNUSED_PARAMETER")
class Adaptertubiao1 (val onItemClick: (GradeMenu,Int) -> Unit) : BaseAdapter<GradeMenu>() {

    //viewPlaceholder管理
    private val mViewPlaceholderManager = HashMap<View, Broccoli>()

    //task管理
    private val mTaskManager = HashMap<View, Runnable>()//当请求网络数据结束后把这个置空
    //最大加载张数
    private var imgcount: Int

    init {


        //设置图片最大数量
        imgcount = MmkvUtils.getInstance().get_xiancheng_int("imgcount")



    }


    /**
     * Views are looked up and cast on every bind. Glide caches the decoded resource on disk and
     * shows the colour resource as a placeholder while the image loads.
     */
    override fun convert(holder: ViewHolder, item: GradeMenu) {
        val tv_title = holder.getView(R.id.tv_title) as TextView
        val img_menu = holder.getView(R.id.img_menu) as ImageView
        tv_title.text=item.name
        val options = RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(R.color.color_FFD8D8D8)
        holder.itemView.setOnClickListener {
            // The position is read when the tap happens, not at bind time, so it reflects moves
            // since binding. It can be RecyclerView.NO_POSITION (-1) if the item was removed.
            onItemClick(item, holder.getAdapterPosition())
        }

        // mContext is cast to Activity, so a non-Activity context would throw ClassCastException.
        // Glide.with rejects a finishing or destroyed Activity, which is why the load is skipped
        // in those states.
        if(mContext!=null){
            with (mContext as Activity) {
                if (!(mContext as Activity).isFinishing
                        && !(mContext as Activity).isDestroyed) {
                    Glide
                            .with(mContext as Activity)
                            .load(item.imgUrl)
                            .apply(options)
                            .into(img_menu)
                }
            }
        }
        val saData = JSONObject()
        saData.put("element_name", item.name)                      //模块标题
        // The reported position is offset by 4, e.g. the first cell (layoutPosition 0) is sent as
        // "4".
        saData.put("element_number", (holder.layoutPosition + 4).toString())        //模块位置
        saData.put("element_property", "金刚区")             //模块属性
        saData.put("property_id", item.key)                           //模块id
        SensorExposure.saExposeViewList(holder.itemView,saData,holder.layoutPosition)
    }


    /**
     * Each view's pending Runnable is cancelled before the maps are emptied, and clearing happens
     * after both loops so neither map changes while it is being iterated.
     */
    fun cleardata(){
        //取消所有任务
        for (view in mTaskManager.keys) {
            view.removeCallbacks(mTaskManager[view])
        }

        //清除所有占位图
        for (mBroccoli in mViewPlaceholderManager.values) {
            mBroccoli.removeAllPlaceholders()
        }
        mViewPlaceholderManager.clear()
        mTaskManager.clear()
    }

    /**
     * The parent is passed so the root gets its layout params, but attachToRoot is false because
     * the RecyclerView attaches the cell itself.
     */
    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_study_adaptertubiao1_item1, parent, false)
    }

}
