package britetec.com.xinghuo_daying.Lyric;

import java.util.List;

import britetec.com.xinghuo_daying.entity.Lyric;

/**
 * Follows the player through the lines of a lyric: fed the play position, it tells the listener when the current
 * line changes.
 */
public class LyricLoadHelper {

    public interface LyricListener {
        /** The lines are loaded; index is the current line. */
        void onLyricLoaded(List<Lyric> lyricSentences, int index);

        /** The line being played is now indexOfCurSentence. */
        void onLyricSentenceChanged(int indexOfCurSentence);
    }

    private List<Lyric> mLyric;
    private LyricListener mLyricListener;
    private int mIndexOfCurrentSentence = -1;

    public void setmLyric(List<Lyric> lyric) {
        mLyric = lyric;
        mIndexOfCurrentSentence = -1;
    }

    public void setLyricListener(LyricListener listener) {
        mLyricListener = listener;
    }

    /** The play position in milliseconds. */
    public void notifyTime(long millisecond) {
        if (mLyric == null || mLyric.isEmpty()) {
            return;
        }
        int index = 0;
        while (index + 1 < mLyric.size() && mLyric.get(index + 1).getStartTime() <= millisecond) {
            index++;
        }
        if (index != mIndexOfCurrentSentence) {
            mIndexOfCurrentSentence = index;
            if (mLyricListener != null) {
                mLyricListener.onLyricSentenceChanged(index);
            }
        }
    }
}
