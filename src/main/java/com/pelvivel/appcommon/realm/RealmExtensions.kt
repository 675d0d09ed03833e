/*
 * Adds Realm helpers to insert one object, query every object of a class, and delete objects whose
 * string field equals a value; each write runs in its own transaction.
 */
package com.pelvivel.appcommon.realm

import io.realm.Realm
import io.realm.RealmObject
import io.realm.RealmResults

fun <T : RealmObject> Realm.create(obj: T){
    this.beginTransaction()
    this.copyToRealm(obj)
    this.commitTransaction()
}

fun <T : RealmObject> Realm.showAll(clazz : Class<T>): RealmResults<T> {
    return this.where(clazz).findAll()
}

fun  <T : RealmObject> Realm.delete(clazz : Class<T>, key : String ,value : String ) {
    this.beginTransaction()
    val r: RealmResults<T> = this.where(clazz).equalTo(key , value).findAll()
    r.deleteAllFromRealm()
    this.commitTransaction()
}
