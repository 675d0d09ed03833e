/*
 * Hosts one TikuMytxtFragment in a frame layout and passes it the key, cat_key, name and source
 * extras from the launch intent. configView reads the extras into fields, and initData bundles
 * them and adds the fragment only if none is attached yet. dispatchTouchEvent follows each
 * gesture. It calls the fragment's setUserInputEnabled(false) once the finger has moved further
 * vertically than horizontally, and calls it with true when the finger lifts or the gesture is
 * cancelled.
 */
package britetec.com.xinghuo_daying2.ui.tiku1.biji

import android.os.Bundle
import android.view.MotionEvent

import androidx.fragment.app.Fragment

import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeActivity

import britetec.com.xinghuo_daying2.R

class TikuIndex41 : LifeActivity<BasePresenter>() {

    var key: String? = null
    var source: String? = null
    var name: String? = null
    var mFragment: Fragment? = null
    var cat_key:String? = null
    private var startX = 0
    private var startY = 0
    private val title by lazy { intent.getStringExtra("title") ?: "" }

    override fun getPresenter(): BasePresenter {
        return BasePresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_tikuindex41
    }

    override fun configView() {
        super.configView()
        // initData reads these fields, so they must be set before it runs; any missing extra stays
        // null and is passed on as null.
        key = intent.getStringExtra("key")
        cat_key = intent.getStringExtra("cat_key")
        name = intent.getStringExtra("name")
        source = intent.getStringExtra("source")
    }

    override fun initData() {
        super.initData()
        val data = Bundle()
        data.putString("key", key)
        data.putString("cat_key", cat_key)
        data.putString("name", name)
        data.putString("source", source)
        // Looking the fragment up first by its class-name tag means that a fragment the manager
        // restored after recreation is reused, and no second copy is added.
        mFragment = supportFragmentManager.findFragmentByTag(TikuMytxtFragment::class.java.name)
        if (mFragment != null) return
        mFragment = TikuMytxtFragment.getInstance(data)
        supportFragmentManager.beginTransaction().add(R.id.container_framelayout1,
            mFragment!!, TikuMytxtFragment::class.java.name).show(mFragment!!).commit()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                // Remembers where the gesture started, so that each later move can be measured
                // from this point.
                startX = ev.x.toInt()
                startY = ev.y.toInt()
            }
            MotionEvent.ACTION_MOVE -> {
                val endX = ev.x.toInt()
                val endY = ev.y.toInt()
                // Distances are measured from the down point. Moving from (100,100) to (110,160)
                // gives 10 < 60, a mostly vertical move, so input is turned off. It stays off for
                // the rest of the gesture even if later moves turn horizontal.
                if (Math.abs(endX - startX) < Math.abs(endY - startY)) {
                    if (mFragment is TikuMytxtFragment) (mFragment as TikuMytxtFragment).setUserInputEnabled(false)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                startX = 0
                startY = 0
                // Input is enabled again on every lift or cancel, even if no vertical move happened.
                if (mFragment is TikuMytxtFragment) (mFragment as TikuMytxtFragment).setUserInputEnabled(
                    true
                )
            }
        }

        // The event is always passed on, so this tracking never consumes a touch.
        return super.dispatchTouchEvent(ev)
    }
}
