/*
 * Shows a vertically paged list of ten text pages that snaps one page per fling, and asks a DrawAd
 * for an ad sized to the screen in dp. When the ad's view arrives it is put into mData at
 * AD_POSITION and the adapter is told of the insert, so list and adapter stay in step; when that
 * view is closed it is looked up and removed the same way. The adapter picks each row's type by
 * whether its entry is a View. The activity's onDestroy destroys mDrawAd.
 */
package com.ads.demo.draw;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ads.demo.Constants;
import com.ads.demo.R;
import com.ads.demo.UiUtil;
import com.ads.demo.databinding.ActivityDrawAdBinding;
import com.ads.demo.databinding.DrawItemViewBinding;
import com.ads.demo.databinding.DrawNormalItemViewBinding;
import com.beizi.fusion.DrawAd;
import com.beizi.fusion.NativeAdListener;

import java.util.ArrayList;
import java.util.List;

/** Full-screen paged feed of normal pages; a loaded draw ad is put in as one more page. */
public class DrawAdActivity extends AppCompatActivity {

    private static final String TAG = "DrawAdActivity";
    private static final int ITEMS_COUNT = 10;
    /**
     * With 1 the ad becomes the second page, right after "No.0 Normal Data"; mData already holds
     * ten entries before loadAd runs, so the index is in range.
     */
    private static final int AD_POSITION = 1;

    // entries are String (normal page) or View (ad page)
    private final List<Object> mData = new ArrayList<>();
    private DrawAdapter mAdapter;
    private DrawAd mDrawAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityDrawAdBinding binding = ActivityDrawAdBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Snapping settles each fling on a single item instead of free scrolling.
        new PagerSnapHelper().attachToRecyclerView(binding.recyclerView);
        for (int i = 0; i < ITEMS_COUNT; i++) {
            mData.add("No." + i + " Normal Data");
        }
        mAdapter = new DrawAdapter();
        binding.recyclerView.setAdapter(mAdapter);
        // onAdLoaded and onAdClosed use mAdapter, so the adapter is created and attached before
        // the load is asked for.
        loadAd();
    }

    private void loadAd() {
        mDrawAd = new DrawAd(this, Constants.SPACE_ID_DRAW, new NativeAdListener() {
            @Override
            public void onAdFailed(int code) {
                Log.i("BeiZisDemo", TAG + " Draw ad onAdFailed " + code);
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.load_ad_fail) + "，错误码 = " + code, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onAdLoaded(View adView) {
                Log.i("BeiZisDemo", TAG + " Draw ad onAdLoaded");
                // The list is changed before the adapter is notified, so the RecyclerView reads
                // the new size and finds the View at that position.
                mData.add(AD_POSITION, adView);
                mAdapter.notifyItemInserted(AD_POSITION);
            }

            @Override
            public void onAdShown() {
                Log.i("BeiZisDemo", TAG + " Draw ad onAdShown");
            }

            @Override
            public void onAdClosed() {
                Log.i("BeiZisDemo", TAG + " Draw ad onAdClosed");
            }

            @Override
            public void onAdClosed(View adView) {
                // The index is looked up by the view itself rather than taken as AD_POSITION; a
                // view not in the list gives -1 and nothing is removed or notified.
                int index = mData.indexOf(adView);
                if (index >= 0) {
                    mData.remove(index);
                    mAdapter.notifyItemRemoved(index);
                }
            }

            @Override
            public void onAdClick() {
                Log.i("BeiZisDemo", TAG + " Draw ad onAdClick");
            }
        }, 5000L);
        // The sizes come from UiUtil in dp, e.g. 1080 px wide at density 3 gives 360.5.
        mDrawAd.loadAd(UiUtil.getScreenWidthDp(this), UiUtil.getScreenHeightDp(this));
    }

    @Override
    protected void onDestroy() {
        if (mDrawAd != null) {
            mDrawAd.destroy();
        }
        super.onDestroy();
    }

    private class DrawAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        static final int TYPE_DATA = 0;
        static final int TYPE_AD = 1;

        @Override
        public int getItemViewType(int position) {
            // Only the ad entries are Views; every other entry is a String and gets the text
            // layout.
            return mData.get(position) instanceof View ? TYPE_AD : TYPE_DATA;
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType == TYPE_AD) {
                return new AdHolder(DrawItemViewBinding.inflate(inflater, parent, false));
            }
            return new DataHolder(DrawNormalItemViewBinding.inflate(inflater, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Object item = mData.get(position);
            if (holder instanceof AdHolder) {
                ViewGroup container = ((AdHolder) holder).binding.drawItemAdViewFl;
                View adView = (View) item;
                // If this holder already shows the same ad view, it is left as it is rather than
                // detached and added again.
                if (container.getChildCount() > 0 && container.getChildAt(0) == adView) {
                    return;
                }
                container.removeAllViews();
                // A View can have only one parent and addView throws if it already has one, so the
                // ad is first taken out of any earlier container, such as another holder it was
                // bound to.
                if (adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
                container.addView(adView);
            } else {
                ((DataHolder) holder).binding.title.setText((String) item);
            }
        }
    }

    private static class DataHolder extends RecyclerView.ViewHolder {
        final DrawNormalItemViewBinding binding;

        DataHolder(DrawNormalItemViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private static class AdHolder extends RecyclerView.ViewHolder {
        final DrawItemViewBinding binding;

        AdHolder(DrawItemViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
