/*
 * Callback that reports a seek to a line index and its Lyric.
 */
package britetec.com.xinghuo_daying.widget;

import britetec.com.xinghuo_daying.entity.Lyric;

public interface ILrcViewListener {

	public void onLrcSeeked(int newPosition, Lyric lrc);
}
