package britetec.com.xinghuo_daying.widget;

/**
 * The plain list adapter base under the name the gift pack report imports: the same as
 * {@link britetec.com.xinghuo_daying.base.MyBaseAdapter}.
 */
public abstract class MyBaseAdapter extends britetec.com.xinghuo_daying.base.MyBaseAdapter {
}
