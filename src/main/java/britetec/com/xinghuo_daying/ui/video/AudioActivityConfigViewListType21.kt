/*
 * Gson type token for deserializing a List of BookRes.
 */
package britetec.com.xinghuo_daying.ui.video

import com.example.libxhnet.oldapi.bean.BookRes
import com.google.gson.reflect.TypeToken

class AudioActivityConfigViewListType21 : TypeToken<List<BookRes>>()
