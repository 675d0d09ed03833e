/*
 * Shows a full-height bottom sheet where the user picks one entry from a list, can search it by
 * name, and gets the pick back through OnPopBackClickLinster. retryData builds the list into data
 * and shows it after a 100 ms delay. Tapping a row's child view stores that entry in bean1 and
 * makes it the only enabled entry. The confirm view dismisses the sheet and then passes bean1 to
 * the listener. The search box filters whatever the adapter currently shows into data2, and the
 * clear icon restores the full data list. onCreate runs findview before onclick, because the
 * listeners need the views and adapter that findview creates.
 */
package britetec.com.xinghuo_daying.qiaojidanci.widgets;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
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

import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;
import com.example.libxhnet.newapi.ibean.Ftk2Bean1;
import com.example.libxhnet.newapi.ipresenter.Ftiku12Presenter;
import com.example.libxhnet.newapi.iview.Ftiku12View;
import com.pelvivel.libbase.emptyview.EmptyViewNewNew;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.R;
import com.pelvivel.appcommon.widgets.VerticalRecyclerView;

public class CommentPopup3 extends BottomPopupView implements Ftiku12View {

    private EmptyViewNewNew emptyview;
    private VerticalRecyclerView recyclerView;
    private CommonAdapter1 mAdapter1;
    private List<BjyyBeanYewu3> data;
    private List<BjyyBeanYewu3> data2;
    private Ftiku12Presenter presenter2;
    private String questionKey;
    private Ftk2Bean1 bean0;
    private ImageView ivr1;
    private BjyyBeanYewu3 bean1;
    private TextView tv154;
    private EditText edt135;
    private Context context;
    private ImageView ivx46;
    private TextView tvccc1;
    private LinearLayout ll324;

    /**
     * Without a listener the confirm action only dismisses the sheet; one can be added later
     * through setOnPopBackClickLinster.
     */
    public CommentPopup3(Context context) {
        super(context);
        // The context is kept for the input method service lookup in the key listener.
        this.context = context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findview();
        onclick();
        presenter2 = new Ftiku12Presenter();
        presenter2.onCreate(this);
        donetwork();
    }

    private void donetwork() {
        emptyview.loading();
        retryData();
    }

    private void retryData() {
        data = new ArrayList<>();
        data2=new ArrayList<>();
        for (int i = 0; i < 15; i++) {
            // Each entry gets an id "0" to "14", a fixed prefix plus its index as name, and enable
            // false, so nothing is selected after a reload.
            data.add(new BjyyBeanYewu3(i + "", "测试"+i,false));
        }
        Handler handler = new Handler(Looper.myLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                emptyview.success();
                // The runnable reads the data field when it runs, so if retry is hit twice within
                // 100 ms both posts show the newer list.
                mAdapter1.setNewData(data);
            }
        }, 100);
    }

    private void onclick() {
        ivr1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommentPopup3.this.dismiss();
            }
        });
        mAdapter1.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current list, which may be the filtered data2.
                // Those objects are the same ones held in data, so selecting works in both views.
                BjyyBeanYewu3 data = mAdapter1.getData().get(position);
                bean1 = data;
                choose_which_data(bean1);
                switch (view.getId()) {
                }
            }
        });
        tvccc1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens until a row has been tapped and bean1 set.
                if (bean1 == null) {

                } else {
                    // The listener is called only after the dismiss has finished, and only if one
                    // was supplied.
                    dismissWith(new Runnable() {
                        @Override
                        public void run() {
                            if (onPopBackClickLinster!=null){
                                onPopBackClickLinster.onback1(bean1);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Single-select rule: this clears the enable flag on every item in the full list, then
     * sets it on the tapped item. notifyDataSetChanged redraws all rows, because any of them may
     * have changed.
     */
    private void choose_which_data(BjyyBeanYewu3 bean1) {
        // The enable flags live on bean objects shared by data and data2, so clearing them over
        // data also clears the rows of a filtered view.
        for (int i = 0; i < this.data.size(); i++) {
            BjyyBeanYewu3 data = this.data.get(i);
            if (data.isEnable()) {
                data.setEnable(false);
            }
        }
        bean1.setEnable(true);
        mAdapter1.notifyDataSetChanged();

    }

    private void findview() {
        ll324 = findViewById(R.id.ll324);
        tvccc1 = findViewById(R.id.tvccc1);
        ivx46 = findViewById(R.id.ivx46);
        edt135 = findViewById(R.id.edt135);
        edt135.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The text is trimmed first, so text made only of spaces counts as empty and hides
                // the clear icon.
                if (edt135.getText().toString().trim().length() == 0) {
                    edt135.setHint("请输入您要搜索的词书名称");
                    ivx46.setVisibility(View.GONE);
                } else {
                    ivx46.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String word = edt135.getText().toString();
            }
        });
        ivx46.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text also triggers the watcher, which hides the icon.
                // setNewData(data) then leaves any filter and shows the full list again.
                edt135.getText().clear();
                mAdapter1.setNewData(data);
            }
        });
        edt135.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL is what a hardware Enter press reports, and IME_ACTION_SEARCH is the
                // soft keyboard's search key.
                if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String word = edt135.getText().toString();
                    if (word.length() > 0) {
                        data2 = new ArrayList<>();
                        // Filters the current adapter list, not data, with a case-sensitive
                        // substring match on the name. For example, on the full list the word "1"
                        // keeps indices 1 and 10 to 14, which is six rows. A following search for
                        // "12" only looks within those six and keeps one.
                        for (int i = 0; i < mAdapter1.getData().size(); i++) {
                            if (mAdapter1.getData().get(i).getName().contains(word)) {
                                data2.add(mAdapter1.getData().get(i));
                            }
                        }
                        mAdapter1.setNewData(data2);
                    }
                }
                // Returning true consumes the action even when the word is empty, so the default
                // IME handling never runs for these actions.
                return true;
            }
        });
        edt135.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of Enter hides the keyboard, so one press hides it once.
                // Returning false leaves the key for the EditText's own handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // 隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(edt135.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                return false;
            }
        });
        // The search field starts without focus when the sheet is built.
        edt135.clearFocus();
        tv154 = findViewById(R.id.tv154);
        tv154.setText("选择其他词书");
        ivr1 = findViewById(R.id.ivr1);
        emptyview = findViewById(R.id.empty_view1);
        recyclerView = findViewById(R.id.recyclerView);
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        // This cast also assumes the default SimpleItemAnimator; with change animations off,
        // toggling a selection redraws rows in place.
        itemAnimator.setSupportsChangeAnimations(false);
        emptyview.notices("暂无词书", "没有网络了,检查一下吧", "正在加载....", "");
        emptyview.bind(recyclerView)
                .setRetryListener(new EmptyViewNewNew.RetryListener() {
                    @Override
                    public void retry() {
                        emptyview.loading();
                        retryData();
                    }
                });
        data = new ArrayList<>();
        data2= new ArrayList<>();
        // The adapter starts empty and receives rows from retryData.
        mAdapter1 = new CommonAdapter1();
        recyclerView.setAdapter(mAdapter1);
    }


    @Override
    protected void onShow() {
        super.onShow();
    }


    @Override
    protected void onDismiss() {
        if (presenter2 != null) {
            presenter2.onDestory();
        }
    }

    @Override
    protected int getMaxHeight() {
        // Multiplying by 1 makes the cap the full screen height.
        return XPopupUtils.getScreenHeight(getContext()) * 1;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_bottom_popup3;
    }

    @Override
    public String getIdentifier() {
        return System.currentTimeMillis() + "";
    }

    @Override
    public void OnFtiku12Success(Object object, int tag) {
        data = new ArrayList<>();
        if (data.size() == 0) {
            emptyview.nodata();
        } else {
            emptyview.success();
            mAdapter1.setNewData(data);
        }
    }

    @Override
    public void OnFtiku12Nodata(String message, int tag) {
        emptyview.nodata();
    }

    @Override
    public void OnFtiku12Fail(String message, int tag) {
        emptyview.nodata();
    }

    public interface OnPopBackClickLinster {
        void onback1(BjyyBeanYewu3 cishu1);
    }

    /**
     * Can be set through the two-argument constructor, the setter or directly. When it is null,
     * the confirm action only dismisses the sheet.
     */
    public OnPopBackClickLinster onPopBackClickLinster;

    public OnPopBackClickLinster getOnPopBackClickLinster() {
        return onPopBackClickLinster;
    }

    public void setOnPopBackClickLinster(OnPopBackClickLinster onPopBackClickLinster) {
        this.onPopBackClickLinster = onPopBackClickLinster;
    }

    public CommentPopup3(Context context, OnPopBackClickLinster onPopBackClickLinster) {
        super(context);
        this.context = context;
        this.onPopBackClickLinster = onPopBackClickLinster;
    }
}
