package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;

import io.reactivex.Observable;
import io.reactivex.subjects.AsyncSubject;

/**
 * Stand-in for RxPermissions (com.github.tbruyelle:rxpermissions, not served by a registry): asks the
 * activity for the permissions through a headless fragment and emits whether all were granted.
 */
public class RxPermissions {
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(String... permissions) {
        boolean all = true;
        for (String p : permissions) all &= activity.checkSelfPermission(p) == PackageManager.PERMISSION_GRANTED;
        if (all) return Observable.just(true);
        // Asks as soon as request is called, unlike RxPermissions, which asks only when the
        // observable is subscribed to.
        Asker asker = new Asker();
        activity.getFragmentManager().beginTransaction().add(asker, "RxPermissions").commitNow();
        asker.requestPermissions(permissions, 42);
        return asker.granted;
    }

    public static class Asker extends Fragment {
        final AsyncSubject<Boolean> granted = AsyncSubject.create();

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results) {
            boolean all = results.length > 0;
            for (int r : results) all &= r == PackageManager.PERMISSION_GRANTED;
            granted.onNext(all);
            granted.onComplete();
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
