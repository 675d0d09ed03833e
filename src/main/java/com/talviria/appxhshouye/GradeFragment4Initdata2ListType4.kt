/*
 * Gson type token that keeps the nullable HomeData2 type for parsing at runtime.
 */
package com.talviria.appxhshouye

import com.example.libxhnet.oldapi.bean.HomeData2
import com.google.gson.reflect.TypeToken

class GradeFragment4Initdata2ListType4 : TypeToken<HomeData2?>()
