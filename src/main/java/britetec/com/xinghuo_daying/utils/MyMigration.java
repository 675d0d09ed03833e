/*
 * Upgrades the stored Realm schema according to oldVersion. From version 0 it creates the
 * GraduateSchool and GraduateProvince classes. From version 1 it replaces the
 * GraduateProvince.schoolSize field with a fresh int field. Only one branch runs per call.
 */
package britetec.com.xinghuo_daying.utils;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

public class MyMigration implements RealmMigration {
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        RealmSchema schema = realm.getSchema();
        if(oldVersion == 0){
            // GraduateSchool has to exist before GraduateProvince is created, because schoolList
            // is a list of links to it.
            RealmObjectSchema graduateSchool = schema.create("GraduateSchool")
                    .addField("belong", String.class)
                    .addField("location", String.class)
                    .addField("schoolId", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("schoolName", String.class);
             schema.create("GraduateProvince")
                    .addField("provinceName", String.class,FieldAttribute.PRIMARY_KEY)
                    .addField("schoolSize", int.class)
                    .addRealmListField("schoolList", graduateSchool);
        }else if(oldVersion == 1){
            // Removing the field and adding it again drops the values stored in it for existing
            // rows, which then start from the int default.
            schema.get("GraduateProvince").removeField("schoolSize")
                    .addField("schoolSize",int.class);
        }
    }
}
