/*
 * Drives a home screen list with three kinds of row, chosen by each NetClassHome item's type: 0 is
 * a banner carousel, 1 is a row of three filter tags, and 2 is a nested list of net classes.
 * Banner taps are tracked and then routed to a detail page or a web page. Tag taps recolor the
 * tags and pass a tag code to the OnChildClickListener. The nested list is backed by one shared
 * netClassList, which setNewClass and addNewClass update; its adapter is created by whichever of
 * those or convert runs first.
 */
package britetec.com.xinghuo_daying.ui.netclass.netclass_home.adapter;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.support.BaseMultiItemQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.TRouter;
import britetec.com.xinghuo_daying.databinding.ItemNetclasshomeTagBinding;
import britetec.com.xinghuo_daying.databinding.ItemNetclasshomeViewpagerBinding;
import britetec.com.xinghuo_daying.model.Banner;
import britetec.com.xinghuo_daying.model.NetClass;
import britetec.com.xinghuo_daying.model.NetClassHome;
import britetec.com.xinghuo_daying.utils.DataBindingViewHolder;
import britetec.com.xinghuo_daying.utils.Ext;
import britetec.com.xinghuo_daying.utils.LogUtils;
import britetec.com.xinghuo_daying.utils.SensorsUtils;

public class NetClassHomeAdapter extends BaseMultiItemQuickAdapter<NetClassHome, DataBindingViewHolder> {

    private List<Banner> lunbos = new ArrayList<>();
    private NetClassListAdapter netClassListAdapter;
    private List<NetClass> netClassList = new ArrayList<>();
    private OnChildClickListener listener;

    public NetClassHomeAdapter(List<NetClassHome> netClassHomeList) {
        super(netClassHomeList);
        // These type ids must match the item types the NetClassHome rows report, because the base
        // adapter inflates the paired layout for each row.
        addItemType(0, R.layout.item_netclasshome_viewpager);
        addItemType(1, R.layout.item_netclasshome_tag);
        addItemType(2, R.layout.item_netclasshome_list);
    }

    /**
     * Must be set before any tag in a type 1 row is tapped, since the tag handlers call the
     * listener without a null check.
     */
    public void setListener(OnChildClickListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the nested list's contents in place, and the same list object is handed to
     * NetClassListAdapter, so notifying that adapter is enough. If the adapter does not exist yet,
     * it is created here but attached only when the type 2 row is bound. A null argument throws
     * from addAll.
     */
    public void setNewClass(List<NetClass> banners) {
        netClassList.clear();
        netClassList.addAll(banners);
        if (netClassListAdapter == null)
            netClassListAdapter = new NetClassListAdapter(R.layout.item_netclass, netClassList);
        else
            netClassListAdapter.notifyDataSetChanged();
    }

    /**
     * Appends a further page of classes to what is held, for example 10 held plus 10 new gives 20
     * rows after the notify.
     */
    public void addNewClass(List<NetClass> banners) {
        netClassList.addAll(banners);
        if (netClassListAdapter == null)
            netClassListAdapter = new NetClassListAdapter(R.layout.item_netclass, netClassList);
        else
            netClassListAdapter.notifyDataSetChanged();
    }

    @Override
    protected void convert(DataBindingViewHolder helper, NetClassHome item) {
        switch (helper.getItemViewType()) {
            case 0:
                ItemNetclasshomeViewpagerBinding binding = (ItemNetclasshomeViewpagerBinding) helper.getBinding();
                // A null or empty banner list leaves the carousel with no images and no click
                // handler.
                if (item.getBannerList() != null && item.getBannerList().size() > 0) {
                    binding.fbNetclassHome.setImagesUrl(item.getBannerList());
                    // Every tap is tracked first; jump types other than 6 and 2 are only tracked
                    // and open nothing.
                    binding.fbNetclassHome.setOnItemClickListener((position) -> {
                        LogUtils.e(position + "");
                        SensorsUtils.sensorsTrackBanner(item.getBannerList().get(position),"网课");
                        // jump type 6: open the net class detail page
                        if (6 == item.getBannerList().get(position).getJumpType()) {
                            HashMap<String, Object> args = new HashMap<>();
                            args.put("ncId", item.getBannerList().get(position).getContentId());
                            args.put("isLocalPlay", false);
                            args.put("itemClickable", false);
                            TRouter.go("netclass_detail", args);
                        // jump type 2: open the banner url in a web view
                        } else if (2 == item.getBannerList().get(position).getJumpType()) {
                            TRouter.go("progress_web_view", Ext.EXT
                                    .append("title", item.getBannerList().get(position).getTitle())
                                    .put("url", item.getBannerList().get(position).getUrl()));
                        }
                    });
                }
                break;

            case 1:
                ItemNetclasshomeTagBinding tagBinding = (ItemNetclasshomeTagBinding) helper.getBinding();
                // Each of the three handlers gives its own label the accent color, dims the other
                // two labels, and shows only its own one of view1 to view3.
                tagBinding.setAllClick(view -> {
                    tagBinding.tvAll.setTextColor(Color.parseColor("#17c8ce"));
                    tagBinding.tvSystemClass.setTextColor(Color.parseColor("#99000000"));
                    tagBinding.tvPublicClass.setTextColor(Color.parseColor("#99000000"));
                    tagBinding.view2.setVisibility(View.GONE);
                    tagBinding.view3.setVisibility(View.GONE);
                    tagBinding.view1.setVisibility(View.VISIBLE);
                    // The tag codes do not follow display order: all sends "0", system sends "1",
                    // and public sends "2".
                    listener.allClick("0");
                });
                tagBinding.setPublicClassClick(view -> {
                    tagBinding.tvPublicClass.setTextColor(Color.parseColor("#17c8ce"));
                    tagBinding.tvAll.setTextColor(Color.parseColor("#99000000"));
                    tagBinding.tvSystemClass.setTextColor(Color.parseColor("#99000000"));
                    tagBinding.view2.setVisibility(View.GONE);
                    tagBinding.view1.setVisibility(View.GONE);
                    tagBinding.view3.setVisibility(View.VISIBLE);
                    listener.publicClassClick("2");
                });
                tagBinding.setSystemClassClick(view -> {
                    tagBinding.tvAll.setTextColor(Color.parseColor("#99000000"));
                    tagBinding.tvSystemClass.setTextColor(Color.parseColor("#17c8ce"));
                    tagBinding.tvPublicClass.setTextColor(Color.parseColor("#99000000"));
                    tagBinding.view1.setVisibility(View.GONE);
                    tagBinding.view3.setVisibility(View.GONE);
                    tagBinding.view2.setVisibility(View.VISIBLE);
                    listener.systemClassClick("1");
                });
                break;
            case 2:
                // The layout manager and adapter are set on every bind, so a recycled row always
                // points at the shared nested adapter.
                RecyclerView recyclerView = helper.getView(R.id.rcy_netclass_list);
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                if (netClassListAdapter == null)
                    netClassListAdapter = new NetClassListAdapter(R.layout.item_netclass, netClassList);
                else
                    netClassListAdapter.notifyDataSetChanged();

                // With nested scrolling off, the outer list scrolls the class rows as part of its
                // own content rather than the inner list scrolling on its own.
                recyclerView.setNestedScrollingEnabled(false);
                recyclerView.setAdapter(netClassListAdapter);
                break;
        }
    }

    public void listEnd() {
    }

    /**
     * Callbacks from the rows; each click method receives the tag code of the filter that was
     * tapped.
     */
    public interface OnChildClickListener {
        void onLoadMore();

        void allClick(String  tag);

        void publicClassClick(String tag);

        void systemClassClick(String tag);
    }
}
