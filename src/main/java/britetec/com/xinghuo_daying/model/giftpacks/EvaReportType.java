/*
 * Wraps a payload of any type with an item type so one multi-type list adapter can mix report
 * sections; the constants name the known types, and the one-argument constructor leaves data null
 * for rows without a payload.
 */
package britetec.com.xinghuo_daying.model.giftpacks;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class EvaReportType<T> implements MultiItemEntity {
    public static final int REPORT_RADAR = 0;
    public static final int REPORT_CARD = 1;
    public static final int REPORT_ANALYSIS = 2;
    public static final int REPORT_ANALYSIS_RATE = 20;
    public static final int REPORT_ANALYSIS_EVALUATES = 21;

    public T data;
    private int itemType;

    public EvaReportType(int itemType, T data) {
        this.itemType = itemType;
        this.data = data;
    }

    public EvaReportType(int itemType) {
        this.itemType = itemType;
    }

    @Override public int getItemType() {
        return itemType;
    }
}
