package com.microsoft.clarity.ad;

import android.content.Context;

import features.customers_club.model.GiftResponse;
import features.customers_club.model.LotteryResponse;
import features.customers_club.model.MarketResponse;
import features.customers_club.model.MyGiftResponse;
import features.customers_club.model.MyLotteryResponse;
import features.customers_club.model.PointResponse;
import features.customers_club.model.SubmitGiftResponse;
import features.customers_club.model.WheelResponse;

/**
 * Requests of the customers club: points, the gift market, lotteries and the wheel of fortune.
 * Each one is a blocking call made off the main thread; a failure reaches the screen's callback
 * and the method returns null.
 */
public class a extends com.microsoft.clarity.wk.i {

    public a(Context context) {
        super(context);
    }

    public a(Context context, String tag) {
        super(context, tag);
    }

    /** A lottery: its awards, the caller's points, chances so far and how many more they can take. */
    public LotteryResponse B(int lotteryId) {
        return post("club_lottery", params("lottery_id", lotteryId), LotteryResponse.class);
    }

    /** The club's home: sliders, the current lottery (or none) and the caller's points. */
    public MarketResponse C() {
        return post("club_home", params(), MarketResponse.class);
    }

    /** The gifts on sale for points, with their brands and categories. */
    public GiftResponse D() {
        return post("club_market", params(), GiftResponse.class);
    }

    /** The current lottery the caller has chances in, and the ended ones they took part in. */
    public MyLotteryResponse E() {
        return post("club_my_lotteries", params(), MyLotteryResponse.class);
    }

    /** One page (from 1) of the gifts the caller got: bought in the market or won at the wheel. */
    public MyGiftResponse F(int page) {
        return post("club_my_gifts", params("page", page), MyGiftResponse.class);
    }

    /** The caller's points and their history, the latest first. */
    public PointResponse G() {
        return post("club_points", params(), PointResponse.class);
    }

    /** Takes count chances in the lottery, paying its required points for each. */
    public void H(int lotteryId, int count) {
        post("club_register_lottery", params("lottery_id", lotteryId, "count", count), Object.class);
    }

    /** Spins the wheel of fortune: the server takes its price in points and decides the prize. */
    public WheelResponse I() {
        return post("club_spin_wheel", params(), WheelResponse.class);
    }

    /** Buys the gift with points: the reply carries its discount code. */
    public SubmitGiftResponse J(int giftId) {
        return post("club_buy_gift", params("gift_id", giftId), SubmitGiftResponse.class);
    }
}
