// Stand-in for Realm Java 2.x's io.realm.DynamicRealm, the view of a store that a RealmMigration gets. The
// stand-in's stores live in memory for the process and start at their configuration's version, so no
// migration runs: this is only the shape that the app's migration is written against.
package io.realm;

public abstract class DynamicRealm {
    public abstract RealmSchema getSchema();
}
