/*
 * Shows a mixed list in which String entries become section titles and every other entry becomes a
 * training row, chosen in getItemViewType by the entry's runtime class. onCreateViewHolder
 * inflates the matching layout and registers the adapter itself as click listener on training rows
 * only. onBindViewHolder fills the row and stores the adapter position in the row's tag. onClick
 * reads that tag back and forwards the view and position to the listener given to
 * setOnItemClickListener, so a click reports the position of the row's most recent bind.
 */
package britetec.com.xinghuo_daying.GiftPacks.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

import britetec.com.xinghuo_daying.GiftPacks.bean.TrainingBean;
import britetec.com.xinghuo_daying.R;

public class HomeWorkListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * Null until setOnItemClickListener is called; clicks before then reach VdsAgent but no
     * listener.
     */
    private OnItemClickListener mOnItemClickListener = null;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public enum ITEM_TYPE {
        ITEM_TYPE_TITLE,    //标题
        ITEM_TYPE_TRANING //课程
    }


    /**
     * Entries are either String titles or training items; any non-String entry is given the
     * training layout.
     */
    List<Object> list;

    public HomeWorkListAdapter(List<Object> list) {
        this.list = list;
    }


    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (mOnItemClickListener != null) {
            // The tag is the Integer stored in onBindViewHolder, so the view must have been bound
            // before it can be clicked.
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder mViewHolder;
        // viewType is the ordinal produced by getItemViewType; any value other than the title
        // ordinal gets the training layout.
        if (viewType == ITEM_TYPE.ITEM_TYPE_TITLE.ordinal()) {
            View view = LayoutInflater.from((viewGroup.getContext())).inflate(R.layout.item_home_work_title, viewGroup, false);
            mViewHolder = new TitleViewHolder(view);

        } else {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_training, viewGroup, false);
            // Only training rows get this listener, so title rows never reach onClick.
            v.setOnClickListener(this);
            mViewHolder = new TrainingViewHolder(v);
        }
        return mViewHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof TitleViewHolder) {
            ((TitleViewHolder) viewHolder).tv_home_work_title.setText(list.get(position).toString());
        } else if (viewHolder instanceof TrainingViewHolder) {
            // A non-String entry that is not a TrainingBean still gets a training row, but none of
            // its views are set here.
            if (list.get(position) instanceof TrainingBean) {
                ((TrainingViewHolder) viewHolder).tv_training_title.setText(((TrainingBean) (list.get(position))).getQuestionName());
                ((TrainingViewHolder) viewHolder).iv_finish.setImageResource((((TrainingBean) (list.get(position))).getIsComplete() == 0 ? R.drawable.icon_no_finish : R.drawable.icon_finish));
                ((TrainingViewHolder) viewHolder).tv_quesionNum.setText("共" + ((TrainingBean) (list.get(position))).getQuestionNum() + "小题");
                // Visibility is set in both branches because a recycled holder keeps the previous
                // row's state.
                if (((TrainingBean) (list.get(position))).isShowDivider()) {
                    ((TrainingViewHolder) viewHolder).view_diliver.setVisibility(View.VISIBLE);
                } else {
                    ((TrainingViewHolder) viewHolder).view_diliver.setVisibility(View.GONE);
                }

                // Question types 3 and 4 hide the count; any other type shows it, e.g. "共5小题" for
                // a question number of 5.
                if (((TrainingBean) (list.get(position))).getQuestionType() == 3 || ((TrainingBean) (list.get(position))).getQuestionType() == 4) {
                    ((TrainingViewHolder) viewHolder).tv_quesionNum.setVisibility(View.GONE);
                } else {
                    ((TrainingViewHolder) viewHolder).tv_quesionNum.setVisibility(View.VISIBLE);
                }
            }
        }
        // Every holder gets the tag, titles included, and onClick reads it as the position.
        viewHolder.itemView.setTag(position);


    }


    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        int type;
        // Strings map to the title type; any other object, including null, maps to the training
        // type.
        if (list.get(position) instanceof String) {
            type = ITEM_TYPE.ITEM_TYPE_TITLE.ordinal();
        } else {
            type = ITEM_TYPE.ITEM_TYPE_TRANING.ordinal();
        }
        return type;

    }

    public static class TrainingViewHolder extends RecyclerView.ViewHolder {

        TextView tv_training_title, tv_quesionNum;
        ImageView iv_finish;
        View view_diliver;

        public TrainingViewHolder(View itemView) {
            super(itemView);
            tv_training_title = (TextView) itemView.findViewById(R.id.tv_training_title);
            tv_quesionNum = (TextView) itemView.findViewById(R.id.tv_quesionNum);
            iv_finish = (ImageView) itemView.findViewById(R.id.iv_finish);
            view_diliver = itemView.findViewById(R.id.view_diliver);
        }

    }

    public static class TitleViewHolder extends RecyclerView.ViewHolder {
        TextView tv_home_work_title;

        public TitleViewHolder(View itemView) {
            super(itemView);
            tv_home_work_title = (TextView) itemView.findViewById(R.id.tv_home_work_title);
        }

    }


}
