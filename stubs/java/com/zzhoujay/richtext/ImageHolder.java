// Stand-in for the RichText library (com.zzhoujay.richtext), not served by any registry: only the members this app calls.
package com.zzhoujay.richtext;

/** One image of the rendered text. */
public class ImageHolder {

    private boolean autoFix;

    public void setAutoFix(boolean autoFix) {
        this.autoFix = autoFix;
    }

    public boolean isAutoFix() {
        return autoFix;
    }

    /** The size an image is drawn at. */
    public static class SizeHolder {
        private int width;
        private int height;

        public void setSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
