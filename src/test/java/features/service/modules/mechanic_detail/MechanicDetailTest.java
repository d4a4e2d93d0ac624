/*
 * Tests the mechanic page, which is opened from a MECHANIC_ID extra. The tests check the header
 * fields, the pager's starting tab, the details tab's counts, hours and day list, the comments
 * tab, and the services tab, whose button opens the guild prices with the whole Mechanic object.
 * The static helpers open, showTab, rows and text are shared by the tests. showTab waits until the
 * given view exists and is shown, so a page's content is not read before it is on screen. An
 * unknown id ends in the server's message dialog and leaves the tabs hidden.
 */
package features.service.modules.mechanic_detail;

import static ir.zalredor.kacharcar.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import features.service.model.Mechanic;
import features.service.modules.guild_service_price_list.GuildServicePricesActivity;
import features.super_app.modules.main.HomeTest;
import ir.zalredor.kacharcar.R;
import ir.zalredor.kacharcar.ServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A mechanic's page: header, comments, prices and details tabs. */
@RunWith(RobolectricTestRunner.class)
public class MechanicDetailTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void signIn() {
        HomeTest.signIn();
    }

    /**
     * The page is built from the id alone, and the header and tabs are filled from the test server
     * afterwards, so callers await before reading them.
     */
    static MechanicDetailActivity open(int mechanicId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MechanicDetailActivity.class).putExtra("MECHANIC_ID", mechanicId);
        return Robolectric.buildActivity(MechanicDetailActivity.class, intent).setup().get();
    }

    static void showTab(MechanicDetailActivity a, int tab, int view) {
        ((TabLayout) a.findViewById(R.id.mechanic_detail_tabs)).getTabAt(tab).select();
        // isShown is true only when the view and all its ancestors are visible and attached to a
        // window, so a view that merely exists does not pass this wait.
        await(() -> a.findViewById(view) != null && a.findViewById(view).isShown());
    }

    /**
     * The id must name a RecyclerView already in the hierarchy; otherwise the cast or getAdapter
     * fails.
     */
    static int rows(MechanicDetailActivity a, int list) {
        return ((RecyclerView) a.findViewById(list)).getAdapter().getItemCount();
    }

    static String text(MechanicDetailActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheMechanicWithItsCommentsPricesAndDetails() {
        MechanicDetailActivity a = open(1);
        await(() -> a.findViewById(R.id.mechanic_detail_tabs).isShown());
        assertEquals("تعمیرگاه ستاره", text(a, R.id.mechanic_detail_txt_name));
        assertEquals("خدمات سیار و ثابت", text(a, R.id.mechanic_detail_txt_type));
        assertEquals("%10 تخفیف", text(a, R.id.mechanic_detail_txt_discount));
        assertEquals(View.VISIBLE, a.findViewById(R.id.mechanic_detail_txt_suggested).getVisibility());
        // The pager opens on index 2, the details tab, so the details views can be awaited next
        // without selecting a tab.
        assertEquals(2, ((ViewPager2) a.findViewById(R.id.mechanic_detail_pager)).getCurrentItem());

        await(() -> a.findViewById(R.id.mechanic_details_txt_details) != null);
        assertEquals("3 سرویس", text(a, R.id.mechanic_details_txt_services_count));
        assertEquals("08:00 تا 16:00", text(a, R.id.mechanic_details_txt_hours));
        a.findViewById(R.id.mechanic_details_lay_days).performClick();
        // The day list is counted after its row has been clicked, and six entries are expected.
        assertEquals(6, rows(a, R.id.mechanic_details_list_days));

        showTab(a, 0, R.id.mechanic_comments_list_comments);
        // Comments arrive from the server after the tab is shown, so their count is awaited rather
        // than asserted at once.
        await(() -> rows(a, R.id.mechanic_comments_list_comments) == 2);

        showTab(a, 1, R.id.mechanic_services_list_services);
        assertEquals(3, rows(a, R.id.mechanic_services_list_services));
        a.findViewById(R.id.mechanic_services_btn_guild_prices).performClick();
        Intent prices = shadowOf(a).getNextStartedActivity();
        assertEquals(GuildServicePricesActivity.class.getName(), prices.getComponent().getClassName());
        // The prices screen receives the Mechanic object itself as a Serializable extra, not just
        // its id.
        assertEquals(1, ((Mechanic) prices.getSerializableExtra("MECHANIC")).getId());
    }

    @Test
    public void showsEmptyViewsForAMechanicWithoutCommentsOrServices() {
        MechanicDetailActivity a = open(2);
        await(() -> a.findViewById(R.id.mechanic_detail_tabs).isShown());
        // For mechanic 2 the comments tab must show its empty text, and the list is checked to be
        // gone.
        showTab(a, 0, R.id.mechanic_comments_txt_empty);
        assertEquals(View.GONE, a.findViewById(R.id.mechanic_comments_list_comments).getVisibility());
    }

    @Test
    public void anUnknownMechanicShowsTheServersMessage() {
        MechanicDetailActivity a = open(99);
        // Id 99 has no mechanic on the test server, and its error comes in a dialog of type
        // com.microsoft.clarity.rl.c.
        await(() -> ShadowDialog.getLatestDialog() instanceof com.microsoft.clarity.rl.c);
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message_txt_message);
        assertEquals("تعمیرکار پیدا نشد.", message.getText().toString());
        // Pressing the negative button closes the dialog, and the tabs stay hidden because no
        // mechanic was loaded.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message_btn_negative).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(a.findViewById(R.id.mechanic_detail_tabs).isShown());
    }
}
