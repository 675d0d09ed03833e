package britetec.com.xinghuo_daying.entity;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class DownloadInfo implements Serializable {
    /** The row's key: the database helper creates this table with the others, and a table needs a column. */
    @DatabaseField(columnName = "id", id = true)
    private String id;
}
