package io.realm.internal.a;

import io.realm.Realm;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.internal.Util;
import io.realm.internal.k;
import io.realm.internal.l;
import io.realm.internal.m;
import io.realm.v;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Delegates all operations to the provided {@link l}, but only for the allowed model
 * classes. Attempts to use model classes that were not included will result in an
 * {@link IllegalArgumentException}.
 */
public class b_2 extends l {

    /**
     * May be null. Then aRx stays empty, every check in r throws, and Fx returns true.
     */
    private final l aRw;
    private final Set<Class<? extends v>> aRx;

    /**
     * Wraps an existing {@link l} and filters out any model classes not listed in the
     * {@code allowedClasses} collection.
     *
     * @param originalMediator the mediator to forward method calls to.
     * @param allowedClasses classes that the new mediator should support.
     */
    public b_2(l originalMediator, Collection<Class<? extends v>> allowedClasses) {
        this.aRw = originalMediator;
        // Keeps only classes that are both allowed and listed by the wrapped mediator. Allowed
        // classes it lacks are dropped silently. allowedClasses is read only when originalMediator
        // is non-null.
        Set<Class<? extends v>> filteredSet = new HashSet<Class<? extends v>>();
        if (originalMediator != null) {
            Set<Class<? extends v>> modelClasses = originalMediator.Fw();
            for (Class<? extends v> clazz : allowedClasses) {
                if (modelClasses.contains(clazz)) {
                    filteredSet.add(clazz);
                }
            }
        }
        this.aRx = Collections.unmodifiableSet(filteredSet);
    }

    @Override
    public RealmObjectSchema a(Class<? extends v> clazz, RealmSchema schema) {
        // Each method checks before forwarding, so the wrapped mediator never receives a class
        // outside aRx.
        r(clazz);
        return aRw.a(clazz, schema);
    }

    @Override
    public Table a(Class<? extends v> clazz, SharedRealm sharedRealm) {
        r(clazz);
        return aRw.a(clazz, sharedRealm);
    }

    @Override
    public io.realm.internal.b_2 a(Class<? extends v> clazz, SharedRealm sharedRealm, boolean checkForIssues) {
        r(clazz);
        return aRw.a(clazz, sharedRealm, checkForIssues);
    }

    @Override
    public String g(Class<? extends v> clazz) {
        r(clazz);
        return aRw.g(clazz);
    }

    @Override
    public <E extends v> E a(Class<E> clazz, Object baseRealm, m row, io.realm.internal.b_2 columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        r(clazz);
        return aRw.a(clazz, baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
    }

    @Override
    public Set<Class<? extends v>> Fw() {
        return aRx;
    }

    @Override
    public <E extends v> E a(Realm realm, E obj, boolean update, Map<v, k> cache) {
        // The check uses the class from Util.p for the object's runtime class, not the runtime
        // class as is.
        r(Util.p(obj.getClass()));
        return aRw.a(realm, obj, update, cache);
    }

    @Override
    public <E extends v> E a(E realmObject, int maxDepth, Map<v, k.a_2<v>> cache) {
        r(Util.p(realmObject.getClass()));
        return aRw.a(realmObject, maxDepth, cache);
    }

    @Override
    public boolean Fx() {
        // With no wrapped mediator, this reports true.
        return aRw == null ? true : aRw.Fx();
    }

    /**
     * Throws IllegalArgumentException, naming the class, for anything not in aRx.
     */
    private void r(Class<? extends v> clazz) {
        if (!aRx.contains(clazz)) {
            throw new IllegalArgumentException(clazz.getSimpleName() + " is not part of the schema for this Realm");
        }
    }
}
