/*
 * Pairs one GBook with its list of GBookCatalog entries; it has no behavior.
 */
package britetec.com.xinghuo_daying.model;

import java.util.List;

public class GBookDetail {

    public GBook book;
    public List<GBookCatalog> bookCatalog;
}
