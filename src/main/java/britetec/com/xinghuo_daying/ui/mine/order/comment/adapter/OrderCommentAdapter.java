/*
 * Binds the single order-comment row: it data-binds the item, fills a nested three-column grid
 * with the item's image paths, and makes three rating bars write their values back into the item.
 * Taps on the add-picture view are reported through this adapter's child-click listener, which the
 * caller sets. Inside the grid, tapping a delete view removes that image from the grid's data.
 */
package britetec.com.xinghuo_daying.ui.mine.order.comment.adapter;

import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.support.BaseQuickAdapter;

import java.io.File;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.model.RequestOrderComment;
import britetec.com.xinghuo_daying.utils.DataBindingViewHolder;
import britetec.com.xinghuo_daying.widget.StarBar;

public class OrderCommentAdapter extends BaseQuickAdapter<RequestOrderComment, DataBindingViewHolder> {

    public OrderCommentAdapter() {
        super(R.layout.item_order_comment);
    }

    @Override
    protected void convert(DataBindingViewHolder helper, RequestOrderComment item) {
        RecyclerView recyclerView = helper.getView(R.id.rv_item_img);
        // The nested adapter and grid layout are created only the first time a row view is bound.
        // Recycled views keep them and only swap the data, so the cast further down depends on
        // this block having run for this view.
        if (recyclerView.getAdapter() == null) {
            ImgAdapter adapter = new ImgAdapter();
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
            recyclerView.setAdapter(adapter);
        }
        helper.setData(item);

        helper.addOnClickListener(R.id.iv_add_pic);

        ((ImgAdapter) recyclerView.getAdapter()).setNewData(item.getListImg());

        final StarBar starBar = helper.getView(R.id.sb_rating0);
        starBar.setIndicator(true);
        // Each bar writes straight into the bound item through a method reference, so the item
        // already holds the scores when it is submitted. Listeners are replaced on every bind, so
        // a recycled view writes to its current item.
        starBar.setOnStarChangeListener(item::setScore);

        final StarBar starBar1 = helper.getView(R.id.sb_rating1);
        starBar1.setIndicator(true);
        starBar1.setOnStarChangeListener(item::setCurriculumScore);


        final StarBar starBar2 = helper.getView(R.id.sb_rating2);
        starBar2.setIndicator(true);
        starBar2.setOnStarChangeListener(item::setThinkingScore);
    }

    // Only a single item is ever shown
    @Override
    public int getItemCount() {
        // Caps the count at one. With three items supplied, only the first is shown, and zero
        // items stay zero.
        if (super.getItemCount() > 1)
            return 1;
        return super.getItemCount();
    }

    private class ImgAdapter extends BaseQuickAdapter<String, DataBindingViewHolder> {
        ImgAdapter() {
            super(R.layout.item_item_comment_img);
            // Removes the tapped image at that position. Only the delete view registered in
            // convert reports child clicks here.
            setOnItemChildClickListener((adapter, view, position) -> adapter.remove(position));
        }

        @Override
        protected void convert(DataBindingViewHolder helper, String item) {
            helper.setData(Uri.fromFile(new File(item)).toString());
            helper.addOnClickListener(R.id.iv_delete);
        }
    }
}
