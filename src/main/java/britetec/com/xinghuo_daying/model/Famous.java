/*
 * Plain holder of three public strings, listed in GBookCatalog's networkList.
 */
package britetec.com.xinghuo_daying.model;

public class Famous {

    public String coverImg;
    public String id;
    public String name;
}
