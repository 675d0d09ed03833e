/*
 * Animates a WaveView by running two infinite ObjectAnimators together, one moving the wave
 * sideways and one swelling its height. The constructor builds the set, start shows the wave and
 * plays the set, and cancel ends it. Both properties are set by name, so WaveView needs matching
 * setWaveShiftRatio and setAmplitudeRatio setters.
 */
package britetec.com.xinghuo_daying.ui.books.report

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import com.gelitenight.waveview.library.WaveView

class WaveHelper(private val mWaveView: WaveView) {
    private var mAnimatorSet: AnimatorSet? = null

    init {
        initAnimation()
    }

    /**
     * 让水波载入和震动
     */
    fun start() {
        // Makes the wave visible first, so the animation has something to draw.
        mWaveView.setShowWave(true)
        if (mAnimatorSet != null) {
            mAnimatorSet!!.start()
        }
    }

    /**
     * 初始化动画
     */
    private fun initAnimation() {
        val animators = mutableListOf<Animator>()

        //水平动画 申明波形移动
        val waterWaveAnimator = ObjectAnimator.ofFloat(mWaveView, "waveShiftRatio", 0f, 1f)
        waterWaveAnimator.repeatCount = ValueAnimator.INFINITE
        // Each shift cycle from 0 to 1 takes 1000ms at constant speed and then restarts from 0.
        waterWaveAnimator.duration = 1000
        waterWaveAnimator.interpolator = LinearInterpolator()
        animators.add(waterWaveAnimator)

        //垂直动画 申明振幅变化
        val amplitudeAnimator = ObjectAnimator.ofFloat(mWaveView, "amplitudeRatio", 0.0001f, 0.05f)
        amplitudeAnimator.repeatCount = ValueAnimator.INFINITE
        // REVERSE makes the amplitude rise from 0.0001 to 0.05 over 5s and fall back over the next
        // 5s, a 10s full swell.
        amplitudeAnimator.repeatMode = ValueAnimator.REVERSE
        amplitudeAnimator.duration = 5000
        amplitudeAnimator.interpolator = LinearInterpolator()
        animators.add(amplitudeAnimator)

        mAnimatorSet = AnimatorSet()
        mAnimatorSet!!.playTogether(animators)
    }

    fun cancel() {
        // Stops the set, but the wave stays shown because setShowWave is not reset here.
        mAnimatorSet?.end()
    }
}
