/*
 * Binds lyric lines to WordView rows through BaseQuickAdapter's convert callback. The line at
 * showIndex gets the header colour and the larger size, and every other line gets the black colour
 * and the smaller size. setShowIndex only stores the index, so the caller must refresh the adapter
 * to move the emphasis.
 */
package britetec.com.xinghuo_daying.adapter;

import com.chad.library.adapter.base.support.BaseQuickAdapter;
import com.chad.library.adapter.base.support.BaseViewHolder;

import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.entity.Lyric;
import britetec.com.xinghuo_daying.widget.WordView;

public class MyLyricAdapter extends BaseQuickAdapter<Lyric, BaseViewHolder> {

    private WordView.OnWordSelectListener listener;

    public void setListener(WordView.OnWordSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Starts at 0, so the first line is emphasized until setShowIndex is called.
     */
    private int showIndex = 0;
    private float mCurrentSize = (float) 20.0;
    private float mNotCurrentSize = (float) 17.0;

    public void setShowIndex(int showIndex) {
        this.showIndex = showIndex;
    }

    public MyLyricAdapter(int layoutResId, List<Lyric> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder myViewHolder, Lyric lyric) {
        // The adapter position can be RecyclerView.NO_POSITION (-1) during some binds, which is
        // why the range check below exists.
        int position = myViewHolder.getAdapterPosition();
        WordView view_lyric = (WordView) myViewHolder.getView(R.id.lyric_line_text);
        // The listener is set again on every bind, so recycled rows pick up a listener that was
        // replaced after they were created.
        view_lyric.setOnWordSelectListener(listener);

        if (position >= 0 && position < mData.size()) {
            view_lyric.setText(lyric.getLyricText());
        }
        // A position of -1 matches only if showIndex is also -1; otherwise that row takes the
        // non-current style.
        if (showIndex == position) {
            view_lyric.setTextColor(mContext.getResources().getColor(R.color.header));
            view_lyric.setTextSize(mCurrentSize);
        } else {
            view_lyric.setTextColor(mContext.getResources().getColor(R.color.text_black));
            view_lyric.setTextSize(mNotCurrentSize);
        }
    }

}
