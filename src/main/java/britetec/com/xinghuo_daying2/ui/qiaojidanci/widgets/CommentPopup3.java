/*
 * Shows a bottom popup that loads a list of word-book categories for the given tag and key, lets
 * the user pick one, and passes the pick back through OnPopBackClickLinster. onCreate wires the
 * views and adapter, then the click handlers, then the presenter, and then starts loading. The
 * presenter answers through the Fqjdcst1View callbacks, which fill data and switch the empty view
 * between loading, no-data and success. The search box narrows data into data2 by name, and the
 * clear button shows the full list again. The choice lives in bean1 and is sent only when the
 * confirm button is pressed.
 */
package britetec.com.xinghuo_daying2.ui.qiaojidanci.widgets;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;
import com.example.libxhnet.newapi.ibean.Ftk2Bean1;
import com.example.libxhnet.newapi.ibean.FtkBeanCom2;
import com.example.libxhnet.newapi.ipresenter.FqjdcSt1Presenter;
import com.example.libxhnet.newapi.iview.Fqjdcst1View;
import com.example.libxhnet.newapi.iview.Ftiku12View;
import com.pelvivel.appcommon.widgets.VerticalRecyclerView;
import com.pelvivel.libbase.emptyview.EmptyViewNewNew;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying2.R;

//自定义内容写在CommentPopup中
public class CommentPopup3 extends BottomPopupView implements Ftiku12View, Fqjdcst1View {

    private EmptyViewNewNew emptyview;
    private VerticalRecyclerView recyclerView;
    private Context context;
    private TextView titleView;
    private ImageView closeButton;

    /**
     * Not set or read anywhere in this class.
     */
    private String questionKey;


    private String tag;
    private String key;

    CommonAdapter1 mAdapter1;


    /**
     * The full list built from the last successful load; searches filter from it and the clear
     * button restores it.
     */
    private List<BjyyBeanYewu3> data;
    /**
     * The filtered subset shown after a search; replaced by a new list on each search.
     */
    private List<BjyyBeanYewu3> data2;

    /**
     * The item the user picked last; it survives searches and is what confirm hands to the
     * listener.
     */
    private BjyyBeanYewu3 bean1;

    private Ftk2Bean1 bean0;
    private LinearLayout searchLayout;
    private TextView confirmButton;

    private EditText searchEdit;
    private ImageView clearButton;





    /**
     * Created in onCreate only after findview and onclick, so a load can't start before the views
     * and adapter that show its result exist.
     */
    private FqjdcSt1Presenter presenter1;

    public CommentPopup3(@NonNull Context context) {
        super(context);
        this.context = context;
    }


    /**
     * tag and key are passed unchanged to presenter1.get1 on every load and retry.
     */
    public CommentPopup3(@NonNull Context context,String tag,String key, OnPopBackClickLinster onPopBackClickLinster) {
        super(context);
        this.context = context;
        this.tag = tag;
        this.key = key;
        this.onPopBackClickLinster = onPopBackClickLinster;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_bottom_popup3; //对应布局文件，只不过是接口暴露给开发者用来实现的
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        findview();
        onclick();
        // The presenter gets this popup as its view, so load results come back through the
        // OnFqjdcst1 callbacks below.
        presenter1 = new FqjdcSt1Presenter();
        presenter1.onCreate(this);
        donetwork();
    }

    /**
     * Shows the loading state first, so the user sees progress until a callback switches to
     * success or no-data.
     */
    private void donetwork() {
        emptyview.loading();
        retryData();
    }

    /**
     * Clears both lists before asking again, so a retry never shows items from an earlier load.
     */
    private void retryData() {
        data = new ArrayList<>();
        data2 = new ArrayList<>();
        presenter1.get1(tag,key);
    }

    /**
     * Must run after findview, because mAdapter1 and closeButton are created there and would still
     * be null otherwise.
     */
    private void onclick() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        mAdapter1.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, final View view, final int position) {
                final BjyyBeanYewu3 yewu;
                // position indexes the adapter's current list, which after a search is data2 and
                // not data.
                yewu = mAdapter1.getData().get(position);
                 bean1=yewu;
                // Any child click selects the item; the id switch below adds nothing beyond that.
                choose_which_data(bean1);
                switch (view.getId()) {
                    case R.id.btnDel2:
                        break;

                }
            }

        });
        // 确定
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bean1!=null){
                    // dismissWith runs the callback only after the popup has closed, so the caller
                    // receives the pick once the sheet is gone.
                    dismissWith(new Runnable() {
                        @Override
                        public void run() {
                            if (onPopBackClickLinster!=null){
                                onPopBackClickLinster.onback1(bean1);
                            }
                        }
                    });
                }else {
                    ToastUtils.showLong("请选择词书");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });


    }

    /**
     * Keeps single selection: every item, shown or hidden by a search, is cleared and then only the
     * given one is set, so at most one item has enable true.
     */
    private void choose_which_data(BjyyBeanYewu3 yewu) {
        //首先循环遍历所有集合，全部改为false
        for (BjyyBeanYewu3 item : data) {
            item.setEnable(false);
        }
        // Also clears flags in the list on screen, because after a search its items can be objects
        // not found in data.
        for (int i = 0; i < mAdapter1.getData().size(); i++) {
            BjyyBeanYewu3 yewu1 = mAdapter1.getData().get(i);
            boolean enable = yewu1.isEnable();
            if (enable) {
                yewu1.setEnable(false);
            }
        }
        //改当前集合的为true
        yewu.setEnable(true);

        // Refreshes every row so the old and the new selection both redraw; change animations are
        // off, so the rows don't flicker.
        mAdapter1.notifyDataSetChanged();
    }

    private void findview() {
        searchLayout = findViewById(R.id.ll324);
        confirmButton = findViewById(R.id.tvccc1);
        clearButton = findViewById(R.id.ivx46);
        searchEdit = findViewById(R.id.edt135);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Uses the trimmed text, so input made only of spaces still hides the clear
                // button.
                if (searchEdit.getText().toString().trim().length() == 0) {
                    searchEdit.setHint("请输入您要搜索的词书名称");
                    clearButton.setVisibility(View.GONE);
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String leave_commit = searchEdit.getText().toString();
            }
        });

        // Restores the full list; the empty view is switched back only when data has items,
        // otherwise it keeps the no-data state from the search.
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchEdit.getText().clear();
                mAdapter1.setNewData(data);
                if (data.size() > 0) {
                    emptyview.success();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                switch (i) {
                    // TYPE_NULL is 0, the action id some keyboards send for Enter, so Enter and
                    // the search key both run the filter.
                    case EditorInfo.TYPE_NULL:
                    case EditorInfo.IME_ACTION_SEARCH:
                        //点击搜索要做的事
                        String commit = searchEdit.getText().toString();
                        // Empty text leaves the current list as it is; only the clear button goes
                        // back to the full list.
                        if (commit.length() > 0) {
                            // The filter always starts from the full data, so a new search narrows
                            // the whole list and not the last result.
                            mAdapter1.setNewData(data);
                            data2 = new ArrayList<>();
                            for (int size = 0; size < mAdapter1.getData().size(); size++) {
                                BjyyBeanYewu3 yewu3 = mAdapter1.getData().get(size);
                                // A case-sensitive substring test on the untrimmed text: with
                                // items "CET4 core" and "CET6", the text "CET" keeps both and "4"
                                // keeps only the first.
                                if (yewu3.getName().contains(commit)) {
                                    data2.add(mAdapter1.getData().get(size));
                                }
                            }
                            if (data2.size() == 0) {
                                emptyview.nodata();
                            } else {
                                emptyview.success();
                            }
                            mAdapter1.setNewData(data2);
                        }
                        break;
                }

                // Returns true for every action id, so the editor never treats an action as
                // unhandled.
                return true;

            }
        });
        searchEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // 回车时收起软键盘
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                // Returns false so the Enter key still goes on to the editor action that runs the
                // search.
                return false;
            }
        });
        searchEdit.clearFocus();

        titleView = findViewById(R.id.tv154);
        titleView.setText("选择其他词书");
        closeButton = findViewById(R.id.ivr1);
        emptyview = findViewById(R.id.empty_view1);
        recyclerView = findViewById(R.id.recyclerView);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        // The first three texts are the no-data, network-error and loading messages shown by the
        // empty view.
        emptyview.notices("暂无词书", "没有网络了,检查一下吧", "正在加载....", "");
        // A retry goes through retryData with the same tag and key, just as the first load does.
        emptyview.bind(recyclerView).setRetryListener(new EmptyViewNewNew.RetryListener() {
            @Override
            public void retry() {
                emptyview.loading();
                retryData();
            }
        });

        data = new ArrayList<>();
        data2 = new ArrayList<>();


        mAdapter1 = new CommonAdapter1();
        recyclerView.setAdapter(mAdapter1);
    }


    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected void onDismiss() {
        if (presenter1 != null) {
            presenter1.onDestory();
        }
    }

    @Override
    protected int getMaxHeight() {
        // Lets the popup grow to the full screen height; the 1.0f factor keeps it at exactly that
        // height.
        return (int) (XPopupUtils.getScreenHeight(getContext()) * 1.0f);
    }


    /**
     * 每次返回不同的标识
     */
    @Override
    public String getIdentifier() {
        // Built from the current time in milliseconds, so two popups made within the same
        // millisecond get the same value.
        return System.currentTimeMillis() + "";
    }


    @Override
    public void OnFtiku12Success(Object data, int page) {
        this.data = new ArrayList<>();

        if (this.data.size() == 0) {
            emptyview.nodata();
        } else {
            emptyview.success();
            mAdapter1.setNewData(this.data);
        }

    }

    @Override
    public void OnFtiku12Nodata(String msg, int page) {
        emptyview.nodata();

    }

    @Override
    public void OnFtiku12Fail(String fail, int page) {
        emptyview.nodata();
    }


    /**
     * 词书分类
     *
     * @param data0
     */
    @Override
    public void OnFqjdcst1Success(Object data0) {
        FtkBeanCom2<com.example.libxhnet.newapi.ibean.FqjdctxMyBean6> bean = (FtkBeanCom2<com.example.libxhnet.newapi.ibean.FqjdctxMyBean6>) data0;
        this.data = new ArrayList<>();

        for (int i = 0; i < bean.getCsList().size(); i++) {

            data.add(new BjyyBeanYewu3(bean.getCsList().get(i).getWordClassifyKey(),
                    bean.getCsList().get(i).getWordClassifyName(),
                    false));

        }

        if (this.data.size() == 0) {//服务器返回的的list没数据
            emptyview.nodata();
        } else {
            emptyview.success();
            mAdapter1.setNewData(this.data);
        }
    }

    /**
     * An empty answer and a failed request both end in the no-data view, whose retry loads the
     * list again.
     */
    @Override
    public void OnFqjdcst1Nodata(String msg) {
        emptyview.nodata();

    }

    @Override
    public void OnFqjdcst1Fail(String fail) {
        emptyview.nodata();
    }


    // 返回值的内容和接口
    public OnPopBackClickLinster onPopBackClickLinster;

    /**
     * Called once when the user confirms, after the popup has closed, with the chosen item.
     */
    public static interface OnPopBackClickLinster {
        void onback1(BjyyBeanYewu3 bean1);
    }

    public OnPopBackClickLinster getOnPopBackClickLinster() {
        return onPopBackClickLinster;
    }

    public void setOnPopBackClickLinster(OnPopBackClickLinster onPopBackClickLinster) {
        this.onPopBackClickLinster = onPopBackClickLinster;
    }
}
