/*
 * Shows the unit list passed as a parcelable array list under "Entity", titled "巧记速记". Tapping a
 * unit opens PmWordGroupListActivity with that single unit as "Entity". All setup comes from the
 * intent in initView, so initData is empty.
 */
package britetec.com.xinghuo_daying.ui.pm_word;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;

import com.chad.library.adapter.base.support.BaseQuickAdapter;
import com.chad.library.adapter.base.support.BaseViewHolder;

import java.util.ArrayList;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.databinding.ActivityPmWordSecondBinding;
import britetec.com.xinghuo_daying.model.PmWordBookEntity;

public class PmWordUnitActivity extends BaseActivity<PmWordUnitPresenter, ActivityPmWordSecondBinding> {
    @Override
    public void initView() {
        // The same list backs both the adapter and the click handler, so tap positions match rows.
        ArrayList<PmWordBookEntity> pmWordBookEntities = getIntent().getParcelableArrayListExtra("Entity");
        mViewBinding.title.setTitle("巧记速记");
        mViewBinding.title.setExit(v -> PmWordUnitActivity.this.finish());
        mViewBinding.rlvSeconds.setLayoutManager(new LinearLayoutManager(this));
        BaseQuickAdapter<PmWordBookEntity, BaseViewHolder> adapter = new BaseQuickAdapter<PmWordBookEntity, BaseViewHolder>(R.layout.item_pm_word_second) {
            @Override
            protected void convert(BaseViewHolder helper, PmWordBookEntity item) {
                helper.setText(R.id.tv_title, item.getName());
            }
        };
        mViewBinding.rlvSeconds.setAdapter(adapter);
        adapter.setNewData(pmWordBookEntities);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            Intent intent = new Intent(PmWordUnitActivity.this, PmWordGroupListActivity.class);
            // Passes the single tapped unit; the next screen lists that unit's own children.
            intent.putExtra("Entity", pmWordBookEntities.get(position));
            startActivity(intent);
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pm_word_second;
    }

    @Override
    public void initData() {

    }
}
