/*
 * Runs a sentence-rebuilding exercise in which every word of the sentence is an answer, picked in
 * order from chips listing the sentence's words. After the view is laid out, the answers with
 * their start and end offsets go into mlist_zq2 and the candidates into mlist2. The answer ranges
 * are then handed to UnderlineTextView as underlines, and the chip grid is built and filled. Each
 * tap compares the chip with mlist_zq2 at currentpos2. A match records the pick in
 * intervalWordList_jk2, turns the answer's character range green in the shared mSpannableText and
 * advances currentpos2, while a miss marks the chip "1".
 */
package com.example.appxhkjappdemo.others;

import android.os.Bundle;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.appxhkjappdemo.R;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;
import com.example.libxhnet.newapi.ibean.IntervalWord;
import com.pelvivel.appcommon.tagtext2.DensityUtils;
import com.pelvivel.appcommon.tagtext2.ListMerger;
import com.pelvivel.appcommon.tagtext2.UnderlineTextView;
import com.pelvivel.appcommon.tagtext2.WordPositionUtils;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import java.util.ArrayList;
import java.util.List;

public class JpAct2 extends AppCompatActivity{
    private UnderlineTextView ex_tv12;

    private RecyclerView recyclerView2;
    private JpAdapter1 jpAdapter2;
    private List<BjyyBeanYewu3> mlist2;
    private List<BjyyBeanYewu3> mlist_zq2;
    private BjyyBeanYewu3 yuan_bean2;
    /**
     * start2 and end2 hold the range of the latest pick written by set_s_e; end2 is one past the
     * answer's end except for the last answer.
     */
    private int start2=0;
    private int end2=0;
    /**
     * Index into mlist_zq2 of the next expected word; equal to mlist_zq2.size() once every word
     * has been picked.
     */
    private int currentpos2=0;


    /**
     * One builder for the whole activity: each correct pick adds a span to it, so the green ranges
     * accumulate.
     */
    private SpannableStringBuilder mSpannableText;
    /**
     * Captured in the post from onCreate and null before that; the click handler checks it.
     */
    private Layout mOriginalLayout;
    /**
     * Ranges recorded for the picks made so far, in pick order.
     */
    private List<IntervalWord> intervalWordList_jk2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_hpact2);
        ex_tv12 = findViewById(R.id.ex_tv12);
        mSpannableText = new SpannableStringBuilder("A Philippine fisherman was feeling down on his luck when a house fire forced him to clear out his possessions and location.");
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.skin_color_FFFFFF));
        // End 123 is the full length of the sentence above, so white covers all of it. setSpan
        // throws if the end passes the text length, so this number must change with the sentence.
        mSpannableText.setSpan(colorSpan, 0, 123, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ex_tv12.setText(mSpannableText);
        // Posting runs the setup after the view is attached and usually laid out, so getLayout can
        // return a layout. The order matters: the underlines read mlist_zq2, and setNewData needs
        // the adapter created in initRecyclerView.
        ex_tv12.post(() -> {
            mOriginalLayout = ex_tv12.getLayout();
            initCorrectAnswerList();
            initWordList();
            initOriginalUnderlines();
            initRecyclerView();
            jpAdapter2.setNewData(mlist2);
        });

    }

    private void initOriginalUnderlines() {
        // Does nothing if the layout was not ready or there are no answers.
        if (mOriginalLayout != null && mlist_zq2 != null && !mlist_zq2.isEmpty()) {
            Log.d("JpAct2", "mlist_zq2 size: " + mlist_zq2.size());
            for (BjyyBeanYewu3 wordBean : mlist_zq2) {
                Log.d("JpAct2", "Word: " + wordBean.getName() + ", Start: " + wordBean.getStart() + ", End: " + wordBean.getEnd());
            }
            List<IntervalWord> intervalWordList = new ArrayList<>();
            for (BjyyBeanYewu3 wordBean : mlist_zq2) {
                IntervalWord ww = new IntervalWord();
                // Each answer becomes an IntervalWord carrying its id, text and offsets, and the
                // whole list goes to setUnderlineWords at once.
                ww.setId(wordBean.getId2() + "");
                ww.setWord(wordBean.getName());
                ww.setStart(wordBean.getStart());
                ww.setEnd(wordBean.getEnd());
                intervalWordList.add(ww);
            }
            ex_tv12.setUnderlineWords(intervalWordList);
        }
    }

    private void initCorrectAnswerList() {
        // correct answers: every word of the sentence with its position
        String correctSentence = ex_tv12.getText().toString();
        List<IntervalWord> correctWords = WordPositionUtils.getAllIntervalWords(correctSentence);
        mlist_zq2 = new ArrayList<>();
        for(int i=0;i<correctWords.size();i++){
            // i is the word's index in sentence order and is passed along with the word's start,
            // end and text; list order is the pick order.
            BjyyBeanYewu3 item = new BjyyBeanYewu3(i,correctWords.get(i).getStart(),correctWords.get(i).getEnd(),correctWords.get(i).getWord(),"0");

            mlist_zq2.add(item);
        }
    }

    private void initWordList() {
        // candidate words
        mlist2 = new ArrayList<>();
        // Candidates are the words returned by getwords for the same sentence, in the order that
        // call returns them.
        List<String> listwords_zhunbeiyongyu2hun = DensityUtils.getwords(ex_tv12.getText().toString());
        for(int i=0;i<listwords_zhunbeiyongyu2hun.size();i++){
            // The id is the index with "1" appended as a string, e.g. 0 gives "01" and 12 gives
            // "121".
            BjyyBeanYewu3 item = new BjyyBeanYewu3(i+"1",listwords_zhunbeiyongyu2hun.get(i),"0",false);
            mlist2.add(item);
        }
    }

    private void initRecyclerView() {
        // words already picked
        intervalWordList_jk2 = new ArrayList<>();
        //for RecyclerView
        jpAdapter2 = new JpAdapter1();
        recyclerView2 = findViewById(R.id.recv12);
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        flexboxLayoutManager.setAlignItems(AlignItems.FLEX_START);
        recyclerView2.setLayoutManager(flexboxLayoutManager);
        recyclerView2.setAdapter(jpAdapter2);

        jpAdapter2.setOnItemChildClickListener((adapter, view, position) -> {
            // Past the last answer every tap only shows the toast, which also keeps mlist_zq2.get
            // in processWordClick in range.
            if(currentpos2>=mlist_zq2.size()){
                ToastUtils.showLong("下一题");
                return;
            }
            // If no layout was captured, the pick is deferred to a later run of the view's message
            // queue instead of being handled now.
            if(mOriginalLayout==null) {
                ex_tv12.post(() -> {
                    processWordClick(adapter, view, position);
                });
            } else {
                // layout ready
                processWordClick(adapter, view, position);
            }
        });
    }

    /**
     * Compares the tapped chip with the expected answer, case-sensitive after trim(). On a match
     * it records which occurrence was picked, turns the answer's range green, marks the chip "2"
     * and advances currentpos2. On a miss it only marks the chip "1".
     */
    private void processWordClick(BaseQuickAdapter adapter, View view, int position) {
        BjyyBeanYewu3 bean = (BjyyBeanYewu3) adapter.getItem(position);
        String itemtext0call0 = bean.getName();
        yuan_bean2 = mlist_zq2.get(currentpos2);
        String itemtext1callcompare = yuan_bean2.getName();
        if (TextUtils.equals(itemtext1callcompare.trim(), itemtext0call0.trim())) {
            // first pick: use the current answer
            if (intervalWordList_jk2.isEmpty()) {
                // Nothing is recorded yet, so the current answer itself is used.
                set_s_e(yuan_bean2);
            }else {
                // find every occurrence of the word in the sentence
                List<IntervalWord> lsit1 = WordPositionUtils.findIntervalWords(ex_tv12.getText().toString(), itemtext0call0);
                if (lsit1.size()==1){
                    // the word occurs only once
                    set_s_e(yuan_bean2);
                }else{
                    // repeated word: take the first occurrence not picked yet
                    List<Integer> startList1 = new ArrayList<>();
                    List<Integer> startList2 = new ArrayList<>();
                    for (IntervalWord word : intervalWordList_jk2) {
                        startList1.add(word.getStart());
                    }
                    for (IntervalWord word : lsit1) {
                        startList2.add(word.getStart());
                    }
                    int addtype = ListMerger.addFirstMissingElement(startList1, startList2);
                    // On -1 nothing is recorded, but the highlight and currentpos2 advance below
                    // still run.
                    if(addtype!=-1) {
                        for(BjyyBeanYewu3 bean3:mlist_zq2){
                            // Takes the first answer whose start equals the returned offset and
                            // passes it to set_s_e.
                            if(bean3.getStart() == addtype) {
                                set_s_e(bean3);
                                break;
                            }
                        }
                    }
                }
            }
            // highlight the word
            int start = yuan_bean2.getStart();
            int end = yuan_bean2.getEnd();
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.skin_color_62CA00));
            mSpannableText.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Setting the same builder again redraws the text with every span added so far.
            ex_tv12.setText(mSpannableText);
            // mark the item as correct
            jpAdapter2.set_which("2", position);
            // Advances only on a match; the next tap is checked against the following word.
            currentpos2++;
        }else{
            jpAdapter2.set_which( "1",position);
        }
    }

    /**
     * Appends the expected answer yuan_bean2 to intervalWordList_jk2, then stores bean3's range in
     * start2 and end2.
     */
    private void set_s_e(BjyyBeanYewu3 bean3) {
        IntervalWord laseEintervalword = new IntervalWord();
        laseEintervalword.setId(yuan_bean2.getId2()+"");
        laseEintervalword.setWord(yuan_bean2.getName());
        laseEintervalword.setStart(yuan_bean2.getStart());
        laseEintervalword.setEnd(yuan_bean2.getEnd());
        intervalWordList_jk2.add(laseEintervalword);
        start2 = bean3.getStart();
        // For example, a pick that is not the last, with end 46, gives end2 = 47; when currentpos2
        // equals mlist_zq2.size()-1, end2 is the end unchanged.
        end2 = currentpos2 != mlist_zq2.size()-1 ? (bean3.getEnd() + 1) : bean3.getEnd();
    }
}
