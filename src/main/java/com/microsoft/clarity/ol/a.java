/*
 * Builds one option per suggested amount, plus a free-entry field and pay button, at construction.
 * A tapped suggestion reaches the subclass through M as a TransactionPrice, and a typed amount
 * reaches it through L as a string. Both paths dismiss first.
 */
package com.microsoft.clarity.ol;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import java.text.NumberFormat;

import ir.zalredor.kacharcar.R;
import shared.common.model.TransactionPrice;

/** Asks how much to add to the wallet: one of the suggested amounts, or an amount typed in. */
public abstract class a extends Dialog {

    /** The suggested amounts, in toman. */
    private static final String[] PRICES = {"50000", "100000", "200000"};

    public a(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_wallet_recharge);
        ViewGroup prices = findViewById(R.id.wallet_recharge_lay_prices);
        NumberFormat numberFormat = NumberFormat.getInstance();
        for (String amount : PRICES) {
            // Each suggestion gets its own TransactionPrice with only its amount set, and the
            // click lambda keeps that object.
            TransactionPrice price = new TransactionPrice();
            price.setAmount(amount);
            TextView option = (TextView) LayoutInflater.from(activity).inflate(R.layout.item_wallet_option, prices, false);
            // Formats with the default locale's grouping before the toman label, so 50000 shows as
            // 50,000 under an English locale.
            option.setText(numberFormat.format(Long.parseLong(amount)) + " تومان");
            option.setOnClickListener(v -> {
                dismiss();
                M(price);
            });
            prices.addView(option);
        }
        EditText amount = findViewById(R.id.wallet_recharge_edt_amount);
        findViewById(R.id.wallet_recharge_btn_pay).setOnClickListener(v -> {
            String typed = amount.getText().toString().trim();
            // The text is only trimmed, not parsed, so L receives any non-blank string the field
            // allows. Blank input sends a prompt through pl.c and keeps the dialog open.
            if (typed.isEmpty()) {
                com.microsoft.clarity.pl.c.e(activity).c("مبلغ مورد نظر را وارد کنید.").d();
                return;
            }
            dismiss();
            L(typed);
        });
    }

    /** An amount typed in. */
    public abstract void L(String amount);

    /** A suggested amount. */
    public abstract void M(TransactionPrice price);
}
