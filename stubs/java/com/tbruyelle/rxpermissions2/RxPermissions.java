// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2, not served by the registry): asks for
// runtime permissions through a headless fragment and answers through RxJava observables.
package com.tbruyelle.rxpermissions2;

import android.os.Build;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {
    private static final String TAG = "RxPermissions";

    private final FragmentManager fragmentManager;
    private RxPermissionsFragment fragment;

    public RxPermissions(FragmentActivity activity) {
        fragmentManager = activity.getSupportFragmentManager();
    }

    public RxPermissions(Fragment fragment) {
        fragmentManager = fragment.getChildFragmentManager();
    }

    /** One answer: true when every permission is granted. */
    public Observable<Boolean> request(String... permissions) {
        return requestEach(permissions).toList().map(results -> {
            for (Permission permission : results) {
                if (!permission.granted) {
                    return false;
                }
            }
            return true;
        }).toObservable();
    }

    /** One answer per permission. */
    public Observable<Permission> requestEach(String... permissions) {
        return Observable.defer(() -> Observable.concat(askAll(permissions)));
    }

    private List<Observable<Permission>> askAll(String[] permissions) {
        RxPermissionsFragment host = getFragment();
        List<Observable<Permission>> answers = new ArrayList<>();
        List<String> toAsk = new ArrayList<>();
        for (String permission : permissions) {
            // Before M every permission is granted at install time.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || host.isGranted(permission)) {
                answers.add(Observable.just(new Permission(permission, true, false)));
                continue;
            }
            // Permissions revoked by policy are not checked here. RxPermissions answers those as
            // denied without asking the system.
            PublishSubject<Permission> subject = host.getSubject(permission);
            if (subject == null) {
                subject = PublishSubject.create();
                host.setSubject(permission, subject);
                toAsk.add(permission);
            }
            answers.add(subject);
        }
        if (!toAsk.isEmpty()) {
            host.requestPermissions(toAsk.toArray(new String[0]));
        }
        return answers;
    }

    private RxPermissionsFragment getFragment() {
        if (fragment == null) {
            fragment = (RxPermissionsFragment) fragmentManager.findFragmentByTag(TAG);
            if (fragment == null) {
                fragment = new RxPermissionsFragment();
                fragmentManager.beginTransaction().add(fragment, TAG).commitNow();
            }
        }
        return fragment;
    }
}
