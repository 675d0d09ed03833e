/*
 * Bottom popup that loads a list of word books from FqjdcSt1Presenter, lets the user filter it by
 * name and pick one, and hands the pick back through OnPopBackClickLinster. onCreate wires the
 * views, listeners and presenter in that order, then shows the loading state and requests the list
 * with tag and key; OnFqjdcst1Success fills data and the adapter. Searching copies matching items
 * into data2 and shows them, while the clear icon restores data. Tapping a row makes it the only
 * selected item and stores it in bean1, and the confirm text delivers bean1 after the dismiss
 * animation ends.
 */
package com.example.appxhkjappdemo.widgets;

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
import com.example.appxhkjappdemo.R;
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

import java.util.ArrayList;
import java.util.List;

/*
* 选择词书弹窗
* */
public class CommentPopup3 extends BottomPopupView implements Ftiku12View, Fqjdcst1View {


    private ImageView closeIcon, clearIcon;
    private LinearLayout headerLayout;
    private TextView titleText, confirmText;
    private VerticalRecyclerView recyclerView;
    private EditText searchEdit;

    /**
     * data holds the full list from the last successful load; data2 holds the current search
     * result, whose items are the same objects found in data.
     */
    private List<BjyyBeanYewu3> data,data2;
    private CommonAdapter1 mAdapter1;

    private String questionKey;
    private Context context;

    private EmptyViewNewNew emptyview;

    private Ftk2Bean1 bean0;
    private FqjdcSt1Presenter presenter1;

    /**
     * Both are passed unchanged to presenter1.get1 on the first load and on every retry.
     */
    private String tag, key;
    /**
     * The row last tapped; it stays null until the user picks one, and confirm refuses to close
     * the popup while it is null.
     */
    private BjyyBeanYewu3 bean1;
    public OnPopBackClickLinster onPopBackClickLinster;

    public CommentPopup3(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    /**
     * The listener given here receives the chosen book; it can also be replaced later through
     * setOnPopBackClickLinster.
     */
    public CommentPopup3(@NonNull Context context,String tag, String key, OnPopBackClickLinster onPopBackClickLinster) {
        super(context);
        this.context = context;
        this.tag = tag;
        this.key = key;
        this.onPopBackClickLinster = onPopBackClickLinster;
    }

    public interface OnPopBackClickLinster {

        // 点击提交
        void onback1(BjyyBeanYewu3 bean);

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_bottom_popup3;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // findview must run first, because onclick attaches listeners to closeIcon, mAdapter1 and
        // confirmText, which are only assigned there; the presenter must exist before donetwork,
        // since retryData calls presenter1.get1.
        findview();
        onclick();
        presenter1 = new FqjdcSt1Presenter();
        presenter1.onCreate(this);
        donetwork();
    }

    private void donetwork() {
        emptyview.loading();
        retryData();
    }

    /**
     * Resets both lists before requesting, so a retry starts from empty; the adapter keeps showing
     * its old rows until a success callback with rows replaces them.
     */
    private void retryData() {
        data = new ArrayList<BjyyBeanYewu3>();
        data2 = new ArrayList<BjyyBeanYewu3>();
        presenter1.get1(tag, key);
    }

    private void onclick() {
        closeIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        /*选择词书*/
        mAdapter1.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current list, which after a search is data2
                // rather than data.
                BjyyBeanYewu3 bean = mAdapter1.getData().get(position);
                bean1 = bean;
                choose_which_data(bean1);

            }

        });

        confirmText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean1 != null) {
                    // The callback runs only after the popup has finished closing, so the receiver
                    // gets the chosen bean once the popup is gone.
                    dismissWith(new Runnable() {
                        @Override
                        public void run() {
                            if (onPopBackClickLinster != null)
                                onPopBackClickLinster.onback1(bean1);
                        }
                    });
                } else {
                    ToastUtils.showLong("请选择词书");
                }
            }
        });

    }

    /**
     * Makes bean the only enabled item: it clears the flag on every item of data and of the
     * adapter's current list, which can differ after a search, then sets it on bean and redraws
     * all rows so CommonAdapter1 swaps the icons. Example: with rows A (enabled) and B, tapping B
     * leaves A false and B true.
     */
    private void choose_which_data(BjyyBeanYewu3 bean) {
        for (BjyyBeanYewu3 item : data) {
            item.setEnable(false);
        }
        for (int i = 0; i < mAdapter1.getData().size(); i++) {
            BjyyBeanYewu3 bean1 = mAdapter1.getData().get(i);
            if (bean1.isEnable()) {
                bean1.setEnable(false);
            }
        }
        bean.setEnable(true);
        mAdapter1.notifyDataSetChanged();
    }

    private void findview() {
        headerLayout = (LinearLayout) findViewById(R.id.ll324);
        confirmText = (TextView) findViewById(R.id.tvccc1);
        clearIcon = (ImageView) findViewById(R.id.ivx46);
        searchEdit = (EditText) findViewById(R.id.edt135);

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Using the trimmed length means text made only of spaces counts as empty and
                // hides the clear icon.
                if (searchEdit.getText().toString().trim().length() == 0) {
                    searchEdit.setHint("请输入您要搜索的词书名称");
                    clearIcon.setVisibility(View.GONE);
                } else {
                    clearIcon.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String key = searchEdit.getText().toString();
            }
        });
        clearIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text drops the filter: the status view and the adapter go back to
                // the full data list.
                searchEdit.getText().clear();
                if (data.size() == 0) {
                    emptyview.nodata();
                } else {
                    emptyview.success();
                }
                mAdapter1.setNewData(data);
            }
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles the search action as well as keyboards that report no specific action;
                // an empty query leaves the list unchanged, and returning true consumes the action
                // in every case.
                if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String key = searchEdit.getText().toString();
                    if (key.length() > 0) {
                        // The adapter is first pointed at data so the filter always scans the full
                        // list, not the previous result. Matching is a case-sensitive substring
                        // test on the name; for names "CET4 core" and "CET6 core", key "CET4"
                        // keeps only the first and key "core" keeps both.
                        mAdapter1.setNewData(data);
                        data2 = new ArrayList<>();
                        for (int i = 0; i < mAdapter1.getData().size(); i++) {
                            BjyyBeanYewu3 bean = mAdapter1.getData().get(i);
                            if (bean.getName().contains(key)) {
                                data2.add(mAdapter1.getData().get(i));
                            }
                        }
                        if (data2.size() == 0) {
                            emptyview.nodata();
                        } else {
                            emptyview.success();
                        }
                        mAdapter1.setNewData(data2);
                    }

                }
                return true;
            }
        });
        searchEdit.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // After hiding the keyboard the method returns false, so the Enter key event is
                // not consumed here.
                if (i == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    //隐藏键盘
                    ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(searchEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                return false;
            }
        });

        searchEdit.clearFocus();

        titleText = (TextView) findViewById(R.id.tv154);
        titleText.setText("选择其他词书");
        closeIcon = (ImageView) findViewById(R.id.ivr1);

        emptyview = (EmptyViewNewNew) findViewById(R.id.empty_view1);

        recyclerView = (VerticalRecyclerView) findViewById(R.id.recyclerView);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);//局部刷新后闪动问题

        emptyview.notices("暂无词书","没有网络了,检查一下吧", "正在加载....", "");
        // The retry action from the status view repeats the load: loading state first, then
        // retryData.
        emptyview.bind(recyclerView)
                .setRetryListener(new EmptyViewNewNew.RetryListener() {
                    @Override
                    public void retry() {
                        emptyview.loading();
                        retryData();
                    }
                });

        // Lists start empty so the clear icon and the selection loop work before any response
        // arrives.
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
        // The presenter created in onCreate is released each time the popup is dismissed.
        if (presenter1 != null)
            presenter1.onDestory();
    }

    @Override
    protected int getMaxHeight() {
        // Lets the popup grow up to the full screen height.
        return XPopupUtils.getScreenHeight(getContext()) * 1;
    }

    @Override
    public String getIdentifier() {
        // Returns the current time in milliseconds as text, so calls made at different moments
        // give different values.
        return System.currentTimeMillis() + "";
    }

    @Override
    public void OnFtiku12Success(Object object, int totals) {
        data = new ArrayList<>();

        if (data.size() == 0) {
            emptyview.nodata();
        } else {
            emptyview.success();
            mAdapter1.setNewData(data);
        }
    }

    @Override
    public void OnFtiku12Nodata(String msg, int totals) {
        // The no-data and failure callbacks both show the empty state; the message and totals are
        // not displayed.
        emptyview.nodata();
    }

    @Override
    public void OnFtiku12Fail(String msg, int totals) {
        emptyview.nodata();
    }

    @Override
    public void OnFqjdcst1Success(Object object) {
        // Each csList entry becomes a BjyyBeanYewu3 built from its word classify key and name,
        // created unselected. On an empty list only the no-data state is shown and the adapter
        // keeps its previous rows.
        FtkBeanCom2<com.example.libxhnet.newapi.ibean.FqjdctxMyBean6> bean = (FtkBeanCom2<com.example.libxhnet.newapi.ibean.FqjdctxMyBean6>) object;
        data = new ArrayList<>();
        for (int i = 0; i < bean.getCsList().size(); i++) {
            data.add(new BjyyBeanYewu3(bean.getCsList().get(i).getWordClassifyKey(),
                    bean.getCsList().get(i).getWordClassifyName(), false));
        }
        if (data.size() == 0) {
            emptyview.nodata();
        } else {
            emptyview.success();
            mAdapter1.setNewData(data);
        }
    }

    @Override
    public void OnFqjdcst1Nodata(String msg) {
        emptyview.nodata();
    }

    @Override
    public void OnFqjdcst1Fail(String msg) {
        emptyview.nodata();
    }

    public OnPopBackClickLinster getOnPopBackClickLinster() {
        return onPopBackClickLinster;
    }

    public void setOnPopBackClickLinster(OnPopBackClickLinster onPopBackClickLinster) {
        this.onPopBackClickLinster = onPopBackClickLinster;
    }
}
