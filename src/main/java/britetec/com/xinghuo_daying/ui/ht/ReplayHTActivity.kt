/*
 * Shows the no-data layout, tells the user this video can no longer be watched, then leaves the
 * screen at once.
 */
package britetec.com.xinghuo_daying.ui.ht

import android.widget.Toast

import androidx.appcompat.widget.Toolbar

import britetec.com.xinghuo_daying.R
import com.pelvivel.appcommon.base.BaseActivity

class ReplayHTActivity : BaseActivity() {

    private val title: String by lazy {
        intent.getStringExtra("title") ?: ""
    }
    override fun getLayoutResId(): Int {
        return R.layout.activity_no_data
    }

    override fun configView() {
        super.configView()

        // A toast outlives the activity, so the message stays visible after the back step below.
        Toast.makeText(this,"由于平台升级，本视频无法观看，请移至相关课程重新下载",Toast.LENGTH_LONG).show()

        // Going back during view setup closes the screen before the user can use it.
        onBackPressed()
    }

    override fun handleEvent() {
        super.handleEvent()
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener() {
            onBackPressed()
        }
    }
}
