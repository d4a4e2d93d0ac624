/*
 * Collects a national ID, a chassis number and a four-part plate for a ProductOrder, then forwards
 * the order to PaymentActivity. onCreate reads the order, limit type and organ flag from the
 * intent, schedules a notice dialog on the handler and wires the inputs. onDestroy clears the
 * handler. Text watchers move focus across the plate fields as each reaches its length of 2, 1, 3
 * or 2 characters. The submit click checks the fields in a fixed order and shows only the first
 * failing message; when every check passes, it stores the values on the order and starts payment,
 * passing the limit and organ extras through unchanged.
 */
package features.store.modules.limited_product_authentication;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.microsoft.clarity.i.b;
import com.microsoft.clarity.pl.o;
import com.microsoft.clarity.yd.f;
import com.microsoft.clarity.yd.g;

import features.store.model.ProductOrder;
import features.store.modules.payment.PaymentActivity;

public class LimitedProductAuthenticationActivity extends b implements View.OnClickListener
{
    private ProductOrder productOrder;
    /**
     * Read from IS_LIMITED with 0 as the default and forwarded to payment under the same key.
     */
    private int limitType;
    /**
     * Read from IS_ORGAN, defaulting to false, and forwarded to payment unchanged.
     */
    private boolean organDonor;
    private final Handler handler = new Handler();

    private AppCompatEditText nationalIdInput, chassisNumberInput;
    private AppCompatEditText plateFirstPartInput, plateLetterInput, plateMiddlePartInput, plateLastPartInput;

    private TextWatcher firstPartWatcher = new TextWatcher()
    {
        @Override public void beforeTextChanged(CharSequence charSequence, int start, int count, int after)
        {

        }

        @Override public void onTextChanged(CharSequence charSequence, int start, int before, int count)
        {

        }

        @Override public void afterTextChanged(Editable editable)
        {
            // The length must equal 2 exactly, so focus moves only when the second character is
            // typed.
            if (editable.length() == 2)
                plateLetterInput.requestFocus();
        }
    };

    private TextWatcher letterWatcher = new TextWatcher()
    {
        @Override public void beforeTextChanged(CharSequence charSequence, int start, int count, int after)
        {

        }

        @Override public void onTextChanged(CharSequence charSequence, int start, int before, int count)
        {

        }

        @Override public void afterTextChanged(Editable editable)
        {
            // A single character completes the letter part and moves focus to the middle part.
            if (editable.length() == 1)
                plateMiddlePartInput.requestFocus();
        }
    };

    private TextWatcher middlePartWatcher = new TextWatcher()
    {
        @Override public void beforeTextChanged(CharSequence charSequence, int start, int count, int after)
        {

        }

        @Override public void onTextChanged(CharSequence charSequence, int start, int before, int count)
        {

        }

        @Override public void afterTextChanged(Editable editable)
        {
            // The third character completes the middle part and moves focus to the last part.
            if (editable.length() == 3)
                plateLastPartInput.requestFocus();
        }
    };

    private TextWatcher lastPartWatcher = new TextWatcher()
    {
        @Override public void beforeTextChanged(CharSequence charSequence, int start, int count, int after)
        {

        }

        @Override public void onTextChanged(CharSequence charSequence, int start, int before, int count)
        {

        }

        @Override public void afterTextChanged(Editable editable)
        {
            // When the last part reaches 2 characters, o.e is called with the letter input.
            if (editable.length() == 2)
                o.e(plateLetterInput);
        }
    };

    private void showInstructionsDialog()
    {
        // Runs from the delayed post in onCreate; the Dialog::dismiss action passed to d closes
        // the dialog.
        com.microsoft.clarity.rl.c.g(LimitedProductAuthenticationActivity.this, false)
                .b(com.microsoft.clarity.yd.d.B, com.microsoft.clarity.yd.b.r)
                .f("توجه")
                .c("کاربر گرامی ؛ برای نصب تایر روی خودرو، حضور شخص و به همراه داشتن کارت ماشین و کارت ملی الزامی می باشد.")
                .d("بازگشت", Dialog::dismiss)
                .show();
    }

    private void bindViews()
    {
        nationalIdInput = findViewById(f.p6);
        chassisNumberInput = findViewById(f.o6);

        plateFirstPartInput = findViewById(f.r6);
        plateLetterInput = findViewById(f.t6);
        plateMiddlePartInput = findViewById(f.s6);
        plateLastPartInput = findViewById(f.q6);

        // The watchers chain focus first, letter, middle, last, using the same lengths that
        // onClick requires on submit.
        plateFirstPartInput.addTextChangedListener(firstPartWatcher);
        plateLetterInput.addTextChangedListener(letterWatcher);
        plateMiddlePartInput.addTextChangedListener(middlePartWatcher);
        plateLastPartInput.addTextChangedListener(lastPartWatcher);

        findViewById(f.u6).setOnClickListener(this);
        findViewById(f.n6).setOnClickListener(this);
    }

    @Override public void onClick(View v)
    {
        int id = v.getId();

        if (id == f.u6)
            onBackPressed();
        else if (id == f.n6)
        {
            // The national ID is accepted by length alone: any 10 characters pass, whatever they
            // are.
            if (nationalIdInput.length() == 10)
            {
                // The chassis number only has to be non-empty.
                if (chassisNumberInput.length() > 0)
                {
                    // Every plate length must match exactly, for example first "12", letter "x",
                    // middle "345", last "67".
                    if (plateFirstPartInput.length() == 2 && plateLetterInput.length() == 1 && plateMiddlePartInput.length() == 3 && plateLastPartInput.length() == 2)
                    {
                        productOrder.setNational_id(nationalIdInput.getText().toString());
                        productOrder.setChassis_number(chassisNumberInput.getText().toString());
                        // The plaque joins the four parts with no separator in input order, so the
                        // example parts give the 8-character string "12x34567".
                        productOrder.setPlaque(plateFirstPartInput.getText().toString() + plateLetterInput.getText().toString() + plateMiddlePartInput.getText().toString() + plateLastPartInput.getText().toString());

                        // The same order object, now holding the entered values, is sent on
                        // together with the original limit and organ values.
                        startActivity(new Intent(this, PaymentActivity.class)
                                .putExtra("PRODUCT_ORDER", productOrder)
                                .putExtra("IS_LIMITED", limitType)
                                .putExtra("IS_ORGAN", organDonor));
                    }
                    else
                        com.microsoft.clarity.pl.c.e(LimitedProductAuthenticationActivity.this).c("مشخصات پلاک را بصورت کامل وارد کنید.").d();
                }
                else
                    com.microsoft.clarity.pl.c.e(LimitedProductAuthenticationActivity.this).c("شماره شاسی را وارد کنید.").d();
            }
            else
                com.microsoft.clarity.pl.c.e(LimitedProductAuthenticationActivity.this).c("کد ملی را وارد نمایید.").d();
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(g.s);

        productOrder = (ProductOrder) getIntent().getSerializableExtra("PRODUCT_ORDER");
        limitType = getIntent().getIntExtra("IS_LIMITED", 0);
        // When the caller omits them, limitType defaults to 0 and organDonor to false.
        organDonor = getIntent().getBooleanExtra("IS_ORGAN", false);

        // The instructions dialog appears one second after creation, unless the screen is closed
        // first (onDestroy). The handler binds to the main looper: the activity is made on it.
        handler.postDelayed(this::showInstructionsDialog, 1000L);

        bindViews();
    }

    @Override protected void onDestroy()
    {
        // A null token removes every pending callback and message on this handler, including the
        // delayed dialog post.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
