/*
 * Reads the "list" entry from the response body, casts it to a string list, logs it under the
 * "image_list" tag, and passes it to onNext.
 */
package com.pelvivel.appcommon.base

import android.util.Log

import com.example.libxhnet.XHResults

class Upload2Result(private val onNext: (ArrayList<String>)->Unit): (XHResults<Map<String,*>>)-> Unit{
    override fun invoke(it: XHResults<Map<String,*>>) {
        val list=it.body.get("list")as ArrayList<String>
        Log.e("image_list", "${list}");
        onNext(list)
    }
}
