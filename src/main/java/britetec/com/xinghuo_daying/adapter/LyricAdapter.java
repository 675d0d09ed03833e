/*
 * Backs a lyric ListView. setLyric wraps the lines in blank padding rows. getView draws every row
 * as a WordView and styles the row at mIndexOfCurrentSentence as the current sentence. The
 * listening screen moves the highlight with setCurrentSentenceIndex and must redraw the list for
 * it to show, because the style is applied only in getView.
 */
package britetec.com.xinghuo_daying.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.entity.Lyric;
import britetec.com.xinghuo_daying.widget.WordView;

/**
 * Lyric lines of the listening screens for a ListView. Seven blank rows go in front, so real line i sits at row
 * i + 7 (the screens add 7 when they highlight or seek), and blank rows follow the last line so it can reach the
 * middle of the list.
 */
public class LyricAdapter extends BaseAdapter {

    public List<Lyric> mLyrics = new ArrayList<>();
    private final Context mContext;
    private final WordView.OnWordSelectListener onWordSelectListener;
    /**
     * Starts at row 7, the first real line, and setLyric resets it there.
     */
    private int mIndexOfCurrentSentence = 7;

    private float mCurrentSize = 20;
    private float mNotCurrentSize = 17;

    public LyricAdapter(Context context, WordView.OnWordSelectListener onWordSelectListener) {
        mContext = context;
        this.onWordSelectListener = onWordSelectListener;
    }

    public void setLyric(List<Lyric> lyrics) {
        List<Lyric> rows = new ArrayList<>();
        // Blank rows at time 0 push the first line down to row 7.
        for (int i = 0; i < 7; ++i) {
            rows.add(new Lyric(0, ""));
        }
        if (lyrics != null) {
            rows.addAll(lyrics);
        }
        // The padding after the end repeats the last row's start time (the last line's, or 0 when
        // there are no lines), so no trailing row carries an earlier time than the row above it.
        // Example: 3 lines give 7 + 3 + 9 = 19 rows, with the real lines at rows 7 to 9.
        long last = rows.get(rows.size() - 1).getStartTime();
        for (int i = 0; i < 9; ++i) {
            rows.add(new Lyric(last, ""));
        }
        mLyrics = rows;
        mIndexOfCurrentSentence = 7;
    }

    @Override
    public int getCount() {
        return mLyrics.size();
    }

    @Override
    public Object getItem(int position) {
        return mLyrics.get(position).getLyricText();
    }

    @Override
    public boolean isEnabled(int position) {
        // No row is clickable or selectable; interaction goes through each WordView's word-select
        // listener.
        return false;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private static class ViewHolder {
        WordView lyricLine;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_lyric, null);
            holder.lyricLine = (WordView) view.findViewById(R.id.lyric_line_text);
            // The same listener serves every row, so it is attached once, when the view is
            // inflated.
            holder.lyricLine.setOnWordSelectListener(onWordSelectListener);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.lyricLine.setText(mLyrics.get(position).getLyricText());
        // Both branches set the colour and size because a recycled view still carries the previous
        // row's style.
        if (mIndexOfCurrentSentence == position) {
            holder.lyricLine.setTextColor(mContext.getResources().getColor(R.color.header));
            holder.lyricLine.setTextSize(mCurrentSize);
        } else {
            holder.lyricLine.setTextColor(mContext.getResources().getColor(R.color.text_black));
            holder.lyricLine.setTextSize(mNotCurrentSize);
        }
        return view;
    }

    /** The highlighted row (a real line's index + 7). */
    public void setCurrentSentenceIndex(int index) {
        // Only stores the row; call notifyDataSetChanged to redraw.
        mIndexOfCurrentSentence = index;
    }
}
