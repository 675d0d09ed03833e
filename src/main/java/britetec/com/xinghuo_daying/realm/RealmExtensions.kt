package britetec.com.xinghuo_daying.realm

import io.realm.Realm
import io.realm.RealmObject
import io.realm.RealmResults

/**
 * Realm相关
 */

inline fun <reified T : RealmObject> Realm.create(obj: T) {
    // Realm writes must run between beginTransaction and commitTransaction; the managed copy from
    // copyToRealm is not returned.
    this.beginTransaction()
    this.copyToRealm(obj)
    this.commitTransaction()
}

/**
 * 显示所有数据
 *
 * @param clazz：要查询的数据表
 * @param <T>：数据泛型
 */
inline fun <reified T : RealmObject> Realm.showAll(clazz: Class<T>): RealmResults<T> {
    // The results stay tied to this Realm and must only be used while it is open.
    return this.where(clazz).findAll()
}

/**
 * 根据条件删除数据
 *
 * @param clazz：要查询的数据表
 * @param key：条件
 * @param value：条件值
 * @param <T>：数据泛型
 */
inline fun <reified T : RealmObject> Realm.delete(clazz: Class<T>, key: String, value: String) {
    //开启事务
    this.beginTransaction()
    //根据条件查询出要删除的数据
    val results = this.where(clazz).equalTo(key, value).findAll()
    //删除数据
    results.deleteAllFromRealm()
    //提交事务
    this.commitTransaction()
}
