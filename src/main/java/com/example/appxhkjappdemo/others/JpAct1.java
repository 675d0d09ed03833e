/*
 * Runs a word-ordering exercise: a fixed sentence is shown with some target words padded and
 * underlined, and the sentence's words are laid out as tappable chips in a wrapping grid. Each
 * chip tap is checked against the next expected target word in `mlist_zq11`, using `currentpos1`
 * as the cursor. On a match, the matching text range is recorded through `set_s_e`, which fills
 * `start1`/`end1`, and the sentence is re-underlined over that range. `shang_data1` must run
 * before any tap, because the click handler reads the shifted target list it returns. A long press
 * on the input field shows a popup just under the field.
 */
package com.example.appxhkjappdemo.others;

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
import com.pelvivel.appcommon.tagtext2.ListMerger;
import com.pelvivel.appcommon.tagtext2.TextViewEx1;
import com.pelvivel.appcommon.tagtext2.WordPositionUtils;
import com.pelvivel.libutils.app.MyLogUtil;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import java.util.ArrayList;
import java.util.List;

public class JpAct1 extends AppCompatActivity {

    /**
     * Created in `chushihua`, so `setNewData` may only be called after that method has run.
     */
    private JpAdapter1 jpAdapter1;
    private RecyclerView recyclerView1;
    /**
     * `mlist_zq1` holds target ranges in the original sentence, `mlist_zq11` the same targets
     * shifted into the padded text, and `mlist1` the chip data.
     */
    private List<BjyyBeanYewu3> mlist_zq1,mlist1,mlist_zq11;
    private AppCompatTextView ex_tv1;
    /**
     * Ranges already matched, appended in tap order by `set_s_e`; its start values are compared
     * with word occurrences to pick between repeated words.
     */
    private List<IntervalWord> intervalWordList_jk1;

    /**
     * Index of the next expected target in `mlist_zq11`; once it equals that list's size, further
     * taps only show a toast.
     */
    private int currentpos1=0;
    /**
     * `start1` and `end1` are the widened range passed to `setUnderline4` after a match; both are
     * written only in `set_s_e`.
     */
    private int start1=0;
    private int end1=0;
    private BjyyBeanYewu3 yuan_bean1;
    private EditText etInput;
    /**
     * Popup y coordinate: the bottom of the input's visible rect minus 1dp.
     */
    private int underlineTop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hpact1);




        // Asks for the soft keyboard to be shown whenever this window gets focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);


        etInput =findViewById(R.id.edttl1);
        etInput.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showCustomPopup(JpAct1.this, etInput);
                // Returning false leaves the long click unconsumed, so the view's default
                // long-press handling still runs after the popup is shown.
                return false;
            }
        });



        ex_tv1=findViewById(R.id.ex_tv1);

        mlist_zq1=new ArrayList<>();
        // Arguments are id, start and end offsets in the sentence below, word and url. For
        // example, "his" spans 43 to 46 (end exclusive), since "A Philippine fisherman was feeling
        // down on " is 43 characters long.
        mlist_zq1.add(new BjyyBeanYewu3(0,43,46,"his","0"));
        mlist_zq1.add(new BjyyBeanYewu3(1,47,51,"luck","0"));
        mlist_zq1.add(new BjyyBeanYewu3(2,65,69,"fire","0"));
        mlist_zq1.add(new BjyyBeanYewu3(3,84,89,"clear","0"));
        mlist_zq1.add(new BjyyBeanYewu3(4,90,93,"out","0"));
        mlist_zq11=shang_data1(ex_tv1,"A Philippine fisherman was feeling down on his luck when a house fire forced him to clear out his possessions and change location.",mlist_zq1);
        // Builds the adapter and the click handler; it has to run before `setNewData` on
        // `jpAdapter1`.
        chushihua();

        mlist1=new ArrayList<>();
        // Chips come from the padded text now in `ex_tv1`, not from the original string.
        final List<String> str2=DensityUtils.getwords(ex_tv1.getText().toString());
        for(int x=0;x<str2.size();x++)
            mlist1.add(new BjyyBeanYewu3(x+"1",str2.get(x),"0",false));

        jpAdapter1.setNewData(mlist1);

        // After 1500 ms, the same `mlist1` is handed to the adapter a second time on the current
        // thread's looper.
        new Handler(Looper.myLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                jpAdapter1.setNewData(mlist1);
            }
        },1500);


    }

    /**
     * Returns the targets with ranges valid in the padded text. `leijia` adds 2 per word already
     * processed: "his" is padded at 43–46 and recorded as 44–47, then "luck" is padded at 47+2=49
     * to 51+2=53 and recorded as 50–54. Input ranges must be in ascending order for this running
     * shift to hold.
     */
    private List<BjyyBeanYewu3> shang_data1(TextView t4,String s,List<BjyyBeanYewu3> mlist) {
        String s3=s;
        List<BjyyBeanYewu3> mlist11=new ArrayList<>();
        int leijia=0;
        for(int x=0;x<mlist.size();x++){
            BjyyBeanYewu3 yewu3=mlist.get(x);
            int start =yewu3.getStart()+leijia;

            int end=yewu3.getEnd()+leijia;

            s3=WordPositionUtils.addSpacesAroundWord(s3,start,end);
            leijia+=2;
            // The stored range is moved one place right of the range passed to
            // `addSpacesAroundWord`.
            mlist11.add(new BjyyBeanYewu3(yewu3.getId2(),start+1,end+1,yewu3.getName(),yewu3.getUrl()));
        }


        // The text must be set before the loop below, since each `setUnderline4` call reads `t4`'s
        // current text.
        t4.setText(s3);
        MyLogUtil.d("StringReplacer","替换后的字符串1："+s3);
        for(int x=0;x<mlist11.size();x++){
            BjyyBeanYewu3 yewu3=mlist11.get(x);
            // Widens each range by one on both sides, so the underline covers the padding too; for
            // example, 44–47 becomes 43–48.
            int start1 =yewu3.getStart()-1;

            int end1=yewu3.getEnd()+1;

            TextViewEx1.INSTANCE.setUnderline4(t4,t4.getText().toString(),start1,end1,()->{
                return  null;
            },ContextCompat.getColor(this, com.pelvivel.appcommon.R.color.skin_color_FFFFFF),ContextCompat.getColor(this, com.pelvivel.appcommon.R.color.skin_color_222222));
        }

        return  mlist11;
    }

    /**
     * Resets the match state and wires a flex RecyclerView that places chips left to right and
     * wraps them onto new rows.
     */
    private void chushihua() {
        intervalWordList_jk1 =new ArrayList<>();
        currentpos1=0;
        start1=0;
        end1=0;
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
                // The target is the entry at `currentpos1`, not the tapped chip's position. A
                // tapped word that differs from it is marked with `set_which("1")` and does not
                // advance.
                if(currentpos1<mlist_zq11.size()){
                    //设置下划线
                    bean  = (BjyyBeanYewu3) adapter.getItem(position);

                    String zi= bean.getName();

                    yuan_bean1=mlist_zq11.get(currentpos1);
                    if(yuan_bean1.getName().trim().equals(zi.trim())){

                        //因为可能有一样的单词，所以处理下

                        if(!bean.getUrl().equals("2")){
                            // The first matched word always uses the expected target's own range.
                            if(intervalWordList_jk1.size()==0) {//长度等于0
                                set_s_e(yuan_bean1);
                            }else{

                                //找出存入的单词所在索引

                                List<IntervalWord> intervalWordsjk3=WordPositionUtils.findIntervalWords(ex_tv1.getText().toString(),zi);
                                if(intervalWordsjk3.size()==0){//长度等于0
                                    set_s_e(yuan_bean1);
                                }else if(intervalWordsjk3.size()==1){//长度就一个
                                    set_s_e(yuan_bean1);
                                }else{//大于1个，表示此单词有多个索引。
                                    //被扩大的索引
                                    List<Integer> list_shang_jk3=new ArrayList<>();

                                    //找出存入的单词所在索引

                                    List<Integer> list_shang_jk4=new ArrayList<>();

                                    for(IntervalWord i1:intervalWordList_jk1){
                                        list_shang_jk3.add(i1.getStart());
                                    }

                                    for(IntervalWord i1:intervalWordsjk3){
                                        list_shang_jk4.add(i1.getStart());
                                    }

                                    // Compares the starts of ranges already matched with every
                                    // start of this word in the text; a result other than -1 is
                                    // used as the start of the occurrence to underline next.
                                    int value222=ListMerger.addFirstMissingElement(list_shang_jk3,list_shang_jk4);
                                    if(value222!=-1){
                                        // Looks up the target whose start equals that value and
                                        // records its range.
                                        for(BjyyBeanYewu3 toy_bean:mlist_zq11){
                                            if(value222==toy_bean.getStart()){

                                                set_s_e(toy_bean);
                                            }
                                        }


                                    }

                                }
                            }
                            //设置颜色-扩大索引
                            TextViewEx1.INSTANCE.setUnderline4(ex_tv1,ex_tv1.getText().toString(),start1,end1,()->{
                                return  null;
                            },ContextCompat.getColor(JpAct1.this, com.pelvivel.appcommon.R.color.skin_color_62CA00),ContextCompat.getColor(JpAct1.this, com.pelvivel.appcommon.R.color.skin_color_222222));
                            jpAdapter1.set_which("2",position);
                            currentpos1++;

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
     * Appends the bean's range as an `IntervalWord` and sets `start1`/`end1` one character wider
     * on each side; for example, 50–54 becomes 49–55.
     */
    private void set_s_e(BjyyBeanYewu3 bean) {
        IntervalWord intervalWord97=new IntervalWord();
        intervalWord97.setId(bean.getId2()+"");
        intervalWord97.setWord(bean.getName());
        intervalWord97.setStart(bean.getStart());
        intervalWord97.setEnd(bean.getEnd());
        intervalWordList_jk1.add(intervalWord97);

        //设置的时候左右各扩大1
        start1=intervalWord97.getStart()-1;
        end1=intervalWord97.getEnd()+1;
    }
    


    /**
     * 显示自定义的popupwindow
     */

    private void showCustomPopup(Context context, EditText anchorView) {
        // The listener updates underlineTop once on the next layout pass and then removes itself;
        // popupY uses the value computed just before the popup is shown.
        anchorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first keeps this callback from firing on every later
                // layout.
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

        // Together with the background drawable, this lets a touch outside the popup dismiss it.
        popupWindow.setOutsideTouchable(true);


        // 获取锚点视图在屏幕上的位置
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);

        // The popup must be measured with unconstrained specs before `getMeasuredWidth` returns a
        // usable width for centering.
        customView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Centres the popup horizontally on the input field: with the field at x=100 and 400 wide
        // and the popup 200 wide, `popupX` is 100+200-100=200.
        int popupX = location[0] + anchorView.getWidth() / 2 - customView.getMeasuredWidth() / 2;
        Rect anchorRect = new Rect();
        anchorView.getGlobalVisibleRect(anchorRect);
        underlineTop = anchorRect.bottom - DensityUtils.dp2px(1);
        int popupY = underlineTop;

// 显示 PopupWindow
        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, popupX, popupY);



    }
}
