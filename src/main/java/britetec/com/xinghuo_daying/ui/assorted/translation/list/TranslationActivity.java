/*
 * Shows writing and translation questions in two collapsible sections on one screen. initData
 * opens a loading dialog and asks the presenter for data. dataResponse splits the returned groups
 * into two backing lists, and onError closes the dialog and shows the empty state. Tapping a
 * header toggles its section. Tapping a row sends an analytics event and routes to the detail
 * screen with that section's list, a scaled index and a type code: 1 for writing, 2 for
 * translation.
 */
package britetec.com.xinghuo_daying.ui.assorted.translation.list;

import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.support.BaseQuickAdapter;
import com.chad.library.adapter.base.support.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.TRouter;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.databinding.ActivityTranslationBinding;
import britetec.com.xinghuo_daying.model.Translation;
import britetec.com.xinghuo_daying.model.TranslationList;
import britetec.com.xinghuo_daying.ui.assorted.translation.adapter.TranslationListAdapter;
import britetec.com.xinghuo_daying.utils.SensorsUtils;
import britetec.com.xinghuo_daying.widget.RecyclerViewItemDecoration;

public class TranslationActivity extends BaseActivity<TranslationPresenter,ActivityTranslationBinding> implements TranslationContract.View {

    /**
     * The w fields serve the writing section and the t fields the translation section. Each
     * adapter is built over the exact list object created in initView, so dataResponse clears and
     * refills those lists in place rather than replacing them.
     */
    private TranslationListAdapter wAdapter;
    private TranslationListAdapter tAdapter;
    private ArrayList<Translation> tTotalList;
    private ArrayList<Translation> wTotalList;


    @Override
    public void initView() {

        mViewBinding.tlTranslation.setExit(v -> finish());
        mViewBinding.tlTranslation.setTitle("写作翻译");

        tTotalList =new ArrayList<>();
        wTotalList=new ArrayList<>();

        tAdapter=new TranslationListAdapter(R.layout.item_translation_list,tTotalList);
        wAdapter=new TranslationListAdapter(R.layout.item_translation_list,wTotalList);

        mViewBinding.rvTranslation.setLayoutManager(new LinearLayoutManager(mContext));
        mViewBinding.rvTranslation.addItemDecoration(new RecyclerViewItemDecoration.Builder(mContext)
                .color("#323232")
                .dashWidth(5)
                .create());
        mViewBinding.rvTranslation.setAdapter(tAdapter);
        mViewBinding.rvTranslation.setNestedScrollingEnabled(false);

        mViewBinding.rvWrite.setLayoutManager(new LinearLayoutManager(mContext));
        mViewBinding.rvWrite.addItemDecoration(new RecyclerViewItemDecoration.Builder(mContext)
                .color("#323232")
                .dashWidth(5)
                .create());
        mViewBinding.rvWrite.setAdapter(wAdapter);
        mViewBinding.rvWrite.setNestedScrollingEnabled(false);


        initEvent();

    }

    private void initEvent() {
        // Each header click first sends an analytics event. It then flips its list between VISIBLE
        // and GONE and flips the header text's selected state. The two are toggled independently,
        // so they stay in step only because both start unselected and visible or hidden together.
        this.mViewBinding.setWrite(v->{
            sensorsSection("写作");
            mViewBinding.rvWrite.setVisibility(mViewBinding.rvWrite.getVisibility()==View.VISIBLE?View.GONE:View.VISIBLE);
            mViewBinding.tvWrite.setSelected(!mViewBinding.tvWrite.isSelected());
        });
        this.mViewBinding.setTranslation(v->{
            sensorsSection("翻译");
            mViewBinding.tvTranslation.setSelected(!mViewBinding.tvTranslation.isSelected());
            mViewBinding.rvTranslation.setVisibility(mViewBinding.rvTranslation.getVisibility()==View.VISIBLE?View.GONE:View.VISIBLE);
        });

        // Taps on the writing list pass type 1 and taps on the translation list pass type 2. The
        // position is the tapped row's index in that list.
        mViewBinding.rvWrite.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                startToDetail(1,position);
            }
        });

        mViewBinding.rvTranslation.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                startToDetail(2,position);
            }
        });

    }

    /**
     * Type 1 selects the writing label and list, and any other value selects the translation ones.
     * The map carries the list object itself and the position times ten, so tapping the fourth row
     * (position 3) sends 30.
     */
    private void startToDetail(int type,int position) {

        sensorsSectionDetail(type==1?"写作":"翻译");

        HashMap<String, Object> map = new HashMap<>();
        map.put("position",position*10);
        map.put("total",type==1?wTotalList:tTotalList);
        map.put("type",type);
        TRouter.go("translation_detail",map);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_translation;
    }

    /**
     * Whichever of dataResponse or onError the presenter calls closes the dialog opened here.
     */
    @Override
    public void initData() {
        showLoadingDialog();
        mPresenter.loadTranslation();
    }

    @Override
    public void onError(int code, String message) {
        // Only the empty-state flag changes; both lists keep whatever they held before.
        hindLoadingDialog();
        mViewBinding.setIsShow(true);
    }

    /**
     * Both lists are rebuilt on every response. A group whose type is "1" goes to writing and any
     * other type to translation, so two type-"1" groups with 3 and 2 questions give 5 writing
     * rows.
     */
    @Override
    public void dataResponse(List<TranslationList> list) {
        hindLoadingDialog();
        wTotalList.clear();
        tTotalList.clear();

        for (TranslationList translationList : list) {
            if (translationList.type.equals("1")){
                wTotalList.addAll(translationList.questionList);
            }else {
                tTotalList.addAll(translationList.questionList);
            }
        }
        // The empty state shows only if both categories end up with no items. Nothing here sets it
        // back to false.
        if (wTotalList.size()==0&&tTotalList.size()==0){
            mViewBinding.setIsShow(true);
        }

        tAdapter.notifyDataSetChanged();
        wAdapter.notifyDataSetChanged();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        clean();
    }

    private void clean() {
        tTotalList=null;
        wTotalList=null;
        wAdapter = null;
        tAdapter=null;
    }
    /**
     * 神策点击事件
     * @param sectionName
     */
    private void sensorsSection(String sectionName){
        // Tracks a sectionClick event under fixed first to third levels. The tapped header's label
        // fills both sectionName and sectionFourthLevel. A JSONException from put only logs a
        // line, and the event is not sent.
        try {
            JSONObject properties=new JSONObject();
            properties.put("sectionName",sectionName);
            properties.put("sectionFirstLevel","首页");
            properties.put("sectionSecondLevel","图书配套");
            properties.put("sectionThirdLevel","写作翻译");
            properties.put("sectionFourthLevel",sectionName);
            SensorsUtils.sensorsTrack("sectionClick",properties);
        } catch (JSONException e) {
            Log.i("Sensors", "sensorsSection: ");
        }
    }

    /**
     * 神策点击事件
     * @param sectionFourthLevel
     */
    private void sensorsSectionDetail(String sectionFourthLevel){
        // Uses the same event name as a header tap, but sectionName is a fixed list label and a
        // fifth level is added, which lets row taps be told apart from header taps.
        try {
            JSONObject properties=new JSONObject();
            properties.put("sectionName","列表");
            properties.put("sectionFirstLevel","首页");
            properties.put("sectionSecondLevel","图书配套");
            properties.put("sectionThirdLevel","写作翻译");
            properties.put("sectionFourthLevel",sectionFourthLevel);
            properties.put("sectionFifthLevel","列表");
            SensorsUtils.sensorsTrack("sectionClick",properties);
        } catch (JSONException e) {
            Log.i("Sensors", "sensorsSection: ");
        }
    }
}
