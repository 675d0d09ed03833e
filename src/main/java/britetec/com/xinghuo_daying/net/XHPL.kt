package britetec.com.xinghuo_daying.net

/**
 * 试卷列表的包装类
 */
class XHPL<T>(val paperList: T)
