/*
 * Checks the emergency home after sign-in. With nothing active, the home is reached from the
 * services screen's emergency button and shows its empty layout, and its two buttons start
 * RequestActivity and EmergencyOrdersActivity. When a request was created before the home opens,
 * the home starts SearchActivity with that request's id as REQUEST_ID.
 */
package features.service.modules.emergency.main;

import static ir.zalredor.kacharcar.ServerRule.await;
import static ir.zalredor.kacharcar.modules.orders.OrdersTest.started;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import features.service.model.EmergencyRequest;
import features.service.modules.emergency.orders.EmergencyOrdersActivity;
import features.service.modules.emergency.request.RequestActivity;
import features.service.modules.emergency.search.SearchActivity;
import features.super_app.modules.main.HomeTest;
import ir.zalredor.kacharcar.R;
import ir.zalredor.kacharcar.ServerRule;

import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The emergency home with nothing active, and with a request still waiting. */
@RunWith(RobolectricTestRunner.class)
public class EmergencyMainTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void logIn() {
        HomeTest.signIn();
    }

    @Test
    public void withNothingActiveOffersANewRequestAndTheOrders() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION); // or the map's request stays open for later tests
        features.service.modules.main.MainActivity services = Robolectric.buildActivity(features.service.modules.main.MainActivity.class).setup().get();
        services.findViewById(R.id.service_main_btn_emergency).performClick();
        // started gives the intent the services screen sent for MainActivity, and the emergency
        // home is built from it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, started(services, MainActivity.class)).setup().get();
        // The empty layout shows only after the server's reply, and the order layout stays gone.
        await(() -> main.findViewById(R.id.emergency_main_lay_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.emergency_main_lay_order).getVisibility());
        main.findViewById(R.id.emergency_main_btn_request).performClick();
        // Each getNextStartedActivity consumes one intent, so the next check sees only the orders
        // screen.
        assertEquals(RequestActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.emergency_main_btn_orders).performClick();
        assertEquals(EmergencyOrdersActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRequestStillWaitingGoesBackToTheSearch() {
        // The request is made before the home opens, and the id read from the reply is what the
        // search intent must carry.
        int id = new com.microsoft.clarity.jd.a(RuntimeEnvironment.getApplication())
                .T(new EmergencyRequest(31, "میدان ونک", 35.705, 51.345, List.of(903))).getData().getId();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The redirect follows the home's load, so the test waits until an intent is queued.
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // 0 is the fallback, so a missing REQUEST_ID fails the check.
        assertEquals(id, search.getIntExtra("REQUEST_ID", 0));
    }
}
