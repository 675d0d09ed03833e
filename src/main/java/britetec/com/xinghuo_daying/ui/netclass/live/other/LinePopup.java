/*
 * Shows a list of strings in a popup and lets the user pick one. The adapter is built from the
 * list in the constructor and bound to the list view in initViews. Picking a row other than the
 * adapter's current defaultLine updates it, passes the position to the listener and redraws the
 * rows. Any tap closes the popup. The listener is called without a null check, so setListener must
 * run before the user can pick a new row.
 */
package britetec.com.xinghuo_daying.ui.netclass.live.other;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.support.BaseQuickAdapter;
import com.chad.library.adapter.base.support.listener.OnItemClickListener;
import com.zyyoona7.lib.BaseCustomPopup;

import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.ui.netclass.live.adapter.LineChangeAdapter;

public class LinePopup extends BaseCustomPopup {
    private onItemClickListener listener;
    private List<String> data;
    private LineChangeAdapter mAdapter;

    public void setListener(onItemClickListener listener) {
        this.listener=listener;
    }

    public LinePopup(Context context,List<String> data) {
        super(context);
        this.data=data;
        // The adapter is created here, before any views exist, so that initViews has an adapter to
        // bind to the list view.
        mAdapter = new LineChangeAdapter(data);
    }

    @Override
    protected void initAttributes() {
        setContentView(R.layout.layout_line_chanage);
        setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(false)
                .setDimValue(0.0f);
    }

    @Override
    protected void initViews(View view) {
        final RecyclerView recyclerView = getView(R.id.rv_live_line);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter.bindToRecyclerView(recyclerView);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the row that is already selected only closes the popup. For a new row,
                // defaultLine is set before notifyDataSetChanged so the redrawn rows show the new
                // selection.
                if (mAdapter.defaultLine!=position){
                    mAdapter.defaultLine = position;
                    listener.onItemClick(position);
                    mAdapter.notifyDataSetChanged();
                }
                // Runs on every tap, whether or not the selection changed.
                dismiss();
            }
        });
    }


    public interface onItemClickListener{
        void onItemClick(int position);
    }
}
