package britetec.com.xinghuo_daying.net

import com.google.gson.annotations.SerializedName

/**
 * 接口数据的result
 * @param ret Int
 * @param totalCount Int
 * @param body T
 * @param msg String
 */
class XHResults<out T>constructor(val ret: Int = 0,
                              val totalCount: Int = 0,
                              @SerializedName(value = "body", alternate = ["list"])
                              val body: T,
                              val msg: String) {
}
