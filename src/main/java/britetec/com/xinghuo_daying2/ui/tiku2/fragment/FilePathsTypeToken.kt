package britetec.com.xinghuo_daying2.ui.tiku2.fragment

import com.google.gson.reflect.TypeToken

/**
 * 文件路径列表的 Gson 类型。
 */
class FilePathsTypeToken internal constructor() : TypeToken<List<String>>()
