/*
 * Fetches the serialized LevelEval passed under "dataLevel" in the launching intent.
 */
package britetec.com.xinghuo_daying.ui.netLesson.kaoyan.exam

import britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.exam.KaoyanExamActivity
import com.example.libxhnet.oldapi.bean.LevelEval

internal class KaoyanExamActivityLevelEvalGetter(
    private val activity: KaoyanExamActivity,
) : () -> LevelEval {
    override fun invoke(): LevelEval {
        // The extra must be present and be a LevelEval. A missing value or a different type makes
        // the cast throw instead of returning a default.
        return activity.intent.getSerializableExtra(
            "dataLevel"
        ) as LevelEval
    }
}
