package britetec.com.xinghuo_daying.widget.picker;

import java.util.List;

/** An entry of a picker column, with the entries of the next column under it. */
public interface Option {

    String getName();

    String getCode();

    List<? extends Option> getList();
}
