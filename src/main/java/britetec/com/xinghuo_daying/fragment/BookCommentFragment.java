/*
 * Shows a book's review list and its summary header inside the page hosted by
 * ShopItemDetailActivity, whose bookId it reads once the view exists. onViewCreated fires two
 * requests with that id, and both answers come back through onRequestSuccess: code 0 refreshes the
 * review list and its pull modes, code 7 fills the review count and average-score star image.
 * CommentAdapter renders straight from the evaluates field, so a new list shows only after
 * notifyDataSetChanged. Pull-down restarts the list from the first page and pull-up asks for the
 * next page while more remain.
 */
package britetec.com.xinghuo_daying.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.britetec.baselibrary.utils.UiUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.activity.ShopItemDetailActivity;
import britetec.com.xinghuo_daying.base.BasePullFragment;
import britetec.com.xinghuo_daying.entity.BookDetail;
import britetec.com.xinghuo_daying.entity.Evaluate;
import britetec.com.xinghuo_daying.http.BookViewHttp;
import britetec.com.xinghuo_daying.http.EvaluateListHttp;
import britetec.com.xinghuo_daying.utils.DateUtil;

/**
 * 教材商品中心评论Fragment
 *
 */
public class BookCommentFragment extends BasePullFragment {

    private TextView tvCommentNum;
    /**
     * Replaced wholesale on each list response; null until the first one arrives, which the
     * adapter treats as an empty list.
     */
    private List<Evaluate> evaluates;
    private ImageView ivStar;
    private CommentAdapter adapter;
    private PullToRefreshListView pullListView;
    private String bookId;
    private EvaluateListHttp evaluateListHttp = new EvaluateListHttp(getActivity(), this);
    private BookViewHttp bookViewHttp = new BookViewHttp(getActivity(), this);
    private BookDetail bookDetail;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return View.inflate(getActivity(), R.layout.fragment_bookcomment, null);
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        // Code 0 marks the review-list response; the new list is read from the request object
        // before the adapter is told to redraw.
        if (requestCode == 0) {
            evaluates = evaluateListHttp.getEvaluateList();
            adapter.notifyDataSetChanged();
            // Pull-up paging is offered only once the list holds at least 20 entries: 25 entries
            // gives BOTH, 8 entries leaves pull-down only.
            if (evaluates != null && evaluates.size() >= 20) {
                //表示显示下拉加载上拉加载
                pullListView.setMode(PullToRefreshBase.Mode.BOTH);
            } else {
                //表示只能显示下拉加载
                pullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
            // Closes the pull indicator when the list is in its refreshing state, as after a
            // pull-down or pull-up.
            if (pullListView != null && pullListView.isRefreshing()) {
                pullListView.onRefreshComplete();
            }
        }
        // Code 7 is the book-view response from bookViewHttp, carrying the totals shown above the
        // list.
        if(requestCode==7){
            bookDetail = bookViewHttp.getBook();
            // The count is wrapped in parentheses, so 12 reviews shows "(12)".
            tvCommentNum.setText("("+bookDetail.getEvaluateNum()+")");
            // Average scores 0 to 4 each pick their own image, with 1 to 4 mapping to a4 down to
            // a1; any other value, such as 5 or -1, falls through to fivestara.
            if (bookDetail.getAvgScore()==0) {
                ivStar.setImageResource(R.drawable.quanhui);
            } else if (bookDetail.getAvgScore()==1) {
                ivStar.setImageResource(R.drawable.a4);
            } else if (bookDetail.getAvgScore()==2) {
                ivStar.setImageResource(R.drawable.a3);
            } else if (bookDetail.getAvgScore()==3) {
                ivStar.setImageResource(R.drawable.a2);
            } else if (bookDetail.getAvgScore()==4) {
                ivStar.setImageResource(R.drawable.a1);
            } else {
                ivStar.setImageResource(R.drawable.fivestara);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvCommentNum = (TextView) view.findViewById(R.id.tvCommentNum);
        ivStar = (ImageView) view.findViewById(R.id.ivStar);
        adapter = new CommentAdapter();
        pullListView = (PullToRefreshListView) view.findViewById(R.id.listview);
        pullListView.setAdapter(adapter);

        // Requires the host to be ShopItemDetailActivity; any other activity makes this cast throw
        // ClassCastException.
        bookId = ((ShopItemDetailActivity) getActivity()).bookId;
        evaluateListHttp.firstRequest(bookId);
        bookViewHttp.request(bookId);
        // Starts in pull-down-only mode until the first list response decides whether pull-up is
        // allowed.
        pullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // onResume runs after onViewCreated and installs its own listener, replacing this one.
        pullListView.setOnRefreshListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        super.onResume();
        // A two-way listener so pull-down and pull-up trigger different requests; a new instance
        // is set on every resume.
        pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                //评论列表的刷新
                evaluateListHttp.firstRequest(bookId);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                //上拉加载更多
                if (evaluateListHttp.isHasMore()) {
                    evaluateListHttp.nextPage(bookId);
                } else {
                    pullListView.onRefreshComplete();
                    UiUtil.showShortToast(getActivity(), "没有更多数据了");
                }
            }

        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    private class CommentAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null list counts as empty, so the ListView shows no rows before the first
            // response.
            return evaluates == null ? 0 : evaluates.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns null for a null or empty list; otherwise the position is assumed in range.
            return evaluates == null || evaluates.size() == 0 ? null : evaluates.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled: the holder caches the child views in the tag on first inflation
            // so reused rows skip findViewById.
            HomeListViewHolder holder;
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.item_shopitem_comment, null);
                holder = new HomeListViewHolder();
                holder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
                holder.tvPhone = (TextView) convertView.findViewById(R.id.tvPhone);
                holder.tvContent = (TextView) convertView.findViewById(R.id.tvContent);
                holder.ivStar = (ImageView) convertView.findViewById(R.id.ivStar);
                holder.header = (CircleImageView) convertView.findViewById(R.id.header);
                convertView.setTag(holder);
            } else {
                holder = (HomeListViewHolder) convertView.getTag();
            }
            // Only reached for positions below getCount, so evaluates is non-null here.
            Evaluate evaluate = evaluates.get(position);
            Log.d("cccccccv", String.valueOf(evaluate.getContent()));
            holder.tvTime.setText(DateUtil.timeLogic(evaluate.getCreatetime()));
            holder.tvPhone.setText(evaluate.getUserName());
            holder.tvContent.setText(evaluate.getContent());
            // Same score-to-image mapping as the header: a score of 3 shows a2.
            if (evaluate.getAverageScore()==0) {
                holder.ivStar.setImageResource(R.drawable.quanhui);
            } else if (evaluate.getAverageScore()==1) {
                holder.ivStar.setImageResource(R.drawable.a4);
            } else if (evaluate.getAverageScore()==2) {
                holder.ivStar.setImageResource(R.drawable.a3);
            } else if (evaluate.getAverageScore()== 3) {
                holder.ivStar.setImageResource(R.drawable.a2);
            } else if (evaluate.getAverageScore()== 4) {
                holder.ivStar.setImageResource(R.drawable.a1);
            } else {
                holder.ivStar.setImageResource(R.drawable.fivestara);
            }
            return convertView;
        }

        class HomeListViewHolder {
            CircleImageView header;
            TextView tvTime;
            TextView tvPhone;
            TextView tvContent;
            ImageView ivStar;
        }
    }
}
