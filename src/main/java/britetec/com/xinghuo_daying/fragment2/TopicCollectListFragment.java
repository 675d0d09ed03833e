/*
 * Shows a list of saved or wrong questions of one question type, and opens a detail screen when an
 * item is tapped. onCreate reads the mode string and type number from the arguments, and
 * onCreateView keeps the inflated root in view. Each onResume runs initView, which finds the
 * ListView and sends a fresh TopicCollectListHttp request. The request uses request or
 * requestEorre depending on the mode. onRequestSuccess then takes the list from that same object
 * and calls initData, which builds the adapter and the click routing from collectBeanList, mParam1
 * and typeNum.
 */
package britetec.com.xinghuo_daying.fragment2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.activity2.MyCollectionListeningDetailActivity;
import britetec.com.xinghuo_daying.activity2.MyCollectionTranslateActivity;
import britetec.com.xinghuo_daying.activity2.MyWrongReadingActivity;
import britetec.com.xinghuo_daying.adapter.CollectListAdapter;
import britetec.com.xinghuo_daying.base.BaseFragment;
import britetec.com.xinghuo_daying.bean.TopicCollectBean;
import britetec.com.xinghuo_daying.http.TopicCollectListHttp;

/**
 * A simple {@link Fragment} subclass.
 */
public class TopicCollectListFragment extends BaseFragment {

    /**
     * Looked up again on every onResume through initView.
     */
    private ListView lv_topic_collect;
    /**
     * Inflated root from onCreateView, kept so initView can find the ListView after the view
     * exists.
     */
    private View view;

    /**
     * Null until the first onRequestSuccess with code 0. Every Intent casts it to an ArrayList of
     * Parcelable, so the list must be that type at runtime.
     */
    private List<TopicCollectBean> collectBeanList;//试题集合
    /**
     * "1" selects collection mode, and any other value selects wrong-question mode, both for the
     * request in initView and for the click routing.
     */
    private String mParam1;
    /**
     * In collection mode only 1 to 4 open a screen on click; any other value matches no case and
     * the tap does nothing.
     */
    private int typeNum;
    /**
     * Replaced with a new instance each time initView runs.
     */
    private TopicCollectListHttp topicCollectListHttp;//请求

    private static final String ARG_PARAM1 = "param1";


    public TopicCollectListFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param typeNum
     * @param param1
     * @return A new instance of fragment TopicCollectListFragment.
     */
    public static TopicCollectListFragment newInstance(int typeNum, String param1) {
        // Both values go into the arguments Bundle so that onCreate can read them back after the
        // fragment is recreated; typeNum uses the literal key "typeNum".
        TopicCollectListFragment fragment = new TopicCollectListFragment();
        Bundle args = new Bundle();
        args.putInt("typeNum", typeNum);
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mParam1 stays null and typeNum stays 0.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            typeNum = getArguments().getInt("typeNum");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_topic_collect_list, container, false);
        // The root is not attached here, because the fragment manager adds the returned view.
        return view;
    }

    /**
     * Builds a new adapter each time it is called, replacing the old one, from the current list,
     * mode and type, and installs the click listener again.
     */
    private void initData() {
        CollectListAdapter collectListAdapter = new CollectListAdapter(getActivity(), collectBeanList, mParam1, typeNum);
        lv_topic_collect.setAdapter(collectListAdapter);
        lv_topic_collect.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes the click to the GrowingIO agent before handling it.
                VdsAgent.onItemClick(this, parent, view, position, id);
                TopicCollectBean bean = collectBeanList.get(position);
                //收藏list点击进入
                if ("1".equals(mParam1)) {
                    // Each branch sends the whole list and the tapped index, so the destination
                    // gets every item, not just the tapped one.
                    switch (typeNum) {
                        case 1://听力
                            Intent intent = new Intent(getActivity(), MyCollectionListeningDetailActivity.class);
                            intent.putParcelableArrayListExtra("collectionList", (ArrayList<? extends Parcelable>) collectBeanList);
                            intent.putExtra("position", position);
                            // The listening screen gets "1" here and "2" in wrong-question mode,
                            // which is how it tells the two lists apart.
                            intent.putExtra("type", "1");
                            startActivity(intent);
                            break;
                        case 2://阅读
                            Intent intentCollects = new Intent(getActivity(), MyWrongReadingActivity.class);
                            intentCollects.putParcelableArrayListExtra("collectionList", (ArrayList<? extends Parcelable>) collectBeanList);
                            intentCollects.putExtra("position", position);
                            intentCollects.putExtra("type", mParam1);
                            startActivity(intentCollects);
                            break;
                        case 3://翻译
                        // Falls through, so translation and writing share one screen; the int type
                        // number goes under the key "Type" and entryType is fixed at "3".
                        case 4://写作
                            Intent intentTrans = new Intent(getActivity(), MyCollectionTranslateActivity.class);
                            intentTrans.putExtra("Type", typeNum);
                            intentTrans.putExtra("entryType", "3");
                            intentTrans.putParcelableArrayListExtra("collectionList", (ArrayList<? extends Parcelable>) collectBeanList);
                            intentTrans.putExtra("position", position);
                            startActivity(intentTrans);
                            break;
                    }
                } else {//错题
                    // In wrong-question mode only listening has its own screen; every other
                    // typeNum, including 3 and 4, opens MyWrongReadingActivity.
                    if (typeNum == 1) {
                        Intent intent = new Intent(getActivity(), MyCollectionListeningDetailActivity.class);
                        intent.putParcelableArrayListExtra("collectionList", (ArrayList<? extends Parcelable>) collectBeanList);
                        intent.putExtra("position", position);
                        intent.putExtra("type", "2");
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), MyWrongReadingActivity.class);
                        intent.putParcelableArrayListExtra("collectionList", (ArrayList<? extends Parcelable>) collectBeanList);
                        intent.putExtra("position", position);
                        // Forwards the mode string as given, so it can be any value other than
                        // "1".
                        intent.putExtra("type", mParam1);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Runs on every resume, so returning to this fragment fetches the list again; for example,
     * typeNum 2 is sent as the string "2".
     */
    public void initView() {
        lv_topic_collect = (ListView) view.findViewById(R.id.lv_topic_collect);
        if (mParam1.equals("1")) {
            topicCollectListHttp = new TopicCollectListHttp(getActivity(), this);
            topicCollectListHttp.request(typeNum + "");
        } else {
            topicCollectListHttp = new TopicCollectListHttp(getActivity(), this);
            topicCollectListHttp.requestEorre(typeNum + "");
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Relies on onCreateView having set view already, which happens before onResume.
        initView();
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        // Only code 0 replaces the list, but initData runs for any code with whatever list is held
        // at the time.
        switch (requestCode) {
            case 0:
                collectBeanList = topicCollectListHttp.getCollectBeanList();
                break;
        }
        initData();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
