/*
 * Lists study plan choices as titled rows and opens the plan detail screen for the tapped one.
 * Each row's click stores its position and starts MyStudyPlanActivity with the plan's course list,
 * comment, content, section and id as extras. Rows whose position equals the stored click position
 * are drawn selected.
 */
package britetec.com.xinghuo_daying.GiftPacks.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.umeng.socialize.utils.Log;

import java.io.Serializable;
import java.util.List;

import britetec.com.xinghuo_daying.GiftPacks.bean.ManualRecommandBean;
import britetec.com.xinghuo_daying.GiftPacks.inputanswer.MyStudyPlanActivity;
import britetec.com.xinghuo_daying.R;

public class ChoosePlanAdapter extends RecyclerView.Adapter<ChoosePlanAdapter.ViewHolder>{

    private Context context;
    private List<ManualRecommandBean> list;
    /**
     * -1 means no row has been tapped, so no row starts selected.
     */
    private int clickPosition =-1;

    public ChoosePlanAdapter(Context context, List<ManualRecommandBean> list){
        this.context = context;
        this.list = list;
    }

    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_study_plan, viewGroup, false);
        return new ViewHolder(v);
    }

    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        viewHolder.tv_score.setText(list.get(position).getTitle());
        // Selection is reset first because holders are recycled, and only the row at clickPosition
        // is then marked.
        viewHolder.tv_score.setSelected(false);
        if(clickPosition == position)
            viewHolder.tv_score.setSelected(true);
        // The listener captures the final position given to this bind and is replaced on every
        // rebind.
        viewHolder.tv_score.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // Reports the click to the GrowingIO analytics agent before the app's own
                // handling.
                VdsAgent.onClick(this, v);
                Log.e("点击",""+position);
                clickPosition = position;
                Intent intent = new Intent(context, MyStudyPlanActivity.class );
                // The course list is cast to Serializable to fit putExtra, so its concrete list
                // type must be serializable or building the intent fails.
                intent.putExtra("courseList", (Serializable) list.get(position).getCourseList());
                intent.putExtra("comment",list.get(position).getComment());
                intent.putExtra("content",list.get(position).getContent());
                intent.putExtra("section",list.get(position).getSection());
                intent.putExtra("configId",list.get(position).getId());
                context.startActivity(intent);
            }
        });
        // Tags the row view with its adapter position.
        viewHolder.itemView.setTag(position);

    }

    @Override
    public int getItemCount() {
        // Assumes a non-null list supplied at construction.
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_score;
        public ViewHolder(View itemView) {
            super(itemView);
            tv_score = (TextView) itemView.findViewById(R.id.tv_score);
        }
    }
}
