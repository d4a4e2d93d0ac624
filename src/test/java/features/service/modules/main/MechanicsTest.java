/*
 * Tests the mechanic finder against the test server. Setup signs in, grants fine location
 * permission, opens the screen and waits until the map fragment tagged f1 holds four markers. The
 * listed helper switches to the list tab, forces a layout so the rows get view holders, joins the
 * names, records whether the empty view showed and returns to the map tab. The tests cover list
 * order and navigation from both a list row and a marker, the filter screen's result round trip
 * and its required service type, and how a category chosen from a dialog or a chip narrows the
 * results down to none.
 */
package features.service.modules.main;

import static ir.zalredor.kacharcar.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.material.tabs.TabLayout;

import features.service.modules.mechanic_detail.MechanicDetailActivity;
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
import org.robolectric.shadows.ShadowToast;

/** The mechanic finder: its map and list of mechanics near the device, categories and filter. */
@RunWith(RobolectricTestRunner.class)
public class MechanicsTest {

    @Rule
    public ServerRule server = new ServerRule();

    private MainActivity home;
    /**
     * Set by listed as a side result: it is true only when the list had no rows and its empty text
     * was visible.
     */
    private boolean empty;

    @Before
    public void open() {
        HomeTest.signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Four markers on the map fragment mean the first search near the device has come back and
        // been drawn.
        await(() -> map() != null && map().getMarkers().size() == 4);
    }

    private MechanicsMapFragment map() {
        // f1 is the tag that ViewPager2's FragmentStateAdapter gives the page with item id 1, the
        // map tab that listed selects again by index 1.
        return (MechanicsMapFragment) home.getSupportFragmentManager().findFragmentByTag("f1");
    }

    /** The names in the list tab; the map tab is shown again after. */
    private String listed() {
        TabLayout tabs = home.findViewById(R.id.service_main_tabs);
        tabs.getTabAt(0).select();
        await(() -> home.findViewById(R.id.mechanic_list_list_mechanics) != null);
        RecyclerView list = home.findViewById(R.id.mechanic_list_list_mechanics);
        // Measuring and laying out at a fixed 1000 by 3000 size gives room for every row of these
        // short lists, so findViewHolderForAdapterPosition returns a holder for each index in the
        // loop.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        StringBuilder names = new StringBuilder();
        for (int k = 0; k < list.getAdapter().getItemCount(); k++) {
            names.append(((TextView) list.findViewHolderForAdapterPosition(k).itemView
                    .findViewById(R.id.item_mechanic_list_txt_name)).getText()).append(" ");
        }
        // The flag needs both an empty adapter and a visible empty view, so an empty list with its
        // empty text hidden leaves it false.
        empty = list.getAdapter().getItemCount() == 0
                && home.findViewById(R.id.mechanic_list_txt_empty).getVisibility() == View.VISIBLE;
        tabs.getTabAt(1).select();
        // Idling the main looper lets the switch back to the map tab settle before the test goes
        // on.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return names.toString().trim();
    }

    @Test
    public void mapsAndListsTheMechanicsNearestFirst() {
        RecyclerView cards = home.findViewById(R.id.mechanics_map_list_mechanics);
        assertEquals(4, cards.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, home.findViewById(R.id.service_main_list_categories).getVisibility());
        // The expected string is the four names, space-joined in the order the list shows them,
        // nearest first.
        assertEquals("تعمیرگاه ستاره مکانیک سیار امین باتری‌سازی نور امداد خودرو شمال", listed());

        ((TabLayout) home.findViewById(R.id.service_main_tabs)).getTabAt(0).select();
        await(() -> home.findViewById(R.id.mechanic_list_list_mechanics) != null);
        RecyclerView list = home.findViewById(R.id.mechanic_list_list_mechanics);
        // The second row is expected to open the detail screen with MECHANIC_ID 2.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(MechanicDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, detail.getIntExtra("MECHANIC_ID", 0));

        ((SupportMapFragment) map().getChildFragmentManager().findFragmentById(R.id.map_container))
                .getMapAsync(m -> m.performMarkerClick(m.getMarkers().get(2)));
        // The map arrives asynchronously, so the started activity is awaited rather than read at
        // once.
        await(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals(3, shadowOf(home).getNextStartedActivity().getIntExtra("MECHANIC_ID", 0));
    }

    @Test
    public void filtersByTypeAndDistance() {
        home.findViewById(R.id.service_main_btn_filter).performClick();
        // The filter is started for a result. Its intent builds the filter screen, and the same
        // intent goes back through receiveResult so the home screen can match the answer to its
        // request.
        Intent request = shadowOf(home).getNextStartedActivityForResult().intent;
        MechanicFilterActivity filter = Robolectric.buildActivity(MechanicFilterActivity.class, request).setup().get();
        // The upper distance field starts at 3 before anything is changed.
        assertEquals("3", ((TextView) filter.findViewById(R.id.mechanic_filter_txt_distance_to)).getText().toString());
        filter.findViewById(R.id.mechanic_filter_lay_dynamic).performClick();
        ((RatingBar) filter.findViewById(R.id.mechanic_filter_rating_rate)).setRating(4);
        filter.findViewById(R.id.mechanic_filter_btn_submit).performClick();
        assertTrue(filter.isFinishing());
        shadowOf(home).receiveResult(request, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());

        // With the dynamic type and a rating of 4, the new search draws two markers, and the list
        // holds the same two names.
        await(() -> map().getMarkers().size() == 2);
        assertEquals("تعمیرگاه ستاره مکانیک سیار امین", listed());
    }

    @Test
    public void theFilterWantsAServiceType() {
        home.findViewById(R.id.service_main_btn_filter).performClick();
        Intent request = shadowOf(home).getNextStartedActivityForResult().intent;
        MechanicFilterActivity filter = Robolectric.buildActivity(MechanicFilterActivity.class, request).setup().get();
        // Submitting without choosing a service type shows a toast and leaves the screen open.
        filter.findViewById(R.id.mechanic_filter_btn_submit).performClick();
        assertEquals("لطفا یکی از نوع سرویس را انتخاب نمایید", ShadowToast.getTextOfLatestToast());
        assertFalse(filter.isFinishing());
    }

    @Test
    public void aCategoryNarrowsTheSearchAndNoneFoundShowsTheEmptyView() {
        home.findViewById(R.id.service_main_btn_category).performClick();
        home.getSupportFragmentManager().executePendingTransactions();
        // The category dialog is found by its type, com.microsoft.clarity.fl.a, after the pending
        // transaction attaches it.
        ViewGroup categories = home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.microsoft.clarity.fl.a).findFirst().get()
                .requireView().findViewById(R.id.dialog_service_picker_lay_items);
        // Four category rows are expected; choosing the fourth leaves a single marker and a single
        // listed name.
        await(() -> categories.getChildCount() == 4);
        categories.getChildAt(3).performClick(); // باتری به باتری
        await(() -> map().getMarkers().size() == 1);
        assertEquals("باتری‌سازی نور", listed());

        RecyclerView chips = home.findViewById(R.id.service_main_list_categories);
        // The chip at position 2 picks a category with no mechanic in these results, so the map
        // container is hidden behind its empty text and the list shows its own empty view.
        chips.findViewHolderForAdapterPosition(2).itemView.performClick(); // تعویض روغن در محل
        await(() -> home.findViewById(R.id.mechanics_map_txt_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.findViewById(R.id.map_container).getVisibility());
        // With no rows, listed joins nothing and returns an empty string; it also sets empty,
        // which is checked next.
        assertEquals("", listed());
        assertTrue(empty);
    }
}
