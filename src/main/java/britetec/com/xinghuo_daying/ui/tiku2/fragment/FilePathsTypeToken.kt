/*
 * Subclassing Gson's TypeToken captures the generic List<String?>? type so JSON can be parsed into
 * it.
 */
package britetec.com.xinghuo_daying.ui.tiku2.fragment

import com.google.gson.reflect.TypeToken

class FilePathsTypeToken : TypeToken<List<String?>?>()
