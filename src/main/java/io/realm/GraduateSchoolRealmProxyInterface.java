/*
 * Declares the Realm accessor pairs for a graduate school record, whose four properties (id, name,
 * belong and location) are all held as String.
 */
package io.realm;

public interface GraduateSchoolRealmProxyInterface {
    public String realmGet$schoolId();
    public void realmSet$schoolId(String value);
    public String realmGet$schoolName();
    public void realmSet$schoolName(String value);
    public String realmGet$belong();
    public void realmSet$belong(String value);
    public String realmGet$location();
    public void realmSet$location(String value);
}
