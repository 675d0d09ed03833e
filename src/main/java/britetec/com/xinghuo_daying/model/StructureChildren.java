/*
 * Names one structure item with its right rate and done count.
 */
package britetec.com.xinghuo_daying.model;

public class StructureChildren {

    public String name;
    public float rightRate;
    public String didNum;
}
