/*
 * Registers a component object in a Mortar scope and looks it up again, under two names: a fixed
 * untyped name and a name derived from a class. configureScope must run on the scope builder
 * before any get or getTyped call can find the object. The Context variants look up the same names
 * through getSystemService.
 */
package io.bratavex.java;

import android.content.Context;

import mortar.MortarScope;

public class DaggerService {

    public static final String SERVICE_NAME = DaggerService.class.getName();

    public static void configureScope(MortarScope.Builder builder,
                                      Class serviceClass,
                                      Object scopeService) {
        builder
                .withService(SERVICE_NAME, scopeService)
                .withService(getTypedServiceName(serviceClass), scopeService);
    }

    /**
     * The cast is unchecked, so a wrong T shows up as a ClassCastException at the caller's
     * assignment rather than here.
     */
    public static <T> T getTyped(Context context, Class serviceClass) {
        //noinspection ResourceType
        return (T) context.getSystemService(getTypedServiceName(serviceClass));
    }

    public static <T> T getTyped(MortarScope scope,
                                 Class serviceClass) {
        return scope.getService(getTypedServiceName(serviceClass));
    }

    public static <T> T get(MortarScope scope) {
        return scope.getService(SERVICE_NAME);
    }

    //noinspection ResourceType
    public static <T> T get(Context context) {
        return (T) context.getSystemService(SERVICE_NAME);
    }

    /**
     * For example, City.class gives "io.bratavex.java.DaggerService_io.bratavex.model.City".
     */
    private static String getTypedServiceName(Class serviceClass) {
        return SERVICE_NAME + '_' + serviceClass.getName();
    }
}
