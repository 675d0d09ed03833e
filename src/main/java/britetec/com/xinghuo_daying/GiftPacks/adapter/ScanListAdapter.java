/*
 * Lists video titles and opens a single-video player when a row is tapped. Each bind sets the
 * title and installs a click listener. The listener takes the bean at the bound position, stamps
 * it with superTitle, and passes it to ScanSinglePlayer as a Serializable extra named
 * "playerData". updateData swaps the list and redraws every row.
 */
package britetec.com.xinghuo_daying.GiftPacks.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.GiftPacks.bean.VideoDetailsBean;
import britetec.com.xinghuo_daying.GiftPacks.scan2netclass.singleviedeo.ScanSinglePlayer;
import britetec.com.xinghuo_daying.R;

/**
 * des:视频目录列表的Adapter
 * 点击目录后跳转到单个视频播放页
 */
public class ScanListAdapter extends RecyclerView.Adapter<ScanListAdapter.ViewHolder> {

    private List<VideoDetailsBean> mData;//数据源
    private Context mContext;
    /**
     * Heading attached to every bean that is opened, so the player receives it with the video.
     */
    private String superTitle;


    public ScanListAdapter(String superTitle,List<VideoDetailsBean> data, Context context) {
        mData = data;
        // Used to start the player activity from the click listener.
        mContext = context;
        this.superTitle = superTitle;
    }

    //更新数据
    public void updateData(ArrayList<VideoDetailsBean> data) {
        mData = data;
        notifyDataSetChanged();//刷新adapter
    }

    @Override
    public ScanListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_scanlist, parent, false);
        return new ScanListAdapter.ViewHolder(view);
    }

    //点击每一个目录后，跳转．
    @Override
    public void onBindViewHolder(ScanListAdapter.ViewHolder holder, final int position) {

        holder.mTv.setText(mData.get(position).getTitle());
        // Each bind replaces the row's listener; position is captured as it was at bind time.
        holder.mRlResource.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                // Reports the click to GrowingIO analytics before handling it.
                VdsAgent.onClick(this, view);
                Intent intent = new Intent(mContext, ScanSinglePlayer.class);
                Bundle mBundle = new Bundle();
                VideoDetailsBean playerData = mData.get(position);
                // Sets superTitle on the bean taken from mData before it is put into the bundle.
                playerData.setSuperTitle(superTitle);
                mBundle.putSerializable("playerData", playerData);
                intent.putExtras(mBundle);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }


    /**
     * Looks its views up with findViewById rather than ButterKnife; mRlResource is the tappable
     * row area.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView mTv;
        AutoRelativeLayout mRlResource;

        public ViewHolder(View itemView) {
            super(itemView);
            mTv = (TextView) itemView.findViewById(R.id.tv_resoucename);
            mRlResource = (AutoRelativeLayout) itemView.findViewById(R.id.rl_resource_item);
        }
    }
}
