/*
 * Runs the same tap-to-pick exercise on a fixed sentence whose target words are padded with extra
 * spaces, with candidate chips in a wrapping grid and a long-press popup under the input field.
 * mlist holds seven candidates and mlist_zq the four answers in pick order; currentpos is the
 * index of the next expected answer. Each padded candidate gets an initial underline call with
 * white. A matching tap recolors the answer's underline green and marks its chip with
 * set_which("2"), while a miss marks the chip "1". All setup happens inside onCreate, and the
 * candidates are loaded immediately.
 */
package com.example.appxhkjappdemo.others;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.appxhkjappdemo.R;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;
import com.pelvivel.appcommon.tagtext2.DensityUtils;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.view.text.TextViewEx2Kt;

import java.util.ArrayList;
import java.util.List;

public class JpAct1old extends AppCompatActivity{
    private EditText etInput;
    private AppCompatTextView ex_tv1;
    /**
     * Screen y just above the input's bottom edge, where the popup's top is placed; written both
     * by the popup method and by the layout listener it adds.
     */
    private int underlineTop;
    private RecyclerView recyclerView1;
    private JpAdapter1 jpAdapter1;
    private List<BjyyBeanYewu3> mlist;
    /**
     * Answers in pick order. Their names equal the first four candidates, so only those chips can
     * ever match.
     */
    private List<BjyyBeanYewu3> mlist_zq;
    private BjyyBeanYewu3 yuan_bean;
    /**
     * Index into mlist_zq of the next expected answer; it reaches 4 after the last correct pick.
     */
    private int currentpos=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_hpact1);
        // Requests the soft keyboard whenever this window gains focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        etInput = findViewById(R.id.edttl1);
        etInput.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                showCustomPopup(JpAct1old.this, etInput);
                // Returning false leaves the long press unconsumed, so the EditText's default
                // long-press behavior still follows the popup.
                return false;
            }
        });

        ex_tv1 = findViewById(R.id.ex_tv1);
        // The target words sit between doubled or tripled spaces, e.g. "his  luck  when" and
        // "clear   out"; the underline calls search for each name padded with single spaces.
        ex_tv1.setText("A Philippine fisherman was feeling down on his  luck  when a house  fire  forced  him to  clear   out  his possessions and change location.");

        mlist = new ArrayList<>();
        mlist.add(new BjyyBeanYewu3("1","luck","0",false));
        mlist.add(new BjyyBeanYewu3("2","fire","0",false));
        mlist.add(new BjyyBeanYewu3("3","clear","0",false));
        mlist.add(new BjyyBeanYewu3("4","out","0",false));
        mlist.add(new BjyyBeanYewu3("5","out1out1","0",false));
        mlist.add(new BjyyBeanYewu3("6","out2","0",false));
        mlist.add(new BjyyBeanYewu3("7","out3out1out1","0",false));

        mlist_zq = new ArrayList<>();
        mlist_zq.add(new BjyyBeanYewu3("1","luck","0",false));
        mlist_zq.add(new BjyyBeanYewu3("2","fire","0",false));
        mlist_zq.add(new BjyyBeanYewu3("3","clear","0",false));
        mlist_zq.add(new BjyyBeanYewu3("4","out","0",false));

        //setUnderline_fordx
        for (int i = 0; i < mlist.size(); i++) {
            String words = " " + mlist.get(i).getName() + " ";
            TextViewEx2Kt.setUnderline2(ex_tv1, words, true, () -> {
                return null;
            }, ContextCompat.getColor(this, com.pelvivel.appcommon.R.color.skin_color_FFFFFF), ContextCompat.getColor(this, com.pelvivel.appcommon.R.color.skin_color_222222));
        }

        jpAdapter1 = new JpAdapter1();
        recyclerView1 = findViewById(R.id.recv1);
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        // STRETCH makes every chip in one flex line as tall as the tallest chip in that line.
        flexboxLayoutManager.setAlignItems(AlignItems.STRETCH);
        recyclerView1.setLayoutManager(flexboxLayoutManager);
        recyclerView1.setAdapter(jpAdapter1);


        jpAdapter1.setNewData(mlist);
        jpAdapter1.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                view.getId();
                BjyyBeanYewu3 bean = (BjyyBeanYewu3) adapter.getItem(position);
                // Once currentpos reaches 4, every tap only shows the toast, which also keeps
                // mlist_zq.get below in range.
                if(currentpos<mlist_zq.size()){
                    yuan_bean = mlist_zq.get(currentpos);
                    String itemtext1call = yuan_bean.getName();
                    String itemtext0call = bean.getName();
                    // For example, with currentpos = 3 the expected name is "out": tapping "out"
                    // matches, while "out2" or "out1out1" go to the wrong branch despite sharing
                    // the prefix, because equals compares whole strings.
                    if(itemtext1call.trim().equals(itemtext0call.trim())) {
                        // correct word
                        if(!bean.getUrl().equals("2")) {
                            // currentpos is raised before the recolor call, but yuan_bean was
                            // fetched earlier, so the green underline still goes to the word just
                            // matched.
                            currentpos++;
                            jpAdapter1.set_which("2", position);
                            TextViewEx2Kt.setUnderline2(ex_tv1, " " + yuan_bean.getName() + " ", true, () -> {
                                return null;
                            }, ContextCompat.getColor(JpAct1old.this, com.pelvivel.appcommon.R.color.skin_color_62CA00), ContextCompat.getColor(JpAct1old.this, com.pelvivel.appcommon.R.color.skin_color_222222));
                        }
                    }else{
                        // wrong word
                        jpAdapter1.set_which("1", position);
                    }
                }else{
                    ToastUtils.showLong("下一题");
                }
            }
        });
    }




    /**
     * Opens the popup centered under the input. Each call adds a layout listener that removes
     * itself after its first callback, updating underlineTop once.
     */
    private void showCustomPopup(Context context, EditText editText) {
        // track the bottom edge of the input
        editText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener inside its own callback limits it to one run, so repeated
                // long presses do not pile up listeners.
                editText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                Rect rect = new Rect();
                editText.getGlobalVisibleRect(rect);
                underlineTop = rect.bottom - DensityUtils.dp2px( 1);
            }
        });

        // inflate the popup layout
        @SuppressLint("InflateParams") View popupView = LayoutInflater.from(context).inflate(R.layout.popup_custom11, null);
        TextView wordToSpan = popupView.findViewById(R.id.tvtl12);




        // create the popup window
        final PopupWindow popupWindow = new PopupWindow(popupView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                false);
        // transparent background
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // dismiss on outside touch
        popupWindow.setOutsideTouchable(true);

        // center horizontally on the input
        int[] location = new int[2];
        etInput.getLocationOnScreen(location);
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // For example, an input left edge at 40, width 600 and popup width 200 give x = 40 + 300 -
        // 100 = 240.
        int x = location[0] + etInput.getWidth() / 2 - popupView.getMeasuredWidth() / 2;

        // place it at the underline
        Rect anchorRect = new Rect();
        editText.getGlobalVisibleRect(anchorRect);
        // Computed here directly as well, since the listener added above fires only on a later
        // layout pass.
        underlineTop = anchorRect.bottom - DensityUtils.dp2px( 1);
        int y = underlineTop;

        // NO_GRAVITY makes x and y plain offsets from the top-left; the non-focusable popup leaves
        // focus with the input.
        popupWindow.showAtLocation(etInput, Gravity.NO_GRAVITY, x, y);

    }




}
