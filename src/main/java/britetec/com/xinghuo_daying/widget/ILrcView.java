/*
 * Contract for a view that shows Lyric lines, follows a playback time and reports seeks.
 */
package britetec.com.xinghuo_daying.widget;

import java.util.List;

import britetec.com.xinghuo_daying.entity.Lyric;

public interface ILrcView {

    public void setLrc(List<Lyric> lrcs);

    public void seekLrcToTime(long time);

    public void setListener(ILrcViewListener l);
}
