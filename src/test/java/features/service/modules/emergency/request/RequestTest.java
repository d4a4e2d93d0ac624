/*
 * Exercises the roadside request form end to end against the test server. The shared setup signs
 * in, opens the form and waits for its service list. Private helpers pick a car from a dialog,
 * choose a map point, type an address and submit. One test fills every field and checks both what
 * the server stored and which screen opens next. Another submits after each step to see the form
 * ask for the next missing field in turn. A third checks two refusals that the server sends back
 * in a message dialog. The static helpers tap, confirm and message are reused by other test
 * classes.
 */
package features.service.modules.emergency.request;

import static ir.zalredor.kacharcar.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;

import features.service.model.EmergencyRequest;
import features.service.modules.emergency.search.SearchActivity;
import features.super_app.modules.main.HomeTest;
import ir.zalredor.kacharcar.R;
import ir.zalredor.kacharcar.ServerRule;
import shared.common.model.PickedLocation;

import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A roadside emergency request: car, service, address and place (tow truck: 4th service, its sub-services after it). */
@RunWith(RobolectricTestRunner.class)
public class RequestTest {

    @Rule
    public ServerRule server = new ServerRule();

    /**
     * The form under test and its service list, both set fresh before each test by open.
     */
    private RequestActivity a;
    private RecyclerView services;

    @Before
    public void open() {
        HomeTest.signIn();
        a = Robolectric.buildActivity(RequestActivity.class).setup().get();
        services = a.findViewById(R.id.emergency_request_list_services);
        await(() -> services.getVisibility() == View.VISIBLE);
    }

    /**
     * findViewHolderForAdapterPosition returns null until layout has placed that row, so the
     * method waits for a holder first; clicking without the wait would throw a
     * NullPointerException.
     */
    public static void tap(RecyclerView list, int position) {
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Clicks the positive button of the most recently shown dialog, so a dialog with that button
     * must already be showing when this is called.
     */
    public static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message_btn_positive).performClick();
    }

    /**
     * Returns an empty string when the latest dialog has no message view, so await conditions that
     * call startsWith can poll it safely before the message dialog appears.
     */
    public static String message() {
        TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message_txt_message);
        return text == null ? "" : text.getText().toString();
    }

    private void pickCar() {
        a.findViewById(R.id.emergency_request_txt_car).performClick();
        // Running the pending transaction puts the just-shown dialog fragment into getFragments;
        // without it the lookup below finds nothing and get() throws.
        a.getSupportFragmentManager().executePendingTransactions();
        // The picker is found by its type, com.microsoft.clarity.md.b.
        Fragment dialog = a.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.microsoft.clarity.md.b).findFirst().get();
        RecyclerView cars = dialog.requireView().findViewById(R.id.dialog_car_picker_rcv_cars);
        // Two car rows are expected from the seeded data; the first one is what the tow test later
        // finds stored as car 31.
        await(() -> cars.getChildCount() == 2);
        cars.getChildAt(0).performClick();
    }

    /**
     * A map tap makes the form start a location picker for a result. The test then hands that
     * picker's own intent back with RESULT_OK and a PickedLocation at the same coordinates.
     */
    private void pickPlace(double lat, double lng) {
        SupportMapFragment map = (SupportMapFragment) a.getSupportFragmentManager().findFragmentById(R.id.service_frg_map);
        map.getMapAsync(m -> m.performMapClick(new LatLng(lat, lng)));
        // getMapAsync delivers the map later, so the started picker is awaited rather than read at
        // once.
        await(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("PICKED_LOCATION", new PickedLocation(lat, lng)));
    }

    private void typeAddress() {
        ((EditText) a.findViewById(R.id.emergency_request_edt_address)).setText("آزادراه تهران - قم، کیلومتر ۵");
    }

    private void submit() {
        a.findViewById(R.id.emergency_request_btn_submit).performClick();
    }

    @Test
    public void sendsATowRequestAndGoesToTheSearch() {
        pickCar();
        // Choosing index 3 brings its sub-services in right after it, so index 4 is the first of
        // them; the server later stores that choice as service 911.
        tap(services, 3);
        tap(services, 4);
        a.findViewById(R.id.emergency_request_btn_address).performClick();
        a.getSupportFragmentManager().executePendingTransactions();
        // The address dialog, of type com.microsoft.clarity.al.b, is found after the pending
        // transaction runs; its second saved address is chosen, and that address's title is
        // checked on the form.
        ViewGroup addresses = a.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof com.microsoft.clarity.al.b)
                .findFirst().get().requireView().findViewById(R.id.address_select_lay_items);
        await(() -> addresses.getChildCount() == 2);
        addresses.getChildAt(1).performClick();
        assertEquals("محل کار", ((TextView) a.findViewById(R.id.emergency_request_txt_address_title)).getText().toString());
        typeAddress();
        pickPlace(35.72, 51.4);
        // Submit shows a dialog that confirm accepts. The form finishes after the server call, and
        // only then can the toast and the started search screen be read.
        submit();
        confirm();
        await(a::isFinishing);
        assertEquals("رزرو سرویس با موفقیت انجام شد", ShadowToast.getTextOfLatestToast());
        Intent search = shadowOf(a).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // The server's stored copy of the request is read back to check the id handed to the
        // search screen and the sub-service, car and latitude that were sent.
        JsonObject sent = server.server.state().user("09120000000").emergency_orders.get(0);
        assertEquals(sent.get("id").getAsInt(), search.getIntExtra("REQUEST_ID", 0));
        assertEquals(911, sent.getAsJsonArray("services").get(0).getAsJsonObject().get("id").getAsInt());
        assertEquals(31, sent.get("car_id").getAsInt());
        assertEquals(35.72, sent.get("latitude").getAsDouble(), 1e-9);
    }

    @Test
    public void asksForCarSubServiceAddressAndPlaceInTurn() {
        // Each submit is made with one more field filled, so the toast names the first field still
        // missing: car, then sub-service, then typed address, then map point.
        submit();
        assertEquals("خودرو را انتخاب کنید", ShadowToast.getTextOfLatestToast());
        pickCar();
        tap(services, 3);
        submit();
        assertEquals("زیر دسته امداد خودرو را انتخاب کنید", ShadowToast.getTextOfLatestToast());
        tap(services, 4);
        submit();
        assertEquals("آدرس دقیق را وارد کنید", ShadowToast.getTextOfLatestToast());
        typeAddress();
        submit();
        assertEquals("آدرس روی نقشه را مشخص کنید", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theServerRefusesNoServiceAndASecondActiveRequest() {
        // No service is chosen here, yet after confirm the refusal comes from the server, in a
        // dialog of type com.microsoft.clarity.rl.c.
        pickCar();
        typeAddress();
        pickPlace(35.72, 51.4);
        submit();
        confirm();
        // The check looks at both the dialog type and the start of the message, because the
        // confirmation stays the latest dialog until the server's reply replaces it.
        await(() -> ShadowDialog.getLatestDialog() instanceof com.microsoft.clarity.rl.c && message().startsWith("خدمت"));
        assertEquals("خدمت مورد نظر را انتخاب کنید", message());

        // A request is first sent straight through method T of com.microsoft.clarity.jd.a, so the
        // user already has one active. The form's own request, now with service 0 chosen, is then
        // refused with the message checked below.
        new com.microsoft.clarity.jd.a(RuntimeEnvironment.getApplication())
                .T(new EmergencyRequest(32, "میدان ونک", 35.757, 51.41, List.of(902)));
        tap(services, 0);
        submit();
        confirm();
        await(() -> message().startsWith("شما"));
        assertEquals("شما یک درخواست امداد فعال دارید.", message());
    }
}
