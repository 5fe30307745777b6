// Stand-in for Realm Java 2.x's io.realm.RealmSchema: the model classes that a store holds.
package io.realm;

public class RealmSchema {

    private final Realm.Store store;

    RealmSchema(Realm.Store store) {
        this.store = store;
    }

    /** The schema of the stored model class with this simple name, or null when the store has none. */
    public RealmObjectSchema get(String className) {
        for (Class<?> clazz : store.classes()) {
            if (clazz.getSimpleName().equals(className)) return new RealmObjectSchema(clazz);
        }
        return null;
    }
}
