/*
 * Drives the failure path of a request, first against a closed local port and then against a local
 * server replying 401. runSplash builds an activity, wraps a request for the "splash" endpoint,
 * and registers callbacks that log events. It then calls v() on a worker thread and posts that
 * thread's result to the main looper. Idling the main looper afterwards runs everything queued, so
 * the event list shows order: the failure callback's post must come before the worker's post of
 * the null result.
 */
package com.microsoft.clarity.wk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import com.microsoft.clarity.rl.c;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import shared.common.model.SplashData;

/** The failure path every screen rests on: b(...) reaches the main thread before the null. */
@RunWith(RobolectricTestRunner.class)
public class RequestFailureTest {

    /**
     * Set only by the 401 test; tearDown stops it with no delay when present.
     */
    private HttpServer server;

    @After
    public void tearDown() {
        // Cleared after each test so the URL set for one test does not leak into the next.
        System.clearProperty(i.BASE_URL_SETTING);
        if (server != null) {
            server.stop(0);
        }
    }

    private List<String> runSplash() throws Exception {
        com.microsoft.clarity.i.b activity = Robolectric.buildActivity(com.microsoft.clarity.i.b.class).setup().get();
        List<String> events = new ArrayList<>();
        com.microsoft.clarity.zh.a request = new com.microsoft.clarity.zh.a(activity, "splash");
        e.m(activity).l(request).j(new e.a() {
            public void a(c dialog) {
                events.add("close");
            }

            // Logs the code and endpoint, then shows the dialog so the 401 test can click its
            // buttons afterwards.
            public void b(Exception exception, int code, String endPoint, String message, c dialog) {
                events.add("b " + code + " " + endPoint);
                dialog.show();
            }

            public void c(c dialog) {
                events.add("retry");
            }
        }).e();
        Handler main = new Handler(Looper.getMainLooper());
        // v() runs off the main thread, and its result is posted rather than logged directly so it
        // is ordered against whatever the request posted to the main looper.
        Thread worker = new Thread(() -> {
            SplashData data = request.v();
            main.post(() -> events.add("returned " + data));
        });
        worker.start();
        // Joining before idling ensures both posts are queued when the main looper runs.
        worker.join();
        shadowOf(Looper.getMainLooper()).idle();
        return events;
    }

    @Test
    public void unreachableServerPostsCodeZeroBeforeNull() throws Exception {
        int closedPort;
        // Binding port 0 picks a free port, and closing the socket leaves nothing listening there,
        // so the connection fails and the reported code is 0.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty(i.BASE_URL_SETTING, "http://127.0.0.1:" + closedPort + "/api/");
        assertEquals(List.of("b 0 splash", "returned null"), runSplash());
    }

    @Test
    public void unauthorizedReplyPosts401BeforeNull() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path under /api/ gets the same 401 with a JSON message body, so the splash request
        // hits it whatever its exact path.
        server.createContext("/api/", exchange -> {
            byte[] body = "{\"message\":\"نشست منقضی شده است\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(401, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty(i.BASE_URL_SETTING, "http://127.0.0.1:" + server.getAddress().getPort() + "/api/");
        List<String> events = runSplash();
        assertEquals(List.of("b 401 splash", "returned null"), events);
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Positive logs "retry" and negative logs "close", both appended after the first two
        // events.
        dialog.findViewById(ir.zalredor.kacharcar.R.id.dialog_message_btn_positive).performClick();
        dialog.findViewById(ir.zalredor.kacharcar.R.id.dialog_message_btn_negative).performClick();
        assertEquals(List.of("b 401 splash", "returned null", "retry", "close"), events);
    }
}
