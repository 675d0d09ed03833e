/*
 * Gson TypeToken subclass that captures List<PathData> for generic deserialization.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.exam

import com.google.gson.reflect.TypeToken

import britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.exam.drawboard.draw.PathData

class PathDataListType: TypeToken<List<PathData>>() {
}
