/*
 * Adds cars through AddCarActivity with a ServerRule, signing in before each test and opening the
 * form with DARK_THEME false. pick taps a row, waits for a newly shown picker dialog with a filled
 * list, and clicks the option whose text matches. The first test picks brand, model and type and
 * confirms in the message dialog. It then reads the new car back through a separate API call. The
 * second test submits step by step, checking each toast, that the model row will not open before a
 * brand is chosen, and that choosing a new brand clears the model.
 */
package shared.common.modules.add_car;

import static features.super_app.modules.main.HomeTest.signIn;
import static ir.zalredor.kacharcar.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ir.zalredor.kacharcar.R;
import ir.zalredor.kacharcar.ServerRule;
import shared.common.model.Cars;

/** Adding a car: brand, model and type picked in turn, confirmed, stored by the server. */
@RunWith(RobolectricTestRunner.class)
public class AddCarTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void setUp() {
        signIn();
    }

    static AddCarActivity open() {
        return Robolectric.buildActivity(AddCarActivity.class, new Intent().putExtra("DARK_THEME", false)).setup().get();
    }

    /** Taps the row, waits for its picker and picks the option of that name. */
    static void pick(AddCarActivity form, int row, String option) {
        // The dialog seen before the tap is kept so the wait can tell a newly opened picker from
        // the previous one; without it, the last picker's list could be matched again.
        Dialog before = ShadowDialog.getLatestDialog();
        form.findViewById(row).performClick();
        await(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof com.microsoft.clarity.bl.a
                && ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.car_option_picker_list)).getChildCount() > 0);
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.car_option_picker_list);
        // Only children currently laid out are searched, so an option off screen is not found. No
        // match throws an AssertionError that names the option.
        for (int k = 0; k < list.getChildCount(); k++) {
            if (((TextView) list.getChildAt(k)).getText().toString().equals(option)) {
                list.getChildAt(k).performClick();
                return;
            }
        }
        throw new AssertionError("no option " + option);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void picksBrandModelTypeAndAddsTheCar() {
        AddCarActivity form = open();
        ((EditText) form.findViewById(R.id.add_car_edt_name)).setText("ماشین بابا");
        pick(form, R.id.add_car_lay_brand, "سایپا");
        pick(form, R.id.add_car_lay_model, "پراید ۱۳۱");
        pick(form, R.id.add_car_lay_type, "SX");
        form.findViewById(R.id.add_car_btn_submit).performClick();
        // Submit first opens a confirmation dialog, and the form finishes only after its positive
        // button is pressed.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message_btn_positive).performClick();
        await(form::isFinishing);
        // The form finishes with RESULT_OK after the car is accepted.
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());

        // The car list is fetched directly on the test thread. Index 2 holds the new car, whose
        // model is stored as the number 14, not as its name.
        Cars added = new com.microsoft.clarity.ae.a(RuntimeEnvironment.getApplication()).s().getData().get(2);
        assertEquals("ماشین بابا", added.getName());
        assertEquals("سایپا", added.getBrand_name());
        assertEquals(14, added.getModel());
        assertEquals("SX", added.getType());
    }

    @Test
    public void asksForEachMissingChoiceAndClearsThoseBelowANewBrand() {
        AddCarActivity form = open();
        form.findViewById(R.id.add_car_btn_submit).performClick();
        assertEquals("نام خودرو را وارد کنید.", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.add_car_edt_name)).setText("خودروی من");
        form.findViewById(R.id.add_car_btn_submit).performClick();
        assertEquals("برند خودرو را مشخص کنید.", ShadowToast.getTextOfLatestToast());
        // Before a brand is picked, tapping the model row shows a toast instead of opening a
        // picker.
        form.findViewById(R.id.add_car_lay_model).performClick();
        assertEquals("ابتدا برند خودرو را مشخص کنید.", ShadowToast.getTextOfLatestToast());

        pick(form, R.id.add_car_lay_brand, "ایران خودرو");
        form.findViewById(R.id.add_car_btn_submit).performClick();
        assertEquals("مدل خودرو را مشخص کنید.", ShadowToast.getTextOfLatestToast());
        pick(form, R.id.add_car_lay_model, "دنا");
        form.findViewById(R.id.add_car_btn_submit).performClick();
        assertEquals("تیپ خودرو را مشخص کنید.", ShadowToast.getTextOfLatestToast());

        // Picking another brand empties the model text, so submit asks for the model again.
        pick(form, R.id.add_car_lay_brand, "تویوتا");
        assertEquals("", text(form, R.id.add_car_txt_model));
        form.findViewById(R.id.add_car_btn_submit).performClick();
        assertEquals("مدل خودرو را مشخص کنید.", ShadowToast.getTextOfLatestToast());
        assertTrue(!form.isFinishing());
    }
}
