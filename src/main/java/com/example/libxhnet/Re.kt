package com.example.libxhnet

import android.os.Handler
import android.os.Looper
import com.blankj.utilcode.util.SPUtils
import com.example.libxhnet.oldapi.ApiService
import com.example.libxhnet.oldapi.LoggingInterceptor2
import com.example.libxhnet.oldapi.RequestHeader
import com.google.gson.Gson
import com.google.gson.JsonObject
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * 网络请求入口：init() 以 BASE_URL 建立 Retrofit；build() 给出某个接口的实现，请求带上
 * RequestHeader 的各项作为请求头，并以 view 的 identifier 作为 tag。
 */
object Re {

    private lateinit var client: OkHttpClient
    private lateinit var retrofit: Retrofit

    fun init() {
        val mainThread = Handler(Looper.getMainLooper())
        client = OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                val builder = chain.request().newBuilder()
                for ((name, value) in headers().entrySet()) {
                    builder.header(name, value.asString)
                }
                chain.proceed(builder.build())
            }
            .addInterceptor(LoggingInterceptor2())
            .build()
        retrofit = Retrofit.Builder()
            .baseUrl(BASE_URL)
            .client(client)
            .callbackExecutor { mainThread.post(it) }
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    /**
     * The service for one view's requests: every request carries [identifier] as its String tag.
     */
    fun <T> build(service: Class<T>, identifier: String): T {
        val tagged = client.newBuilder()
            .addInterceptor { chain ->
                chain.proceed(chain.request().newBuilder().tag(String::class.java, identifier).build())
            }
            .build()
        return retrofit.newBuilder().client(tagged).build().create(service)
    }

    /** 旧接口 */
    val api: ApiService by lazy { retrofit.create(ApiService::class.java) }

    /** 请求头（JSON），供 H5 通过 getHeaders 取用 */
    fun getHeard(): String = Gson().toJson(headers())

    val heard: String
        @JvmName("heard") get() = getHeard()

    /**
     * The request header of the moment: the fixed app fields plus the time, the login token, the
     * user id and the grade (a guest's: the stage chosen). Empty fields are left out.
     */
    private fun headers(): JsonObject {
        val header = RequestHeader()
        header.timestamp = System.currentTimeMillis().toString()
        header.token = SPUtils.getInstance().getString("token")
        header.userId = SpUtil.user.userId ?: ""
        header.gradeKey = SpUtil.userInfo.grade?.takeIf { it.isNotEmpty() } ?: SpUtil.defaultGrade.id ?: ""
        val json = Gson().toJsonTree(header).asJsonObject
        for (name in json.keySet().toList()) {
            if (json.get(name).asString.isEmpty()) json.remove(name)
        }
        return json
    }
}
