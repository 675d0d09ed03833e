package com.pelvivel.appcommon.libuser1

import com.pelvivel.libusers.UserData
import com.pelvivel.libusers.UserSpUtils

/**
 * Writes the signed-in user's fields into the shared user store (UserData), which UserProvider
 * hands to the other processes. Each setter writes one key and tells the store's listeners.
 */
object DataProvider {

    private fun put(key: String, value: String) {
        UserSpUtils.SpExt(UserData.get()).add(key, value).apply()
    }

    @JvmStatic
    fun setUser_token(value: String) = put("user_token", value)

    @JvmStatic
    fun setUser_userId(value: String) = put("user_userId", value)

    @JvmStatic
    fun setUser_state(value: String) = put("user_state", value)

    @JvmStatic
    fun setUser_grade(value: String) = put("user_grade", value)

    @JvmStatic
    fun setUser_gradename(value: String) = put("user_gradename", value)

    @JvmStatic
    fun setUser_img(value: String) = put("user_img", value)

    @JvmStatic
    fun setUser_signature(value: String) = put("user_signature", value)

    @JvmStatic
    fun setUser_sex(value: String) = put("user_sex", value)

    @JvmStatic
    fun setUser_name(value: String) = put("user_name", value)

    @JvmStatic
    fun setUser_birth(value: String) = put("user_birth", value)

    @JvmStatic
    fun setUser_postgraduateRecordKey(value: String) = put("user_postgraduateRecordKey", value)

    @JvmStatic
    fun setUser_ipStr(value: String) = put("user_ipStr", value)
}
