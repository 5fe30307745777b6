// Stand-in for Realm Java 2.x's io.realm.internal.RealmObjectProxy, the interface of generated proxy
// classes (a type named by RealmProxyMediator; the stand-in makes no proxies).
package io.realm.internal;

import io.realm.RealmModel;

public interface RealmObjectProxy {

    class CacheData<E extends RealmModel> {
    }
}
