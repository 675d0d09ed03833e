package britetec.com.xinghuo_daying2.ui.main.news.shouye.index3.rili;

import com.example.libxhnet.oldapi.bean.StudyBean1;

/**
 * One row of the calendar list: type 1 is a catalogue title, type 2 a resource under it
 * (RiliAdapter1 picks the row style from the type).
 */
public class RilistyleBean1 {
    private int type;
    private StudyBean1 mBean;

    public RilistyleBean1(int type, StudyBean1 mBean) {
        this.type = type;
        this.mBean = mBean;
    }

    public int getType() {
        return type;
    }

    public StudyBean1 getmBean() {
        return mBean;
    }
}
