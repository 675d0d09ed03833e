/*
 * An abstract base fragment for a tabbed question-bank screen with a filter bar of three header
 * slots, each a TextView plus an arrow ImageView. Subclasses open a bottom option picker
 * (set_pop1) or one of two anchored dropdown popups (set_pop2, set_pop3); a pick is saved in
 * currentPos1..3, restyles the header through set_tv and is reported through Onclick. set_cz_data,
 * set_cz_data2 and set_clear_data12 mark or reset the enabled flag and the "all" label on the
 * option lists. setNewData turns data0 into tabs with one child fragment per recognised url, using
 * the first entries of data1 and data2 as defaults, and keeps current_pos, typekey and typename in
 * step with the selected page.
 */
package britetec.com.xinghuo_daying.ui.tiku1;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;
import com.example.libxhnet.newapi.ibean.FtkBean1;
import com.example.libxhnet.newapi.ibean.FtkModel1;
import com.pelvivel.appcommon.webviews.WebViewFragment1;
import com.pelvivel.libbase.baserecycleview.SlbBaseFragmentViewPagerAdapterlan2;
import com.pelvivel.libbase.widgets.ViewPagerSlide;
import com.pelvivel.libglide47.base.util.DisplayUtil;
import com.pelvivel.tablib.tablayout.SlidingTabLayout;
import com.galdarix.cellarette.baselibrary.widget.LxLinearLayout;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BasePresenter;
import britetec.com.xinghuo_daying.base.LifeV4Fragment;
import britetec.com.xinghuo_daying.ui.tiku1.fragments.TikuFragmentIndex123F1;
import britetec.com.xinghuo_daying.ui.tiku1.fragments.TikuFragmentIndex34F1;
import britetec.com.xinghuo_daying.ui.tiku1.widgets.FztjdPopupView;
import britetec.com.xinghuo_daying.ui.tiku1.widgets.OnOptionPickedListener;
import britetec.com.xinghuo_daying.ui.tiku1.widgets.OptionPicker;

public abstract class Fbase1 extends LifeV4Fragment<BasePresenter> {

    /**
     * Set by subclasses; the pop methods are handed a listener explicitly, so this field is only
     * used where a subclass passes it.
     */
    protected Onclick onclick;

    /**
     * Receives the index picked in a picker or popup together with the chosen BjyyBeanYewu3.
     */
    protected interface Onclick {
        void onback(int pos, Object o);
    }


    /**
     * Index of the selected tab; setNewData shows this page first, so it must be smaller than
     * data0.size().
     */
    protected int current_pos = 0;

    protected ViewPagerSlide viewpager;
    protected SlbBaseFragmentViewPagerAdapterlan2 fenleiViewPagerAdapter1;
    protected SlidingTabLayout tabLayout;
    protected List<Fragment> mFragmentList;
    protected FtkBean1 bean;
    protected String typekey;
    protected String typename;
    protected String type;
    protected BjyyBeanYewu3 bean1;
    protected BjyyBeanYewu3 bean2;
    protected List<BjyyBeanYewu3> data0;
    protected List<BjyyBeanYewu3> data1;
    protected List<BjyyBeanYewu3> data2;
    /**
     * Kept so that set_pop2 and set_pop3 can close an open popup on a second tap, and so onDestroy
     * can release both popups.
     */
    protected BasePopupView popupView1;
    protected BasePopupView popupView2;
    /**
     * The "all" label; option names that contain it count as the unfiltered choice.
     */
    protected String tip0 = "全部";
    /**
     * The last picked index for each of the three filters; 0 is treated as "all" when deciding
     * whether the header goes back to grey on close.
     */
    int currentPos1 = 0, currentPos2 = 0, currentPos3 = 0;

    @Override
    public void onDestroy() {
        if (popupView1 != null) {
            popupView1.onDestroy();
        }
        if (popupView2 != null) {
            popupView2.onDestroy();
        }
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


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gives subclasses a non-null bean from creation onward.
        bean = new FtkBean1();
    }

    /**
     * Hook called from onPageSelected with the new page index; empty here, so subclasses override
     * it to restyle the back area.
     */
    protected void set_vg_back(int pos) {

    }

    /**
     * Shows a filtered choice in blue with its own name, and an "all" choice (name contains name1)
     * in grey with the placeholder name3; both branches end with the second arrow icon.
     */
    protected void set_tv(TextView tv, ImageView iv, String name, String name1, String name3) {
        tv.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_FF222222));
        iv.setImageResource(R.mipmap.icon_tk2_imgjiantou1);
        tv.setText("");
        // Uses a substring test, so a label such as "全部(x)" also counts as "all".
        if (!name.contains(name1)) {//非全部
            tv.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_FF008AFF));
            tv.setText(name);
            iv.setImageResource(R.mipmap.icon_tk2_imgjiantou2);
        } else {
            tv.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_FF222222));
            tv.setText(name3);
            iv.setImageResource(R.mipmap.icon_tk2_imgjiantou2);
        }
    }

    /**
     * Resets one header to grey with the first arrow and clears every item's enabled flag; names
     * that carry tip0, such as "全部(x)", are shortened back to plain tip0.
     */
    protected void set_clear_data12(List<BjyyBeanYewu3> data, TextView tv, ImageView iv) {
        tv.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_FF222222));
        iv.setImageResource(R.mipmap.icon_tk2_imgjiantou1);
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setEnable(false);
            if (data.get(i).getName().contains(tip0)) {
                data.get(i).setName(tip0);
            }
        }
    }

    /**
     * The header turns blue with the open arrow before the picker shows; line and name2 are not
     * read here.
     */
    protected void set_pop1(List<BjyyBeanYewu3> data, TextView tv, ImageView iv, LxLinearLayout line, String name3, String name2, BjyyBeanYewu3 bean3, Onclick onclick) {
        tv.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_FF008AFF));
        iv.setImageResource(R.mipmap.icon_tk2_imgjiantou2);
        OptionPicker picker = new OptionPicker(requireActivity());
        picker.setBodyHeight(248);
        picker.setBodyWidth(DisplayUtil.getScreenWidth(requireActivity()));
        picker.getTitleView().setText("选择年份");
        picker.setOnOptionPickedListener(new OnOptionPickedListener() {
            @Override
            public void onOptionPicked(int position, Object item) {
                // Stored before set_tv and the callback run, so the cancel and dismiss handlers
                // see the new index.
                currentPos1 = position;
                BjyyBeanYewu3 bean = ((BjyyBeanYewu3) item);
                set_tv(tv, iv, bean.getName(), tip0, name3);
                if (onclick != null) {
                    onclick.onback(position, bean);
                }
            }

            @Override
            public void oncancel(int position, Object item) {
                // Only when "all" is still selected does cancelling return the header to its idle
                // grey style; a real choice keeps its blue label.
                if (currentPos1 == 0) {//全部
                    tv.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_FF222222));
                    iv.setImageResource(R.mipmap.icon_tk2_imgjiantou1);
                }
            }
        });

        picker.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Runs whenever the picker closes and resets the header to grey with the first
                // arrow icon only when "all" is still the choice.
                if (currentPos1 == 0) {//全部
                    tv.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_FF222222));
                    iv.setImageResource(R.mipmap.icon_tk2_imgjiantou1);
                }

            }
        });

        picker.setData(data);
        // Without a previous choice the picker starts on the first item.
        if (bean3 == null || TextUtils.isEmpty(bean3.getName())) {
            picker.setDefaultPosition(0);
        } else {
            // Every item whose name contains the previous name updates the default, so the last
            // match wins: for items "全部", "A", "AB" and a previous "A", indexes 1 and 2 match and
            // the picker opens on index 2.
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getName().contains(bean3.getName())) {
                    picker.setDefaultPosition(i);
                }
            }
        }

        picker.show();
    }

    /**
     * Toggle behaviour: a tap while popupView1 is showing closes it and returns, but the header
     * has already been set blue by then.
     */
    protected void set_pop2(List<BjyyBeanYewu3> data, TextView tv, ImageView iv, LxLinearLayout line, String name3, String name2, BjyyBeanYewu3 bean3, Onclick onclick) {
        tv.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_FF008AFF));
        iv.setImageResource(R.mipmap.icon_tk2_imgjiantou2);
        // A new popup view is built only when none is showing, which keeps at most one popupView1
        // instance open.
        if (popupView1 != null && popupView1.isShow()) {
            popupView1.dismiss();
            return;
        }
        FztjdPopupView p = new FztjdPopupView(requireActivity(), data);
        p.setOnXiaoquCallBack(new FztjdPopupView.OnXiaoquCallBack() {
            @Override
            public void selectItem(int position, BjyyBeanYewu3 item) {
                currentPos2 = position;
                set_tv(tv, iv, item.getName(), tip0, name3);
                if (onclick != null) {
                    onclick.onback(position, item);
                }
            }

            @Override
            public void closeClick() {
                if (currentPos2 == 0) {//全部
                    tv.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_FF222222));
                    iv.setImageResource(R.mipmap.icon_tk2_imgjiantou1);
                }
            }
        });

        // Anchored below line with a shadow; touching outside or pressing back closes it, and
        // closeClick on the custom view resets the header if currentPos2 is still 0.
        popupView1 = new XPopup.Builder(getContext())
                .isViewMode(true)
                .dismissOnBackPressed(true)
                .isRequestFocus(false)
                .isClickThrough(true)
                .dismissOnTouchOutside(true)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public boolean onBackPressed(BasePopupView popupView) {
                        return true;
                    }
                }).hasShadowBg(true)
                .shadowBgColor(ContextCompat.getColor(requireActivity(), R.color.color_66000000))
                .autoOpenSoftInput(false)
                .atView(line)
                .asCustom(p);
        popupView1.show();
    }

    /**
     * Same flow as set_pop2 but tracks popupView2 and currentPos3, so the two dropdowns open and
     * close independently.
     */
    protected void set_pop3(List<BjyyBeanYewu3> data, TextView tv, ImageView iv, LxLinearLayout line, String name3, String name2, BjyyBeanYewu3 bean3, Onclick onclick) {
        tv.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_FF008AFF));
        iv.setImageResource(R.mipmap.icon_tk2_imgjiantou2);
        if (popupView2 != null && popupView2.isShow()) {
            popupView2.dismiss();
            return;
        }
        FztjdPopupView p = new FztjdPopupView(requireActivity(), data);
        p.setOnXiaoquCallBack(new FztjdPopupView.OnXiaoquCallBack() {
            @Override
            public void selectItem(int position, BjyyBeanYewu3 item) {
                currentPos3 = position;
                set_tv(tv, iv, item.getName(), tip0, name3);
                if (onclick != null) {
                    onclick.onback(position, item);
                }
            }

            @Override
            public void closeClick() {
                if (currentPos3 == 0) {//全部
                    tv.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_FF222222));
                    iv.setImageResource(R.mipmap.icon_tk2_imgjiantou1);
                }
            }
        });

        popupView2 = new XPopup.Builder(getContext())
                .isViewMode(true)
                .dismissOnBackPressed(true)
                .isRequestFocus(false)
                .isClickThrough(true)
                .dismissOnTouchOutside(true)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public boolean onBackPressed(BasePopupView popupView) {
                        return true;
                    }
                }).hasShadowBg(true)
                .shadowBgColor(ContextCompat.getColor(requireActivity(), R.color.color_66000000))
                .autoOpenSoftInput(false)
                .atView(line)
                .asCustom(p);
        popupView2.show();

    }

    /**
     * Enables each list item whose name is a substring of bean1's name; type1 is not read. With
     * bean1 "全部" and a list item "全部", that item is enabled and renamed "全部(type)".
     */
    protected void set_cz_data(String type, String type1, List<BjyyBeanYewu3> list, BjyyBeanYewu3 bean1) {
        for (int i = 0; i < list.size(); i++) {
            // The null and empty checks on bean1 come first, so a missing selection leaves the
            // list unchanged.
            if (bean1 != null && !TextUtils.isEmpty(bean1.getName()) && bean1.getName().contains(list.get(i).getName())) {
                list.get(i).setEnable(true);
                if (bean1.getName().contains(tip0)) {
                    list.get(i).setName(tip0 + "(" + type + ")");
                }
            }
        }
    }

    /**
     * Same matching as set_cz_data, but the matched "all" item keeps plain tip0 without the type
     * suffix.
     */
    protected void set_cz_data2(String type, String type1, List<BjyyBeanYewu3> list, BjyyBeanYewu3 bean1) {
        for (int i = 0; i < list.size(); i++) {
            if (bean1 != null && !TextUtils.isEmpty(bean1.getName()) && bean1.getName().contains(list.get(i).getName())) {
                list.get(i).setEnable(true);
                if (bean1.getName().contains(tip0)) {
                    list.get(i).setName(tip0);
                }
            }
        }
    }


    /**
     * Needs data0 to hold current_pos and needs data1 and data2 to be non-empty, because every app
     * branch reads their first entry as the default filter.
     */
    protected void setNewData() {
        List<String> tabs = new ArrayList<>();
        for (int i = 0; i < data0.size(); i++) {
            tabs.add(data0.get(i).getName());
        }

        // Rebuilt on each call; a url that matches no branch still adds a tab title but no
        // fragment.
        mFragmentList = new ArrayList<>();
        mFragmentList.clear();
        // one fragment per tab, chosen by the tab's url
        for (int i = 0; i < data0.size(); i++) {
            String url = data0.get(i).getUrl();
            if (url.contains("http")) {
                Bundle bl = new Bundle();
                bl.putString("url", url);
                mFragmentList.add(WebViewFragment1.Companion.getInstance(bl));
            } else if (TextUtils.equals(url, "app://cs.znclass.com/com.fosung.lighthouse.dtsxbb.hs.act.slbapp.shouye")) {//历年
                FtkModel1 model = new FtkModel1();
                model.setGradeKey(data0.get(i).getId());
                model.setNameType("历年套题" + data0.get(i).getName());
                // The first entries of data2 and data1 act as the default state and year when the
                // tab opens.
                model.setState(data2.get(0).getId());
                model.setType(type);
                model.setYear(data1.get(0).getId());
                Bundle bundle = new Bundle();
                bundle.putSerializable("FragmentChildBean", model);
                mFragmentList.add(TikuFragmentIndex123F1.getInstance(bundle));
            } else if (TextUtils.equals(url, "app://cs.znclass.com/com.fosung.lighthouse.dtsxbb.hs.act.slbapp.yingyong")) {//专项
                FtkModel1 model = new FtkModel1();
                model.setGradeKey(data0.get(i).getId());
                model.setNameType("专项题型" + data0.get(i).getName());
                model.setState(data2.get(0).getId());
                model.setType(type);
                model.setPaperType(data1.get(0).getId());
                Bundle bundle = new Bundle();
                bundle.putSerializable("FragmentChildBean", model);
                mFragmentList.add(TikuFragmentIndex123F1.getInstance(bundle));
            } else if (TextUtils.equals(url, "app://cs.znclass.com/com.fosung.lighthouse.dtsxbb.hs.act.slbapp.wode")) {//收藏夹
                FtkModel1 model = new FtkModel1();
                model.setType(type);
                model.setGradeKey(data0.get(i).getId());
                model.setPaperType(data1.get(0).getId());
                model.setState(data2.get(0).getId());
                model.setNameType("收藏夹" + data0.get(i).getName());
                Bundle bundle = new Bundle();
                bundle.putSerializable("FragmentChildBean", model);
                mFragmentList.add(TikuFragmentIndex123F1.getInstance(bundle));
            } else if (TextUtils.equals(url, "app://cs.znclass.com/com.fosung.lighthouse.dtsxbb.hs.act.slbapp.other1?condition=login")) {//错题集
                FtkModel1 model = new FtkModel1();
                // Unlike the branches above, the grade key here comes from data1 and the exercise
                // type from data2.
                model.setExerciseType(data2.get(0).getId());
                model.setGradeKey(data1.get(0).getId());
                model.setNameType("错题集" + data0.get(i).getName());
                model.setType(type);
                Bundle bundle = new Bundle();
                bundle.putSerializable("FragmentChildBean", model);
                mFragmentList.add(TikuFragmentIndex34F1.getInstance(bundle));
            } else if (TextUtils.equals(url, "app://cs.znclass.com/com.fosung.lighthouse.dtsxbb.hs.act.slbapp.other2?condition=login")) {//我的笔记
                FtkModel1 model = new FtkModel1();
                model.setExerciseType(data2.get(0).getId());
                model.setGradeKey(data1.get(0).getId());
                model.setNameType("我的笔记" + data0.get(i).getName());
                model.setType(type);
                Bundle bundle = new Bundle();
                bundle.putSerializable("FragmentChildBean", model);
                mFragmentList.add(TikuFragmentIndex34F1.getInstance(bundle));
            }

        }
        // The previous pages are cleared from the pager before the new adapter is attached.
        fenleiViewPagerAdapter1 = new SlbBaseFragmentViewPagerAdapterlan2(getChildFragmentManager(), getActivity(), tabs, mFragmentList, 1);
        fenleiViewPagerAdapter1.clear(viewpager);
        // The limit equals the tab count, so every page stays alive instead of being rebuilt on
        // swipe.
        viewpager.setOffscreenPageLimit(data0.size());
        viewpager.setScroll(true);
        viewpager.setAdapter(fenleiViewPagerAdapter1);
        tabLayout.setViewPager(viewpager);
        // typekey and typename are filled for the first shown page here, because onPageSelected
        // fires only on later page changes.
        viewpager.setCurrentItem(current_pos);
        typekey = data0.get(current_pos).getId();
        typename = data0.get(current_pos).getImg() + data0.get(current_pos).getName();
        // Each call to setNewData adds another listener while earlier ones remain attached.
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                current_pos = position;
                typekey = data0.get(current_pos).getId();
                typename = data0.get(current_pos).getImg() + data0.get(current_pos).getName();
                // Runs after typekey and typename are updated, so overrides read values for the
                // new page.
                set_vg_back(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


}
