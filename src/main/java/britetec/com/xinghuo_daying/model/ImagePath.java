/*
 * Empty serializable class with no fields or methods of its own.
 */
package britetec.com.xinghuo_daying.model;

import java.io.Serializable;

public class ImagePath implements Serializable {

}
