/*
 * Wraps the book API calls. Each method builds a call from getApi() and hands it to sub with a
 * success callback that passes the response's body, or msg for addMyStudy, to the caller's onNext.
 */
package britetec.com.xinghuo_daying2.ui.books

import com.alibaba.fastjson.JSONObject
import com.example.libxhbase.OnProgress
import com.example.libxhnet.newapi.ibean.FtkBeanCom2
import com.example.libxhnet.oldapi.bean.Book
import com.example.libxhnet.oldapi.bean.BookDetail
import com.pelvivel.appcommon.base.BasePresenter

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

class BooksPresenter(onProgress: OnProgress) : BasePresenter(onProgress) {

  fun getBooks(grade: String, onNext: (List<Book>) -> Unit) {
    sub(getApi().getBooks(grade), { onNext(it.body) })
  }

  fun getBooks2(key: String, page: String, step: String, onNext: (FtkBeanCom2<Book>) -> Unit) {
    sub(getApi().getBooks2(key, page, step), { onNext(it.body) })
  }

  fun getBookDetail(key: String, type: String, onNext: (BookDetail) -> Unit) {
    sub(getApi().getBookDetail(key, type), { onNext(it.body) })
  }

  fun getBookDetail2(key: String, onNext: (BookDetail) -> Unit) {
    // The key is sent as a JSON object body such as {"key": key}, with a UTF-8 JSON media type,
    // instead of as a separate call argument like getBookDetail uses.
    val json = JSONObject()
    json["key"] = key
    val mediaType = "application/json;charset=utf-8".toMediaTypeOrNull()
    val body = RequestBody.create(mediaType, json.toString())
    sub(getApi().getBookDetail2(body), { onNext(it.body) })
  }

  fun addMyStudy(data: Map<String, String>, onNext: (String) -> Unit) {
    // Only the response message is returned to the caller.
    sub(getApi().addMyStudy(data),{onNext(it.msg) })
  }

}
