/*
 * Lets the user cancel an order. onCreate reads ORDER_ID, fills reasons with seven
 * OrderCancelResult entries numbered 1 to 7 and binds the views. Tapping the reason row opens a
 * chooser over those reasons; its callback stores the picked id, title and key and shows the
 * title. Submitting starts CancelSubmitTask, which shows a progress dialog, registers its service
 * and itself for callbacks, sends the cancel request off the main thread and finishes the activity
 * when it is done. An error callback can show a dialog whose retry starts a fresh task.
 */
package ir.zalredor.kacharcar.modules.product_orders;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import ir.zalredor.kacharcar.R;
import ir.zalredor.kacharcar.model.OrderCancelResult;

import java.util.ArrayList;
import java.util.List;

public class CancelOrderActivity extends com.microsoft.clarity.i.b implements View.OnClickListener {

    /**
     * Defaults to 0 when the intent has no ORDER_ID extra.
     */
    private int orderId;
    private List reasons;
    /**
     * Stays 0, with selectedTitle and selectedKey null, until the chooser's callback runs.
     */
    private int selectedId;
    private String selectedTitle;
    private String selectedKey;
    private AppCompatTextView resultText;
    private AppCompatEditText descriptionEdit;
    private AppCompatTextView titleText;


    private void bindViews() {
        resultText = findViewById(R.id.cancel_order_txt_selectable_result);
        descriptionEdit = findViewById(R.id.cancel_order_edt_description);
        titleText = findViewById(R.id.title);
        titleText.setText("لغو سفارش  #" + orderId);
        findViewById(R.id.cancel_order_ll_selectable_result).setOnClickListener(this);
        findViewById(R.id.cancel_order_img_back).setOnClickListener(this);
        findViewById(R.id.cancel_order_btn_submit).setOnClickListener(this);
        findViewById(R.id.cancel_order_btn_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.cancel_order_ll_selectable_result) {
            // Receives the reason list and the current selectedId; the overridden L is called with
            // the picked reason and copies its id, title and key into the activity.
            new com.microsoft.clarity.li.a (this, reasons, selectedId) {
                @Override
                public void L(OrderCancelResult result) {
                    selectedId = result.getId();
                    selectedTitle = result.getTitle();
                    selectedKey = result.getKey();
                    resultText.setText(selectedTitle);
                }
            }.show();
        } else if (id == R.id.cancel_order_img_back) {
            onBackPressed();
        } else if (id == R.id.cancel_order_btn_submit) {
            // The "other" reason requires a written description
            if (selectedId == 7) {
                // An empty field stops the submit and shows a prompt instead.
                if (descriptionEdit.getText().length() > 0) {
                    new CancelSubmitTask(selectedKey, descriptionEdit.getText().toString()).execute();
                } else {
                    com.microsoft.clarity.pl.c.e(getApplicationContext()).c("لطفا دلیل خود را توضیح دهید").d();
                }
            } else {
                // Also reached with selectedId 0 when no reason has been picked, and selectedKey
                // is then still null.
                new CancelSubmitTask(selectedKey, descriptionEdit.getText().toString()).execute();
            }
        } else if (id == R.id.cancel_order_btn_cancel) {
            finish();
        }
    }

    /**
     * Inner so it can read orderId and call finish on the activity; the service and progress
     * dialog are created in onPreExecute, not in the constructor.
     */
    private class CancelSubmitTask extends AsyncTask<Void, Integer, Void> implements com.microsoft.clarity.wk.e.a {
        private final String requestName = "cancel_order";
        private com.microsoft.clarity.zh.a orderService;
        private com.microsoft.clarity.rl.b progressDialog;
        private String reasonKey;
        private String description;

        public CancelSubmitTask(String reasonKey, String description) {
            this.reasonKey = reasonKey;
            this.description = description;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before the request, so the dialog is showing and the
            // callbacks are registered before doInBackground starts.
            progressDialog = new com.microsoft.clarity.rl.b(CancelOrderActivity.this, false);
            progressDialog.show();
            orderService = new com.microsoft.clarity.zh.a(getApplicationContext(),requestName);
            // Passes the service and this task, which implements the a, b and c callbacks, through
            // the chained calls ending in e().
            com.microsoft.clarity.wk.e.m(CancelOrderActivity.this)
                    .l(orderService)
                    .j(this)
                    .e();

        }

        @Override
        protected Void doInBackground(Void... voids) {

            // Runs on a worker thread, using orderId from the enclosing activity.
            orderService.B(orderId, reasonKey, description);

            return null;
        }

        @Override
        protected void onPostExecute(Void data) {
            // Skipped if b cancelled the task, because AsyncTask calls onCancelled instead of
            // onPostExecute after cancel.
            super.onPostExecute(data);
            progressDialog.dismiss();
            finish();
        }

        @Override
        public void a(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
            finish();
        }

        @Override
        public void b(Exception t, int resultCode, String errorCode, String errorMessage, com.microsoft.clarity.rl.c dialog) {
            // Cancelling keeps onPostExecute from finishing the activity after an error; the
            // dialog work is skipped if the activity is already finishing.
            cancel(true);
            if (!isFinishing()) {
                progressDialog.dismiss();
                // A 401 goes to pl.b.d instead of showing the supplied dialog.
                if (resultCode == 401) {
                    com.microsoft.clarity.pl.b.d(CancelOrderActivity.this);
                } else {
                    dialog.show();
                }
            }
        }

        @Override
        public void c(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
            // A finished AsyncTask can't execute again, so the retry builds a new task with the
            // saved key and description.
            new CancelSubmitTask(reasonKey, description).execute();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_order);
        orderId = getIntent().getIntExtra("ORDER_ID", 0);
        reasons = new ArrayList();
        // The numbers are the ids compared with selectedId, and id 7 is the one onClick checks for
        // a description; the key is what CancelSubmitTask sends.
        OrderCancelResult result1 = new OrderCancelResult(
                "وندور پاسخگو نیست",
                "vendor_no_response",
                1);
        OrderCancelResult result2 = new OrderCancelResult(
                "قصد استفاده از کد تخفیف در سفارش را دارم",
                "to_add_discount",
                2);
        OrderCancelResult result3 = new OrderCancelResult(
                "محصول با قیمت پایین تر پیدا کردم",
                "found_lower_price",
                3);
        OrderCancelResult result4 = new OrderCancelResult(
                "با وندور به توافق نرسیدم",
                "disagreement_vendor",
                4);
        OrderCancelResult result5 = new OrderCancelResult(
                "تمایل به ویرایش/تغییر سفارش دارم",
                "want_edit_order",
                5);
        OrderCancelResult result6 = new OrderCancelResult(
                "زمان آماده سازی محصول طولانی است",
                "long_process_time",
                6);
        OrderCancelResult result7 = new OrderCancelResult(
                "مشکلات دیگر",
                "other",
                7);
        reasons.add(result1);
        reasons.add(result2);
        reasons.add(result3);
        reasons.add(result4);
        reasons.add(result5);
        reasons.add(result6);
        reasons.add(result7);
        // Comes after orderId is read, because bindViews writes the order number into the title.
        bindViews();
    }
}
