/*
 * Wraps PaperCata for a sectioned list adapter: one constructor makes a header row, the other a
 * content row.
 */
package britetec.com.xinghuo_daying.model;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * 套卷
 */

public class PaperType extends SectionEntity<PaperCata> {
    /**
     * Header row: isHeader true with the text to show; no PaperCata is attached.
     */
    public PaperType(boolean isHeader, String header) {
        super(isHeader,header);
    }

    /**
     * Content row carrying the paper set type.
     */
    public PaperType(PaperCata cata) {
        super(cata);
    }
}
