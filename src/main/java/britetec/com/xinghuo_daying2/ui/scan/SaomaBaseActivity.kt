/*
 * Base for the scan screens. onCreate styles the status bar and sets the layout, then calls
 * configView, handleEvent and initData in that order, so subclasses override those hooks rather
 * than onCreate. It also owns a lazily built progress dialog and an optional network callback that
 * forwards to onNetChange and is removed in onDestroy. It hides the keyboard when a touch lands
 * outside the focused text field, and it overrides getResources to reset the configuration to
 * defaults on every lookup.
 */
package britetec.com.xinghuo_daying2.ui.scan

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import com.example.libxhutils.utils.MPermissionUtils
import com.example.libxhutils.utils.NetworkWrong
import com.gyf.immersionbar.ImmersionBar
import org.jetbrains.anko.dip

abstract class SaomaBaseActivity : AppCompatActivity() {

    abstract val layoutResId: Int
    /**
     * Read once in onCreate before the layout is set, so it must already be true before
     * super.onCreate runs to skip the status bar styling.
     */
    var fullScreen = false
    private var networkWrong: NetworkWrong? = null
    private var netCallback: ConnectivityManager.NetworkCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        recordTime = System.currentTimeMillis()
        if (!fullScreen) {
            statusColor()
        }
        // A layoutResId of 0 leaves building the content to the setContentView() hook.
        if (layoutResId != 0) {
            setContentView(layoutResId)
        } else {
            setContentView()
        }
        configView()
        // 子类处理事件
        handleEvent()
        // 请求数据
        initData()
        Log.i("ClassName====", this.javaClass.simpleName)
        // 隐藏Toolbar的标题
        supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    var recordTime: Long = 0

    fun initNetStateListener() {
        val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val builder = NetworkRequest.Builder()
            val request = builder.build()
            // Removes the callback from any earlier call, so repeated calls leave only one
            // registered. Below API 24 nothing is registered and onNetChange never fires.
            netCallback?.let { connectivityManager.unregisterNetworkCallback(it) }
            // The request adds no requirements of its own. Both a lost network and any capability
            // change call onNetChange.
            connectivityManager.requestNetwork(request, object : ConnectivityManager.NetworkCallback() {
                override fun onLost(network: Network) {
                    super.onLost(network)
                    onNetChange()
                }

                override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
                    super.onCapabilitiesChanged(network, networkCapabilities)
                    onNetChange()
                }
            }.also { netCallback = it })
        }
    }

    open fun statusColor() {
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(com.example.libxhsaoma.R.color.colorPrimary).statusBarDarkFont(true).navigationBarColor(android.R.color.white).keyboardEnable(true).init()
    }

    open fun onNetChange() {

    }

    /**
     * Reloads by running initData again.
     */
    open fun refresh() {
        initData()
    }

    open fun setContentView() {}

    fun isPortrait(): Boolean {
        val configuration = applicationContext.resources.configuration
        // Any orientation other than landscape counts as portrait, including undefined.
        return configuration.orientation != Configuration.ORIENTATION_LANDSCAPE
    }

    open fun configView() {}
    /**
     * Built on first use: a 50dp spinner on a transparent window dimmed to 0.4. Back can cancel
     * it, but a touch outside cannot.
     */
    private val dialog by lazy {
        Dialog(this).apply {
            setContentView(ProgressBar(context), ViewGroup.LayoutParams(dip(50), dip(50)))
            setCancelable(true)
            setCanceledOnTouchOutside(false)
            window?.setDimAmount(0.4f)
            window?.setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    // 子类实现
    open fun initData() {}

    /**
     * 子类重写此类方法处理事件
     */
    open fun handleEvent() {}

    protected fun hideDialog() {
        // hide keeps the dialog, so showDialog can show it again.
        dialog.hide()
    }

    protected fun showDialog() {
        dialog.show()
    }

    protected fun getSystemUiVisibility(isFull: Boolean) = if (isFull) View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY else View.SYSTEM_UI_FLAG_VISIBLE
    /**
     * The flags are distinct single bits, so xor combines them as or would. Unlike the first
     * variant, this one also adds the three layout flags.
     */
    protected fun getSystemUiVisibility2(isFull: Boolean) = if (isFull) View.SYSTEM_UI_FLAG_FULLSCREEN xor View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY xor View.SYSTEM_UI_FLAG_HIDE_NAVIGATION xor View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN xor View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION xor View.SYSTEM_UI_FLAG_LAYOUT_STABLE else View.SYSTEM_UI_FLAG_VISIBLE

    protected fun hideNetDialog() {
        networkWrong?.dismiss()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        // Dismissed before the activity pauses, so the spinner is not left showing when the screen
        // returns.
        dialog.dismiss()
        super.onPause()
    }

    override fun onDestroy() {
        hideNetDialog()
        // Removes the callback registered by initNetStateListener, so the system stops calling
        // into this destroyed activity.
        netCallback?.let { (getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager).unregisterNetworkCallback(it) }
        netCallback = null
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Permission results go to MPermissionUtils first, then to the framework.
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults)
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    private val im by lazy { getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val view = currentFocus
            // Only ACTION_DOWN is checked, once per gesture. The event is always passed on
            // afterwards, so the touched view still receives it.
            if (isShouldHideKeyboard(view, ev)) {
                im.hideSoftInputFromWindow(view?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                view?.clearFocus()
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    private fun isShouldHideKeyboard(v: View?, event: MotionEvent): Boolean {
        if (v is EditText) {
            val intArray = intArrayOf(0, 0)
            v.getLocationInWindow(intArray)
            val left = intArray[0]
            val top = intArray[1]
            val bottom = top + v.height
            val right = left + v.width
            // The bounds are strict, so a touch exactly on an edge counts as outside. Example: an
            // EditText at window (100, 200) sized 300×50 spans x 100–400 and y 200–250. A touch at
            // (150, 260) returns true, and the keyboard is hidden.
            return !(event.x > left && event.x < right && event.y > top && event.y < bottom)
        }
        // If the focused view is not an EditText, or nothing has focus, the keyboard is left
        // alone.
        return false
    }

    /**
     * The View parameter matches the signature that android:onClick needs in a layout.
     */
    fun onBack(v: View) {
        onBackPressed()
    }

    override fun getResources(): Resources {
        val resources = super.getResources()
        val newconfig: Configuration = Configuration()
        // setToDefaults sets values such as fontScale back to 1, so the system font size is
        // overridden each time resources are fetched.
        newconfig.setToDefaults()
        resources.updateConfiguration(newconfig, resources.displayMetrics)
        return resources
    }

    fun adaptCutoutAboveAndroidP() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val lp = window.attributes
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            // The attributes are assigned back so the window applies the new cutout mode; below
            // API 28 nothing changes.
            window.attributes = lp
        }
    }

    fun requestFullScreenFeature() {
        // requestWindowFeature must run before setContentView, so a subclass has to call this
        // before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // 将Window属性设置为全屏
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        hideActionBar()
    }

    fun hideActionBar() {
        supportActionBar?.hide()
    }
}
