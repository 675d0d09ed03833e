/*
 * Animates a WaveView1 with two animators played together. waveShiftRatio loops linearly from 0 to
 * 1 each second, and amplitudeRatio rises from 0.0001 to 0.05 and falls back, taking 10 s per full
 * cycle. The set is built once in init, start shows the wave and runs the set, and cancel ends it.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.exam

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator

class WaveHelper(private val mWaveView: WaveView1) {
    private var mAnimatorSet: AnimatorSet? = null

    init {
        initAnimation()
    }

    fun start() {
        mWaveView.setShowWave(true)
        if (mAnimatorSet != null) {
            mAnimatorSet!!.start()
        }
    }

    private fun initAnimation() {
        val animators = ArrayList<Animator>()
        // horizontal animation.
        // wave waves infinitely.
        val waveShiftAnim = ObjectAnimator.ofFloat(mWaveView, "waveShiftRatio", 0f, 1f)
        waveShiftAnim.repeatCount = ValueAnimator.INFINITE
        waveShiftAnim.duration = 1000
        waveShiftAnim.interpolator = LinearInterpolator()
        animators.add(waveShiftAnim)
        // vertical animation.
        // amplitude grows and shrinks back and forth
        val waterLevelAnim = ObjectAnimator.ofFloat(mWaveView, "amplitudeRatio", 0.0001f, 0.05f)
        waterLevelAnim.repeatCount = ValueAnimator.INFINITE
        // REVERSE with a 5000 ms duration means 5 s up and 5 s down.
        waterLevelAnim.repeatMode = ValueAnimator.REVERSE
        waterLevelAnim.duration = 5000
        waterLevelAnim.interpolator = LinearInterpolator()
        animators.add(waterLevelAnim)
        mAnimatorSet = AnimatorSet()
        mAnimatorSet!!.playTogether(animators)
    }

    fun cancel() {
        if (mAnimatorSet != null) {
            // The wave is left shown, since setShowWave is not reset here.
            mAnimatorSet!!.end()
        }
    }
}
