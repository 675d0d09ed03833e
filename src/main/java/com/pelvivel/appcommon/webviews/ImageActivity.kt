/*
 * Shows one image, loaded by Glide into a zoomable PinchImageView under a toolbar title, and can
 * report a one-time study check-in when the intent carries course, video and resource keys. Once
 * the image is ready, a delayed check counts an image no taller than its container as finished.
 * Otherwise the matrix and scroll listeners re-run a bottom-reached test on every change. Both
 * paths end in onStudyComplete, which sets isStudyCompleted before sending the presenter request,
 * so it is sent at most once per activity instance. Listeners are added in configView and removed
 * in onDestroy, using the same lazily created instances.
 */
package com.pelvivel.appcommon.webviews

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.example.libxhutils.widgets.PinchImageView
import com.pelvivel.appcommon.R
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeDragViewActivity
import com.pelvivel.appcommon.ext.getDp
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ImageActivity : LifeDragViewActivity<BasePresenter>() {

    companion object {

        /**
         * Intent extra keys read by the lazy properties below; a caller must put its extras under
         * exactly these names.
         */
        val URL = "imageUrl"

        val NAME = "imageName"

        val COURSE_KEY = "courseKey"

        val VIDEO_KEY = "videoKey"

        val RESOURCE_KEY = "resourceKey"

    }

    /**
     * Set before the request is sent, so later delayed, scroll or matrix callbacks all return
     * early.
     */
    private var isStudyCompleted = false

    private val title by lazy { intent.getStringExtra("title") ?: "" }

    private val tbImgAct by lazy { findViewById<Toolbar>(R.id.tb_img_act) }

    private val tvTitle by lazy { findViewById<TextView>(R.id.tv_title) }

    private val imageView by lazy { findViewById<PinchImageView>(R.id.imageView) }

    val imageUrl: String? by lazy { intent.getStringExtra(URL) }

    val imageName: String? by lazy { intent.getStringExtra(NAME) }

    // 学习打卡相关参数
    val courseKey: String by lazy { intent.getStringExtra(COURSE_KEY) ?: "" }
    val videoKey: String by lazy { intent.getStringExtra(VIDEO_KEY) ?: "" }
    val resourceKey: String by lazy { intent.getStringExtra(RESOURCE_KEY) ?: "" }
    
    // 是否需要检测学习完成
    private val isNeedCheck by lazy { 
        // All three keys must be non-empty; for example courseKey "a" with an empty videoKey gives
        // false, so no listeners are added and both checks return at once.
        courseKey.isNotEmpty() && videoKey.isNotEmpty() && resourceKey.isNotEmpty()
    }
    
    // 底部判断容差：20dp 换算后的像素值
    private val bottomThresholdPx by lazy { getDp(20) }

    // 使用属性委托确保只初始化一次，保证添加和移除监听时使用同一个实例
    private val scrollChangedListener: ViewTreeObserver.OnScrollChangedListener by lazy {
        ViewTreeObserver.OnScrollChangedListener { checkScrollToBottom() }
    }
    
    private val matrixChangedListener: PinchImageView.OuterMatrixChangedListener by lazy {
        PinchImageView.OuterMatrixChangedListener { checkScrollToBottom() }
    }

    /**
     * Each call builds a new BasePresenter, including the call made by onStudyComplete.
     */
    override fun getPresenter(): BasePresenter = BasePresenter(this)

    override fun getLayoutResId(): Int = R.layout.activity_image

    override fun onCreate(savedInstanceState: Bundle?) {
        setFullScreen(true)
        super.onCreate(savedInstanceState)
    }

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        // Runs after the layout is inflated, so the floating view is shown for this page's ad
        // position and type once the content exists.
        val advPosition = this.advPosition
        val advType = this.advType
        showFloatingView(advPosition, advType)
    }

    override fun configView() {
        super.configView()
        setSupportActionBar(tbImgAct)
        tvTitle.text = imageName
        // Listeners are attached before the load is started; both steps do nothing for check-in
        // unless isNeedCheck is true.
        initImageListener()
        loadImage()
    }
    
    /**
     * 加载图片
     */
    private fun loadImage() {
        Glide.with(this)
            .load(imageUrl)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false lets Glide continue its default failure handling on the
                    // target; no check-in is attempted on failure.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    // 初始状态检查延迟一下，确保图片已经渲染
                    checkInitialImageState(resource)
                    // Returning false lets Glide set the drawable into imageView; the state check
                    // itself is posted with a delay, so it measures after that.
                    return false
                }
            })
            .into(imageView)
    }
    
    /**
     * 需要检测时注册图片矩阵变化和滚动监听
     */
    private fun initImageListener() {
        if (!isNeedCheck) return
        
        // 监听 PinchImageView 的矩阵变化（缩放、平移等）
        imageView.addOuterMatrixChangedListener(matrixChangedListener)
        
        // 监听 ScrollView 的滚动（如果图片被 ScrollView 包裹）
        // imageView 的父布局可能是 ScrollView
        imageView.post {
            // Deferred with post so the view has a parent by then; if the parent is not a View,
            // the cast yields null and no scroll listener is added.
            val parent = imageView.parent as? android.view.View
            parent?.viewTreeObserver?.addOnScrollChangedListener(scrollChangedListener)
        }
    }
    
    /**
     * 学习打卡
     * @param isLessThanScreen 是否比屏幕小
     */
    private fun onStudyComplete(isLessThanScreen: Boolean) {
        if (!isNeedCheck || isStudyCompleted) return
        
        // 标记已完成，防止重复调用
        isStudyCompleted = true
        
        // The callback ignores the result, and the flag is already set, so a failed request is not
        // retried from this screen.
        getPresenter().getLearnedPrepare(
            courseKey = courseKey,
            videoKey = videoKey,
            resourceKey = resourceKey
        ) { }
    }
    
    /**
     * 检查图片初始状态：是否比屏幕小
     * 直接判断图片可视高度是否小于等于屏幕可视高度
     * @param loadedDrawable 加载完成的 Drawable 资源，如果为null则从ImageView获取
     */
    private fun checkInitialImageState(loadedDrawable: android.graphics.drawable.Drawable? = null) {
        if (!isNeedCheck) return
        
        // 延迟一下，确保布局完成
        imageView.postDelayed({
            // The delayed runnable can fire after the user leaves, hence the isFinishing guard.
            if (isStudyCompleted || isFinishing) return@postDelayed // 已完成或页面已销毁，不再处理
            
            // 获取屏幕可视高度
            val parent = imageView.parent as? android.view.View
            // Falls back from parent height to imageView height to display height; for example a
            // parent still at 0 with imageView at 1600 gives 1600.
            val screenVisibleHeight = parent?.height?.takeIf { it > 0 }
                ?: imageView.height.takeIf { it > 0 }
                ?: resources.displayMetrics.heightPixels
            
            val screenVisibleWidth = parent?.width?.takeIf { it > 0 }
                ?: imageView.width.takeIf { it > 0 }
                ?: resources.displayMetrics.widthPixels
            
            // Reached only if all three height sources are zero or less.
            if (screenVisibleHeight <= 0) return@postDelayed
            
            // 获取图片在 imageView 中的实际显示高度
            // 优先使用传入的 drawable，如果没有则从 imageView 获取
            val drawable = loadedDrawable ?: imageView.drawable
            val imageDisplayHeight = if (drawable != null && drawable.intrinsicWidth > 0 && drawable.intrinsicHeight > 0) {
                // 根据图片宽高比和容器宽度计算实际显示高度
                val intrinsicWidth = drawable.intrinsicWidth
                val intrinsicHeight = drawable.intrinsicHeight
                // The display height assumes the image spans the container width; a 1000x1500
                // image in a 1080-wide container gives 1620, which fits a 1920 height and triggers
                // check-in, while 1000x3000 gives 3240 and is left to the scroll check.
                val aspectRatio = intrinsicHeight.toFloat() / intrinsicWidth
                (screenVisibleWidth * aspectRatio).toInt()
            } else {
                // 尝试从 PinchImageView 获取图片边界
                val imageBound = imageView.getImageBound(null)
                // Used only when the drawable has no positive intrinsic size, for example a
                // drawable that reports -1.
                if (imageBound != null && !imageBound.isEmpty) {
                    imageBound.height().toInt()
                } else {
                    // 最后降级：使用 imageView 的实际高度
                    imageView.height
                }
            }
            
            // 如果此时图片高度小于等于屏幕可视高度，直接学习打卡
            if (screenVisibleHeight > 0 && imageDisplayHeight > 0 && imageDisplayHeight <= screenVisibleHeight) {
                onStudyComplete(isLessThanScreen = true)
            }
        }, 300) // 延迟300ms，确保图片和布局已加载完成
    }
    
    /**
     * 检查是否滑动到底部
     * 只在图片可滑动时判断
     */
    private fun checkScrollToBottom() {
        if (!isNeedCheck || isStudyCompleted) return
        
        // 获取 ScrollView
        val parent = imageView.parent as? android.view.View
        // Null when the parent is not a ScrollView; the scroll position then counts as 0.
        val scrollView = parent as? android.widget.ScrollView
        
        // 获取容器的可视区域大小
        val parentHeight = parent?.height?.takeIf { it > 0 }
            ?: imageView.height.takeIf { it > 0 }
            ?: resources.displayMetrics.heightPixels
        // The width feeds the aspect-ratio height below, with the same fallback order as the
        // height.
        val parentWidth = parent?.width?.takeIf { it > 0 }
            ?: imageView.width.takeIf { it > 0 }
            ?: resources.displayMetrics.widthPixels
        
        if (parentHeight <= 0) return
        
        // 获取图片在 imageView 中的实际显示高度（根据宽高比计算）
        val drawable = imageView.drawable
        // Same height derivation as checkInitialImageState, but the drawable is read from
        // imageView because no loaded resource is passed here.
        val imageDisplayHeight = if (drawable != null && drawable.intrinsicWidth > 0 && drawable.intrinsicHeight > 0) {
            // 根据图片宽高比和容器宽度计算实际显示高度
            val intrinsicWidth = drawable.intrinsicWidth
            val intrinsicHeight = drawable.intrinsicHeight
            val aspectRatio = intrinsicHeight.toFloat() / intrinsicWidth
            (parentWidth * aspectRatio).toInt()
        } else {
            // 尝试从 PinchImageView 获取图片边界
            val imageBound = imageView.getImageBound(null)
            if (imageBound != null && !imageBound.isEmpty) {
                imageBound.height().toInt()
            } else {
                // 降级：使用 imageView 的实际高度
                imageView.height
            }
        }
        
        if (imageDisplayHeight <= 0) return
        
        // 检查图片高度是否大于父容器的可视高度
        // 如果图片比屏幕小，应该在 checkInitialImageState 中处理
        val canScroll = imageDisplayHeight > parentHeight
        if (!canScroll) {
            // 如果图片不可滑动，不处理（比屏幕小的情况已在 checkInitialImageState 中处理）
            return
        }
        
        // 计算可滚动的最大距离
        val maxScroll = imageDisplayHeight - parentHeight
        val currentScroll = scrollView?.scrollY ?: 0  // 如果没有 ScrollView，假设滚动位置为 0
        
        // 判断接近底部（使用容差）
        val nearBottom = (maxScroll - currentScroll) <= bottomThresholdPx || 
                        !(scrollView?.canScrollVertically(1) ?: imageView.canScrollVertically(1))
        
        // With a 3240 image in a 1920 container, maxScroll is 1320; at scrollY 1280 and a
        // threshold of 60px the remaining 40 is close enough. It also counts as the bottom when
        // the view cannot scroll further down, which is the only test that changes anything
        // without a ScrollView.
        if (nearBottom) {
            // 到底部，调用学习打卡（此时图片比屏幕大）
            onStudyComplete(isLessThanScreen = false)
        }
        // 未到底部时继续监听，不做处理
    }

    override fun handleEvent() {
        super.handleEvent()
        // Back navigation also reports the click to the analytics SDK.
        tbImgAct.setNavigationOnClickListener {
            onBackPressed()
            SensorsDataAutoTrackHelper.trackViewOnClick(it) // 神策SDK自动采集
        }
    }
    
    /**
     * Removal runs even when isNeedCheck was false. It uses the same lazy listener instances that
     * were added, and exceptions from the tree observer, such as one that is no longer alive, are
     * swallowed so super.onDestroy still runs.
     */
    override fun onDestroy() {
        // 移除监听器
        imageView?.removeOuterMatrixChangedListener(matrixChangedListener)
        try {
            val parent = imageView?.parent as? android.view.View
            parent?.viewTreeObserver?.removeOnScrollChangedListener(scrollChangedListener)
        } catch (e: Exception) {
            // 忽略移除滚动监听时的异常
        }
        super.onDestroy()
    }
}
