/*
 * Exercises the sign-in and registration screens end to end. The mobile screen sends a new number
 * to the code screen and a known number to the password screen. The password screen logs in, and
 * the code screen leads to reset or registration. Each screen's field checks and the server's
 * refusal messages are also asserted. The public static helpers are shared with other tests, and
 * the stub server's State supplies sent codes and confirms the resulting passwords, names and
 * sessions.
 */
package features.super_app.modules.account;

import static ir.zalredor.kacharcar.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.microsoft.clarity.pl.b;
import com.microsoft.clarity.rf.e;

import java.time.Duration;

import ir.zalredor.kacharcar.R;
import ir.zalredor.kacharcar.ServerRule;
import shared.common.modules.web_view.WebViewActivity;
import stub.server.State;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The account jobs, through the real screens against the stub server, and their checks. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * The stub treats this number as an existing user whose password is 12345678, as the login
     * tests rely on.
     */
    public static final String KNOWN = "09120000000";

    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void grantSms() {
        // Granted before every test, so each screen starts with the permission already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECEIVE_SMS);
    }

    State state() {
        return server.server.state();
    }

    /**
     * setup() runs the activity through create, start and resume before the instance is returned.
     */
    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * extras are read as alternating key and value pairs. For example, open(X, "MOBILE", KNOWN)
     * puts one extra. An odd count throws ArrayIndexOutOfBoundsException at extras[k + 1].
     */
    public static <T extends Activity> T open(Class<T> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int k = 0; k < extras.length; k += 2) {
            intent.putExtra(extras[k], extras[k + 1]);
        }
        return start(screen, intent);
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    public static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps and returns the toast it shows at once. */
    public static String submit(Activity a, int id) {
        // Clearing earlier toasts makes a tap that shows nothing return null rather than an older
        // message.
        ShadowToast.reset();
        tap(a, id);
        return toast();
    }

    /** The next screen the activity opens, which must be the expected one. */
    public static Intent next(Activity a, Class<?> expected) {
        // The next screen may start only after a server reply, hence the wait.
        // getNextStartedActivity consumes the intent, so a second call returns the one after it.
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static boolean errorShown(String message) {
        Dialog d = ShadowDialog.getLatestDialog();
        // Only a showing dialog of type com.microsoft.clarity.rl.c whose message view matches
        // counts. Anything else makes await keep polling.
        return d instanceof com.microsoft.clarity.rl.c && d.isShowing()
                && message.equals(((TextView) d.findViewById(R.id.dialog_message_txt_message)).getText().toString());
    }

    @Test
    public void mobileIsCheckedThenNewGoesToCodeAndKnownToPassword() {
        InsertMobileActivity a = open(InsertMobileActivity.class);
        tap(a, e.z1);
        // The started intent is replayed into WebViewActivity so the URL its web view loaded can
        // be checked.
        WebView web = start(WebViewActivity.class, next(a, WebViewActivity.class)).findViewById(R.id.web_view_web_page);
        assertEquals("https://app.example/rules", shadowOf(web).getLastLoadedUrl());
        type(a, e.x1, "0912");
        // Trace: "0912" fails the length check first. The full number then fails only on the
        // terms, and tapping e.w1 lets the next submit through.
        assertEquals("شماره موبایل خود را بصورت کامل وارد کنید.", submit(a, e.v1));
        type(a, e.x1, "09351112233");
        assertEquals("قوانین و شرایط استفاده را بپذیرید.", submit(a, e.v1));
        tap(a, e.w1);
        tap(a, e.v1);
        Intent code = next(a, ActivationActivity.class);
        assertEquals("REGISTER", code.getStringExtra("ACTIVATION_TYPE"));
        assertEquals("09351112233", code.getStringExtra("MOBILE"));
        // The same screen is reused with the known number, and this time it leads to the password
        // screen.
        type(a, e.x1, KNOWN);
        tap(a, e.v1);
        Intent password = next(a, InsertPasswordActivity.class);
        assertEquals(KNOWN, password.getStringExtra("MOBILE"));
    }

    @Test
    public void passwordLogsInAndGoesHome() {
        InsertPasswordActivity a = open(InsertPasswordActivity.class, "MOBILE", KNOWN);
        type(a, e.C1, "12345678");
        tap(a, e.B1);
        await(a::isFinishing);
        assertTrue(b.c(a));
        assertEquals("با موفقیت وارد شدید.", toast());
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCodeAndLogsIn() {
        InsertPasswordActivity a = open(InsertPasswordActivity.class, "MOBILE", KNOWN);
        tap(a, e.A1);
        Intent intent = next(a, ActivationActivity.class);
        assertEquals("FORGET_PASSWORD", intent.getStringExtra("ACTIVATION_TYPE"));
        ActivationActivity code = start(ActivationActivity.class, intent);
        // No tap follows typing the code the stub recorded; the screen moves on to
        // ResetPasswordActivity from the input alone.
        type(code, e.c, state().code(KNOWN));
        ResetPasswordActivity reset = start(ResetPasswordActivity.class, next(code, ResetPasswordActivity.class));
        type(reset, e.s2, "newpass99");
        type(reset, e.t2, "newpass99");
        tap(reset, e.r2);
        await(reset::isFinishing);
        // The key b.b returns after the reset must be a session the stub server knows.
        assertTrue(state().isSession(b.b(reset)));
        assertEquals("newpass99", state().user(KNOWN).password);
    }

    @Test
    public void smsCodeIsCheckedResentAndTheUserRegisters() throws Exception {
        String mobile = "09351112233";
        // E runs on a separate thread that is joined, so its request has completed before the
        // screen opens and state().code(mobile) has a code to return.
        Thread check = new Thread(() -> new com.microsoft.clarity.tf.a(RuntimeEnvironment.getApplication()).E(mobile));
        check.start();
        check.join();
        ActivationActivity a = open(ActivationActivity.class, "ACTIVATION_TYPE", "REGISTER", "MOBILE", mobile);
        // "1" is refused locally, and the toast shows at once. "00000" is typed without a tap, and
        // the wrong-code toast arrives asynchronously, hence the await.
        type(a, e.c, "1");
        assertEquals("کد تایید را وارد کنید.", submit(a, e.b));
        type(a, e.c, "00000");
        await(() -> "کد وارد شده اشتباه است.".equals(toast()));
        String first = state().code(mobile);
        // Runs main-looper work scheduled within the next 31 seconds before the e.a tap. The code
        // recorded after that tap must differ from first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        tap(a, e.a);
        await(() -> "کد تایید ارسال شد.".equals(toast()));
        assertNotEquals(first, state().code(mobile));
        type(a, e.c, state().code(mobile));

        RegisterActivity r = start(RegisterActivity.class, next(a, RegisterActivity.class));
        type(r, e.j2, "سارا");
        type(r, e.i2, "رضایی");
        // the first tap loads the cities and opens the sheet
        tap(r, e.o2);
        // The main looper is idled inside the condition, so work posted to it runs between polls
        // until a fragment is attached.
        await(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return !r.getSupportFragmentManager().getFragments().isEmpty();
        });
        ViewGroup rows = r.getSupportFragmentManager().getFragments().get(0).requireView()
                .findViewById(R.id.city_picker_lay_cities);
        // After the clicks and an idle, the city field shows the picked row. The user later ends
        // with city_id 202.
        rows.getChildAt(1).performClick();
        rows.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("کاشان", ((TextView) r.findViewById(e.p2)).getText().toString());
        type(r, e.k2, "password1");
        type(r, e.l2, "password1");
        tap(r, e.h2);
        await(r::isFinishing);
        assertTrue(b.c(r));
        assertEquals("سارا رضایی", state().user(mobile).name);
        assertEquals(202, state().user(mobile).city_id);
    }

    @Test
    public void registerChecksNamesCityAndPasswords() {
        // ACTIVATION_CODE is passed directly, so the screen opens without any code step.
        RegisterActivity r = open(RegisterActivity.class, "MOBILE", "09351112233", "ACTIVATION_CODE", "12345");
        assertEquals("نام خود را وارد کنید.", submit(r, e.h2));
        type(r, e.j2, "سارا");
        assertEquals("نام خانوادگی خود را وارد کنید.", submit(r, e.h2));
        type(r, e.i2, "رضایی");
        assertEquals("شهر خود را انتخاب کنید.", submit(r, e.h2));
        // g sets city 202 directly instead of going through the picker sheet.
        r.g(new shared.common.model.City(202, "کاشان"));
        assertEquals("رمز عبور را وارد کنید.", submit(r, e.h2));
        // Trace: "1234567" has 7 characters and is refused; "12345678" has 8 and passes on to the
        // confirmation check.
        type(r, e.k2, "1234567");
        assertEquals("طول رمز عبور باید بیشتر از 8 کاراکتر باشد.", submit(r, e.h2));
        type(r, e.k2, "12345678");
        assertEquals("تکرار رمز عبور را وارد کنید.", submit(r, e.h2));
        type(r, e.l2, "12345679");
        assertEquals("تکرار رمز عبور صحیح نمیباشد.", submit(r, e.h2));
    }

    @Test
    public void resetChecksNewPasswordAndConfirmation() {
        ResetPasswordActivity r = open(ResetPasswordActivity.class, "MOBILE", KNOWN, "ACTIVATION_CODE", "12345");
        assertEquals("رمز عبور جدید را وارد کنید.", submit(r, e.r2));
        // "short" has 5 characters, so it fails the length check before the confirmation is looked
        // at.
        type(r, e.s2, "short");
        assertEquals("طول رمز عبور باید بیشتر از 8 کاراکتر باشد..", submit(r, e.r2));
        type(r, e.s2, "newpass99");
        assertEquals("تکرار رمز عبور جدید را وارد کنید.", submit(r, e.r2));
        type(r, e.t2, "newpass98");
        assertEquals("تکرار رمز عبور صحیح نمیباشد.", submit(r, e.r2));
    }

    @Test
    public void serverRefusalsShowTheirMessageInTheErrorDialog() {
        InsertMobileActivity m = open(InsertMobileActivity.class);
        // The ten digits and accepted terms pass the local checks, so the refusal comes from the
        // server and shows in the error dialog.
        type(m, e.x1, "1234567890");
        tap(m, e.w1);
        tap(m, e.v1);
        await(() -> errorShown("شماره موبایل معتبر نیست."));
        InsertPasswordActivity p = open(InsertPasswordActivity.class, "MOBILE", KNOWN);
        // The empty password is refused locally with a toast, before any request.
        assertEquals("رمز عبور خود را وارد کنید.", submit(p, e.B1));
        type(p, e.C1, "wrongpass");
        tap(p, e.B1);
        await(() -> errorShown("رمز عبور اشتباه است."));
        // After the refused password the screen must not finish, and b.c must not report true.
        assertFalse(p.isFinishing() || b.c(p));
    }
}
