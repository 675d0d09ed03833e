/*
 * Shows the user's collected courses in a two-column pull-to-refresh grid and opens a course
 * screen when a cell is tapped. onViewCreated starts a request through MyCollectionListHttp and
 * shows a progress indicator. When onRequestSuccess arrives with code 0, the fragment takes the
 * list from the request object, redraws the grid, wires the cell click and ends any running
 * pull-to-refresh. favors is shared by that callback, the adapter and the click handler, and stays
 * null (an empty grid) until the first success. Pull-down repeats the same request; pull-up does
 * nothing.
 */
package britetec.com.xinghuo_daying.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.squareup.picasso.Picasso;
import com.britetec.baselibrary.utils.DeviceUtil;

import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.activity.MyNetClassDetailActivity;
import britetec.com.xinghuo_daying.activity.NetClassAuditionActivity;
import britetec.com.xinghuo_daying.base.BaseFragment;
import britetec.com.xinghuo_daying.entity.MyFavor;
import britetec.com.xinghuo_daying.http.MyCollectionListHttp;

/**
 * 我的收藏 精品课程
 */

public class MyCollectNetClassFragment extends BaseFragment {

    private PullToRefreshGridView gvMyCollectionNetClass;
    private MyCollectNetClassFAdapter adapter;
    /**
     * Created in onViewCreated with this fragment as the callback target; it also holds the last
     * fetched list, which onRequestSuccess reads from it.
     */
    private MyCollectionListHttp myCollectionListHttp;
    /**
     * Null until the first successful load; the adapter treats null as zero rows.
     */
    private List<MyFavor> favors;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before any view exists, so onViewCreated can attach it straight away.
        adapter = new MyCollectNetClassFAdapter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_collection_net_class, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        myCollectionListHttp = new MyCollectionListHttp(getActivity(), this);
        gvMyCollectionNetClass = (PullToRefreshGridView) view.findViewById(R.id.gvMyCollectionNetClass);

        // Both spacings are given as 10 dp and converted to pixels for the current screen.
        gvMyCollectionNetClass.getRefreshableView().setNumColumns(2);
        gvMyCollectionNetClass.getRefreshableView().setVerticalSpacing(DeviceUtil.dp2px(getActivity(), 10));
        gvMyCollectionNetClass.getRefreshableView().setHorizontalSpacing(DeviceUtil.dp2px(getActivity(), 10));

        gvMyCollectionNetClass.setAdapter(adapter);
        // Pull-down sends the same argument, so a refresh repeats exactly this request.
        myCollectionListHttp.request(1);
        showProgress(true);
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        // Only code 0 is handled here; every code has already reached the base class through
        // super.
        if (requestCode == 0) {
            favors = myCollectionListHttp.getFavors();
            adapter.notifyDataSetChanged();

            // Set again on each success. The handler reads favors at tap time, so it always uses
            // the latest list.
            gvMyCollectionNetClass.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // isPo equal to "Y" opens the detail screen; any other value, including null,
                    // opens the audition screen. Both receive the same product id and nrl id.
                    if (TextUtils.equals("Y", favors.get(position).getIsPo())) {
                        Intent intent = new Intent(getActivity(), MyNetClassDetailActivity.class);
                        intent.putExtra("nvId", favors.get(position).getProductId());
                        intent.putExtra("nvcvId", favors.get(position).getNrlId());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), NetClassAuditionActivity.class);
                        intent.putExtra("nvId", favors.get(position).getProductId());
                        intent.putExtra("nvcvId", favors.get(position).getNrlId());
                        startActivity(intent);
                    }
                }
            });

            // Stops the pull-down spinner when this load came from a refresh.
            if (gvMyCollectionNetClass != null && gvMyCollectionNetClass.isRefreshing()) {
                gvMyCollectionNetClass.onRefreshComplete();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Attached on each resume, replacing the previous listener; only pull-down does any work.
        gvMyCollectionNetClass.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                myCollectionListHttp.request(1);
                showProgress(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {

            }
        });
    }

    class MyCollectNetClassFAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return favors == null ? 0 : favors.size();
        }

        @Override
        public Object getItem(int position) {
            // getItem and getItemId carry no data; the click handler indexes favors directly.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            MyCollectNetClassViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new MyCollectNetClassViewHolder();
                convertView = View.inflate(getActivity(), R.layout.item_my_collect_net_class, null);
                viewHolder.ivNetClassIcon = (ImageView) convertView.findViewById(R.id.ivNetClassIcon);
                viewHolder.tvDescription = (TextView) convertView.findViewById(R.id.tvDescription);
                viewHolder.tvWhatTime = (TextView) convertView.findViewById(R.id.tvWhatTime);
                viewHolder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
                viewHolder.ivIsFree = (ImageView) convertView.findViewById(R.id.ivIsFree);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (MyCollectNetClassViewHolder) convertView.getTag();
            }

            MyFavor favor = favors.get(position);
            // A null or empty image path uses the bundled default image instead of calling
            // Picasso.
            if (!TextUtils.isEmpty(favor.getImgPath())) {
                Picasso.with(getActivity()).load(favor.getImgPath()).into(viewHolder.ivNetClassIcon);
            } else {
                viewHolder.ivNetClassIcon.setImageResource(R.drawable.default_image_s);
            }

            viewHolder.tvDescription.setText(favor.getName());
            // The label is chosen from isLimitFree first: 1 gives "有效期至:" and any other value
            // gives "开播时间:". The next check may clear it.
            if (favor.getIsLimitFree() == 1) {
                viewHolder.tvWhatTime.setText("有效期至:");
            } else {
                viewHolder.tvWhatTime.setText("开播时间:");
            }

            // With no live time, the label is blanked and the brief is shown in its place. For
            // example, an empty time and the brief "intro" shows only "intro".
            if (TextUtils.isEmpty(favor.getNetworkLiveTime())) {
                viewHolder.tvWhatTime.setText("");
                viewHolder.tvTime.setText(favor.getBrief());
            } else {
                viewHolder.tvTime.setText(favor.getNetworkLiveTime());
            }

            // 类型为1则为直播类课程，要显示直播状态
            if (1 == favor.getType()) {
                viewHolder.ivIsFree.setVisibility(View.VISIBLE);
                // States 2, 3, 4 and 5 map to the not-started, live, ended and ended badges, so 4
                // and 5 share one image.
                if (2 == favor.getState()) {
                    viewHolder.ivIsFree.setImageResource(R.drawable.net_class_un_start);
                } else if (3 == favor.getState()) {
                    viewHolder.ivIsFree.setImageResource(R.drawable.net_class_living);
                } else if (4 == favor.getState()) {
                    viewHolder.ivIsFree.setImageResource(R.drawable.net_class_ended);
                } else if (5 == favor.getState()) {
                    viewHolder.ivIsFree.setImageResource(R.drawable.net_class_ended);
                }

            } else {
                // For courses that are not live, the badge stays hidden unless isLimitFree is 1,
                // in which case it shows the limited-free image.
                viewHolder.ivIsFree.setVisibility(View.GONE);
                if (favor.getState() == 0) {
                } else if (1 == favor.getState()) {
                }

                // 是否限时免费
                if (favor.getIsLimitFree() == 1) {
                    viewHolder.ivIsFree.setVisibility(View.VISIBLE);
                    // 限时免费
                    viewHolder.ivIsFree.setImageResource(R.drawable.net_class_limit_free);
                } else {
                    viewHolder.ivIsFree.setVisibility(View.GONE);
                }
            }

            return convertView;
        }

        class MyCollectNetClassViewHolder {
            ImageView ivNetClassIcon;
            TextView tvDescription;
            TextView tvWhatTime;
            TextView tvTime;
            ImageView ivIsFree;
        }
    }
}
