/*
 * Shows a fixed English sentence with every word's span marked, plus a wrapping row of word chips,
 * and lets the user rebuild the sentence by tapping the chips in reading order. onCreate splits
 * the sentence into positioned words (mlist_zq2) and marks each span. It then calls chushihua to
 * build the adapter and click handler, and only after that loads the chips. The fields
 * currentpos2, intervalWordList_jk2, start2 and end2 hold the progress. Each correct tap records a
 * span through set_s_e, recolors it in the text view and advances currentpos2; a wrong tap only
 * flags the chip.
 */
package com.example.appxhkjappdemo.others;

import android.os.Bundle;
import android.view.View;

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
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import java.util.ArrayList;
import java.util.List;

public class JpAct222 extends AppCompatActivity {
    private AppCompatTextView ex_tv12;
    private RecyclerView recyclerView2;
    private JpAdapter1 jpAdapter2;

    private List<BjyyBeanYewu3> mlist2;

    private BjyyBeanYewu3 yuan_bean2;
    /**
     * Words of the sentence in reading order, each with its start and end offsets; the entry at
     * index currentpos2 is the word the next tap must match.
     */
    private List<BjyyBeanYewu3> mlist_zq2;

    /**
     * Spans already accepted, in the order they were accepted; their starts are compared against
     * occurrences when a tapped word appears more than once.
     */
    private List<IntervalWord> intervalWordList_jk2;
    /**
     * Index of the next expected word; once it reaches mlist_zq2.size(), the sentence is complete
     * and further taps only show a toast.
     */
    private int currentpos2 = 0;
    /**
     * Range given to the highlight call after a correct tap; only set_s_e writes it.
     */
    private int start2 = 0;
    private int end2 = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_hpact2);
        ex_tv12 = findViewById(R.id.ex_tv12);//竖列底线
        String st_="A Philippine fisherman was feeling down on his luck when a house fire forced him to clear out his possessions and change location.";
        ex_tv12.setText(st_);
        List<IntervalWord> intervalWords = WordPositionUtils.getAllIntervalWords(st_);//所有单词起点终点

        // One bean per word, with its list index as id and "0" as its initial state string.
        mlist_zq2 = new ArrayList<>();
        for(int i=0;i<intervalWords.size();i++){
            mlist_zq2.add(new BjyyBeanYewu3(  i, intervalWords.get(i).getStart()
                    ,intervalWords.get(i).getEnd(),intervalWords.get(i).getWord(),"0"));
        }

        // Marks every word's span in the base colors. The range runs one character past the word's
        // end, except for the last word, whose range stops at its own end.
        for(int i=0;i<mlist_zq2.size();i++){
            BjyyBeanYewu3 bean=mlist_zq2.get(i);
            int ss=bean.getStart();
            int ee;
            if(i==mlist_zq2.size()-1){
                ee=bean.getEnd();
            }else{
                ee=bean.getEnd()+1;
            }
            TextViewEx1.INSTANCE.setUnderline4(ex_tv12,ex_tv12.getText().toString()
                    ,ss,ee, ()->{
                        return null;
                    }, ContextCompat.getColor(this, com.pelvivel.appcommon.R.color.skin_color_FFFFFF)
                    , ContextCompat.getColor(this, com.pelvivel.appcommon.R.color.skin_color_222222));
        }

        // Must run before setNewData below, because it creates jpAdapter2.
        chushihua();
        mlist2 =new ArrayList<>();
        // Chip labels come from a separate split of the same text, and are matched to mlist_zq2
        // only by trimmed name, not by position.
        List<String> stringList= DensityUtils.getwords(ex_tv12.getText().toString());//需要下划线的单词

        for(int i=0;i<stringList.size();i++){
            // Ids are the index followed by "1", so index 3 gives "31".
            mlist2.add(new BjyyBeanYewu3( i+"1",stringList.get(i),"0",false));
        }

        jpAdapter2.setNewData(mlist2);

    }

    /**
     * Resets progress and sets up the chip list; FlexboxLayoutManager lays the chips out left to
     * right, wraps them onto new rows and aligns them to the start.
     */
    private void chushihua() {
        intervalWordList_jk2=new ArrayList<>();
        currentpos2=0;//刚开始
        start2=0;
        end2=0;

        jpAdapter2 = new JpAdapter1();
        recyclerView2=findViewById(R.id.recv12);
        FlexboxLayoutManager layoutManager_z = new FlexboxLayoutManager(this);

        layoutManager_z.setFlexDirection(FlexDirection.ROW);//元素横向排序
        layoutManager_z.setFlexWrap(FlexWrap.WRAP);//自动换行
        layoutManager_z.setJustifyContent(JustifyContent.FLEX_START);//相对于父容器充满后靠左侧排列
        layoutManager_z.setAlignItems(AlignItems.FLEX_START);
        recyclerView2.setLayoutManager(layoutManager_z);
        recyclerView2.setAdapter(jpAdapter2);

        jpAdapter2.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if(currentpos2< mlist_zq2.size()){
                    BjyyBeanYewu3 bean= (BjyyBeanYewu3) adapter.getItem(position);
                    String cut_val=bean.getName();
                    yuan_bean2= mlist_zq2.get(currentpos2);//原始文章切得词

                    // Only the trimmed text is compared, so any chip carrying the expected word is
                    // accepted.
                    if(yuan_bean2.getName().trim().equals(cut_val.trim())){//选择的词匹配
                        // A chip already marked "2" is skipped, so it cannot advance currentpos2 a
                        // second time.
                        if(!bean.getUrl().equals("2")){//未选择过
                            // The first accepted word has nothing to tell apart and takes the
                            // expected word's span.
                            if(intervalWordList_jk2.size()==0){//首次加入选择结果
                                set_s_e(yuan_bean2);
                            }else{

                                // Finds every place the tapped word occurs in the displayed text;
                                // the number found decides how the span is chosen.
                                List<IntervalWord> temp=WordPositionUtils.findIntervalWords(ex_tv12.getText().toString(),cut_val);//选择结果的所有起始
                                if(temp.size()==0){
                                    set_s_e(yuan_bean2);//短词或者无错则代表当前就是最后结果
                                }else if(temp.size()==1){
                                    set_s_e(yuan_bean2);//选择结果只有一个,则直接添加无需比较
                                }else{//选择结果有多个,需要找到哪个属于

                                    // Several occurrences, such as "his", which appears twice in
                                    // the sentence. jk_list gets the starts of the spans already
                                    // accepted, yw_list gets the starts of all occurrences, and
                                    // ListMerger picks one start from the two lists.
                                    List<Integer> jk_list=new ArrayList<>();//原始集合所有起点
                                    List<Integer> yw_list=new ArrayList<>();//选择结果所有起点

                                    for(IntervalWord wd: intervalWordList_jk2){//遍历原始集合
                                        jk_list.add(wd.getStart());
                                    }

                                    for(IntervalWord wd:temp){//遍历选择结果集合
                                        yw_list.add(wd.getStart());
                                    }

                                    int ret= ListMerger.addFirstMissingElement(jk_list,yw_list);
                                    // Any result other than -1 is used as a start offset, and each
                                    // word in mlist_zq2 with that start goes to set_s_e. With -1,
                                    // start2 and end2 keep the previous accepted word's range.
                                    if(ret!=-1){//id存在,原集合没有,选择结果有,直接找出来
                                        for(BjyyBeanYewu3 wd22:mlist_zq2){
                                            if(ret==wd22.getStart()){//原始集合中起点相等的词
                                                set_s_e(wd22);
                                            }
                                        }
                                    }
                                }
                            }
                            // Recolors the chosen range, using a first color that differs from the
                            // initial marking.
                            TextViewEx1.INSTANCE.setUnderline4(ex_tv12
                                    , ex_tv12.getText().toString()
                                    ,start2,end2
                                    , ()->{
                                        return null;
                                    }
                                    , ContextCompat.getColor(JpAct222.this, com.pelvivel.appcommon.R.color.skin_color_62CA00)
                                    , ContextCompat.getColor(JpAct222.this, com.pelvivel.appcommon.R.color.skin_color_222222));
                            jpAdapter2.set_which("2",position);
                            // Advances even when set_s_e was not called in this tap.
                            currentpos2++;
                        }
                    }else{
                        // Wrong word: the chip is flagged "1" and currentpos2 stays put, so the
                        // user can try again.
                        jpAdapter2.set_which("1",position);
                    }

                }else{
                    ToastUtils.showLong("下一题");
                }
            }
        });

    }

    /**
     * Copies the bean's id, word and offsets into an IntervalWord, appends it to the accepted list
     * and sets the highlight range. As in onCreate, the end is extended by one except at the last
     * position, which is judged by currentpos2 and not by the bean's own index.
     */
    private void set_s_e(BjyyBeanYewu3 bb){
        IntervalWord ww=new IntervalWord();
        ww.setId(""+ bb.getId2());
        ww.setWord(bb.getName());
        ww.setStart(bb.getStart());
        ww.setEnd(bb.getEnd());
        intervalWordList_jk2.add(ww);
        start2=ww.getStart();
        if(currentpos2==mlist_zq2.size()-1){
            end2=ww.getEnd();
        }else{
            end2=ww.getEnd()+1;
        }
    }
}
