/*
 * Runs the word-PK matchmaking screen: it shows the user's own avatar and name, asks the presenter
 * to start a match, and, if no opponent is found at once, polls once per second until a match
 * arrives or ten ticks pass. On a match it caches the match data and question list in MMKV under
 * keys built from the match id, swaps the waiting panel for a two-player panel, and runs a 3-2-1
 * countdown before opening the PK screen. One main-thread handler carries every delayed step, and
 * clearing its queue is how each phase cancels the previous one. The isExit flag, set on back
 * press, stops the countdown and the navigation.
 */
package com.example.appdancipk1

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.RoundedBitmapDrawable
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.AppUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.example.libxhnet.SpUtil
import com.example.libxhnet.oldapi.bean.PkMatchBean
import com.pelvivel.appcommon.basex.LifeFullDarkActivity
import com.pelvivel.appcommon.shence.SaUtil
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson
import org.json.JSONObject

/**
 * 功能描述:单词PK开始匹配界面
 */
class DanCiPKMatchActivity: LifeFullDarkActivity<DanCiPkPresenter>() {

    /**
     * Number of polling ticks so far; it is also sent to checkMatch, and it ends the search when
     * it reaches 10.
     */
    private var count = 0
    /**
     * PK id from the launching intent, or empty if the extra is absent.
     */
    private val id  by lazy { intent.getStringExtra("id") ?: "" }
    /**
     * Set only in matchSuccess; it keys both MMKV caches and is passed on as the next screen's id.
     */
    var matchId = ""
    /**
     * Becomes "1" on the first successful poll so that replies still in flight cannot run
     * matchSuccess a second time.
     */
    private var state = ""
    private var handler: Handler?  = Looper.getMainLooper()?.let {
        Handler(it)
    }
    var isExit = false
    /**
     * Countdown value shown in tv_num; the countdown steps move it from 3 to 0.
     */
    private var time = 3
    /**
     * Each call builds a new presenter bound to this activity; the methods below call it wherever
     * they need one instead of keeping a reference.
     */
    override fun getPresenter(): DanCiPkPresenter {
        return DanCiPkPresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_dancipk_match
    }

    /**
     * Starts with the waiting panel visible and the match panel hidden; matchSuccess swaps them.
     */
    override fun configView() {
        super.configView()
        findViewById<ConstraintLayout>(R.id.cl_1).visibility = View.VISIBLE
        findViewById<ConstraintLayout>(R.id.cl_2).visibility = View.GONE

    }

    override fun initData() {
        super.initData()
        val userInfo = SpUtil.getUserInfo()
        Glide.with(this)
            .asBitmap() //设置为bitmap
            .load(userInfo.getImg())
            .placeholder(R.drawable.ic_moren_head)
            .error(R.drawable.ic_moren_head)
            .centerCrop()
            .into(
                object : BitmapImageViewTarget(findViewById(R.id.iv_user_head)) {
                    override fun setResource(resource: Bitmap?) {
                        val drawable: RoundedBitmapDrawable =
                            RoundedBitmapDrawableFactory.create(view.context.resources, resource)
                        drawable.isCircular = true
                        view.setImageDrawable(drawable)
                    }

                })

        findViewById<TextView>(R.id.tv_user_name).text = userInfo.getName()
        val presenter = getPresenter()
        // State "1" means an opponent was found immediately; any other state, or a failed request,
        // falls back to polling.
        presenter.matchStart(id, {
            if (it.state == "1"){
                matchSuccess(it)
            }else{
                startTime()
            }
        }, {
            startTime()
        })
    }

    /**
     * Clears the queue before each post, so only one tick is ever pending. The next tick is
     * scheduled before updateState runs, which keeps the chain going until matchSuccess or
     * onDestroy clears the handler.
     */
    private fun startTime(){
        handler?.removeCallbacksAndMessages(null)
        handler?.postDelayed({
            count+=1
            startTime()
            updateState()
        }, 1000)
    }

    private fun updateState(){

        // Ticks start at 1, so the screen gives up after about ten seconds; checkMatch is called
        // only for counts 1 to 9.
        if (count == 10){
            val toast = Toast.makeText(this, "匹配失败，请退出重试", Toast.LENGTH_SHORT)
            toast.show()
            finish()
        }else{
            val presenter = getPresenter()
            presenter.checkMatch(id, count.toString(), {
                if (state != "1" && it.state == "1"){
                    state = "1"
                    handler?.removeCallbacksAndMessages(null)
                    matchSuccess(it)
                }
            }, {})
        }

    }

    /**
     * Caches the match bean at once; the question fetch fails silently, and showTime1 re-fetches
     * when the question key is still empty.
     */
    private fun matchSuccess(data: PkMatchBean){
        matchId = data.id
        MmkvUtils.getInstance().set_common("DanCiPkUserInfo_${matchId}", Gson().toJson(data))
        val presenter = getPresenter()
        presenter.getPkQuestion(data.id, {
            MmkvUtils.getInstance().set_common("DanCiPkQuestion_${matchId}", Gson().toJson(it.list))
        },{

        })


        findViewById<ConstraintLayout>(R.id.cl_2).visibility = View.VISIBLE
        findViewById<ConstraintLayout>(R.id.cl_1).visibility = View.GONE
        // The player-info group stays hidden until the delayed step below reveals it, after the
        // success animation has started.
        findViewById<ConstraintLayout>(R.id.cl_user_info).visibility = View.GONE
        // Fields 1 to 4 fill the first player's name, avatar, star count and tv_dousheng text;
        // fields 5 to 8 fill the second player's.
        findViewById<TextView>(R.id.tv_user_name_1).text = data.field1
        findViewById<TextView>(R.id.tv_user_name_2).text = data.field5
        findViewById<TextView>(R.id.tv_star_num).text = data.field3

        findViewById<TextView>(R.id.tv_dousheng).text = data.field4

        findViewById<TextView>(R.id.tv_star_num_1).text = data.field7

        findViewById<TextView>(R.id.tv_dousheng_1).text = data.field8



        Glide.with(this)
            .asBitmap() //设置为bitmap
            .load(data.field2)
            .centerCrop()
            .placeholder(R.drawable.ic_moren_head)
            .error(R.drawable.ic_moren_head)
            .into(
                object : BitmapImageViewTarget(findViewById(R.id.iv_user_head_1)) {
                    override fun setResource(resource: Bitmap?) {
                        val drawable: RoundedBitmapDrawable =
                            RoundedBitmapDrawableFactory.create(view.context.resources, resource)
                        drawable.isCircular = true
                        view.setImageDrawable(drawable)
                    }

                })


        Glide.with(this)
            .asBitmap() //设置为bitmap
            .load(data.field6)
            .centerCrop()
            .placeholder(R.drawable.ic_moren_head)
            .error(R.drawable.ic_moren_head)
            .into(
                object : BitmapImageViewTarget(findViewById(R.id.iv_user_head_2)) {
                    override fun setResource(resource: Bitmap?) {
                        val drawable: RoundedBitmapDrawable =
                            RoundedBitmapDrawableFactory.create(view.context.resources, resource)
                        drawable.isCircular = true
                        view.setImageDrawable(drawable)
                    }

                })

        findViewById<LottieAnimationView>(R.id.lottie_success).playAnimation()
        // Drops any pending poll tick so that polling stops once the match is shown.
        handler?.removeCallbacksAndMessages(null)
        // After 500 ms, shows "3" and starts the countdown. Traced from here: 3 at 0.5 s, 2 at 1.5
        // s, 1 at 2.5 s, GO at 3.5 s, and the PK screen opens at about 4.0 s.
        handler?.postDelayed({
            findViewById<ConstraintLayout>(R.id.cl_user_info).visibility = View.VISIBLE
            handler?.removeCallbacksAndMessages(null)
            //三秒倒计时
            time = 3
            findViewById<TextView>(R.id.tv_num).text = time.toString()

            startZoomInAnimation(findViewById<TextView>(R.id.tv_num))
            showTime()
        }, 500)

        findViewById<LottieAnimationView>(R.id.lottie_success).setFailureListener {
            Log.d("pkdebug","matchSuccess: ${it.message}")
        }

    }

    /**
     * Each tick reschedules itself before calling showTime1, and it stops once time reaches 0 or
     * the user has backed out.
     */
    private fun showTime(){
        handler?.postDelayed({
            if (time > 0 && !isExit){
                showTime()
                showTime1()
            }


        }, 1000)

    }

    /**
     * When time is 1, GO replaces the number, and clearing the handler cancels the tick that
     * showTime has just queued. For larger values it only decrements and re-animates the number.
     */
    private fun showTime1(){

        if ( time == 1){
            time-=1
            findViewById<TextView>(R.id.tv_num).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_go).visibility = View.VISIBLE
            handler?.removeCallbacksAndMessages(null)
            handler?.postDelayed({
                //题目还没缓存时重新获取
                if((MmkvUtils.getInstance().get_common("DanCiPkQuestion_${matchId}") ?: "").isEmpty()){

                    val presenter = getPresenter()
                    presenter.getPkQuestion(matchId, {
                        MmkvUtils.getInstance().set_common("DanCiPkQuestion_${matchId}", Gson().toJson(it.list))
                        if (!isExit){
                            // Opens the PK screen through an action string built from the app
                            // package name, then finishes so Back does not return to matchmaking.
                            val intent = Intent(AppUtils.getAppPackageName()+".hs.act.DanCiPKActivity")
                            intent.putExtra("id", matchId)
                            startActivity(intent)
                            finish()
                        }
                    },{
                        if (!isExit){
                            Toast.makeText(this, "匹配失败，请退出重试", Toast.LENGTH_SHORT).show()
                            finish()
                        }
                    })
                }else{
                    if (!isExit){
                        val intent = Intent(AppUtils.getAppPackageName()+".hs.act.DanCiPKActivity")
                        intent.putExtra("id", matchId)
                        startActivity(intent)
                        finish()
                    }

                }

            }, 500)

        }else{
            time-=1
            findViewById<TextView>(R.id.tv_num).text = time.toString()

            startZoomInAnimation(findViewById<TextView>(R.id.tv_num))
            findViewById<TextView>(R.id.tv_num).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv_go).visibility = View.GONE
        }







    }

    /**
     * Each run starts again from scale 1.0 and eases up to 1.4 over one second, matching the
     * one-second countdown step.
     */
    private fun startZoomInAnimation(view: View) {
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 1.4f)
        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 1.4f)

        val animatorSet = AnimatorSet()
        animatorSet.play(scaleX).with(scaleY)
        animatorSet.interpolator = AccelerateDecelerateInterpolator() // 缓入缓出

        animatorSet.duration = 1000
        animatorSet.start()
    }

    override fun handleEvent() {
        super.handleEvent()
        findViewById<TextView>(R.id.tv_exit).setOnClickListener {
            SaUtil.clickWordPK("匹配对手","退出匹配")
            finish()
        }
    }

    override fun onBackPressed() {
        // Only Back sets isExit; tv_exit calls finish() directly.
        isExit = true
        super.onBackPressed()
    }

    override fun onDestroy() {
        // Removes every pending tick and delayed step first, so no queued runnable touches views
        // after destruction.
        handler?.removeCallbacksAndMessages(null)
        super.onDestroy()


        try {
            // Reports page duration only when the inherited recordTime has been set; any exception
            // from the analytics call is caught and ignored.
            if (recordTime !=0L){
                val jsonObject = JSONObject()
                jsonObject.put("Season_name",MmkvUtils.getInstance().get_common("DanCiPk_TITLE") ?: "")
                jsonObject.put("Page_title","匹配对手")
                SaUtil.PageViewDuration(jsonObject,recordTime,"Time_on_page","PageView_WordPK")


            }
        }catch (e:Exception){

        }
    }




}
