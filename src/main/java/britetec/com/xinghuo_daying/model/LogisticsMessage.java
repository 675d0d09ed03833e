package britetec.com.xinghuo_daying.model;

import java.io.Serializable;
import java.util.List;

/**
 * The express tracking query's reply: its status (200 when found) and the tracking steps, newest
 * first, each with its time and text.
 */
public class LogisticsMessage implements Serializable {
    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    /** One tracking step. */
    public static class DataBean implements Serializable {
        private String time;
        private String context;

        public String getTime() {
            return time;
        }

        public String getContext() {
            return context;
        }
    }
}
