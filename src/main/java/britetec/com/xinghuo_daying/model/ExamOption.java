/*
 * Realm model for one answer option with id, content, name and isAnswer strings, parcelable
 * through Parceler; the realmGet$ and realmSet$ methods read and write the public fields and are
 * what the parcel wrapper calls.
 */
package britetec.com.xinghuo_daying.model;

import io.realm.ExamOptionRealmProxy;
import io.realm.ExamOptionRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import org.parceler.Parcel;

/**
 * ExamOptionRealmProxy is listed so a proxy instance can be wrapped too; BEAN mode serializes
 * through accessors.
 */
@Parcel(implementations = {ExamOptionRealmProxy.class},
        value = Parcel.Serialization.BEAN,
        analyze = {ExamOption.class})
public class ExamOption extends RealmObject implements ExamOptionRealmProxyInterface {
    public String id;
    public String content;
    public String name;
    // A string rather than a boolean; this class gives its value no meaning of its own.
    public String isAnswer;

    public ExamOption() {
        // Realm proxies need their object context injected on construction
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String realmGet$content() {
        return content;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$isAnswer() {
        return isAnswer;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$content(String content) {
        this.content = content;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$isAnswer(String isAnswer) {
        this.isAnswer = isAnswer;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }
}
