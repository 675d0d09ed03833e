/*
 * Builds one centred grey TextView in bind and reuses it for every state. loading, nodata and
 * errornet all go through show, which makes that view the adapter's only footer while the
 * adapter's data list is empty. A data observer drops the footer on a plain change notification
 * once rows exist. A tap calls the retry listener only while the last state shown was the error
 * state. show does nothing until bind has given it an adapter.
 */
package britetec.com.xinghuo_daying2.ui.search.widgets;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * The state row of a result list while it has no rows: loading, no data, or a network error
 * that retries when tapped. It is shown as the adapter's footer and goes away once rows arrive.
 */
public class NiubiEmptyViewNew {

    public interface RetryListener {
        void retry();
    }

    private BaseQuickAdapter adapter;
    private TextView stateView;
    private RetryListener retryListener;
    private boolean errorShown;

    public void bind(Context context, RecyclerView recyclerView, BaseQuickAdapter adapter) {
        this.adapter = adapter;
        stateView = new TextView(context);
        stateView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        stateView.setGravity(Gravity.CENTER);
        // The padding is 60dp above and below, turned into pixels with the display density; at
        // density 3 that is 180px on each side.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                context.getResources().getDisplayMetrics());
        stateView.setPadding(0, padding, 0, padding);
        stateView.setTextColor(Color.parseColor("#999999"));
        stateView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        stateView.setOnClickListener(v -> {
            if (errorShown && retryListener != null) {
                retryListener.retry();
            }
        });
        // Only onChanged is overridden, so range notifications such as item inserts do not remove
        // the footer here.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                if (!adapter.getData().isEmpty() && adapter.getFooterLayoutCount() > 0) {
                    adapter.removeAllFooterView();
                }
            }
        });
    }

    public void setRetry(RetryListener retryListener) {
        this.retryListener = retryListener;
    }

    public void loading(String msg) {
        show(TextUtils.isEmpty(msg) ? "正在加载...." : msg, false);
    }

    public void errornet(String msg) {
        show(msg, true);
    }

    public void nodata(String msg) {
        show(msg, false);
    }

    private void show(String msg, boolean error) {
        if (adapter == null) {
            return;
        }
        errorShown = error;
        stateView.setText(msg);
        // Removing first keeps the view from being added twice, and when rows are present the new
        // message is set but not shown.
        adapter.removeAllFooterView();
        if (adapter.getData().isEmpty()) {
            adapter.addFooterView(stateView);
        }
    }
}
