/*
 * Captures List<BookRes> as a Gson TypeToken, so parsing keeps the element type.
 */
package britetec.com.xinghuo_daying.ui.listen.fragment

import com.example.libxhnet.oldapi.bean.BookRes
import com.google.gson.reflect.TypeToken

class ListenQuanWenFragmentConfigViewListType21 : TypeToken<List<BookRes>>() {
    }
