// Stand-in for Realm Java 2.x's io.realm.RealmMigration: run by Realm.getInstance when a store was opened
// with a lower schema version than the configuration's.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
