/*
 * Declares one public static final API key string for this package.
 */
package britetec.com.xinghuo_daying.CCliveplayer.live.config;

public class Config {
	  public final static String API_KEY ="YOUR_API_KEY";
}
