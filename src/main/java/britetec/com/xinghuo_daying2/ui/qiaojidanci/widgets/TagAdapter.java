package britetec.com.xinghuo_daying2.ui.qiaojidanci.widgets;

import java.util.List;

/**
 * The tags of this module's TagFlowLayout; the same adapter as the base library's.
 */
public abstract class TagAdapter<T> extends com.galdarix.cellarette.baselibrary.flowlayout.TagAdapter<T> {

    public TagAdapter(List<T> datas) {
        super(datas);
    }

    public TagAdapter(T[] datas) {
        super(datas);
    }
}
