/*
 * Fills the transaction layout's text views once, in the constructor, from one Transaction. The
 * only interaction is the close button, which dismisses the dialog.
 */
package com.microsoft.clarity.ol;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.widget.TextView;

import java.text.NumberFormat;

import ir.zalredor.kacharcar.R;
import shared.common.model.Transaction;

/** The details of a wallet transaction. */
public class b extends Dialog {

    public b(Activity activity, Transaction transaction) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_wallet_transaction);
        this.<TextView>findViewById(R.id.wallet_transaction_txt_operation).setText(transaction.getOperation());
        // The amount goes through the default locale's NumberFormat, so digit grouping follows the
        // device setting.
        this.<TextView>findViewById(R.id.wallet_transaction_txt_amount).setText(
                "مبلغ: " + NumberFormat.getInstance().format(transaction.getAmount()) + " تومان");
        this.<TextView>findViewById(R.id.wallet_transaction_txt_date).setText("تاریخ: " + transaction.getCreated_at());
        // An order id of 0 leaves the order line empty instead of showing "0".
        this.<TextView>findViewById(R.id.wallet_transaction_txt_order).setText(
                transaction.getOrder_id() != 0 ? "شماره سفارش: " + transaction.getOrder_id() : "");
        // Only the exact string "1" counts as cashable; any other value, null included, shows the
        // non-cashable label.
        this.<TextView>findViewById(R.id.wallet_transaction_txt_cashable).setText(
                "1".equals(transaction.getIs_cashable()) ? "قابل برداشت" : "غیر قابل برداشت");
        findViewById(R.id.wallet_transaction_btn_close).setOnClickListener(v -> dismiss());
    }
}
