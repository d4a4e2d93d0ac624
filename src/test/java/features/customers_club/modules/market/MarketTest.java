/*
 * Buys gifts from the club market against the stub server. buy signs in, opens the market, expects
 * three gifts and taps one. It replays the started intent into GiftActivity, taps get-code and
 * confirms in the dialog. Gift 0 costs 50 of the 120 seeded points and yields a code of "KC" plus
 * eight hex digits, which the server stores along with a -50 history entry. Gift 1 is refused in a
 * second dialog and the points stay unchanged.
 */
package features.customers_club.modules.market;

import static features.customers_club.Club.count;
import static features.customers_club.Club.item;
import static features.customers_club.Club.open;
import static features.customers_club.Club.text;
import static features.customers_club.Club.user;
import static ir.zalredor.kacharcar.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;

import features.super_app.modules.main.HomeTest;
import ir.zalredor.kacharcar.R;
import ir.zalredor.kacharcar.ServerRule;
import stub.server.State;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The gift market against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class MarketTest {

    @Rule
    public ServerRule server = new ServerRule();

    /** Opens the market, taps the gift at the position and confirms spending its points. */
    static GiftActivity buy(int position) {
        HomeTest.signIn();
        MarketActivity market = open(MarketActivity.class, null);
        View v = market.getWindow().getDecorView();
        // Three gifts are seeded; positions 0 and 1 are the ones the cases use.
        assertEquals(3, count(v, R.id.market_list_gifts));
        item(v, R.id.market_list_gifts, position).performClick();
        GiftActivity gift = Robolectric.buildActivity(GiftActivity.class, shadowOf(market).getNextStartedActivity()).setup().get();
        gift.findViewById(R.id.gift_btn_get_code).performClick();
        // The latest dialog at this point is the confirmation, and its positive button accepts
        // spending the points.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message_btn_positive).performClick();
        return gift;
    }

    @Test
    public void buysAGiftWithPoints() {
        GiftActivity gift = buy(0);
        await(() -> gift.findViewById(R.id.gift_lay_code).getVisibility() == View.VISIBLE);
        String code = text(gift.getWindow().getDecorView(), R.id.gift_txt_code);
        assertTrue(code, code.matches("KC[0-9A-F]{8}"));
        State.User user = user(server.server);
        // 120 - 50 = 70.
        assertEquals(70, user.points);
        // Index 0 of the user's gifts holds the code the screen shows.
        assertEquals(code, user.club_gifts.get(0).get("code").getAsString());
        assertEquals(-50, user.point_history.get(0).get("points").getAsInt());
    }

    @Test
    public void refusesAGiftDearerThanThePoints() {
        GiftActivity gift = buy(1);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirmation stays the latest dialog until the refusal appears, so the wait compares
        // against it.
        await(() -> ShadowDialog.getLatestDialog() != confirm);
        assertEquals("امتیاز شما برای دریافت این کد تخفیف کافی نیست.",
                text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.dialog_message_txt_message));
        assertEquals(View.GONE, gift.findViewById(R.id.gift_lay_code).getVisibility());
        // Refused, so none of the 120 points are spent and the code layout stays hidden.
        assertEquals(120, user(server.server).points);
    }
}
