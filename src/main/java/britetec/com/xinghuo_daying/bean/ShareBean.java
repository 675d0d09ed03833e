/*
 * Carries one public id string, read and written directly with no accessors.
 */
package britetec.com.xinghuo_daying.bean;

public class ShareBean {


    public String id;


}
