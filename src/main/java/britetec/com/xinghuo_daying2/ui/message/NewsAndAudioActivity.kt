package britetec.com.xinghuo_daying2.ui.message

import android.media.MediaPlayer
import android.text.Html
import android.widget.TextView
import britetec.com.xinghuo_daying2.R
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeActivity

/**
 * An information item (备考 news, a book's or a lesson's information of type "1", hs.act.NewsAndAudioActivity): its
 * "title" (or "name") from the caller, its text from information/informationDetail by "key", and 播放音频 when it
 * has an audio address.
 */
class NewsAndAudioActivity : LifeActivity<BasePresenter>() {

    private var player: MediaPlayer? = null

    override fun getPresenter() = BasePresenter(this)

    override fun getLayoutResId(): Int = R.layout.activity_plain_page

    override fun configView() {
        super.configView()
        findViewById<TextView>(R.id.tv_title).text = intent.getStringExtra("title") ?: intent.getStringExtra("name") ?: ""
    }

    override fun initData() {
        super.initData()
        presenter.sub(presenter.api.informationDetail(intent.getStringExtra("key") ?: "")) {
            val detail = it.body ?: return@sub
            findViewById<TextView>(R.id.tv_content).text = Html.fromHtml(detail["content"] ?: "")
            val audio = detail["audioUrl"]
            if (!audio.isNullOrEmpty()) {
                findViewById<TextView>(R.id.tv_action).text = "播放音频"
                findViewById<TextView>(R.id.tv_action).setOnClickListener {
                    player?.release()
                    player = MediaPlayer().apply { setDataSource(audio); setOnPreparedListener { start() }; prepareAsync() }
                }
            }
        }
    }

    override fun onDestroy() {
        player?.release()
        super.onDestroy()
    }
}
