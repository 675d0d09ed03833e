/*
 * Shows the app's privacy page: four fixed permission rows and an on/off switch. On each resume,
 * checkAndUpdatePermissions checks the real runtime grant state for every row. It writes a status
 * text into the items of the shared permissionList and refreshes the adapter, which renders that
 * same list. Tapping any row calls toPermissionSetting, which opens the system permission screen
 * or, failing that, the app details screen. The switch state is read from SpUtil in onCreate and
 * written back on every tap.
 */
package com.example.appxhmy.setting

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.appxhmy.R
import com.example.libxhnet.SpUtil
import com.pelvivel.appcommon.base.LifeActivity
import com.pelvivel.appcommon.jiekou.SettingPresenter
import com.gyf.immersionbar.ImmersionBar

/**
 * 隐私设置 Activity
 * 显示应用的权限列表，包括相机权限、相册权限、日历权限、麦克风权限等
 */
class PrivacySettingsActivity : LifeActivity<SettingPresenter>() {

    // ========== View 相关 ==========
    override fun getLayoutResId(): Int = R.layout.activity_privacy_settings

    override fun getPresenter(): SettingPresenter = SettingPresenter(this)

    override fun statusColor() {
        // Uses a light color for the status and navigation bars with dark status icons so they
        // stay visible on it; fitsSystemWindows keeps content from drawing under the status bar.
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarColor("#F3F5F8")
            .statusBarDarkFont(true)
            .navigationBarColor("#F3F5F8")
            .keyboardEnable(true)
            .init()
    }

    // ========== 控件引用 ==========
    private val imgBack: ImageView by lazy { findViewById(R.id.imgBack) }
    /**
     * Views are resolved lazily on first access, so none may be touched before the layout from
     * getLayoutResId is set; otherwise findViewById returns null and the non-null property type
     * throws.
     */
    private val imageSwitch: ImageView by lazy { findViewById(R.id.imageSwitch) }
    private val rvPermission: RecyclerView by lazy { findViewById(R.id.rvPermission) }

    // ========== 数据 ==========
    private val permissionList: MutableList<PrivacyPermissionItem> by lazy {
        // The fourth argument of each item is the key that checkAndUpdatePermissions matches on;
        // the status text passed here is overwritten on the first resume.
        mutableListOf(
            PrivacyPermissionItem(
                "\u76f8\u673a\u6743\u9650",
                "\u8fdb\u884c\u626b\u7801\u3001\u62cd\u6444\uff0c\u65b9\u4fbf\u60a8\u8bc6\u522b\u56fe\u4e66\u8d44\u6e90\u3001\u4e0a\u4f20\u4e3b\u89c2\u9898\u7b49",
                "\u5df2\u5f00\u542f",
                "CAMERA"
            ),
            PrivacyPermissionItem(
                "\u76f8\u518c\u6743\u9650",
                "\u65b9\u4fbf\u60a8\u5b9e\u73b0\u56fe\u7247\u3001\u6587\u4ef6\u7684\u4fdd\u5b58\u548c\u8bfb\u53d6",
                "\u5df2\u5f00\u542f",
                "STORAGE"
            ),
            PrivacyPermissionItem(
                "\u65e5\u5386\u6743\u9650",
                "\u5c06\u76f4\u64ad\u65e5\u7a0b\u6dfb\u52a0\u81f3\u7cfb\u7edf\u65e5\u5386\uff0c\u65b9\u4fbf\u60a8\u83b7\u53d6\u5f00\u8bfe\u63d0\u9192",
                "\u5df2\u5f00\u542f",
                "CALENDAR"
            ),
            PrivacyPermissionItem(
                "\u9ea6\u514b\u98ce\u6743\u9650",
                "\u65b9\u4fbf\u60a8\u8bed\u97f3\u8054\u7cfb\u5ba2\u670d",
                "\u5df2\u5f00\u542f",
                "MIKE"
            )
        )
    }

    // ========== 适配器 ==========
    private val permissionAdapter by lazy { PrivacyPermissionAdapter(permissionList) { _, _ ->
        // 跳转到系统权限设置页面
        toPermissionSetting()
    } }

    /**
     * 跳转到系统权限设置页面
     * 让用户在系统设置中管理应用权限
     */
    private fun toPermissionSetting() {
        // The click callback ignores both of its arguments, so every row opens the same screen. If
        // no activity handles the first intent, startActivity throws and the catch falls back to
        // the app details page.
        try {
            // 方式一：跳转到权限管理页面
            val intent = Intent("android.intent.action.MANAGE_APP_PERMISSIONS")
            intent.putExtra(Intent.EXTRA_PACKAGE_NAME, packageName)
            intent.putExtra("extra_pkgname", packageName)
            startActivity(intent)
        } catch (e: Exception) {
            try {
                // 方式二：跳转到应用详情页，用户可在此处管理权限
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.data = Uri.parse("package:$packageName")
                startActivity(intent)
            } catch (e: Exception) {
                // If both screens fail, the tap has no visible effect and the error is only
                // printed.
                e.printStackTrace()
            }
        }
    }

// ========== 生命周期 ==========
    override fun configView() {
        super.configView()

        // 设置 RecyclerView
        rvPermission.layoutManager = LinearLayoutManager(this)
        // The adapter holds the same list object that checkAndUpdatePermissions mutates, so a
        // refresh needs no new list.
        rvPermission.adapter = permissionAdapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Only the switch is restored here; the permission rows get their real status in onResume,
        // which the lifecycle runs after onCreate.
        super.onCreate(savedInstanceState)

        // 初始化开关状态
        imageSwitch.isSelected = SpUtil.isTui()
    }

    override fun onResume() {
        super.onResume()
        // 每次返回页面时重新检查权限状态
        checkAndUpdatePermissions()
    }

    /**
     * 检查并更新权限状态
     */
    private fun checkAndUpdatePermissions() {
        // Runs on every resume, so a change made in system settings shows when the user returns.
        // For example, with the camera granted and the microphone denied, CAMERA gets "已开启" and
        // MIKE gets "去设置".
        permissionList.forEach { item ->
            val isGranted = when (item.permissionKey) {
                "CAMERA" -> ContextCompat.checkSelfPermission(
                    this, Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED

                "STORAGE" -> {
                    // Android 13+ 使用细粒度权限
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // From API 33 (TIRAMISU), only READ_MEDIA_IMAGES counts; on older
                        // versions, either the read or the write storage permission is enough.
                        ContextCompat.checkSelfPermission(
                            this, Manifest.permission.READ_MEDIA_IMAGES
                        ) == PackageManager.PERMISSION_GRANTED
                    } else {
                        // Android 12 及以下检查两个权限
                        val readGranted = ContextCompat.checkSelfPermission(
                            this, Manifest.permission.READ_EXTERNAL_STORAGE
                        ) == PackageManager.PERMISSION_GRANTED
                        val writeGranted = ContextCompat.checkSelfPermission(
                            this, Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ) == PackageManager.PERMISSION_GRANTED
                        readGranted || writeGranted
                    }
                }

                "CALENDAR" -> {
                    val calendarGranted = ContextCompat.checkSelfPermission(
                        this, Manifest.permission.READ_CALENDAR
                    ) == PackageManager.PERMISSION_GRANTED
                    val writeCalGranted = ContextCompat.checkSelfPermission(
                        this, Manifest.permission.WRITE_CALENDAR
                    ) == PackageManager.PERMISSION_GRANTED
                    // Either calendar permission alone marks the row granted; for example, read
                    // denied and write granted still yields true.
                    calendarGranted || writeCalGranted
                }

                "MIKE" -> ContextCompat.checkSelfPermission(
                    this, Manifest.permission.RECORD_AUDIO
                ) == PackageManager.PERMISSION_GRANTED

                else -> false
            }
            // A key not matched above falls to else, so its row always shows "去设置".
            item.statusText = if (isGranted) "已开启" else "去设置"
        }
        // The items were changed in place, so the whole list is rebound to show the new texts.
        permissionAdapter.notifyDataSetChanged()
    }

// ========== 事件处理 ==========
    override fun handleEvent() {
        super.handleEvent()

        // 返回按钮
        imgBack.setOnClickListener {
            onBackPressed()
        }

        // 开关
        imageSwitch.setOnClickListener {
            // Flips the visible state first, then persists the new value so the next onCreate
            // restores it.
            imageSwitch.isSelected = !imageSwitch.isSelected
            SpUtil.setTui(imageSwitch.isSelected)
        }
    }


}
