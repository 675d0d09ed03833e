package britetec.com.xinghuo_daying2.ui.ditu1;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.libxhnet.oldapi.bean.AchievementGroup;

import java.util.List;

import britetec.com.xinghuo_daying2.R;

/**
 * Binds one AchievementGroup (badge) per grid cell: the achieved badge image once unlocked, the
 * locked one before, and its name. A tap on the cell is reported as a child click on ll_badge.
 */
public class Dt2Adapter extends BaseQuickAdapter<AchievementGroup, BaseViewHolder> {

    public Dt2Adapter(List<AchievementGroup> data) {
        super(R.layout.activity_ditu1_list2_item, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, AchievementGroup item) {
        ImageView ivBadge = helper.itemView.findViewById(R.id.iv_badge);
        String url = item.getUnlocked() ? item.getBadgeUrlAchieved() : item.getBadgeUrlLocked();
        Glide.with(mContext).load(url).into(ivBadge);
        helper.setText(R.id.tv_badge_name, item.getName());
        helper.addOnClickListener(R.id.ll_badge);
    }
}
