/*
 * Opens a Realm with a fixed file name, schema version 6 and the Migration singleton, so every
 * caller of instant() gets the same database configuration and migration path.
 */
package com.pelvivel.appcommon.realm

import io.realm.Realm
import io.realm.RealmConfiguration

class RealmUtil {

    companion object{
        fun instant():Realm{
            val realm = Realm.getInstance(
                RealmConfiguration.Builder()
                .name("sparke_daying2.realm")
                .schemaVersion(6)
                .migration(Migration.getInstance())
                .build())
            return realm
        }

    }

}
