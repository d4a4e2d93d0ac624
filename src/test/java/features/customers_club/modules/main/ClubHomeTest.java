/*
 * Opens the club from the home screen's button and checks what it shows from the stub server's
 * seed: points, name, lottery title, days left, a time counting down and a two-page slider. It
 * also checks that the lottery button starts LotteryActivity with LOTTERY_ID 1. The second case
 * sets the seed's first lottery to zero days left before sign-in. The screen then shows its
 * no-lottery text while points still load.
 */
package features.customers_club.modules.main;

import static features.customers_club.Club.open;
import static features.customers_club.Club.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import features.customers_club.modules.lottery.LotteryActivity;
import features.super_app.modules.main.HomeTest;
import features.super_app.modules.main.MainActivity;
import ir.zalredor.kacharcar.R;
import ir.zalredor.kacharcar.ServerRule;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The club's home against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class ClubHomeTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void showsPointsNameTheLotteryCountdownAndSlider() {
        HomeTest.signIn();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.home_btn_club).performClick();
        // The intent the home screen started is replayed into the club screen, so the club gets
        // exactly what home sends.
        CustomerClubActivity club = open(CustomerClubActivity.class, shadowOf(home).getNextStartedActivity());
        View v = club.getWindow().getDecorView();
        assertEquals("120", text(v, R.id.club_txt_points));
        assertEquals("علی رضایی", text(v, R.id.club_txt_name));
        assertEquals("قرعه‌کشی ماهانه باشگاه مشتریان", text(v, R.id.club_txt_lottery_title));
        assertEquals("11", text(v, R.id.club_txt_lottery_days));
        String time = text(v, R.id.club_txt_lottery_time);
        // Only the fixed hours and minutes are asserted, because the seconds part keeps changing.
        assertTrue(time, time.startsWith("23 : 59 : "));
        // Advancing the paused main looper two seconds runs the countdown's scheduled updates, so
        // the text must have changed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNotEquals(time, text(v, R.id.club_txt_lottery_time));
        assertEquals(2, ((ViewPager) v.findViewById(R.id.club_pager_slider)).getAdapter().getCount());
        assertEquals(View.VISIBLE, v.findViewById(R.id.club_indicator_slider).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.club_txt_no_lottery).getVisibility());

        v.findViewById(R.id.club_btn_lottery).performClick();
        Intent next = shadowOf(club).getNextStartedActivity();
        assertEquals(LotteryActivity.class.getName(), next.getComponent().getClassName());
        // 0 is the fallback, so a missing extra fails the check.
        assertEquals(1, next.getIntExtra("LOTTERY_ID", 0));
    }

    @Test
    public void saysSoWhenNoLotteryIsOpen() {
        // The seed is edited before signIn and open, so the screen's first fetch already sees 0
        // days left.
        server.server.state().seed.getAsJsonArray("lotteries").get(0).getAsJsonObject().addProperty("days_left", 0);
        HomeTest.signIn();
        CustomerClubActivity club = open(CustomerClubActivity.class, null);
        assertEquals(View.VISIBLE, club.findViewById(R.id.club_txt_no_lottery).getVisibility());
        assertEquals("120", text(club.getWindow().getDecorView(), R.id.club_txt_points));
    }
}
