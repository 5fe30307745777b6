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

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A composite of multiple mediators.
 */
public class a_2 extends l {
    /**
     * Maps each model class to the mediator that lists it in Fw. It is read-only once built.
     */
    private final Map<Class<? extends v>, l> aRv;

    /**
     * Creates a mediator from the provided mediators.
     * @param modules mediators to expose by this mediator.
     */
    public a_2(l... modules) {
        // If two mediators list the same class, the later argument wins because put overwrites.
        // Null varargs gives an empty map.
        Map<Class<? extends v>, l> map = new HashMap<Class<? extends v>, l>();
        if (modules != null) {
            for (l module : modules) {
                for (Class<? extends v> clazz : module.Fw()) {
                    map.put(clazz, module);
                }
            }
        }
        // Wrapped as unmodifiable so the key set returned by Fw cannot alter lookups.
        this.aRv = Collections.unmodifiableMap(map);
    }

    @Override
    public RealmObjectSchema a(Class<? extends v> clazz, RealmSchema schema) {
        return q(clazz).a(clazz, schema);
    }

    @Override
    public Table a(Class<? extends v> clazz, SharedRealm sharedRealm) {
        return q(clazz).a(clazz, sharedRealm);
    }

    @Override
    public io.realm.internal.b_2 a(Class<? extends v> clazz, SharedRealm sharedRealm, boolean checkForIssues) {
        return q(clazz).a(clazz, sharedRealm, checkForIssues);
    }

    @Override
    public String g(Class<? extends v> clazz) {
        return q(clazz).g(clazz);
    }

    @Override
    public <E extends v> E a(Class<E> clazz, Object baseRealm, m row, io.realm.internal.b_2 columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        return q(clazz).a(clazz, baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
    }

    @Override
    public Set<Class<? extends v>> Fw() {
        return aRv.keySet();
    }

    @Override
    public <E extends v> E a(Realm realm, E obj, boolean update, Map<v, k> cache) {
        // The lookup uses the class from Util.p, not the object's runtime class as is.
        Class<? extends v> clazz = Util.p(obj.getClass());
        return q(clazz).a(realm, obj, update, cache);
    }

    @Override
    public <E extends v> E a(E realmObject, int maxDepth, Map<v, k.a_2<v>> cache) {
        Class<? extends v> clazz = Util.p(realmObject.getClass());
        return q(clazz).a(realmObject, maxDepth, cache);
    }

    @Override
    public boolean Fx() {
        // True only if every mediator returns true. An empty composite returns true.
        for (Map.Entry<Class<? extends v>, l> entry : aRv.entrySet()) {
            if (!entry.getValue().Fx()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Every delegating method goes through here, so a class no mediator lists throws
     * IllegalArgumentException before any mediator is called.
     */
    private l q(Class<? extends v> clazz) {
        l module = aRv.get(clazz);
        if (module == null) {
            throw new IllegalArgumentException(clazz.getSimpleName() + " is not part of the schema for this Realm");
        }
        return module;
    }
}
