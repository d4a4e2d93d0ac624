package ir.zalredor.kacharcar;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowDialog;

import stub.server.StubServer;

/** Starts the stub server on a free loopback port and points the app at it. */
public class ServerRule extends ExternalResource {

    public StubServer server;

    @Override
    protected void before() throws Throwable {
        server = StubServer.start(0);
        System.setProperty(com.microsoft.clarity.wk.i.BASE_URL_SETTING,
                "http://127.0.0.1:" + server.port() + "/api/");
    }

    @Override
    protected void after() {
        System.clearProperty(com.microsoft.clarity.wk.i.BASE_URL_SETTING);
        server.stop();
    }

    /** Runs the main looper, its clock moving on, until the background work has posted back. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for the screen");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Runs the main looper until the screen's latest loading dialog has closed. */
    public static void awaitLoaded() {
        await(() -> ShadowDialog.getLatestDialog() instanceof com.microsoft.clarity.rl.b && !ShadowDialog.getLatestDialog().isShowing());
    }
}
