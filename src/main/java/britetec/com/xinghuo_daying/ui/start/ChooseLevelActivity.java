/*
 * Full-screen picker that stores the chosen exam section as code 1, 2 or 3 and routes to that
 * section's home screen. StartActivity later reads the same code to choose a home screen at
 * launch.
 */
package britetec.com.xinghuo_daying.ui.start;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.TRouter;
import britetec.com.xinghuo_daying.base.DataBindingActivity;
import britetec.com.xinghuo_daying.config.Config;
import britetec.com.xinghuo_daying.utils.SpUtil;

public class ChooseLevelActivity extends DataBindingActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_level;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }


    public void chooseLevel(View view) {
        // Authorization is cleared before the choice is checked, even for a view id that matches
        // no case.
        Config.authorization = null;
        switch (view.getId()) {

            case R.id.tv_cet4:
                SpUtil.setSectionCode(1);
                TRouter.go("main");
                break;
            case R.id.tv_cet6:
                SpUtil.setSectionCode(2);
                TRouter.go("main");
                break;
            case R.id.tv_pub:
                // Code 3 routes to kaoYanHome, while codes 1 and 2 both route to main.
                SpUtil.setSectionCode(3);
                TRouter.go("kaoYanHome");
                break;
        }
        // Finishes for every view id, including one outside the three cases.
        finish();
    }
}
