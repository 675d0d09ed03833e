/*
 * Lists the videos reached from a scanned code, one row for each ScanVideoInfo. Tapping a row
 * opens the gift video route with the current title and that row's video object. The title is set
 * separately through setTitle.
 */
package britetec.com.xinghuo_daying.ui.giftpack.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.support.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.TRouter;
import britetec.com.xinghuo_daying.databinding.ItemScanVideoListBinding;
import britetec.com.xinghuo_daying.model.giftpacks.EvaluationItemBean;
import britetec.com.xinghuo_daying.model.giftpacks.ScanVideoInfo;
import britetec.com.xinghuo_daying.utils.DataBindingViewHolder;
import britetec.com.xinghuo_daying.utils.Ext;

public class ScanResourceAdapter extends BaseQuickAdapter<ScanVideoInfo, DataBindingViewHolder> {

    private Context mContext;
    private List<EvaluationItemBean> mlist = new ArrayList<>();
    private String qrTitle;

    public ScanResourceAdapter(@LayoutRes int layoutResId, @Nullable List<ScanVideoInfo> data) {
        super(layoutResId, data);
    }

    /**
     * Stores the list and the context, then triggers a full rebind of the visible rows.
     */
    public void setData(List<EvaluationItemBean> list, Context mContext) {
        this.mlist = list;
        this.mContext = mContext;
        notifyDataSetChanged();
    }

    /**
     * Each click reads qrTitle when it happens, so a title set after the rows are bound still
     * reaches later clicks; until it is set, it is null.
     */
    public void setTitle(String title) {
        this.qrTitle = title;
    }

    @Override
    protected void convert(DataBindingViewHolder helper, ScanVideoInfo item) {
        ItemScanVideoListBinding binding = (ItemScanVideoListBinding) helper.getBinding();
        binding.setVideoBean(item);
        // The row's own ScanVideoInfo is passed as the player data, so the video screen receives
        // that object.
        binding.setToDetail(v -> TRouter.go("gift_video",
                Ext.EXT.append("title",qrTitle)
                        .put("playerData",item)));
    }

}
