/*
 * Runs a variant of the word-ordering exercise in which every word of the sentence is a target,
 * found by scanning the text instead of being listed by hand. Each word is underlined through
 * `setUnderline1` by passing the word with its surrounding spaces, built by `padded`, and tapping
 * an underlined word shows it in a toast. Chip taps are checked in sentence order against
 * `mlist_zq` through `currentpos`; on a match the same padded word is underlined again with the
 * match colour. A long press on the input field shows a popup just below it.
 */
package com.example.appxhkjappdemo.others;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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
import com.example.libxhnet.newapi.ibean.IntervalWord;
import com.pelvivel.appcommon.tagtext2.DensityUtils;
import com.pelvivel.appcommon.tagtext2.TextViewEx1;
import com.pelvivel.appcommon.tagtext2.WordPositionUtils;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import java.util.ArrayList;
import java.util.List;

public class JpAct11 extends AppCompatActivity {

    private JpAdapter1 jpAdapter1;
    private RecyclerView recyclerView1;
    /**
     * `mlist_zq` holds every word range found in the sentence, in the order returned; `mlist`
     * holds the chip data.
     */
    private List<BjyyBeanYewu3> mlist_zq,mlist;
    private AppCompatTextView ex_tv1;

    /**
     * Index of the next expected word in `mlist_zq`; once it equals that list's size, taps only
     * show a toast.
     */
    private int currentpos=0;

    private BjyyBeanYewu3 yuan_bean;
    private EditText etInput;
    private int underlineTop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hpact1);




        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);


        etInput =findViewById(R.id.edttl1);
        etInput.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showCustomPopup(JpAct11.this, etInput);
                return false;
            }
        });



        ex_tv1=findViewById(R.id.ex_tv1);

        ex_tv1.setText("A Philippine fisherman was feeling down on his luck when a house fire forced him to clear out his possessions and change location.");

        // The word ranges come from the unmodified sentence, because this screen inserts no
        // padding.
        List<IntervalWord> intervalWordList_jk1=WordPositionUtils.getAllIntervalWords(ex_tv1.getText().toString());

        mlist_zq=new ArrayList<>();
        for(int x=0;x<intervalWordList_jk1.size();x++){
            // The list index doubles as the id, and every url starts as "0".
            mlist_zq.add(new BjyyBeanYewu3(x,intervalWordList_jk1.get(x).getStart(),intervalWordList_jk1.get(x).getEnd(),intervalWordList_jk1.get(x).getWord(),"0"));
        }

        for(int xw=0;xw<mlist_zq.size();xw++) {
            // Each word is trimmed and then padded with the spaces that surround it in the sentence
            // before it is passed to setUnderline1.
            String jp_11=padded(mlist_zq.get(xw).getName().trim());
            TextViewEx1.INSTANCE.setUnderline1(ex_tv1,jp_11,true,()->{
                // `jp_11` is captured per iteration, so each underline's callback shows its own
                // word.
                ToastUtils.showLong(jp_11.trim());
                return  null;
            },ContextCompat.getColor(JpAct11.this, com.pelvivel.appcommon.R.color.skin_color_FFFFFF),ContextCompat.getColor(JpAct11.this, com.pelvivel.appcommon.R.color.skin_color_222222));
        }

        // Creates `jpAdapter1`; it must run before `setNewData` below.
        chushihua();

        mlist=new ArrayList<>();
        // One chip per word returned by `getwords`, each with a string id made of the index
        // followed by "1".
        final List<String> str2=DensityUtils.getwords(ex_tv1.getText().toString());
        for(int x=0;x<str2.size();x++)
            mlist.add(new BjyyBeanYewu3(x+"1",str2.get(x),"0",false));

        jpAdapter1.setNewData(mlist);


    }



    /**
     * Picks the spaced form that occurs in the text: " word " when the word appears with a space
     * on each side, "word " when it opens the text, and " word " otherwise. For "A", " A " is not
     * in the sentence but the sentence starts with "A ", so "A " is returned. `contains` does not
     * locate a single occurrence, so a repeated word gives the same string each time.
     */
    private String padded(String word) {
        String text = ex_tv1.getText().toString();
        String both = " " + word + " ";
        if (text.contains(both)) return both;
        if (text.startsWith(word + " ")) return word + " ";
        return " " + word;
    }

    private void chushihua() {
        jpAdapter1=new JpAdapter1();
        recyclerView1=findViewById(R.id.recv1);

        FlexboxLayoutManager layoutManager1 = new FlexboxLayoutManager(this);
        layoutManager1.setFlexDirection(FlexDirection.ROW);
        layoutManager1.setFlexWrap(FlexWrap.WRAP);
        layoutManager1.setJustifyContent(JustifyContent.FLEX_START);
        layoutManager1.setAlignItems(AlignItems.FLEX_START);

        recyclerView1.setLayoutManager(layoutManager1);
        recyclerView1.setAdapter(jpAdapter1);
        jpAdapter1.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                BjyyBeanYewu3 bean;
                bean  = (BjyyBeanYewu3) adapter.getItem(position);
                // The tapped chip is compared with the word at `currentpos`; a different word is
                // marked with `set_which("1")` and the cursor stays.
                if(currentpos<mlist_zq.size()){
                    //设置下划线

                    yuan_bean=mlist_zq.get(currentpos);
                    if(yuan_bean.getName().trim().equals(bean.getName().trim())){

                        // A chip whose url is "2" is not matched again.
                        if(!bean.getUrl().equals("2")){

                            // The cursor advances before the underline call, so the next tap is
                            // checked against the following word.
                            currentpos++;
                            //设置颜色
                            jpAdapter1.set_which("2",position);

                            // Uses the name without `trim`, unlike the first underlining pass.
                            String jp_12=padded(yuan_bean.getName());
                            TextViewEx1.INSTANCE.setUnderline1(ex_tv1,jp_12,true,()->{

                                return  null;
                            },ContextCompat.getColor(JpAct11.this, com.pelvivel.appcommon.R.color.skin_color_62CA00),ContextCompat.getColor(JpAct11.this, com.pelvivel.appcommon.R.color.skin_color_222222));
                        }
                    }else{
                        jpAdapter1.set_which("1",position);
                    }
                }else{
                    ToastUtils.showLong("下一题");
                }
            }
        });
    }



    /**
     * 显示自定义的popupwindow
     */

    private void showCustomPopup(Context context, EditText anchorView) {
        // The listener updates underlineTop on the next layout pass, and underlineTop is also set
        // just before popupY reads it.
        anchorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener keeps this from running on every later layout.
                anchorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                Rect outRect22 = new Rect();
                anchorView.getGlobalVisibleRect(outRect22);
                underlineTop =outRect22.bottom- DensityUtils.dp2px(1);
            }
        });

        // 加载自定义布局
        View customView = LayoutInflater.from(context).inflate(R.layout.popup_custom11, null);

        TextView textView = customView.findViewById(R.id.tvtl12);


        // 创建 PopupWindow
        PopupWindow popupWindow = new PopupWindow(customView,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                false);



        // 设置背景（可选，使点击外部区域可以关闭弹窗）
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        popupWindow.setOutsideTouchable(true);


        // 获取锚点视图在屏幕上的位置
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);

        // Measuring with unconstrained specs gives the popup's natural width, which `popupX` needs
        // for centering.
        customView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Centres the popup on the field: with the field at x=100 and 400 wide and the popup 200
        // wide, `popupX` is 200.
        int popupX = location[0] + anchorView.getWidth() / 2 - customView.getMeasuredWidth() / 2;
        Rect outRect23 = new Rect();
        anchorView.getGlobalVisibleRect(outRect23);
        underlineTop =outRect23.bottom- DensityUtils.dp2px(1);
        int popupY =underlineTop;

// 显示 PopupWindow
        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, popupX, popupY);



    }
}
