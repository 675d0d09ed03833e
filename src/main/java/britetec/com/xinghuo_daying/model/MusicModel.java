/*
 * Describes what to play: a type chosen from CAPTION (1) or SPECIAL (0), an audio URL, a list of
 * CaptionList entries and a position.
 */
package britetec.com.xinghuo_daying.model;

import java.util.List;

public class MusicModel {

    public static final int CAPTION = 1;
    public static final int SPECIAL = 0;
    public int type;
    public String audioUrl;
    public List<CaptionList> musicList;
    public int position;
}
