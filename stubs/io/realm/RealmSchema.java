// Stand-in for Realm Java 2.x's io.realm.RealmSchema: only the shape that the app's migration is written
// against (see DynamicRealm).
package io.realm;

public abstract class RealmSchema {
    public abstract RealmObjectSchema get(String className);
}
