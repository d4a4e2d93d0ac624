/*
 * Checks StoreActivity against the stub server once its content layout is visible. It checks the
 * item count of each home section, a golden sale countdown that moves as the main looper's clock
 * advances, and the lottery block. It also checks the toast shown when a part request is submitted
 * with no brand chosen. count() reads a list's adapter item count, and saleTime() reads a golden
 * sale row's subtitle.
 */
package features.store.modules.store;

import static ir.zalredor.kacharcar.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import features.super_app.modules.main.HomeTest;
import ir.zalredor.kacharcar.R;
import ir.zalredor.kacharcar.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


/** The store home against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    @Rule
    public ServerRule server = new ServerRule();

    static int count(StoreActivity store, int list) {
        return ((RecyclerView) store.findViewById(list)).getAdapter().getItemCount();
    }

    static String saleTime(StoreActivity store) {
        RecyclerView golden = store.findViewById(R.id.store_rcv_golden);
        golden.measure(0, 0);
        // Laid out wide so that at least two rows exist; the subtitle of the second row, child 1,
        // is the text the countdown is read from.
        golden.layout(0, 0, 2000, 600);
        return ((TextView) golden.getChildAt(1).findViewById(R.id.item_store_card_txt_subtitle)).getText().toString();
    }

    @Test
    public void showsEverySectionAndCountsTheSalesDown() {
        HomeTest.signIn();
        StoreActivity store = Robolectric.buildActivity(StoreActivity.class).setup().get();
        // Every section is counted only after the content layout shows.
        await(() -> store.findViewById(R.id.store_layout_content).getVisibility() == View.VISIBLE);

        assertEquals(2, ((ViewPager) store.findViewById(R.id.store_pager_slider)).getAdapter().getCount());
        assertEquals(3, count(store, R.id.store_rcv_categories));
        assertEquals(1, count(store, R.id.store_rcv_popular_cars));
        assertEquals(7, count(store, R.id.store_rcv_tags));
        assertEquals(2, count(store, R.id.store_rcv_brands));
        assertEquals(3, count(store, R.id.store_rcv_new_items));
        assertEquals(3, count(store, R.id.store_rcv_golden)); // "see all" and two products
        assertEquals(3, count(store, R.id.store_rcv_amazing));
        assertEquals(2, count(store, R.id.store_rcv_blog)); // one post and "more posts"

        String before = saleTime(store);
        // Read just after loading, the text holds 4:59:. The message argument prints the actual
        // text if it does not.
        assertTrue(before, before.contains("4:59:"));
        // Advancing the main looper's clock by three seconds lets the countdown tick, so the
        // subtitle must differ from before.
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        assertNotEquals(before, saleTime(store));
        assertEquals(View.VISIBLE, store.findViewById(R.id.store_layout_lottery).getVisibility());
        assertEquals("11", ((TextView) store.findViewById(R.id.store_txt_lottery_days)).getText().toString());
    }

    @Test
    public void thePartRequestNeedsABrandFirst() {
        HomeTest.signIn();
        StoreActivity store = Robolectric.buildActivity(StoreActivity.class).setup().get();
        await(() -> store.findViewById(R.id.store_layout_content).getVisibility() == View.VISIBLE);
        // Tapped with no car brand chosen, the request is refused at once by a toast.
        store.findViewById(R.id.store_btn_submit_request).performClick();
        assertEquals("برند خودرو را مشخص کنید.", ShadowToast.getTextOfLatestToast());
    }
}
