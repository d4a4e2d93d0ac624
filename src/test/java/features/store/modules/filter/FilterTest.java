/*
 * Checks the filter screen on its own. open builds it from a hand-made intent, then each test acts
 * on the form and reads the result intent the screen sets. pick is public and must idle the main
 * looper twice: once so the selection sheet is attached before its list is laid out, and once so
 * the picked value reaches the form.
 */
package features.store.modules.filter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import features.store.model.AppliedFilter;
import features.store.model.Filter;
import features.store.model.FixFilter;
import features.store.model.Price;
import ir.zalredor.kacharcar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The filter form: a choice filter picked from its sheet, the car levels in order, apply and reset. */
@RunWith(RobolectricTestRunner.class)
public class FilterTest {

    private static FilterActivity open() {
        Gson gson = new Gson();
        // One filter with id 1 and two values, so pick position 1 means the second value.
        Filter material = gson.fromJson("{\"id\":1,\"type\":2,\"feature\":\"جنس\",\"list\":[\"سرامیکی\",\"فلزی\"]}", Filter.class);
        Price price = gson.fromJson("{\"min\":0,\"max\":2000000}", Price.class);
        // The extras give the screen that filter, a price range from 0 to 2000000, an empty
        // applied list and no cars.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FilterActivity.class)
                .putExtra("PRICES", price).putExtra("FILTERS", new ArrayList<>(Arrays.asList(material)))
                .putExtra("APPLIED_FILTERS", new ArrayList<AppliedFilter>()).putExtra("FIX_FILTER", new FixFilter())
                .putExtra("CARS", new ArrayList<>());
        return Robolectric.buildActivity(FilterActivity.class, intent).setup().get();
    }

    /** Picks the value at the position from the choice filter's sheet. */
    public static void pick(FilterActivity a, int position) {
        a.findViewById(R.id.filter_choice_btn_pick).performClick();
        // Runs the pending fragment transaction that shows the sheet; without it the fragment list
        // below would be empty.
        shadowOf(Looper.getMainLooper()).idle();
        // Assumes the sheet is the only fragment, at index 0.
        FilterSelectionSheet sheet = (FilterSelectionSheet) a.getSupportFragmentManager().getFragments().get(0);
        RecyclerView values = sheet.getView().findViewById(R.id.filter_selection_rcv_values);
        // A RecyclerView binds no view holders until measured and laid out. The 1000 by 1000 area
        // holds both rows, so the lookup by position is not null.
        values.measure(0, 0);
        values.layout(0, 0, 1000, 1000);
        values.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Lets the pick settle so the caller can read the value on the form.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void picksAValueAndAppliesTheFilters() {
        FilterActivity a = open();
        pick(a, 1);
        assertEquals("فلزی", ((TextView) a.findViewById(R.id.filter_choice_txt_value)).getText().toString());

        a.findViewById(R.id.filter_btn_apply).performClick();
        // Apply sets RESULT_OK with the applied list as a serializable extra.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        List<AppliedFilter> applied = (List<AppliedFilter>) shadowOf(a).getResultIntent().getSerializableExtra("APPLIED_FILTERS");
        assertEquals("فلزی", applied.get(0).getValue());
        // The applied entry keeps the filter's id 1 from the JSON above.
        assertEquals(1, applied.get(0).getId());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void carLevelsOpenInOrderAndResetClearsAll() {
        FilterActivity a = open();
        View model = a.findViewById(R.id.filter_car_btn_model);
        // Tapping the model level before a brand is chosen only shows a toast, which keeps the car
        // levels in order.
        model.performClick();
        assertEquals("ابتدا برند خودرو را مشخص کنید.", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.filter_btn_reset).performClick();
        // Reset also sets a result, carrying an empty applied list.
        assertEquals(0, ((List<AppliedFilter>) shadowOf(a).getResultIntent().getSerializableExtra("APPLIED_FILTERS")).size());
    }
}
