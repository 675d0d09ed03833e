/*
 * An empty serializable type with no fields or methods.
 */
package britetec.com.xinghuo_daying.model.giftpacks;

import java.io.Serializable;

public class BannersBean implements Serializable {

}
