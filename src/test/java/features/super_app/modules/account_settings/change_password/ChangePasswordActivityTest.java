/*
 * Tests the change-password screen. One test first logs in through logIn, changes the password,
 * and checks that a new session key replaced the old one and that the server stored the new
 * password. The other, without logging in, walks the screen's checks in order: current password,
 * new password, length, confirmation and match. Both reuse AccountTest's static helpers.
 */
package features.super_app.modules.account_settings.change_password;

import static features.super_app.modules.account.AccountTest.KNOWN;
import static features.super_app.modules.account.AccountTest.open;
import static features.super_app.modules.account.AccountTest.submit;
import static features.super_app.modules.account.AccountTest.tap;
import static features.super_app.modules.account.AccountTest.toast;
import static features.super_app.modules.account.AccountTest.type;
import static ir.zalredor.kacharcar.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.microsoft.clarity.rf.e;

import ir.zalredor.kacharcar.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChangePasswordActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    /** Logs the test user in through the app's own request. */
    public static String logIn() throws InterruptedException {
        Context ctx = RuntimeEnvironment.getApplication();
        String[] key = new String[1];
        // N runs on a joined background thread with the known number, 12345678 and "dev". The
        // one-element array carries the api key out of the lambda, which can only capture
        // effectively final locals.
        Thread login = new Thread(() -> key[0] = new com.microsoft.clarity.tf.a(ctx).N(KNOWN, "12345678", "dev").getApi_key());
        login.start();
        login.join();
        // The key is handed to b.e with the application context. The test later compares b.b's
        // value against this same key.
        com.microsoft.clarity.pl.b.e(ctx, key[0]);
        return key[0];
    }

    @Test
    public void changesThePasswordAndKeepsTheNewSession() throws Exception {
        String oldKey = logIn();
        ChangePasswordActivity a = open(ChangePasswordActivity.class);
        type(a, e.D, "12345678");
        type(a, e.E, "abcdefgh9");
        type(a, e.F, "abcdefgh9");
        tap(a, e.C);
        await(a::isFinishing);
        assertEquals("رمز عبور با موفقیت تغییر یافت.", toast());
        String key = com.microsoft.clarity.pl.b.b(a);
        // After the change, the key read from b.b must differ from the old one and be a session
        // the stub still knows.
        assertNotEquals(oldKey, key);
        assertTrue(server.server.state().isSession(key));
        assertEquals("abcdefgh9", server.server.state().user(KNOWN).password);
    }

    @Test
    public void checksOldNewAndConfirmation() {
        ChangePasswordActivity a = open(ChangePasswordActivity.class);
        assertEquals("رمز عبور فعلی خود را وارد کنید.", submit(a, e.C));
        type(a, e.D, "12345678");
        assertEquals("رمز عبور جدید را وارد کنید.", submit(a, e.C));
        // Trace: "abc" has 3 characters and fails the length check; "abcdefgh9" has 9 and moves on
        // to the confirmation checks.
        type(a, e.E, "abc");
        assertEquals("طول رمز عبور جدید باید بیشتر از ۸ کاراکتر باشد.", submit(a, e.C));
        type(a, e.E, "abcdefgh9");
        assertEquals("تکرار رمز عبور جدید را وارد کنید.", submit(a, e.C));
        type(a, e.F, "abcdefgh8");
        assertEquals("تکرار رمز عبور جدید صحیح نمیباشد.", submit(a, e.C));
    }
}
