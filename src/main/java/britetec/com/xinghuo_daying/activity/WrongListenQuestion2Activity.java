package britetec.com.xinghuo_daying.activity;

import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.listen_player.Player;

/**
 * The wrong-question listening screen that can host ListenTextFragment: the fragment pauses, seeks
 * and resumes its player while the transcript is dragged. It holds only that player; nothing starts it.
 */
public class WrongListenQuestion2Activity extends BaseActivity {

    public Player listenPlayer;
}
