/*
 * Opens a Realm on the sparke_daying.realm file at schema version 4, using Migration to upgrade
 * data stored under older schema versions.
 */
package britetec.com.xinghuo_daying.realm

import io.realm.Realm
import io.realm.RealmConfiguration

class RealmUtil {
    companion object {
        fun instant(): Realm {
            val rc = RealmConfiguration.Builder()
                //数据库名，默认为default.realm
                .name("sparke_daying.realm")
                //数据库版本
                .schemaVersion(4)
                .migration(Migration.getInstance())
                .build()
            // 按配置打开Realm实例
            return Realm.getInstance(rc)
        }
    }
}
