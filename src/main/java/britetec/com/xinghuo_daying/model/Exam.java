/*
 * Realm model for an exam, holding id, img, name, fileSize, code, level and a RealmList of
 * ExamStructure, which Parceler can also pass between screens. The realmGet$ and realmSet$ pairs
 * read and write the public fields directly, and the parcel wrapper goes through them. The
 * structure list is parceled item by item by the nested converter, which the setter's annotation
 * selects.
 */
package britetec.com.xinghuo_daying.model;

import io.realm.ExamRealmProxy;
import io.realm.ExamRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import org.parceler.Parcel;
import org.parceler.ParcelPropertyConverter;
import org.parceler.Parcels;

import britetec.com.xinghuo_daying.base.RealmListParcelConverter;

/**
 * Listing ExamRealmProxy lets a proxy instance be wrapped like a plain Exam; BEAN serialization
 * goes through accessors rather than raw fields.
 */
@Parcel(implementations = {ExamRealmProxy.class},
        value = Parcel.Serialization.BEAN,
        analyze = {Exam.class})
public class Exam extends RealmObject implements ExamRealmProxyInterface {
    public String id;
    public String img;
    public String name;
    public String fileSize;
    public String code;
    public int level;
    public RealmList<ExamStructure> structureList;

    public Exam() {
        // Realm proxies need their object context injected on construction
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @ParcelPropertyConverter(ExamStructureListParcelConverter.class)
    public void setStructureList(RealmList<ExamStructure> structureList) {
        // Goes through realmSet$ rather than assigning the field, so an overriding proxy accessor
        // receives the value.
        realmSet$structureList(structureList);
    }

    @Override
    public String realmGet$code() {
        return code;
    }

    @Override
    public String realmGet$fileSize() {
        return fileSize;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$img() {
        return img;
    }

    @Override
    public int realmGet$level() {
        return level;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public RealmList realmGet$structureList() {
        return structureList;
    }

    @Override
    public void realmSet$code(String code) {
        this.code = code;
    }

    @Override
    public void realmSet$fileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$img(String img) {
        this.img = img;
    }

    @Override
    public void realmSet$level(int level) {
        this.level = level;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$structureList(RealmList structureList) {
        this.structureList = structureList;
    }

    // This is a static nested class, so an instance needs no enclosing Exam.
    public static class ExamStructureListParcelConverter extends RealmListParcelConverter<ExamStructure> {
        @Override
        public void itemToParcel(ExamStructure item, android.os.Parcel dest) {
            // Each structure is wrapped as its own Parcelable with flags 0, and itemFromParcel
            // reads them back in the same order.
            dest.writeParcelable(Parcels.wrap(item), 0);
        }

        @Override
        public ExamStructure itemFromParcel(android.os.Parcel in) {
            // ExamStructure's class loader is passed so readParcelable can find the wrapper class;
            // the unwrapped value is cast back to ExamStructure.
            return (ExamStructure) Parcels.unwrap(in.readParcelable(ExamStructure.class.getClassLoader()));
        }
    }

    // Getters the earlier screens read (ExamReadActivity).
    public RealmList<ExamStructure> getStructureList() {
        // Returns the live list, not a copy, reading the field directly instead of through
        // realmGet$structureList.
        return structureList;
    }
}
