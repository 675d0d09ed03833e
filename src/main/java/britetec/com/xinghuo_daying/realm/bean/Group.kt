/*
 * Realm-stored record for a user's named group of Resource entries. Its members are open because
 * Realm's generated proxy classes subclass it.
 */
package britetec.com.xinghuo_daying.realm.bean

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.RealmClass

@RealmClass
open class Group : RealmObject() {
    open var userId = ""                             //usrID

    open var name = ""                             //名称
    open var key = ""
    open var type = ""
    open var resList: RealmList<Resource>? = null      //资源文件
}
