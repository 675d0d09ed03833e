/*
 * Renders a learning plan list that holds PlanContentBean entries as text blocks and NetCourseBean
 * entries as course cards. updateData replaces the list wholesale and triggers a full refresh.
 * getItemViewType picks the layout by each entry's class, onCreateViewHolder inflates it, and
 * onBindViewHolder fills it. Tapping a course card opens NewCourseDetailActivity with the course
 * id and image through the context from setContext, so setContext must run before any card is
 * tapped.
 */
package britetec.com.xinghuo_daying.GiftPacks.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.GiftPacks.bean.NetCourseBean;
import britetec.com.xinghuo_daying.GiftPacks.bean.PlanContentBean;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.activity2.NewCourseDetailActivity;

public class LearningPlanAdapter extends RecyclerView.Adapter {

    /**
     * Starts as an empty list so getItemCount works before updateData; with raw types, entries are
     * checked only by the casts at bind time.
     */
    private List mData = new ArrayList();
    private Context mContext;

    public enum ITEM_TYPE {
        ITEM_TYPE_CONTENT,    //内容
        ITEM_TYPE_CARD
    }

    public LearningPlanAdapter() {
    }

    public void setContext(Context context) {
        this.mContext = context;
    }

    public void updateData(List data) {
        // Replaces the list rather than merging into it; notifyDataSetChanged then rebinds every
        // row.
        this.mData = data;
        notifyDataSetChanged();
    }


    @Override
    public int getItemViewType(int position) {
        // An entry of neither bean class keeps 0, the ordinal of ITEM_TYPE_CONTENT.
        int type = 0;
        if (mData.get(position) instanceof PlanContentBean) {
            type = ITEM_TYPE.ITEM_TYPE_CONTENT.ordinal();
        } else if (mData.get(position) instanceof NetCourseBean) {
            type = ITEM_TYPE.ITEM_TYPE_CARD.ordinal();
        }
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == ITEM_TYPE.ITEM_TYPE_CONTENT.ordinal()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_plan_content, parent, false);
            holder = new ViewHolderContent(view);
        } else if (viewType == ITEM_TYPE.ITEM_TYPE_CARD.ordinal()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_plan_card, parent, false);
            holder = new ViewHolderCourse(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ViewHolderContent) {
            // This cast matches the holder because getItemViewType chose the content layout for
            // PlanContentBean entries.
            PlanContentBean planContentBean = (PlanContentBean) mData.get(position);
            ((ViewHolderContent) holder).tvScorePeroid.setText(isemptyText(planContentBean.getTitle()));
            ((ViewHolderContent) holder).tvComment.setText(isemptyText(planContentBean.getComment()));
            // Content is parsed as HTML, so tags in it render as formatting; an empty value is
            // first turned into a single space.
            Spanned spanned = Html.fromHtml(isemptyText(planContentBean.getContent()));
            ((ViewHolderContent) holder).tvContent.setText(spanned);
        } else if (holder instanceof ViewHolderCourse) {
            // Final so the click listener below captures this row's bean.
            final NetCourseBean netCourseBean = (NetCourseBean) mData.get(position);
            ((ViewHolderCourse) holder).tvCourseName.setText(isemptyText(netCourseBean.getNc_name()));
            ((ViewHolderCourse) holder).rlCourse.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Uses mContext from setContext, not the context of the clicked view.
                    Intent intent = new Intent(mContext, NewCourseDetailActivity.class);
                    intent.putExtra("courseId", netCourseBean.getId());
                    intent.putExtra("ivNetClassIcon", netCourseBean.getNc_img());
                    mContext.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mData.size() == 0 ? 0 : mData.size();
    }

    /**
     * Null or empty text becomes a single space, e.g. null gives " ".
     */
    public String isemptyText(String text) {
        return TextUtils.isEmpty(text) ? " " : text;
    }

    /**
     * Its fields are filled by ButterKnife.inject in the constructor, through the matching
     * ViewInjector class.
     */
    public static class ViewHolderContent extends RecyclerView.ViewHolder {
        @InjectView(R.id.tv_score_peroid)
        TextView tvScorePeroid;
        @InjectView(R.id.tv_comment)
        TextView tvComment;
        @InjectView(R.id.tv_content)
        TextView tvContent;

        public ViewHolderContent(View view) {
            super(view);
            ButterKnife.inject(this, view);

        }

    }

    public static class ViewHolderCourse extends RecyclerView.ViewHolder {
        @InjectView(R.id.tv_course_name)
        TextView tvCourseName;
        @InjectView(R.id.rl_course)
        RelativeLayout rlCourse;

        public ViewHolderCourse(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }
}
