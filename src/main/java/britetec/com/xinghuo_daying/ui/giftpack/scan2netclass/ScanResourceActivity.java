/*
 * Shows a vertical list of scanned videos under a page title. TRouter.bind fills tvTitle and mlist
 * from the launch, then onCreate puts the title in the header and hands both the list and the
 * title to ScanResourceAdapter.
 */
package britetec.com.xinghuo_daying.ui.giftpack.scan2netclass;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.model.giftpacks.ScanVideoInfo;
import britetec.com.xinghuo_daying.ui.giftpack.adapter.ScanResourceAdapter;
import britetec.com.xinghuo_daying.ui.giftpack.adapter.SpacesItemDecoration;
import britetec.com.xinghuo_daying.TRouter;

/**
 * The videos of a scanned code ("gift_video_list"): TRouter hands over the title (tvTitle) and
 * the videos (mlist); a tap on a video plays it.
 */
public class ScanResourceActivity extends BaseActivity {

    public String tvTitle;
    public List<ScanVideoInfo> mlist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan2resourse);
        // Must run before tvTitle and mlist are read below; until it runs both fields are still
        // null, and the header and adapter would get null.
        TRouter.bind(this);
        ((TextView) findViewById(R.id.tvTitle)).setText(tvTitle);
        RecyclerView rcvResourcelist = (RecyclerView) findViewById(R.id.rcv_resourcelist);
        rcvResourcelist.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The 20 passed here is the spacing SpacesItemDecoration applies between video rows.
        rcvResourcelist.addItemDecoration(new SpacesItemDecoration(20));
        // Each row is inflated from item_scan_video_list and bound to one ScanVideoInfo of mlist.
        ScanResourceAdapter adapter = new ScanResourceAdapter(R.layout.item_scan_video_list, mlist);
        adapter.setTitle(tvTitle);
        rcvResourcelist.setAdapter(adapter);
    }
}
