/*
 * Shows one content type's list of saved or wrong-answer items, chosen by the `type` and
 * `isCollection` arguments. It pages through SPCollectionPresenter, ten items per request, with
 * pull-to-refresh and load-more. Every response enters through loadListSuccess into bindData,
 * which either replaces or extends `itemList` depending on `isLoadmore`. Tapping an item opens a
 * detail activity for its content type. SPCollectionActivity later calls refreshList to reload the
 * same number of rows.
 */
package britetec.com.xinghuo_daying.ui.sp_collections.fragment;

import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.support.BaseQuickAdapter;
import com.chad.library.adapter.base.support.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseFragment;
import britetec.com.xinghuo_daying.databinding.FragmentSpcollectionListBinding;
import britetec.com.xinghuo_daying.model.SPCollection;
import britetec.com.xinghuo_daying.model.SPCollectionItem;
import britetec.com.xinghuo_daying.ui.sp_collections.adapter.SPCollectionListAdapter;
import britetec.com.xinghuo_daying.ui.sp_collections.hearing_detail.CollectionHearingDetailActivity;
import britetec.com.xinghuo_daying.ui.sp_collections.reading_detail.CollectionReadingDetailActivity;
import britetec.com.xinghuo_daying.ui.sp_collections.write_trans_detail.CollectionWriteTransActivity;
import britetec.com.xinghuo_daying.widget.CustomLoadMoreView;

public class SPCollectionListFragment extends BaseFragment<SPCollectionPresenter, FragmentSpcollectionListBinding> implements SPCollectionListContract.View {


    /**
     * One of "1"–"4". It is sent with every request and picks the icon for the empty view.
     */
    private String type;

    private boolean isCollection;

    /**
     * The arguments go into a Bundle so Android can restore them when it recreates the fragment.
     */
    public static SPCollectionListFragment newInstance(boolean isCollection, String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putBoolean("isCollection", isCollection);
        SPCollectionListFragment collectionListFragment = new SPCollectionListFragment();
        collectionListFragment.setArguments(bundle);
        return collectionListFragment;
    }

    /**
     * Set just before a load-more request so bindData appends. A refresh or refreshList clears it
     * so the list is replaced.
     */
    private boolean isLoadmore = false;

    private List<SPCollectionItem> itemList;

    private SPCollection collection;

    private SPCollectionListAdapter mAdapter;

    /**
     * Bound into the layout, so setting it shows or hides the empty view directly.
     */
    private ObservableBoolean showEmptyView = new ObservableBoolean(false);

    @Override
    public void initView() {
        // The arguments must be read before the first loadList below, which sends them.
        type = getArguments().getString("type");
        isCollection = getArguments().getBoolean("isCollection");
        mViewBinding.rvCollectionList.setLayoutManager(new LinearLayoutManager(mContext));
        mViewBinding.srlCollectionList.setColorSchemeResources(R.color.colorAccent);
        mViewBinding.setShowEmpty(showEmptyView);
        initEvent();
        // Starts as an empty list so that refreshList and the size checks work before the first
        // response arrives.
        itemList = new ArrayList<>();
        mPresenter.loadList(isCollection, type, 0, 10);
    }

    private void initEvent(){
        mViewBinding.srlCollectionList.setOnRefreshListener(() -> {
            isLoadmore = false;
            mPresenter.loadList(isCollection, type, 0, 10);

        });

        mViewBinding.rvCollectionList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

                Intent intent = new Intent();
                intent.putExtra("isCollection", isCollection);
                intent.putExtra("type", itemList.get(position).getContentType());
                intent.putExtra("id", itemList.get(position).getId());
                // The item's own content type chooses the screen. Types "3" and "4" share one
                // detail activity.
                switch (itemList.get(position).getContentType()){
                    case "1":
                        intent.setClass(mContext, CollectionHearingDetailActivity.class);
                        break;
                    case "2":
                        intent.setClass(mContext, CollectionReadingDetailActivity.class);
                        break;
                    case "3":
                    case "4":
                        intent.setClass(mContext, CollectionWriteTransActivity.class);
                        break;
                }

                // The result comes back through SPCollectionActivity, which checks for FLAG_DELETE
                // and calls refreshList.
                startActivityForResult(intent, 86);
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_spcollection_list;
    }

    @Override
    public void loadListSuccess(SPCollection collection) {
        this.collection = collection;
        bindData();
    }

    /**
     * Reloads from offset 0 with the count already loaded, for example 30 rows after three pages,
     * so the visible extent stays the same after a deletion.
     */
    public void refreshList(){
        isLoadmore = false;
        mPresenter.loadList(isCollection, type, 0, itemList.size());
    }

    private void bindData(){
        if (isLoadmore){
            itemList.addAll(collection.getData());
            mAdapter.notifyDataSetChanged();
            mAdapter.loadMoreComplete();
            // Paging ends once the list has caught up with the total: with a total of 23, the
            // pages bring 10, 20, then 23 rows, and 23 <= 23 ends it.
            if (collection.getTotal() <= itemList.size()){
                mAdapter.loadMoreEnd();
            }
        }else {
            // The adapter is rebuilt around the response list itself, so later `addAll` calls also
            // change what the adapter shows.
            itemList = collection.getData();
            mAdapter = new SPCollectionListAdapter(R.layout.item_spcollection, itemList);
            mViewBinding.rvCollectionList.setAdapter(mAdapter);
            mViewBinding.srlCollectionList.setRefreshing(false);
            mAdapter.setEnableLoadMore(true);
            mAdapter.setLoadMoreView(new CustomLoadMoreView());
            mAdapter.setOnLoadMoreListener(() -> {
                if (collection.getTotal() > itemList.size()){
                    isLoadmore = true;
                    // The next request's offset is the number of rows already held, not a page
                    // number.
                    mPresenter.loadList(isCollection, type, itemList.size(), 10);
                }else {
                    mAdapter.loadMoreComplete();
                    mAdapter.loadMoreEnd();
                }
            }, mViewBinding.rvCollectionList);
        }


        // An empty response shows the empty view only when nothing is loaded; an empty load-more
        // page leaves existing rows visible.
        if (collection.getData().size() > 0){
            showEmptyView.set(false);
        }else {
            if (itemList.size() == 0){
                showEmptyView.set(true);
                getEmptyView();
            }else {
                showEmptyView.set(false);
            }
        }
    }

    /**
     * Types "2" and "3" share an icon, and the title depends only on the mode.
     */
    private void getEmptyView(){
        switch (type){
            case "1":
                mViewBinding.evSpCollection.setIcon(R.drawable.ic_empty_sp_hearing);
                break;
            case "2":
            case "3":
                mViewBinding.evSpCollection.setIcon(R.drawable.icon_empty_order);
                break;
            case "4":
                mViewBinding.evSpCollection.setIcon(R.drawable.ic_empty_sp_wrong_word);
                break;
        }
        mViewBinding.evSpCollection.setTitle(isCollection? "暂无收藏": "暂无错题");
    }

    @Override
    public void onError(int code, String message) {
        mViewBinding.srlCollectionList.setRefreshing(false);
        // `mAdapter` stays null until the first success. After that, ending load-more stops the
        // footer from retrying after a failure.
        if (mAdapter != null){
            mAdapter.loadMoreComplete();
            mAdapter.loadMoreEnd();
        }

    }
}
