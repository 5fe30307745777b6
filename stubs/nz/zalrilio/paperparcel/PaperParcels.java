// Stand-in for the PaperParcel 1.x runtime: PaperParcels, which wraps objects into their generated
// TypedParcelable wrappers and back through the delegators of the in-tree PaperParcelMapping.
package nz.zalrilio.paperparcel;

import android.os.Parcelable;

import java.lang.reflect.Field;
import java.util.Map;

public final class PaperParcels {

    /** One generated delegator per @PaperParcel class, registered in PaperParcelMapping. */
    interface Delegator<ORIG, PARCEL> {
        ORIG unwrap(PARCEL parcelable);

        PARCEL wrap(ORIG original);

        ORIG[] newArray(int size);
    }

    private static final Map<Class, Delegator> FROM_ORIGINAL = mapping("FROM_ORIGINAL");
    private static final Map<Class, Delegator> FROM_PARCELABLE = mapping("FROM_PARCELABLE");

    private PaperParcels() {
    }

    @SuppressWarnings("unchecked")
    public static <T> TypedParcelable<T> wrap(T original) {
        return (TypedParcelable<T>) delegator(FROM_ORIGINAL, original.getClass()).wrap(original);
    }

    @SuppressWarnings("unchecked")
    public static <T> T unwrap(TypedParcelable<T> parcelable) {
        return (T) delegator(FROM_PARCELABLE, parcelable.getClass()).unwrap(parcelable);
    }

    @SuppressWarnings("unchecked")
    public static <T> T unsafeUnwrap(Parcelable parcelable) {
        return (T) delegator(FROM_PARCELABLE, parcelable.getClass()).unwrap(parcelable);
    }

    public static Object[] newArray(Class<?> type, int size) {
        return delegator(FROM_ORIGINAL, type).newArray(size);
    }

    private static Delegator delegator(Map<Class, Delegator> map, Class type) {
        Delegator delegator = map.get(type);
        if (delegator == null) {
            throw new IllegalArgumentException("No @PaperParcel mapping for " + type.getName());
        }
        return delegator;
    }

    /** The generated PaperParcelMapping keeps its maps in private static fields. */
    @SuppressWarnings("unchecked")
    private static Map<Class, Delegator> mapping(String fieldName) {
        try {
            Field field = PaperParcelMapping.class.getDeclaredField(fieldName);
            field.setAccessible(true);
            return (Map<Class, Delegator>) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot read PaperParcelMapping." + fieldName, e);
        }
    }
}
