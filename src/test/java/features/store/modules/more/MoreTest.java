/*
 * Checks that three entries of the store's more menu each start the expected activity. They are
 * the rules page in a web view with its URL extra, the tickets list, and a dial intent. The test
 * signs in first so the menu runs against the stub server.
 */
package features.store.modules.more;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import features.store.modules.support.tickets.TicketsActivity;
import features.super_app.modules.main.HomeTest;
import ir.zalredor.kacharcar.R;
import ir.zalredor.kacharcar.ServerRule;
import shared.common.modules.web_view.WebViewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The store's "more" menu. */
@RunWith(RobolectricTestRunner.class)
public class MoreTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void opensTheRulesTicketsAndTheDialer() {
        HomeTest.signIn();
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        // Idles the main looper so the menu finishes setting up before its buttons are tapped.
        ShadowLooper.idleMainLooper();

        more.findViewById(R.id.more_btn_rules).performClick();
        // Each click's started intent is taken from the queue, so the next check sees only the
        // following click's intent.
        Intent rules = shadowOf(more).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), rules.getComponent().getClassName());
        assertEquals("https://store.example/rules", rules.getStringExtra("URL"));

        more.findViewById(R.id.more_btn_tickets).performClick();
        assertEquals(TicketsActivity.class.getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());

        more.findViewById(R.id.more_btn_call).performClick();
        // The dial intent is checked only by its tel data string.
        assertEquals("tel:02100000000", shadowOf(more).getNextStartedActivity().getDataString());
    }
}
