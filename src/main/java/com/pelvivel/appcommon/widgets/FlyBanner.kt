/*
 * A ViewPager and a row of dot views share a RelativeLayout. setImagesUrl copies the adverts,
 * installs a new BannerAdapter that loads each img with Glide, and rebuilds the dots. The page
 * listener recolours the dots and forwards the index, while a main-looper Handler reposts autoPlay
 * to step one page at a time. The playing flag ties startAutoPlay, stopAutoPlay and the attach
 * callbacks together.
 */
package com.pelvivel.appcommon.widgets

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.example.libxhnet.oldapi.bean.Advert

/**
 * Image banner: one page per advert (its img), a row of dots for the current page, and automatic
 * paging every few seconds while playing. setOnItemClickListener hears taps on a page,
 * setOnItemClickListener2 every page change (zero-based index).
 */
class FlyBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val viewPager = ViewPager(context)
    private val pointContainer = LinearLayout(context)
    private val adverts = ArrayList<Advert>()
    private val handler = Handler(Looper.getMainLooper())
    private var playing = false
    private var onItemClick: ((Int) -> Unit)? = null
    private var onPageChange: ((Int) -> Unit)? = null

    private val autoPlay = object : Runnable {
        override fun run() {
            // Does not repost itself when playing is false or there is at most one page.
            if (playing && adverts.size > 1) {
                // Example: 3 adverts on page 2 give (2 + 1) % 3 = 0, a smooth scroll back to the
                // first page.
                viewPager.setCurrentItem((viewPager.currentItem + 1) % adverts.size, true)
                handler.postDelayed(this, INTERVAL)
            }
        }
    }

    init {
        addView(viewPager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        pointContainer.orientation = LinearLayout.HORIZONTAL
        pointContainer.gravity = Gravity.CENTER
        val pointParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        pointParams.addRule(ALIGN_PARENT_BOTTOM)
        pointParams.bottomMargin = dp(8)
        addView(pointContainer, pointParams)
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                selectPoint(position)
                onPageChange?.invoke(position)
            }
        })
    }

    fun setImagesUrl(list: List<Advert>) {
        adverts.clear()
        adverts.addAll(list)
        // A new adapter on each call replaces all pages; the dots are then coloured for page 0.
        viewPager.adapter = BannerAdapter()
        buildPoints()
        selectPoint(0)
    }

    /** The name this banner's clicks are tracked under (e.g. "练听力-占位图"). */
    private var elementName = ""

    fun setElementName(name: String) {
        elementName = name
    }

    fun setPointsIsVisible(visible: Boolean) {
        pointContainer.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setOnItemClickListener(listener: (Int) -> Unit) {
        onItemClick = listener
    }

    fun setOnItemClickListener2(listener: (Int) -> Unit) {
        onPageChange = listener
    }

    fun startAutoPlay() {
        // Cancelling first keeps only one autoPlay pending, so repeated starts don't shorten the
        // interval.
        stopAutoPlay()
        playing = true
        handler.postDelayed(autoPlay, INTERVAL)
    }

    fun stopAutoPlay() {
        playing = false
        handler.removeCallbacks(autoPlay)
    }

    override fun onDetachedFromWindow() {
        // Pending posts are dropped while detached but playing stays set, so onAttachedToWindow
        // can restart the cycle.
        handler.removeCallbacks(autoPlay)
        super.onDetachedFromWindow()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (playing) {
            handler.removeCallbacks(autoPlay)
            handler.postDelayed(autoPlay, INTERVAL)
        }
    }

    private fun buildPoints() {
        pointContainer.removeAllViews()
        // Zero or one advert gets no dots, and selectPoint then has no children to colour.
        if (adverts.size <= 1) {
            return
        }
        for (i in adverts.indices) {
            val point = View(context)
            val params = LinearLayout.LayoutParams(dp(6), dp(6))
            params.leftMargin = dp(3)
            params.rightMargin = dp(3)
            pointContainer.addView(point, params)
        }
    }

    private fun selectPoint(position: Int) {
        for (i in 0 until pointContainer.childCount) {
            val dot = GradientDrawable()
            dot.shape = GradientDrawable.OVAL
            // The selected dot is opaque white, the others white at about half opacity.
            dot.setColor(if (i == position) Color.WHITE else Color.parseColor("#80FFFFFF"))
            pointContainer.getChildAt(i).background = dot
        }
    }

    /**
     * Rounds to the nearest pixel: 6 dp at density 2.75 is 16.5, plus 0.5 gives 17 px.
     */
    private fun dp(value: Int): Int = (value * resources.displayMetrics.density + 0.5f).toInt()

    private inner class BannerAdapter : PagerAdapter() {
        override fun getCount(): Int = adverts.size

        // instantiateItem returns the ImageView itself as the page key, so identity is the test.
        override fun isViewFromObject(view: View, any: Any): Boolean = view === any

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val imageView = ImageView(container.context)
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            Glide.with(imageView).load(adverts[position].img).into(imageView)
            // position is captured per page, so the click reports the index into adverts of the
            // tapped image.
            imageView.setOnClickListener { onItemClick?.invoke(position) }
            container.addView(imageView)
            return imageView
        }

        override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
            // The key is the ImageView added in instantiateItem, so removing it drops the page.
            container.removeView(any as View)
        }
    }

    companion object {
        /**
         * Milliseconds between automatic page changes, used by startAutoPlay and each repost.
         */
        private const val INTERVAL = 4000L
    }
}
