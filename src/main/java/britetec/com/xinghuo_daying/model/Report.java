/*
 * Report result holding a correct-answer rate and its per-structure breakdown list.
 */
package britetec.com.xinghuo_daying.model;

import java.util.List;

public class Report {

    public float rightRate;
    public List<StructureList> structureList;
}
