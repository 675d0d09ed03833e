package britetec.com.xinghuo_daying.activity;

import android.os.Bundle;

import britetec.com.xinghuo_daying.TRouter;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.utils.Ext;

/**
 * The earlier version's detail of a net class the user owns, which the home and the collected net classes open
 * with the class's "nvId", a video's "nvcvId" and its "nvName" (HomeFragment1 and
 * MyCollectNetClassFragment). The my-net-class detail (ui/netclass/my_netclass_detail, "my_netClass_detail" in
 * TRouter) reads the class as courseId from TRouter's extras: this hands on to it, as NetClassAuditionActivity
 * hands on to the net class detail.
 */
public class MyNetClassDetailActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TRouter.go("my_netClass_detail", Ext.EXT.put("courseId", getIntent().getStringExtra("nvId")));
        finish();
    }
}
