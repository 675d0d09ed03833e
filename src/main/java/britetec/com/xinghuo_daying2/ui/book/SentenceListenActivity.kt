package britetec.com.xinghuo_daying2.ui.book

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.example.libxhnet.oldapi.bean.BookRes
import com.google.gson.Gson
import com.pelvivel.libutils.data.MmkvUtils

/**
 * Sentence listening of one audio (opened from the audio player's 逐句听 button,
 * AudioActivity): the resource comes as JSON under the MMKV key "SentenceListenActivity",
 * the intent carries "sourceType". It shows the resource's name and its lyric sentences, one a
 * row.
 */
class SentenceListenActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val res = try {
            Gson().fromJson(MmkvUtils.getInstance().get_common("SentenceListenActivity", ""), BookRes::class.java)
        } catch (e: Exception) {
            null
        }
        val title = TextView(this).apply {
            text = res?.name.orEmpty()
            textSize = 18f
            setPadding(32, 32, 32, 32)
        }
        val list = ListView(this).apply {
            adapter = ArrayAdapter(this@SentenceListenActivity, android.R.layout.simple_list_item_1,
                res?.lrcLines.orEmpty().map { it.rowData })
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(title)
            addView(list)
        })
    }
}
