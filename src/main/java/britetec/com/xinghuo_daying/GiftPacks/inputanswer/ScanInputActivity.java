/*
 * Lets a user enter answers for a scanned test code in four collapsible sections (listening,
 * reading, translation, writing) and submit them. initData passes the intent's qrcode to the
 * presenter. Each reply arrives in onRequestSuccess under a request code: 0 for the catalog, 1–4
 * for the section answer lists, 5 for an upload token, 6 for the submit result. The catalog
 * handler sends one request per section and counts them in sectionRequestNum, and the section
 * views are built only when that count falls back to zero. Translation and writing take either
 * rule selections from a list or a photo uploaded through the Qiniu UploadManager. submitAnswers
 * assembles all four sections into one JSON payload.
 */
package britetec.com.xinghuo_daying.GiftPacks.inputanswer;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.britetec.baselibrary.utils.UiUtil;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONObject;

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.GiftPacks.adapter.QuestionGridAdapter;
import britetec.com.xinghuo_daying.GiftPacks.adapter.TranslateListAdapter;
import britetec.com.xinghuo_daying.GiftPacks.base.GiftBaseActivity;
import britetec.com.xinghuo_daying.GiftPacks.bean.AnswerBean;
import britetec.com.xinghuo_daying.GiftPacks.bean.CatalogBean;
import britetec.com.xinghuo_daying.GiftPacks.bean.ObjectiveRuleBean;
import britetec.com.xinghuo_daying.GiftPacks.bean.PartBean;
import britetec.com.xinghuo_daying.GiftPacks.bean.QrcodeInfoBean;
import britetec.com.xinghuo_daying.GiftPacks.bean.QuestionCatalogBean;
import britetec.com.xinghuo_daying.GiftPacks.bean.RuleDetailBean;
import britetec.com.xinghuo_daying.GiftPacks.bean.UploadAnswerBean;
import britetec.com.xinghuo_daying.GiftPacks.bean.UploadBackBean;
import britetec.com.xinghuo_daying.GiftPacks.bean.UploadRuleAnswerBean;
import britetec.com.xinghuo_daying.GiftPacks.bean.UserAnswerBean;
import britetec.com.xinghuo_daying.GiftPacks.evaluation.reportdetail.EvaluationReportActivity;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.utils.GetFileSizeUtil;
import britetec.com.xinghuo_daying.utils.ImageUtil;
import britetec.com.xinghuo_daying.utils.NetWorkUtils;
import britetec.com.xinghuo_daying.view.OptionPopWin;
import britetec.com.xinghuo_daying.view.TakePhotoPopWin;
import britetec.com.xinghuo_daying.widget.CustomAlertDialog3;
import britetec.com.xinghuo_daying.widget.UploadDialog;

/**
 * The view side of ScanInputContract. Every click listener registered in initView is this
 * activity, so all clicks arrive in onClick.
 */
public class ScanInputActivity extends GiftBaseActivity<ScanInputPresenter>
        implements ScanInputContract.View {
    @InjectView(R.id.mScrollView)
    ScrollView mScrollView;
    @InjectView(R.id.arl_hearing)
    AutoRelativeLayout arl_hearing;
    @InjectView(R.id.arl_reading)
    AutoRelativeLayout arl_reading;
    @InjectView(R.id.arl_translate)
    AutoRelativeLayout arl_translate;
    @InjectView(R.id.arl_writing)
    AutoRelativeLayout arl_writing;
    @InjectView(R.id.rv_hearing)
    RecyclerView rv_hearing;
    @InjectView(R.id.rv_reading)
    RecyclerView rv_reading;
    @InjectView(R.id.tv_hearing_right)
    TextView tv_hearing_right;
    @InjectView(R.id.tv_reading_right)
    TextView tv_reading_right;
    @InjectView(R.id.tv_translate_right)
    TextView tv_translate_right;
    @InjectView(R.id.tv_writing_right)
    TextView tv_writing_right;
    @InjectView(R.id.tv_submit)
    TextView tv_submit;
    @InjectView(R.id.divider_hearing)
    AutoRelativeLayout divider_hearing;
    @InjectView(R.id.divider_reading)
    AutoRelativeLayout divider_reading;
    @InjectView(R.id.tv_tl_intput_count)
    TextView tv_tl_input_count;
    @InjectView(R.id.tv_tl_total_count)
    TextView tv_tl_total_count;
    @InjectView(R.id.tv_yd_input_count)
    TextView tv_yd_input_count;
    @InjectView(R.id.tv_yd_total_count)
    TextView tv_yd_total_count;

    @InjectView(R.id.tv_translate_remain)
    TextView tv_translate_remain;
    @InjectView(R.id.tv_writing_remain)
    TextView tv_writing_remain;

    @InjectView(R.id.tv_fy_input_count)
    TextView tv_fy_input_count;
    @InjectView(R.id.tv_fy_total_count)
    TextView tv_fy_total_count;

    @InjectView(R.id.tv_xz_input_count)
    TextView tv_xz_input_count;
    @InjectView(R.id.tv_xz_total_count)
    TextView tv_xz_total_count;

    @InjectView(R.id.divider_translate)
    AutoRelativeLayout mDividerTranslate;
    @InjectView(R.id.rv_translate)
    RecyclerView rv_translate;

    @InjectView(R.id.divider_writing)
    AutoRelativeLayout mDividerWriting;
    @InjectView(R.id.rv_writing)
    RecyclerView rv_writing;

    @InjectView(R.id.ll_fy_upload_photo)
    LinearLayout ll_fy_upload_photo;
    @InjectView(R.id.ll_xz_upload_photo)
    LinearLayout ll_xz_upload_photo;

    @InjectView(R.id.iv_fy_upload_photo)
    ImageView iv_fy_upload_photo;
    @InjectView(R.id.iv_xz_upload_photo)
    ImageView iv_xz_upload_photo;

    @InjectView(R.id.tv_jump_input)
    TextView tv_jump_input;
    @InjectView(R.id.tv_submit_prompt)
    TextView tv_submit_prompt;

    /**
     * Read from the intent extra "qrcode" in initData. It is null if the extra is missing.
     */
    private String qrCode;
    public OptionPopWin optionPopWin;
    private boolean[] isOpen = {false, false, false, false};//听力、阅读、翻译、写作各部分的展开状态
    private int requestNum = 0;//避免所有数据请求未完成显示布局不完整的小状况
    private int sectionRequestNum = 0;//已请求但未返回的分部数

    /**
     * The four answer lists are filled from the presenter under request codes 1–4. A list stays
     * null when the catalog has no entry of that type, which the show methods, onClick and
     * submitAnswers test for.
     */
    public List<AnswerBean> hearingAnswers; //听力数据
    public List<AnswerBean> readingAnswers; //阅读数据
    public List<AnswerBean> translateAnswers;//翻译数据
    public List<AnswerBean> writingAnswers;//写作数据
    public QuestionGridAdapter hearingAdapter;
    public QuestionGridAdapter readingAdapter;
    /**
     * Flattened data for the translation adapter: each rule's name as a String, followed by that
     * rule's RuleDetailBean entries. This is why every walk over the list tests instanceof
     * RuleDetailBean.
     */
    private List<Object> translateObjectList = new ArrayList<>();
    private List<Object> writingObjectList = new ArrayList<>();

    public TakePhotoPopWin takePhotoPopWin; //拍照选择图片弹窗
    private UploadDialog uploadDialog;
    private String picPath;//要上传Pic的路径
    /**
     * Fetched again for each picked image (request code 5) before uploadPic uses it.
     */
    private String qiniuToken;
    private UploadManager uploadManager = new UploadManager();
    /**
     * Storage keys of the uploaded translation and writing photos. A non-empty key makes
     * submitAnswers send the photo instead of rule selections. A failed upload resets the key to
     * "".
     */
    private String fyKey, xzKey;
    /**
     * Set true in the shown code only when a rule list has at least one chosen detail. It is never
     * set back to false here.
     */
    public boolean canSubmit = false;
    /**
     * Written on the UI thread by the dialog's cancel button, and read by
     * UpCancellationSignal.isCancelled() during the upload. volatile makes the latest value
     * visible to whichever thread polls it.
     */
    private volatile boolean isCancelled = false;
    /**
     * Records that the picked file has a non-zero length. The upload completion handler resets it,
     * and so does a cancel that happens before the upload starts.
     */
    private boolean haveSize;
    private QrcodeInfoBean qrcodeInfoBean;
    /**
     * Human-readable sizes shown in the upload dialog as "uploaded/total".
     */
    private String picSize;
    private String uploadSize;

    /**
     * Result of the answer upload (code 6). Its id is passed on as the report id.
     */
    private UploadBackBean uploadBackBean;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_input;
    }

    @Override
    protected void initPresenter() {
        // The presenter needs both context and view set before initData calls requestData on it.
        mPresenter = new ScanInputPresenter();
        mPresenter.setContext(this);
        mPresenter.setView(this);
    }

    @Override
    protected void initView() {
        // Every listener is this activity. onClick tells the sources apart by comparing view
        // references.
        arl_hearing.setOnClickListener(this);
        arl_reading.setOnClickListener(this);
        arl_translate.setOnClickListener(this);
        arl_writing.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        ll_xz_upload_photo.setOnClickListener(this);
        ll_fy_upload_photo.setOnClickListener(this);
        tv_jump_input.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        qrCode = getIntent().getStringExtra("qrcode");
        // The reply comes back as request code 0, which leads to showMainList.
        mPresenter.requestData(qrCode);
    }

    @Override
    public void onRequestFaild(String errorNo, String errorMessage) {
        super.onRequestFaild(errorNo, errorMessage);
        // uploadDialog exists only after an image was picked, hence the null check. Dismissing it
        // keeps a failed token or upload request from leaving the progress dialog on screen.
        if (uploadDialog != null && uploadDialog.isShowing()) {
            uploadDialog.dismiss();
        }
        UiUtil.showShortToast(this, "请求失败,请重试");
    }

    @Override
    public void onNoConnect() {
        super.onNoConnect();
        // Same dismissal as in onRequestFaild, for a request that could not connect.
        if (uploadDialog != null && uploadDialog.isShowing()) {
            uploadDialog.dismiss();
        }
        UiUtil.showShortToast(this, "请求超时");
    }

    @Override
    public void onRequestError(int requestCode, String errorCode, String errorInfo) {
        super.onRequestError(requestCode, errorCode, errorInfo);
        // On a request error the whole answer form is hidden, not only the upload dialog.
        mScrollView.setVisibility(View.GONE);
        if (uploadDialog != null && uploadDialog.isShowing()) {
            uploadDialog.dismiss();
        }
    }


    @Override
    public void onRequestSuccess(int requestCode) {
        requestNum++;
        // Codes 1–4 match the second argument that showMainList passes to the four section
        // requests. So, for example, the reply to requestTLDatas(id, 1) lands in the
        // hearingAnswers branch.
        if (requestCode == 0) {
            showMainList();
        } else if (requestCode == 1) {
            hearingAnswers = mPresenter.getListTL();
        } else if (requestCode == 2) {
            readingAnswers = mPresenter.getListYD();
        } else if (requestCode == 3) {
            translateAnswers = mPresenter.getListFY();
        } else if (requestCode == 4) {
            writingAnswers = mPresenter.getListXZ();
        } else if (requestCode == 5) {
            qiniuToken = mPresenter.getQiniuToken();
            // picPath was set in onActivityResult before the token was requested. It is known to
            // be non-empty here.
            File file = new File(picPath);
            // Checks once that the picked file reports a non-zero length. Without network or a
            // non-empty file, the dialog closes without uploading. A cancel made before the token
            // arrived closes the dialog and resets the flags.
            if (!haveSize) {
                if (!NetWorkUtils.checkEnable(this)) {
                    uploadDialog.dismiss();
                    UiUtil.showShortToast(this, "请检查网络连接");
                } else if (file.length() != 0) {
                    haveSize = true;
                } else {
                    uploadDialog.dismiss();
                    UiUtil.showShortToast(this, "上传图片失败,请重试！");
                }
            }
            //to upload
            if (!isCancelled && haveSize) {
                uploadPic();
            } else {
                isCancelled = false;
                haveSize = false;
                uploadDialog.dismiss();
            }
        } else if (requestCode == 6) {
            // Hides the progress indicator shown when the submit confirmation was accepted.
            showProgress(false);

            Intent intent = new Intent(ScanInputActivity.this, SubmitSucActivity.class);
            uploadBackBean= mPresenter.getUploadBackBean();
            // The next screen opens only with a non-empty report id. Otherwise the activity stays
            // open and shows a toast.
            if (uploadBackBean!=null&&!TextUtils.isEmpty(uploadBackBean.getId())){
                intent.putExtra("reportId",uploadBackBean.getId());
                startActivity(intent);
                finish();
            }else{
                UiUtil.showShortToast(this,"测评报告生成失败");
            }
        }
        // Once every section list requested from the catalog has arrived, the section views are
        // built from those lists.
        if (requestCode >= 1 && requestCode <= 4 && --sectionRequestNum == 0) {
            showHearAndReadView();
            showTranslateView();
            showWritingView();
        }
    }

    /**
     * Builds the writing rule list only when the first writing answer carries objective rules.
     * Otherwise the writing section keeps its photo upload row, which matches the same test in
     * onClick. The total shows the rule count, so three rules display "/3".
     */
    private void showWritingView() {
        if (writingAnswers != null &&
                writingAnswers.size() > 0 &&
                writingAnswers.get(0).getObjectiveRules() != null
                && writingAnswers.get(0).getObjectiveRules().size() > 0) {
            tv_xz_total_count.setText("/" + writingAnswers.get(0).getObjectiveRules().size());
            rv_writing.setLayoutManager(new LinearLayoutManager(this));
            // Turning off nested scrolling lets the list scroll with the outer ScrollView instead
            // of inside it.
            rv_writing.setNestedScrollingEnabled(false);
            // Fills writingObjectList before the adapter is built on that same list instance.
            // Later selection changes in the list show up on notifyDataSetChanged.
            setXZAdapterData();
            String headerContent = writingAnswers.get(0).getReference();
            TranslateListAdapter translateListAdapter = new TranslateListAdapter(writingObjectList, "写作范文", headerContent);
            rv_writing.setAdapter(translateListAdapter);
            translateListAdapter.setOnItemClickListener(new TranslateListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    //赋值
                    RuleDetailBean ruleDetailBean = (RuleDetailBean) writingObjectList.get(position - 1);
                    int level = ruleDetailBean.getLevel();
                    String ruleId = ruleDetailBean.getRuleId();
                    //清空
                    for (int i = 0; i < writingObjectList.size(); i++) {
                        if (writingObjectList.get(i) instanceof RuleDetailBean) {
                            RuleDetailBean rdb = (RuleDetailBean) writingObjectList.get(i);
                            String id = rdb.getRuleId();
                            if (id.equals(ruleId)) {
                                rdb.setSelectLevel(0);//没选中
                                writingObjectList.set(i, rdb);
                            }
                        }
                    }
                    // The chosen detail's selectLevel is set to its own level. A selectLevel of 0
                    // is what the counting loop and submitAnswers treat as unselected.
                    ruleDetailBean.setSelectLevel(level);
                    writingObjectList.set(position - 1, ruleDetailBean);
                    translateListAdapter.notifyDataSetChanged();
                    // Counts the rules that have a chosen detail. For example, two answered rules
                    // out of three show "已录入2" beside "/3".
                    int num = 0;
                    for (int i = 0; i < writingObjectList.size(); i++) {
                        if (writingObjectList.get(i) instanceof RuleDetailBean) {
                            RuleDetailBean rdb = (RuleDetailBean) writingObjectList.get(i);
                            int selectLevel = rdb.getSelectLevel();
                            if (selectLevel != 0) {
                                num++;
                            }
                        }
                    }
                    tv_xz_input_count.setText("已录入" + num);
                    if (num != 0) {
                        canSubmit = true;
                    }
                }
            });
        }
    }

    /**
     * Mirrors showWritingView for translation: same rule test, same flattening into
     * translateObjectList, and the header title "参考译文".
     */
    private void showTranslateView() {
        if (translateAnswers != null &&
                translateAnswers.size() > 0
                && translateAnswers.get(0).getObjectiveRules() != null
                && translateAnswers.get(0).getObjectiveRules().size() > 0) {
            tv_fy_total_count.setText("/" + translateAnswers.get(0).getObjectiveRules().size());
            rv_translate.setLayoutManager(new LinearLayoutManager(this));
            rv_translate.setNestedScrollingEnabled(false);
            setFYAdapterData();
            String headerContent = translateAnswers.get(0).getReference();
            TranslateListAdapter translateListAdapter = new TranslateListAdapter(translateObjectList, "参考译文", headerContent);
            rv_translate.setAdapter(translateListAdapter);
            translateListAdapter.setOnItemClickListener(new TranslateListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    //赋值
                    RuleDetailBean ruleDetailBean = (RuleDetailBean) translateObjectList.get(position - 1);
                    int level = ruleDetailBean.getLevel();
                    String ruleId = ruleDetailBean.getRuleId();
                    //清空
                    for (int i = 0; i < translateObjectList.size(); i++) {
                        if (translateObjectList.get(i) instanceof RuleDetailBean) {
                            RuleDetailBean rdb = (RuleDetailBean) translateObjectList.get(i);
                            String id = rdb.getRuleId();
                            if (id.equals(ruleId)) {
                                rdb.setSelectLevel(0);//没选中
                                translateObjectList.set(i, rdb);
                            }
                        }
                    }
                    ruleDetailBean.setSelectLevel(level);
                    translateObjectList.set(position - 1, ruleDetailBean);
                    translateListAdapter.notifyDataSetChanged();
                    int num = 0;
                    for (int i = 0; i < translateObjectList.size(); i++) {
                        if (translateObjectList.get(i) instanceof RuleDetailBean) {
                            RuleDetailBean rdb = (RuleDetailBean) translateObjectList.get(i);
                            int selectLevel = rdb.getSelectLevel();
                            if (selectLevel != 0) {
                                num++;
                            }
                        }
                    }
                    tv_fy_input_count.setText("已录入" + num);
                    if (num != 0) {
                        canSubmit = true;
                    }
                }
            });
        }
    }


    /**
     * Lays out the listening and reading answers as three-column grids with scrolling turned off,
     * so each grid takes its full height inside the ScrollView. This runs even when a list is
     * null, because the adapters receive the lists as they are.
     */
    private void showHearAndReadView() {
        CustomGridLayoutManager gridLayoutManager1 = new CustomGridLayoutManager(this, 3);
        gridLayoutManager1.setScrollEnabled(false);
        CustomGridLayoutManager gridLayoutManager2 = new CustomGridLayoutManager(this, 3);
        gridLayoutManager2.setScrollEnabled(false);
        hearingAdapter = new QuestionGridAdapter(hearingAnswers);
        readingAdapter = new QuestionGridAdapter(readingAnswers);
        rv_hearing.setLayoutManager(gridLayoutManager1);
        rv_hearing.setAdapter(hearingAdapter);
        rv_reading.setLayoutManager(gridLayoutManager2);
        rv_reading.setAdapter(readingAdapter);
        hearingAdapter.setOnItemClickListener(new QuestionGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Each cell opens the option popup with the section's count view, a title, the
                // tapped index and the section's answer list.
                showPopOptionFormBottom(tv_tl_input_count, "听力部分", position, hearingAnswers);
            }
        });

        readingAdapter.setOnItemClickListener(new QuestionGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                showPopOptionFormBottom(tv_yd_input_count, "阅读部分", position, readingAnswers);
            }
        });
    }

    /**
     * Uploads the picked image through UploadManager and reports its progress in uploadDialog.
     * Only onRequestSuccess calls it, once the token has arrived and the file has passed the size
     * check.
     */
    private void uploadPic() {
        // Shows the dialog's progress part, which onActivityResult hid while the dialog waited for
        // the token.
        uploadDialog.setCanVisable(View.VISIBLE);
        // The target section is translation when its panel is open, and writing otherwise. The key
        // is a random UUID followed by ".jpg", and the same test picks the key in put below.
        if (isOpen[2]) {
            fyKey = UUID.randomUUID().toString().concat(".jpg");
        } else {
            xzKey = UUID.randomUUID().toString().concat(".jpg");
        }
        // If reading the size fails, s stays 0 and the total is shown formatted from 0.
        long s = 0;
        try {
            s = GetFileSizeUtil.getInstance().getFileSizes(new File(picPath));
        } catch (Exception e) {
            e.printStackTrace();
        }
        picSize = GetFileSizeUtil.FormetFileSize(s);
        UploadOptions uploadOptions = new UploadOptions(null, null, false, new UpProgressHandler() {
            @Override
            public void progress(String key, double percent) {
                Log.e("上传进度", "a 七牛上传progress:" + percent + "\n" + key);
                // Locale.US keeps a dot as the decimal separator, so parseDouble accepts the
                // formatted text. For example, percent 0.4567 gives 45.67, which formats to "45.7"
                // and parses to 45.7.
                DecimalFormat df = new DecimalFormat("#.0", new DecimalFormatSymbols(Locale.US));
                uploadDialog.setProgress(Double.parseDouble(df.format(percent * 100)));
                try {
                    long s = GetFileSizeUtil.getInstance().getFileSizes(new File(picPath));
                    // The uploaded amount is estimated from the file size and the progress
                    // fraction. For example, a 2,000,000-byte file at 0.25 gives 500,000 bytes.
                    long u = (long) (s * percent);
                    uploadSize = GetFileSizeUtil.FormetFileSize(u);
                    uploadDialog.setMessage("当前进度：" + uploadSize + "/" + picSize);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new UpCancellationSignal() {
            @Override
            public boolean isCancelled() {
                return isCancelled;
            }
        });
        uploadManager.put(picPath, isOpen[2] ? fyKey : xzKey, qiniuToken, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                // Both flags are reset on every completion, successful or not, so the next pick
                // goes through the size check again.
                haveSize = false;
                isCancelled = false;
                if (info.isOK()) {
                    Bitmap bitmap = ImageUtil.getSmallBitmap(picPath);
                    // The result is applied to whichever of the translation and writing panels is
                    // open at completion time, which may differ from the panel open when the key
                    // was chosen.
                    if (isOpen[2]) {
                        // onClick's submit check reads this "已录入" text, so a photo alone is enough
                        // to allow submission.
                        tv_fy_total_count.setText("已录入");
                        iv_fy_upload_photo.setVisibility(View.VISIBLE);
                        iv_fy_upload_photo.setImageBitmap(bitmap);
                    }
                    if (isOpen[3]) {
                        tv_xz_total_count.setText("已录入");
                        iv_xz_upload_photo.setVisibility(View.VISIBLE);
                        iv_xz_upload_photo.setImageBitmap(bitmap);
                    }
                } else {
                    UiUtil.showShortToast(ScanInputActivity.this, "上传图片失败,请重试！");
                    if (isOpen[2]) {
                        // Clearing the key makes submitAnswers fall back to rule selections, or to
                        // an empty answer, for this section.
                        fyKey = "";
                        tv_fy_total_count.setText("未录入");
                        iv_fy_upload_photo.setVisibility(View.GONE);
                    }
                    if (isOpen[3]) {
                        xzKey = "";
                        tv_xz_total_count.setText("未录入");
                        iv_xz_upload_photo.setVisibility(View.GONE);
                    }
                }
                Log.e("上传完成", "a 七牛上传complete:" + key + ",\r\n " + info + ",\r\n " + response);
                uploadDialog.dismiss();
            }
        }, uploadOptions);
    }

    /**
     * Handles the catalog reply (code 0). A null catalog or missing qrcode info hides the form and
     * calls showFail. A non-empty report id means answers were already submitted, and a dialog
     * offers to open that report. Otherwise the section totals are set and one request is sent per
     * catalog entry of type 1–4.
     */
    private void showMainList() {
        QuestionCatalogBean mQuestionCatalog = mPresenter.getData();
        if (mQuestionCatalog == null) {
            Log.e("ScanInputActivity", "主列表为空");
            mScrollView.setVisibility(View.GONE);
            showFail();
        } else {
            qrcodeInfoBean = mQuestionCatalog.getQrcodeInfo();
            final String reportId = mQuestionCatalog.getReportId();
            // For an already-submitted code, the form is hidden. Confirming opens
            // EvaluationReportActivity with the report id. Either choice finishes this activity.
            if (!TextUtils.isEmpty(reportId)) {
                mScrollView.setVisibility(View.GONE);
                if (qrcodeInfoBean != null) {
                    setHeadTitle(TextUtils.isEmpty(qrcodeInfoBean.getName()) ? "扫码录题" : qrcodeInfoBean.getName());
                }
                CustomAlertDialog3 alertDialog = new CustomAlertDialog3(this, R.style.ProgressHUD) {
                    @Override
                    public void onDialogConfirmClick() {
                        dismiss();
                        Intent intent = new Intent(ScanInputActivity.this, EvaluationReportActivity.class);
                        intent.putExtra("reportId", reportId);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onDialogCancelClick() {
                        dismiss();
                        finish();
                    }

                };
                alertDialog.setConfirm("查看");
                alertDialog.setCancel("取消");
                alertDialog.setMessage("您已提交过测评\n是否查看测评报告");
                alertDialog.show();
            }
            if (qrcodeInfoBean != null) {
                setHeadTitle(TextUtils.isEmpty(qrcodeInfoBean.getName()) ? "扫码录题" : qrcodeInfoBean.getName());
                // The skip-entry button is shown only when the period is 1.
                if (qrcodeInfoBean.getPeriod() == 1) {
                    tv_jump_input.setVisibility(View.VISIBLE);
                } else {
                    tv_jump_input.setVisibility(View.GONE);
                }
                List<CatalogBean> catalogBeanList = mQuestionCatalog.getCatalogs();
                if (catalogBeanList != null) {
                    for (int i = 0; i < catalogBeanList.size(); i++) {
                        CatalogBean catalogBean = catalogBeanList.get(i);
                        int totalCount = catalogBean.getTotalCount();
                        int questionType = catalogBean.getQuestionType();//题类型：1听力、2阅读、3翻译和4写作
                        int totalSubmitCount = catalogBean.getTotalSubmitCount();//总次数
                        int useSubmitCount = catalogBean.getUseSubmitCount();//已用次数
                        catalogBean.getPeriod();
                        catalogBean.getSection();
                        // For example, 3 total submits with 1 used leaves 2, shown as
                        // "还有2次人工批改机会".
                        int haveSubmitCount = totalSubmitCount - useSubmitCount;//剩余次数
                        if (questionType == 1) {
                            tv_tl_input_count.setText("已录入0");
                            tv_tl_total_count.setText("/" + totalCount);
                            mPresenter.requestTLDatas(qrcodeInfoBean.getId(), 1);
                        } else if (questionType == 2) {
                            tv_yd_input_count.setText("已录入0");
                            tv_yd_total_count.setText("/" + totalCount);
                            mPresenter.requestYDDatas(qrcodeInfoBean.getId(), 2);
                        } else if (questionType == 3) {
                            // With manual grading chances left, translation shows the remaining
                            // count and "未录入", hides the input count and shows the submit prompt.
                            // With none left, it shows the "已录入0" counter instead.
                            if (haveSubmitCount > 0) {
                                tv_translate_remain.setText("还有" + haveSubmitCount + "次人工批改机会");
                                tv_fy_input_count.setVisibility(View.GONE);
                                tv_submit_prompt.setVisibility(View.VISIBLE);
                                tv_fy_total_count.setText("未录入");
                            } else {
                                tv_fy_input_count.setText("已录入0");
                                tv_submit_prompt.setVisibility(View.GONE);
                            }

                            mPresenter.requestFYDatas(qrcodeInfoBean.getId(), 3);
                        } else if (questionType == 4) {
                            // Writing follows the same split as translation, except that the
                            // submit prompt is not touched.
                            if (haveSubmitCount > 0) {
                                tv_writing_remain.setText("还有" + haveSubmitCount + "次人工批改机会");
                                tv_xz_input_count.setVisibility(View.GONE);
                                tv_xz_total_count.setText("未录入");
                            } else {
                                tv_xz_input_count.setText("已录入0");
                            }

                            mPresenter.requestXZDatas(qrcodeInfoBean.getId(), 4);
                        }
                        // Counts each section request sent. onRequestSuccess decrements the count
                        // for codes 1–4 and builds the section views when it reaches 0.
                        if (questionType >= 1 && questionType <= 4) {
                            sectionRequestNum++;
                        }
                    }
                }
            } else {
                mScrollView.setVisibility(View.GONE);
                showFail();
            }
        }


    }

    /**
     * Flattens the first translation answer's rules into translateObjectList, appending to what is
     * already there. For example, rules A (details a1, a2) and B (detail b1) give [A, a1, a2, B,
     * b1]. The inner loop reads getDetails() on each rule.
     */
    private void setFYAdapterData() {
        List<ObjectiveRuleBean> list = translateAnswers.get(0).getObjectiveRules();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                translateObjectList.add(list.get(i).getName());
                List<RuleDetailBean> ruleDetailBeanList = list.get(i).getDetails();
                for (int j = 0; j < ruleDetailBeanList.size(); j++) {
                    RuleDetailBean ruleDetailBean = ruleDetailBeanList.get(j);
                    translateObjectList.add(ruleDetailBean);
                }
            }
        }
    }

    /**
     * Same flattening as setFYAdapterData, for the writing rules into writingObjectList.
     */
    private void setXZAdapterData() {
        List<ObjectiveRuleBean> list = writingAnswers.get(0).getObjectiveRules();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                writingObjectList.add(list.get(i).getName());
                List<RuleDetailBean> ruleDetailBeanList = list.get(i).getDetails();
                for (int j = 0; j < ruleDetailBeanList.size(); j++) {
                    RuleDetailBean ruleDetailBean = ruleDetailBeanList.get(j);
                    writingObjectList.add(ruleDetailBean);
                }
            }
        }
    }


    @Override
    @Instrumented
    public void onClick(View view) {
        // Reports the click to the GrowingIO agent before the click is dispatched.
        VdsAgent.onClick(this, view);
        if (view == arl_hearing) {
            show(0, rv_hearing, divider_hearing, tv_hearing_right);
        } else if (view == arl_reading) {
            show(1, rv_reading, divider_reading, tv_reading_right);
        } else if (view == arl_translate) {
            // The translation panel opens its rule list when objective rules exist, and its photo
            // upload row otherwise. This uses the same test as showTranslateView.
            if (translateAnswers != null &&
                    translateAnswers.size() > 0 &&
                    translateAnswers.get(0).getObjectiveRules() != null
                    && translateAnswers.get(0).getObjectiveRules().size() > 0) {
                show(2, rv_translate, mDividerTranslate, tv_translate_right);
            } else {
                show(2, ll_fy_upload_photo, mDividerTranslate, tv_translate_right);
            }
        } else if (view == arl_writing) {
            if (writingAnswers != null &&
                    writingAnswers.size() > 0 &&
                    writingAnswers.get(0).getObjectiveRules() != null
                    && writingAnswers.get(0).getObjectiveRules().size() > 0) {
                show(3, rv_writing, mDividerWriting, tv_writing_right);
            } else {
                show(3, ll_xz_upload_photo, mDividerWriting, tv_writing_right);
            }
        } else if (view == tv_submit) {
            if (!NetWorkUtils.checkEnable(this)) {
                UiUtil.showShortToast(this, "请检查网络连接");
            } else {
                // Submission is allowed when a rule selection was made, or when a photo upload set
                // the translation or writing total to "已录入". Otherwise the user is asked to enter
                // answers.
                if (canSubmit || "已录入".equals(tv_fy_total_count.getText().toString()) || "已录入".equals(tv_xz_total_count.getText().toString())) {
                    submitAnswers();
                } else {
                    UiUtil.showShortToast(this, "请录入试题答案");
                }
            }
        } else if (view == ll_fy_upload_photo) {
            showPopTakePhotoFormBottom();
        } else if (view == ll_xz_upload_photo) {
            showPopTakePhotoFormBottom();
        } else if (view == tv_jump_input) {//跳过录入
            // Confirming the skip opens ChooseStudyPlanActivity with the code's section and
            // finishes this screen. Cancelling only closes the dialog.
            CustomAlertDialog3 alertDialog = new CustomAlertDialog3(this, R.style.ProgressHUD) {
                @Override
                public void onDialogConfirmClick() {
                    dismiss();
                    Intent intent = new Intent(ScanInputActivity.this, ChooseStudyPlanActivity.class);
                    intent.putExtra("section", qrcodeInfoBean.getSection());
                    startActivity(intent);
                    finish();
                }

                @Override
                public void onDialogCancelClick() {
                    dismiss();
                }

            };
            alertDialog.setConfirm("确定");
            alertDialog.setCancel("取消");
            alertDialog.setMessage("跳过后，无法再次输入答案进行学前测评，\n测评报告将为空，是否继续？");
            alertDialog.show();
        }
    }

    /**
     * Builds the UploadAnswerBean from the user id, the period and section of the scanned code,
     * and the four sections. It serializes the bean to JSON and asks for confirmation before the
     * presenter sends it. The success reply is request code 6.
     */
    private void submitAnswers() {
        UploadAnswerBean uploadAnswerBean = new UploadAnswerBean();
        uploadAnswerBean.setUserId(AppHolder.getInstance().getUser().getId());
        uploadAnswerBean.setPeriod(qrcodeInfoBean.getPeriod());
        uploadAnswerBean.setSection(qrcodeInfoBean.getSection());

        List<PartBean> parts = new ArrayList<>();

        PartBean part1 = new PartBean();
        part1.setQuestionType(1);
        List<UserAnswerBean> answers1 = new ArrayList<>();

        // Only listening items with a non-empty answer are sent, each with its number, so
        // unanswered items are left out of answers1.
        if (hearingAnswers != null) {
            for (int i = 0; i < hearingAnswers.size(); i++) {
                UserAnswerBean userAnswer = new UserAnswerBean();
                String mAnswer = hearingAnswers.get(i).getmAnswer();
                int no = hearingAnswers.get(i).getNo();
                if (!TextUtils.isEmpty(mAnswer)) {
                    userAnswer.setAnswer(mAnswer);
                    userAnswer.setNo(no);
                    answers1.add(userAnswer);
                }
            }
        }
        part1.setAnswers(answers1);

        PartBean part2 = new PartBean();
        part2.setQuestionType(2);
        List<UserAnswerBean> answers2 = new ArrayList<>();
        if (readingAnswers != null) {
            for (int i = 0; i < readingAnswers.size(); i++) {
                UserAnswerBean userAnswer = new UserAnswerBean();
                String mAnswer = readingAnswers.get(i).getmAnswer();
                int no = readingAnswers.get(i).getNo();
                if (!TextUtils.isEmpty(mAnswer)) {
                    userAnswer.setAnswer(mAnswer);
                    userAnswer.setNo(no);
                    answers2.add(userAnswer);
                }
            }
        }
        part2.setAnswers(answers2);

        PartBean part3 = new PartBean();
        part3.setQuestionType(3);
        List<UserAnswerBean> answers3 = new ArrayList<>();
        // Translation sends, in order of preference, the uploaded photo's address built from
        // fyKey, or else the chosen rule details, or else one empty answer. The part therefore
        // always holds exactly one answer numbered 0.
        if (!TextUtils.isEmpty(fyKey)) {
            UserAnswerBean userAnswer3 = new UserAnswerBean();
            userAnswer3.setAnswer("http://uploads.example/" + fyKey);
            userAnswer3.setNo(0);
            answers3.add(userAnswer3);
        } else if (translateObjectList.size() > 0) {
            UserAnswerBean userAnswer = new UserAnswerBean();
            List<UploadRuleAnswerBean> uploadRuleAnswerBeanList = new ArrayList<>();
            // For each chosen detail, the detail id and rule id are sent. For example, with two
            // rules answered, the list holds two entries, and unchosen details are skipped.
            for (int i = 0; i < translateObjectList.size(); i++) {
                if (translateObjectList.get(i) instanceof RuleDetailBean) {
                    RuleDetailBean ruleDetailBean = (RuleDetailBean) translateObjectList.get(i);
                    if (ruleDetailBean.getSelectLevel() != 0) {
                        UploadRuleAnswerBean uploadRuleAnswerBean = new UploadRuleAnswerBean();
                        uploadRuleAnswerBean.setRuleDetailId(ruleDetailBean.getId());
                        uploadRuleAnswerBean.setRuleId(ruleDetailBean.getRuleId());
                        uploadRuleAnswerBeanList.add(uploadRuleAnswerBean);
                    }
                }
            }
            userAnswer.setNo(0);
            userAnswer.setObjectiveRules(uploadRuleAnswerBeanList);
            answers3.add(userAnswer);
        } else {
            UserAnswerBean userAnswer3 = new UserAnswerBean();
            userAnswer3.setAnswer("");
            userAnswer3.setNo(0);
            answers3.add(userAnswer3);
        }
        part3.setAnswers(answers3);

        PartBean part4 = new PartBean();
        part4.setQuestionType(4);
        List<UserAnswerBean> answers4 = new ArrayList<>();
        // Writing uses the same three-way choice as translation, with xzKey and writingObjectList.
        if (!TextUtils.isEmpty(xzKey)) {
            UserAnswerBean userAnswer = new UserAnswerBean();
            userAnswer.setAnswer("http://uploads.example/" + xzKey);
            userAnswer.setNo(0);
            answers4.add(userAnswer);
        } else if (writingObjectList.size() > 0) {
            UserAnswerBean userAnswer = new UserAnswerBean();
            List<UploadRuleAnswerBean> uploadRuleAnswerBeanList = new ArrayList<>();
            for (int i = 0; i < writingObjectList.size(); i++) {
                if (writingObjectList.get(i) instanceof RuleDetailBean) {
                    RuleDetailBean ruleDetailBean = (RuleDetailBean) writingObjectList.get(i);
                    if (ruleDetailBean.getSelectLevel() != 0) {
                        UploadRuleAnswerBean uploadRuleAnswerBean = new UploadRuleAnswerBean();
                        uploadRuleAnswerBean.setRuleDetailId(ruleDetailBean.getId());
                        uploadRuleAnswerBean.setRuleId(ruleDetailBean.getRuleId());
                        uploadRuleAnswerBeanList.add(uploadRuleAnswerBean);
                    }
                }
            }
            userAnswer.setNo(0);
            userAnswer.setObjectiveRules(uploadRuleAnswerBeanList);
            answers4.add(userAnswer);
        } else {
            UserAnswerBean userAnswer = new UserAnswerBean();
            userAnswer.setAnswer("");
            userAnswer.setNo(0);
            answers4.add(userAnswer);
        }
        part4.setAnswers(answers4);

        parts.add(part1);
        parts.add(part2);
        parts.add(part3);
        parts.add(part4);//顺序固定：听力1 阅读2 翻译3 写作4

        uploadAnswerBean.setParts(parts);
        Gson gson = new Gson();
        // The whole bean is serialized with Gson. That JSON string is what the confirmation dialog
        // passes to requestUploadAnswer.
        final String json = gson.toJson(uploadAnswerBean);
        Log.e("提交答案", json);

        CustomAlertDialog3 alertDialog = new CustomAlertDialog3(this, R.style.ProgressHUD) {
            @Override
            public void onDialogConfirmClick() {
                mPresenter.requestUploadAnswer(json);
                showProgress(true);
                dismiss();
            }

            @Override
            public void onDialogCancelClick() {
                dismiss();
            }
        };
        alertDialog.setConfirm("确定");
        alertDialog.setCancel("取消");
        // The message prefixes the period text from the scanned code's info.
        alertDialog.setMessage(qrcodeInfoBean.getPeriodStr() + "只有一次提交机会，确认提交吗？");
        alertDialog.show();
    }


    /**
     * Shows the photo-source popup at the bottom of ll_main and dims the window to alpha 0.7. The
     * dismiss listener restores alpha 1.
     */
    public void showPopTakePhotoFormBottom() {
        takePhotoPopWin = new TakePhotoPopWin(this);
        VdsAgent.showAtLocation(takePhotoPopWin, findViewById(R.id.ll_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.7f;
        getWindow().setAttributes(params);
        takePhotoPopWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });
    }

    /**
     * Shows the option popup for one listening or reading item. It passes the section's count
     * view, title, index and answer list, and dims the window the same way as the photo popup.
     */
    public void showPopOptionFormBottom(TextView view, String title, int position, List<AnswerBean> list) {
        optionPopWin = new OptionPopWin(this, view, title, position, list);
        VdsAgent.showAtLocation(optionPopWin, findViewById(R.id.ll_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.7f;
        getWindow().setAttributes(params);
        optionPopWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });

    }


    /**
     * Accordion toggle: any other open section is collapsed first, with its arrow rotated back and
     * its flag cleared. Then the clicked section's flag and arrow flip. Only the sections whose
     * flags are still set scroll into view. mClick indexes isOpen: 0 listening, 1 reading, 2
     * translation, 3 writing.
     */
    private void show(int mClick, View view, View divider, TextView tv) {
        for (int i = 0; i < isOpen.length; i++) {
            if (isOpen[i] && i != mClick) {
                switch (i) {
                    case 0:
                        rv_hearing.setVisibility(View.GONE);
                        divider_hearing.setVisibility(View.GONE);
                        arrowAnimation(tv_hearing_right, isOpen[0]);
                        isOpen[0] = false;
                        break;
                    case 1:
                        rv_reading.setVisibility(View.GONE);
                        divider_reading.setVisibility(View.GONE);
                        arrowAnimation(tv_reading_right, isOpen[1]);
                        isOpen[1] = false;
                        break;
                    case 2:
                        // Collapsing translation hides both the rule list and the photo row,
                        // because either one may be the visible content.
                        rv_translate.setVisibility(View.GONE);
                        ll_fy_upload_photo.setVisibility(View.GONE);
                        mDividerTranslate.setVisibility(View.GONE);
                        arrowAnimation(tv_translate_right, isOpen[2]);
                        isOpen[2] = false;
                        break;
                    case 3:
                        rv_writing.setVisibility(View.GONE);
                        ll_xz_upload_photo.setVisibility(View.GONE);
                        mDividerWriting.setVisibility(View.GONE);
                        arrowAnimation(tv_writing_right, isOpen[3]);
                        isOpen[3] = false;
                        break;
                }
            }
        }
        // The arrow is animated from the state before the toggle, so an open section rotates back
        // from 180 to 0.
        arrowAnimation(tv, isOpen[mClick]);
        isOpen[mClick] = !isOpen[mClick];

        if (isOpen[1]) {
            // post defers the scroll until after the queued layout of the visibility changes, so
            // getTop() reads the header's current position.
            mScrollView.post(new Runnable() {
                @Override
                public void run() {
                    mScrollView.smoothScrollTo(0, arl_reading.getTop());
                }
            });
        }
        if (isOpen[0]) {
            mScrollView.post(new Runnable() {
                @Override
                public void run() {
                    mScrollView.smoothScrollTo(0, arl_hearing.getTop());
                }
            });
        }
        if (isOpen[2]) {
            mScrollView.post(new Runnable() {
                @Override
                public void run() {
                    mScrollView.smoothScrollTo(0, arl_translate.getTop());
                }
            });
        }
        if (isOpen[3]) {
            mScrollView.post(new Runnable() {
                @Override
                public void run() {
                    mScrollView.smoothScrollTo(0, arl_writing.getTop());
                }
            });
        }

        // The content view and divider are flipped by their current visibility, not by isOpen. The
        // two stay in step only while the view starts hidden when its flag is false.
        view.setVisibility(view.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        divider.setVisibility(divider.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /**
     * isopen true rotates from 180 to 0 and false rotates from 0 to 180, around the view's centre,
     * in 200 ms.
     */
    private void arrowAnimation(TextView tv, Boolean isopen) {
        int fromDegress, toDegress;
        if (isopen) {
            fromDegress = 180;
            toDegress = 0;
        } else {
            fromDegress = 0;
            toDegress = 180;
        }
        RotateAnimation ra = new RotateAnimation(fromDegress, toDegress,
                Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        ra.setDuration(200);
        ra.setRepeatCount(0);
        // fillAfter keeps the final angle after the animation ends, so the arrow stays rotated.
        ra.setFillAfter(true);
        tv.startAnimation(ra);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 86 is the camera permission request and 87 is the gallery one. Any denied entry shows a
        // toast and stops. Full grants replay the popup's matching button click, so the action the
        // user chose continues. This needs takePhotoPopWin to still be set.
        switch (requestCode) {
            case 86:
                for (int grantResult : grantResults) {
                    if (grantResult == PackageManager.PERMISSION_DENIED) {
                        VdsAgent.showToast(Toast.makeText(this, "请允开启访问相机权限重试", Toast.LENGTH_SHORT));
                        return;
                    }
                }
                takePhotoPopWin.tv_take_photo.performClick();
                break;
            case 87:
                for (int grantResult : grantResults) {
                    if (grantResult == PackageManager.PERMISSION_DENIED) {
                        VdsAgent.showToast(Toast.makeText(this, "请允开启访问相册权限重试", Toast.LENGTH_SHORT));
                        return;
                    }
                }
                takePhotoPopWin.tv_select_from.performClick();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Cleared first, so a failed pick cannot reuse the path from an earlier image.
            picPath = null;
            switch (requestCode) {
                // 107 carries the picked image's Uri in data. 108 reads the camera file path held
                // in TakePhotoPopWin.mCurrentPicPath.
                case 107:
                    try {
                        Uri imageUri = data.getData();
                        handlePic(imageUri);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 108:
                    try {
                        Uri mUri = Uri.fromFile((new File(TakePhotoPopWin.mCurrentPicPath)));
                        handlePic(mUri);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
            // An empty path, whether from an unknown request code, a failed resolve or an
            // exception, ends here with a toast and no upload.
            if (TextUtils.isEmpty(picPath)) {
                UiUtil.showShortToast(this, "上传图片失败,请重试！");
                return;
            }
            if (!NetWorkUtils.checkEnable(this)) {
                UiUtil.showShortToast(this, "请检查网络连接");
            } else {
                // Cancel sets isCancelled. That flag is checked in request code 5 before the
                // upload starts and is polled by the SDK during the upload.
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
                // The progress part stays hidden while waiting for the token. uploadPic shows it.
                uploadDialog.setCanVisable(View.GONE);
                uploadDialog.show();
                // The token reply arrives as request code 5, which checks the file and starts
                // uploadPic.
                mPresenter.requestQiniuToken();
            }
            Log.e("上传picPath", picPath);
        }
    }

    /**
     * Resolves the Uri to an absolute file path through ImageUtil. The caller treats an empty or
     * null result as a failed pick.
     */
    private void handlePic(Uri mUri) throws Exception {
        picPath = ImageUtil.getImageAbsolutePath(this, mUri);
    }


}
