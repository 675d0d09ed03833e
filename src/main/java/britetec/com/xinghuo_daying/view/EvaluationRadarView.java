package britetec.com.xinghuo_daying.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The gift pack evaluation's radar chart under the name its older screens use: the same chart as
 * {@link britetec.com.xinghuo_daying.widget.EvaluationRadarView}.
 */
public class EvaluationRadarView extends britetec.com.xinghuo_daying.widget.EvaluationRadarView {

    public EvaluationRadarView(Context context) {
        super(context);
    }

    public EvaluationRadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
