/*
 * Runs a one-off direct upstream sync as a background work task. perform looks up the core
 * component and passes this task to it via H. It then decides from the http_sync_allowed setting
 * whether to sync at all, and if so it chains the post office's W and b0 steps with the upstream
 * sender's m step into a result mapped to success. The nested config class supplies the work name,
 * the APPEND_OR_REPLACE policy, a backoff policy read from config and a CONNECTED constraint, and
 * it binds itself to this class.
 */
package co.brimevio.plus.tasks;

import androidx.work.Data;
import androidx.work.ListenableWorker;

import co.brimevio.plus.internal.ComponentNotAvailableException;

import com.microsoft.clarity.d4.g;
import com.microsoft.clarity.d4.l;
import com.microsoft.clarity.e4.c;
import com.microsoft.clarity.ej.k;
import com.microsoft.clarity.ej.w;
import com.microsoft.clarity.f3.h;
import com.microsoft.clarity.i4.r2;
import com.microsoft.clarity.ig.t;
import com.microsoft.clarity.r2.f;
import com.microsoft.clarity.r2.m;
import com.microsoft.clarity.u4.v0;
import com.microsoft.clarity.v4.d;

public final class HttpSenderTask extends c {

    /**
     * Must be set, directly or through setPostOffice, before perform builds its sync chain, since
     * the getter is called there.
     */
    public co.brimevio.plus.messaging.a postOffice;

    public r2 upstreamSender;

    @Override
    public t perform(Data inputData) {
        try {
            k.e(inputData, "inputData");
            // A missing core component is fatal: it raises ComponentNotAvailableException, which
            // the outer catch rethrows unchanged.
            com.microsoft.clarity.p3.a core = (com.microsoft.clarity.p3.a) l.a.a(com.microsoft.clarity.p3.a.class);
            if (core == null) {
                throw new ComponentNotAvailableException("core");
            }
            core.H(this);

            // http_sync_allowed: 0 never syncs, 2 always syncs, any other value defers to the core component
            g config = core.P();
            boolean shouldSyncViaHttp;
            int httpSyncAllowed = config.i("http_sync_allowed", 1);
            if (httpSyncAllowed == 0) {
                shouldSyncViaHttp = false;
            } else if (httpSyncAllowed == 2) {
                shouldSyncViaHttp = true;
            } else {
                // With the value 1, the one passed beside the key, neither branch above matches,
                // so the result of core.q().p() decides.
                shouldSyncViaHttp = core.q().p();
            }

            if (!shouldSyncViaHttp) {
                d.g.j("Http", "Http sync is disabled (configured to). Ignoring direct sync task");
                // Skipped sync still reports success, so the work counts as done rather than
                // failed.
                t just = t.u(ListenableWorker.Result.success());
                k.d(just, "just(ListenableWorker.Result.success())");
                return just;
            }

            // Each error handler only logs under the Messaging tag. The final mapping ignores the
            // value it receives and always yields success.
            t flatMap =
                    getPostOffice().W()
                            .l(error -> d.g.o("Messaging", (Throwable) error))
                            .u()
                            .c(getPostOffice().b0())
                            .l(error -> d.g.o("Messaging", (Throwable) error))
                            .u()
                            .d(getUpstreamSender().m())
                            .z(Boolean.FALSE)
                            .v(sent -> ListenableWorker.Result.success());

            k.d(flatMap, "postOffice.checkInFlight\u2026Worker.Result.success() }");
            return flatMap;
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so this throw never completes; it only gives the compiler
            // a statement that ends the method.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns the set instance; when it is unset, it hands the field name to k.p and returns null
     * if that call returns.
     */
    public final co.brimevio.plus.messaging.a getPostOffice() {
        co.brimevio.plus.messaging.a postOffice = this.postOffice;
        if (postOffice != null) {
            return postOffice;
        }
        k.p("postOffice");
        return null;
    }

    public final void setPostOffice(co.brimevio.plus.messaging.a postOffice) {
        k.e(postOffice, "<set-?>");
        this.postOffice = postOffice;
    }

    public final r2 getUpstreamSender() {
        r2 upstreamSender = this.upstreamSender;
        if (upstreamSender != null) {
            return upstreamSender;
        }
        k.p("upstreamSender");
        return null;
    }

    public final void setUpstreamSender(r2 upstreamSender) {
        k.e(upstreamSender, "<set-?>");
        this.upstreamSender = upstreamSender;
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }


    // Task Config

    public static final class a extends com.microsoft.clarity.e4.a {
        /**
         * Shared instance of this config.
         */
        public static final HttpSenderTask.a b = new HttpSenderTask.a();


        @Override
        public String h() {
            // Fixed work name that identifies this task's requests.
            return "brimevio_upstream_sender_direct";
        }

        @Override
        public f i() {
            return f.APPEND_OR_REPLACE;
        }

        @Override
        public v0 a() {
            return h.d(c());
        }

        @Override
        public com.microsoft.clarity.r2.a b() {
            g config = c();
            // The policy comes from the upstream_sender_backoff_policy key, with the enum class
            // and EXPONENTIAL passed alongside the key.
            return (com.microsoft.clarity.r2.a) config.l("upstream_sender_backoff_policy",
                    com.microsoft.clarity.r2.a.class, com.microsoft.clarity.r2.a.EXPONENTIAL);
        }

        @Override
        public m e() {
            return m.CONNECTED;
        }

        @Override
        public com.microsoft.clarity.kj.b g() {
            // Binds this config to HttpSenderTask via w.b.
            return w.b(HttpSenderTask.class);
        }

    }

}
