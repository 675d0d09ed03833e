/*
 * Gson type token for reading JSON into a Map of String to String.
 */
package com.pelvivel.appcommon.webviews

import com.google.gson.reflect.TypeToken

class SetContentView30MapType : TypeToken<Map<String, String>>()
