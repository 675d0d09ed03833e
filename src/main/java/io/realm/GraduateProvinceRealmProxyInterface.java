/*
 * Declares the Realm accessor pairs for a province that groups graduate schools: its name, an int
 * school count, and a RealmList of its GraduateSchool entries.
 */
package io.realm;

import britetec.com.xinghuo_daying.model.GraduateSchool;

public interface GraduateProvinceRealmProxyInterface {
    public String realmGet$provinceName();
    public void realmSet$provinceName(String value);
    public int realmGet$schoolSize();
    public void realmSet$schoolSize(int value);
    public RealmList<GraduateSchool> realmGet$schoolList();
    public void realmSet$schoolList(RealmList<GraduateSchool> value);
}
