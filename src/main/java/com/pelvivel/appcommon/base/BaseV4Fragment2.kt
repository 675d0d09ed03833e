/*
 * Base fragment that builds its root view once per instance, from layoutResId or from initView,
 * and runs setup in every onCreateView and configView, initData and handleEvent on the first
 * resume after each view creation. It also offers a shared progress dialog, a network-error
 * overlay whose retry calls refresh, toasts that parse "message,code" strings and clear login
 * state on 401, a login gate and a non-wifi confirmation dialog. Lifecycle and visibility changes
 * are reported to the Sensors FragmentTrackHelper.
 */
package com.pelvivel.appcommon.base

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.SpUtil
import com.example.libxhnet.oldapi.bean.LoginResponse
import com.example.libxhnet.oldapi.bean.UserInfo
import com.example.libxhnet.utlis.NetWorkUtils
import com.example.libxhutils.utils.DeviceUtil
import com.example.libxhutils.utils.MPermissionUtils
import com.example.libxhutils.utils.NetworkWrong
import com.pelvivel.libusers.UserUtils
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

abstract class BaseV4Fragment2 : Fragment() {

    private var networkWrong: NetworkWrong? = null
    var recordTime: Long = 0

    abstract val layoutResId: Int//用于创建View。

    /**
     * Lazy, so it is evaluated once per fragment instance, and onCreateView after onDestroyView
     * hands back the same View object. With layoutResId 0 it comes from initView, which gives null
     * unless overridden.
     */
    val rootView: View? by lazy {//创建的View

        if (layoutResId != 0) {
            // Inflated with a null parent, so the layout_ attributes on the XML root are not
            // applied.
            View.inflate(context, layoutResId, null)
        } else {
            initView()
        }
    }
    var isFirstInit: Boolean = true
    /**
     * Limits 401 handling in mToast to showing one message per resume; onResume sets it back to
     * true.
     */
    private var isGoToLogin=true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.i("ClassName====", javaClass.simpleName)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {

        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults)

        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    open fun initView(): View? {//layoutResId 为 0 时用于创建根布局
        return null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Runs on every view creation and receives the same lazily built rootView each time.
        setup(rootView, savedInstanceState)
        return rootView
    }


    /**
     * 初始化默认程序
     */
    protected open fun setup(rootView: View?, savedInstanceState: Bundle?) {

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    open fun refresh(){
        initData()
    }

    private var isFirstLoad = true

    override fun onDestroyView() {
        super.onDestroyView()
        // Makes the next onResume run configView, initData and handleEvent again for the recreated
        // view.
        isFirstLoad = true
    }

    override fun onResume() {
        super.onResume()

            recordTime = System.currentTimeMillis()
            isGoToLogin=true

        // Example: the first resume runs the three hooks; returning from another activity resumes
        // again with the flag false, so only tracking runs.
        if(isFirstLoad){
            configView(rootView)
            initData()
            handleEvent()
            isFirstLoad=false
        }
        FragmentTrackHelper.trackFragmentResume(this)
    }

    open fun configView(view:View?){

    }

    open fun initData() {

    }

    open fun handleEvent() {

    }


    private var isFirstVisible = true

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        // Fires onFirstVisible at most once per instance; the flag is not reset in onDestroyView.
        if (isVisibleToUser && isFirstVisible) {
            isFirstVisible = false
            onFirstVisible()
        }
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    open fun onFirstVisible() {

    }

    var isRecordTime = true


    /**
     * Built on first show or hide and reused afterwards; requireContext throws if the fragment is
     * not attached at that moment.
     */
    private val dialog: Dialog by lazy {

        val dialog = Dialog(requireContext())
        val progressBar = ProgressBar(dialog.context)
        // The content is a bare spinner in a 50dp by 50dp box on a transparent window.
        dialog.setContentView(progressBar, ViewGroup.LayoutParams(DeviceUtil.dp2px(activity, 50f).toInt(), DeviceUtil.dp2px(activity, 50f).toInt()))
        // Back dismisses it, but touches outside do not.
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(false)
        dialog.window?.setDimAmount(0.4F)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog
    }

    protected fun hideDialog() {
        // hide keeps the dialog for reuse; it is only dismissed in onDestroy.
        dialog.hide()
    }

    protected fun showDialog() {
        dialog.show()
    }

    protected fun hideNetDialog() {
        networkWrong?.dismiss()
    }

    protected fun showNetDialog(topMargin: Int, bottomMargin: Int) {

        // The overlay is made once, so later calls reuse the margins of the first call.
        if (networkWrong == null) {
            networkWrong = NetworkWrong.make(this, topMargin, bottomMargin) {

                // A retry while still offline only records the click and leaves the overlay up;
                // once the network is reachable it hides the overlay and calls refresh.
                if (!NetWorkUtils.isNetWorkReachable()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                } else {
                    hideNetDialog()
                    refresh()
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }

            }
        }
        networkWrong?.show()
    }

    override fun onDestroy() {
        dialog.dismiss()
        super.onDestroy()
    }

    /**
     * Example: "Expired,401" with a logged-in user clears login data and shows "Expired" on the
     * first such call since resume, while later ones are dropped; "Saved,200" shows "Saved"; text
     * without a comma is shown whole. Only the first two comma parts are read.
     */
    fun mToast(toastMessage: String) {

        var message: String? = null

        if (toastMessage.contains(",")) {
            toastMessage.split(",")[0].let {
                message = it

            }
            toastMessage.split(",")[1].let {
                if (it == "401") {
                    // A 401 arriving while already logged out is dropped, though the stored state
                    // below is still cleared.
                    if(!SpUtil.isLogin){
                        message="忽略"
                    }

                    // Does nothing if the fragment is detached.
                    if(activity?.localClassName!="britetec.com.xinghuo_daying2.ui.MainActivity"){
                        activity?.onBackPressed()
                    }

                    // Login state is wiped on every 401, whether or not a toast follows.
                    SpUtil.isLogin = false
                    SpUtil.userInfo = UserInfo()
                    SpUtil.user= LoginResponse()
                    SpUtil.loginInfo = ""
                    if(isGoToLogin){
                        isGoToLogin=false
                    }else{
                        message="忽略"
                    }
                }
            }


        } else {
            message = toastMessage
        }

        // "忽略" marks a suppressed toast.
        if (message == "忽略") {
            return
        }

        // Toasts only go to a live activity, and any exception from showing one is swallowed.
        if (activity != null && !activity!!.isDestroyed && !activity!!.isFinishing) {
            try {

                activity?.apply {
                    if (message != null) {
                        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
                    }
                }
            } catch (e: Exception) {
            }
        }
    }


    fun checkLogin(next: () -> Unit) {
        if (SpUtil.isLogin) {
            next.invoke()
        } else {
            // Opens the login screen through an implicit intent whose action is the app package
            // name plus a fixed suffix.
            startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.LoginActivity"))
        }
    }


    /**
     * 非wifi网络 消耗流量 提示用户
     */
    fun netCheck(content: String?, action: () -> Unit) {

        // Offline shows a toast, wifi runs the action at once, and any other connection asks
        // first. Example: content "12.5" shows "12.5M", and null shows a generic traffic warning.
        if (NetWorkUtils.isNetWorkReachable()) {
            if (NetWorkUtils.isWifiConnected()) {
                action()
            } else {
                AlertDialog.Builder(context)
                        .setMessage("您正在使用非wifi网络，将产生${if (content != null) content + "M" else "流量消耗"}")
                        .setPositiveButton("继续") { dialog, which ->
                            action()
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which)
                        }
                        .setNegativeButton("取消") { dialog, which ->
                            dialog.dismiss()
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which)
                        }.show()
            }
        } else {
            mToast("网络异常，请稍后再试。")
        }

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // UserUtils gets first claim on the result; when it returns true, onActResult is not
        // called.
        val boolean=UserUtils.get().onActivityResult(requestCode, resultCode, data)

        if(boolean){
            return
        }

        onActResult(requestCode,resultCode,data)

    }

    open fun onActResult(requestCode: Int, resultCode: Int, data: Intent?){

    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }


    override fun onViewCreated(view: View, b: Bundle?) {
        super.onViewCreated(view, b)
        FragmentTrackHelper.onFragmentViewCreated(this, view, b)
    }

}
