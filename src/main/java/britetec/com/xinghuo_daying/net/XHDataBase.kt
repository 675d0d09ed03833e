package britetec.com.xinghuo_daying.net

/**
 * 接口返回数据的基类
 * @param results XHResults
 * @param code Int
 */
class XHDataBase<T>(results: XHResults<T>, val code: Int = 0) {
    /**
     * Stored read-only; each response wraps one XHResults together with its code.
     */
    val results: XHResults<T> = results
}
