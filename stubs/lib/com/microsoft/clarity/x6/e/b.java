/*
 * When every permission is already held, the granted callback runs at once with the full list and
 * no fragment is added. Otherwise a fragment asks in onCreate, removes itself, and passes either
 * every granted name or only the denied ones. A fragment the system recreates has no request, so
 * it just removes itself and nothing is reported.
 */
package com.microsoft.clarity.x6.e;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the runtime-permission library the app calls (not served by any registry here):
 * {@code new b(permissions).k(granted).l(denied).a(activity)} asks for the permissions that are
 * not granted yet, through a headless fragment, and calls back with the granted or the denied ones.
 */
public class b {

    /** Receives the permissions of one outcome. */
    public interface a {
        void a(String[] permissions);
    }

    private static final int REQUEST_CODE = 7341;

    private final String[] permissions;
    private a granted;
    private a denied;

    public b(String... permissions) {
        this.permissions = permissions;
    }

    public b k(a granted) {
        this.granted = granted;
        return this;
    }

    public b l(a denied) {
        this.denied = denied;
        return this;
    }

    public void a(Activity activity) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            deliver(granted, permissions);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.request = this;
        fragment.missing = missing.toArray(new String[0]);
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, "permission_request").commitNow();
    }

    private static void deliver(a callback, String[] permissions) {
        if (callback != null) {
            callback.a(permissions);
        }
    }

    /** Asks for the permissions and reports the answer. */
    public static class RequestFragment extends Fragment {
        b request;
        String[] missing;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (request == null) {
                getParentFragmentManager().beginTransaction().remove(this).commit();
                return;
            }
            requestPermissions(missing, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] results) {
            List<String> yes = new ArrayList<>();
            List<String> no = new ArrayList<>();
            for (int k = 0; k < names.length; k++) {
                (results[k] == PackageManager.PERMISSION_GRANTED ? yes : no).add(names[k]);
            }
            getParentFragmentManager().beginTransaction().remove(this).commit();
            if (no.isEmpty()) {
                deliver(request.granted, yes.toArray(new String[0]));
            } else {
                deliver(request.denied, no.toArray(new String[0]));
            }
        }
    }
}
