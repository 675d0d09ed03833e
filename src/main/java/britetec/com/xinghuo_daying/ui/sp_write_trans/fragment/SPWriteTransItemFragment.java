/*
 * Shows one writing or translation question inside SPWriteTransActivity, which it casts
 * getActivity() to throughout. initView starts the "FinishStudy" analytics timer, binds the
 * analysis toggle and asks the presenter for the question detail. loadDetailSuccess stores that
 * detail, which the difficulty handler, postDifficult and the collect and name accessors all read;
 * before it arrives they return early or give defaults. Picking a difficulty writes the level into
 * the detail and submits it. After 500 ms the fragment ends the timer with that level and tells
 * the host activity to go to the next question.
 */
package britetec.com.xinghuo_daying.ui.sp_write_trans.fragment;

import android.annotation.SuppressLint;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.os.Handler;

import com.prinoro.aspect.Login;

import org.json.JSONException;
import org.json.JSONObject;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseFragment;
import britetec.com.xinghuo_daying.databinding.FragmentWriteTransBinding;
import britetec.com.xinghuo_daying.model.SpWriteTransRequest;
import britetec.com.xinghuo_daying.model.SpecialDetail;
import britetec.com.xinghuo_daying.ui.sp_write_trans.SPWriteTransActivity;
import britetec.com.xinghuo_daying.ui.special.main.SpecialActivity;
import britetec.com.xinghuo_daying.utils.SensorsUtils;

@SuppressLint("ValidFragment")
public class SPWriteTransItemFragment extends BaseFragment<SPWriteTransItemPresenter, FragmentWriteTransBinding> implements SPWriteTransItemContract.View {

    /**
     * Null until loadDetailSuccess runs; every reader checks for null first.
     */
    private SpecialDetail detail;
    /**
     * Flipped by the show-translation handler and bound to the layout to show or hide the
     * analysis.
     */
    private ObservableBoolean openState = new ObservableBoolean(false);
    /**
     * Holds a difficulty of 1 to 3, or -1 for none; loadDetailSuccess replaces this instance and
     * rebinds it.
     */
    private ObservableInt checkedIndex = new ObservableInt(-1);

    public SpecialDetail getDetail() {
        return detail;
    }

    /**
     * The id is the question id later passed to getQuestionDetail.
     */
    public SPWriteTransItemFragment(String id) {
        this.id = id;
    }

    private String id;

    @Override
    public void initView() {
        hearingAndReadingTrackTimerStart();
        mViewBinding.setIsWrite(((SPWriteTransActivity) getActivity()).getIsWrite());
        mViewBinding.setOpenState(openState);
        initEvent();
        // Type "4" requests a writing question and "3" a translation one; the timer-end code maps
        // paper type "3" back to translation the same way.
        mPresenter.getQuestionDetail(id, ((SPWriteTransActivity) getActivity()).getIsWrite() ? "4" : "3");
    }

    private void initEvent() {
        // Each tap logs a "查看解析" event labelled 写作 or 翻译 and inverts openState.
        mViewBinding.setShowTranslation(view -> {
            SensorsUtils.sensorsLearn(((SPWriteTransActivity) getActivity()).getIsWrite() ? "写作" : "翻译", "查看解析");
            openState.set(!openState.get());
        });
        mViewBinding.setChangeDifficulty(view -> {
            // Taps before the detail loads are ignored, because the level is stored in the detail
            // that postDifficult reads.
            if (detail == null)
                return;
            // Each button sets the same number in checkedIndex and in the detail: easy 1, general
            // 2, difficult 3. Any other view id changes neither, but postDifficult still runs.
            switch (view.getId()) {
                case R.id.tv_difficult:
                    checkedIndex.set(3);
                    detail.setDifficultyLevel("3");
                    break;
                case R.id.tv_easy:
                    checkedIndex.set(1);
                    detail.setDifficultyLevel("1");
                    break;
                case R.id.tv_general:
                    checkedIndex.set(2);
                    detail.setDifficultyLevel("2");
                    break;
            }
            postDifficult();
        });
    }

    @Login
    private void postDifficult() {
        if (detail == null)
            return;
        // The request combines the paper id from SpecialActivity.special with the detail's
        // structure id, type, id and the level just chosen.
        SpWriteTransRequest request = new SpWriteTransRequest();
        request.setPaperId(SpecialActivity.special.getId());
        request.setPaperStructureId(detail.getStructureId());
        request.setPaperType(detail.getType());
        SpWriteTransRequest.QuestionBean bean = new SpWriteTransRequest.QuestionBean();
        bean.setDifficultyLevel(detail.getDifficultyLevel());
        bean.setId(detail.getId());
        request.setQuestion(bean);
        mPresenter.postDifficult(request);
        // After 500 ms the timer is ended and the activity advances; this is skipped if the
        // fragment is no longer attached.
        new Handler().postDelayed(() -> {
            if (getActivity() == null)
                return;
            hearingAndReadingTrackTimerEnd(request);
            ((SPWriteTransActivity) getActivity()).goNext();
        }, 500);
    }

    @Override
    public void loadDetailSuccess(SpecialDetail detail) {
        this.detail = detail;
        mViewBinding.setDetail(this.detail);
        try {
            // Parses the stored level, so "2" becomes 2; a null or non-numeric level falls into
            // the catch and becomes -1.
            checkedIndex = new ObservableInt(Integer.valueOf(this.detail.getDifficultyLevel()));
        } catch (Exception e) {
            checkedIndex = new ObservableInt(-1);
        }
        mViewBinding.setCheckedIndex(checkedIndex);
        // A question already collected on the server has its id passed to the host activity, so
        // the activity's collect state matches.
        if (this.detail.getIsCollect().equals("1"))
            ((SPWriteTransActivity) getActivity()).setCollected(this.detail.getId());
    }

    @Override
    public void onError(int code, String msg) {

    }

    public String getQuestionId() {
        // Returns an empty string before the detail has loaded.
        if (detail == null)
            return "";
        return detail.getId();
    }

    public String getName() {
        return detail == null ? "" : detail.getName();
    }

    /**
     * Reports false until the detail has loaded.
     */
    public boolean getCollectState() {
        return detail != null && detail.getIsCollect().equals("1");
    }

    /**
     * Only changes the local detail's flag ("1" or "0"); no request is sent from here.
     */
    public void setCollectState(boolean collected) {
        if (detail != null)
            detail.setIsCollect(collected ? "1" : "0");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_write_trans;
    }

    /**
     * 埋点 （开始计时）
     */
    private void hearingAndReadingTrackTimerStart() {
        SensorsUtils.trackTimerBegin("FinishStudy");
    }

    /**
     * 埋点 (结束计时)
     *
     * @param request 提交的难度请求
     */
    private void hearingAndReadingTrackTimerEnd(SpWriteTransRequest request) {
        try {
            String compare = "";
            // Maps the level to its label, so "1" gives "很easy" and "3" gives "有难度"; any other
            // level leaves the label empty.
            switch (request.getQuestion().getDifficultyLevel()) {
                case "1":
                    compare = "很easy";
                    break;
                case "2":
                    compare = "一般啦";
                    break;
                case "3":
                    compare = "有难度";
                    break;
            }
            JSONObject properties = new JSONObject();
            // The event records the host activity's title, the part (翻译 for paper type "3",
            // otherwise 写作) and the level label.
            properties.put("finishStudyCode", ((SPWriteTransActivity) getActivity()).title);
            properties.put("finishStudyPart", "3".equals(request.getPaperType()) ? "翻译" : "写作");
            properties.put("finishStudyLevel", compare);
            SensorsUtils.trackTimerEnd("FinishStudy", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
