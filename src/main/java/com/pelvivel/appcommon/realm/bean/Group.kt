/*
 * Defines a Realm-stored group record with a user id, name, key and type string, plus an optional
 * list of Resource objects.
 */
package com.pelvivel.appcommon.realm.bean

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.RealmClass

@RealmClass
open class Group : RealmObject() {

    //用户的id
    var userId :String = ""
    //分组的名称
    var name :String = ""
    //分组的唯一id
    var key :String = ""
    //分组类型
    var type :String = ""
    //资源的列表
    var resList: RealmList<Resource>? = null

}
