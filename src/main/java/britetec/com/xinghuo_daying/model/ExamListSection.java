/*
 * Wraps ExamList for a sectioned list adapter: the two-argument constructor makes a header row
 * from a string, the other a row carrying one ExamList.
 */
package britetec.com.xinghuo_daying.model;

import com.chad.library.adapter.base.entity.SectionEntity;

public class ExamListSection extends SectionEntity<ExamList> {

    public ExamListSection(boolean isHeader, String header) {
        super(isHeader, header);

    }

    public ExamListSection(ExamList examList) {
        super(examList);
    }
}
