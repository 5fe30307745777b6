// Stand-in for Realm Java 2.x's io.realm.RealmMigration: the app hands one to its configuration; the in-memory
// stores start at the configuration's version, so none is run (see DynamicRealm).
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
