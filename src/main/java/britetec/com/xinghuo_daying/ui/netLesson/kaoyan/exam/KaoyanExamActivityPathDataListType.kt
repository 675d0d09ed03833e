/*
 * A TypeToken subclass that keeps the generic List<PathData> type at runtime, so Gson can
 * deserialize a list of path data.
 */
package britetec.com.xinghuo_daying.ui.netLesson.kaoyan.exam

import com.google.gson.reflect.TypeToken

import britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.exam.drawboard.draw.PathData

class KaoyanExamActivityPathDataListType : TypeToken<List<PathData>>()
