// Stand-in for Realm Java 2.x's io.realm.rx.RealmObservableFactory: the RxJava 1 Observables of results,
// emitting at once and again after each change, until unsubscribed.
package io.realm.rx;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmModel;
import io.realm.RealmResults;

import rx.Observable;
import rx.subscriptions.Subscriptions;

public class RealmObservableFactory implements RxObservableFactory {

    @Override
    public <E extends RealmModel> Observable<E> from(Realm realm, E object) {
        // Realm's factory returns an Observable of the object here, while this stub throws on
        // every call.
        throw new UnsupportedOperationException("The app observes results only");
    }

    @Override
    public <E extends RealmModel> Observable<RealmResults<E>> from(Realm realm, final RealmResults<E> results) {
        return Observable.create((Observable.OnSubscribe<RealmResults<E>>) subscriber -> {
            final RealmChangeListener<RealmResults<E>> listener = changed -> {
                if (!subscriber.isUnsubscribed()) subscriber.onNext(changed);
            };
            results.addChangeListener(listener);
            subscriber.add(Subscriptions.create(() -> results.removeChangeListener(listener)));
            subscriber.onNext(results);
        });
    }

    @Override
    public Observable<DynamicRealmObject> from(DynamicRealm realm, DynamicRealmObject object) {
        throw new UnsupportedOperationException("The stand-in's DynamicRealm only serves migrations");
    }

    @Override
    public Observable<RealmResults<DynamicRealmObject>> from(DynamicRealm realm, RealmResults<DynamicRealmObject> results) {
        throw new UnsupportedOperationException("The stand-in's DynamicRealm only serves migrations");
    }
}
