/*
 * Shows one option chip per OptionBean, using the bean's prefix as its label. A full bind sets the
 * look from scratch: in analysis mode, correct options show selected and chosen wrong ones
 * disabled; otherwise every chip is neutral. Partial updates arrive as payloads. A map of picks
 * marks this question's own choice and greys out options taken elsewhere, and the string
 * "cancelSelect" restores the neutral look.
 */
package britetec.com.xinghuo_daying.GiftPacks.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.List;
import java.util.Map;

import britetec.com.xinghuo_daying.GiftPacks.bean.OptionBean;
import britetec.com.xinghuo_daying.R;

public class ReadingMatchingAdapter extends RecyclerView.Adapter<ReadingMatchingAdapter.ReadingMatchingHolder> {


    private List<OptionBean> mList;
    /**
     * Fixed at construction; switches the full bind between answer review and normal display.
     */
    private final boolean isAnalysis;

    public ReadingMatchingAdapter(List<OptionBean> list, boolean isAnalysis) {
        mList = list;
        this.isAnalysis = isAnalysis;
    }


    @Override
    public ReadingMatchingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reading_infomation, parent, false);
        return new ReadingMatchingHolder(view);
    }

    @Override
    public void onBindViewHolder(ReadingMatchingHolder holder, int position) {
        holder.mTvItem.setText(mList.get(position).prefix);
        // Reset on every full bind because a payload update may have left the grey shape on this
        // recycled view.
        holder.mTvItem.setBackgroundResource(R.drawable.bg_selector_option_reading);
        // Outside analysis mode, a full bind shows the default look; selection state is changed
        // only by payload updates.
        if (isAnalysis) {
            OptionBean optionBean = mList.get(position);
            // isAnswer takes priority, so a correct option shows selected even when isSelect is
            // also 1.
            if (optionBean.isAnswer == 1) {
                holder.mTvItem.setSelected(true);
                holder.mTvItem.setEnabled(true);
            } else if (optionBean.isSelect == 1) {
                holder.mTvItem.setEnabled(false);
                holder.mTvItem.setSelected(false);
            } else {
                holder.mTvItem.setEnabled(true);
                holder.mTvItem.setSelected(false);
            }
        } else {
            holder.mTvItem.setSelected(false);
            holder.mTvItem.setEnabled(true);
        }
    }

    @Override
    public void onBindViewHolder(ReadingMatchingHolder holder, int position, List<Object> payloads) {
        // Null or empty payloads mean a full rebind, handled in the else branch.
        if (payloads != null && payloads.size() > 0) {
            for (Object obj : payloads) {    //当payloads里放了对象时
                if (obj instanceof Map) {
                    String currentOptionPrefix = mList.get(position).prefix;//当前显示内容的前缀
                    boolean isSelected = false;    //是否已被选择
                    // Outer keys are compared with inner keys; an inner entry whose key equals its
                    // outer key marks this item's own pick, and any other entry marks a pick made
                    // elsewhere.
                    Map<String, Map<String, String>> map = (Map<String, Map<String, String>>) obj;
                    //遍历整个集合,被其他题选中的选项给当前TextView设置灰色背景
                    for (String key : map.keySet()) {
                        Map<String, String> innerMap = map.get(key);
                        for (String key1 : innerMap.keySet()) {
                            String prefix = innerMap.get(key1);
                            // Example: for {"q1": {"q1": "A", "q2": "B"}} the chip with prefix A
                            // is shown selected and the chip with prefix B gets the grey shape.
                            if (key.equals(key1)) {
                                if (prefix.equals(currentOptionPrefix)) {
                                    holder.mTvItem.setBackgroundResource(R.drawable.bg_selector_option_reading);
                                    holder.mTvItem.setSelected(true);
                                    holder.mTvItem.setEnabled(true);
                                    isSelected = true;
                                }
                            } else {
                                // Grey is skipped once this chip was marked selected earlier in
                                // the loop; if grey came first, a later own match sets the normal
                                // background back.
                                if (prefix.equals(currentOptionPrefix) && !isSelected) {
                                    holder.mTvItem.setBackgroundResource(R.drawable.shape_tv_circlegray);
                                }
                            }
                        }
                    }
                } else if (obj instanceof String && obj.equals("cancelSelect")) {//当这个题的选项选择取消时刷新后的处理
                    holder.mTvItem.setBackgroundResource(R.drawable.bg_selector_option_reading);
                    holder.mTvItem.setSelected(false);
                    holder.mTvItem.setEnabled(true);
                }
            }
        } else {
            // Without payloads, delegates to the two-argument bind so both paths share the
            // full-bind logic.
            this.onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mList != null ? mList.size() : 0;
    }


    /**
     * Not static, so each holder keeps a reference to its adapter; mTvItem is filled by
     * ButterKnife.inject in the constructor.
     */
    class ReadingMatchingHolder extends RecyclerView.ViewHolder{
        @InjectView(R.id.tv_item)
        TextView mTvItem;

        public ReadingMatchingHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
