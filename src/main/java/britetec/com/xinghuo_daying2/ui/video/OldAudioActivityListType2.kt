/*
 * Gson type token that keeps the generic type List<BookRes>, so JSON can be parsed into a typed
 * list.
 */
package britetec.com.xinghuo_daying2.ui.video

import com.example.libxhnet.oldapi.bean.BookRes
import com.google.gson.reflect.TypeToken

class OldAudioActivityListType2 : TypeToken<List<BookRes>>()
