/*
 * Generic presenter base that holds a view, a data object and a context of caller-chosen types V,
 * T and Q, each a public field with a getter and setter; requestData is an empty hook for
 * subclasses.
 */
package britetec.com.xinghuo_daying.GiftPacks.base;

public abstract class BasePresenter<V,T,Q> {

    public V mView;
    public T mData;
    public Q mContext;

    public Q getContext() {
        return mContext;
    }

    public void setContext(Q context) {
        this.mContext = context;
    }

    protected void requestData() {

    }

    public void setView(V v) {
        this.mView = v;
    }

    public T getData() {
        return mData;
    }

    public void setData(T mData) {
        this.mData = mData;
    }

    public V getView(){
        return mView;
    }
}
