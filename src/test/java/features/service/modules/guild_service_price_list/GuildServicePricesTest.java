/*
 * Opens the guild price list screen the way the mechanic page does: a Mechanic object is fetched
 * from the test server through method M of com.microsoft.clarity.jd.a and put in the MECHANIC
 * extra. For mechanic 1 the test checks three rows, the first row's title and unformatted price,
 * and that back finishes the screen. For mechanic 2 it checks that the empty text replaces the
 * list.
 */
package features.service.modules.guild_service_price_list;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import features.service.model.Mechanic;
import features.super_app.modules.main.HomeTest;
import ir.zalredor.kacharcar.R;
import ir.zalredor.kacharcar.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The guild's price list of a mechanic's services, as the prices tab opens it. */
@RunWith(RobolectricTestRunner.class)
public class GuildServicePricesTest {

    @Rule
    public ServerRule server = new ServerRule();

    private GuildServicePricesActivity open(int mechanicId) {
        HomeTest.signIn();
        // The mechanic is fetched synchronously and passed whole. The assertions below read the
        // list right after setup with no await, so they rely on the screen filling the list from
        // this extra.
        Mechanic mechanic = new com.microsoft.clarity.jd.a(RuntimeEnvironment.getApplication()).M(mechanicId).getData();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GuildServicePricesActivity.class).putExtra("MECHANIC", mechanic);
        return Robolectric.buildActivity(GuildServicePricesActivity.class, intent).setup().get();
    }

    @Test
    public void listsTheGuildsPrices() {
        GuildServicePricesActivity a = open(1);
        RecyclerView list = a.findViewById(R.id.guild_prices_list_prices);
        assertEquals(3, list.getAdapter().getItemCount());
        // The first row must already have a bound holder here; otherwise
        // findViewHolderForAdapterPosition returns null and itemView throws.
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("تعمیر موتور", ((TextView) first.findViewById(R.id.item_service_price_txt_title)).getText().toString());
        // Unlike the prices on the other screens, this price is shown without thousands
        // separators.
        assertEquals("1600000 تومان", ((TextView) first.findViewById(R.id.item_service_price_txt_price)).getText().toString());
        a.findViewById(R.id.guild_prices_btn_back).performClick();
        assertEquals(true, a.isFinishing());
    }

    @Test
    public void aMechanicWithoutGuildPricesShowsTheEmptyView() {
        GuildServicePricesActivity a = open(2);
        assertEquals(View.VISIBLE, a.findViewById(R.id.guild_prices_txt_empty).getVisibility());
        // The empty text and the list are expected to swap visibility rather than both show.
        assertEquals(View.GONE, a.findViewById(R.id.guild_prices_list_prices).getVisibility());
    }
}
