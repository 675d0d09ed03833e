package britetec.com.xinghuo_daying.net

//level
class XHLL<T>(val levelList: T, val isshow: String? = null,
                     val isfinish: String? = null,
                    val successwords:String? = null)
