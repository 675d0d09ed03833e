/*
 * Shows the no-data layout and makes the toolbar's navigation icon act like the system back
 * button.
 */
package britetec.com.xinghuo_daying.ui.ht

import androidx.appcompat.widget.Toolbar

import britetec.com.xinghuo_daying.R
import com.pelvivel.appcommon.base.BaseActivity

class LiveHTActivity : BaseActivity() {

    private val title: String by lazy {
        intent.getStringExtra("title") ?: ""
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_no_data
    }

    override fun handleEvent() {
        super.handleEvent()
        // This assumes the layout has a Toolbar with this id; without one, the call throws.
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener() {
            onBackPressed()
        }
    }

}
