/*
 * Plain holder of an id, a name and a list of Famous entries.
 */
package britetec.com.xinghuo_daying.model;

import java.util.List;

public class GBookCatalog {

    public String id;
    public String name;
    public List<Famous> networkList;
}
