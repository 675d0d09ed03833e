/*
 * Shows a player page over the lock screen. The window flags are added before super.onCreate so
 * the page appears over the keyguard, and App.lockIsShow stays true from creation until
 * destruction for other code to check. Back is ignored, and the SwipeBackLayout is set to drag
 * from its left edge.
 */
package britetec.com.xinghuo_daying.ui.music;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import com.facebook.drawee.view.SimpleDraweeView;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.App;
import britetec.com.xinghuo_daying.widget.SwipeBackLayout;

public class MusicLockActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_lock);
        SwipeBackLayout sbLock = (SwipeBackLayout) findViewById(R.id.sbl_lock);
        sbLock.setDragEdge(SwipeBackLayout.DragEdge.LEFT);
        SimpleDraweeView sdvLock = (SimpleDraweeView) findViewById(R.id.sdv_lock);

        sdvLock.setImageURI("http://img5.imgtn.bdimg.com/it/u=1351200827,3135126754&fm=26&gp=0.jpg");
        App.lockIsShow = true;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        App.lockIsShow = false;
    }

    @Override
    public void onBackPressed() {
        // 锁屏界面屏蔽返回键
    }
}
