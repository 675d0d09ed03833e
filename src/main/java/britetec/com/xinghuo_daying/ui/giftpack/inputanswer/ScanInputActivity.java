/*
 * Collects a learner's answers to one test paper and submits them. Listening and reading use fixed
 * grids of multiple-choice slots. Translation and writing work one of two ways. When the paper's
 * getIsOneself() is 1, the learner picks one level per rule from the paper's rule list. Otherwise
 * the learner uploads a photo to Qiniu storage, and its key becomes the answer URL. Paper data
 * comes either from the scan extra or from the presenter, and both routes end in showMainView. The
 * four collapsible sections share the isOpen array, which also tells a photo upload which part it
 * belongs to. Submitting builds an UploadAnswerBean, asks for confirmation and hands it to the
 * presenter; a report id in the reply opens the result page.
 */
package britetec.com.xinghuo_daying.ui.giftpack.inputanswer;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import com.prinoro.apt.Extra;
import com.prinoro.aspect.Login;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.TRouter;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.databinding.ActivityScanInputBinding;
import britetec.com.xinghuo_daying.model.AnswerBean;
import britetec.com.xinghuo_daying.model.IsOneSelfBean;
import britetec.com.xinghuo_daying.model.ObjectiveRuleBean;
import britetec.com.xinghuo_daying.model.ResponseAnswer;
import britetec.com.xinghuo_daying.model.ResponseToken;
import britetec.com.xinghuo_daying.model.RuleDetailBean;
import britetec.com.xinghuo_daying.model.UploadAnswerBean;
import britetec.com.xinghuo_daying.model.UploadRuleAnswerBean;
import britetec.com.xinghuo_daying.model.UserAnswerBean;
import britetec.com.xinghuo_daying.ui.giftpack.inputanswer.adapter.QuestionGridAdapter;
import britetec.com.xinghuo_daying.ui.giftpack.inputanswer.adapter.TranslateListAdapter;
import britetec.com.xinghuo_daying.utils.Ext;
import britetec.com.xinghuo_daying.utils.GetFileSizeUtil;
import britetec.com.xinghuo_daying.utils.ImageTools;
import britetec.com.xinghuo_daying.utils.NetWorkUtils;
import britetec.com.xinghuo_daying.utils.ToastUtil;
import britetec.com.xinghuo_daying.widget.CustomAlertDialog3;
import britetec.com.xinghuo_daying.widget.OptionPopWin;
import britetec.com.xinghuo_daying.widget.TakePhotoPopWin;
import britetec.com.xinghuo_daying.widget.UploadDialog;

/**
 * Acts as the View of ScanInputContract. The presenter calls back loadIsOneSelf, loadQiniuToken,
 * uploadAnswer and onError.
 */
public class ScanInputActivity extends BaseActivity<ScanInputPresenter, ActivityScanInputBinding>
        implements ScanInputContract.View {

    // 0,1,2,3分别代表听力，阅读，翻译，写作部分
    private boolean[] isOpen = {false, false, false, false};
    /**
     * Twenty-five listening slots numbered 1 to 25, built by initHearAndReadData. submitAnswers
     * reads each slot's getmAnswer().
     */
    public List<AnswerBean> hearingAnswers;
    /**
     * Thirty reading slots numbered 26 to 55, used in the same way as hearingAnswers.
     */
    public List<AnswerBean> readingAnswers;
    /**
     * Each adapter is built over the matching answer list, so the grids show the same objects that
     * submitAnswers reads.
     */
    public QuestionGridAdapter hearingAdapter;
    public QuestionGridAdapter readingAdapter;

    /**
     * Kept as a field so onRequestPermissionsResult can re-click this popup's buttons after a
     * grant. Each call to showPopTakePhotoFormBottom replaces it.
     */
    public TakePhotoPopWin takePhotoPopWin;
    public OptionPopWin optionPopWin;

    /**
     * Used as the title only on the from == 2 path; an empty value falls back to a default title.
     */
    @Extra("name")
    public String name;
    @Extra("paperId")
    public String paperId;
    @Extra("reportId")
    public String reportId;
    @Extra("from")
    public int from;    //from = 1使用扫码结果scanBean，from = 2按paperId加载
    @Extra("scanBean")
    public IsOneSelfBean scanBean;
    /**
     * The paper in use. It stays null until initData (from == 1) or loadIsOneSelf (from == 2) sets
     * it. Its getIsOneself() value chooses rule scoring (1) or photo upload (any other value) for
     * translation and writing.
     */
    private IsOneSelfBean isOneSelfBean;
    /**
     * Mixed list for the translation adapter: each rule's name String is followed by that rule's
     * RuleDetailBean entries, each stamped with the rule id. Code walking it must therefore check
     * the type of every element.
     */
    private List<Object> translateObjectList = new ArrayList<>();
    private List<Object> writingObjectList = new ArrayList<>();
    /**
     * True once the number of picked levels equals the rule count. Submitting with getIsOneself()
     * == 1 needs both flags.
     */
    private boolean haveSelectAllFyOption;
    private boolean haveSelectAllXzOption;

    private UploadManager uploadManager = new UploadManager();
    /**
     * Set by loadQiniuToken; every upload fetches a new token first.
     */
    private String qiniuToken;
    /**
     * Local path of the chosen image. It is cleared on each activity result and then filled by
     * handlePic.
     */
    private String picPath;
    /**
     * Storage keys of uploaded photos. A non-empty key makes submitAnswers send a URL instead of
     * rule selections; a failed upload clears the key to empty.
     */
    private String fyKey;
    private String xzKey;
    /**
     * Set by the upload dialog's cancel button and read by the uploader's cancellation signal. It
     * is volatile so a poll from another thread sees the latest value. It is reset after each
     * attempt.
     */
    private volatile boolean isCancelled = false;
    /**
     * Whether the chosen file was seen to be non-empty. It is reset when an upload finishes or is
     * dropped.
     */
    private boolean haveSize;
    /**
     * Formatted total size and bytes-sent text shown in the upload dialog.
     */
    private String picSize;
    private String uploadSize;
    /**
     * Created for each upload in onActivityResult. Both loadQiniuToken and the upload completion
     * handler dismiss it.
     */
    private UploadDialog uploadDialog;


    @Override
    public void onError(int code, String msg) {
        ToastUtil.show(msg);
    }

    /**
     * Handles taps from the bound layout, which gets this object through setHandler in initView.
     * The translation and writing headers open the rule list only when getIsOneself() is 1, and
     * open the photo area otherwise. Submit first checks the network. With rule scoring it needs
     * both parts fully picked; with 0 it goes straight on. For any other value, including a null
     * paper, it only shows a toast.
     */
    @Login
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_jump_input:
                // Confirming the skip opens the study-plan route and closes this screen;
                // cancelling only closes the dialog.
                CustomAlertDialog3 customAlertDialog3 = new CustomAlertDialog3(this, R.style.ProgressHUD) {
                    @Override
                    public void onDialogConfirmClick() {
                        dismiss();
                        TRouter.go("choose_study_plan");
                        finish();
                    }

                    @Override
                    public void onDialogCancelClick() {
                        dismiss();
                    }
                };
                customAlertDialog3.setConfirm("确定");
                customAlertDialog3.setCancel("取消");
                customAlertDialog3.setMessage("跳过后，无法再次输入答案进行学前测评，\n测评报告将为空，是否继续？");
                customAlertDialog3.show();
                break;
            case R.id.arl_hearing:
                show(0, mViewBinding.rvHearing, mViewBinding.dividerHearing, mViewBinding.tvHearingRight);
                break;
            case R.id.arl_reading:
                show(1, mViewBinding.rvReading, mViewBinding.dividerReading, mViewBinding.tvReadingRight);
                break;
            case R.id.arl_translate:
                // A null paper is treated like photo mode here, so the upload area opens.
                if (isOneSelfBean == null || isOneSelfBean.getIsOneself() != 1) {
                    show(2, mViewBinding.llFyUploadPhoto, mViewBinding.dividerTranslate, mViewBinding.tvTranslateRight);
                }else show(2, mViewBinding.rvTranslate, mViewBinding.dividerTranslate, mViewBinding.tvTranslateRight);
                break;
            case R.id.arl_writing:
                if (isOneSelfBean == null || isOneSelfBean.getIsOneself() != 1) {
                    show(3, mViewBinding.llXzUploadPhoto, mViewBinding.dividerWriting, mViewBinding.tvWritingRight);
                }else show(3, mViewBinding.rvWriting, mViewBinding.dividerWriting, mViewBinding.tvWritingRight);
                break;
            case R.id.tv_submit:
                if (!NetWorkUtils.checkEnable(this)) {
                    ToastUtil.show("请检查网络连接");
                    break;
                }
                if (isOneSelfBean != null && isOneSelfBean.getIsOneself() == 1) {
                    if (haveSelectAllFyOption && haveSelectAllXzOption) {
                        submitAnswers();
                    }else ToastUtil.show("请完善翻译和写作部分答案");
                }else if (isOneSelfBean != null && isOneSelfBean.getIsOneself() == 0){
                    submitAnswers();
                }else ToastUtil.show("请完善翻译和写作部分答案");


                break;
            case R.id.ll_fy_upload_photo:
                showPopTakePhotoFormBottom();
                break;
            case R.id.ll_xz_upload_photo:
                showPopTakePhotoFormBottom();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the blank answer slots, where max option is the highest letter offered for that slot.
     * For example, no 30 lies in 26–35 and gets "O", no 40 gets "S", and no 50 gets "D".
     */
    private void initHearAndReadData() {
        hearingAnswers = new ArrayList<>();
        readingAnswers = new ArrayList<>();
        for (int i = 1; i <= 25; i++) {
            AnswerBean answerBean = new AnswerBean();
            answerBean.setNo(i);
            answerBean.setMaxOption("D");
            hearingAnswers.add(answerBean);
        }
        for (int i = 26; i <= 55; i++) {
            AnswerBean answerBean = new AnswerBean();
            answerBean.setNo(i);
            if (i <= 35) answerBean.setMaxOption("O");
            else if (i > 35 && i <= 45) answerBean.setMaxOption("S");
            else answerBean.setMaxOption("D");
            readingAnswers.add(answerBean);
        }
    }

    @Override
    public void initView() {
        mViewBinding.setHandler(this);
        mViewBinding.header.setExit(view -> finish());
        // The slots must exist before showHearAndReadView, which hands these same lists to the
        // adapters.
        initHearAndReadData();
        showHearAndReadView();
    }

    @Override
    public void initData() {
        if (from == 1) {
            if (scanBean != null) {
                isOneSelfBean = scanBean;
                paperId = isOneSelfBean.getPaperId();
                mViewBinding.header.setTitle(isOneSelfBean.getName());
                showMainView(isOneSelfBean);
            }else ToastUtil.show("isOneSelfBean为空");
        }else if (from == 2){
            mViewBinding.header.setTitle(TextUtils.isEmpty(name)?"扫码录题":name);
            mPresenter.loadIsOneSelfData(paperId);
        }
    }

    @Override
    public void loadIsOneSelf(IsOneSelfBean isOneSelfBean) {
        this.isOneSelfBean = isOneSelfBean;
        showMainView(isOneSelfBean);
    }

    /**
     * Sets counters and visibility for a paper. The listening and reading totals are fixed at 25
     * and 30 to match initHearAndReadData. The skip button shows only when getPeriod() is 1. With
     * getIsOneself() == 1 the rule lists are built; otherwise translation and writing show the
     * not-entered text and the submit prompt appears.
     */
    private void showMainView(IsOneSelfBean isOneSelfBean) {
        if (isOneSelfBean == null) {
            mViewBinding.mScrollView.setVisibility(View.GONE);
        }else {
            int isOneself = isOneSelfBean.getIsOneself();
            mViewBinding.mScrollView.setVisibility(View.VISIBLE);
            mViewBinding.tvTlIntputCount.setText("已录入"+0);
            mViewBinding.tvTlTotalCount.setText("/" + 25);
            mViewBinding.tvYdInputCount.setText("已录入"+0);
            mViewBinding.tvYdTotalCount.setText("/" + 30);
            if (isOneSelfBean.getPeriod() == 1) {
                mViewBinding.tvJumpInput.setVisibility(View.VISIBLE);
            }else {
                mViewBinding.tvJumpInput.setVisibility(View.GONE);
            }
            if (isOneself == 1) {
                // setAdapterData appends to translateObjectList and writingObjectList rather than
                // replacing their contents.
                setAdapterData();
                mViewBinding.tvFyInputCount.setText("已录入"+0);
                mViewBinding.tvSubmitPrompt.setVisibility(View.GONE);
                mViewBinding.tvXzInputCount.setText("已录入"+0);
            }else {
                mViewBinding.tvFyInputCount.setVisibility(View.GONE);
                mViewBinding.tvSubmitPrompt.setVisibility(View.VISIBLE);
                mViewBinding.tvFyTotalCount.setText("未录入");
                mViewBinding.tvXzInputCount.setVisibility(View.GONE);
                mViewBinding.tvXzTotalCount.setText("未录入");
            }
        }
    }

    @Override
    public void loadQiniuToken(ResponseToken responseToken) {
        qiniuToken = responseToken.getToken();

        // Checks once that the chosen file has a non-zero length. Without network or a non-empty
        // file, the dialog closes without uploading. The upload then starts only if the user has
        // not cancelled meanwhile; otherwise the dialog closes and the flags are reset.
        File file = new File(picPath);
        // haveSize is normally false on entry, since every finished or dropped upload resets it.
        if (!haveSize){
            if (!NetWorkUtils.checkEnable(this)) {
                uploadDialog.dismiss();
                ToastUtil.show("请检查网络连接");
            }else if (file.length() != 0) {
                haveSize = true;
            }else {
                uploadDialog.dismiss();
                ToastUtil.show("上传图片失败,请重试！");
            }
        }
        if (!isCancelled && haveSize) uploadPic();
        else {
            isCancelled = false;
            haveSize = false;
            uploadDialog.dismiss();
        }
    }

    @Override
    public void uploadAnswer(ResponseAnswer responseAnswer) {
        if (responseAnswer != null && !TextUtils.isEmpty(responseAnswer.getReportId())) {
            TRouter.go("submit_suc", Ext.EXT.put("reportId", responseAnswer.getReportId()));
            finish();
        }else ToastUtil.show("测评报告生成失败");
    }

    /**
     * Splits the rule list by type: questionType 3 goes to translation and every other type to
     * writing. For each rule it appends the rule name, then its details tagged with the rule id,
     * and counts the rules. The reference text of the last rule of each kind is the one kept. For
     * example, [T1 type 3 with 2 details, W1 type 1 with 3 details] gives [name, d, d] and [name,
     * d, d, d], with counts 1 and 1. A null or empty list builds neither view.
     */
    private void setAdapterData() {
        List<ObjectiveRuleBean> rules = isOneSelfBean.getRuleList();
        String fyReference = "";
        String xzReference = "";
        if (rules != null && rules.size() != 0) {
            int fyQuestionCount = 0;
            int xzQuestionCount = 0;
            for (int j = 0 ; j < rules.size() ; j++) {
                if (rules.get(j).getQuestionType() == 3) {
                    fyReference = rules.get(j).getReference();
                    String ruleId = rules.get(j).getId();
                    fyQuestionCount++;
                    translateObjectList.add(rules.get(j).getName());
                    List<RuleDetailBean> rulesDetails = rules.get(j).getRulesDetails();
                    for (int k = 0; k < rulesDetails.size(); k++) {
                        rulesDetails.get(k).setRuleId(ruleId);
                        translateObjectList.add(rulesDetails.get(k));
                    }
                } else {
                    xzReference = rules.get(j).getReference();
                    String ruleId = rules.get(j).getId();
                    xzQuestionCount++;
                    writingObjectList.add(rules.get(j).getName());
                    List<RuleDetailBean> rulesDetails = rules.get(j).getRulesDetails();
                    for (int k = 0; k < rulesDetails.size(); k++) {
                        rulesDetails.get(k).setRuleId(ruleId);
                        writingObjectList.add(rulesDetails.get(k));
                    }
                }
            }
            showTranslateView(fyQuestionCount, fyReference);
            showWritingView(xzQuestionCount, xzReference);
        }
    }

    /**
     * Sets up three-column grids for both parts, with nested scrolling off so the outer scroll
     * view does the scrolling. A tap on an item child opens the option picker with that part's
     * count view, title, list and position.
     */
    private void showHearAndReadView() {
        LinearLayoutManager mLayoutManager = new GridLayoutManager(this, 3);
        LinearLayoutManager mLayoutManager1 = new GridLayoutManager(this, 3);

        hearingAdapter = new QuestionGridAdapter(hearingAnswers);
        readingAdapter = new QuestionGridAdapter(readingAnswers);

        mViewBinding.rvHearing.setLayoutManager(mLayoutManager);
        mViewBinding.rvHearing.setNestedScrollingEnabled(false);
        mViewBinding.rvHearing.setAdapter(hearingAdapter);

        mViewBinding.rvReading.setLayoutManager(mLayoutManager1);
        mViewBinding.rvReading.setNestedScrollingEnabled(false);
        mViewBinding.rvReading.setAdapter(readingAdapter);

        hearingAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            showPopOptionFormBottom(mViewBinding.tvTlIntputCount,"听力部分", position, hearingAnswers);
        });
        readingAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            showPopOptionFormBottom(mViewBinding.tvYdInputCount, "阅读部分", position, readingAnswers);
        });
    }

    /**
     * Shows the writing rules and keeps one picked level per rule. The click position is one past
     * the list index, so position - 1 maps it back, and that entry must be a RuleDetailBean. All
     * details with the same rule id are reset to 0, the tapped one gets its own level, and then
     * the non-zero picks are counted. For example, with 2 rules, picking in both gives count 2 =
     * xzNum and sets the flag. Picking a different level in the same rule leaves the count
     * unchanged.
     */
    private void showWritingView(int xzNum, String reference) {
        mViewBinding.tvXzTotalCount.setText("/" + xzNum);
        mViewBinding.rvWriting.setLayoutManager(new LinearLayoutManager(this));
        mViewBinding.rvWriting.setNestedScrollingEnabled(false);
        TranslateListAdapter mAdapter = new TranslateListAdapter(writingObjectList, "写作范文", reference);
        mViewBinding.rvWriting.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((view, position) -> {
            position = position - 1;
            int level = ((RuleDetailBean) writingObjectList.get(position)).getLevel();
            String ruleId = ((RuleDetailBean) writingObjectList.get(position)).getRuleId();
            for (int i = 0; i < writingObjectList.size(); i++) {
                if (writingObjectList.get(i) instanceof RuleDetailBean) {
                    RuleDetailBean ruleDetailBean = (RuleDetailBean) writingObjectList.get(i);
                    if (ruleDetailBean.getRuleId().equals(ruleId)) {
                        ruleDetailBean.setSelectLevel(0);
                        writingObjectList.set(i, ruleDetailBean);
                    }
                }
            }
            ((RuleDetailBean) writingObjectList.get(position)).setSelectLevel(level);
            writingObjectList.set(position, writingObjectList.get(position));
            mAdapter.notifyDataSetChanged();
            int count = 0;
            for (int i = 0; i < writingObjectList.size(); i++) {
                if (writingObjectList.get(i) instanceof RuleDetailBean) {
                    if (((RuleDetailBean) writingObjectList.get(i)).getSelectLevel() != 0) count++;
                }
            }
            // Counts only details whose stored level is non-zero, so a detail whose own level is 0
            // never counts as picked.
            mViewBinding.tvXzInputCount.setText("已录入" + count);
            if (count == xzNum) {
                haveSelectAllXzOption = true;
            }else haveSelectAllXzOption = false;
        });
    }

    /**
     * Same selection logic as showWritingView, applied to translateObjectList and the
     * haveSelectAllFyOption flag.
     */
    private void showTranslateView(int fyNum, String reference) {
        mViewBinding.tvFyTotalCount.setText("/" + fyNum);
        mViewBinding.rvTranslate.setLayoutManager(new LinearLayoutManager(this));
        mViewBinding.rvTranslate.setNestedScrollingEnabled(false);
        TranslateListAdapter mAdapter = new TranslateListAdapter(translateObjectList, "参考译文", reference);
        mViewBinding.rvTranslate.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((view, position) -> {
            position = position - 1;
            int level = ((RuleDetailBean) translateObjectList.get(position)).getLevel();
            String ruleId = ((RuleDetailBean) translateObjectList.get(position)).getRuleId();
            for (int i = 0; i < translateObjectList.size(); i++) {
                if (translateObjectList.get(i) instanceof RuleDetailBean) {
                    RuleDetailBean ruleDetailBean = (RuleDetailBean) translateObjectList.get(i);
                    if (ruleDetailBean.getRuleId().equals(ruleId)) {
                        ruleDetailBean.setSelectLevel(0);
                        translateObjectList.set(i, ruleDetailBean);
                    }
                }
            }
            ((RuleDetailBean) translateObjectList.get(position)).setSelectLevel(level);
            translateObjectList.set(position, translateObjectList.get(position));
            mAdapter.notifyDataSetChanged();
            int count = 0;
            for (int i = 0; i < translateObjectList.size(); i++) {
                if (translateObjectList.get(i) instanceof RuleDetailBean) {
                    if (((RuleDetailBean) translateObjectList.get(i)).getSelectLevel() != 0) count++;
                }
            }
            mViewBinding.tvFyInputCount.setText("已录入" + count);
            if (count == fyNum) {
                haveSelectAllFyOption = true;

            }else haveSelectAllFyOption = false;
        });
    }

    /**
     * Opens the photo source popup at the bottom and dims the window to 0.7 alpha. The dismiss
     * listener restores full opacity.
     */
    public void showPopTakePhotoFormBottom() {
        takePhotoPopWin = new TakePhotoPopWin(this);
        takePhotoPopWin.showAtLocation((View) findViewById(R.id.ll_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);

        //添加pop窗口关闭事件
        takePhotoPopWin.setOnDismissListener(() -> {
            WindowManager.LayoutParams lp1 = getWindow().getAttributes();
            lp1.alpha = 1f;
            getWindow().setAttributes(lp1);
        });
    }

    /**
     * Opens the answer picker in the same dimmed way, passing the part's count view, title, tapped
     * position and answer list.
     */
    public void showPopOptionFormBottom(TextView view, String title, int position, List<AnswerBean> answers) {
        optionPopWin = new OptionPopWin(this, view, title, position, answers);
        optionPopWin.showAtLocation((View) findViewById(R.id.ll_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);

        //添加pop窗口关闭事件
        optionPopWin.setOnDismissListener(() -> {
            WindowManager.LayoutParams lp1 = getWindow().getAttributes();
            lp1.alpha = 1f;
            getWindow().setAttributes(lp1);
        });
    }


    /**
     * Runs from loadQiniuToken once there is a token and a non-empty file. A new random key ending
     * in .jpg goes to fyKey when the translation section is open, and to xzKey otherwise. The same
     * isOpen[2] check chooses the key passed to put. The completion handler shows the thumbnail on
     * success, or clears the key on failure, and then closes the dialog.
     */
    private void uploadPic() {
        // Shows the progress area that onActivityResult hid while the token was loading.
        uploadDialog.setCanVisable(View.VISIBLE);

        if (isOpen[2]) {    //上传参考译文
            fyKey = UUID.randomUUID().toString().concat(".jpg");
        }else xzKey = UUID.randomUUID().toString().concat(".jpg");  //上传写作范文

        long picLength = 0;
        try {
            picLength = GetFileSizeUtil.getInstance().getFileSizes(new File(picPath));
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        // The total size text is computed once; if the size lookup throws, it is computed from 0
        // bytes.
        picSize = GetFileSizeUtil.FormetFileSize(picLength);

        // percent is a fraction from 0 to 1. With "#.0" and Locale.US, 0.4567 becomes "45.7", and
        // the '.' separator lets Double.parseDouble read it back. The bytes sent are estimated as
        // file length times percent, so a 2,000,000-byte file at 0.25 shows 500,000 bytes against
        // picSize. The last argument is the cancellation signal, which returns isCancelled.
        UploadOptions uploadOptions = new UploadOptions(null, null, false, (key, percent) -> {
            DecimalFormat df = new DecimalFormat("#.0", new DecimalFormatSymbols(Locale.US));
            String format = df.format(percent * 100);


            uploadDialog.setProgress(Double.parseDouble(format));
            try {
                long picLength1 = GetFileSizeUtil.getInstance().getFileSizes(new File(picPath));
                double len = picLength1;
                Double.isNaN(len);
                long uploadLength = (long) (len * percent);
                uploadSize = GetFileSizeUtil.FormetFileSize(uploadLength);
                uploadDialog.setMessage("当前进度："+ uploadSize +"/"+picSize);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, () -> isCancelled);

        // The completion handler resets both flags first so the next pick starts clean. show keeps
        // at most one section open, so only one of the two isOpen branches below applies.
        uploadManager.put(picPath, isOpen[2] ? fyKey : xzKey, qiniuToken, (key, info, response) -> {
            haveSize = false;
            isCancelled = false;
            if (info.isOK()) {
                // A reduced bitmap is decoded from the local file for the thumbnail.
                Bitmap bitmap1 = ImageTools.getSmallBitmap(picPath);
                if (isOpen[2]) {
                    mViewBinding.tvFyTotalCount.setText("已录入");
                    mViewBinding.ivFyUploadPhoto.setVisibility(View.VISIBLE);
                    mViewBinding.ivFyUploadPhoto.setImageBitmap(bitmap1);
                }
                if (isOpen[3]) {
                    mViewBinding.tvXzTotalCount.setText("已录入");
                    mViewBinding.ivXzUploadPhoto.setVisibility(View.VISIBLE);
                    mViewBinding.ivXzUploadPhoto.setImageBitmap(bitmap1);
                }
            } else {
                ToastUtil.show("上传图片失败,请重试！");
                if (isOpen[2]) {
                    fyKey = "";
                    mViewBinding.tvFyTotalCount.setText("未录入");
                    mViewBinding.ivFyUploadPhoto.setVisibility(View.GONE);
                }
                if (isOpen[3]) {
                    xzKey = "";
                    mViewBinding.tvXzTotalCount.setText("未录入");
                    mViewBinding.ivXzUploadPhoto.setVisibility(View.GONE);
                }
            }
            uploadDialog.dismiss();
        }, uploadOptions);
    }

    /**
     * Works as an accordion. It first closes every other open section, hiding its list, photo area
     * and divider and rotating its arrow back, then flips this one. Sections 2 and 3 hide both the
     * list and the photo area, since either may be the one showing. The arrow is animated before
     * the flag flips because arrowAnimation expects the old state.
     */
    private void show(int index, View view, View divider, TextView mTextView) {
        for (int i = 0; i < isOpen.length; i++) {
            if (isOpen[i] && i != index) {
                //0,1,2,3分别对应听力，阅读，翻译，写作
                switch (i) {
                    case 0:
                        mViewBinding.rvHearing.setVisibility(View.GONE);
                        mViewBinding.dividerHearing.setVisibility(View.GONE);
                        arrowAnimation(mViewBinding.tvHearingRight, isOpen[0]);
                        isOpen[0] = false;
                        break;
                    case 1:
                        mViewBinding.rvReading.setVisibility(View.GONE);
                        mViewBinding.dividerReading.setVisibility(View.GONE);
                        arrowAnimation(mViewBinding.tvReadingRight, isOpen[1]);
                        isOpen[1] = false;
                        break;
                    case 2:
                        mViewBinding.rvTranslate.setVisibility(View.GONE);
                        mViewBinding.llFyUploadPhoto.setVisibility(View.GONE);
                        mViewBinding.dividerTranslate.setVisibility(View.GONE);
                        arrowAnimation(mViewBinding.tvTranslateRight, isOpen[2]);
                        isOpen[2] = false;
                        break;
                    case 3:
                        mViewBinding.rvWriting.setVisibility(View.GONE);
                        mViewBinding.llXzUploadPhoto.setVisibility(View.GONE);
                        mViewBinding.dividerWriting.setVisibility(View.GONE);
                        arrowAnimation(mViewBinding.tvWritingRight, isOpen[3]);
                        isOpen[3] = false;
                        break;
                    default:
                        break;
                }
            }
        }
        arrowAnimation(mTextView, isOpen[index]);
        isOpen[index] = !isOpen[index];
        // After the flip at most one flag is true, so at most one scroll is posted. Posting runs
        // it on a later message, after the current visibility changes.
        if (isOpen[1]) {
            mViewBinding.mScrollView.post(() -> mViewBinding.mScrollView.smoothScrollTo(0, mViewBinding.arlReading.getTop()));
        }
        if (isOpen[0]) {
            mViewBinding.mScrollView.post(() -> mViewBinding.mScrollView.smoothScrollTo(0, mViewBinding.arlHearing.getTop()));
        }
        if (isOpen[2]) {
            mViewBinding.mScrollView.post(() -> mViewBinding.mScrollView.smoothScrollTo(0, mViewBinding.arlTranslate.getTop()));
        }
        if (isOpen[3]) {
            mViewBinding.mScrollView.post(() -> mViewBinding.mScrollView.smoothScrollTo(0, mViewBinding.arlWriting.getTop()));
        }
        // Toggles the visibility instead of setting it, so the view and divider must match
        // isOpen[index] before the call.
        view.setVisibility(view.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        divider.setVisibility(divider.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /**
     * isOpen is the state before the toggle: an open section rotates from 180 to 0, and a closed
     * one from 0 to 180. The rotation is around the view's centre and lasts 200 ms, and fill-after
     * keeps the final angle.
     */
    private void arrowAnimation(TextView mTextView, Boolean isOpen) {
        int start, end;
        if (isOpen) {
            start = 180;
            end = 0;
        } else {
            start = 0;
            end = 180;
        }
        RotateAnimation animation = new RotateAnimation(start, end, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);//RELATIVE_TO_SELF：相对于控件本身
        animation.setDuration(200);
        animation.setRepeatCount(0);//动画的反复次数
        animation.setFillAfter(true);//设置为true，动画转化结束后被应用

        mTextView.startAnimation(animation);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 86:
                for (int r : grantResults) {
                    if (r == PackageManager.PERMISSION_DENIED) {
                        ToastUtil.show("请允开启访问相机权限重试");
                        return;
                    }
                }
                // 已经获得权限
                takePhotoPopWin.tv_take_photo.performClick();
                break;
            case 87:
                for (int r : grantResults) {
                    if (r == PackageManager.PERMISSION_DENIED) {
                        ToastUtil.show("请允开启访问相册权限重试");
                        return;
                    }
                }
                // 已经获得权限
                takePhotoPopWin.tv_select_from.performClick();
                break;
            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Code 107 takes the gallery Uri from the intent. Code 108 reads the path stored by
        // TakePhotoPopWin for a camera shot. A failure to resolve the path ends with a toast.
        if (resultCode == Activity.RESULT_OK) {
            // Cleared first so a stale path from an earlier pick is not uploaded when this result
            // fails to resolve.
            picPath = null;
            switch (requestCode) {
                case 107:
                    try {
                        Uri selectedImage = intent.getData();
                        handlePic(selectedImage);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 108:
                    try {
                        File fi = new File(TakePhotoPopWin.mCurrentPicPath);
                        Uri photoSelectedImage = Uri.fromFile(fi);
                        handlePic(photoSelectedImage);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
            if (TextUtils.isEmpty(picPath)) {
                ToastUtil.show("上传图片失败,请重试！");
                return;
            }
            if (!NetWorkUtils.checkEnable(this)) {
                ToastUtil.show("请检查网络连接");
            }else {
                // The cancel button only raises isCancelled. loadQiniuToken or the uploader's
                // signal then sees it, and the dialog closes there.
                uploadDialog = new UploadDialog(this, R.style.ProgressHUD) {
                    @Override
                    public void onDialogCancelClick() {
                        isCancelled = true;
                        setCancel("正取消上传中...");
                    }
                };

                uploadDialog.setCancel("取消上传");
                uploadDialog.setMessage("等待上传中...");
                uploadDialog.setProgress(0);
                uploadDialog.setCanceledOnTouchOutside(false);
                // The progress area stays hidden until uploadPic starts.
                uploadDialog.setCanVisable(View.GONE);
                uploadDialog.show();
                // 获取七牛token后上传图片
                mPresenter.loadQiniuToken();
            }
        }

    }

    /**
     * Resolves the Uri to an absolute path with ImageTools. A null or empty result leads to the
     * toast in onActivityResult.
     */
    private void handlePic(Uri uri) throws Exception {
        picPath = ImageTools.getImageAbsolutePath(this, uri);
    }

    /**
     * Builds the payload. Every listening and reading slot is sent, with unanswered ones as an
     * empty string. Question 56 (translation) and 57 (writing) carry a photo URL when their key is
     * set. Otherwise, with getIsOneself() == 1, they carry the picked rule details and an empty
     * answer; with 0, the method stops with a toast. Nothing is sent until the dialog's confirm
     * button calls the presenter.
     */
    private void submitAnswers(){
        UploadAnswerBean bean1 = new UploadAnswerBean();
        List<UserAnswerBean> answerBeans = new ArrayList<>();
        if (hearingAnswers != null) {
            for (int i = 0; i < hearingAnswers.size(); i++) {
                UserAnswerBean bean = new UserAnswerBean();
                String a = hearingAnswers.get(i).getmAnswer();
                bean.setNo(hearingAnswers.get(i).getNo());
                if (!TextUtils.isEmpty(a)) {
                    bean.setAnswer(a);
                }else bean.setAnswer("");
                answerBeans.add(bean);
            }
        }
        bean1.setListenAnswers(answerBeans);

        List<UserAnswerBean> readBeans = new ArrayList<>();
        if (readingAnswers != null) {
            for (int i = 0; i < readingAnswers.size(); i++) {
                UserAnswerBean bean = new UserAnswerBean();
                String a = readingAnswers.get(i).getmAnswer();
                bean.setNo(readingAnswers.get(i).getNo());
                if (!TextUtils.isEmpty(a)) {
                    bean.setAnswer(a);
                }else bean.setAnswer("");
                readBeans.add(bean);
            }
        }
        bean1.setReadAnswers(readBeans);
        UserAnswerBean bean3 = new UserAnswerBean();
        List<UploadRuleAnswerBean> list3 = new ArrayList<>();
        bean3.setNo(56);
        // For example, key "k.jpg" gives the answer as the fixed host prefix followed by "k.jpg",
        // and the rule list stays empty.
        if (!TextUtils.isEmpty(fyKey)) {    //上传参考译文
            bean3.setAnswer("http://res.media-host.example/" + fyKey);
        }else if (isOneSelfBean.getIsOneself() == 1) {
            for (int i = 0; i < translateObjectList.size(); i++) {
                if (translateObjectList.get(i) instanceof RuleDetailBean) {
                    RuleDetailBean mBean = (RuleDetailBean) translateObjectList.get(i);
                    // Unpicked details are skipped. Since picking resets the other details of the
                    // same rule, at most one entry per rule is sent.
                    if (mBean.getSelectLevel() == 0) continue;
                    UploadRuleAnswerBean bean = new UploadRuleAnswerBean();
                    bean.setRuleDetailId(mBean.getId());
                    bean.setRuleId(mBean.getRuleId());
                    list3.add(bean);
                }
            }
            bean3.setAnswer("");
        }else if (isOneSelfBean.getIsOneself() == 0 &&TextUtils.isEmpty(fyKey)){
            ToastUtil.show("请完善翻译和写作部分答案");
            return;
        }
        bean3.setAnswerRules(list3);

        bean1.setTranslationAnswers(bean3);
        UserAnswerBean bean2 = new UserAnswerBean();
        List<UploadRuleAnswerBean> list2 = new ArrayList<>();
        bean2.setNo(57);
        if (!TextUtils.isEmpty(xzKey)) {    //上传写作范文
            bean2.setAnswer("http://res.media-host.example/" + xzKey);
        }else if (isOneSelfBean.getIsOneself() == 1) {
            for (int i = 0; i < writingObjectList.size(); i++) {
                if (writingObjectList.get(i) instanceof RuleDetailBean) {
                    RuleDetailBean mBean = (RuleDetailBean) writingObjectList.get(i);
                    if (mBean.getSelectLevel() == 0) continue;
                    UploadRuleAnswerBean bean = new UploadRuleAnswerBean();
                    bean.setRuleDetailId(mBean.getId());
                    bean.setRuleId(mBean.getRuleId());
                    list2.add(bean);
                }
            }
            bean2.setAnswer("");
        }else if (isOneSelfBean.getIsOneself() == 0 &&TextUtils.isEmpty(xzKey)){
            ToastUtil.show("请完善翻译和写作部分答案");
            return;
        }
        bean2.setAnswerRules(list2);

        bean1.setWritingAnswers(bean2);
        CustomAlertDialog3 mDialog = new CustomAlertDialog3(ScanInputActivity.this, R.style.ProgressHUD) {
            @Override
            public void onDialogConfirmClick() {
                // The presenter sends bean1 under paperId; its reply arrives in uploadAnswer.
                mPresenter.uploadAnswer(paperId, bean1);
                dismiss();
            }

            @Override
            public void onDialogCancelClick() {
                dismiss();
            }
        };
        mDialog.setConfirm("确定");
        mDialog.setCancel("取消");
        // The period text is placed before the warning that only one submission is allowed.
        String period = isOneSelfBean != null ? isOneSelfBean.getPeriodStr() : "";
        mDialog.setMessage(period+"只有一次提交机会，确认提交吗？");
        mDialog.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_input;
    }


}
