/*
 * Drives checkout end to end against the stub server. checkout() fills the cart through CartTest,
 * taps the cart's checkout button and builds PaymentActivity from the intent the cart started,
 * storing it in the payment field that text() and placeOnCredit() read. Before each test, signIn()
 * copies four parts of the splash data, as Gson JSON, into a pl.l object. Tests then act on the
 * screen and check two things: the prices and messages it shows, and the order the stub server
 * recorded for user 09120000000. pictures() is public and static and works on any activity and
 * document list.
 */
package features.store.modules.payment;

import static ir.zalredor.kacharcar.ServerRule.await;
import static ir.zalredor.kacharcar.ServerRule.awaitLoaded;
import static ir.zalredor.kacharcar.modules.orders.OrdersTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.appyvet.materialrangebar.RangeBar;
import com.google.gson.Gson;

import features.store.modules.cart.CartActivity;
import features.store.modules.cart.CartTest;
import features.super_app.modules.main.HomeTest;
import ir.zalredor.kacharcar.R;
import ir.zalredor.kacharcar.ServerRule;
import ir.zalredor.kacharcar.modules.pay_result.PaymentResultActivity;
import ir.zalredor.kacharcar.modules.product_orders.ProductOrdersActivity;
import shared.common.model.SplashData;
import stub.server.State;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Checkout: the prices of the cart's order, a discount code, an order paid online and one on an organisation's credit. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PaymentTest {

    /**
     * The stub server behind this rule is read directly, through server.server.state(), to check
     * the orders and documents a test produced.
     */
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Null until checkout() runs, so text() and placeOnCredit() must only be called after it.
     */
    private PaymentActivity payment;

    @Before
    public void signIn() {
        // Runs before every test; the credit test also calls it again in the middle, after its
        // first order is placed.
        signInAndKeepTheSplash();
    }

    /** Signs in and keeps what the splash keeps. */
    public static void signInAndKeepTheSplash() {
        HomeTest.signIn();
        Context ctx = RuntimeEnvironment.getApplication();
        // v() on a wk.i object built on the application context supplies the SplashData; it and
        // its getCustomer_info() must not be null, or the getters below throw.
        SplashData splash = new com.microsoft.clarity.wk.i(ctx).v();
        com.microsoft.clarity.pl.l user = new com.microsoft.clarity.pl.l(ctx);
        Gson gson = new Gson();
        // Each part goes to a different method of user: the customer's documents, the
        // organisation, the organisation document and the options.
        user.p(gson.toJson(splash.getCustomer_info().getDocuments()));
        user.v(gson.toJson(splash.getOrganization()));
        user.w(gson.toJson(splash.getCustomer_info().getOrgan_document()));
        user.C(gson.toJson(splash.getOptions()));
    }

    /** Opens checkout from a cart of the product, added from its page to install on the road. */
    private void checkout(String slug, int id) {
        // The cart keeps what was added before this call, so in the credit test the brake-disc-206
        // added earlier is checked out together with this product.
        CartTest.addInstalled(slug, id);
        CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        cart.findViewById(R.id.cart_btn_checkout).performClick();
        // Built from the intent the cart started, so the payment screen receives the extras the
        // cart passed.
        payment = Robolectric.buildActivity(PaymentActivity.class, shadowOf(cart).getNextStartedActivity()).setup().get();
        // Returns once the final price label has any text, and every test relies on starting from
        // that point.
        await(() -> text(R.id.payment_txt_final_price).length() > 0);
    }

    private String text(int id) {
        return ((TextView) payment.findViewById(id)).getText().toString();
    }

    /** Gives the first documents of the list a picture from the gallery, cropped, each uploaded in turn. */
    public static void pictures(Activity screen, RecyclerView documents, int count) throws Exception {
        // Granted up front so that choosing the gallery is not held up by a storage permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        File picture = new File(screen.getCacheDir(), "document.png");
        // Any PNG works as the picked file. REPLACE_EXISTING lets a second call, as in the credit
        // test, overwrite the copy left in the cache instead of failing because the file already
        // exists.
        Files.copy(Paths.get("src/main/res/drawable/store_check.png"), picture.toPath(), StandardCopyOption.REPLACE_EXISTING);
        for (int k = 0; k < count; k++) {
            // Rows 0 to count-1 are handled in order. For a count of 3 that is rows 0, 1 and 2,
            // and each is tapped, pointed at the gallery, answered twice and awaited before the
            // next.
            row(documents, k).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_image_source_btn_gallery).performClick();
            // The gallery request must be answered before the crop request exists, so the two
            // results are fed in this order, both pointing at the same copied file.
            Intent gallery = shadowOf(screen).getNextStartedActivityForResult().intent;
            shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
            Intent crop = shadowOf(screen).getNextStartedActivityForResult().intent;
            shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
            // Waiting here keeps the uploads one at a time, so the next row's tap never overlaps
            // the previous upload.
            awaitLoaded();
        }
    }

    /** Picks the first organisation and confirms the order: it is placed on the organisation's credit. */
    private void placeOnCredit() {
        // Opens the organisation picker; the first radio button in its dialog is the organisation
        // named by the assertion below.
        payment.findViewById(R.id.payment_btn_organ).performClick();
        ((RadioGroup) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_organ_picker_rgp)).getChildAt(0).performClick();
        assertEquals("شرکت نفت", text(R.id.payment_txt_organ));
        // Cleared so that the await below cannot pass on a success toast left over from an earlier
        // order; placeOnCredit runs twice in the credit test.
        ShadowToast.reset();
        payment.findViewById(R.id.payment_btn_submit).performClick();
        // Submit asks for confirmation first, and only the positive button of that dialog places
        // the order.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message_btn_positive).performClick();
        await(() -> "سفارش با موفقیت ثبت شد.".equals(ShadowToast.getTextOfLatestToast()));
        // A credit order is stored with pay_type 0 and is already paid. An online order is stored
        // with pay_type 1 and stays unpaid until the gateway.
        State.Order order = server.server.state().user("09120000000").orders.get(0);
        assertEquals(0, order.pay_type);
        assertTrue(order.paid);
        assertEquals(0, com.microsoft.clarity.vk.a.k(payment).h().size());
        assertEquals(ProductOrdersActivity.class.getName(), shadowOf(payment).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void showsThePricesAndTakesADiscountCode() {
        // Worked example: the price of 1,650,000, plus 150,000 for service and 100,000 for travel,
        // gives the final 1,900,000 toman.
        checkout("rear-brake-disc-pride", 11);
        assertEquals("1,650,000 تومان", text(R.id.payment_txt_price));
        assertEquals("150,000 تومان", text(R.id.payment_txt_service_price));
        assertEquals("100,000 تومان", text(R.id.payment_txt_travel_cost));
        assertEquals("1,900,000 تومان", text(R.id.payment_txt_final_price));

        ((TextView) payment.findViewById(R.id.payment_edt_discount)).setText("OFF10");
        payment.findViewById(R.id.payment_btn_discount).performClick();
        await(() -> "تخفیف ثبت شد.".equals(ShadowToast.getTextOfLatestToast()));
        // 165,000 is 10% of the 1,650,000 parts price, not of the 1,900,000 total, so the final
        // price is 1,900,000 − 165,000 = 1,735,000.
        assertEquals("165,000 تومان", text(R.id.payment_txt_discount));
        assertEquals("1,735,000 تومان", text(R.id.payment_txt_final_price));

        RangeBar installments = payment.findViewById(R.id.payment_rgb_gest_count);
        // The bar has no size until it is laid out by hand. A 1000 by 100 layout gives the touch
        // at x 0, y 50 a place at its left end.
        installments.layout(0, 0, 1000, 100);
        // A down event and an up event at the same point make one tap, and the two installment
        // rows asserted next follow from where it lands.
        installments.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 50, 0));
        installments.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 50, 0));
        assertEquals(2, ((RecyclerView) payment.findViewById(R.id.payment_rcv_installments)).getAdapter().getItemCount());

        // removing the code keeps the two-installment plan that the bar shows
        payment.findViewById(R.id.payment_btn_discount).performClick();
        // With the code removed, the wait is for the undiscounted 1,900,000 to come back.
        await(() -> "1,900,000 تومان".equals(text(R.id.payment_txt_final_price)));
        assertEquals(2, ((RecyclerView) payment.findViewById(R.id.payment_rcv_installments)).getAdapter().getItemCount());
    }

    @Test
    public void refusesATireOrderWithoutTheNationalId() {
        // A tire product makes the screen show the national ID field.
        checkout("tire-185-65-r14", 8);
        assertEquals(View.VISIBLE, payment.findViewById(R.id.payment_edt_national_id).getVisibility());
        // Submitted with the field empty. The toast is checked at once, with no await, so the
        // click raises the refusal synchronously.
        payment.findViewById(R.id.payment_btn_submit).performClick();
        assertEquals("کد ملی باید شامل 10 رقم باشد", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void placesAnOnlineOrderThatIsPaidOnTheGateway() throws Exception {
        checkout("rear-brake-disc-pride", 11);
        // No payment option is tapped, so the default online path is taken: the screen opens a
        // VIEW intent to the gateway.
        payment.findViewById(R.id.payment_btn_submit).performClick();
        await(() -> shadowOf(payment).peekNextStartedActivity() != null);
        Intent gateway = shadowOf(payment).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, gateway.getAction());
        // At this point the stub holds the order as online (pay_type 1) and unpaid.
        State.Order order = server.server.state().user("09120000000").orders.get(0);
        assertEquals(1, order.pay_type);
        assertFalse(order.paid);

        String page;
        // The gateway URL is fetched over HTTP from the stub. The next assertion shows that
        // reading this page is what marks the order paid.
        try (InputStream bank = new URL(gateway.getDataString()).openStream()) {
            page = new String(bank.readAllBytes(), StandardCharsets.UTF_8);
        }
        assertTrue(order.paid);
        // The first href on the returned page is taken as the link back into the app.
        Matcher back = Pattern.compile("href=\"([^\"]+)\"").matcher(page);
        assertTrue(back.find());
        // The link is replayed into PaymentResultActivity as an ACTION_VIEW intent carrying that
        // URI.
        PaymentResultActivity result = Robolectric.buildActivity(PaymentResultActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(back.group(1)))).setup().get();
        result.findViewById(R.id.pay_result_btn_submit).performClick();
        assertEquals("سفارش با موفقیت ثبت شد.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, com.microsoft.clarity.vk.a.k(payment).h().size());
        assertEquals(ProductOrdersActivity.class.getName(), shadowOf(payment).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void ordersOnOrganisationCreditWithTheCarDocumentsThenTheOrganisationOnes() throws Exception {
        // A second product enters the cart before checkout adds the first, so the order carries
        // two items, as checked after it is placed.
        CartTest.addInstalled("brake-disc-206", 7);
        checkout("rear-brake-disc-pride", 11);
        // The first documents card is visible on this first credit order. It is gone on the second
        // order, once the server holds documents.
        assertEquals(View.VISIBLE, payment.findViewById(R.id.payment_card_docs).getVisibility());
        // This tap switches from online payment to the credit option, and the submit label changes
        // to place the order.
        payment.findViewById(R.id.payment_layout_cash).performClick();
        assertEquals("ثبت سفارش", text(R.id.payment_btn_submit));
        // Three car documents are uploaded and a chassis number entered; the last test shows that
        // a credit order requires both.
        pictures(payment, payment.findViewById(R.id.payment_rcv_first_docs), 3);
        ((TextView) payment.findViewById(R.id.payment_edt_chassis)).setText("NAS411100G1234567");
        placeOnCredit();
        assertEquals(2, server.server.state().user("09120000000").orders.get(0).items.size());
        assertNotNull(server.server.state().user("09120000000").documents);

        // The sign-in and the splash copy run again, so the second checkout starts from data read
        // after the first order.
        signIn();
        checkout("brake-disc-206", 7);
        assertEquals(View.GONE, payment.findViewById(R.id.payment_card_docs).getVisibility());
        payment.findViewById(R.id.payment_layout_cash).performClick();
        RecyclerView documents = payment.findViewById(R.id.payment_rcv_second_docs);
        pictures(payment, documents, 3);
        assertTrue(((com.microsoft.clarity.zd.p) documents.getAdapter()).B());
        placeOnCredit();
    }

    @Test
    public void refusesAnUnknownDiscountCodeAndACreditOrderWithoutDocuments() {
        // brake-disc-206 alone totals 2,100,000 toman, and the refused code leaves that total
        // unchanged.
        checkout("brake-disc-206", 7);
        ((TextView) payment.findViewById(R.id.payment_edt_discount)).setText("BAD1");
        payment.findViewById(R.id.payment_btn_discount).performClick();
        // An unknown code is answered with a dialog, not a toast; the await is for a dialog of
        // class rl.c that is showing.
        await(() -> ShadowDialog.getLatestDialog() instanceof com.microsoft.clarity.rl.c && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("کد تخفیف معتبر نیست.", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message_txt_message)).getText().toString());
        assertEquals("2,100,000 تومان", text(R.id.payment_txt_final_price));

        // Dismissed so that later dialog lookups are not made against the error dialog.
        ShadowDialog.getLatestDialog().dismiss();
        payment.findViewById(R.id.payment_layout_cash).performClick();
        // A credit order is validated in this order: the chassis number first, then the document
        // pictures. Each refusal is a toast raised at once by the click.
        payment.findViewById(R.id.payment_btn_submit).performClick();
        assertEquals("شماره شاسی را وارد کنید", ShadowToast.getTextOfLatestToast());
        ((TextView) payment.findViewById(R.id.payment_edt_chassis)).setText("NAS411100G1234567");
        payment.findViewById(R.id.payment_btn_submit).performClick();
        assertEquals("تصویر تمامی مدارک مورد نیاز را وارد کنید.", ShadowToast.getTextOfLatestToast());
    }
}
