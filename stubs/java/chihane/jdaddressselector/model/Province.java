// Stand-in for the JD-style address selector (chihane.jdaddressselector), not served by any registry: only the members this app calls.
package chihane.jdaddressselector.model;

public class Province {
    public int provinceId;
    public String name;
}
