/*
 * Drives the profile screen end to end against the local server: each test signs in, builds
 * ProfileActivity through open(), clicks its views and reads back the intents Robolectric
 * recorded, the views on screen or the server's state. tap() pairs one click with popping the next
 * started intent, so every call consumes one queued start. Asynchronous results are waited for
 * with ServerRule.await, which runs the main looper until a condition holds or fails after 15
 * seconds.
 */
package features.super_app.modules.profile;

import static features.super_app.modules.main.HomeTest.signIn;
import static ir.zalredor.kacharcar.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import features.super_app.modules.account_settings.change_password.ChangePasswordActivity;
import features.super_app.modules.account_settings.edit_name.EditNameActivity;
import features.super_app.modules.city_picker.CityPickerActivity;
import features.super_app.modules.comment.CommentActivity;
import features.super_app.modules.favorite.FavoriteActivity;
import features.super_app.modules.last_visit.LastVisitActivity;
import ir.zalredor.kacharcar.R;
import ir.zalredor.kacharcar.ServerRule;
import ir.zalredor.kacharcar.modules.splash.SplashActivity;
import shared.common.modules.wallet.WalletActivity;
import shared.common.modules.web_view.WebViewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The profile hub against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Signs in before the activity is built, so the screen is created after the sign-in has run.
     */
    ProfileActivity open() {
        signIn();
        return Robolectric.buildActivity(ProfileActivity.class).setup().get();
    }

    /**
     * Returns null when the click started nothing, so callers that call getComponent() on the
     * result fail with a NullPointerException rather than an assertion message.
     */
    Intent tap(ProfileActivity profile, int id) {
        profile.findViewById(id).performClick();
        return shadowOf(profile).getNextStartedActivity();
    }

    @Test
    public void showsPointsAndCityAndTheMenuOpensItsScreens() {
        ProfileActivity profile = open();
        assertEquals("120", ((TextView) profile.findViewById(R.id.profile_txt_points)).getText().toString());
        assertEquals("(تهران، تهران)", ((TextView) profile.findViewById(R.id.profile_txt_city)).getText().toString());
        assertEquals("تغییر شهر", ((TextView) profile.findViewById(R.id.profile_txt_city_button)).getText().toString());

        // screens and items are paired by index, so both arrays must keep the same length and
        // order; screens[2] is the activity expected from a click on items[2].
        Class<?>[] screens = {EditNameActivity.class, ChangePasswordActivity.class, CommentActivity.class,
                FavoriteActivity.class, LastVisitActivity.class, WalletActivity.class};
        int[] items = {R.id.profile_btn_edit_name, R.id.profile_btn_change_password, R.id.profile_btn_comments,
                R.id.profile_btn_favorites, R.id.profile_btn_last_visits, R.id.profile_btn_wallet};
        for (int k = 0; k < items.length; k++) {
            assertEquals(screens[k].getName(), tap(profile, items[k]).getComponent().getClassName());
        }
        // The about and rules entries both open the web view and differ only in their URL extra,
        // so for rules just that extra is checked.
        Intent about = tap(profile, R.id.profile_btn_about);
        assertEquals(WebViewActivity.class.getName(), about.getComponent().getClassName());
        assertEquals("https://portal.example/aboutus", about.getStringExtra("URL"));
        assertEquals("https://portal.example/rules", tap(profile, R.id.profile_btn_rules).getStringExtra("URL"));

        profile.findViewById(R.id.profile_btn_addresses).performClick();
        // The address list comes up in a dialog fragment added asynchronously, so the test waits
        // until the fragment manager holds one, then takes fragment 0 as that dialog; any other
        // fragment added first would break the cast.
        await(() -> !profile.getSupportFragmentManager().getFragments().isEmpty());
        DialogFragment sheet = (DialogFragment) profile.getSupportFragmentManager().getFragments().get(0);
        ViewGroup addresses = sheet.requireView().findViewById(R.id.address_select_lay_items);
        // Rows arrive after the dialog's view exists, so a second wait is needed before counting;
        // exactly two rows are expected.
        await(() -> addresses.getChildCount() > 0);
        assertEquals(2, addresses.getChildCount());
        assertEquals("خانه", ((TextView) addresses.getChildAt(0).findViewById(R.id.item_address_select_txt_title)).getText());
    }

    @Test
    public void logoutForgetsTheDeviceAndTheSession() {
        ProfileActivity profile = open();
        Context ctx = RuntimeEnvironment.getApplication();
        // Read before logout so the same key can later be checked against the server's sessions.
        String key = com.microsoft.clarity.pl.b.b(ctx);
        profile.findViewById(R.id.profile_btn_logout).performClick();
        // Logout asks for confirmation first; the positive button of the latest dialog confirms
        // it.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message_btn_positive).performClick();

        // The activity finishing marks the logout round trip as done; the checks below rely on it
        // having come back.
        await(profile::isFinishing);
        assertEquals("خارج شدید.", ShadowToast.getTextOfLatestToast());
        assertEquals(SplashActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
        // After logout the server must no longer count the earlier key as a session nor list the
        // f3.g.h() value among the user's devices, and both local reads below must return null.
        assertFalse(server.server.state().isSession(key));
        assertFalse(server.server.state().user("09120000000").devices.contains(com.microsoft.clarity.f3.g.h()));
        assertNull(com.microsoft.clarity.pl.b.b(ctx));
        assertNull(new com.microsoft.clarity.pl.l(ctx).g());
    }

    @Test
    public void aCityChangeTheServerRefusesKeepsTheCity() {
        ProfileActivity profile = open();
        // The city button may start the picker only after asynchronous work, so the test peeks
        // without consuming the queued start and then takes its request.
        profile.findViewById(R.id.profile_btn_city).performClick();
        await(() -> shadowOf(profile).peekNextStartedActivityForResult() != null);
        Intent request = shadowOf(profile).getNextStartedActivityForResult().intent;
        // The picker is built from the same request intent, and since no real activity stack links
        // the two screens, its result is handed back to the profile by hand.
        CityPickerActivity picker = Robolectric.buildActivity(CityPickerActivity.class, request).setup().get();
        com.microsoft.clarity.pl.b.e(profile, "expired"); // the session ended meanwhile
        ((RecyclerView) picker.findViewById(R.id.city_picker_list_cities)).findViewHolderForAdapterPosition(2).itemView.performClick(); // شیراز
        // receiveResult must get the very intent that was started, together with the picker's
        // result code and data.
        shadowOf(profile).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        // Waits for the loading dialog of the city change to close, so the server's refusal has
        // been handled before the checks.
        ServerRule.awaitLoaded();
        // The refused change must leave the screen open and the value read through pl.l.c() at
        // 101.
        assertFalse(profile.isFinishing());
        assertEquals(101, new com.microsoft.clarity.pl.l(profile).c());
    }
}
