// Stand-in for RxPermissions' com.tbruyelle.rxpermissions.RxPermissions (not served): answers from
// the permission state the system already holds; it shows no permission dialog.
package com.tbruyelle.rxpermissions;

import android.content.Context;
import android.content.pm.PackageManager;

import rx.Observable;

public class RxPermissions {

    private static RxPermissions singleton;

    private final Context context;

    RxPermissions(Context context) {
        this.context = context;
    }

    public static RxPermissions getInstance(Context context) {
        if (singleton == null) {
            singleton = new RxPermissions(context.getApplicationContext());
        }
        return singleton;
    }

    /** Each item of the upstream becomes true when all the permissions are granted, else false. */
    public <T> Observable.Transformer<T, Boolean> ensure(final String... permissions) {
        return upstream -> upstream.flatMap(trigger -> request(permissions));
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.fromCallable(() -> {
            for (String permission : permissions) {
                if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
            return true;
        });
    }
}
