/*
 * Carries the full List<QuestionInfoItem> type for Gson list deserialization.
 */
package britetec.com.xinghuo_daying2.ui.tiku2.fragment

import com.example.libxhnet.oldapi.bean.QuestionInfoItem
import com.google.gson.reflect.TypeToken

class QuestionInfoItemListType : TypeToken<List<QuestionInfoItem>>()
