/*
 * Gson type token that keeps the generic list type for parsing.
 */
package britetec.com.xinghuo_daying.ui.exercise.detail

import com.example.libxhnet.oldapi.bean.QuestionInfoItem
import com.google.gson.reflect.TypeToken

class QuestionInfoListType : TypeToken<List<QuestionInfoItem>>()
