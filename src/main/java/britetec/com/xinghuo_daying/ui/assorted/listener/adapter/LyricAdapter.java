/*
 * Feeds lyric lines into a list, one WordView row per line, with the current line drawn larger and
 * in the header color. setLyric copies the lines, pads them with seven blank entries before and
 * nine after, and resets the highlight to index 7, the first real line. setCurrentSentenceIndex
 * moves the highlight, which getView applies when rows are next drawn.
 */
package britetec.com.xinghuo_daying.ui.assorted.listener.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import io.realm.RealmList;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.model.Lyric;
import britetec.com.xinghuo_daying.widget.WordView;

public class LyricAdapter extends BaseAdapter {

    public RealmList<Lyric> mLyrics = null; // 所有的歌词句
    private Context mContext = null;
    /**
     * The constructor sets this to 7, so getView never sees the initial 6.
     */
    private int mIndexOfCurrentSentence = 6; // 当前歌词句索引

    private float mCurrentSize = 20; // 当前歌词大小
    private float mNotCurrentSize = 17; // 其他行大小
    private WordView.OnWordSelectListener onWordSelectListener;

    /**
     * 歌词适配器构造方法
     *
     * @param context 上下文
     */
    public LyricAdapter(Context context, WordView.OnWordSelectListener onWordSelectListener) {
        mContext = context;
        this.onWordSelectListener = onWordSelectListener;
        mLyrics = new RealmList<>();
        mIndexOfCurrentSentence = 7;
    }

    public void setLyric(RealmList<Lyric> lyrics) {
        // The list is cleared and refilled in place rather than replaced, and nothing here
        // notifies the view, so the caller has to refresh the list.
        mLyrics.clear();
        if (lyrics != null) {
            mLyrics.addAll(lyrics);
        }
        // Seven blanks with start time 0.0 go in front, so the first real line lands at index 7,
        // matching the reset highlight.
        for (int i = 0; i < 7; ++i) {
            mLyrics.add(0, new Lyric(0.0, ""));
        }
        for (int i = 0; i < 9; ++i) {
            // Each trailing blank copies the start time of the entry before it, so all nine share
            // the last real line's time, e.g. 95.0. With no lyrics they copy a leading blank's
            // 0.0. n lines give n + 16 entries in all.
            mLyrics.add(mLyrics.size(), new Lyric(mLyrics.get(mLyrics.size() - 1).realmGet$startTime(), ""));
        }
        mIndexOfCurrentSentence = 7;
    }

    @Override
    public boolean isEmpty() {
        if (mLyrics == null) {
            return true;
        }
        return mLyrics.size() == 0;
    }

    @Override
    public int getCount() {
        if (mLyrics == null) {
            return 0;
        } else {
            return mLyrics.size();
        }
    }

    @Override
    public Object getItem(int position) {
        // Returns the line's text, not the Lyric object.
        return mLyrics.get(position).realmGet$lyricText();
    }

    @Override
    public boolean isEnabled(int position) {
        // Rows are never enabled as list items; taps on words reach the WordView listener instead.
        return false;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private class ViewHolder {
        public WordView lyric_line;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 确认view和viewholder
        View view = convertView;
        ViewHolder holder = null;
        if (view == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.item_lyric, null);
            holder.lyric_line = (WordView) view.findViewById(R.id.lyric_line_text);
            holder.lyric_line.setOnWordSelectListener(onWordSelectListener);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // 获取当前句子文本
        if (position >= 0 && position < mLyrics.size()) {
            // 设置歌词文本
            holder.lyric_line.setText(mLyrics.get(position).realmGet$lyricText());
        }

        // 高亮
        if (mIndexOfCurrentSentence == position) {
            // Both branches set color and size, because a recycled view may still carry the other
            // style.
            holder.lyric_line.setTextColor(mContext.getResources().getColor(R.color.header));
            holder.lyric_line.setTextSize(mCurrentSize);
        } else {
            holder.lyric_line.setTextColor(mContext.getResources().getColor(R.color.text_black));
            holder.lyric_line.setTextSize(mNotCurrentSize);
        }

        return view;
    }

    /**
     * 设置当前歌词的句子索引
     *
     * @param index
     */
    public void setCurrentSentenceIndex(int index) {
        // No notify is sent here, so the new highlight appears only after the caller refreshes the
        // list.
        mIndexOfCurrentSentence = index;
    }

}
