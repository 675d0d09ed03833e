package britetec.com.xinghuo_daying.realm

/**
 * The earlier version's offline-lesson Realm upgrade is the same one the program keeps in
 * com.pelvivel.appcommon.realm: RealmUtil reaches it through this name.
 */
typealias Migration = com.pelvivel.appcommon.realm.Migration
