/*
 * Shows a word's detail card. onCreate reads the word keys from the arguments, and set_view
 * creates a BeiCiPresenter and requests the word through noKnowWord. onSuccess fills the inherited
 * views from the WordDetailBean: word, variants, phonetic symbol, meaning, memory aid, ordinary
 * and past-exam example sentences, exam site, collocations and video. A section whose data is
 * empty is hidden. Failures leave the views untouched.
 */
package britetec.com.xinghuo_daying2.ui.qiaojidanci.beici;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;
import com.example.libxhnet.newapi.ibean.WordDetailBean;
import com.example.libxhnet.newapi.ipresenter.BeiCiPresenter;
import com.example.libxhnet.newapi.iview.BeiCiView;
import com.pelvivel.libutils.app.MyLogUtil;
import com.pelvivel.libutils.data.MmkvUtils;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying2.R;
import britetec.com.xinghuo_daying2.ui.qiaojidanci.common.QjdcComF0Base1;

public class QjdcbcComF1 extends QjdcComF0Base1 implements BeiCiView {
    private String key;
    private BeiCiPresenter presenter1;
    private String wordClassifyKey;

    public static QjdcbcComF1 newInstance(Bundle args) {
        QjdcbcComF1 fragment = new QjdcbcComF1();
        if(args!=null){
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_qjdc_com_f0;
    }

    @Override
    public void onDestroy() {
        // The presenter is released before the base fragment is torn down.
        if(presenter1!=null){presenter1.onDestory();}
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing keys read as "" instead of null, so the request sends empty strings. id11 comes
        // from the "我的-搜索列表" MMKV entry, not from the arguments.
        if (getArguments() != null) {
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->","onCreate->"+tablayoutId);
            name=getArguments().getString("name","");
            id11= MmkvUtils.getInstance().get_common("我的-搜索列表","");
            key=getArguments().getString("key","");
            wordClassifyKey=getArguments().getString("wordClassifyKey","");
        }
    }
    @Override
    public void configView(View view) {
        super.configView(view);

    }
    @Override
    public void handleEvent() {
        super.handleEvent();
    }

    @Override
    public void set_view() {
            //请求单词详情
            presenter1 = new BeiCiPresenter();
            presenter1.onCreate(this);
            presenter1.noKnowWord(wordClassifyKey, key);
        tx_ss_t1.setVisibility(View.GONE);
        tx_ss_ll3.setVisibility(View.VISIBLE);

    }

    @Override
    public String getIdentifier() {
        // Returns the calling thread's CPU time in milliseconds as a string, so the value differs
        // between calls.
        return SystemClock.currentThreadTimeMillis()+"";
    }

    @Override
    public void onSuccess(Object succ) {

        // Other reply types are ignored.
        if(succ instanceof WordDetailBean){
            WordDetailBean wordDetailBean=(WordDetailBean)succ;
            //数据填充与显示
            tx_tv_ss1.setText(wordDetailBean.getWord());
            String wordCd="";
            // Joins the variants with a trailing space, e.g. ["a","b"] gives "a b "; an empty list
            // gives "", which hides tx_tv_ss2.
            for(int n=0;n<wordDetailBean.getWordCdList().size();n++){
                wordCd=wordCd+wordDetailBean.getWordCdList().get(n)+" ";
            }

            if(TextUtils.isEmpty(wordCd)){
                tx_tv_ss2.setVisibility(View.GONE);
            }else {
                tx_tv_ss2.setVisibility(View.VISIBLE);
                tx_tv_ss2.setText(wordCd);
            }
            //音标
            tx_ss_tv2.setText(wordDetailBean.getSymbol());

            //词意
            List<String> strings=new ArrayList<>();
            // The meaning is shown as a one-item list in the first flow layout.
            strings.add(wordDetailBean.getParaphrase());
            get_flowlayout1(tx_ss_tfl1,strings);
            //记忆助手
            if(TextUtils.isEmpty(wordDetailBean.getMnemonic())){
                ll_function_1.setVisibility(View.GONE);
            }else {
                ll_function_1.setVisibility(View.VISIBLE);
                // The memory aid is rendered as HTML in compact mode.
                tx_ss_tv3.setText(Html.fromHtml(wordDetailBean.getMnemonic(), Html.FROM_HTML_MODE_COMPACT));
            }

            List<BjyyBeanYewu3> bjyyBeanYewu3s=new ArrayList<>();
            // Each ordinary example maps to key, sentence, translation, audio URL and false.
            for(int n=0;n<wordDetailBean.getSyExampleList().size();n++){
                BjyyBeanYewu3 beanYewu2=new BjyyBeanYewu3(wordDetailBean.getSyExampleList().get(n).getExampleKey(),  wordDetailBean.getSyExampleList().get(n).getExample()
                    ,wordDetailBean.getSyExampleList().get(n).getExampleTranslation(), wordDetailBean.getSyExampleList().get(n).getPalyUrl(),false);
                bjyyBeanYewu3s.add(beanYewu2);
            }
            if(bjyyBeanYewu3s.size()==0){
                ll_function_2.setVisibility(View.GONE);
            }else {
                ll_function_2.setVisibility(View.VISIBLE);
                get_flowlayout2(tx_ss_tfl4,bjyyBeanYewu3s);
            }

            //真题例句
            List<BjyyBeanYewu3> zh_bjyyBeanYewu3=new ArrayList<>();
            for(int n=0;n<wordDetailBean.getZtExampleList().size();n++){
                // Past-exam entries use a 1-based index as the first field (n=0 gives "1"),
                // sentence plus newline plus translation as the text, and the source as the third
                // field.
                BjyyBeanYewu3 beanYewu2=new BjyyBeanYewu3((n+1)+"",  wordDetailBean.getZtExampleList().get(n).getExample()+"\n"
                        +wordDetailBean.getZtExampleList().get(n).getExampleTranslation(), wordDetailBean.getZtExampleList().get(n).getSource()
                        , wordDetailBean.getZtExampleList().get(n).getPalyUrl(),false);
                zh_bjyyBeanYewu3.add(beanYewu2);
            }
            if(zh_bjyyBeanYewu3.size()==0){
                ll_function_3.setVisibility(View.GONE);
            }else {
                ll_function_3.setVisibility(View.VISIBLE);
                //例句
                get_flowlayout3(tx_ss_tfl5,zh_bjyyBeanYewu3);
            }

            //考查位置
            if(TextUtils.isEmpty(wordDetailBean.getExaminationSite())){
                // Exam site and collocation each go into their own flow layout as a one-item list.
                ll_function_4.setVisibility(View.GONE);
            }else {
                List<String> strings1=new ArrayList<>();
                strings1.add(wordDetailBean.getExaminationSite());
                get_flowlayout1(tx_ss_tfl2,strings1);
                ll_function_4.setVisibility(View.VISIBLE);
            }

            //搭配短语
            if(TextUtils.isEmpty(wordDetailBean.getCollocation())){
                ll_function_5.setVisibility(View.GONE);
            }else {
                List<String> strings1=new ArrayList<>();
                strings1.add(wordDetailBean.getCollocation());
                get_flowlayout1(tx_ss_tfl3,strings1);
                ll_function_5.setVisibility(View.VISIBLE);
            }

            //播放视频
            videoKey=wordDetailBean.getVideoKey();
            url=wordDetailBean.getSound();
            if(TextUtils.isEmpty(videoKey)){
                rl_video.setVisibility(View.GONE);
            }else {
                rl_video.setVisibility(View.VISIBLE);
            }



        }
    }

    @Override
    public void onFail(String err) {

    }
}
