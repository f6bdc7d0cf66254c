/*
 * Fetches the signed-in user's packages over the network and adds each one to the on-device
 * Firebase App Index as an Indexable with a name, an image and a package-group URL. onHandleIntent
 * runs on the IntentService worker thread and calls indexPackages, which returns at once unless
 * the application session, the user and the user id all exist. The request is enqueued, so the
 * Retrofit callback runs after onHandleIntent has returned. A package that fails to build is
 * logged and skipped, and an update is sent only if at least one package was built.
 */
package com.brabevex.android.service;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.brabevex.android.AgoraApplication;
import com.brabevex.android.network.PackageApiService;
import com.brabevex.android.model.CI.CIPackage;
import com.brabevex.android.util.SessionManager;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.appindexing.FirebaseAppIndex;
import com.google.firebase.appindexing.Indexable;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppIndexingService extends IntentService {


        /**
         * The name given to the superclass is used for the IntentService worker thread.
         */
        public AppIndexingService() {
            super("AppIndexingService");
        }

        @Override
        protected void onHandleIntent(Intent workIntent) {
            indexPackages();
        }

        private void indexPackages() {
            // All three checks are needed because the user id is passed straight into the request
            // below.
            if (((AgoraApplication) this.getApplication()).getSession() == null ||
                    SessionManager.getInstance().getUser() == null ||
                    SessionManager.getInstance().getUser().getId() == null) return;
            final List<Indexable> indexableList = new ArrayList<>();
            // enqueue runs the call in the background, and the Callback receives either the parsed
            // list or the network error.
            PackageApiService.Companion.getInstance().getCIPackages(SessionManager.getInstance().getUser().getId()).enqueue(new Callback<List<CIPackage>>() {
                @Override
                public void onResponse(Call<List<CIPackage>> call, Response<List<CIPackage>> response) {
                    try {
                        // A null body throws here, and the catch below then drops the whole batch.
                        // A package without a thumbnail or image source is skipped on its own.
                        for (CIPackage cip : response.body()) {
                            try {
                                // The URL is the fixed prefix plus the permalink, so a permalink
                                // of "summer" gives ".../package-groups/summer".
                                Indexable packageObject =new Indexable.Builder()
                                        .setName(cip.getName())
                                        .setImage(cip.getThumbnails().get(0).getSources().get(0).getUrl())
                                        .setUrl("https://www.rental-store.example/package-groups/" + cip.getPackageGroupPermalink())
                                        .build();
                                indexableList.add(packageObject);
                            } catch (Exception e) {
                                FirebaseCrashlytics.getInstance().log("Unable to index package");
                            }
                        }
                        if (indexableList.size() > 0) {
                            // The array is sized to the list, so toArray fills this array instead
                            // of allocating a new one.
                            Indexable[] packageArray = new Indexable[indexableList.size()];
                            Task<Void> task;
                            // One update call sends the whole batch, and the returned Task reports
                            // success or failure through the two listeners below.
                            task = FirebaseAppIndex.getInstance().update(indexableList.toArray(packageArray));
                            task.addOnSuccessListener(new OnSuccessListener<Void>() {
                                @Override
                                public void onSuccess(Void aVoid) {
                                    Log.d("AppIndexingService", "App Indexing API: Successfully added package to index");
                                }
                            });

                            task.addOnFailureListener(new OnFailureListener() {
                                @Override
                                public void onFailure(Exception e) {
                                    Log.e("AppIndexingService", "App Indexing API: Failed to add package to index. " + e.getMessage());
                                }
                            });
                        }
                    } catch(Exception e) {
                        FirebaseCrashlytics.getInstance().log("Unable to index packages");
                    }
                }

                // A network failure leaves the index unchanged and logs nothing.
                @Override
                public void onFailure(Call<List<CIPackage>> call, Throwable t) {}
            });
        }
}
