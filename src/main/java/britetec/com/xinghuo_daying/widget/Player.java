package britetec.com.xinghuo_daying.widget;

import android.widget.SeekBar;

/**
 * The homework screens' audio player under the name they import: the same player, bound to its
 * seek bar, as {@link britetec.com.xinghuo_daying.listen_player.Player}.
 */
public class Player extends britetec.com.xinghuo_daying.listen_player.Player {

    public Player(SeekBar seekBar) {
        super(seekBar);
    }
}
