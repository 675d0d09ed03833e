/*
 * Lists provinces read from the default Realm, each expandable to its schools. It returns the
 * picked GraduateSchool to its caller as the "entity" extra with result code 200. The search
 * button starts PmSearchCollegesActivity with request 400, and a 200 reply from it is passed up
 * unchanged. Either path therefore gives PMMessageActivity the same reply shape.
 */
package britetec.com.xinghuo_daying.ui.pm_message;

import android.content.Intent;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.databinding.ActivityPmCollegesBinding;
import britetec.com.xinghuo_daying.model.GraduateProvince;
import britetec.com.xinghuo_daying.utils.RealmOperationHelper;
import britetec.com.xinghuo_daying.utils.ToastUtil;

public class PmCollegesActivity extends BaseActivity<PMMessagePresenter, ActivityPmCollegesBinding> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_pm_colleges;
    }

    @Override
    public void initView() {
        List<GraduateProvince> provinces = new ArrayList<>();
        // An empty Realm store gives an empty province list and a blank screen.
        provinces.addAll(RealmOperationHelper.getInstance(Realm.getDefaultInstance()).queryAll(GraduateProvince.class));
        mViewBinding.title.setTitle("请输入学校名称");
        mViewBinding.title.setExit(view -> {
            finish();
        });
        mViewBinding.title.setTvSearch(view -> {
            Intent intent = new Intent(this, PmSearchCollegesActivity.class);
            startActivityForResult(intent, 400);


        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mViewBinding.rlvPmColleges.setLayoutManager(manager);
        PmCollegesAdapter adapter = new PmCollegesAdapter(R.layout.item_pm_colleges);
        mViewBinding.rlvPmColleges.setAdapter(adapter);
        adapter.setNewData(provinces);
        // A school tap from the nested list lands here. The GraduateSchool is put as a Parcelable
        // extra, which PMMessageActivity reads back with getParcelableExtra.
        adapter.setOnCollegesClick(college -> {
            Intent intent = new Intent();
            intent.putExtra("entity", college);
            setResult(200, intent);
            finish();
        });

    }

    @Override
    public void initData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a 200 reply from the search screen is forwarded. Backing out of the search keeps
        // this list open.
        if (requestCode == 400 && resultCode == 200) {
            Intent intent = new Intent();
            // The cast selects the putExtra overload for Parcelable, since getParcelableExtra is
            // generic.
            intent.putExtra("entity", (Parcelable) data.getParcelableExtra("entity"));
            setResult(200, intent);
            finish();
        }

    }

    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            default:
                ToastUtil.show("onClick中未添加点击事件");
        }
    }
}
