package britetec.com.xinghuo_daying.base;

import org.parceler.converter.CollectionParcelConverter;

import io.realm.RealmList;

/**
 * Parceler converter for a model's RealmList field: the list is rebuilt as a RealmList, and each
 * subclass says how one item is written to and read from the parcel.
 */
public abstract class RealmListParcelConverter<T> extends CollectionParcelConverter<T, RealmList<T>> {
    @Override
    public RealmList<T> createCollection() {
        return new RealmList<T>();
    }
}
