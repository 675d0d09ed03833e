/*
 * Adds no members to Product; it only gives that data its own type.
 */
package britetec.com.xinghuo_daying.entity;

public class NetClassDetail extends Product {


}
