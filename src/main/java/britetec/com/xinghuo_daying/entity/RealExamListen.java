/*
 * An empty class with no fields or methods; it carries no data.
 */
package britetec.com.xinghuo_daying.entity;

public class RealExamListen {
}
