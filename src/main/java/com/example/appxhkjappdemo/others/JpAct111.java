/*
 * Runs a word-picking exercise: a sentence is shown with five target words replaced and
 * underlined, and the user taps candidate chips in a wrapping grid to fill them in order.
 * mlist_zq1 is the ordered answer list, and currentpos1 is the index of the next expected word.
 * The chip click listener compares the tapped chip's name with mlist_zq1 at currentpos1. On a
 * match it recolors that word's underline and marks the chip with set_which("2"); otherwise it
 * marks the chip with set_which("1"). The adapter is built in chushihua before the candidates
 * arrive 1.5 s later, and a long press on the input field opens a popup placed under it.
 */
package com.example.appxhkjappdemo.others;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.pelvivel.appcommon.tagtext2.StringReplacer;
import com.pelvivel.appcommon.tagtext2.TextViewEx1;
import com.pelvivel.libutils.app.MyLogUtil;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class JpAct111 extends AppCompatActivity{
    private EditText etInput;
    private AppCompatTextView ex_tv1;
    /**
     * Screen y in pixels just above the input's bottom edge, written by showCustomPopup and by the
     * layout listener it installs; the popup's top edge is placed here.
     */
    private int underlineTop;
    private RecyclerView recyclerView1;
    private JpAdapter1 jpAdapter1;
    /**
     * mlist1 holds the candidate chips shown in the grid; mlist_zq1 holds the answers in the order
     * they must be picked.
     */
    private List<BjyyBeanYewu3> mlist1;
    private List<BjyyBeanYewu3> mlist_zq1;
    private BjyyBeanYewu3 yuan_bean1;
    /**
     * Index into mlist_zq1 of the word the user must pick next. It starts at 0, rises by one per
     * correct pick and reaches mlist_zq1.size() once all are found; after that, taps only show the
     * toast.
     */
    private int currentpos1=0;
    /**
     * Set on the first showCustomPopup call so the global layout listener is added only once for
     * the activity's life.
     */
    private boolean underlineListening;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_hpact1);
        // Asks for the soft keyboard to be shown whenever this window gets focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        etInput = findViewById(R.id.edttl1);
        etInput.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                showCustomPopup(JpAct111.this, etInput);
                // Returning false leaves the long press unconsumed, so the EditText's own
                // long-press handling still runs after the popup is shown.
                return false;
            }
        });

        ex_tv1 = findViewById(R.id.ex_tv1);
        // rawText is reassigned below with the replaced text, and that version is what finally
        // stays in ex_tv1.
        String rawText="A Philippine fisherman was feeling down on his luck when a house fire forced him to clear out his possessions and change location.";
        ex_tv1.setText(rawText);

        String words = "his,luck,fire,clear,out";
        String[] parts = words.split(",");
        List<String> wordsList = Arrays.asList(parts);
        mlist_zq1 = new ArrayList<>();
        for(int i=0;i<wordsList.size();i++){
            // Each answer gets its list index as a string id, "0" for "his" through "4" for "out",
            // so the order of the comma-separated string is the order the user must pick the
            // words.
            BjyyBeanYewu3 item = new BjyyBeanYewu3(i+"", wordsList.get(i), "0", false);
            mlist_zq1.add(item);
        }


        // Iteration follows insertion order, so replacements run in answer order; whether entries
        // with equal names collapse depends on how BjyyBeanYewu3 defines equality.
        Set<BjyyBeanYewu3> uniqueList = new LinkedHashSet<>(); // use LinkedHashSet to maintain original order
        for (BjyyBeanYewu3 word : mlist_zq1) {
            uniqueList.add(word);
        }
        // replace correct word with spaces
        for (BjyyBeanYewu3 word : uniqueList) {
            // Each pass feeds the previous result back in, so after the loop rawText carries all
            // replacements; trim() keeps stray spaces in a name out of the match.
            rawText = StringReplacer.replaceIndependentWordWithSpaces(rawText, word.getName().trim().toString());
        }
        ex_tv1.setText(rawText);
        MyLogUtil.d("StringReplacer","替换后的字符串："+rawText);

        //setUnderline_fordx
            for (int i = 0; i < mlist_zq1.size(); i++) {
                // The search string is padded with one space on each side, e.g. " his ". The match
                // handler in chushihua uses the same padded form when recoloring, so both calls
                // address the same text.
                String words3 = " " + mlist_zq1.get(i).getName().trim().toString() + " ";
                TextViewEx1.INSTANCE.setUnderline1(ex_tv1, words3, true, () -> {
                    // Tapping an underlined blank shows the word it stands for.
                    ToastUtils.showLong(words3.trim().toString());
                    return null;
                }, ContextCompat.getColor(this, com.pelvivel.appcommon.R.color.skin_color_FFFFFF), ContextCompat.getColor(this, com.pelvivel.appcommon.R.color.skin_color_222222));
            }

        // Must run before the delayed post below, since jpAdapter1 is created here.
        chushihua();

        // Only "his", "luck", "fire", "clear" and "out" also appear in the answer list. The other
        // candidates can never match and are always marked wrong.
        mlist1 = new ArrayList<>();
        mlist1.add(new BjyyBeanYewu3("0","his","0",false));
        mlist1.add(new BjyyBeanYewu3("1","luck","0",false));
        mlist1.add(new BjyyBeanYewu3("2","fire","0",false));
        mlist1.add(new BjyyBeanYewu3("3","clear","0",false));
        mlist1.add(new BjyyBeanYewu3("4","out","0",false));
        mlist1.add(new BjyyBeanYewu3("5","forceds","0",false));
        mlist1.add(new BjyyBeanYewu3("6","luck2","0",false));


        // Candidates reach the adapter 1500 ms later on the calling thread's looper, the main
        // looper in onCreate. Until then the grid is empty, so no chip can be tapped.
        new Handler(Looper.myLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                jpAdapter1.setNewData(mlist1);
            }
        }, 1500);

    }



    /**
     * Builds the candidate chip grid and its click handling, creating the jpAdapter1 instance that
     * onCreate's delayed post later fills.
     */
    private void chushihua() {
        jpAdapter1 = new JpAdapter1();
        recyclerView1 = findViewById(R.id.recv1);
        // Row direction with wrapping lays chips out left to right and starts a new line when a
        // row is full; FLEX_START packs them at the start and aligns each chip to the top of its
        // line.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        flexboxLayoutManager.setAlignItems(AlignItems.FLEX_START);
        recyclerView1.setLayoutManager(flexboxLayoutManager);
        recyclerView1.setAdapter(jpAdapter1);




        jpAdapter1.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                view.getId();
                // Once currentpos1 equals the answer count, every tap just shows the toast; this
                // also keeps mlist_zq1.get below in range.
                if(currentpos1<mlist_zq1.size()){
                    BjyyBeanYewu3 bean = (BjyyBeanYewu3) adapter.getItem(position);
                    String itemtext0call0 = bean.getName();
                    yuan_bean1 = mlist_zq1.get(currentpos1);
                    String itemtext1callcompare = yuan_bean1.getName();
                    // Names are compared after trim() and are case-sensitive. For example, with
                    // currentpos1 = 1 the expected word is "luck": tapping "luck" matches, while
                    // "luck2" does not.
                    if(itemtext1callcompare.trim().equals(itemtext0call0.trim())) {
                        // correct word
                        if(!bean.getUrl().equals("2")) {
                            // Re-applies the underline for the expected word, passing the green
                            // color where the initial call passed white.
                            TextViewEx1.INSTANCE.setUnderline1(ex_tv1, " " + yuan_bean1.getName() + " ", true, () -> {
                                return null;
                            }, ContextCompat.getColor(JpAct111.this, com.pelvivel.appcommon.R.color.skin_color_62CA00), ContextCompat.getColor(JpAct111.this, com.pelvivel.appcommon.R.color.skin_color_222222));
                            jpAdapter1.set_which("2", position);
                            // Advances only after the chip is marked, so the next tap is checked
                            // against the following answer.
                            currentpos1++;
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
     * Shows a popup under etInput. The first call adds a global layout listener to the input's
     * ViewTreeObserver.
     */
    private void showCustomPopup(Context context, EditText editText) {
        // track the bottom edge of the input
        if (!underlineListening) {
            // The flag makes later calls skip this block. The listener stays registered and
            // recomputes underlineTop after every layout pass of the input's view tree.
            underlineListening = true;
            editText.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
                Rect rect = new Rect();
                editText.getGlobalVisibleRect(rect);
                // For example, a visible bottom edge at y = 500 with dp2px(1) returning 3 gives
                // underlineTop = 497.
                underlineTop = rect.bottom - DensityUtils.dp2px( 1);
            });
        }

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
        // Measuring with UNSPECIFIED specs yields the popup's natural size before it is shown,
        // which the centering below needs.
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // For example, an input left edge at 40, width 600 and popup width 200 give 40 + 300 - 100
        // = 240.
        int x = location[0] + etInput.getWidth() / 2 - popupView.getMeasuredWidth() / 2;

        // place it at the underline
        Rect inputRect = new Rect();
        editText.getGlobalVisibleRect(inputRect);
        // Computed here directly so the first popup has a value before the layout listener has
        // fired.
        underlineTop = inputRect.bottom - DensityUtils.dp2px( 1);
        int y = underlineTop;

        // With NO_GRAVITY, x and y are offsets from the top-left, so the popup's left edge is at x
        // and its top at underlineTop. The popup is created non-focusable, so focus stays with the
        // input.
        popupWindow.showAtLocation(etInput, Gravity.NO_GRAVITY, x, y);

    }




}
