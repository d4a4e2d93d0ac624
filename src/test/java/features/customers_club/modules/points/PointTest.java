/*
 * Opens the points screen after sign-in and checks the seeded 120 points and a four-entry history,
 * with a +5 entry first and a -50 entry with its type text second.
 */
package features.customers_club.modules.points;

import static features.customers_club.Club.count;
import static features.customers_club.Club.item;
import static features.customers_club.Club.open;
import static features.customers_club.Club.text;
import static org.junit.Assert.assertEquals;

import android.view.View;

import features.super_app.modules.main.HomeTest;
import ir.zalredor.kacharcar.R;
import ir.zalredor.kacharcar.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The points history against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class PointTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void showsThePointsAndTheirHistory() {
        HomeTest.signIn();
        View v = open(PointActivity.class, null).getWindow().getDecorView();
        assertEquals("120", text(v, R.id.points_txt_current));
        assertEquals(4, count(v, R.id.points_list_history));
        // item lays the list out at 1000x4000 first, so the rows at positions 0 and 1 have view
        // holders to read.
        assertEquals("+5", text(item(v, R.id.points_list_history, 0), R.id.item_club_point_txt_points));
        View spent = item(v, R.id.points_list_history, 1);
        assertEquals("دریافت کد تخفیف ۵۰ هزار تومانی فروشگاه", text(spent, R.id.item_club_point_txt_type));
        assertEquals("-50", text(spent, R.id.item_club_point_txt_points));
    }
}
