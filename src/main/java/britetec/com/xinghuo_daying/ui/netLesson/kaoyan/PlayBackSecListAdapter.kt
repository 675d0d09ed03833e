/*
 * Binds each catalog group of a replay list as a collapsible row with a nested list of the group's
 * resources. Every bind creates a new child adapter and maps its type codes to the five
 * constructor callbacks. Tapping a row flips the toggle icon's selected state and fills or clears
 * the child list. A group flagged as last watched opens expanded, and the isSecond flag picks its
 * marker image. That flag must be set before rows are bound to take effect.
 */
package britetec.com.xinghuo_daying.ui.netLesson.kaoyan

import britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.PlayLiveListAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.example.libxhnet.oldapi.bean.CatalogBean

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BaseAdapter
import britetec.com.xinghuo_daying.base.ViewHolder
import britetec.com.xinghuo_daying.utlis.DeviceUtil

import com.example.libxhnet.oldapi.bean.ResourceListBean

class PlayBackSecListAdapter(
        var onItemClick: (code: ResourceListBean) -> Unit,
        var onComClick: (code: ResourceListBean) -> Unit,
        var onWorkClick: (resource: ResourceListBean) -> Unit,
        var onWorkPre: (resource: ResourceListBean) -> Unit,
        var onSpecial: (resource: ResourceListBean) -> Unit
) : BaseAdapter<CatalogBean>() {

    private var isSecond: Boolean = false

    fun isSecond(isSecond: Boolean) {
        this.isSecond = isSecond
    }

    override fun convert(holder: ViewHolder, item: CatalogBean) {
        val mContext = holder.itemView.context
        val mImageView = holder.getView(R.id.img_toggle_two) as ImageView
        // This reset comes first because holders are recycled. Without it, a row reused from an
        // expanded group would start with its toggle selected.
        mImageView.isSelected = false
        // third-level list
        val mListView = holder.getView(R.id.rlv_three) as androidx.recyclerview.widget.RecyclerView
        mListView.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(mContext)
        mListView.setHasFixedSize(true)
        // Codes "1" to "5" map to the five callbacks, and any other code is ignored. The position
        // argument is not used.
        val mLevel3Adapter =
                PlayLiveListAdapter { type, resource, position ->
                    when (type) {
                        "1" -> onItemClick(resource)
                        "2" -> onWorkPre(resource)
                        "3" -> onComClick(resource)
                        "4" -> onWorkClick(resource)
                        "5" -> onSpecial(resource)

                    }
                }
        mListView.adapter = mLevel3Adapter
        // The nested list takes no part in nested scrolling, so drags go to the outer list.
        mListView.isNestedScrollingEnabled = false
        showLastLook(mContext, holder, item, mLevel3Adapter, mImageView)

        // The toggle icon's selected state doubles as the expanded state. For example, a
        // last-watched group starts selected, so its first tap collapses it.
        holder.itemView.setOnClickListener {
            mImageView.isSelected = !mImageView.isSelected
            showOrHideLesson(mImageView.isSelected, item, mLevel3Adapter)
        }
    }

    override fun convertView(mContext: Context, parent: ViewGroup): View {
        val mLayoutInflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        return mLayoutInflater.inflate(R.layout.layout_play_back_two, parent, false)
    }

    override fun emptyView(mContext: Context, parent: ViewGroup): View {
        val emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_empty_1, parent, false)
        // This view is shown when there are no catalog groups. Its text and colour are set in code
        // on every inflation.
        emptyView.findViewById<TextView>(R.id.tv).text = "还没有回放，去看看直播吧"
        emptyView.findViewById<TextView>(R.id.tv).setTextColor(mContext.resources.getColor(R.color.color_title_1))
        return emptyView
    }

    private fun firstItemParams(holder: ViewHolder) {
        if (holder.layoutPosition == 0) {
            val ctlTwo = holder.getView(R.id.ctl_two) as ConstraintLayout
            val mParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            mParams.setMargins(0, 0, 0, 0)
            ctlTwo.layoutParams = mParams
        }
    }

    private var oldItemP: CatalogBean? = null
    /**
     * Sets the group title. When isLastLook is "1", it shows the marker, selects the toggle and
     * fills the child list, so the group opens expanded. Any other value, null included, hides the
     * marker and leaves the group collapsed.
     */
    private fun showLastLook(mContext: Context,
                             holder: ViewHolder,
                             item: CatalogBean,
                             mLevel3Adapter: PlayLiveListAdapter,
                             mImageView: ImageView) {
        val mImageView2 = holder.getView(R.id.img_learned_two) as ImageView
        (holder.getView(com.ads.demo.R.id.tv_title) as TextView).text = item.catalogName
        //改变状态
        if ("1" == item.isLastLook) {
            oldItemP = item
            mImageView2.visibility = View.VISIBLE
            if (isSecond) {
                mImageView2.setImageResource(R.mipmap.icon_learned_one_1);
            } else {
                mImageView2.setImageResource(R.mipmap.ebook_learn_1)
            }
            mImageView.isSelected = true
            showLesson(item, mLevel3Adapter)
        } else {
            mImageView2.visibility = View.GONE
        }
    }


    private fun showOrHideLesson(bol: Boolean, item: CatalogBean, mLevel3Adapter: PlayLiveListAdapter) {
        if (bol) {
            showLesson(item, mLevel3Adapter)
        } else {
            hideLesson(mLevel3Adapter)
        }
    }

    /**
     * showLesson and hideLesson always set the empty flag together with the data. It is turned on
     * with the group's resource list and off with a new empty list.
     */
    private fun showLesson(item: CatalogBean, mLevel3Adapter: PlayLiveListAdapter) {
        mLevel3Adapter.setEmpty(true)
        mLevel3Adapter.setData(item.resourceList)
    }

    private fun hideLesson(mLevel3Adapter: PlayLiveListAdapter) {
        mLevel3Adapter.setEmpty(false)
        mLevel3Adapter.setData(ArrayList())
    }

    /**
     * A blank view 60 dp high that leaves free space below the last row.
     */
    override fun footerView(context: Context, parent: ViewGroup): View {
        val footView = TextView(context)
        footView.layoutParams =
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.dp2px(context, 60f).toInt())
        return footView
    }
}
