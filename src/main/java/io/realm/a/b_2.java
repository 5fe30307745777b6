package io.realm.a;

import io.realm.Realm;
import io.realm.h_2;
import io.realm.i;
import io.realm.v;
import io.realm.z;

import rx.e_2;

/**
 * Two overloads take Realm with v models, two take h_2 with i.
 */
public interface b_2 {

    <E extends v> e_2<E> a(Realm realm, E realmObject);

    <E extends v> e_2<z<E>> a(Realm realm, z<E> realmList);

    e_2<i> a(h_2 realm, i dynamicRealmObject);

    e_2<z<i>> a(h_2 realm, z<i> dynamicRealmList);
}
