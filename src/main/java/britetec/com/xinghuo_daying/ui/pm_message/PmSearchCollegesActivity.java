/*
 * Lets the user search graduate schools stored in the local Realm database and return the chosen
 * one to the caller. A search keyboard action hides the soft keyboard and runs search. search
 * lazily opens a Realm instance kept in a field, queries schoolName against the keyword, and
 * refreshes both the list and the empty-state view. Tapping a row sets result 200 with the school
 * as the entity extra and finishes; onDestroy closes the Realm.
 */
package britetec.com.xinghuo_daying.ui.pm_message;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import com.chad.library.adapter.base.support.BaseQuickAdapter;
import com.chad.library.adapter.base.support.BaseViewHolder;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.databinding.ActivityPmSearchCollegesBinding;
import britetec.com.xinghuo_daying.model.GraduateSchool;
import britetec.com.xinghuo_daying.utils.RealmOperationHelper;
import britetec.com.xinghuo_daying.utils.ToastUtil;

public class PmSearchCollegesActivity extends BaseActivity<PmSearchCollegesPresenter,ActivityPmSearchCollegesBinding> {
    private BaseQuickAdapter<GraduateSchool, BaseViewHolder> adapter;
    /**
     * Opened on the first search and reused afterwards; null until then, and reset to null once
     * closed in onDestroy.
     */
    private Realm realm;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pm_search_colleges;
    }

    @Override
    public void initView() {
        PmSearchCollegesActivity activity = this;
        mViewBinding.title.setRingClick(v -> finish());
        mViewBinding.title.etSearch.setHint("快速搜索学校");
        mViewBinding.title.etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH){//修改回车键功能
                //隐藏软键盘
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
                try {
                    activity.search(mViewBinding.title.etSearch.getText().toString().trim());
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                }
            }
            // Returning false leaves the action unconsumed, so the editor's default handling still
            // runs.
            return false;
        });
        adapter = new BaseQuickAdapter<GraduateSchool, BaseViewHolder>(R.layout.item_search_school) {
            @Override
            protected void convert(BaseViewHolder helper, GraduateSchool item) {
                helper.setText(R.id.tv_title, item.realmGet$schoolName());
            }
        };
        mViewBinding.rlvColleges.setLayoutManager(new LinearLayoutManager(this));
        mViewBinding.rlvColleges.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent =new Intent();
            // The cast requires each GraduateSchool to be Parcelable at runtime; the caller reads
            // it back under the entity key.
            intent.putExtra("entity",(Parcelable) adapter.getData().get(position));
            // Callers must check for result code 200, not RESULT_OK.
            activity.setResult(200,intent);
            activity.finish();
        });
    }

    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {

        }
        ToastUtil.show("onClick中未添加点击事件");
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because the Realm is opened only after a search has run.
        if (realm != null) {
            realm.close();
            realm = null;
        }
    }
    private void search(String keyword ) throws NoSuchFieldException {
        // Empty or whitespace-only input, trimmed to "" by the caller, shows a toast and leaves
        // the previous results on screen.
        if (TextUtils.isEmpty(keyword)){
            ToastUtil.show("搜索关键词不能为空");
            return;
        }
        // A fresh list is built for each search, so setNewData replaces the rows rather than
        // appending to them.
        List<GraduateSchool> schoolList = new ArrayList<>();
        if (realm == null) {
            realm = Realm.getDefaultInstance();
        }
        RealmOperationHelper realmHelper = RealmOperationHelper.getInstance(realm);
        schoolList.addAll(realmHelper.queryContainsByFieldAll(GraduateSchool.class, "schoolName", keyword));
        adapter.setNewData(schoolList);
        // The empty layout shows when nothing matches and hides again once a later search finds
        // schools.
        if (schoolList.size()==0){
            findViewById(R.id.layout_empty).setVisibility(View.VISIBLE);
        }else {
            findViewById(R.id.layout_empty).setVisibility(View.GONE);
        }
    }
}
