/*
 * Opens a vendor page for vendor id 1, with a display name passed in the intent. It checks the
 * header, the two tabs with tab 1 selected at start, and the name shown on the info tab. It then
 * selects tab 0 and waits for the products list to hold five items.
 */
package features.store.modules.vendor;

import static ir.zalredor.kacharcar.ServerRule.await;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import features.super_app.modules.main.HomeTest;
import ir.zalredor.kacharcar.R;
import ir.zalredor.kacharcar.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A vendor's page against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class VendorTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void showsTheShopInfoAndItsProducts() {
        HomeTest.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VendorActivity.class)
                .putExtra("VENDOR_NAME", "فروشگاه مرکزی").putExtra("VENDOR_ID", 1);
        VendorActivity vendor = Robolectric.buildActivity(VendorActivity.class, intent).setup().get();
        // The header name is asserted right after setup, so it comes from the VENDOR_NAME extra
        // rather than a later reply.
        assertEquals("فروشگاه مرکزی", ((TextView) vendor.findViewById(R.id.vendor_txt_name)).getText().toString());
        TabLayout tabs = vendor.findViewById(R.id.vendor_tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals(1, tabs.getSelectedTabPosition());
        // The null check is needed because the info tab's views may not exist yet when await first
        // polls. Polling continues until the view exists and shows the same name.
        await(() -> vendor.findViewById(R.id.vendor_info_txt_name) != null
                && "فروشگاه مرکزی".equals(((TextView) vendor.findViewById(R.id.vendor_info_txt_name)).getText().toString()));

        tabs.getTabAt(0).select();
        // The products list is only looked up after selecting tab 0. The null check again covers
        // polls that run before that tab's views appear.
        await(() -> vendor.findViewById(R.id.vendor_products_rcv) != null
                && ((RecyclerView) vendor.findViewById(R.id.vendor_products_rcv)).getAdapter().getItemCount() == 5);
    }
}
