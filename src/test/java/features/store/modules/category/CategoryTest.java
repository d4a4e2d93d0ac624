/*
 * Opens category 11 while signed in before each test and waits for five products, which make up
 * the first page. first lays out the grid and reads the first row's name. The tests scroll for the
 * next page, switch sub-category, sort, apply a filter result and search, each waiting on the grid
 * count that the server gives for that query.
 */
package features.store.modules.category;

import static ir.zalredor.kacharcar.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import features.store.model.AppliedFilter;
import features.store.model.FixFilter;
import features.store.modules.filter.FilterActivity;
import features.super_app.modules.main.HomeTest;
import ir.zalredor.kacharcar.R;
import ir.zalredor.kacharcar.ServerRule;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** A category's products: sub-categories, pages, sort, filter and search. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CategoryTest {

    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Both fields are set in openBrakes; grid is the product list that the tests poll.
     */
    private CategoryActivity screen;
    private RecyclerView grid;

    @Before
    public void openBrakes() {
        HomeTest.signIn();
        screen = Robolectric.buildActivity(CategoryActivity.class,
                new Intent().putExtra("CATEGORY_ID", 11).putExtra("CATEGORY_POSITION", 0)).setup().get();
        grid = screen.findViewById(R.id.category_rcv_products);
        // Five rows make up the first page; a scroll later brings the total to six.
        await(() -> grid.getAdapter().getItemCount() == 5);
    }

    private String first() {
        // Lays out the grid in a 1000 by 4000 box so row 0 exists as a child view. Since it is
        // called inside waits, it lays out again on each poll.
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 4000);
        return ((TextView) grid.getChildAt(0).findViewById(R.id.item_store_product_txt_name)).getText().toString();
    }

    @Test
    public void showsSubCategoriesAndLoadsTheNextPageOnScroll() {
        assertEquals("ترمز", ((TextView) screen.findViewById(R.id.category_txt_title)).getText().toString());
        RecyclerView children = screen.findViewById(R.id.category_rcv_children);
        // Six sub-categories are listed.
        assertEquals(6, children.getAdapter().getItemCount());
        // Scrolling 3000 pixels down reaches the end and loads the next page, which adds one
        // product.
        grid.scrollBy(0, 3000);
        await(() -> grid.getAdapter().getItemCount() == 6);

        // The second sub-category replaces the list with its own two products and its own title.
        children.findViewHolderForAdapterPosition(1).itemView.performClick();
        await(() -> grid.getAdapter().getItemCount() == 2);
        assertEquals("دیسک ترمز", ((TextView) screen.findViewById(R.id.category_txt_title)).getText().toString());
    }

    @Test
    public void sortsCheapestFirst() {
        screen.findViewById(R.id.list_btn_sort).performClick();
        RadioGroup options = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sort_rgp);
        // The second radio option sorts cheapest first; the count stays at five while the first
        // name changes.
        options.getChildAt(1).performClick();
        await(() -> grid.getAdapter().getItemCount() == 5 && "روغن ترمز DOT4".equals(first()));
    }

    @Test
    public void showsOnlyTheProductsThatPassTheFilter() {
        screen.findViewById(R.id.category_layout_filter).performClick();
        // The filter area starts FilterActivity for a result. The test does not run that screen;
        // it answers with one AppliedFilter, id 1 with its value, and an empty FixFilter.
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(FilterActivity.class.getName(), request.getComponent().getClassName());
        AppliedFilter metal = new AppliedFilter();
        metal.setId(1);
        metal.setValue("فلزی");
        ArrayList<AppliedFilter> applied = new ArrayList<>();
        applied.add(metal);
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK,
                new Intent().putExtra("APPLIED_FILTERS", applied).putExtra("FIX_FILTER", new FixFilter()));
        // Two products pass, and the clear-filter view appears.
        await(() -> grid.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.category_view_clear_filter).getVisibility());
    }

    @Test
    public void searchesAndOpensAFoundCategory() {
        screen.findViewById(R.id.category_btn_search).performClick();
        EditText query = screen.findViewById(R.id.category_edt_search);
        query.setText("روغن");
        // IME_ACTION_SEARCH runs the search as the keyboard's search key would.
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView products = screen.findViewById(R.id.category_rcv_search_products);
        RecyclerView categories = screen.findViewById(R.id.category_rcv_search_categories);
        // The query finds three products and one category.
        await(() -> products.getAdapter().getItemCount() == 3 && categories.getAdapter().getItemCount() == 1);

        // The list is laid out first, since findViewHolderForAdapterPosition returns null for rows
        // not yet laid out.
        categories.measure(0, 0);
        categories.layout(0, 0, 1000, 1000);
        // Opening the found category sets the title and loads its three products.
        categories.findViewHolderForAdapterPosition(0).itemView.performClick();
        await(() -> "فیلتر و روغن".equals(((TextView) screen.findViewById(R.id.category_txt_title)).getText().toString())
                && grid.getAdapter().getItemCount() == 3);
    }
}
