// Stand-in for Firebase's com.google.firebase.iid.FirebaseInstanceId (Firebase needs Google's
// servers): the token is made locally, one random id kept for the process. As the instance-id
// library does when it makes a token, it then starts the app's service for the action
// com.google.firebase.INSTANCE_ID_EVENT (a FirebaseInstanceIdService), whose onTokenRefresh takes
// the token. The library holds the app's context from its start; the stand-in asks the process.
package com.google.firebase.iid;

import android.app.ActivityThread;
import android.app.Application;
import android.content.Intent;

import java.util.UUID;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private final String token = UUID.randomUUID().toString();

    private FirebaseInstanceId() {
        Application app = ActivityThread.currentApplication();
        if (app != null) {
            app.startService(new Intent(FirebaseInstanceIdService.ACTION_INSTANCE_ID_EVENT).setPackage(app.getPackageName()));
        }
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return token;
    }
}
