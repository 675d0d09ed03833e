/*
 * One list item held in public string fields, including ids, duration, size and start time, with
 * no conversion, so callers parse values themselves.
 */
package britetec.com.xinghuo_daying.model;

/**
 * VIP充值登陆  网课列表项
 */
public class NetWorkList {

    public String name;
    public String duration;
    public String size;
    public String id;
    public String coverImg;
    public String videoCcId;
    public String type;
    public String startTime;
    public String previewCcId;
    public String liveRoomId;

}
