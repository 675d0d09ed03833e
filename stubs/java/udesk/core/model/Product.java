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

    public void setName(String name) { this.name = name; }
    public void setUrl(String url) { this.url = url; }
    public void setImgUrl(String imgUrl) { this.imgUrl = imgUrl; }
    public void setParams(List<ParamsBean> params) { this.params = params; }

    /** One extra line of the product card. */
    public static class ParamsBean implements Serializable {
        private String color;
        private int size;
        private boolean fold;
        private String text;

        public String getColor() { return color; }
        public void setColor(String color) { this.color = color; }
        public int getSize() { return size; }
        public void setSize(int size) { this.size = size; }
        public boolean isFold() { return fold; }
        public boolean getFold() { return fold; }
        public void setFold(boolean fold) { this.fold = fold; }
        public String getText() { return text; }
        public void setText(String text) { this.text = text; }
    }
}
