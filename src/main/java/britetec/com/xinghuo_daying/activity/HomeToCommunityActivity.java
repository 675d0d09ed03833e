package britetec.com.xinghuo_daying.activity;

import android.os.Bundle;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.ui.community.container.CommunityFragment;

/**
 * 社区: the community (news, posts) that the earlier home shows as its tab, on a screen of its own for the help
 * page's community entry.
 */
public class HomeToCommunityActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_to_community);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, new CommunityFragment())
                .commit();
    }

    @Override
    protected void onStart() {
        super.onStart();
        title.setText("社区");
    }
}
