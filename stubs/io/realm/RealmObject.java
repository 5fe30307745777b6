// Stand-in for Realm Java 2.x's io.realm.RealmObject: the base of model classes. An object is managed when
// it is the copy held by a Realm store (see Realm.Store); it stays valid until it is deleted.
package io.realm;

public abstract class RealmObject implements RealmModel {

    /** The store that holds this object, or null for an object that was never copied into a Realm. */
    transient Realm.Store realmStore;

    public final void deleteFromRealm() {
        if (realmStore == null) throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        realmStore.delete(this);
    }
}
