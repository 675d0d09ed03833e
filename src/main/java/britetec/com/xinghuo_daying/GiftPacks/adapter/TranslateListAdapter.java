/*
 * Shows a rule list in a RecyclerView as one header row followed by one row per list element.
 * String elements become section titles and other elements become selectable rule rows. Position 0
 * is the header, so every list lookup uses position-1. getItemViewType picks the row kind,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it and stores the
 * adapter position as the view's tag. Clicks on rule rows read that tag back in onClick and pass
 * it to the listener given to setOnItemClickListener.
 */
package britetec.com.xinghuo_daying.GiftPacks.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

import britetec.com.xinghuo_daying.GiftPacks.bean.RuleDetailBean;
import britetec.com.xinghuo_daying.R;

/**
 * britetec.com.xinghuo_daying.GiftPacks.adapter
 * describe：Rule Detail Adapter
 */
public class TranslateListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private String header;
    private String headerContent;
    private List<Object> list;

    public TranslateListAdapter(List<Object> list, String header, String headerContent) {
        this.list = list;
        this.header = header;
        this.headerContent = headerContent;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // The tag holds the adapter position set in onBindViewHolder, and that position counts the
        // header row. For list ["Basics", rule], a click on the rule reports 2 while the rule sits
        // at list index 1.
        if (mOnItemClickListener != null){
            //注意这里使用getTag方法获取position
            mOnItemClickListener.onItemClick(view, (Integer) view.getTag());
        }
    }

    //自定义一个回调接口来实现Click事件
    public interface OnItemClickListener{
        void onItemClick(View view, int position);
    }

    /**
     * Null until setOnItemClickListener is called, and clicks are ignored until then.
     */
    private OnItemClickListener mOnItemClickListener = null;

    public void setOnItemClickListener(OnItemClickListener listener){
        this.mOnItemClickListener = listener;
    }

    /**
     * View type ids are these constants' ordinals: header 0, title 1, rule 2.
     */
    public enum ITEM_TYPE{
        ITEM_TYPE_HEADER,
        ITEM_TYPE_TITLE,
        ITEM_TYPE_RULE
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == ITEM_TYPE.ITEM_TYPE_TITLE.ordinal()){
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_rule_title,viewGroup,false);
            holder = new TitleViewHolder(view);
        }else if (viewType == ITEM_TYPE.ITEM_TYPE_RULE.ordinal()){
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_rule_detail,viewGroup,false);
            // Only rule rows get the click listener.
            v.setOnClickListener(this);
            holder = new RuleDetailViewHolder(v);
        }else {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_rule_header, viewGroup, false);
            holder = new HeaderViewHolder(v);
        }
        return holder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof TitleViewHolder){
            ((TitleViewHolder) viewHolder).tv_rule_title.setText(list.get(position-1).toString());
        }else if (viewHolder instanceof RuleDetailViewHolder) {
            if (list.get(position - 1) instanceof RuleDetailBean) {
                int level = ((RuleDetailBean) list.get(position - 1)).getLevel();
                String ruleDetail = ((RuleDetailBean) list.get(position - 1)).getContent();
                // A row shows the selected icon and background when level equals selectLevel, for
                // example level 2 with selectLevel 2; every other row shows the unselected icon
                // and background.
                int selectLevel = ((RuleDetailBean) list.get(position - 1)).getSelectLevel();

                // Levels 1 to 3 map to the three difficulty labels, and any other level leaves the
                // label empty.
                String degree = "";
                if (level == 1) {
                    degree = "简单";
                } else if (level == 2) {
                    degree = "一般";
                } else if (level == 3) {
                    degree = "困难";
                }
                ((RuleDetailViewHolder) viewHolder).tv_rule_degree.setText(degree);
                ((RuleDetailViewHolder) viewHolder).tv_rule_detail.setText(ruleDetail);

                ((RuleDetailViewHolder) viewHolder).iv_rule_select.setImageResource(level == selectLevel ? R.drawable.icon_rule_select : R.drawable.icon_rule_noselect);
                ((RuleDetailViewHolder) viewHolder).rl_rule_root.setBackgroundResource(level == selectLevel ? R.drawable.rule_detail_bg_select : R.drawable.rule_detail_bg);
            }
        }else {
            ((HeaderViewHolder) viewHolder).tv_header_title.setText(header);
            // Parsed as HTML so that markup in headerContent shows as styled text.
            CharSequence charSequence = Html.fromHtml(headerContent);
            ((HeaderViewHolder) viewHolder).tv_header_content.setText(charSequence);
        }
        // Stored on every row at each bind, and onClick casts it back to Integer.
        viewHolder.itemView.setTag(position);
    }
    @Override
    public int getItemCount(){
        // A null list gives no rows, not even the header. Otherwise there is one extra row for the
        // header, so three entries give four rows.
        return list == null ? 0 : list.size() + 1;
    }

    public static class RuleDetailViewHolder extends RecyclerView.ViewHolder {
        TextView tv_rule_degree;
        TextView tv_rule_detail;
        ImageView iv_rule_select;
        RelativeLayout rl_rule_root;

        public RuleDetailViewHolder(View itemView) {
            super(itemView);
            tv_rule_degree = (TextView)itemView.findViewById(R.id.tv_rule_degree);
            tv_rule_detail = (TextView)itemView.findViewById(R.id.tv_rule_detail);

            iv_rule_select = (ImageView)itemView.findViewById(R.id.iv_rule_select);
            rl_rule_root = (RelativeLayout)itemView.findViewById(R.id.rl_rule_root);
        }
    }

    public static class TitleViewHolder extends RecyclerView.ViewHolder {
        TextView tv_rule_title;
        public TitleViewHolder(View itemView) {
            super(itemView);
            tv_rule_title = (TextView)itemView.findViewById(R.id.tv_rule_title);
        }
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView tv_header_title;
        TextView tv_header_content;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            tv_header_title = (TextView)itemView.findViewById(R.id.tv_header_title);
            tv_header_content = (TextView)itemView.findViewById(R.id.tv_header_content);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0)
            return ITEM_TYPE.ITEM_TYPE_HEADER.ordinal();
        else {
            // Strings become title rows, and every other element, RuleDetailBean or not, becomes a
            // rule row.
            if (list.get(position-1) instanceof String) {
                return ITEM_TYPE.ITEM_TYPE_TITLE.ordinal();
            } else {
                return ITEM_TYPE.ITEM_TYPE_RULE.ordinal();
            }
        }
    }
}
