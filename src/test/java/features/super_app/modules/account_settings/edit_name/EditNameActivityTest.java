/*
 * Drives the name-editing screen against the stub server. After logging in, it puts a name into
 * pl.l through u and checks that the screen's field shows that name. It then submits an empty
 * field and expects the missing-name message. Finally it submits a new name and checks that both
 * the local store and the server hold it.
 */
package features.super_app.modules.account_settings.edit_name;

import static features.super_app.modules.account.AccountTest.KNOWN;
import static features.super_app.modules.account.AccountTest.open;
import static features.super_app.modules.account.AccountTest.submit;
import static features.super_app.modules.account.AccountTest.tap;
import static features.super_app.modules.account.AccountTest.type;
import static ir.zalredor.kacharcar.ServerRule.await;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.microsoft.clarity.rf.e;

import features.super_app.modules.account_settings.change_password.ChangePasswordActivityTest;
import ir.zalredor.kacharcar.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EditNameActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void editsTheDisplayName() throws Exception {
        ChangePasswordActivityTest.logIn();
        com.microsoft.clarity.pl.l user = new com.microsoft.clarity.pl.l(RuntimeEnvironment.getApplication());
        user.u("علی رضایی");
        EditNameActivity a = open(EditNameActivity.class);
        assertEquals("علی رضایی", ((TextView) a.findViewById(e.p0)).getText().toString());
        // Clearing the field first tests the empty-input case. submit returns the message text
        // that the next assertion compares.
        type(a, e.p0, "");
        assertEquals("نام خود را وارد کنید.", submit(a, e.o0));
        type(a, e.p0, "علی محمدی");
        tap(a, e.o0);
        // Saving goes through the stub server, so the test polls until the activity is finishing
        // before it reads any state. Then the value read back through g and the server's stored
        // user for KNOWN must both equal the new name.
        await(a::isFinishing);
        assertEquals("علی محمدی", user.g());
        assertEquals("علی محمدی", server.server.state().user(KNOWN).name);
    }
}
