/*
 * Gson type token for a nullable list of nullable BookRes items.
 */
package britetec.com.xinghuo_daying2.ui.video

import com.example.libxhnet.oldapi.bean.BookRes
import com.google.gson.reflect.TypeToken

class AudioActivityListType2 : TypeToken<List<BookRes?>?>()
