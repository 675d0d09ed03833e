/*
 * Wraps structure items for a sectioned list: one constructor builds a header row from text, the
 * other builds an item row.
 */
package britetec.com.xinghuo_daying.model;

import com.chad.library.adapter.base.entity.SectionEntity;

public class StructureSection extends SectionEntity<StructureChildren> {

    public StructureSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public StructureSection(StructureChildren structureChildren) {
        super(structureChildren);
    }
}
