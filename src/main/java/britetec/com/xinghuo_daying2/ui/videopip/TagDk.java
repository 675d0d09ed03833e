/*
 * Holds the string tags list, pip and seamless as constants.
 */
package britetec.com.xinghuo_daying2.ui.videopip;

public final class TagDk {

    public static final String LIST = "list";

    public static final String PIP = "pip";

    public static final String SEAMLESS = "seamless";
}
