package britetec.com.xinghuo_daying.activity;

import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.entity.NewTypeListenChapter;
import britetec.com.xinghuo_daying.listen_player.Player;

/**
 * The new-type listening wrong-answer detail screen, host of NewTypeWrongFragment, ListenTextFragment
 * and MyLyricFragment: the members they reach (the question show/hide listener, the player, pause
 * and resume).
 */
public class NewTypeListenWrongDetailActivity extends BaseActivity {

    public Player listenPlayer;
    private boolean pausedWhilePlaying = false;
    private ShowOrHideQuestionListener showOrHideQuestionListener;

    public void setShowOrHideQuestionListener(ShowOrHideQuestionListener listener) {
        this.showOrHideQuestionListener = listener;
    }

    public void playerPause() {
        if (listenPlayer != null) {
            pausedWhilePlaying = listenPlayer.isPlaying();
            listenPlayer.pause();
        }
    }

    public void continuePlay() {
        if (listenPlayer != null && pausedWhilePlaying) {
            pausedWhilePlaying = false;
            listenPlayer.play();
        }
    }

    public interface ShowOrHideQuestionListener {
        void onStateChanged(boolean isShow);

        void onNext(NewTypeListenChapter chapter);

        void onPrevious(NewTypeListenChapter chapter);
    }
}
