/*
 * Mutable pairing of a File with a checked flag; checked starts false and file null until the
 * setters run.
 */
package britetec.com.xinghuo_daying.entity;

import java.io.Serializable;

public class Item implements Serializable {
    private boolean checked;
    private java.io.File file;

    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public java.io.File getFile() {
        return file;
    }

    /**
     * Stores the reference as given; null is accepted and later returned by getFile.
     */
    public void setFile(java.io.File file) {
        this.file = file;
    }

}
