/*
 * Shows the nested ProfessionEntity list that PmMajorActivity passes in the "ProfessionEntities"
 * extra. A picked entity goes back to the caller as "entity" with code 200. Search starts
 * PmSearchMajorActivity with request 300, and its 200 reply is forwarded the same way. Each level
 * of the chain from PMMessageActivity through PmMajorActivity to here therefore passes back one
 * entity and closes.
 */
package britetec.com.xinghuo_daying.ui.pm_message;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.databinding.ActivityPmMajorListBinding;
import britetec.com.xinghuo_daying.model.ProfessionEntity;
import britetec.com.xinghuo_daying.ui.pm_message.adapter.PmProfessionAdapter;
import britetec.com.xinghuo_daying.utils.ToastUtil;

public class PmMajorListActivity extends BaseActivity<PmMajorListPresenter, ActivityPmMajorListBinding> {

    private PmProfessionAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pm_major_list;
    }

    @Override
    public void initView() {
        mViewBinding.title.setTitle("请输入专业名称");
        mViewBinding.title.setExit(view -> finish());
        mViewBinding.title.setTvSearch(view -> {
            Intent intent = new Intent(this, PmSearchMajorActivity.class);
            startActivityForResult(intent, 300);
        });

        mViewBinding.rlvPmMajors.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PmProfessionAdapter(R.layout.item_pm_colleges);
        mViewBinding.rlvPmMajors.setAdapter(adapter);
        // The chosen entity is put as a Parcelable extra, which PmMajorActivity reads and passes
        // up again.
        adapter.setOnProfessionClick(entity -> {
            Intent intent = new Intent();
            intent.putExtra("entity", entity);
            setResult(200, intent);
            finish();
        });
    }

    @Override
    public void initData() {
        // No network load happens here; the list comes only from the intent. It relies on initView
        // having created the adapter.
        ArrayList<ProfessionEntity> professionEntities = getIntent().getParcelableArrayListExtra("ProfessionEntities");
        adapter.setNewData(professionEntities);
    }

    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            default:
                ToastUtil.show("onClick中未添加点击事件");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a 200 reply from search is forwarded. Backing out of search keeps this list open.
        if (requestCode == 300 && resultCode == 200) {
            Intent intent = new Intent();
            intent.putExtra("entity", (ProfessionEntity) data.getParcelableExtra("entity"));
            setResult(200, intent);
            finish();
        }
    }

}
