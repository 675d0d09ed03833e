package britetec.com.xinghuo_daying.widget.picker;

/** Told the positions chosen in the three columns when the user confirms. */
public interface OnOptionChangedListener {

    void onOptionChanged(int option1, int option2, int option3);
}
