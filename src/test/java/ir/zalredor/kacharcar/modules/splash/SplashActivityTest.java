/*
 * Runs SplashActivity with a ServerRule and checks which screen it starts next and what it leaves
 * stored. A new user goes to InsertMobileActivity, and values read back with new m and new l show
 * that data was kept. A user logged in beforehand, through a call on a background thread with the
 * api key then saved, goes to MainActivity with the profile name stored. splashWithVersion
 * rewrites the version fields in the server seed before the splash starts and waits for its
 * dialog. The dialog's second button then either exits or lets the app go on.
 */
package ir.zalredor.kacharcar.modules.splash;

import static ir.zalredor.kacharcar.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.microsoft.clarity.pl.l;
import com.microsoft.clarity.pl.m;

import features.super_app.modules.account.InsertMobileActivity;
import features.super_app.modules.main.MainActivity;
import ir.zalredor.kacharcar.R;
import ir.zalredor.kacharcar.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The start: splash data stored, the update dialogs, and the next screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    /**
     * The next intent appears only after the splash's requests finish, so it is captured inside
     * the await condition. getNextStartedActivity removes the intent it returns, so the value from
     * the successful poll must be kept; asking again would give null.
     */
    private static Intent nextScreen(Activity splash) {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void newUserGetsTheMobileScreenAndTheDataIsStored() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(InsertMobileActivity.class.getName(), nextScreen(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // SERVER_TIME read with a default of 0 must be above 0, which shows a time was written.
        // The other stored string must contain "id":9.
        assertTrue(new m(splash).c("SERVER_TIME", 0) > 0);
        assertTrue(new l(splash).n().contains("\"id\":9"));
    }

    @Test
    public void loggedInUserGetsTheHomeWithTheProfileStored() throws Exception {
        // An activity of this class only serves as the context that the login call needs.
        Activity app = Robolectric.buildActivity(com.microsoft.clarity.i.b.class).setup().get();
        String[] key = new String[1];
        // The login call runs on a new thread. join waits for it, so key[0] is set before it is
        // used.
        Thread login = new Thread(() -> key[0] = new com.microsoft.clarity.tf.a(app)
                .N("09120000000", "12345678", com.microsoft.clarity.f3.g.h()).getApi_key());
        login.start();
        login.join();
        // The api key is saved before the splash is built, so the splash starts with a logged-in
        // user.
        com.microsoft.clarity.pl.b.e(app, key[0]);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), nextScreen(splash).getComponent().getClassName());
        assertEquals(server.server.state().user("09120000000").name, new l(splash).g());
        assertTrue(new l(splash).c() > 0);
    }

    private Activity splashWithVersion(String ess, String notEss) {
        // Both version fields are written into the seed before the splash is built, because the
        // splash asks for them as it starts.
        server.server.state().seed.getAsJsonObject("version").addProperty("ess", ess);
        server.server.state().seed.getAsJsonObject("version").addProperty("not_ess", notEss);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return splash;
    }

    private static void tapSecondButton(String expected) {
        TextView button = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message_btn_negative);
        assertEquals(expected, button.getText().toString());
        button.performClick();
    }

    @Test
    public void aNewerEssentialVersionOffersOnlyUpdateOrExit() {
        // With ess and not_ess both 114, the second button must read exit. Pressing it finishes
        // the splash and starts no other screen.
        Activity splash = splashWithVersion("114", "114");
        tapSecondButton("خروج");
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void aNewerOptionalVersionCanBeSkipped() {
        // With ess 113 and not_ess 114, the second button is a back button, and pressing it lets
        // the splash go on to InsertMobileActivity.
        Activity splash = splashWithVersion("113", "114");
        tapSecondButton("بازگشت");
        assertEquals(InsertMobileActivity.class.getName(), nextScreen(splash).getComponent().getClassName());
    }
}
