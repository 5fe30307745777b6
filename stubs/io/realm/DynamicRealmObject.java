// Stand-in for Realm Java 2.x's io.realm.DynamicRealmObject, a type named by io.realm.rx.RxObservableFactory.
// The stand-in's DynamicRealm holds no objects, so none is ever made.
package io.realm;

public class DynamicRealmObject extends RealmObject {
}
