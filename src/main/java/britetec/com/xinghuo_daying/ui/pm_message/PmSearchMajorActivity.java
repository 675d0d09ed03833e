/*
 * Lets the user search majors by keyword through the presenter and return the chosen one to the
 * caller. A search keyboard action hides the soft keyboard and calls search, which rejects empty
 * input and asks PmSearchMajorPresenter to fetch. The presenter calls back getProfession with the
 * list, or onError with a message. Each row shows the name with a trailing icon picked by type,
 * and tapping a row sets result 200 with the entity extra and finishes.
 */
package britetec.com.xinghuo_daying.ui.pm_message;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.chad.library.adapter.base.support.BaseQuickAdapter;
import com.chad.library.adapter.base.support.BaseViewHolder;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.databinding.ActivityPmSearchMajorBinding;
import britetec.com.xinghuo_daying.model.ProfessionEntity;
import britetec.com.xinghuo_daying.utils.ToastUtil;

public class PmSearchMajorActivity extends BaseActivity<PmSearchMajorPresenter, ActivityPmSearchMajorBinding>
        implements PmSearchMajorContract.View{
    /**
     * Refilled with each result through setNewData in getProfession.
     */
    private BaseQuickAdapter<ProfessionEntity, BaseViewHolder> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pm_search_major;
    }

    @Override
    public void initView() {
        PmSearchMajorActivity activity = this;
        mViewBinding.title.setRingClick(v -> finish());
        mViewBinding.title.etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH){//修改回车键功能
                //隐藏软键盘
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
                activity.search(mViewBinding.title.etSearch.getText().toString().trim());
            }
            // Returning false lets the editor's default action handling continue after the search.
            return false;
        });
        adapter = new BaseQuickAdapter<ProfessionEntity, BaseViewHolder>(R.layout.item_search_school) {
            @Override
            protected void convert(BaseViewHolder helper, ProfessionEntity item) {
                helper.setText(R.id.tv_title, item.getName());
                // Type "1" gets the img_xue icon; any other value gets img_zhuan, including null,
                // since equals is called on the literal.
                if ("1".equals(item.getType())){
                    Drawable nav_up=getResources().getDrawable(R.mipmap.img_xue);
                    // setCompoundDrawables draws using the drawable's bounds, so they are first
                    // set to its minimum size; zero-size bounds would leave the icon unseen.
                    nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                    ((TextView) helper.getView(R.id.tv_title)).setCompoundDrawables(null,null,nav_up,null);
                }else {
                    Drawable nav_up=getResources().getDrawable(R.mipmap.img_zhuan);
                    nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                    ((TextView) helper.getView(R.id.tv_title)).setCompoundDrawables(null,null,nav_up,null);
                }
            }
        };
        mViewBinding.rlvColleges.setLayoutManager(new LinearLayoutManager(this));
        mViewBinding.rlvColleges.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent =new Intent();
            intent.putExtra("entity",(ProfessionEntity) adapter.getData().get(position));
            // The caller must match result code 200 and read the entity extra.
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


    private void search(String keyword ){
        // A trimmed empty keyword stops here with a toast, so no request is sent.
        if (TextUtils.isEmpty(keyword)){
            ToastUtil.show("搜索关键词不能为空");
            return;
        }
        mPresenter.getProfession(keyword);
    }

    @Override
    public void onError(int callType, String message) {
        // The callType is ignored; only the message is shown as a toast.
        ToastUtil.show(message);
    }

    @Override
    public void getProfession(List<ProfessionEntity> entityList) {
        // A null list and an empty list both show the empty-state layout; any results hide it.
        adapter.setNewData(entityList);
        if (entityList == null||entityList.size()==0){
            findViewById(R.id.layout_empty).setVisibility(View.VISIBLE);
        }else {
            findViewById(R.id.layout_empty).setVisibility(View.GONE);
        }
    }


    @Override
    public void initData() {

    }
}
