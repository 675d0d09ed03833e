/*
 * Shows the book-companion hub: a title bar, the selected paper's cover and name, and tiles that
 * each log an analytics click through sensorsSection and then open a named route through TRouter.
 * On start, initData asks the presenter for the selected paper, which comes back in paperResponse.
 * The activity also listens on the default EventBus from onCreate to onDestroy, so a "select"
 * string event reloads the paper after it changes elsewhere.
 */
package britetec.com.xinghuo_daying.ui.assorted.detail;

import android.os.Bundle;
import android.util.Log;

import com.prinoro.aspect.Section;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.TRouter;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.databinding.ActivityAssortedBinding;
import britetec.com.xinghuo_daying.model.SelectedPaper;
import britetec.com.xinghuo_daying.utils.SensorsUtils;
import britetec.com.xinghuo_daying.utils.SpUtil;

public class AssortedActivity extends BaseActivity<AssortedPresenter, ActivityAssortedBinding> implements AssortedContract.View {

    @Override
    public int getLayoutId() {
        return R.layout.activity_assorted;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration must happen before any "select" event can be delivered to getSelected;
        // onDestroy undoes it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        mViewBinding.tlAssortedTitle.setExit(p -> finish());
        mViewBinding.tlAssortedTitle.setTitle("图书配套");
        mViewBinding.setPaperSelected(p -> TRouter.go("paper_select"));
        mViewBinding.setNwClick(o -> {
            // The word-list route receives an empty id together with a fixed name for this entry.
            HashMap map = new HashMap();
            map.put("id", "");
            map.put("name", "生词本");
            sensorsSection("生词本");
            TRouter.go("world_list", map);
        });
        mViewBinding.setWbClick(o -> {
            sensorsSection("错题本");
            TRouter.go("wrong_book");
        });
        mViewBinding.setArClick(o -> {
            sensorsSection("成绩报告");
            HashMap map = new HashMap();
            map.put("id", "");
            TRouter.go("report", map);
        });
        mViewBinding.setAlClick(o -> toCaptionList());
        mViewBinding.setAeClick(o -> {
            sensorsSection("全真考场");
            TRouter.go("exam");
        });
        mViewBinding.setAvClick(o -> {
            sensorsSection("名师视频");
            TRouter.go("famous");
        });
        mViewBinding.setAwClick(o -> {
            sensorsSection("常用词汇");
            TRouter.go("world_classify");
        });
        mViewBinding.setAtClick(o -> toTranslation());
        mViewBinding.setAcClick(o -> {
            sensorsSection("估分神器");
            TRouter.go("estimate");
        });
    }

    @Section
    private void toCaptionList() {
        sensorsSection("字幕听力");
        TRouter.go("caption_list");
    }

    @Section
    private void toTranslation() {
        sensorsSection("写作翻译");
        TRouter.go("translation");
    }

    @Override
    public void initData() {
        mPresenter.loadSelectedPaper();
    }

    @Override
    public void paperResponse(SelectedPaper bean) {
        // The paper is saved through SpUtil before the cover and title are updated, so later reads
        // of the stored selection see this response.
        SpUtil.putSelectPaper(bean);
        mViewBinding.sdvAssortedPaper.setImageURI(bean.paperImg);
        mViewBinding.tvAssortedTitle.setText(bean.paperName);
    }

    /**
     * Load failures are ignored, and the cover and title keep whatever they showed before.
     */
    @Override
    public void onError(int code, String msg) {

    }

    @Subscribe
    public void getSelected(String str) {
        if ("select".equals(str)) {
            mPresenter.loadSelectedPaper();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sends one sectionClick event whose first and second levels are fixed to the home page and
     * this hub, with the tile name used as both sectionName and third level. A JSON failure is
     * only logged, so the caller's navigation still goes ahead.
     */
    private void sensorsSection(String name) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("sectionName", name);
            properties.put("sectionFirstLevel", "首页");
            properties.put("sectionSecondLevel", "图书配套");
            properties.put("sectionThirdLevel", name);
            SensorsUtils.sensorsTrack("sectionClick", properties);
        } catch (JSONException e) {
            Log.i("Sensors", "sensorsSection: ");
        }
    }
}
