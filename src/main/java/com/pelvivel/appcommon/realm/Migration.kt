package com.pelvivel.appcommon.realm

import io.realm.DynamicRealm
import io.realm.RealmMigration

/**
 * Upgrades the offline-lesson Realm (RealmUtil) from an older schema version. The models only
 * gained fields with defaults, which the stored rows take on when they are read again, so no row
 * is rewritten.
 */
class Migration private constructor() : RealmMigration {

    companion object {
        private val migration by lazy { Migration() }

        fun getInstance(): Migration = migration
    }

    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
    }
}
