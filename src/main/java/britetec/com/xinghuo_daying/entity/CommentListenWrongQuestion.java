/*
 * Empty Serializable class: it has no fields or methods and carries no data.
 */
package britetec.com.xinghuo_daying.entity;

import java.io.Serializable;

public class CommentListenWrongQuestion implements Serializable {

}
