/*
 * Gson type token used to parse JSON into a String-to-String Map.
 */
package com.pelvivel.appcommon.webviews

import com.google.gson.reflect.TypeToken

class SetContentView26MapType : TypeToken<Map<String, String>>()
