/*
 * Shows a screen of four entries, for collected items, wrong questions, wrong words and practice
 * history, and fills in their counts from the server each time it resumes. onResume asks the
 * presenter for the counts, which answers through loadSpCounts to bind the data or through onError
 * to show a toast. OnClick sends a tap on each entry id to that entry's list route.
 */
package britetec.com.xinghuo_daying.ui.mine.wrongcollecttion;

import android.view.View;
import android.widget.Toast;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.TRouter;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.databinding.ActivityExersiseBinding;
import britetec.com.xinghuo_daying.model.SPAbilityResponse;
import britetec.com.xinghuo_daying.utils.Ext;

/**
 * 错词  收藏  错题   做题记录
 */

public class WrongCollectActivity extends BaseActivity<WrongCollectPresenter, ActivityExersiseBinding> implements WrongCollectContract.View {

    @Override
    public int getLayoutId() {
        return R.layout.activity_exersise;
    }

    @Override
    public void initView() {
        mViewBinding.wrong.setTitle("\u9519\u8bcd\u3001\u6536\u85cf\u3001\u9519\u9898\u3001\u8bb0\u5f55");

        mViewBinding.wrong.setExit(view -> finish());
    }

    @Override
    public void initData() {

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just once, so the counts are fetched again after returning
        // from any list opened here.
        mPresenter.loadSpCount();
    }

    @Override
    public void onError(int type, String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void loadSpCounts(SPAbilityResponse data) {
        mViewBinding.setValues(data);
    }

    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rl_collect:
                // Collected items and wrong questions share one route; the isCollection flag picks
                // which one the list shows.
                TRouter.go("special_collection_list", Ext.EXT.put("isCollection", true));
                break;
            case R.id.rl_wrongquestion:
                TRouter.go("special_collection_list", Ext.EXT.put("isCollection", false));
                break;
            case R.id.rl_wrongbook:
                TRouter.go("sp_wrong_word_list");
                break;
            case R.id.rl_history:
                TRouter.go("special_history_list");
                break;
        }
    }
}
