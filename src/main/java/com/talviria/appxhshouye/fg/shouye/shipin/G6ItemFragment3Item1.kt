/*
 * Shows one category's videos as a three-column grid, with an empty view when nothing comes back.
 * initData reads the id, name and bean that G6ItemFragment3 put into the arguments. getVideoList
 * then requests page current with size items for that id and replaces the adapter's data. Tapping
 * a tile builds a VideoParam from its Record and passes it to Video2Detail.
 */
package com.talviria.appxhshouye.fg.shouye.shipin

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.appxhindex1.R
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu11
import com.example.libxhnet.newapi.ibean.Record
import com.example.libxhnet.oldapi.bean.VideoParam
import com.example.libxhutils.utils.DeviceUtil
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.HomeApp2Presenter
import com.pelvivel.appcommon.jiekou.Video2Detail
import com.pelvivel.appcommon.widgets.SpacingItemDecoration
import com.pelvivel.libbase.emptyview.EmptyViewNewNew

class G6ItemFragment3Item1 : LifeV4Fragment<HomeApp2Presenter>() {
    private lateinit var emptyView: EmptyViewNewNew
    private var id: String = ""
    private var name: String = ""
    private var bean1: BjyyBeanYewu11? = null


    var listAdapter2: TikuList1CommonAdapter3? = null
    /**
     * Page 1 with 3 items per request; nothing in this class changes either value, so every load
     * asks for the same first page.
     */
    private var current: Int = 1;
    private var size: Int = 3;
    override fun getPresenter(): HomeApp2Presenter {
        return HomeApp2Presenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fg_ch_item3;
    }

    override fun configView(view: View?) {
        super.configView(view)
        val recyclerViewnb1 = requireView().findViewById<RecyclerView>(R.id.recyclerViewnb33)
        emptyView = requireView().findViewById<EmptyViewNewNew>(R.id.emptyView)

        // If the layout lacks this view, the grid setup is skipped and listAdapter2 stays null, so
        // the click handler and the data callback do nothing.
        if (recyclerViewnb1 != null) {
            recyclerViewnb1?.layoutManager = GridLayoutManager(requireActivity(), 3);
            recyclerViewnb1?.isNestedScrollingEnabled = false
            // The decoration is added only once, so repeated configView calls do not stack extra
            // gaps; the second argument is 9.5 dp converted to pixels.
            if (recyclerViewnb1.itemDecorationCount <= 0) {
                recyclerViewnb1?.addItemDecoration(
                    SpacingItemDecoration(
                        0, DeviceUtil.dp2px(requireActivity(), 9.5F)
                            .toInt()
                    )
                )
            }
            listAdapter2 = TikuList1CommonAdapter3();
            recyclerViewnb1?.adapter = listAdapter2;
        }
    }

    override fun handleEvent() {
        super.handleEvent()
        listAdapter2?.setOnItemClickListener({ adapter, v1, position ->
            val item: Record = adapter.getItem(position) as Record
            val videoParam = VideoParam()
            videoParam.key = item.resourceKey
            videoParam.priKey = item.priKey
            videoParam.name = item.name
            // A videoOrientation of 1 becomes orientation 0, and every other value, including 0,
            // becomes 1.
            videoParam.orientation = if (item.videoOrientation == 1) 0 else 1
            Video2Detail().toVideoActivity(videoParam)

        })
    }

    override fun initData() {
        super.initData()
        // Returns before reading the arguments if the fragment is not attached.
        if (!isAdded) return;
        id = requireArguments().getString("id") ?: ""
        name = requireArguments().getString("name") ?: ""
        // The arguments must hold a BjyyBeanYewu11 under bean1 for this cast, while a missing id
        // or name falls back to an empty string.
        bean1 = requireArguments().getSerializable("bean1") as BjyyBeanYewu11;
        getVideoList();
    }

    companion object {
        fun newInstance(bundle: Bundle?): G6ItemFragment3Item1 {
            val fragment = G6ItemFragment3Item1()
            if (null != bundle) {
                fragment.arguments = bundle
            }
            return fragment
        }
    }

    private fun getVideoList() {
        // On success the records replace the grid contents, and the empty view appears and shows
        // its no-data state only when the list is empty: 0 records shows it, 3 hide it. The
        // failure callback is empty, so the grid keeps its previous contents.
        getPresenter().getVideoList(id, current, size, 1, {
            listAdapter2?.setNewData(it.records);

            emptyView.visibility = if (it.records.isEmpty()) View.VISIBLE else View.GONE;
            if (emptyView.visibility == View.VISIBLE) {
                emptyView.nodata()
            }

        }, {})
    }


}
