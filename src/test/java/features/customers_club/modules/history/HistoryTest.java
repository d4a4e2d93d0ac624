/*
 * Seeds the stub server's user with 2 chances in lottery "1", signs in and opens HistoryActivity,
 * which starts on tab index 1, the lotteries page. It waits for that page's views, then checks the
 * chances, the points, one expired lottery and that lottery's result text. It then switches the
 * ViewPager2 to index 0 without animation and checks that the gifts page lists one code and hides
 * its empty text.
 */
package features.customers_club.modules.history;

import static features.customers_club.Club.count;
import static features.customers_club.Club.item;
import static features.customers_club.Club.open;
import static features.customers_club.Club.text;
import static features.customers_club.Club.user;
import static ir.zalredor.kacharcar.ServerRule.await;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import features.super_app.modules.main.HomeTest;
import ir.zalredor.kacharcar.R;
import ir.zalredor.kacharcar.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My lotteries and my gifts against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void showsMyLotteriesThenMyGifts() {
        // lottery_chances is keyed by the lottery id as a string, and the edit lands before signIn
        // so the screen's first fetch sees it.
        user(server.server).lottery_chances.put("1", 2);
        HomeTest.signIn();
        HistoryActivity history = open(HistoryActivity.class, null);
        View v = history.getWindow().getDecorView();
        TabLayout tabs = history.findViewById(R.id.club_history_tabs);
        assertEquals("بازارچه من", ((TextView) tabs.getTabAt(0).getCustomView()).getText().toString());
        assertEquals(1, tabs.getSelectedTabPosition());

        // A page's views exist only once ViewPager2 has attached it, so the lookup is null-checked
        // before reading visibility.
        await(() -> v.findViewById(R.id.lottery_history_list_expired) != null
                && v.findViewById(R.id.lottery_history_lay_current).getVisibility() == View.VISIBLE);
        assertEquals("2", text(v, R.id.lottery_history_txt_chances));
        assertEquals("40", text(v, R.id.lottery_history_txt_points));
        assertEquals(1, count(v, R.id.lottery_history_list_expired));
        assertEquals("برنده کد تخفیف ۲۰۰ هزار تومانی شدید",
                text(item(v, R.id.lottery_history_list_expired, 0), R.id.item_club_lottery_txt_result));

        ((ViewPager2) history.findViewById(R.id.club_history_pager)).setCurrentItem(0, false);
        // count runs only once the list exists, because && stops at a null lookup.
        await(() -> v.findViewById(R.id.gift_history_list_gifts) != null && count(v, R.id.gift_history_list_gifts) == 1);
        assertEquals("KC5A1B2C3D", text(item(v, R.id.gift_history_list_gifts, 0), R.id.item_club_my_gift_txt_code));
        // With one gift listed, the empty-state text must stay hidden.
        assertEquals(View.GONE, v.findViewById(R.id.gift_history_txt_empty).getVisibility());
    }
}
