/*
 * Declares Retrofit GET endpoints for resource info, adverts, cloud lesson links, ad view counts,
 * practice reports and banner task points. Each method takes string query parameters and returns a
 * Call wrapping XHDataBase of its payload type. Nothing is sent until execute or enqueue runs on
 * that Call, and a Call runs once, so a repeat request needs clone. getReport and
 * getExerciseReport send identical parameters to the same path.
 */
package com.example.libxhnet.newapi.iapi

import com.example.libxhnet.XHDataBase
import com.example.libxhnet.oldapi.bean.Advert
import com.example.libxhnet.oldapi.bean.NetLesson
import com.example.libxhnet.oldapi.bean.Report
import com.example.libxhnet.oldapi.bean.ResourceInfo
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Query names come from the annotations, so renaming a Kotlin parameter such as userpractisekey
 * leaves the request unchanged.
 */
interface AdApi {
    /**
     * Both arguments are non-null Strings, so callers pass empty text instead of null.
     */
    @GET("common/getResourceInfo")
    fun getResourceInfo(@Query("key") key: String, @Query("source") source: String): Call<XHDataBase<ResourceInfo>>

    /**
     * 获取广告
     */
    @GET("admodel/getAdvertisingInfo")
    fun getAdvertisingInfo(@Query("goodKey") goodKey: String, @Query("type") type: String): Call<XHDataBase<Advert>>

    /**
     * 获取公有云
     * @param videoKey 课程key
     */
    @GET("common/getMTCloudUrl")
    fun getMTCloudUrl(@Query("videoKey") videoKey: String): Call<XHDataBase<NetLesson>>

    /**
     * 广告pv数量统计
     */
    @GET("admodel/advertisingPv")
    fun advertisingPv(@Query("key") key: String): Call<XHDataBase<Map<String,String>>>

    /**
     *  获取练习报告
     *  @param userpractisekey  练习时key
     */
    @GET("practise/installAnswercark")
    fun getReport(@Query("paperkey") paperkey: String,
                  @Query("userpracticekey") userpractisekey: String,
                  @Query("catalogKey") catalogKey: String): Call<XHDataBase<Report>>

    /**
     *  获取练习报告
     *  @param userpractisekey  练习时key
     */
    @GET("practise/installAnswercark")
    fun getExerciseReport(@Query("paperkey") paperkey: String,
                          @Query("userpracticekey") userpractisekey: String,
                          @Query("catalogKey") catalogKey: String): Call<XHDataBase<Report>>
    /**
     * 资源位任务积分
     */
    @GET("integral/tastIntegral")
    fun tastBannerIntegral(@Query("type") type: String,@Query("goodKey") goodKey: String): Call<XHDataBase<Map<String,String>>>
}
