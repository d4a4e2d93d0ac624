/*
 * Tests the super-app home screen against the stub server. signIn logs in and passes the splash
 * profile to pl.l field by field. openHome waits until the services layout is visible and pager I2
 * has an adapter. The city tests open the picker the home started, act in it, and replay its
 * result into the home with returnResult. An accepted change restarts through SplashActivity; a
 * back press or a refused update keeps city 101.
 */
package features.super_app.modules.main;

import static ir.zalredor.kacharcar.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.microsoft.clarity.rf.e;

import features.super_app.modules.city_picker.CityPickerActivity;
import ir.zalredor.kacharcar.R;
import ir.zalredor.kacharcar.ServerRule;
import ir.zalredor.kacharcar.modules.splash.SplashActivity;
import shared.common.model.SplashData;
import shared.common.model.cart.CartProduct;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The super-app home against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Rule
    public ServerRule server = new ServerRule();

    /** Logs the seeded user in from this device and saves the profile as the splash does. */
    public static void signIn() {
        Context ctx = RuntimeEnvironment.getApplication();
        // The device argument here comes from f3.g.h rather than the fixed string the other tests
        // pass.
        com.microsoft.clarity.pl.b.e(ctx, new com.microsoft.clarity.tf.a(ctx).N("09120000000", "12345678", com.microsoft.clarity.f3.g.h()).getApi_key());
        // The splash data are fetched directly instead of running SplashActivity. The profile's
        // name, points, city, city id, province and lottery are then handed to pl.l one call each.
        SplashData splash = new com.microsoft.clarity.wk.i(ctx).v();
        com.microsoft.clarity.pl.l user = new com.microsoft.clarity.pl.l(ctx);
        user.u(splash.getCustomer_info().getName());
        user.y(splash.getCustomer_info().getPoints());
        user.r(splash.getCustomer_info().getCity().getName());
        user.q(splash.getCustomer_info().getCity().getId());
        user.A(splash.getCustomer_info().getProvince().getName());
        user.t(new Gson().toJson(splash.getLottery()));
    }

    static MainActivity openHome() {
        // Tests read counts from pager I2, so opening waits for its adapter as well as for the
        // visible services layout.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> home.findViewById(R.id.home_lay_services).getVisibility() == View.VISIBLE
                && ((ViewPager) home.findViewById(e.I2)).getAdapter() != null);
        return home;
    }

    /** Taps the city and opens the picker that the home asked for. */
    static CityPickerActivity openPicker(MainActivity home) {
        home.findViewById(R.id.home_btn_city).performClick();
        // peek leaves the request queued, so returnResult can take the same intent later through
        // getNextStartedActivityForResult.
        await(() -> shadowOf(home).peekNextStartedActivityForResult() != null);
        Intent request = shadowOf(home).peekNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(CityPickerActivity.class, request).setup().get();
    }

    static void returnResult(MainActivity home, CityPickerActivity picker) {
        Intent request = shadowOf(home).getNextStartedActivityForResult().intent;
        // The picker's result code and intent are passed on unchanged, so a back press arrives as
        // RESULT_CANCELED.
        shadowOf(home).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    static int count(Activity a, int list) {
        return ((RecyclerView) a.findViewById(list)).getAdapter().getItemCount();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheCityHomeAndChangesTheCityThroughSubCities() {
        signIn();
        // A cart line with count 2 is stored before the home opens, so the badge reads 2. After
        // the city change the cart is expected to be empty and its layout gone.
        CartProduct line = new CartProduct();
        line.setVendorItemId(5);
        line.setCount(2);
        com.microsoft.clarity.vk.a.k(RuntimeEnvironment.getApplication()).u(line);

        MainActivity home = openHome();
        assertEquals("تهران", text(home, R.id.home_txt_city));
        assertEquals(4, ((ViewPager) home.findViewById(e.I2)).getAdapter().getCount());
        assertEquals(2, ((ViewPager) home.findViewById(e.J2)).getAdapter().getCount());
        assertEquals(4, count(home, e.D2));
        assertEquals(4, count(home, R.id.home_list_service_categories));
        // The blog list holds one item beyond the three posts.
        assertEquals(3 + 1, count(home, R.id.home_list_blog));
        assertEquals("2", text(home, R.id.home_txt_cart_count));

        CityPickerActivity picker = openPicker(home);
        RecyclerView cities = picker.findViewById(R.id.city_picker_list_cities);
        cities.findViewHolderForAdapterPosition(1).itemView.performClick(); // اصفهان
        // Clicking a province replaces the list with its sub-cities. measure and layout place the
        // new rows so that a view holder exists again at position 1.
        cities.measure(0, 0);
        cities.layout(0, 0, 1000, 2000);
        cities.findViewHolderForAdapterPosition(1).itemView.performClick(); // کاشان
        // Picking a sub-city closes the picker at once.
        assertTrue(picker.isFinishing());
        returnResult(home, picker);

        // After the result, the home updates the server, then finishes and starts SplashActivity.
        // So the test waits for finishing before checking the toast, city 202 on both sides, and
        // the emptied cart.
        await(home::isFinishing);
        assertEquals("شهر با موفقیت تغییر یافت", ShadowToast.getTextOfLatestToast());
        assertEquals(SplashActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals(202, server.server.state().user("09120000000").city_id);
        assertEquals(202, new com.microsoft.clarity.pl.l(home).c());
        assertEquals(0, com.microsoft.clarity.vk.a.k(home).h().size());

        MainActivity reloaded = openHome();
        assertEquals("کاشان", text(reloaded, R.id.home_txt_city));
        assertEquals(3, ((ViewPager) reloaded.findViewById(e.I2)).getAdapter().getCount());
        assertEquals(View.GONE, reloaded.findViewById(R.id.home_lay_cart).getVisibility());
    }

    @Test
    public void backFromTheCityPickerKeepsTheCity() {
        signIn();
        MainActivity home = openHome();
        CityPickerActivity picker = openPicker(home);
        picker.findViewById(R.id.city_picker_btn_back).performClick();
        returnResult(home, picker);

        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
        assertFalse(home.isFinishing());
        assertEquals("تهران", text(home, R.id.home_txt_city));
        // 101 is the seeded user's city id, so the server received no change.
        assertEquals(101, server.server.state().user("09120000000").city_id);
    }

    @Test
    public void aCityChangeTheServerRefusesKeepsTheCity() {
        signIn();
        MainActivity home = openHome();
        CityPickerActivity picker = openPicker(home);
        // Swapping in a key the stub server rejects makes the city update fail after a city is
        // picked.
        com.microsoft.clarity.pl.b.e(home, "expired"); // the session ended meanwhile
        ((RecyclerView) picker.findViewById(R.id.city_picker_list_cities)).findViewHolderForAdapterPosition(2).itemView.performClick(); // شیراز
        returnResult(home, picker);

        // awaitLoaded lets the refused request finish, so the asserts see its outcome: home still
        // open and the local city id still 101.
        ServerRule.awaitLoaded();
        assertFalse(home.isFinishing());
        assertEquals(101, new com.microsoft.clarity.pl.l(home).c());
    }
}
