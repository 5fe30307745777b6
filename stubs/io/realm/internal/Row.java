// Stand-in for Realm Java 2.x's io.realm.internal.Row: a type named by RealmProxyMediator (the
// stand-in keeps its objects in memory and has no native tables).
package io.realm.internal;

public interface Row {
}
