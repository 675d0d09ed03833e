/*
 * Lists catalog sections, each with a title row and a nested list of resources built from its
 * resourceList by a fresh PlayLiveListAdapter. A section expands when its row is tapped, or by
 * itself when it is the last-viewed one. The nested adapter reports taps as a type string plus the
 * resource. convert routes these to one of five constructor callbacks. Expand and collapse state
 * lives only in the toggle image's selected flag and the nested adapter's data, so a rebound row
 * starts collapsed unless it is the last-viewed section.
 */
package britetec.com.xinghuo_daying2.xiaobaiban.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.CatalogBean
import com.example.libxhnet.oldapi.bean.ResourceListBean
import com.example.libxhutils.utils.DeviceUtil

import org.jetbrains.anko.layoutInflater
import org.jetbrains.anko.textColor

import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.PlayLiveListAdapter

/**
 * 回放册列表
 */
class PlayBackSecListAdapter(
    var onItemClick: (ResourceListBean) -> Unit,
    var onComClick: (ResourceListBean) -> Unit,
    var onWorkClick: (ResourceListBean) -> Unit,
    var onWorkPre: (ResourceListBean) -> Unit,
    var onSpecial: (ResourceListBean) -> Unit) : BaseAdapter<CatalogBean>(true, true, true) {

    private var oldItemP: CatalogBean?=null
    private var isSecond=false
    /**
     * Only picks which badge image the last-viewed row shows; it affects rows bound after the
     * call, so set it before the data is shown.
     */
    fun isSecond(isSecond:Boolean){
        this.isSecond=isSecond
    }
    override fun convert(holder: ViewHolder, item: CatalogBean) {
        val mContext = holder.itemView.context
        val imgToggleTwo = holder.getView(R.id.img_toggle_two) as ImageView
        // Recycled rows may still carry the previous section's expanded flag, so it is cleared
        // before showLastLook decides whether to reopen it.
        imgToggleTwo.isSelected = false
        val rlvThree = holder.getView(R.id.rlv_three) as RecyclerView
        rlvThree.layoutManager = LinearLayoutManager(mContext)
        rlvThree.setHasFixedSize(true)
        // The callback's position argument is unused, and a type other than "1" to "5" is silently
        // ignored.
        val playLiveListAdapter = PlayLiveListAdapter(
            { type: String, it: ResourceListBean, position: Int ->
                when (type) {
                    "1" -> {
                        //回收点击跳转
                        onItemClick(it)
                    }
                    "2" -> {
                        onWorkPre(it)
                    }
                    "3" -> {
                        onComClick(it)
                    }
                    "4" -> {
                        onWorkClick(it)
                    }
                    "5" -> {
                        onSpecial(it)
                    }

                }
            })
        rlvThree.adapter = playLiveListAdapter //使嵌套在滚动视图中的 RecyclerView 滚动
        // Scrolling is then left to the outer list, so the nested list does not scroll on its own.
        rlvThree.isNestedScrollingEnabled = false
        showLastLook(
            mContext,
            holder,
            item,
            playLiveListAdapter,
            imgToggleTwo
        )

        holder.itemView.setOnClickListener {
            // Flipping the flag first lets showOrHideLesson read the new state: a collapsed row
            // with false becomes true and loads its resources.
            imgToggleTwo.isSelected = !imgToggleTwo.isSelected
            showOrHideLesson(
                imgToggleTwo.isSelected, item, playLiveListAdapter
            )
        }
    }
    private fun firstItemParams(holder: ViewHolder) {
        if (holder.layoutPosition == 0) {
            val ctl_two = holder.getView(R.id.ctl_two) as ConstraintLayout
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            layoutParams.setMargins(0, 0, 0, 0)
            ctl_two.layoutParams = layoutParams
        }
    }


    override fun convertView(context: Context, parent: ViewGroup): View {
        return context.layoutInflater.inflate(
            R.layout.layout_play_back_two_xb, parent, false
        )
    }

    override fun emptyView(
        context: Context, parent: ViewGroup
    ): View {
        val rootView = LayoutInflater.from(context).inflate(
            R.layout.layout_empty_1,
            parent,
            false
        )

        // Shown when the catalog list has no sections.
        rootView.findViewById<TextView>(R.id.tv).setText("这里什么都没有哦~")
        rootView.findViewById<TextView>(R.id.tv)
            .textColor = context.resources.getColor(R.color.color_title_1)
        return rootView
    }

    /**
     * A blank 60dp footer leaves space below the last section.
     */
    override fun footerView(context: Context, parent: ViewGroup): View? {
        val v = TextView(context)
        val lp =
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DeviceUtil.dp2px(context, 60F).toInt()
            )
        v.layoutParams = lp
        return v
    }

    /**
     * A blank 10dp header spaces the first section from the top.
     */
    override fun headerView(context: Context, parent: ViewGroup): View? {
        val v = View(context)
        val lp =
                ViewGroup.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT,DeviceUtil.dp2px(context, 10F).toInt())
        v.layoutParams = lp
        return v
    }

    //判断是否是最近学习
    private fun showLastLook(
        mContext: Context,

        holder: ViewHolder,
        data: CatalogBean,
        playLiveListAdapter: PlayLiveListAdapter,
        imgToggleTwo: ImageView
    ) {
        val imgLearnedTwo = holder.getView(R.id.img_learned_two) as ImageView
        val tv_Title = holder.getView(R.id.tv_title) as TextView
        tv_Title.text =  data.catalogName
        // Only the exact string "1" counts as last viewed; null or any other value hides the badge
        // and leaves the section collapsed.
        if ("1" == data.isLastLook) {
            oldItemP = data
            imgLearnedTwo.visibility = View.VISIBLE
            // isSecond switches only the badge image; the auto-expand below happens in both cases.
            if(isSecond){
                imgLearnedTwo.setImageResource(R.mipmap.icon_learned_one)
            }else{
                imgLearnedTwo.setImageResource(R.mipmap.ebook_learn)
            }
            //自动展开下面的课程
            imgToggleTwo.isSelected = true
            showLesson(data, playLiveListAdapter)
        } else {
            imgLearnedTwo.visibility = View.GONE
        }
    }

    private fun showOrHideLesson(
        isSelected: Boolean,
        data: CatalogBean,
        playLiveListAdapter: PlayLiveListAdapter
    ) {

        // true loads the section's resources and false clears them, so the nested list's content
        // follows the toggle image.
        if (isSelected) {
            showLesson(data, playLiveListAdapter)
        } else {
            hideLesson(playLiveListAdapter)
        }
    }


    private fun showLesson(
        data: CatalogBean,
        playLiveListAdapter: PlayLiveListAdapter
    ) {
        //有的是null ,无法设置数据，显示空布局
        playLiveListAdapter.isEmpty = true
        // isEmpty is set before the data, so a null or empty resourceList shows the nested empty
        // layout instead of nothing.
        playLiveListAdapter.setData(data.resourceList)
    }

    private fun hideLesson(playLiveListAdapter: PlayLiveListAdapter) {
        //关闭后不显示空布局
        playLiveListAdapter.isEmpty = false
        // An empty list together with isEmpty false makes the collapsed section take no visible
        // space.
        playLiveListAdapter.setData(arrayListOf())
    }
}
