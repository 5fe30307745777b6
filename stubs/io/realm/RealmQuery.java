// Stand-in for Realm Java 2.x's io.realm.RealmQuery: conditions on the fields of one model class, tested by
// reflection. Conditions are joined by AND; or() joins the conditions on each side of it.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RealmQuery<E extends RealmModel> {

    interface Condition {
        boolean test(Object value);
    }

    final Class<E> clazz;
    private final Realm realm;
    /** Each entry is a group of conditions joined by OR; the groups are joined by AND. */
    private final List<List<Object[]>> groups = new ArrayList<>();
    private boolean or;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        // Any Number field is compared by its longValue, so a double field holding 2.7 matches 2L.
        // Realm checks that the field is an integer field and throws IllegalArgumentException for
        // any other type.
        return add(fieldName, v -> value == null ? v == null : v != null && ((Number) v).longValue() == value);
    }

    public RealmQuery<E> between(String fieldName, double from, double to) {
        // Here too any Number field is accepted, where Realm takes only a double field. Both ends
        // are inclusive, as in Realm.
        return add(fieldName, v -> v != null && ((Number) v).doubleValue() >= from && ((Number) v).doubleValue() <= to);
    }

    /** Only Case.INSENSITIVE exists here. */
    public RealmQuery<E> contains(String fieldName, String value, Case casing) {
        String lower = value.toLowerCase(Locale.ROOT);
        return add(fieldName, v -> v != null && v.toString().toLowerCase(Locale.ROOT).contains(lower));
    }

    public RealmQuery<E> or() {
        if (groups.isEmpty()) throw new UnsupportedOperationException("Missing left-hand side of OR");
        or = true;
        return this;
    }

    public RealmResults<E> findAll() {
        RealmResults<E> results = new RealmResults<>(realm, this, null);
        results.load();
        return results;
    }

    public RealmResults<E> findAllAsync() {
        return loadAsync(new RealmResults<>(realm, this, null));
    }

    public RealmResults<E> findAllSortedAsync(String fieldName) {
        Realm.Store.field(clazz, fieldName);
        return loadAsync(new RealmResults<>(realm, this, fieldName));
    }

    public E findFirst() {
        List<E> found = realm.store.find(this, null);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The highest value of a number field among the matches, or null when nothing matches. */
    public Number max(String fieldName) {
        Field field = Realm.Store.field(clazz, fieldName);
        Number max = null;
        for (E object : realm.store.find(this, null)) {
            Number value = (Number) Realm.Store.get(object, field);
            if (value != null && (max == null || value.doubleValue() > max.doubleValue())) max = value;
        }
        return max;
    }

    boolean matches(Object object) {
        for (List<Object[]> group : groups) {
            boolean any = false;
            for (Object[] condition : group) {
                if (((Condition) condition[1]).test(Realm.Store.get(object, (Field) condition[0]))) {
                    any = true;
                    break;
                }
            }
            if (!any) return false;
        }
        return true;
    }

    private RealmQuery<E> add(String fieldName, Condition condition) {
        Object[] entry = {Realm.Store.field(clazz, fieldName), condition};
        if (or) {
            groups.get(groups.size() - 1).add(entry);
        } else {
            List<Object[]> group = new ArrayList<>();
            group.add(entry);
            groups.add(group);
        }
        or = false;
        return this;
    }

    private RealmResults<E> loadAsync(RealmResults<E> results) {
        realm.checkListenable();
        realm.handler.post(() -> {
            if (realm.isClosed()) return;
            results.load();
            results.notifyListeners();
        });
        return results;
    }
}
