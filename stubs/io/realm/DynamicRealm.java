// Stand-in for Realm Java 2.x's io.realm.DynamicRealm: the view of a store that a RealmMigration gets.
package io.realm;

public class DynamicRealm {

    private final RealmSchema schema;

    DynamicRealm(Realm.Store store) {
        this.schema = new RealmSchema(store);
    }

    public RealmSchema getSchema() {
        return schema;
    }
}
