package com.pelvivel.appcommon.base

import android.os.Bundle
import android.util.Log

import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the simple screens that need no presenter: the content comes from getLayoutResId(), then
 * configView, initData and handleEvent run once, in that order.
 */
abstract class BaseActivity : AppCompatActivity() {

    abstract fun getLayoutResId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.i("ClassName====", javaClass.simpleName)
        setContentView(getLayoutResId())
        configView()
        initData()
        handleEvent()
    }

    open fun configView() {
    }

    open fun initData() {
    }

    open fun handleEvent() {
    }
}
