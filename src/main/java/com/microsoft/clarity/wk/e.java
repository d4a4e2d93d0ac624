package com.microsoft.clarity.wk;

import android.app.Activity;

import com.microsoft.clarity.rl.c;

/**
 * Binds a request to a screen's callback: on a failure the callback gets a ready error dialog
 * whose retry button calls {@link a#c} and whose close button calls {@link a#a}.
 */
public class e {

    /** The screen's side of a request. */
    public interface a {
        /** The close button of the error dialog. */
        void a(c dialog);

        /** The request failed: code is the HTTP status, or 0 when no reply came. */
        void b(Exception exception, int code, String endPoint, String message, c dialog);

        /** The retry button of the error dialog. */
        void c(c dialog);
    }

    private final Activity activity;
    private i request;
    private a callback;

    private e(Activity activity) {
        this.activity = activity;
    }

    public static e m(Activity activity) {
        return new e(activity);
    }

    public e l(i request) {
        this.request = request;
        return this;
    }

    public e j(a callback) {
        this.callback = callback;
        return this;
    }

    public void e() {
        request.handler = this;
    }

    void report(Exception exception, int code, String endPoint, String message) {
        if (callback == null || activity.isDestroyed()) {
            return;
        }
        c dialog = c.g(activity, false);
        dialog.f("خطا");
        dialog.c(message != null ? message
                : code == 0 ? "ارتباط با سرور برقرار نشد. اتصال اینترنت را بررسی کنید."
                : "خطایی رخ داد. دوباره تلاش کنید.");
        dialog.e("تلاش مجدد", callback::c);
        dialog.d("بستن", callback::a);
        callback.b(exception, code, endPoint, message, dialog);
    }
}
