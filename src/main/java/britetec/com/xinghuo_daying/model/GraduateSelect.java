/*
 * Plain holder of a name and a list of GBook entries.
 */
package britetec.com.xinghuo_daying.model;

import java.util.List;

public class GraduateSelect {

    public List<GBook> bookList;
    public String name;
}
