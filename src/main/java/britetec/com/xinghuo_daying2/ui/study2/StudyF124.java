/*
 * Renders a StudyBean4 from the fragment arguments as a one-column grid of mixed rows. For each
 * catalog there is a header row of type 1, followed by its lessons as type 2 rows, or a single
 * type 3 placeholder when it has none. initData reads the arguments and calls setNewData, which
 * flattens the data with getMultipleItemData, builds a StudyAdapter2 and installs span sizing and
 * child-click navigation. Each click opens a screen through an implicit intent whose action is the
 * app package name plus a fixed suffix. The fragment is registered on EventBus from onCreate until
 * onDestroy.
 */
package britetec.com.xinghuo_daying2.ui.study2;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.libxhnet.EventMsg;
import com.example.libxhnet.oldapi.bean.Lesson;
import com.example.libxhnet.oldapi.bean.StudyBean4;
import com.example.libxhnet.oldapi.bean.StudyBean5;
import com.pelvivel.appcommon.base.LifeV4Fragment;
import com.pelvivel.appcommon.jiekou.Banner2Detail;
import com.pelvivel.appcommon.jiekou.StudyPresenter;
import com.pelvivel.appcommon.shence.SaUtil;
import com.pelvivel.libbase.widgets.XRecyclerView;
import com.pelvivel.libutils.app.MyLogUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import britetec.com.xinghuo_daying2.R;
import britetec.com.xinghuo_daying2.ui.study2.adapter.StudyAdapter2;
import britetec.com.xinghuo_daying2.ui.study2.adapter.StudystyleBean1;

public class StudyF124 extends LifeV4Fragment<StudyPresenter> {
    /**
     * With one column, every row fills the full width.
     */
    public int spanCount = 1;
    public XRecyclerView mRecyclerView;
    public StudyAdapter2 mAdapter;
    public List<StudystyleBean1> mList;
    private StudyBean4 bean2;
    private String tablayoutId;


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Balances the register call in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guard prevents a second registration, which EventBus rejects with an exception.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void busMessage1(EventMsg message) {
        if (TextUtils.equals(message.getAction(), "学习刷新部分")) {
            message.getPosition();
        }
    }

    public static StudyF124 newInstance(Bundle bundle) {
        StudyF124 fragment = new StudyF124();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public StudyPresenter getPresenter() {
        // Each call builds a new StudyPresenter bound to this fragment.
        return new StudyPresenter(this);
    }


    @Override
    public int getLayoutResId() {
        return R.layout.fragment_study1_f4;
    }


    @Override
    public void configView(View rootView) {
        super.configView(rootView);
        mRecyclerView = rootView.findViewById(R.id.rv_others);
        mRecyclerView.setHasFixedSize(true);
        // Vertical grid with spanCount columns; the span lookup in setNewData sizes each row
        // against this count.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), spanCount, GridLayoutManager.VERTICAL, false));
        mRecyclerView.canScrollVertically(-1);
    }

    @Override
    public void handleEvent() {
        super.handleEvent();
    }

    @Override
    public void initData() {
        super.initData();
        // Without arguments bean2 stays null, and setNewData shows an empty list.
        if (getArguments() != null) {
            tablayoutId=getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->","onCreate->"+tablayoutId);
            bean2 = (StudyBean4) getArguments().getSerializable("StudyBean4");
        }
        // setNewData uses mRecyclerView, so configView must already have assigned it.
        setNewData(bean2);
    }

    protected void setNewData(StudyBean4 bean2) {
        mList = new ArrayList<>();
        // The span lookup reads mList by adapter position, so mList must be the same list that the
        // adapter holds.
        mList = getMultipleItemData(bean2);
        mAdapter = new StudyAdapter2( mList);
        mAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                // Every row type returns spanCount, so each row spans the whole grid width; with
                // spanCount 1 that span is 1.
                int spanSize = spanCount;
                switch (mList.get(position).getType()) {
                    case 1:
                    case 2:
                    case 3:
                        spanSize = spanCount;
                        break;
                }
                return spanSize;
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, final View view,final int position) {
                final StudystyleBean1 bean1 = (StudystyleBean1) adapter.getItem(position);
                // The ids are checked in separate if statements, but a clicked view carries only
                // one id, so at most one action runs.
                if (view.getId() == R.id.tv_jrkc2) {
                    Intent intent = new Intent(AppUtils.getAppPackageName()+".hs.act.StudyAct1");
                    intent.putExtra("name", bean1.getmBean().getCatalogName());
                    intent.putExtra("key", bean1.getmBean().getCatalogKey());
                    intent.putExtra("rvitem", 1);
                    intent.putExtra("from", 0);
                    intent.putExtra("title_vis", 0);
                    intent.putExtra("bg_vis", 0);
                    requireActivity().startActivity(intent);
                }
                // dataType "0" opens lesson detail, "1" opens the topic list and "2" opens a book
                // page. For example, key abc with type "2" gives the URL "bookdetail?id=abc". Any
                // other value records an empty type label and opens nothing.
                if (view.getId() == R.id.ll11) {
                    new Banner2Detail().saRecommendClick("学习",bean1.getmBean());
                    SaUtil.INSTANCE.setClickList("学习-在线课-" + bean1.getmBean().getCatalogName() +
                                    (ActivityUtils.getTopActivity().getLocalClassName().contains("StudyAct1") ?
                                            "(全)" : ""), bean1.getmBean().getDataType().equals("0") ? "网课" :
                                    bean1.getmBean().getDataType().equals("1") ? "网课专题"
                                            : bean1.getmBean().getDataType().equals("2") ? "图书":"", bean1.getmBean().getKey(),
                            bean1.getmBean().getIndex() + 1, "网课详情");
                    if (bean1.getmBean().getDataType().equals("0")) {//网课详情
                        Intent intent = new Intent(AppUtils.getAppPackageName()+".hs.act.LessonDetailActivity");
                        intent.putExtra("key", bean1.getmBean().getKey());
                        requireActivity().startActivity(intent);
                    } else if (bean1.getmBean().getDataType().equals("1")) { //网课专题详情
                        Intent intent = new Intent(AppUtils.getAppPackageName()+".hs.act.LessonAct1");
                        intent.putExtra("key", bean1.getmBean().getKey());
                        intent.putExtra("name", bean1.getmBean().getTitle());
                        intent.putExtra("rvitem", 1);
                        intent.putExtra("from", 1);
                        intent.putExtra("title_vis", 0);
                        intent.putExtra("bg_vis", 0);
                        requireActivity().startActivity(intent);
                    }else if (bean1.getmBean().getDataType().equals("2")) { //图书详情
                        Intent intent = new Intent(AppUtils.getAppPackageName()+".hs.act.PostActivity");
                        intent.putExtra("url", "bookdetail?id="+  bean1.getmBean().getKey());
                        requireActivity().startActivity(intent);
                    }
                }


                if (view.getId() == R.id.ctl_content2) {
                    SaUtil.INSTANCE.setClickList("学习-在线课-" + bean1.getmBean().getCatalogName() +
                                    (ActivityUtils.getTopActivity().getLocalClassName().contains("StudyAct1") ?
                                            "(全)" : ""), "网课", bean1.getmBean().getKey(),
                            bean1.getmBean().getIndex() + 1, "免费试学");
                    Intent intent = new Intent(AppUtils.getAppPackageName()+".hs.act.LessonDetailActivity");
                    intent.putExtra("key", bean1.getmBean().getKey());
                    // This is the same detail screen as dataType "0", but with try_type "1" added.
                    intent.putExtra("try_type", "1");
                    requireActivity().startActivity(intent);
                }

            }
        });

    }
    /**
     * Flattens catalogs into rows. For example, two catalogs, the first with two lessons and the
     * second with none, become header, lesson 0, lesson 1, header, placeholder: five rows.
     */
    public List<StudystyleBean1> getMultipleItemData(StudyBean4 bean) {
        List<StudystyleBean1> list = new ArrayList<>();
        if (bean == null) {
            return list;
        } else if (bean.getList().size() > 0) {
            List<StudyBean5> list2=bean.getList();
            for (int i = 0; i < list2.size(); i++) {
                // The header row carries only the catalog key, name and more flag, which is all
                // the tv_jrkc2 click reads.
                Lesson lesson=new Lesson();
                lesson.setCatalogKey(list2.get(i).getCatalogKey());
                lesson.setCatalogName(list2.get(i).getCatalogName());
                lesson.setMore(list2.get(i).isMore());
                list.add(new StudystyleBean1(1,lesson));
                List<Lesson> list3=list2.get(i).getResourceList();
                if(list3!=null&& list3.size()>0){
                    for (int j = 0; j < list3.size(); j++) {
                        // The Lesson objects held by bean are changed in place, gaining the
                        // catalog name and an index that restarts at 0 for each catalog.
                        list3.get(j).setCatalogName(list2.get(i).getCatalogName());
                        list3.get(j).setIndex(j);
                        list.add(new StudystyleBean1(2,list3.get(j)));
                    }
                }else{
                    // When the lesson list is null or empty, the catalog gets one empty
                    // placeholder row of type 3.
                    Lesson lesson1=new Lesson();
                    list.add(new StudystyleBean1(3,lesson1));
                }

            }

        }
        return list;
    }
}
