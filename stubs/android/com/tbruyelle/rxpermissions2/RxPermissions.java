// Stand-in for com.tbruyelle.rxpermissions2.RxPermissions (not served): asks Android through a headless fragment.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import java.util.ArrayList;
import java.util.List;

public class RxPermissions {
    static final String TAG = "RxPermissions";

    // attached on first use, as the library's lazy singleton does (a screen may build this while its fragments are being added)
    private final FragmentManager fragmentManager;
    private RxPermissionsFragment fragment;

    public RxPermissions(FragmentActivity activity) {
        fragmentManager = activity.getSupportFragmentManager();
    }

    public RxPermissions(Fragment parent) {
        fragmentManager = parent.getChildFragmentManager();
    }

    private static RxPermissionsFragment attach(FragmentManager fragmentManager) {
        RxPermissionsFragment existing = (RxPermissionsFragment) fragmentManager.findFragmentByTag(TAG);
        if (existing != null) {
            return existing;
        }
        RxPermissionsFragment created = new RxPermissionsFragment();
        fragmentManager.beginTransaction().add(created, TAG).commitNowAllowingStateLoss();
        return created;
    }

    /** One {@link Permission} per name: granted ones at once, the others when Android answers. */
    public Observable<Permission> requestEach(final String... permissions) {
        // With no names this completes without emitting anything, where the library throws
        // IllegalArgumentException.
        return Observable.defer(() -> requestImplementation(permissions));
    }

    /** One {@link Permission} for all the names together: granted when each of them is. */
    public Observable<Permission> requestEachCombined(final String... permissions) {
        // The combined answer's rationale flag is always false here, where the library sets it
        // when any name would show a rationale.
        return requestEach(permissions).buffer(permissions.length).map(each -> {
            boolean granted = true;
            for (Permission permission : each) {
                granted &= permission.granted;
            }
            return new Permission(String.join(", ", permissions), granted);
        });
    }

    private RxPermissionsFragment fragment() {
        if (fragment == null) {
            fragment = attach(fragmentManager);
        }
        return fragment;
    }

    private boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(fragment().requireContext(), permission)
                == PackageManager.PERMISSION_GRANTED;
    }

    private Observable<Permission> requestImplementation(String... permissions) {
        List<Observable<Permission>> results = new ArrayList<>(permissions.length);
        List<String> unrequested = new ArrayList<>();
        for (String permission : permissions) {
            if (isGranted(permission)) {
                results.add(Observable.just(new Permission(permission, true, false)));
                continue;
            }
            PublishSubject<Permission> subject = fragment().subjects.get(permission);
            if (subject == null) {
                subject = PublishSubject.create();
                fragment().subjects.put(permission, subject);
                unrequested.add(permission);
            }
            results.add(subject);
        }
        if (!unrequested.isEmpty()) {
            fragment().ask(unrequested.toArray(new String[0]));
        }
        return Observable.concat(Observable.fromIterable(results));
    }
}
