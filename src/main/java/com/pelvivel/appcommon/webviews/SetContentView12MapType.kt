/*
 * Gson type token that lets JSON be parsed into a String-to-String Map.
 */
package com.pelvivel.appcommon.webviews

import com.google.gson.reflect.TypeToken

class SetContentView12MapType : TypeToken<Map<String, String>>()
