/*
 * Adds addresses through AddAddressActivity with a ServerRule, signing in and granting fine
 * location permission before each test. The main test opens the form with a city and follows its
 * request into LocationPickerActivity. There it searches for a place, confirms it, and delivers
 * the picker's result back to the form. It then fills the fields and checks that the server stored
 * the address and that the address list shows it third. The second test submits an incomplete form
 * again and again, supplying one missing field after each message. map waits for a
 * SupportMapFragment's GoogleMap, and type sets an EditText's text.
 */
package shared.common.modules.add_address;

import static features.super_app.modules.main.HomeTest.signIn;
import static ir.zalredor.kacharcar.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import ir.zalredor.kacharcar.R;
import ir.zalredor.kacharcar.ServerRule;
import shared.common.model.City;
import shared.common.model.PickedLocation;
import shared.common.modules.location_picker.LocationPickerActivity;

/** Adding an address: a place picked on the map, the form, the server, the address list. */
@RunWith(RobolectricTestRunner.class)
public class AddAddressTest {

    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Permission is granted before any activity is built, so the picker can read the device
     * location when it starts.
     */
    @Before
    public void setUp() {
        signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * getMapAsync hands the map to a callback, so a one-element array holds it and await waits
     * until it has arrived.
     */
    static GoogleMap map(AppCompatActivity activity, int fragment) {
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(fragment)).getMapAsync(m -> map[0] = m);
        await(() -> map[0] != null);
        return map[0];
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void picksAPlaceOnTheMapSavesTheAddressAndListsIt() {
        AddAddressActivity form = Robolectric.buildActivity(AddAddressActivity.class,
                new Intent().putExtra("CITY", new City(101, "تهران"))).setup().get();
        form.findViewById(R.id.add_address_lay_pick_location).performClick();
        // The request intent is kept so that the picker's result can later be delivered to the
        // form for this same request.
        Intent request = shadowOf(form).getNextStartedActivityForResult().intent;

        // The picker opens on the device's location, then moves to the place searched for.
        LocationPickerActivity picker = Robolectric.buildActivity(LocationPickerActivity.class, request).setup().get();
        GoogleMap pickerMap = map(picker, R.id.location_picker_fragment_map);
        // The latitude is compared exactly with ==, so the camera must reach precisely 35.6997
        // before the search opens.
        await(() -> pickerMap.getCameraPosition().target.latitude == 35.6997);
        picker.findViewById(R.id.location_picker_img_search).performClick();
        type(picker, R.id.location_picker_edt_search, "ونک");
        RecyclerView results = picker.findViewById(R.id.location_picker_list_results);
        // The query gives a single result. Clicking it and confirming sets a result intent whose
        // PickedLocation has latitude 35.7575.
        await(() -> results.getChildCount() == 1);
        results.getChildAt(0).performClick();
        picker.findViewById(R.id.location_picker_btn_confirm).performClick();
        PickedLocation picked = (PickedLocation) shadowOf(picker).getResultIntent().getSerializableExtra("PICKED_LOCATION");
        assertEquals(35.7575, picked.getLat(), 1e-9);

        // receiveResult delivers the picker's result to the form as RESULT_OK, after which the
        // form's map image is visible.
        shadowOf(form).receiveResult(request, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals(View.VISIBLE, form.findViewById(R.id.add_address_img_map).getVisibility());
        type(form, R.id.add_address_edt_title, "باشگاه");
        type(form, R.id.add_address_edt_address, "خیابان ملاصدرا، پلاک ۷");
        type(form, R.id.add_address_edt_phone, "02188001122");
        form.findViewById(R.id.add_address_btn_submit).performClick();
        await(form::isFinishing);
        assertEquals("آدرس با موفقیت افزوده شد.", ShadowToast.getTextOfLatestToast());
        // The new address is at index 2 of the stub user's addresses and keeps the picked
        // longitude of 51.41.
        JsonObject saved = server.server.state().user("09120000000").addresses.get(2);
        assertEquals(51.41, saved.get("lng").getAsDouble(), 1e-9);

        // A bare AppCompatActivity hosts the address list fragment so its view can be checked. The
        // wait covers both the view being created and three rows being filled.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        com.microsoft.clarity.al.b addresses = new com.microsoft.clarity.al.b(false);
        addresses.show(host.getSupportFragmentManager(), null);
        await(() -> addresses.getView() != null
                && ((LinearLayout) addresses.getView().findViewById(R.id.address_select_lay_items)).getChildCount() == 3);
        View third = ((LinearLayout) addresses.getView().findViewById(R.id.address_select_lay_items)).getChildAt(2);
        assertEquals("باشگاه", ((TextView) third.findViewById(R.id.item_address_select_txt_title)).getText().toString());
    }

    @Test
    public void refusesAnIncompleteFormOneFieldAtATime() {
        // The form is built without a CITY extra, so the city has to be picked on the form.
        AddAddressActivity form = Robolectric.buildActivity(AddAddressActivity.class).setup().get();
        View submit = form.findViewById(R.id.add_address_btn_submit);
        submit.performClick();
        // Each submit shows a toast for the first missing field only, in this order: location,
        // title, city, address, then phone.
        assertEquals("موقعیت آدرس را از روی نقشه انتخاب کنید.", ShadowToast.getTextOfLatestToast());
        form.findViewById(R.id.add_address_lay_pick_location).performClick();
        // Any OK result carrying a PickedLocation fills the location; no picker activity is built
        // here.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("PICKED_LOCATION", new PickedLocation(35.7, 51.4)));
        submit.performClick();
        assertEquals("عنوان آدرس را وارد کنید.", ShadowToast.getTextOfLatestToast());
        type(form, R.id.add_address_edt_title, "خانه");
        submit.performClick();
        assertEquals("شهر خود را انتخاب کنید.", ShadowToast.getTextOfLatestToast());

        // The city comes from the server's list, through the province.
        form.findViewById(R.id.add_address_lay_city).performClick();
        // The city picker is a fragment that loads its list, so the test waits until it is added
        // and has a view.
        await(() -> form.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof com.microsoft.clarity.gl.a && f.getView() != null));
        LinearLayout cities = form.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.microsoft.clarity.gl.a).findFirst().get().getView()
                .findViewById(R.id.city_picker_lay_cities);
        // The first click takes the province at index 0. The list then holds that province's
        // cities, and the click at index 1 picks the city that the form then shows.
        cities.getChildAt(0).performClick();
        cities.getChildAt(1).performClick();
        assertEquals("ری", ((TextView) form.findViewById(R.id.add_address_txt_city)).getText().toString());

        submit.performClick();
        assertEquals("آدرس را بصورت دقیق وارد کنید.", ShadowToast.getTextOfLatestToast());
        type(form, R.id.add_address_edt_address, "میدان اصلی");
        // A five-digit phone fails the last check, so the form stays open.
        type(form, R.id.add_address_edt_phone, "12345");
        submit.performClick();
        assertEquals("شماره تلفن خود را به صورت کامل وارد کنید.", ShadowToast.getTextOfLatestToast());
        assertTrue(!form.isFinishing());
    }
}
