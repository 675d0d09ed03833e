package com.pelvivel.libbase.emptyview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A state view for a content view: loading, no data, network error, or out of the way on success.
 * bind(content) names the content view; while a state shows, the content is hidden, and success()
 * shows the content and hides this view. Tapping the network-error notice calls the retry listener.
 * The three notices are built in code; notices() sets their texts.
 */
public class EmptyViewNewNew extends FrameLayout {

    /**
     * Called when the user taps the network-error notice.
     */
    public interface RetryListener {
        void retry();
    }

    /**
     * The same callback under the name onRetry.
     */
    public interface OnRetryListener extends RetryListener {
        void onRetry();

        @Override
        default void retry() {
            onRetry();
        }
    }

    private LinearLayout mLoadingLayout;
    private LinearLayout mNodataLayout;
    private LinearLayout mErrorNetLayout;
    private TextView mLoadingText;
    private TextView mNodataText;
    private TextView mErrorNetText;

    private View mContentView;
    private RetryListener mRetryListener;

    public EmptyViewNewNew(Context context) {
        super(context);
        init(context);
    }

    public EmptyViewNewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EmptyViewNewNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mLoadingText = newText(context, "正在加载....");
        mLoadingLayout = newLayout(context);
        mLoadingLayout.addView(new ProgressBar(context));
        mLoadingLayout.addView(mLoadingText);

        mNodataText = newText(context, "暂无数据");
        mNodataLayout = newLayout(context);
        mNodataLayout.addView(mNodataText);

        mErrorNetText = newText(context, "没有网络了,检查一下吧");
        mErrorNetLayout = newLayout(context);
        mErrorNetLayout.addView(mErrorNetText);
        mErrorNetLayout.setOnClickListener(v -> {
            if (mRetryListener != null) {
                mRetryListener.retry();
            }
        });

        addView(mLoadingLayout);
        addView(mNodataLayout);
        addView(mErrorNetLayout);
        showOnly(null);
    }

    private static LinearLayout newLayout(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return layout;
    }

    private static TextView newText(Context context, String text) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    /**
     * Texts of the no-data, network-error and loading notices. The fourth text belongs to a notice
     * this view does not have and is not used.
     */
    public void notices(String nodata, String errorNet, String loading, String unused) {
        mNodataText.setText(nodata);
        mErrorNetText.setText(errorNet);
        mLoadingText.setText(loading);
    }

    /**
     * The content view this view stands in for. Returns this view for chaining.
     */
    public EmptyViewNewNew bind(View content) {
        mContentView = content;
        return this;
    }

    public void setRetryListener(RetryListener listener) {
        mRetryListener = listener;
    }

    public void loading() {
        showOnly(mLoadingLayout);
    }

    public void nodata() {
        showOnly(mNodataLayout);
    }

    public void errorNet() {
        showOnly(mErrorNetLayout);
    }

    public void success() {
        showOnly(null);
        setVisibility(GONE);
        if (mContentView != null) {
            mContentView.setVisibility(VISIBLE);
        }
    }

    /**
     * Shows the given layout as the nodata state instead of the built-in text. A layout inflated
     * straight into this view (the inflater then hands back this view) is its last child.
     */
    public void setmNodataLayout(View layout) {
        View content = layout == this ? getChildAt(getChildCount() - 1) : layout;
        if (content.getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) content.getParent()).removeView(content);
        }
        mNodataLayout.removeAllViews();
        mNodataLayout.addView(content);
        nodata();
    }

    public View getmNodataLayout() {
        return mNodataLayout;
    }

    private void showOnly(View state) {
        mLoadingLayout.setVisibility(state == mLoadingLayout ? VISIBLE : GONE);
        mNodataLayout.setVisibility(state == mNodataLayout ? VISIBLE : GONE);
        mErrorNetLayout.setVisibility(state == mErrorNetLayout ? VISIBLE : GONE);
        if (state != null) {
            setVisibility(VISIBLE);
            if (mContentView != null) {
                mContentView.setVisibility(GONE);
            }
        }
    }
}
