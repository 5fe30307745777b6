// Stand-in for Realm Java 2.x's io.realm.RealmObjectSchema: only the shape that the app's migration is
// written against (see DynamicRealm).
package io.realm;

public abstract class RealmObjectSchema {
    public abstract RealmObjectSchema addField(String fieldName, Class<?> fieldType);
}
