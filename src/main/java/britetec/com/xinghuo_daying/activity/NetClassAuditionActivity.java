package britetec.com.xinghuo_daying.activity;

import android.os.Bundle;

import britetec.com.xinghuo_daying.TRouter;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.utils.Ext;

/**
 * The earlier version's audition of a net class, which the home's videos open with the class's "nvId" and the
 * video's "nvcvId" when it is not the user's (HomeFragment). The net class detail
 * (ui/netclass/netclass_detail, "netclass_detail" in TRouter) holds its auditions: this hands on to it, as
 * KaoYanHomeActivity hands on to the kaoyan home.
 */
public class NetClassAuditionActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TRouter.go("netclass_detail", Ext.EXT.append("itemClickable", true).append("isLocalPlay", false)
                .put("ncId", getIntent().getStringExtra("nvId")));
        finish();
    }
}
