// Stand-in for the Udesk SDK (udesk.core.model), not served by any registry: only the members this app calls.
package udesk.core.model;

import java.io.Serializable;
import java.util.List;

/** The product card a customer-service chat opens with. */
public class Product implements Serializable {
    public String name;
    public String url;
    public String imgUrl;
    public List<ParamsBean> params;

    /** One extra line of the product card. */
    public static class ParamsBean implements Serializable {
    }
}
