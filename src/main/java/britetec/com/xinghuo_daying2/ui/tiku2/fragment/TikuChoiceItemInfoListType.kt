/*
 * Gives Gson the full List<QuestionInfoItem> type, which erasure would otherwise lose.
 */
package britetec.com.xinghuo_daying2.ui.tiku2.fragment

import com.example.libxhnet.oldapi.bean.QuestionInfoItem
import com.google.gson.reflect.TypeToken

internal class TikuChoiceItemInfoListType : TypeToken<List<QuestionInfoItem>>()
