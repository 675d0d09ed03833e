/*
 * Shows the top level of the major list fetched by PmMajorPresenter, with a radio group switching
 * between two kinds, type 1 and type 2. Tapping an entry opens PmMajorListActivity with that
 * entry's nested ProfessionEntity list. The search button opens PmSearchMajorActivity. Both use
 * request 300 and expect a 200 reply carrying "entity", which this activity passes to its own
 * caller before finishing. initData loads type 1 first.
 */
package britetec.com.xinghuo_daying.ui.pm_message;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.support.BaseQuickAdapter;
import com.chad.library.adapter.base.support.BaseViewHolder;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.databinding.ActivityPmMajorBinding;
import britetec.com.xinghuo_daying.model.ProfessionEntity;
import britetec.com.xinghuo_daying.utils.ToastUtil;

public class PmMajorActivity extends BaseActivity<PmMajorPresenter, ActivityPmMajorBinding> implements PmMajorContract.View {

    private BaseQuickAdapter<ProfessionEntity, BaseViewHolder> adapter;
    private List<ProfessionEntity> professionEntities;
    /**
     * The kind whose list was last requested. It starts at 1 to match the first load in initData.
     */
    private int type = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pm_major;
    }

    @Override
    public void initView() {
        mViewBinding.title.setTitle("请输入专业名称");
        mViewBinding.title.setExit(view -> finish());
        mViewBinding.title.setTvSearch(view -> {
            Intent intent = new Intent(this, PmSearchMajorActivity.class);
            startActivityForResult(intent, 300);
        });
        mViewBinding.rgMajor.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_academic:
                    // A request goes out only when the checked kind differs from the current one,
                    // so re-checking the same button does not refetch. type is updated right after
                    // the request, before any reply arrives.
                    if (type != 1) {
                        mPresenter.getProfession(1);
                        type = 1;
                    }
                    break;
                case R.id.rb_master:
                    if (type != 2) {
                        mPresenter.getProfession(2);
                        type = 2;
                    }
                    break;
            }
        });
        mViewBinding.rlvMajor.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<ProfessionEntity, BaseViewHolder>(R.layout.item_pm_word_second) {
            @Override
            protected void convert(BaseViewHolder helper, ProfessionEntity item) {
                helper.setText(R.id.tv_title, item.getName());
            }
        };
        mViewBinding.rlvMajor.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            Intent intent = new Intent(this, PmMajorListActivity.class);
            // The clicked position indexes the stored list. That list must be the one the adapter
            // shows, and getProfession sets both together.
            intent.putParcelableArrayListExtra("ProfessionEntities", professionEntities.get(position).getProfessionEntities());
            startActivityForResult(intent, 300);
        });

    }

    @Override
    public void initData() {
        mPresenter.getProfession(type);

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
    public void onError(int type, String msg) {
        ToastUtil.show(msg);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Replies from the nested list and from search share request code 300 and are handled the
        // same way.
        if (requestCode == 300 && resultCode == 200) {
            Intent intent = new Intent();
            // The cast selects the putExtra overload for Parcelable.
            intent.putExtra("entity", (ProfessionEntity) data.getParcelableExtra("entity"));
            setResult(200, intent);
            finish();
        }
    }

    @Override
    public void getProfession(List<ProfessionEntity> professionEntities) {
        // The reference is kept for the click handler and the list is shown. A later reply for the
        // other kind replaces both.
        this.professionEntities = professionEntities;
        adapter.setNewData(professionEntities);
    }
}
