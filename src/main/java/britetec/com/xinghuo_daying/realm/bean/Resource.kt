package britetec.com.xinghuo_daying.realm.bean

/**
 * One downloaded resource of a Group's resList: the same Realm model the program keeps in
 * com.pelvivel.appcommon.realm.bean.
 */
typealias Resource = com.pelvivel.appcommon.realm.bean.Resource
