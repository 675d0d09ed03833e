/*
 * Plain holder of five public string fields, referenced by GBookDetail and GraduateSelect.
 */
package britetec.com.xinghuo_daying.model;

/**
 * 所有书籍
 */
public class GBook {

    public String bookCover;
    public String bookType;
    public String editor;
    public String id;
    public String name;
}
