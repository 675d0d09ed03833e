/*
 * Shows the notes attached to one question as a list and lets the user delete, edit or like a
 * note, sending each action to the server. onCreate reads the exercise, paper, material and
 * question keys from a JSON entry in MMKV. retryDataAdd asks Ftiku11Presenter for the notes, and
 * OnFtiku11Success maps each old-format bean into a Ftiku2Bean1 row. For every action, the
 * affected note is first written into the shared MMKV slot "et_pop_txt" and btn_pos is set;
 * jiekou_tijiao then reads both to choose the endpoint for Ftiku12Presenter, whose callbacks show
 * a toast. set_ed_clear1 empties that slot, refreshes the count label and posts the count on
 * EventBus.
 */
package com.example.appxhkjappdemo.wdebiji;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.appxhkjappdemo.R;
import com.example.appxhkjappdemo.bases.SlbBaseFragmentViewPageYewuList2;
import com.example.libxhnet.EventMsg;
import com.example.libxhnet.EventMsg2;
import com.example.libxhnet.SpUtil;
import com.example.libxhnet.newapi.ibean.Ftiku2Bean1;
import com.example.libxhnet.newapi.ibean.Ftk2Bean1;
import com.example.libxhnet.newapi.ipresenter.Ftiku11Presenter;
import com.example.libxhnet.newapi.ipresenter.Ftiku12Presenter;
import com.example.libxhnet.newapi.iview.Ftiku11View;
import com.example.libxhnet.newapi.iview.Ftiku12View;
import com.example.libxhnet.oldapi.bean.GradeBean;
import com.example.libxhnet.oldapi.bean.TikuBean5;
import com.example.libxhnet.oldapi.bean.TikuBean51;
import com.pelvivel.appcommon.BanbenCommonUtilszbiz1;
import com.pelvivel.libutils.app.MyLogUtil;
import com.pelvivel.libutils.data.MmkvUtils;
import com.pelvivel.libutils.etc.DateUtil;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.SimpleCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

//刷题--笔记
public class TDemo4Fragment0 extends SlbBaseFragmentViewPageYewuList2 implements Ftiku11View, Ftiku12View {
    /**
     * Clicks, edits and counts all work on this adapter's list, and currentPos indexes into it.
     */
    private CommentAdapter0 mAdapter;
    /**
     * Rows built from the last list response; fabu_btn prepends new notes here.
     */
    private List<Ftiku2Bean1> data;
    private List<TikuBean51> tikuList;
    /**
     * Read by jiekou_tijiao to pick the endpoint. It is not reset after a request, so it keeps the
     * last action until the next click sets it.
     */
    private int btn_pos=1;//1-发布按钮 2-编辑保存按钮 3-删除 4-点赞
    /**
     * Sent with the list request and copied into each row's txt8. When it is "1", the popup
     * callback skips fabu_btn, and set_old_data_new labels rows by ownership instead of
     * visibility.
     */
    private String type="2";//1-本人  2-全部笔记
//接口
    private Ftiku11Presenter listPresenter;
    private Ftiku12Presenter actionPresenter;
    /**
     * Parsed once in onCreate; the four keys below are sent with every note action.
     */
    private Ftk2Bean1 keyBean;
    private String exerciseKey;
    private String paperKey;
    private String materialKey;
    private String questionKey;
    private TextView tv_11,tv_22;
    private RelativeLayout rlbj231;
    /**
     * Position of the last clicked row. The like branch of jiekou_tijiao and the update branch of
     * fabu_btn index the adapter with it, so it must still point at the same row when they run.
     */
    private int currentPos=0;
    private Ftiku2Bean1 selectedBean;//当前选中的数据
    /**
     * Set only when a delete reports success through OnFtiku12Success; onDestroy checks it.
     */
    private boolean fabufa=false;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_tdemo4_f0;
    }
    /**
     * Stores both grade beans as serializable arguments under "data" and "datalist".
     */
    public static TDemo4Fragment0 newInstance(GradeBean param1, GradeBean param2) {
        TDemo4Fragment0 fragment = new TDemo4Fragment0();
        Bundle args = new Bundle();
        args.putSerializable("data", param1);
        args.putSerializable("datalist", param2);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * A null bundle leaves the fragment without arguments, so onCreate reads none of the keys.
     */
    public static TDemo4Fragment0 newInstance(Bundle bundle) {
        TDemo4Fragment0 fragment = new TDemo4Fragment0();
        if (null != bundle) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public void onDestroy() {
        // Each presenter is created only in donetworkAdd, hence the null checks.
        if (listPresenter != null){
            listPresenter.onDestory();
        }
        if (actionPresenter != null){
            actionPresenter.onDestory();
        }

        // Posts the refresh event with code 10086 only if at least one delete succeeded while this
        // fragment was alive.
        if (fabufa){
            EventBus.getDefault().post(new EventMsg("ScjFragmentItem51Item1_refresh", 10086));
        }
        super.onDestroy();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, none of the fields below are set, including the four keys.
        if (getArguments() != null) {
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->","onCreate->"+tablayoutId);

            key     =   getArguments().getString("key", "");
            name    =   getArguments().getString("name", "");
            rvitem  =   getArguments().getInt("rvitem", 1);
            from    =   getArguments().getInt("from", 0);
            title_vis    =   getArguments().getInt("title_vis", 0);
            content1=   name;
            content2=   "查看更多考试";

            // Requires the common MMKV entry "key" to hold Ftk2Bean1 JSON. Its keys are cached
            // here; questionKey also selects which notes are listed.
            keyBean =   new Gson().fromJson(MmkvUtils.getInstance().get_common("key", ""), Ftk2Bean1.class);
            exerciseKey=    keyBean.getExerciseKey();
            paperKey=       keyBean.getPaperKey();
            materialKey=    keyBean.getMaterialKey();
            questionKey=    keyBean.getQuestionKey();
        }

    }
    @Override
    protected void findviewAdd(View rootView) {
        tv_11   = (TextView)rootView.findViewById(R.id.tv_11);
        tv_22   = (TextView)rootView.findViewById(R.id.tv_22);
        rlbj231 = (RelativeLayout)rootView.findViewById(R.id.rlbj231);
        // tv_11 shows the name argument; tv_22 is filled with the row count by set_ed_clear1.
        tv_11.setText(name);
    }
    @Override
    protected void donetworkAdd() {
        // Starts with an empty et_pop_txt slot, so no note written earlier is submitted by
        // jiekou_tijiao or shown by set_pop2.
        MmkvUtils.getInstance().set_common_json2("et_pop_txt", null);
        data = new ArrayList<Ftiku2Bean1>();
        mAdapter = new CommentAdapter0(R.layout.adapter_zhihu_comment3);
        recyclerView1.setAdapter(mAdapter);
        ((SimpleItemAnimator) recyclerView1.getItemAnimator()).setSupportsChangeAnimations(false);
        if (from==0){
            emptyview1.loading();
        }
        init_adapter(mAdapter);
        PAGE_SIZE=99999;              //每页个数
        mNextRequestPage=1;          // 首页
        //接口
        listPresenter=new Ftiku11Presenter();
        listPresenter.onCreate(this);
        actionPresenter=new Ftiku12Presenter();
        actionPresenter.onCreate(this);

    }

    @Override
    protected void retryDataAdd() {
        String page = PAGE_SIZE + "";
        String count = mNextRequestPage + "";
        String typeId = tablayoutId;
        // Requests the notes for questionKey filtered by type; the answer arrives in
        // OnFtiku11Success, OnFtiku11Nodata or OnFtiku11Fail.
        listPresenter.get(questionKey,type);
    }

    @Override
    protected void emptyviewAdd() {
        //空页面重新加载
        init_adapter(mAdapter);
    }

    @Override
    protected void refreshLayoutAdd() {
        init_adapter(mAdapter);
    }

    @Override
    protected void onclickAdd() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //item点击
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked row is cached in selectedBean and currentPos before branching,
                // because the popup and submit steps run later and find the row through
                // currentPos.
                final Ftiku2Bean1 item = mAdapter.getData().get(position);
                selectedBean=mAdapter.getData().get(position);
                currentPos=position;
                //item子view点击
                if (view.getId() == R.id.btnDel) {
                    //删除
                    new XPopup.Builder(getContext())
                            .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                            .asConfirm("提示", "是否确定删除",
                                    new OnConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            // Copies the row's id, txt3 and txt4 into the slot
                                            // before the row is removed, because jiekou_tijiao
                                            // reads the note id from the slot after the row is
                                            // gone.
                                            Ftiku2Bean1 ft = new Ftiku2Bean1(mAdapter.getItem(position).getId(),mAdapter.getItem(position).getTxt3(), mAdapter.getItem(position).getTxt4());
                                            MmkvUtils.getInstance().set_common_json2("et_pop_txt", ft);
                                            btn_pos=3;
                                            // The row is removed locally before the request is
                                            // sent; if the request fails, OnFtiku12Fail reloads
                                            // the list through retryDataAdd.
                                            mAdapter.getData().remove(position);    //移除数据并更新UI（可选）
                                            mAdapter.notifyItemRemoved(position);
                                            // Re-binds rows from position to the end so their
                                            // click positions shift down by one; without it, a
                                            // later click could address the wrong row.
                                            mAdapter.notifyItemRangeChanged(position, mAdapter.getData().size());
                                            // Once this block is hidden, only OnFtiku11Success
                                            // makes it visible again.
                                            if (mAdapter.getData().size()==0){
                                                rlbj231.setVisibility(View.GONE);
                                            }
                                            jiekou_tijiao();
                                        }
                                    }, new OnCancelListener() {
                                        @Override
                                        public void onCancel() {

                                        }
                                    })
                            .show();




                }
                if (view.getId() == R.id.btnDel1) {
                    //编辑
                    btn_pos=2;
                    // A row whose id is "-1" gets a random id in 0..99999998 (nextInt with a bound
                    // is never negative), for example "48213". Because that no longer equals "-1",
                    // fabu_btn later updates the row at currentPos instead of inserting a new one.
                    String aa=(item.getId().equals("-1"))?(Math.abs( new Random().nextInt(99999999))+"") : item.getId();
                    Ftiku2Bean1 bean = new Ftiku2Bean1(aa,item.getTxt3(), item.getTxt4());
                    MmkvUtils.getInstance().set_common_json2("et_pop_txt", bean);
                    // Opens the editor built from the note just stored; submitting it runs
                    // jiekou_tijiao with btn_pos 2.
                    set_pop2();
                }

                if (view.getId() == R.id.btnDel2) {
                    //点赞
                    btn_pos=4;
                    // Stored so jiekou_tijiao can send this note's id.
                    Ftiku2Bean1 bean = new Ftiku2Bean1(mAdapter.getItem(position).getId(),mAdapter.getItem(position).getTxt3(), mAdapter.getItem(position).getTxt4());
                    MmkvUtils.getInstance().set_common_json2("et_pop_txt", bean);
                    String like=mAdapter.getData().get(position).getTxt10();
                    // txt10 holds the like count as text; set_old_data_new turns an empty count
                    // into "0" so it parses.
                    int likei=Integer.parseInt(like);
                    // txt6 "1" means liked. Example: txt6 "1" with txt10 "5" becomes "0" and "4",
                    // and a second tap restores "1" and "5".
                    if ( mAdapter.getData().get(position).getTxt6().equals("1")) {
                        //当前状态为点赞
                        mAdapter.getData().get(position).setTxt6("0");
                        mAdapter.getData().get(position).setTxt10((likei-1)+"");
                    } else {
                        //当前状态为未点赞
                        mAdapter.getData().get(position).setTxt6("1");
                        mAdapter.getData().get(position).setTxt10((likei+1)+"");
                    }
                    // jiekou_tijiao reads the flipped txt6 to choose the like flag, so the toggle
                    // must happen before the call.
                    mAdapter.notifyItemRangeChanged(position, mAdapter.getData().size());
                    jiekou_tijiao();
                }


            }
        });


    }



//弹窗
    private void set_pop2() {
        // Reads the note stored by the edit click; the popup is built with this bean.
        Ftiku2Bean1  bean2 = MmkvUtils.getInstance().get_common_json("et_pop_txt", Ftiku2Bean1.class);

        new XPopup.Builder(getContext())
                .autoOpenSoftInput(true)
                .autoFocusEditText(true)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onShow(BasePopupView popupView) {

                    }

                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        Ftiku2Bean1 bean3 = MmkvUtils.getInstance().get_common_json("et_pop_txt", Ftiku2Bean1.class);

                    }

                })

                .asCustom(new CommentEditTextBottomPopup1(getContext(),
                        bean2,
                        (et, position) -> {
                            // Sends the request with the current btn_pos, then lets fabu_btn apply
                            // the change to the list unless type is "1". fabu_btn reads the slot
                            // again, so it changes a row only if set_ed_clear1 has not cleared the
                            // slot in between.
                            jiekou_tijiao();
                            if (!type.equals("1")) {
                                fabu_btn();
                            }

                        }))
                .show();
    }
    //接口提交 btn_pos=1-发布 2-编辑保存 3-删除 4-点赞
    private void jiekou_tijiao() {
        // The slot is the only source of the note; if it is empty, a toast is shown and nothing is
        // sent.
        Ftiku2Bean1 bean = MmkvUtils.getInstance().get_common_json("et_pop_txt", Ftiku2Bean1.class);
        if (bean==null){ToastUtils.showLong("笔记内容不可为空"); return; }
        String key=bean.getId();
        String exerciseKey1=exerciseKey;
        String paperKey1=paperKey;
        String questionKey1=questionKey;
        String materialKey1=materialKey;
        String content1=bean.getTxt4();
        // publicflag is "1" only when txt3 is exactly "公开".
        String publicflag=(bean.getTxt3().equals("公开"))?"1":"0";//是否公开（0：不公开，1：公开）
        String apiurl= BanbenCommonUtilszbiz1.INSTANCE.getDizhi1_comm()+"comment/recordQuestionNote";
        String btn_flag="2";//操作（1:点赞;2:取消点赞）
        // Example: btn_pos 2 posts to comment/editQuestionNote with flag "2". Only btn_pos 4 uses
        // listening/topicThumbsUp and can send flag "1".
        if (btn_pos==1){apiurl= BanbenCommonUtilszbiz1.INSTANCE.getDizhi1_comm()+"comment/recordQuestionNote";                btn_flag="2";}
        if (btn_pos==2){apiurl= BanbenCommonUtilszbiz1.INSTANCE.getDizhi1_comm()+"comment/editQuestionNote";                   btn_flag="2";}
        if (btn_pos==3){apiurl= BanbenCommonUtilszbiz1.INSTANCE.getDizhi1_comm()+"comment/deleteQuestionNote";                 btn_flag="2";}
        if (btn_pos==4){apiurl= BanbenCommonUtilszbiz1.INSTANCE.getDizhi1_comm()+"listening/topicThumbsUp";
            // The flag follows the state after the toggle: a row that is now liked sends "1", and
            // one just unliked sends "2".
            if (mAdapter.getData().get(currentPos).getTxt6().equals("1")){
                btn_flag="1";
            }else{
                btn_flag="2";
            }
        }

        // btn_pos travels with the request; the OnFtiku12 callbacks receive a calltype and choose
        // their toast from it.
        actionPresenter.get("3",btn_flag,btn_pos,apiurl,key,exerciseKey1,paperKey1,questionKey1,materialKey1,content1,publicflag);
    }


    //发布按钮数据更新
    private void fabu_btn() {
        // Runs right after the request is started; an empty slot leaves the list untouched.
        Ftiku2Bean1  bean = MmkvUtils.getInstance().get_common_json("et_pop_txt", Ftiku2Bean1.class);
        if (bean==null){return; }
        // Id "-1" marks a new note. It is filled with the current user's avatar and name, today's
        // date, not-liked, status "3" and the own-note flag, then put at the top.
        if (bean.getId().equals("-1")) {
            //插入
            bean.setTxt1(SpUtil.INSTANCE.getUserInfo().getImg());
            bean.setTxt2(SpUtil.INSTANCE.getUserInfo().getName());
            bean.setTxt5(DateUtil.format_ymd(new Date(Long.parseLong(System.currentTimeMillis() + ""))));
            bean.setTxt6("0");
            bean.setTxt7("3");
            bean.setTxt8(type);
            bean.setTxt9("1");
            data.add(0, bean);
            emptyview1.success();
            // data is handed to the adapter only when the adapter holds no rows;
            // notifyDataSetChanged then redraws.
            if ( mAdapter.getData().size()==0){mAdapter.setNewData(data);  }
            mAdapter.notifyDataSetChanged();
            recyclerView1.scrollToPosition(0);
        }else{
            //更新
            mAdapter.getData().get(currentPos).setId(bean.getId());
            mAdapter.getData().get(currentPos).setTxt1(SpUtil.INSTANCE.getUserInfo().getImg()) ;
            mAdapter.getData().get(currentPos).setTxt2(SpUtil.INSTANCE.getUserInfo().getName()) ;
            mAdapter.getData().get(currentPos).setTxt3(bean.getTxt3());
            mAdapter.getData().get(currentPos).setTxt4(bean.getTxt4());
            mAdapter.getData().get(currentPos).setTxt5(DateUtil.format_ymd(new Date(Long.parseLong(System.currentTimeMillis() + ""))));
            mAdapter.getData().get(currentPos).setTxt6("0");//是否点赞
            mAdapter.getData().get(currentPos).setTxt7("3");//状态
            mAdapter.getData().get(currentPos).setTxt8(type);//笔记类型（1: 本人，2:全部）
            mAdapter.getData().get(currentPos).setTxt9("1");//是否本人
            mAdapter.notifyItemRangeChanged(currentPos, mAdapter.getData().size());
        }
        // Clears the slot and updates the count label and the count event.
        set_ed_clear1();

    }


    //Ftiku11View 笔记列表
    @Override
    public void OnFtiku11Success(Object datas) {
        // tv1 and tv2 are hidden on every successful response, even an empty one.
        tv1.setVisibility(View.GONE);
        tv2.setVisibility(View.GONE);
        TikuBean5 bean= (TikuBean5) datas;
        tikuList=new ArrayList<TikuBean51>();
        tikuList=bean.getList();
            // An empty list returns early, so the rows, the rlbj231 block and the count label stay
            // as they were.
            if (tikuList.size()==0){
                return;
            }else{
                // Each TikuBean51 is mapped with the current type, then handed to the base list
                // through OnOrderSuccess.
                data = new ArrayList<Ftiku2Bean1>();
                for (int i = 0; i < tikuList.size(); i++) {
                    data.add(set_old_data_new(type,tikuList.get(i)));
                }
                OnOrderSuccess(data);
                rlbj231.setVisibility(View.VISIBLE);
            }
            set_ed_clear1();
        }

    @Override
    public void OnFtiku11Nodata(String msg) {
        // Lets the base list show its no-data state.
        OnOrderNodata();
    }

    @Override
    public void OnFtiku11Fail(String msg) {
        // Lets the base list show its error state.
        OnOrderFail();
    }

    @Override
    public String getIdentifier() {
        // The current time in milliseconds as text, so calls made in different milliseconds return
        // different values.
        return System.currentTimeMillis()+"";
    }

    //新旧数组结构转换器
    private Ftiku2Bean1 set_old_data_new(String type, TikuBean51 oldBean) {
        Ftiku2Bean1 item = new Ftiku2Bean1();
        item.setId(oldBean.getKey());
        item.setId1(oldBean.getPaperKey());
        item.setId2(oldBean.getQuestionKey());
        item.setId3(oldBean.getExerciseKey());
        item.setId4(oldBean.getMaterialKey());
        String txt1 = oldBean.getUserImage();
        String txt3 = "";
        // For type "1", the label is "我" only for the user's own notes. Otherwise it is the
        // visibility plus a status suffix: isPublic "0" with status "3" gives "仅自己可见,审核中"; status
        // "1" adds only a comma, and any other status adds nothing.
        if (type.equals("1")) {
            //个人笔记
            txt3 = oldBean.isOneself().equals("1")?"我":"";
        } else {
            //全部笔记
            txt3 = (TextUtils.equals("1",oldBean.isPublic()))?"公开":"仅自己可见";
            if (TextUtils.equals("1",oldBean.getStatus())){
                txt3=txt3+",";
            }
            if (TextUtils.equals("2",oldBean.getStatus())){
                txt3=txt3+",审核未通过";
            }
            if (TextUtils.equals("3",oldBean.getStatus())){
                txt3=txt3+",审核中";
            }
        }
        String txt2 = oldBean.getUserName();
        String txt4 = oldBean.getContent();
        String txt5 = oldBean.getCreateDate();
        String txt6 = oldBean.getIsthumbup();
        String txt7 = oldBean.getStatus();
        String txt8 = type;
        String txt9 = oldBean.isOneself();
        String txt10 = "";
        // An empty like count becomes "0" so the like click can parse it.
        if (TextUtils.isEmpty(oldBean.getLikesnum())){
            txt10="0" ;
        }else{
            txt10=oldBean.getLikesnum();
        }
        item.setTxt1(txt1);
        item.setTxt2(txt2);
        item.setTxt3(txt3);
        item.setTxt4(txt4);
        item.setTxt5(txt5);
        item.setTxt6(txt6);
        item.setTxt7(txt7);
        item.setTxt8(txt8);
        item.setTxt9(txt9);
        item.setTxt10(txt10);
        return item;
    }

    @Override
    public void OnFtiku12Success(Object datas, int calltype) {
        // Calltypes 1, 2 and 3 each get a toast, and 3 also sets fabufa for onDestroy; any other
        // calltype only refreshes the count.
        if (calltype==1) {ToastUtils.showLong("发布成功"); }
        if (calltype==2) {ToastUtils.showLong("修改成功"); }
        if (calltype==3) {ToastUtils.showLong("删除成功"); fabufa=true;}
        set_ed_clear1();
    }

    @Override
    public void OnFtiku12Nodata(String msg, int calltype) {
        // No-data counts as success here, but it does not set fabufa.
        if (calltype==1) {ToastUtils.showLong("发布成功"); }
        if (calltype==2) {ToastUtils.showLong("修改成功"); }
        if (calltype==3) {ToastUtils.showLong("删除成功"); }
        set_ed_clear1();
    }

    @Override
    public void OnFtiku12Fail(String msg, int calltype) {
        if (calltype==1) {ToastUtils.showLong("发布失败"); }
        if (calltype==2) {ToastUtils.showLong("修改失败"); }
        if (calltype==3) {ToastUtils.showLong("删除失败"); }
        // Any failure reloads the list from the server, so the server's state replaces local
        // removals and edits.
        retryDataAdd();
        set_ed_clear1();
    }




    /**
     * Ends each action: empties the slot, shows the count as "共N条" and posts the same count under
     * the tag TDemo4Fragment0.
     */
    private void set_ed_clear1() {
        MmkvUtils.getInstance().set_common_json2( "et_pop_txt", null);
        tv_22.setText("共"+mAdapter.getData().size()+"条");
        EventBus.getDefault().post(new EventMsg2("TDemo4Fragment0",   mAdapter.getData().size()+""));
    }
}
