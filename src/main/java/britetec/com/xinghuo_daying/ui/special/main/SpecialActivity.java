/*
 * Shows one special's practice modules and explanation items, both loaded through SpecialPresenter
 * every time the screen resumes. The presenter's success callbacks replace each list and its
 * adapter. Tapping a module is handled by ModelItemClickListener. Tapping an explanation records
 * an analytics click, opens a target chosen by the item's content type, and then reports a view
 * count to the server. special is static so the listener can read it without holding extra state.
 */
package britetec.com.xinghuo_daying.ui.special.main;

import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;

import com.prinoro.apt.Extra;
import com.chad.library.adapter.base.support.BaseQuickAdapter;
import com.chad.library.adapter.base.support.listener.OnItemClickListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.TRouter;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.databinding.ActivitySpecialBinding;
import britetec.com.xinghuo_daying.model.Special;
import britetec.com.xinghuo_daying.model.SpecialExplain;
import britetec.com.xinghuo_daying.model.SpecialModel;
import britetec.com.xinghuo_daying.ui.book.detail.ProductDetailActivity;
import britetec.com.xinghuo_daying.ui.special.adapter.SpecialExplainListAdapter;
import britetec.com.xinghuo_daying.ui.special.adapter.SpecialModelListAdapter;
import britetec.com.xinghuo_daying.utils.Ext;
import britetec.com.xinghuo_daying.utils.SensorsUtils;

public class SpecialActivity extends BaseActivity<SpecialPresenter, ActivitySpecialBinding> implements SpecialContract.View {

    @Extra("special")
    public static Special special;
    /**
     * Package-private so ModelItemClickListener can index it. It stays null until the first
     * loadModelSuccess.
     */
    List<SpecialModel> specialModelList;
    private List<SpecialExplain> specialExplainList;
    private SpecialModelListAdapter modelListAdapter;
    private SpecialExplainListAdapter explainListAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_special;
    }

    @Override
    public void initView() {
        mViewBinding.tlSpecial.setExit(view -> finish());
        mViewBinding.tlSpecial.setTitle(special.getName());
        mViewBinding.rvSpecialModel.setLayoutManager(new LinearLayoutManager(mContext));
        mViewBinding.rvSpecialExplain.setLayoutManager(new LinearLayoutManager(mContext));
        initEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from a practice page, so both lists are
        // fetched again each time.
        mPresenter.loadModelList(special.getId(), special.getContentType());
        mPresenter.loadExplainList(special.getContentType());
    }

    private void initEvent() {
        mViewBinding.rvSpecialModel.addOnItemTouchListener(new ModelItemClickListener(this));
        mViewBinding.rvSpecialExplain.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                sensorsSectionDetail();
                // Types 1 and 2 both open the web view, but 1 takes the URL from getContent and 2
                // from getUrl. Types 3 to 5 pass getContentId to news, product or class detail.
                // Other values open nothing.
                switch (specialExplainList.get(position).getContentType()) {
                    case 1:
                        TRouter.go("progress_web_view", Ext.EXT.append("title", "专项讲解").put("url", specialExplainList.get(position).getContent()));
                        break;
                    case 2:
                        TRouter.go("progress_web_view", Ext.EXT.append("title", "专项讲解").put("url", specialExplainList.get(position).getUrl()));
                        break;
                    case 3:
                        TRouter.go("news_detail", Ext.EXT.append("position", 0).put("id", specialExplainList.get(position).getContentId()));
                        break;
                    case 4:
                        // This route key is the class's simple name rather than a string literal.
                        TRouter.go(ProductDetailActivity.class.getSimpleName(), Ext.EXT.put("productId", specialExplainList.get(position).getContentId()));
                        break;
                    case 5:
                        TRouter.go("netclass_detail", Ext.EXT.append("itemClickable", false).append("isLocalPlay", false).put("ncId", specialExplainList.get(position).getContentId()));
                        break;
                }
                // Sent after the switch, so it runs for every tapped item, even one whose type
                // matched no case.
                mPresenter.addExplainNum(specialExplainList.get(position).getId());
            }
        });
    }

    /**
     * Builds a five-level section path under 首页 → 提分练习 → special name → 专项练习 → module name. The
     * module name is also the sectionName. If a put throws, the error is only logged and no event
     * is sent.
     */
    final void sensorsSection(String type) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("sectionName", type);
            obj.put("sectionFirstLevel", "首页");
            obj.put("sectionSecondLevel", "提分练习");
            obj.put("sectionThirdLevel", special.getName());
            obj.put("sectionFourthLevel", "专项练习");
            obj.put("sectionFifthLevel", type);
            SensorsUtils.sensorsTrack("sectionClick", obj);
        } catch (JSONException e) {
            Log.i("Sensors", "sensorsSection: " + e.toString());
        }
    }

    /**
     * Same path as sensorsSection, but it stops at the fourth level, 专项讲解, with no fifth level.
     */
    private void sensorsSectionDetail() {
        try {
            JSONObject obj = new JSONObject();
            obj.put("sectionName", "专项讲解");
            obj.put("sectionFirstLevel", "首页");
            obj.put("sectionSecondLevel", "提分练习");
            obj.put("sectionThirdLevel", special.getName());
            obj.put("sectionFourthLevel", "专项讲解");
            SensorsUtils.sensorsTrack("sectionClick", obj);
        } catch (JSONException e) {
            Log.i("Sensors", "sensorsSection: " + e.toString());
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void onError(int code, String message) {

    }

    @Override
    public void loadModelSuccess(List<SpecialModel> modelList) {
        specialModelList = modelList;
        // A new adapter is built on every load, so each resume rebinds the list from scratch.
        modelListAdapter = new SpecialModelListAdapter(R.layout.item_special_model_list, specialModelList);
        mViewBinding.rvSpecialModel.setAdapter(modelListAdapter);
    }

    @Override
    public void loadExplainsSuccess(List<SpecialExplain> explainList) {
        specialExplainList = explainList;
        explainListAdapter = new SpecialExplainListAdapter(R.layout.item_special_explain_list, specialExplainList);
        // Like the module list, this replaces both the list reference and the adapter on each
        // load.
        mViewBinding.rvSpecialExplain.setAdapter(explainListAdapter);
    }
}
