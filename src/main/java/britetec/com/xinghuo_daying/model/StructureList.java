/*
 * Groups a named structure with its list of child items.
 */
package britetec.com.xinghuo_daying.model;

import java.util.List;

public class StructureList {

    public String name;
    public List<StructureChildren> children;
}
