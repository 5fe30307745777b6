// Stand-in for Realm Java 2.x's io.realm.RealmChangeListener: called after a commit that changes what it watches.
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T element);
}
