/*
 * Gson type token for reading JSON into a String-to-String Map.
 */
package com.pelvivel.appcommon.webviews

import com.google.gson.reflect.TypeToken

class SetContentView27MapType : TypeToken<Map<String, String>>()
