/*
 * Dagger module that supplies app-wide Android and library objects, all built from the single
 * Context passed in, with each one scoped to App so it is created once.
 */
package io.bratavex.android.app

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import com.github.lukaspili.reactivebilling.ReactiveBilling
import dagger.Module
import dagger.Provides
import io.realm.Realm
import io.realm.RealmConfiguration
import io.bratavex.java.DaggerScope
import io.bratavex.realm.RealmMigration

@Module
class AppModule(val context: Context) {

    @Provides
    @DaggerScope(App::class)
    fun provideApplicationContext(): Context {
        return context
    }

    @Provides
    @DaggerScope(App::class)
    fun providesRealmConfiguration(): RealmConfiguration {
        // Opening an older Realm file runs RealmMigration to reach schema version 2, so any model
        // change needs a higher number here and a matching migration step.
        return RealmConfiguration.Builder()
                .schemaVersion(2)
                .migration(RealmMigration())
                .build()
    }

    @Provides
    @DaggerScope(App::class)
    fun providesRealmMainThread(realmConfiguration: RealmConfiguration): Realm {
        // The Realm instance opens on whichever thread first asks for it and is shared from then
        // on.
        return Realm.getInstance(realmConfiguration)
    }

    @Provides
    @DaggerScope(App::class)
    fun providesPreferences(context: Context): SharedPreferences {
        return PreferenceManager.getDefaultSharedPreferences(context)
    }

    @Provides
    @DaggerScope(App::class)
    fun providesBilling(context: Context): ReactiveBilling {
        return ReactiveBilling.getInstance(context);
    }

    @Provides
    @DaggerScope(App::class)
    fun providesRxPermissions(context: Context): com.tbruyelle.rxpermissions.RxPermissions {
        return com.tbruyelle.rxpermissions.RxPermissions.getInstance(context)
    }

    @Provides
    @DaggerScope(App::class)
    fun providesAppState(context: Context): com.jenzz.appstate.RxAppState {
        // The cast requires the Context given to this module to be the Application; App passes
        // applicationContext, which meets that requirement.
        return com.jenzz.appstate.RxAppState.create(context as Application)
    }
}
