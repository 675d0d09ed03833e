/*
 * Drives a RecyclerView of numbered question cells in one of two modes chosen by the from string.
 * In "do" mode the cell count is the size of optionMap, and a cell is selected when the string at
 * its position in list is non-empty. In any other mode the count is the question list size, and
 * each question's answer status marks its cell selected (1) or disabled (2). Clicks report the
 * holder's current layout position to the registered listener.
 */
package britetec.com.xinghuo_daying.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;
import java.util.Map;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.bean.QuestionList;

public class RvAdapter extends RecyclerView.Adapter<RvAdapter.MyViewHolder> {

    private String from;
    private List<String> list;
    private List<QuestionList> questionList;
    private Map<String, String> optionMap;
    private Context context;

    public RvAdapter(Context context, String from, List<String> list, List<QuestionList> questionList, Map<String, String> optionMap) {
        this.context = context;
        this.from = from;
        this.list = list;
        this.questionList = questionList;
        this.optionMap = optionMap;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.gv_item_infomation, null);
        return new MyViewHolder(view);
    }

    /* 定义接口 */
    public interface OnItemClickLitener {
        /**
         * Receives the clicked cell's view and its zero-based layout position.
         */
        void onItemClick(View view, int position);
    }

    /* 声明接口变量 */
    private OnItemClickLitener mOnItemClickLitener;

    /* 公开方法 外部调用该方法 设置监听 */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        // The click handler is attached only while binding, so a listener set after rows are bound
        // reaches only rows bound later.
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // Cell labels are one-based: position 0 shows "1".
        holder.tv.setText((position + 1) + "");
        // Resets both states first, because holders are recycled and may carry the flags of an
        // earlier position.
        holder.tv.setSelected(false);
        holder.tv.setEnabled(true);
        if (from.equals("do")) {
            // In this mode the count comes from optionMap, so list must have at least as many
            // entries as optionMap has keys.
            if (!TextUtils.isEmpty(list.get(position))) {
                holder.tv.setSelected(true);
            }
        } else {
            // Status values other than 1 or 2 leave the cell plain and enabled.
            if (questionList.get(position).getOptAnswerStatus() == 1) {
                holder.tv.setSelected(true);
            } else if (questionList.get(position).getOptAnswerStatus() == 2) {
                holder.tv.setEnabled(false);
            }
        }
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    // Forwards the click to the GrowingIO SDK before dispatching it.
                    VdsAgent.onClick(this, v);
                    // The position is read at click time rather than captured at bind, so the
                    // reported index follows a cell that has moved.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The from string must be non-null, because equals is called on it here and while binding.
        return from.equals("do") ? optionMap.size() : questionList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.tv_item);
        }
    }
}
