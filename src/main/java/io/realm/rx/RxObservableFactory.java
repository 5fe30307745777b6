/*
 * Declares how a Realm object or query result becomes an rx Observable; the compile-time types of
 * the realm and its argument choose among the four from overloads.
 */
package io.realm.rx;

import io.realm.Realm;
import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.RealmModel;
import io.realm.RealmResults;

import rx.Observable;

/**
 * Two overloads take Realm with RealmModel models, two take DynamicRealm with DynamicRealmObject.
 */
public interface RxObservableFactory {

    <E extends RealmModel> Observable<E> from(Realm realm, E realmObject);

    <E extends RealmModel> Observable<RealmResults<E>> from(Realm realm, RealmResults<E> realmList);

    Observable<DynamicRealmObject> from(DynamicRealm realm, DynamicRealmObject dynamicRealmObject);

    /**
     * Covers a whole query result of dynamic objects.
     */
    Observable<RealmResults<DynamicRealmObject>> from(DynamicRealm realm, RealmResults<DynamicRealmObject> dynamicRealmList);
}
