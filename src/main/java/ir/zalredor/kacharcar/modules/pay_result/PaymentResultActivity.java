/*
 * Shows the result of a payment opened through a view intent. onCreate strips the fixed pay-link
 * prefix from the intent's data string, splits the rest on slashes into payLinkParts, binds the
 * views and then fills them in showPaymentResult. The decoded first part, kept in resultCode,
 * picks the icon, colour, status and description texts, and decides whether the tracking row is
 * shown and what back navigation does. For codes other than -1, -2 and -3, leaving the screen sets
 * the shared PaymentState to true before finishing.
 */
package ir.zalredor.kacharcar.modules.pay_result;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.microsoft.clarity.i.b;

import ir.zalredor.kacharcar.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.NumberFormat;

import shared.common.model.PaymentState;

public class PaymentResultActivity extends b implements View.OnClickListener {
    private ClipboardManager clipboardManager;
    /**
     * Set to "0" in onCreate, so if decoding throws, it keeps that value and the screen shows the
     * success branch.
     */
    private String resultCode;
    private AppCompatImageView statusIcon;
    private AppCompatTextView statusText;
    private AppCompatTextView descriptionText;
    private AppCompatTextView amountText;
    private AppCompatTextView trackingText;
    private NumberFormat numberFormat;
    /**
     * Null unless the activity was started with ACTION_VIEW and a non-null data string.
     */
    private String[] payLinkParts;

    // Pay link path parts: result code (negative values are failures), then the amount
    private void showPaymentResult() {
        try {
            // URLDecoder turns percent escapes and '+' back into characters, so "%2D1" becomes
            // "-1".
            resultCode = URLDecoder.decode(payLinkParts[0], "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Only these three exact strings count as failures; any other text, such as "0" or
        // "123456", falls through to the success branch.
        if (resultCode.equals("-1")) {
            statusIcon.setImageResource(R.drawable.ic_close_circle);
            statusIcon.setColorFilter(androidx.core.content.ContextCompat.getColor(this, R.color.red400));
            statusText.setText("پرداخت انجام نشد");
            descriptionText.setText("در صورتیکه مبلغی از حساب شما کسر شده باشد تا 72 ساعت به حساب شما بازگردانده خواهد شد.");
        } else if (resultCode.equals("-2")) {
            statusIcon.setImageResource(R.drawable.ic_close_circle);
            statusIcon.setColorFilter(androidx.core.content.ContextCompat.getColor(this, R.color.red400));
            statusText.setText("پرداخت انجام نشد");
            descriptionText.setText("مبلغ از حساب شما کسر شد اما تراکنش ناموفق بود. لطفا با واحد پشتیبانی تماس حاصل فرمایید.");
        } else if (resultCode.equals("-3")) {
            statusIcon.setImageResource(R.drawable.ic_close_circle);
            statusIcon.setColorFilter(androidx.core.content.ContextCompat.getColor(this, R.color.red400));
            statusText.setText("پرداخت قبلا انجام شده");
            descriptionText.setText("مبلغ از حساب شما کسر شده است و تراکنش تکراری می باشد. لطفا با واحد پشتیبانی تماس حاصل فرمایید.");
        } else {
            statusIcon.setImageResource(R.drawable.ic_checked_circle);
            statusIcon.setColorFilter(androidx.core.content.ContextCompat.getColor(this, R.color.lightGreen600));
            statusText.setText("پرداخت انجام شد");
            descriptionText.setText("پرداخت با موفقیت انجام شد.");
        }
        // The second part must parse as an int; NumberFormat uses the default locale's grouping,
        // so "250000" shows as "250,000" in an English locale, followed by the currency word.
        amountText.setText(numberFormat.format(Integer.parseInt(payLinkParts[1])) + " تومان");
        // -3 marks a duplicate payment, so it shows the tracking row along with success codes; for
        // -1 and -2 the row keeps whatever visibility the layout gives it, and trackingText is not
        // set.
        if (!resultCode.equals("-1") && !resultCode.equals("-2")) {
            this.findViewById(R.id.pay_result_ll_tracking).setVisibility(View.VISIBLE);
            trackingText.setText(resultCode);
        }
    }

    private void bindViews() {
        statusIcon = findViewById(R.id.pay_result_img_status_icon);
        statusText = findViewById(R.id.pay_result_txt_status);
        descriptionText = findViewById(R.id.pay_result_txt_description);
        amountText = findViewById(R.id.pay_result_txt_amount);
        trackingText = findViewById(R.id.pay_result_txt_tracking_number);
        findViewById(R.id.pay_result_img_back).setOnClickListener(this);
        findViewById(R.id.pay_result_img_copy).setOnClickListener(this);
        findViewById(R.id.pay_result_btn_submit).setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // Failure codes use the normal back behaviour; any other code sets PaymentState to true
        // and finishes instead.
        if (resultCode.equals("-1") || resultCode.equals("-2") || resultCode.equals("-3")) {
            super.onBackPressed();
        } else {
            PaymentState.getInstance().changeState(true);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // The back image and the submit button both go through onBackPressed, so both follow the
        // same failure/success rule.
        switch (v.getId()) {
            case R.id.pay_result_img_back:
            case R.id.pay_result_btn_submit:
                onBackPressed();
                break;
            case R.id.pay_result_img_copy:
                // Copies resultCode as plain text, the same value shown as the tracking number;
                // the first argument is only the clip's label.
                ClipData clip = ClipData.newPlainText("Partshop Tracking Code", resultCode);
                clipboardManager.setPrimaryClip(clip);
                com.microsoft.clarity.pl.c.e(this).c("کپی شد").d();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_result);
        String action = getIntent().getDataString();
        if (Intent.ACTION_VIEW.equals(getIntent().getAction()) && action != null) {
            // Removing the prefix leaves "<code>/<amount>", so a path ending in "-2/150000" gives
            // parts ["-2", "150000"]; if the prefix is absent, replace changes nothing and split
            // cuts the whole string.
            payLinkParts = action.replace("appscheme://partshop.example/payLink/", "").split("/");
        }
        // These must be set before showPaymentResult, which reads numberFormat, resultCode and the
        // views bound just before it.
        numberFormat = NumberFormat.getInstance();
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        resultCode = "0";
        bindViews();
        showPaymentResult();
    }
}
