/*
 * Keeps one process-wide Media3 SimpleCache in the app cache folder, capped at 200 MB with
 * least-recently-used eviction. getCache creates it lazily under a lock.
 * createCacheDataSourceFactory layers the cache over DefaultDataSource over an HTTP source, so
 * bytes are stored as they stream. After release, the next getCache builds a fresh instance.
 */
package britetec.com.xinghuo_daying2.ui.video

import android.content.Context

import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.database.StandaloneDatabaseProvider

import java.io.File

/**
 * 音频流媒体缓存管理器
 *
 * 支持边播边下以及本地缓存功能
 */
@UnstableApi
object AudioCacheManager {
    // 最大缓存 200MB
    private const val MAX_CACHE_SIZE = 200L * 1024 * 1024
    /**
     * Null until the first getCache call, and again after release.
     */
    private var simpleCache: SimpleCache? = null

    /**
     * 获取全局缓存实例
     */
    @Synchronized
    fun getCache(context: Context): SimpleCache {
        // One shared instance is kept because SimpleCache locks its folder, and a second instance
        // on the same folder fails.
        if (simpleCache == null) {
            val cacheDir = File(context.applicationContext.cacheDir, "media3_audio_cache")
            if (!cacheDir.exists()) {
                cacheDir.mkdirs()
            }
            val evictor = LeastRecentlyUsedCacheEvictor(MAX_CACHE_SIZE)
            val databaseProvider = StandaloneDatabaseProvider(context.applicationContext)
            simpleCache = SimpleCache(cacheDir, evictor, databaseProvider)
        }
        return simpleCache!!
    }

    /**
     * 创建带有缓存的数据源工厂
     */
    @OptIn(UnstableApi::class)
    fun createCacheDataSourceFactory(context: Context): DataSource.Factory {
        val appContext = context.applicationContext
        val cache = getCache(appContext)

        // 网络数据源
        val httpDataSourceFactory = DefaultHttpDataSource.Factory()
            .setAllowCrossProtocolRedirects(true)
            .setConnectTimeoutMs(15000)
            .setReadTimeoutMs(20000)
            .setUserAgent("Mozilla/5.0 (Linux; Android) ExoPlayer/Media3 SparkeAudio")

        // DefaultDataSource sends http and https URIs to the HTTP factory above and serves local
        // schemes such as file itself.
        val defaultDataSourceFactory = DefaultDataSource.Factory(appContext, httpDataSourceFactory)

        return CacheDataSource.Factory()
            .setCache(cache)
            .setUpstreamDataSourceFactory(defaultDataSourceFactory)
            // 缓存读取错误时，自动读取网络
            .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
    }

    @Synchronized
    fun release() {
        try {
            simpleCache?.release()
            // The field is cleared only after release returns; if release throws, the old instance
            // stays referenced.
            simpleCache = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
