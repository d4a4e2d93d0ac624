/*
 * Drives the tag screen against the stub server that ServerRule provides for each test. One test
 * reaches TagActivity by clicking a tag in the store's tag list, then checks the product grid and
 * the product a click opens. The other starts TagActivity directly with a tag id that has no
 * products and checks the empty state. The helper open waits for the list's progress view to hide,
 * so assertions only run once loading has settled.
 */
package features.store.modules.tags;

import static ir.zalredor.kacharcar.ServerRule.await;
import static ir.zalredor.kacharcar.modules.orders.OrdersTest.started;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import features.store.modules.store.StoreActivity;
import features.super_app.modules.main.HomeTest;
import ir.zalredor.kacharcar.R;
import ir.zalredor.kacharcar.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A tag's products against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class TagTest {

    @Rule
    public ServerRule server = new ServerRule();

    /**
     * The intent is used as given, so each caller decides which extras it carries. The await
     * returns only once list_progress is GONE, whether the result is a filled grid or the empty
     * layout.
     */
    static TagActivity open(Intent intent) {
        TagActivity tag = Robolectric.buildActivity(TagActivity.class, intent).setup().get();
        await(() -> tag.findViewById(R.id.list_progress).getVisibility() == View.GONE);
        return tag;
    }

    @Test
    public void showsTheTagsProductsAndOpensOne() {
        HomeTest.signIn();
        StoreActivity store = Robolectric.buildActivity(StoreActivity.class).setup().get();
        await(() -> store.findViewById(R.id.store_layout_content).getVisibility() == View.VISIBLE);
        RecyclerView tags = store.findViewById(R.id.store_rcv_tags);
        // The tag list is measured and laid out by hand, 8000 wide, so that view holders exist up
        // to position 6. Without a layout pass, findViewHolderForAdapterPosition has no bound
        // holder to return.
        tags.measure(0, 0);
        tags.layout(0, 0, 8000, 600);
        tags.findViewHolderForAdapterPosition(6).itemView.performClick(); // the seed's tag 7, past the six of categories
        // started(store, TagActivity.class) gives back the intent the click launched, and that
        // intent is replayed into a fresh TagActivity.
        TagActivity tag = open(started(store, TagActivity.class));
        RecyclerView grid = tag.findViewById(R.id.tag_rcv_products);
        assertEquals(2, grid.getAdapter().getItemCount());
        // The grid needs its own layout pass before getChildAt(0) can return a row to click.
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 1000);
        grid.getChildAt(0).performClick();
        Intent next = shadowOf(tag).getNextStartedActivity();
        // The clicked row's slug travels in the PRODUCT_SLUG extra of the next started intent.
        assertEquals("front-brake-pad-pride", next.getStringExtra("PRODUCT_SLUG"));
    }

    @Test
    public void aTagWithoutProductsShowsTheEmptyState() {
        HomeTest.signIn();
        // TAG_ID 99 is chosen so the stub returns no products; the progress view must still hide
        // before open returns.
        TagActivity tag = open(new Intent(RuntimeEnvironment.getApplication(), TagActivity.class).putExtra("TAG_ID", 99));
        assertEquals(View.VISIBLE, tag.findViewById(R.id.list_layout_empty).getVisibility());
        assertEquals(View.GONE, tag.findViewById(R.id.tag_rcv_products).getVisibility());
    }
}
