// Stand-in for DKVideoPlayer's player-ijk module (IjkPlayerFactory), which no registry serves and
// whose ijkplayer needs native libraries: it hands out the library's own system-MediaPlayer player.
package xyz.doikki.videoplayer.ijk;

import android.content.Context;

import xyz.doikki.videoplayer.player.AbstractPlayer;
import xyz.doikki.videoplayer.player.AndroidMediaPlayer;
import xyz.doikki.videoplayer.player.PlayerFactory;

public class IjkPlayerFactory extends PlayerFactory<AbstractPlayer> {

    public static IjkPlayerFactory create() {
        return new IjkPlayerFactory();
    }

    @Override
    public AbstractPlayer createPlayer(Context context) {
        return new AndroidMediaPlayer(context);
    }
}
