/*
 * Shows a live stream on a SurfaceView and lets the user post public chat, all through one DWLive
 * instance. Which panels appear is decided once, in onCreate, from the extras. Playback starts
 * when the surface is created and DWLive.stop runs in onDestroy.
 */
package britetec.com.xinghuo_daying.CCliveplayer.live.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.bokecc.sdk.mobile.live.DWLive;

import britetec.com.xinghuo_daying.R;

/**
 * The CC live room, opened once DWLive has logged in. The extras "chat", "pdf" and "qa" ("1" or
 * "0") say which panels the room shows under the live picture.
 */
public class LiveRoomActivity extends Activity implements SurfaceHolder.Callback {
    /**
     * Taken when the activity is built, so start, chat and stop all go to this same instance.
     */
    private DWLive dwLive = DWLive.getInstance();
    private EditText etChat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_room);
        SurfaceView svLive = (SurfaceView) findViewById(R.id.sv_live_room);
        // The callback is registered before the surface exists, so surfaceCreated fires once it is
        // ready and starts playback there.
        svLive.getHolder().addCallback(this);
        // Only the exact string "1" shows a panel; a missing extra (null) or "0" hides it, and
        // "1".equals keeps a null extra from throwing.
        findViewById(R.id.ll_live_chat).setVisibility("1".equals(getIntent().getStringExtra("chat")) ? View.VISIBLE : View.GONE);
        findViewById(R.id.tv_live_doc).setVisibility("1".equals(getIntent().getStringExtra("pdf")) ? View.VISIBLE : View.GONE);
        findViewById(R.id.tv_live_qa).setVisibility("1".equals(getIntent().getStringExtra("qa")) ? View.VISIBLE : View.GONE);
        etChat = (EditText) findViewById(R.id.et_live_chat);
        Button btnSend = (Button) findViewById(R.id.btn_live_chat_send);
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes a blank message count as empty, so it is not sent; the field is
                // cleared only after a send.
                String msg = etChat.getText().toString().trim();
                if (!TextUtils.isEmpty(msg)) {
                    dwLive.sendPublicChatMsg(msg);
                    etChat.setText("");
                }
            }
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // DWLive gets the surface as soon as it exists; this runs again each time the SurfaceView
        // recreates its surface.
        dwLive.start(holder.getSurface());
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    protected void onDestroy() {
        // DWLive is stopped before the activity finishes tearing down.
        dwLive.stop();
        super.onDestroy();
    }
}
