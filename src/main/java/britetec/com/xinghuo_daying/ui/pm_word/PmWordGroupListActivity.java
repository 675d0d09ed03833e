/*
 * Shows the child entries of the PmWordBookEntity passed under "Entity", with that entity's name
 * as the title. Tapping a row opens PmWordListActivity with the tapped child. The right title
 * action "检测" routes to "pm_test" with the parent's id as "testId". Everything is built from the
 * intent in initView, so initData does nothing and no presenter call is made.
 */
package britetec.com.xinghuo_daying.ui.pm_word;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;

import com.chad.library.adapter.base.support.BaseQuickAdapter;
import com.chad.library.adapter.base.support.BaseViewHolder;

import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.TRouter;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.databinding.ActivityPmWordListBinding;
import britetec.com.xinghuo_daying.model.PmWordBookEntity;
import britetec.com.xinghuo_daying.utils.Ext;

public class PmWordGroupListActivity extends BaseActivity<PmWordGroupListPresenter, ActivityPmWordListBinding> {

    @Override
    public void initView() {
        // Requires the "Entity" extra; without it entity is null and the following calls on it
        // fail.
        PmWordBookEntity entity = getIntent().getParcelableExtra("Entity");
        List<PmWordBookEntity> pmWordBookEntities = entity.getPmWordBookEntities();
        mViewBinding.title.setTitle(entity.getName());
        mViewBinding.title.setExit(v -> PmWordGroupListActivity.this.finish());
        mViewBinding.title.setRightText("检测");
        // The test route gets the id of the parent entity shown on this screen, not of any row.
        mViewBinding.title.setRightClick(v -> TRouter.go("pm_test", Ext.EXT.put("testId", entity.getId())));
        mViewBinding.rlvWordList.setLayoutManager(new LinearLayoutManager(this));
        BaseQuickAdapter<PmWordBookEntity, BaseViewHolder> adapter = new BaseQuickAdapter<PmWordBookEntity, BaseViewHolder>(R.layout.item_pm_word_second) {
            @Override
            protected void convert(BaseViewHolder helper, PmWordBookEntity item) {
                helper.setText(R.id.tv_title, item.getName());
            }
        };
        mViewBinding.rlvWordList.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            Intent intent = new Intent(PmWordGroupListActivity.this, PmWordListActivity.class);
            // Indexes the same list later given to setNewData, so the position matches the tapped
            // row.
            intent.putExtra("Entity", pmWordBookEntities.get(position));
            startActivity(intent);
        });
        adapter.setNewData(pmWordBookEntities);
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pm_word_list;
    }
}
