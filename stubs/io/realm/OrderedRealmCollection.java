// Stand-in for Realm Java 2.x's io.realm.OrderedRealmCollection: an ordered list of managed objects.
package io.realm;

import java.util.List;

public interface OrderedRealmCollection<E extends RealmModel> extends List<E> {
}
