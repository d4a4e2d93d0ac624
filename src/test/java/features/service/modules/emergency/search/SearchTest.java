/*
 * Checks the waiting screen that follows a request. A helper signs in, sends a request at fixed
 * coordinates through com.microsoft.clarity.jd.a and opens the search screen with the id the
 * server returned. When a mechanic matches, the screen starts the main emergency screen, and the
 * test builds that screen from the intent to read the assigned order. When none matches, nothing
 * starts until cancel is pressed, and the cancel also marks the stored request as cancelled.
 */
package features.service.modules.emergency.search;

import static ir.zalredor.kacharcar.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import features.service.model.EmergencyRequest;
import features.service.modules.emergency.main.MainActivity;
import features.super_app.modules.main.HomeTest;
import ir.zalredor.kacharcar.R;
import ir.zalredor.kacharcar.ServerRule;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Waiting for a mechanic: the nearest one offering every service asked for, within 30 km, takes the request. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Rule
    public ServerRule server = new ServerRule();

    /** Sends a request at Vanak square for the services and opens the search on it. */
    static SearchActivity search(Integer... services) {
        HomeTest.signIn();
        // getData().getId() reads the id the server gave the new request; the search screen reads
        // it from the REQUEST_ID extra.
        int id = new com.microsoft.clarity.jd.a(RuntimeEnvironment.getApplication())
                .T(new EmergencyRequest(31, "میدان ونک", 35.705, 51.345, List.of(services))).getData().getId();
        return Robolectric.buildActivity(SearchActivity.class, new Intent().putExtra("REQUEST_ID", id)).setup().get();
    }

    @Test
    public void aMechanicNearbyTakesTheRequestAndTheHomeShowsTheOrder() {
        // With service 901 the request is taken without any input from the test, so the test only
        // waits for the next screen to be started.
        SearchActivity search = search(901);
        await(() -> shadowOf(search).peekNextStartedActivity() != null);
        Intent home = shadowOf(search).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        await(() -> main.findViewById(R.id.emergency_main_lay_order).getVisibility() == View.VISIBLE);
        assertEquals("مکانیک سیار امین", ((TextView) main.findViewById(R.id.emergency_main_txt_garage)).getText().toString());
        assertEquals("250,000 تومان", ((TextView) main.findViewById(R.id.emergency_main_txt_price)).getText().toString());
    }

    @Test
    public void withNoMechanicForTheServiceItWaitsUntilCancelled() {
        SearchActivity search = search(903);
        // No mechanic matches service 903, so the test lets 2.5 seconds of real time pass through
        // await and then checks that no screen was started.
        long checked = System.currentTimeMillis() + 2500;
        await(() -> System.currentTimeMillis() > checked);
        assertNull(shadowOf(search).peekNextStartedActivity());

        search.findViewById(R.id.emergency_search_btn_cancel).performClick();
        await(() -> shadowOf(search).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
        // The cancel is checked on the server side too: the user's first stored emergency order
        // must now be in state cancelled.
        assertEquals("cancelled", server.server.state().user("09120000000").emergency_orders.get(0).get("state").getAsString());
    }
}
