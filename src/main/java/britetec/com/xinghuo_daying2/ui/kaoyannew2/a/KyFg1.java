/*
 * Shows a three-level checklist of study modules, sends the user's selection for a plan check,
 * then moves on to the next screen. configView builds the list and adapter. handleEvent wires the
 * adapter's update callback and the submit button. initData clears any stored plan and loads the
 * module catalogue through the presenter. The tree built by buildMockData goes into the adapter,
 * and the adapter's current items are read back when the user submits. The submit handler stores
 * the posted data as JSON under "KyIndex2_select_book" before starting navigation.
 */
package britetec.com.xinghuo_daying2.ui.kaoyannew2.a;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.example.libxhnet.oldapi.bean.ModuleCatalogDataObj;
import com.example.libxhnet.oldapi.bean.ModuleData;
import com.example.libxhnet.oldapi.bean.PostData;
import com.example.libxhutils.utils.DeviceUtil;
import com.pelvivel.appcommon.base.LifeV4Fragment;
import com.pelvivel.libutils.data.MmkvUtils;
import com.google.gson.Gson;
import com.just.agentweb.geek.hois3.HiosHelperNew;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import britetec.com.xinghuo_daying2.R;
import britetec.com.xinghuo_daying2.common.LinearSpacingItemDecorationA;
import britetec.com.xinghuo_daying2.ui.kaoyannew2.a.news1.ChildItem11;
import britetec.com.xinghuo_daying2.ui.kaoyannew2.a.news1.GrandChildItem11;
import britetec.com.xinghuo_daying2.ui.kaoyannew2.a.news1.Ky2Data;
import britetec.com.xinghuo_daying2.ui.kaoyannew2.a.news1.MultiLevelAdapter11;
import britetec.com.xinghuo_daying2.ui.kaoyannew2.a.news1.ParentItem11;

public class KyFg1 extends LifeV4Fragment<Kyfg1Presenter> {
    public static KyFg1 newInstance(Bundle bundle) {

        KyFg1 kyFg1 = new KyFg1();
        // A null bundle leaves the arguments unset, but initData calls requireArguments, so
        // callers must pass a bundle holding "query1" and "query2".
        if (bundle != null) {
            kyFg1.setArguments(bundle);
        }

        return kyFg1;
    }

    @Override
    public Kyfg1Presenter getPresenter() {
        return new Kyfg1Presenter(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fg_dlist1;
    }

    private RecyclerView recyclerView;
    private MultiLevelAdapter11 adapter;
    /**
     * Replaced in initData after loading; the adapter keeps whatever list it was last given
     * through its constructor or setNewData.
     */
    private List<MultiItemEntity> data;
    private TextView tv11;
    @Override
    public void configView(View view) {
        super.configView(view);
        tv11 = view.findViewById(R.id.tvcj1);
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));// 初始化RecyclerView.
        data = new ArrayList<>();
        adapter = new MultiLevelAdapter11(data);
        // Adding spacing only when none exists keeps repeated configuration of the same
        // RecyclerView from stacking decorations and doubling the gaps.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new LinearSpacingItemDecorationA((int) DeviceUtil.dp2px(requireContext(), 10f),(int) DeviceUtil.dp2px(requireContext(), 20f),(int) DeviceUtil.dp2px(requireContext(), 100f)));
        }
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void handleEvent() {
        super.handleEvent();
        // Runs after any parent-level change, so the item redraw and the button state stay in step
        // with the checked states.
        adapter.setOnParentUpdateListener(() -> {
            adapter.notifyDataSetChanged();
            boolean anyError=false;
            for (MultiItemEntity entity:adapter.getData()){
                if (entity instanceof ParentItem11) {
                    //父节点。
                    if (((ParentItem11) entity).getIsModuleChecked_1_2_3()!=1){
                        anyError=true;
                    }
                }
            }
            tv11.setEnabled(anyError);
        });
        tv11.setOnClickListener(view -> {
            PostData data = new PostData();
            data.setPriKey(query2);
            // Builds the module list from the adapter's live items at click time, so it reflects
            // whatever the user has ticked so far.
            List<ModuleData> dataList = Ky2Data.INSTANCE.getModuleDataList(adapter.getData());
            data.setSelectedModuleData(dataList);
            getPresenter().postIntelligentPlanCheck(data,totalDays->{
                // A null or empty result leaves both fields unset. When the map has entries, a
                // missing key becomes an empty string instead.
                if (totalDays!=null && !totalDays.isEmpty()){
                    String totalDayx = totalDays.get("totalDays");
                    String dailyHours = totalDays.get("dailyHours");
                    data.setDailyHours(dailyHours != null?dailyHours:"");
                    data.setTotalDays(totalDayx != null?totalDayx:"");
                }
                // The stored JSON is written before navigation starts, and it overwrites the entry
                // that initData removed.
                MmkvUtils.getInstance().set_common("KyIndex2_select_book", new Gson().toJson(data));
                HiosHelperNew.resolveAd(requireActivity(),requireActivity(),"app://britetec.com.xinghuo_daying.hs.act.KyIndex2{act}?query1=&query2=&query3=");
                return null;
            });
        });
    }

    /**
     * Only the most recent popup is kept, so two showProgress calls in a row leave the first one
     * out of reach of dismissProgress.
     */
    private LoadingPopupView popup;
    @Override
    public void showProgress() {
        popup = new XPopup.Builder(requireContext()).asLoading();
        popup.show();
    }

    @Override
    public void dismissProgress() {
        if (popup!=null && popup.isShow()){
            popup.dismiss();
        }
    }

    /**
     * Set in initData and read by the submit click handler as the PostData key.
     */
    private String query2;
    @SuppressWarnings("unchecked")
    @Override
    public void initData() {
        super.initData();
        //清除正在设定的计划书。
        MmkvUtils.getInstance().remove_common("KyIndex2_select_book");
        String query1 = requireArguments().getString("query1");
        query2 =  requireArguments().getString("query2");
        getPresenter().getIntelligentBookList2(query1,scList->{
            data = new ArrayList<>();
            data = buildMockData(scList.getList());
            adapter.setNewData(data);
            return null;
        });
    }
    /**
     * Builds parents from the top-level list, children from each entry's getData().getList(), and
     * grandchildren from each child's getList(). Only index 0 gets preset states: with two
     * modules, the first parent and its children get state 3, are expanded, and all its
     * grandchildren are checked, while the second keeps the constructor defaults.
     */
    private List<MultiItemEntity> buildMockData(List<ModuleCatalogDataObj> xxx) {
        List<MultiItemEntity> parentItems = new ArrayList<>();
        for (int i = 0; i < xxx.size(); i++) {
            ModuleCatalogDataObj moduleCatalogDataObj = xxx.get(i);
            ParentItem11 newsItem1 = new ParentItem11(moduleCatalogDataObj.getName(), 1, false, new ArrayList());
            newsItem1.setImg(moduleCatalogDataObj.getImg());
            newsItem1.setKey(moduleCatalogDataObj.getKey());
            newsItem1.setPriKey(moduleCatalogDataObj.getPriKey());
            if (i==0){
                newsItem1.setIsModuleChecked_1_2_3(3);//第一个模块默认选中
                newsItem1.setExpanded(true);//第一个模块默认展开
            }

            // requireNonNull throws a NullPointerException if any module has no nested data, which
            // aborts the whole build.
            for (int j = 0; j < Objects.requireNonNull(moduleCatalogDataObj.getData()).getList().size(); j++) {
                ModuleCatalogDataObj xxxS = Objects.requireNonNull(moduleCatalogDataObj.getData()).getList().get(j);
                ChildItem11 childItem11 = new ChildItem11(xxxS.getName(), 1, false, new ArrayList<>());
                childItem11.setKey(xxxS.getKey());
                childItem11.setType(xxxS.getType());
                if (i==0){
                    childItem11.setIsModuleChecked_1_2_3(3);//第一个模块的子项默认选中
                    childItem11.setExpanded(true);//第一个模块的子项默认展开
                }
                for (int k = 0; k < xxxS.getList().size(); k++) {
                    ModuleCatalogDataObj module = xxxS.getList().get(k);
                    GrandChildItem11 grand = new GrandChildItem11(module.getName(),false);
                    grand.setKey(module.getKey());
                    if (i==0){
                        grand.setChecked(true);//第一个模块下的全部末级项默认选中
                    }
                    childItem11.getGrandChildList().add(grand);
                }
                newsItem1.getChildList().add(childItem11);
            }
            parentItems.add(newsItem1);
        }
        return parentItems;
    }
}
