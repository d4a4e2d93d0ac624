/*
 * Checks the favourites screen as the seeded user. The list shows three products, and removing the
 * first leaves two, both on screen and on the server, read back through I(1). Next, a product is
 * un-faved elsewhere while the screen still lists it, and removing it there must raise an rl.c
 * message dialog. Pressing its positive button tries again and is refused again.
 */
package features.super_app.modules.favorite;

import static ir.zalredor.kacharcar.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.zalredor.kacharcar.R;
import ir.zalredor.kacharcar.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Favourites (job 10): the seeded user's three, one removed. */
@RunWith(RobolectricTestRunner.class)
public class FavoriteTest {

    @Rule
    public ServerRule server = new ServerRule();

    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void favouritesShowAndARemovedOneIsForgottenByTheServer() {
        com.microsoft.clarity.tf.a api = new com.microsoft.clarity.tf.a(ctx);
        com.microsoft.clarity.pl.b.e(ctx, api.N("09120000000", "12345678", "dev").getApi_key());
        FavoriteActivity a = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.favorite_list_products);
        await(() -> list.getChildCount() == 3);
        String first = ((TextView) list.getChildAt(0).findViewById(R.id.item_favorite_txt_name)).getText().toString();
        list.getChildAt(0).findViewById(R.id.item_favorite_btn_remove).performClick();
        // The adapter count is awaited rather than the child count, so the check doesn't depend on
        // layout. The server list is then read to confirm the removed name is gone.
        await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, api.I(1).getData().size());
        assertFalse(api.I(1).getData().stream().anyMatch(p -> p.getName().equals(first)));
        list.getChildAt(0).performClick(); // opens the product through the store's navigator

        // The list on screen is not refreshed after this call, so the next remove tap targets a
        // product the server no longer has as a favourite.
        new com.microsoft.clarity.ae.a(ctx).w0(api.I(1).getData().get(0).getId()); // un-faved on its product page
        list.getChildAt(0).findViewById(R.id.item_favorite_btn_remove).performClick();
        // Each pass waits for the rl.c message dialog to be showing and checks that no rl.b dialog
        // is still showing, then presses the positive button. The second pass is the retry's
        // refusal.
        for (int k = 0; k < 2; k++) { // the refused removal, then its retry
            await(() -> ShadowDialog.getLatestDialog() instanceof com.microsoft.clarity.rl.c && ShadowDialog.getLatestDialog().isShowing());
            assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof com.microsoft.clarity.rl.b && d.isShowing()));
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message_btn_positive).performClick();
        }
    }
}
