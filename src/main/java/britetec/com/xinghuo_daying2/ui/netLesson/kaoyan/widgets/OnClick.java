/*
 * Callback that carries a list position from an adapter to its owner.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.widgets;

interface OnClick {
    void onClick(int position);
}
