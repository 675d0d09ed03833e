package britetec.com.xinghuo_daying2.ui.tiku1;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;
import com.example.libxhnet.newapi.ibean.FtkBean1;
import com.example.libxhnet.newapi.ibean.FtkModel1;
import com.pelvivel.appcommon.base.BasePresenter;
import com.pelvivel.appcommon.base.LifeV4Fragment;
import com.pelvivel.appcommon.webviews.WebViewFragment1;
import com.pelvivel.appcommon.widgets.SlidingTabLayout2;
import com.pelvivel.libbase.baserecycleview.SlbBaseFragmentViewPagerAdapterlan2;
import com.pelvivel.libbase.widgets.ViewPagerSlide;
import com.pelvivel.libglide47.base.util.DisplayUtil;
import com.galdarix.cellarette.baselibrary.widget.LxLinearLayout;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying2.R;
import britetec.com.xinghuo_daying2.ui.tiku1.fragments.TikuFragmentIndex123F1;
import britetec.com.xinghuo_daying2.ui.tiku1.fragments.TikuFragmentIndex34F1;
import britetec.com.xinghuo_daying2.ui.tiku1.widgets.FztjdPopupView;
import britetec.com.xinghuo_daying2.ui.tiku1.widgets.OnOptionPickedListener;
import britetec.com.xinghuo_daying2.ui.tiku1.widgets.OptionPicker;

/**
 * 历年真题  专项题型 共用
 */

public abstract class Fbase1 extends LifeV4Fragment<BasePresenter> {
    /**
     * The set_pop methods and set_cz_data take parameters named bean1, bean2 and onclick, which
     * shadow these fields inside those methods.
     */
    protected BjyyBeanYewu3 bean1;
    protected BjyyBeanYewu3 bean2;
    protected Onclick onclick;
    //tablayout的
    protected SlbBaseFragmentViewPagerAdapterlan2 fenleiViewPagerAdapter1;
    /**
     * The pages built by setNewData, handed to the adapter together with the titles taken from
     * data0.
     */
    protected List<Fragment> mFragmentList;
    /**
     * One tab per entry: its url picks the page type, and its id becomes the page's grade key and
     * typekey; it must be set before setNewData.
     */
    protected List<BjyyBeanYewu3> data0;
    /**
     * Marker text for the catch-all option: set_tv shows the default hint when a name contains it,
     * set_cz_data appends a count in brackets and set_clear_data12 strips it back.
     */
    protected String tip0="全部";
    protected List<BjyyBeanYewu3> data1;
    protected List<BjyyBeanYewu3> data2;
    protected SlidingTabLayout2 tabLayout;
    protected ViewPagerSlide viewpager;
    protected FtkBean1 bean;
    protected String type;
    /**
     * Kept so a second tap on the same selector closes its open dropdown instead of stacking
     * another one, and so onDestroy can release it.
     */
    protected BasePopupView popupView1;
    protected BasePopupView popupView2;
    /**
     * Index of the visible tab; it survives setNewData calls so a rebuild reopens the same tab.
     */
    protected int current_pos=0;
    protected String typekey;
    protected String typename;
    /**
     * Held so setNewData can detach the previous listener before attaching a new one.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;
    @Override
    public void onDestroy() {
        // The popups are released before the fragment's own teardown runs.
        if(popupView1 != null )popupView1.onDestroy();
        if(popupView2 != null )popupView2.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
    }
    //3种切换角标
    int currentPos1=0;
    /**
     * currentPos1, currentPos2 and currentPos3 hold the last picked index of set_pop1, set_pop2
     * and set_pop3 and persist between openings; while one is 0, cancel, close or dismiss puts its
     * label back to grey with the first arrow icon.
     */
    int currentPos2=0;
    int currentPos3=0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new FtkBean1 is made on every creation, so subclasses start without any earlier state.
        bean=new FtkBean1();
    }

    /**
     * 设置输入框的样式 过滤文字
     */
    protected void set_tv(TextView tv,ImageView tvMore,String contentstr,String contentFilterstr,String contentDefauttv){
        //默认灰色提示字
        tv.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_FF222222));
        //set图片
        tvMore.setImageResource(R.mipmap.icon_tk2_imgjiantou1);
        // Both branches below overwrite the colour, text and arrow. A name containing
        // contentFilterstr shows contentDefauttv in grey, and any other name is shown as it is in
        // blue. Example: with tip0, "2021" gives a blue "2021", while "全部(8)" gives the grey
        // default hint.
        tv.setText("");
        if(!contentstr.contains(contentFilterstr)) {
            //对方选择了一个就设置成蓝色
            tv.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_FF008AFF));//颜色蓝
            //赋值
            tv.setText(contentstr);
            tvMore.setImageResource(R.mipmap.icon_tk2_imgjiantou2);
        }else{
            //默认灰色提示字
            tv.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_FF222222));
            tv.setText(contentDefauttv);
            tvMore.setImageResource(R.mipmap.icon_tk2_imgjiantou2);
        }
    }
    /**
     * 第一块选项
     */
    protected void set_pop1(List<BjyyBeanYewu3> list,TextView tv,ImageView tvMore,LxLinearLayout llQxzll2,String contentDefauttv,String contentFilterstr,BjyyBeanYewu3 bean1,Onclick onclick){
        // While the picker is open, the label is shown blue with the second arrow; the listeners
        // below undo this only when the stored pick is 0.
        tv.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_FF008AFF));
        tvMore.setImageResource(R.mipmap.icon_tk2_imgjiantou2);
        final OptionPicker picker = new OptionPicker(requireActivity());
        picker.setBodyHeight(248);
        //设置宽度为屏幕宽度
        picker.setBodyWidth(DisplayUtil.getScreenWidth(requireActivity()));
        picker.getTitleView().setText("选择年份");

        //click
        picker.setOnOptionPickedListener(new OnOptionPickedListener() {
            @Override
            public void onOptionPicked(int position, Object item) {
                // Stored before anything else so the dismiss listener, which also fires after a
                // pick, sees the new index and leaves a non-zero pick blue.
                currentPos1=position;
                BjyyBeanYewu3 bean=(BjyyBeanYewu3)item;
                set_tv(tv,tvMore,bean.getName(),tip0,contentDefauttv);
                //back
                if (onclick!=null){
                    onclick.onback(position,bean);
                }
            }

            @Override
            public void oncancel(int position, Object iten) {
                 // The test uses the stored earlier pick, not the position passed to the cancel
                 // callback.
                 if(0==currentPos1) {
                     //默认灰色提示字
                     tv.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_FF222222));
                     //set图片
                     tvMore.setImageResource(R.mipmap.icon_tk2_imgjiantou1);
                 }
            }
        });
        //dismiss
        picker.setOnDismissListener(new DialogInterface.OnDismissListener() {
            // This runs on every dismissal, including after a pick. It resets the colour and arrow
            // only while the pick is index 0.
            @Override
            public void onDismiss(DialogInterface dialog) {
                if(0==currentPos1) {
                    //默认灰色提示字
                    tv.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_FF222222));
                    //set图片
                    tvMore.setImageResource(R.mipmap.icon_tk2_imgjiantou1);
                }
            }
        });

        // The data must be set before the default position is chosen.
        picker.setData(list);
        //选中
        if(bean1!=null&&!TextUtils.isEmpty(bean1.getName()) ) {
            // Each entry whose name contains the earlier pick's name becomes the default, so the
            // last match wins. Example: for a pick named "2020" and names "2020" and "2020上",
            // index 1 is chosen.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getName().contains(bean1.getName())) {
                    picker.setDefaultPosition(i);
                }
            }
        }else{
            // With no earlier pick, the first entry is preselected.
            picker.setDefaultPosition(0);
        }
        picker.show();
    }
    /**
     * 第二块选项
     */
    protected void set_pop2(List<BjyyBeanYewu3> list,TextView tv,ImageView tvMore,LxLinearLayout llQxzll,String contentDefauttv,String contentFilterstr,BjyyBeanYewu3 bean1,Onclick onclick){
        tv.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_FF008AFF));
        tvMore.setImageResource(R.mipmap.icon_tk2_imgjiantou2);
        //处理popupview
        if (popupView1 != null && popupView1.isShow()) {
            popupView1.dismiss();
            return;
        }
        // A new popup view is built on each opening from the list as it is now.
        FztjdPopupView popupView = new FztjdPopupView(requireActivity(),list);
        popupView.setOnXiaoquCallBack(new FztjdPopupView.OnXiaoquCallBack() {
            @Override
            public void selectItem(int position, BjyyBeanYewu3 bean) {
                // Stored so that closeClick can tell whether a real choice is in place.
                currentPos2=position;
                set_tv(tv,tvMore,bean.getName(),tip0,contentDefauttv);
                //back
                if (onclick!=null){
                    onclick.onback(position,bean);
                }
            }

            @Override
            public void closeClick() {
                // Closing with pick 0 restores the grey label; any other pick keeps the blue style
                // set by set_tv.
                if(0==currentPos2) {
                    //默认灰色提示字
                    tv.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_FF222222));
                    //set图片
                    tvMore.setImageResource(R.mipmap.icon_tk2_imgjiantou1);
                }
            }
        });
        // The popup is anchored under llQxzll. The back key, an outside touch or the popup's own
        // actions close it.
        popupView1 = new XPopup.Builder(getContext())
                .isViewMode(true)
                .dismissOnBackPressed(true)
                .isRequestFocus(false)
                .isClickThrough(false)
                .dismissOnTouchOutside(true)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public boolean onBackPressed(BasePopupView popupView) {
                        return false;
                    }
                })
                .hasShadowBg(true)
                .shadowBgColor(ContextCompat.getColor(requireActivity(), R.color.color_66000000))
                .autoOpenSoftInput(false)
                .atView(llQxzll)
                .asCustom(popupView)
                .show();
    }
    /**
     * 第三块选项
     */
    protected void set_pop3(List<BjyyBeanYewu3> list,TextView tv,ImageView tvMore,LxLinearLayout llQxzll,String contentDefauttv,String contentFilterstr,BjyyBeanYewu3 bean1,Onclick onclick){
        tv.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_FF008AFF));
        tvMore.setImageResource(R.mipmap.icon_tk2_imgjiantou2);
        //处理popupview
        if (popupView2 != null && popupView2.isShow()) {
            popupView2.dismiss();
            return;
        }
        FztjdPopupView popupView = new FztjdPopupView(requireActivity(),list);
        popupView.setOnXiaoquCallBack(new FztjdPopupView.OnXiaoquCallBack() {
            @Override
            public void selectItem(int position, BjyyBeanYewu3 bean) {
                currentPos3=position;
                set_tv(tv,tvMore,bean.getName(),tip0,contentDefauttv);
                //back
                if (onclick!=null){
                    onclick.onback(position,bean);
                }
            }

            @Override
            public void closeClick() {
                if(0==currentPos3) {
                    //默认灰色提示字
                    tv.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_FF222222));
                    //set图片
                    tvMore.setImageResource(R.mipmap.icon_tk2_imgjiantou1);
                }
            }
        });
        popupView2 = new XPopup.Builder(getContext())
                .isViewMode(true)
                .dismissOnBackPressed(true)
                .isRequestFocus(false)
                .isClickThrough(false)
                .dismissOnTouchOutside(true)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public boolean onBackPressed(BasePopupView popupView) {
                        return false;
                    }
                })
                .hasShadowBg(true)
                .shadowBgColor(ContextCompat.getColor(requireActivity(), R.color.color_66000000))
                .autoOpenSoftInput(false)
                .atView(llQxzll)
                .asCustom(popupView)
                .show();
    }
    /**
     * 选中的数据置为可用 没有选中的，不动
     */
    protected void set_cz_data(String typeHeap,String name,List<BjyyBeanYewu3> list, BjyyBeanYewu3 bean2) {
        // Each entry whose name is contained in bean2's name is enabled, and the others keep their
        // state. An entry with an empty name matches any non-empty bean2 name.
        for (int i = 0; i < list.size(); i++) {
            //选中
            if (bean2!=null&&!TextUtils.isEmpty(bean2.getName())&&bean2.getName().contains(list.get(i).getName())) {
                list.get(i).setEnable(true);
                // Example: bean2 named "全部" and an entry "全部" with typeHeap "12" give an enabled
                // entry renamed "全部(12)".
                if(bean2.getName().contains(tip0))list.get(i).setName(tip0+"("+typeHeap+")");
            }
        }
    }
    protected void set_cz_data2(String typeHeap,String name,List<BjyyBeanYewu3> list, BjyyBeanYewu3 bean2) {
        for (int i = 0; i < list.size(); i++) {
            //选中
            if (bean2!=null&&!TextUtils.isEmpty(bean2.getName())&&bean2.getName().contains(list.get(i).getName())) {
                list.get(i).setEnable(true);
                // The same matching as set_cz_data, but a matched catch-all entry is renamed to
                // plain tip0 with no count.
                if(bean2.getName().contains(tip0))list.get(i).setName(tip0);
            }
        }
    }
    //tabviewpager
    protected void setNewData() {
        //内容
        List<String> titles = new ArrayList<String>();
        // Titles are taken for every data0 entry, in order.
        for (int i=0;i<data0.size();i++){
            titles.add(data0.get(i).getName());
        }
        mFragmentList = new ArrayList<>();
        mFragmentList.clear();
        for (int i=0;i<data0.size();i++) {
            // A url containing "http" gets a web view page with the url as its argument. Otherwise
            // the exact route string chooses the page type, and each model's nameType is a fixed
            // prefix followed by the tab name.
            String url = data0.get(i).getUrl();
            if(url.contains("http")){
                Bundle arguments0 = new Bundle();
                arguments0.putString("url", url);
                mFragmentList.add(WebViewFragment1.Companion.getInstance(arguments0));
            }else {
                if (TextUtils.equals(url, "app://cs.znclass.com/com.pelvivel.appcommon.hs.act.slbapp.shouye")) {
                    //历年套题
                    FtkModel1 b = new FtkModel1();
                    b.setGradeKey(data0.get(i).getId());
                    b.setNameType("历年套题" + data0.get(i).getName());
                    // The past-paper route combines the tab id as grade key with data1's first id
                    // as year and data2's first id as state.
                    b.setState(data2.get(0).getId());
                    b.setType(type);
                    b.setYear(data1.get(0).getId());
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("FragmentChildBean",b);
                    mFragmentList.add(TikuFragmentIndex123F1.getInstance(bundle));
                } else if (TextUtils.equals(url, "app://cs.znclass.com/com.pelvivel.appcommon.hs.act.slbapp.yingyong")) {
                    //专项题型
                    FtkModel1 b = new FtkModel1();
                    b.setGradeKey(data0.get(i).getId());
                    b.setNameType("专项题型" + data0.get(i).getName());
                    b.setState(data2.get(0).getId());
                    b.setType(type);
                    // The special-question route is the same as the past-paper route, except that
                    // data1's first id is stored as paper type rather than year.
                    b.setPaperType(data1.get(0).getId());
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("FragmentChildBean",b);
                    mFragmentList.add(TikuFragmentIndex123F1.getInstance(bundle));
                } else if (TextUtils.equals(url, "app://cs.znclass.com/com.pelvivel.appcommon.hs.act.slbapp.wode")) {
                    //收藏夹
                    FtkModel1 b = new FtkModel1();
                    b.setType(type);
                    b.setGradeKey(data0.get(i).getId());
                    b.setPaperType(data1.get(0).getId());
                    b.setState(data2.get(0).getId());
                    b.setNameType("收藏夹"+data0.get(i).getName());
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("FragmentChildBean",b);
                    mFragmentList.add(TikuFragmentIndex123F1.getInstance(bundle));
                } else if (TextUtils.equals(url, "app://cs.znclass.com/com.pelvivel.appcommon.hs.act.slbapp.other1" + "?condition=login")) {
                    //错题集
                    FtkModel1 b = new FtkModel1();
                    // For this login route, gradeKey comes from data1's first id rather than the
                    // tab id, and data2's first id becomes the exercise type; the page is
                    // TikuFragmentIndex34F1.
                    b.setExerciseType(data2.get(0).getId());
                    b.setGradeKey(data1.get(0).getId());
                    b.setNameType("错题集"+data0.get(i).getName());
                    b.setType(type);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("FragmentChildBean",b);
                    mFragmentList.add(TikuFragmentIndex34F1.getInstance(bundle));
                } else if (TextUtils.equals(url, "app://cs.znclass.com/com.pelvivel.appcommon.hs.act.slbapp.other2" + "?condition=login")) {
                    //我的笔记
                    FtkModel1 b = new FtkModel1();
                    b.setExerciseType(data2.get(0).getId());
                    b.setGradeKey(data1.get(0).getId());
                    b.setNameType("我的笔记"+data0.get(i).getName());
                    b.setType(type);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("FragmentChildBean",b);
                    mFragmentList.add(TikuFragmentIndex34F1.getInstance(bundle));
                }
            }
        }

        fenleiViewPagerAdapter1 = new SlbBaseFragmentViewPagerAdapterlan2(getChildFragmentManager(),getActivity(),titles,mFragmentList,1);
        fenleiViewPagerAdapter1.clear(viewpager);
        // The offscreen limit equals the tab count, so every page stays alive while the user
        // switches tabs.
        viewpager.setOffscreenPageLimit(data0.size());
        viewpager.setScroll(true);
        viewpager.setAdapter(fenleiViewPagerAdapter1);
        tabLayout.setViewPager(viewpager);
        // current_pos keeps its value across calls, so the previously shown tab is restored. Past
        // the end of data0 it goes back to 0.
        if (current_pos >= data0.size()) current_pos = 0;
        viewpager.setCurrentItem(current_pos);
        // With an empty data0, typekey and typename keep their earlier values.
        if (!data0.isEmpty()) {
            typekey=data0.get(current_pos).getId();
            // typename joins img and name with no separator; img "A" and name "B" give "AB".
            typename=data0.get(current_pos).getImg()+data0.get(current_pos).getName();
        }
        //只有一页时隐藏tab 否则显示
        if (data0.size() <= 1) {
            tabLayout.setVisibility(View.GONE);
        }else{
            tabLayout.setVisibility(View.VISIBLE);
        }
        //滑动切换事件
        if(pageChangeListener!=null)viewpager.removeOnPageChangeListener(pageChangeListener);
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                // Keeping current_pos in sync lets the next setNewData reopen this tab.
                current_pos=position;
                typekey=data0.get(current_pos).getId();
                typename=data0.get(current_pos).getImg()+data0.get(current_pos).getName();
                // The typekey and typename fields are updated before the hook runs, so overrides
                // can read them.
                set_vg_back(position);
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
        viewpager.addOnPageChangeListener(pageChangeListener);
    }
    /**
     * Empty hook; subclasses override it to react to the newly selected tab.
     */
    protected void set_vg_back(int position){}


    /**
     * Reverses set_cz_data: the label goes back to grey with the first arrow, and every entry is
     * disabled.
     */
    protected void set_clear_data12(List<BjyyBeanYewu3> list,TextView tv,ImageView tvMore) {
        //默认灰色提示字
        tv.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_FF222222));
        //set图片
        tvMore.setImageResource(R.mipmap.icon_tk2_imgjiantou1);
        for (int i = 0; i < list.size(); i++) {
            //取消选中
            list.get(i).setEnable(false);
            // Any name containing tip0 becomes exactly tip0; "全部(12)" becomes "全部".
            if(list.get(i).getName().contains(tip0))list.get(i).setName(tip0);
        }
    }
    /**
     * Callback through which the selectors report the picked index and the picked item.
     */
    protected interface Onclick{
        void onback(int position, Object data);
    }
}
