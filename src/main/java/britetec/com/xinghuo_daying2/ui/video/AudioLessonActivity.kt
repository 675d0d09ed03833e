/*
 * Plays one audio resource taken from a list stored as JSON in MMKV; the intent's index picks the
 * entry. One button starts, pauses and resumes a single MediaPlayer. The first tap creates that
 * player and prepares it asynchronously, and the prepared flag makes every later tap wait until
 * preparation finishes. A failed data source or a playback error drops the player, so the next tap
 * builds a new one. onDestroy releases whatever player is left.
 */
package britetec.com.xinghuo_daying2.ui.video

import android.media.MediaPlayer
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import britetec.com.xinghuo_daying2.R
import com.example.libxhnet.oldapi.bean.ResourceListBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelvivel.libutils.data.MmkvUtils
import java.io.IOException

/**
 * 网课音频课时：播放详情页目录里点中的音频。
 * Its callers (the lesson catalog, the H5 lesson details and the order pages) store the
 * resource list as JSON under "ResourceListBean" and pass POSITION (index in that list), ClASSKEY, TITLE (the
 * lesson title) and FREETYPE (1 free trial, 2 bought).
 */
class AudioLessonActivity : AppCompatActivity() {

    private var player: MediaPlayer? = null
    private var prepared = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_audio_lesson)
        val list: List<ResourceListBean> = Gson().fromJson(
            MmkvUtils.getInstance().get_common("ResourceListBean", "[]"),
            object : TypeToken<List<ResourceListBean>>() {}.type
        ) ?: emptyList()
        // If POSITION is out of range, or nothing was stored and the "[]" default applies, this
        // gives null. The name then shows empty and taps do nothing.
        val res = list.getOrNull(intent.getIntExtra("POSITION", 0))
        findViewById<TextView>(R.id.tv_title).text = intent.getStringExtra("TITLE") ?: ""
        findViewById<TextView>(R.id.tv_audio_name).text = res?.name ?: ""
        findViewById<TextView>(R.id.iv_back).setOnClickListener { finish() }
        val play = findViewById<TextView>(R.id.btn_audio_play)
        play.setOnClickListener {
            val url = res?.playUrl
            if (url.isNullOrEmpty()) return@setOnClickListener
            // On the first tap the player is built, prepared and stored, then the handler returns.
            // Playback begins in the prepared listener, not here.
            val p = player ?: MediaPlayer().also {
                try {
                    it.setDataSource(url)
                } catch (e: IOException) {
                    it.release()
                    // The half-built player is released and not stored, so the next tap tries
                    // again from scratch.
                    return@setOnClickListener
                }
                it.setOnPreparedListener { mp ->
                    prepared = true
                    mp.start()
                    play.setText(R.string.audio_lesson_pause)
                }
                it.setOnErrorListener { mp, _, _ ->
                    mp.release()
                    // The fields are cleared only if the failing player is still the current one.
                    // This lets the next tap create a fresh player.
                    if (player === mp) {
                        player = null
                        prepared = false
                    }
                    play.setText(R.string.audio_lesson_play)
                    true
                }
                it.prepareAsync()
                player = it
                return@setOnClickListener
            }
            // Taps made while the asynchronous prepare is still running are ignored.
            if (!prepared) return@setOnClickListener
            if (p.isPlaying) {
                p.pause()
                play.setText(R.string.audio_lesson_play)
            } else {
                p.start()
                play.setText(R.string.audio_lesson_pause)
            }
        }
    }

    override fun onDestroy() {
        player?.release()
        player = null
        super.onDestroy()
    }
}
