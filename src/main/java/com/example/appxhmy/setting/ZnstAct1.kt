/*
 * Runs a settings screen where the user edits a minute count, picks one of two modes and flips a
 * popup toggle, and sends each change to a gateway update endpoint. initData fetches the stored
 * settings through the presenter and fills the shared fields timeCount, maxInput, type and
 * skipPopup, along with the selected states of the views. The handlers in handleEvent change those
 * fields and most of them call setdata with all three values. The selected state of iv_reduce and
 * iv_add also acts as their enabled flag: their handlers do nothing unless the view is selected.
 * Holding either button starts a Timer that posts to handler1 every 100 ms until the finger lifts.
 * An EventMsg2 with action "ZnstAct1" closes the screen while it is between onStart and onStop.
 */
package com.example.appxhmy.setting

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.example.appxhmy.R
import com.example.libxhnet.EventMsg2
import com.example.libxhnet.GATE_WAY_BASE_URL
import com.example.libxhnet.oldapi.bean.ZnstBean1
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeActivity
import com.pelvivel.libutils.data.MmkvUtils
import com.gyf.immersionbar.ImmersionBar

import java.util.Timer
import java.util.TimerTask

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ZnstAct1 : LifeActivity<BasePresenter>() {
    var context: Context? = null
    var ll769: LinearLayout? = null
    var ll765: LinearLayout? = null
    var iv_check_lianxu: ImageView? = null
    var iv_check_ceshi: ImageView? = null
    var iv_check_lianxu2: ImageView? = null
    var editText: EditText? = null
    var iv_add: ImageView? = null
    var iv_reduce: ImageView? = null
    var znstBean1: ZnstBean1? = null
    /**
     * Holds 1 or 0 to mirror the selected state of iv_check_lianxu2 and is sent to the server as
     * its string form.
     */
    var skipPopup: Int? = 0
    var inputMethodManager: InputMethodManager? = null
    override fun getPresenter(): BasePresenter {
        return BasePresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_znst1
    }

    /**
     * Full-screen and transparent bars are set up before super.onCreate. The view with id top is
     * then given the status bar height so the content starts below the transparent status bar. The
     * cast requires top's parent to be a LinearLayout. The existing params object is changed in
     * place, so the new height applies at the next layout pass.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setFullScreen(true)
        ImmersionBar.with(this).apply {
            fullScreen(true)
            transparentNavigationBar()
            statusBarColor(R.color.transparent)
            statusBarDarkFont(true)
            navigationBarColor(R.color.transparent)
        }.init()
        super.onCreate(savedInstanceState)
        val top = findViewById<View>(R.id.top)
        val layoutParams = top.layoutParams as LinearLayout.LayoutParams
        layoutParams.height = ImmersionBar.getStatusBarHeight(this@ZnstAct1)
    }

    /**
     * Hides the keyboard and stops any repeat timer so no more ticks reach handler1. hideSoftInput
     * dereferences editText with !!, so this requires configView to have found it.
     */
    override fun onDestroy() {
        hideSoftInput()
        if (timer != null) {
            timer?.cancel()
            timer?.purge()
            timer = null
        }
        super.onDestroy()
    }

    /**
     * The isRegistered check avoids registering twice, which EventBus rejects with an exception.
     * Registration lasts only from onStart to onStop, so events arrive only while the screen is
     * started.
     */
    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    /**
     * POSTING delivers on the poster's thread, so onBackPressed runs there. A null message or any
     * other action is ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg2?) {
        if (msg?.action == "ZnstAct1") {
            onBackPressed()
        }
    }

    var timer: Timer? = null
    var tv_title: TextView? = null
    override fun onBackPressed() {
        super.onBackPressed()
    }

    var iv2: ImageView? = null
    /**
     * The empty listeners on iv2 and tv_title make those views clickable, but a click on them has
     * no effect.
     */
    override fun configView() {
        super.configView()
        iv_check_lianxu2 = this.findViewById(R.id.iv_check_lianxu2)
        ll765 = this.findViewById(R.id.ll765)
        ll769 = this.findViewById(R.id.ll769)
        iv_check_lianxu = this.findViewById(R.id.iv_check_lianxu)
        iv_check_ceshi = this.findViewById(R.id.iv_check_ceshi)
        editText = this.findViewById(R.id.edit_text)
        iv_reduce = this.findViewById(R.id.iv_reduce)
        iv_add = this.findViewById(R.id.iv_add)
        tv_title = this.findViewById(R.id.tv_title)
        iv2 = this.findViewById(R.id.iv2)
        if (iv2 != null) {
            iv2!!.setOnClickListener { }
        }
        if (tv_title != null) {
            tv_title!!.setOnClickListener { }
        }
    }

    /**
     * The input method manager is cached for the editText click handler. The empty failure
     * callback leaves the defaults in place: timeCount 1, maxInput 180, type "1" and skipPopup 0.
     */
    override fun initData() {
        super.initData()
        inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        val url =
            GATE_WAY_BASE_URL + "spark-user/intelligentPracticeSetting/v1/intelligentPracticeSetting"
        presenter.get_znst1(url, "", {
            znstBean1 = it
            if (znstBean1 != null) {
                // Both server values are converted with toInt and replace the local count and its
                // upper bound before the text and the button states are set.
                timeCount = (it.limitTimeMinutes).toInt()
                maxInput = (it.maxInput).toInt()
                editText!!.setText("" + timeCount)
                // Reduce is enabled only above 1 and add only below maxInput. For example, with
                // timeCount 1 and maxInput 180, reduce is unselected and add is selected.
                if (timeCount > 1) {
                    if (iv_reduce != null) {
                        iv_reduce!!.setSelected(true)
                    }
                } else {
                    if (iv_reduce != null) {
                        iv_reduce!!.setSelected(false)
                    }
                }
                if (timeCount >= maxInput) {
                    if (iv_add != null) {
                        iv_add!!.setSelected(false)
                    }
                } else {
                    if (iv_add != null) {
                        iv_add!!.setSelected(true)
                    }
                }
                // Only "1" or "2" picks a mode image and sets type. Any other answerMode leaves
                // both images and type as they were. skipPopup below works the same way for "1"
                // and "0".
                if ("1" == it.answerMode) {
                    if (iv_check_lianxu != null) {
                        iv_check_lianxu!!.setSelected(true)
                    }
                    if (iv_check_ceshi != null) {
                        iv_check_ceshi!!.setSelected(false)
                    }
                    type = "1"
                } else if ("2" == it.answerMode) {
                    if (iv_check_lianxu != null) {
                        iv_check_lianxu!!.setSelected(false)
                    }
                    if (iv_check_ceshi != null) {
                        iv_check_ceshi!!.setSelected(true)
                    }
                    type = "2"
                }
                if ("1" == it.skipPopup) {
                    if (iv_check_lianxu2 != null) {
                        iv_check_lianxu2!!.setSelected(true)
                    }
                    skipPopup = 1
                } else if ("0" == it.skipPopup) {
                    if (iv_check_lianxu2 != null) {
                        iv_check_lianxu2!!.setSelected(false)
                    }
                    skipPopup = 0
                }
            }
        }, {
        })
    }

    /**
     * Sends the popup flag, the mode and the count as strings. Callers pass the edit text content
     * as num rather than timeCount, and the two match because the TextWatcher rewrites the text to
     * the clamped value. Both callbacks are empty, so the response changes nothing on screen.
     */
    fun setdata(skipPopup: String, type: String, num: String) {
        val url =
            GATE_WAY_BASE_URL + "spark-user/intelligentPracticeSetting/v1/updateIntelligentPracticeSetting"
        presenter.get_znst2(url, skipPopup, type, num, {
        }, {
        })
    }

    /**
     * Holds "1" or "2" and is set by set_1_2 or by the fetched answerMode.
     */
    var type = "1"
    override fun handleEvent() {
        super.handleEvent()
        if (iv_check_lianxu2 != null) {
            // Flips the toggle, saves its new state in MMKV under the shown key, converts it to 1
            // or 0 for skipPopup and sends it.
            iv_check_lianxu2!!.setOnClickListener {
                if (iv_check_lianxu2 != null) {
                    iv_check_lianxu2!!.setSelected(!iv_check_lianxu2!!.isSelected())
                }
                MmkvUtils.getInstance()
                    .set_xiancheng("做题模式状态1", iv_check_lianxu2!!.isSelected)
                skipPopup = if (iv_check_lianxu2!!.isSelected()) {
                    1
                } else {
                    0
                }
                setdata(
                    skipPopup.toString(),
                    type,
                    editText?.getText().toString()
                )
            }
        }
        // ll765 selects mode 1 and ll769 selects mode 2. Each sends an update even if that mode is
        // already selected.
        if (ll765 != null) {
            ll765!!.setOnClickListener {
                set_1_2(1)
                setdata(
                    skipPopup.toString(),
                    type,
                    editText?.getText().toString()
                )
            }
        }
        if (ll769 != null) {
            ll769!!.setOnClickListener {
                set_1_2(2)
                setdata(
                    skipPopup.toString(),
                    type,
                    editText?.getText().toString()
                )
            }
        }
        if (iv_reduce != null) {
            // Acts only while the button is selected. Setting the text fires the TextWatcher,
            // which clamps the value and recomputes both button states. For example, going from 2
            // to 1 unselects reduce, so further clicks are ignored.
            iv_reduce!!.setOnClickListener {
                if (iv_reduce != null && iv_reduce!!.isSelected) {
                    timeCount--
                    if (editText != null) {
                        editText!!.setText("" + timeCount)
                    }
                    setdata(
                        skipPopup.toString(),
                        type,
                        editText?.getText().toString()
                    )
                }
            }
        }
        if (iv_reduce != null) {
            // Starts the repeat in the decreasing direction. Returning false leaves the long click
            // unconsumed.
            iv_reduce!!.setOnLongClickListener { v ->
                if (iv_reduce != null && iv_reduce!!.isSelected) {
                    longPress = true
                    longChange(false)
                }
                false
            }
        }
        if (iv_reduce != null) {
            // Returning false keeps the view's own click and long-click handling running. On
            // release or cancel after a long press, the timer stops and the final value is sent
            // once, so repeat ticks alone never call setdata.
            iv_reduce!!.setOnTouchListener { v, event ->
                if ((event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) && longPress) {
                    longPress = false
                    if (timer != null) {
                        timer?.cancel()
                        timer?.purge()
                        timer = null
                    }
                    setdata(
                        skipPopup.toString(),
                        type,
                        editText?.getText().toString()
                    )
                }
                false
            }
        }
        if (iv_add != null) {
            iv_add!!.setOnClickListener {
                if (iv_add != null && iv_add!!.isSelected) {
                    timeCount++
                    if (editText != null) {
                        editText!!.setText("" + timeCount)
                    }
                    setdata(
                        skipPopup.toString(),
                        type,
                        editText?.getText().toString()
                    )
                }
            }
        }
        if (iv_add != null) {
            iv_add!!.setOnLongClickListener { view ->
                if (iv_add != null && iv_add!!.isSelected) {
                    longPress = true
                    longChange(true)
                }
                false
            }
        }
        if (iv_add != null) {
            iv_add!!.setOnTouchListener { view, event ->
                if ((event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) && longPress) {
                    longPress = false
                    if (timer != null) {
                        timer?.cancel()
                        timer?.purge()
                        timer = null
                    }
                    setdata(
                        skipPopup.toString(),
                        type,
                        editText?.getText().toString()
                    )
                }
                false
            }
        }
        if (editText != null) {
            editText!!.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence,
                    i: Int,
                    i1: Int,
                    i2: Int
                ) {
                }

                override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
                // Clamps typed text to the range 1 to maxInput. For example, "250" with maxInput
                // 180 becomes 180, "0" or "-3" becomes 1, "007" becomes 7, and text that does not
                // parse becomes 1. Each setText fires this watcher again. The second pass sees
                // canonical, in-range text and returns without another setText, which ends the
                // recursion. Empty text sets timeCount to 1 but leaves the field empty. Typing
                // alone never calls setdata, so a typed value is sent with the next button or
                // toggle action.
                override fun afterTextChanged(editable: Editable) {
                    val s = editText?.getText().toString()
                    if (!TextUtils.isEmpty(s)) {
                        try {
                            if (s.toInt() > maxInput) {
                                timeCount = maxInput
                                if (editText != null) {
                                    editText!!.setText("" + timeCount)
                                }
                                if (editText != null) {
                                    editText!!.setSelection(("" + timeCount).length)
                                }
                            } else if (s.toInt() <= 0) {
                                timeCount = 1
                                if (editText != null) {
                                    editText!!.setText("" + timeCount)
                                }
                                if (editText != null) {
                                    editText!!.setSelection(("" + timeCount).length)
                                }
                            } else {
                                timeCount = s.toInt()
                                // The text is rewritten only when it differs from the canonical
                                // number, such as a leading zero. Without this condition every
                                // pass would call setText and the watcher would never stop firing.
                                if (s != ("" + timeCount)) {
                                    if (editText != null) {
                                        editText!!.setText("" + timeCount)
                                    }
                                }
                                if (editText != null) {
                                    editText!!.setSelection(("" + timeCount).length)
                                }
                            }
                        } catch (e: Exception) {
                            timeCount = 1
                            if (editText != null) {
                                editText!!.setText("" + timeCount)
                            }
                            if (editText != null) {
                                editText!!.setSelection(("" + timeCount).length)
                            }
                        }
                    } else {
                        timeCount = 1
                    }
                    // Recomputes the enabled states after every text change, including changes
                    // from buttons, the repeat timer and the server response.
                    if (timeCount > 1) {
                        if (iv_reduce != null) {
                            iv_reduce!!.setSelected(true)
                        }
                    } else {
                        if (iv_reduce != null) {
                            iv_reduce!!.setSelected(false)
                        }
                    }
                    if (timeCount >= maxInput) {
                        if (iv_add != null) {
                            iv_add!!.setSelected(false)
                        }
                    } else {
                        if (iv_add != null) {
                            iv_add!!.setSelected(true)
                        }
                    }
                }
            })
        }
        if (editText != null) {
            // When the field gains focus, the window stops blocking the input method and asks for
            // the keyboard to stay visible.
            editText!!.setOnFocusChangeListener { view, hasFocus ->
                if (hasFocus) {
                    this@ZnstAct1.window.clearFlags(
                        WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                    )
                    this@ZnstAct1.window.setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                    )
                }
            }
        }
        if (editText != null) {
            // A tap requests focus and then explicitly asks the input method manager to show the
            // keyboard for the field.
            editText!!.setOnClickListener {
                if (editText != null) {
                    editText!!.requestFocus()
                }
                if (inputMethodManager != null) {
                    inputMethodManager!!.showSoftInput(editText, 2)
                }
            }
        }
    }

    /**
     * Clears both mode images and then selects one. A value other than 1 or 2 leaves both cleared
     * and type unchanged.
     */
    fun set_1_2(choose1: Int) {
        if (iv_check_lianxu != null) {
            iv_check_lianxu!!.setSelected(false)
        }
        if (iv_check_ceshi != null) {
            iv_check_ceshi!!.setSelected(false)
        }
        if (choose1 == 1) {
            if (iv_check_lianxu != null) {
                iv_check_lianxu!!.setSelected(true)
            }
            type = choose1.toString()
        }
        if (choose1 == 2) {
            if (iv_check_ceshi != null) {
                iv_check_ceshi!!.setSelected(true)
            }
            type = choose1.toString()
        }
    }

    var longPress // 是否是长按
            = false
    var reduceOrAdd // false 减  true 加
            = false

    /**
     * Built during construction with the current thread's looper, so its messages run on the
     * thread that created the activity. The !! throws if that thread has no looper. Each message
     * with what 1 steps timeCount once in the current direction. The timer is cancelled when the
     * count reaches maxInput or 1. For example, adding from 178 with maxInput 180 gives 179, then
     * 180, and the second step stops the timer. The setText call passes the value through the
     * TextWatcher.
     */
    @SuppressLint("HandlerLeak")
    var handler1: Handler = object : Handler(Looper.myLooper()!!) {
        override fun handleMessage(msg: Message) {
            if (msg.what == 1) {
                if (reduceOrAdd) {
                    timeCount++
                } else {
                    timeCount--
                }
                if (timeCount >= maxInput || timeCount <= 1) {
                    if (timer != null) {
                        timer?.cancel()
                        timer?.purge()
                        timer = null
                    }
                }
                if (editText != null) {
                    editText!!.setText("" + timeCount)
                }
            }
            super.handleMessage(msg)
        }
    }

    /**
     * Any running timer is replaced, so only one repeat runs at a time. Timer(true) uses a daemon
     * thread. With delay 0 and period 100, the first step happens at once and then about ten steps
     * follow per second. The task runs on the timer thread, so it posts a Message to handler1
     * instead of touching views itself.
     */
    fun longChange(flag: Boolean) {
        reduceOrAdd = flag
        if (timer != null) {
            timer?.cancel()
            timer?.purge()
            timer = null
        }
        timer = Timer(true)
        timer!!.schedule(object : TimerTask() {
            override fun run() {
                val message = Message()
                message.what = 1
                handler1.sendMessage(message)
            }
        }, 0, 100)
    }

    /**
     * Current minute count. It is kept between 1 and maxInput by the TextWatcher and the button
     * states. maxInput starts at 180 until the server value replaces it.
     */
    var timeCount = 1
    var maxInput = 180
    var defaultInput = 180
    /**
     * Uses the field's own window token to hide the keyboard.
     */
    fun hideSoftInput() {
        val imm = editText!!.context
            .getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(editText!!.windowToken, 2)
    }
}
