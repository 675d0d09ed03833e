package britetec.com.xinghuo_daying.bean;

/**
 * A course download of the older download screen: the same record (course name, video ids, class
 * name) as {@link britetec.com.xinghuo_daying.model.DownloadBean}.
 */
public class DownloadBean extends britetec.com.xinghuo_daying.model.DownloadBean {
}
