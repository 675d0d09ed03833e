/*
 * Shows one subjective question: the stem from HTML, a text box whose every edit is reported to
 * the host's initAnswer under this question's key, and an image counter. The host must be
 * ExerciseDetailKActivity, because both the text watcher and the add-image button cast to it.
 * updateImg and clearimgPaths change the image list. The activity reads that list through
 * getImgPaths to pick the pages to upload when submitting. Collection state uses the item's flag
 * until setCollection overrides it.
 */
package britetec.com.xinghuo_daying2.ui.exercise.detail;

import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.libxhnet.oldapi.bean.ExerciseFrameItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying2.R;
import com.pelvivel.appcommon.base.LifeV4Fragment;

/**
 * 作用：试卷中的主观题（翻译、写作、简答）：题干、文字作答与拍照/相册附图；图片在交卷时上传。
 */
public class ExerciseDetailTranslateAndWritingFragment extends LifeV4Fragment<ExerciseDetailPresenter> {
    private static final String ITEM = "item";

    /**
     * getImgPaths returns this same list, so the activity sees every addition and clear.
     */
    private final List<File> imgPaths = new ArrayList<>();
    /**
     * Stays null until a collect or uncollect succeeds.
     */
    private String collection = null;
    private String answerText = "";

    public static ExerciseDetailTranslateAndWritingFragment newInstance(ExerciseFrameItem item) {
        ExerciseDetailTranslateAndWritingFragment fragment = new ExerciseDetailTranslateAndWritingFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ITEM, item);
        fragment.setArguments(bundle);
        return fragment;
    }

    public ExerciseFrameItem getItemData() {
        return getArguments() == null ? null : (ExerciseFrameItem) getArguments().getSerializable(ITEM);
    }

    @Override
    public ExerciseDetailPresenter getPresenter() {
        return new ExerciseDetailPresenter(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_exercise_translate_writing;
    }

    @Override
    public void initData() {
        ExerciseFrameItem item = getItemData();
        // Without an item or question info, the stem stays empty.
        if (item != null && item.getQuestionInfo() != null) {
            ((TextView) requireView().findViewById(R.id.tv_content)).setText(Html.fromHtml(item.getQuestionInfo().getStem()));
        }
        EditText answer = requireView().findViewById(R.id.et_answer);
        answer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit sends the full current text; clearing the box sends "", which clears
                // haveDone for this question's entry.
                answerText = s.toString();
                ((ExerciseDetailKActivity) requireActivity()).initAnswer(getQuestionKey(), answerText);
            }
        });
        requireView().findViewById(R.id.tv_add_img).setOnClickListener(v ->
                ((ExerciseDetailKActivity) requireActivity()).selectDialog());
        // Shows the starting count, "0/3" on a fresh page.
        showImgCount();
    }

    /** 选中或拍下的一张图片 */
    public void updateImg(String path) {
        // Each call appends one file; the third image shows "3/3".
        imgPaths.add(new File(path));
        showImgCount();
    }

    public void clearimgPaths() {
        imgPaths.clear();
        showImgCount();
    }

    private void showImgCount() {
        // Before the view exists, only the list changes, and the counter catches up in initData.
        if (getView() != null) {
            ((TextView) getView().findViewById(R.id.tv_img_count)).setText(imgPaths.size() + "/3");
        }
    }

    public List<File> getImgPaths() {
        return imgPaths;
    }

    /** 图片的本地路径 */
    public List<String> getPathList() {
        List<String> paths = new ArrayList<>();
        for (File file : imgPaths) {
            paths.add(file.getPath());
        }
        return paths;
    }

    /** 已作答：写了文字或附了图片 */
    public boolean getHaveDown() {
        // True when either text or at least one image is present.
        return !answerText.isEmpty() || !imgPaths.isEmpty();
    }

    public String getQuestionKey() {
        ExerciseFrameItem item = getItemData();
        if (item == null) return "";
        // Prefers the key inside questionInfo, falling back to the item's own key.
        return item.getQuestionInfo() != null ? item.getQuestionInfo().getQuestionKey() : item.getQuestionKey();
    }

    public String getQSort() {
        ExerciseFrameItem item = getItemData();
        return item == null ? "" : item.getQuestionSort();
    }

    /** "1" 为已收藏 */
    public String getCollection() {
        // A local value set by setCollection takes priority over the item's flag.
        if (collection != null) return collection;
        ExerciseFrameItem item = getItemData();
        return item == null ? "" : item.isCollected();
    }

    public void setCollection(String collection) {
        this.collection = collection;
    }
}
