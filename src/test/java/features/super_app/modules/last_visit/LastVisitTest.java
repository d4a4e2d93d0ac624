/*
 * Checks the paging of last-visited products. Page 1 must load five items with the loading view
 * hidden. A long scroll must show the loading view again while page 2 is requested. An empty page
 * 2 must leave the five items and the list in place.
 */
package features.super_app.modules.last_visit;

import static ir.zalredor.kacharcar.ServerRule.await;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ir.zalredor.kacharcar.R;
import ir.zalredor.kacharcar.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Last visited products (job 10): page 1 shows the five; scrolling to the end asks for page 2. */
@RunWith(RobolectricTestRunner.class)
public class LastVisitTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void lastVisitsShowAndScrollingToTheEndAsksForTheNextPage() {
        Context ctx = RuntimeEnvironment.getApplication();
        com.microsoft.clarity.pl.b.e(ctx, new com.microsoft.clarity.tf.a(ctx).N("09120000000", "12345678", "dev").getApi_key());
        LastVisitActivity a = Robolectric.buildActivity(LastVisitActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.last_visit_list_products);
        View loading = a.findViewById(R.id.last_visit_progress_loading);
        // Both conditions are needed: the count can be reached while the first request's loading
        // view is still showing.
        await(() -> list.getAdapter().getItemCount() == 5 && loading.getVisibility() == View.GONE);

        // 5000 pixels is far more than five rows need, so the list hits its end. The next-page
        // request starts at once, which the VISIBLE check just after relies on.
        list.scrollBy(0, 5000);
        assertEquals(View.VISIBLE, loading.getVisibility());
        await(() -> loading.getVisibility() == View.GONE);
        // page 2 is empty: the five stay
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.getVisibility());
        list.getChildAt(0).performClick(); // opens the product through the store's navigator
    }
}
