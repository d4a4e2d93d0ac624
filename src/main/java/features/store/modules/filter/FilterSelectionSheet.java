/*
 * Presents the options of one Filter in a bottom sheet list and reports the picked value to an
 * optional listener. setupDialog reads the FILTER and CURRENT_VALUE arguments and attaches the
 * hide callback. onCreateView then builds the list with the current value and fills it from the
 * filter, so the arguments must be read before the view is created, as the dialog fragment
 * lifecycle does. A pick arrives through r, which passes the filter id and value to the listener
 * and closes the sheet; swiping the sheet hidden also closes it.
 */
package features.store.modules.filter;

import android.app.Dialog;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.microsoft.clarity.yd.f;
import com.microsoft.clarity.yd.g;
import com.microsoft.clarity.zd.n0;

import features.store.model.Filter;

public class FilterSelectionSheet extends BottomSheetDialogFragment implements n0.b
{
    private Filter filter;
    private n0 filterAdapter;
    /**
     * Optional; when it is null, a pick only closes the sheet.
     */
    private FilterSelectionListener selectionListener;
    /**
     * Read from the arguments in setupDialog and handed to the adapter's constructor in
     * setupViews.
     */
    private String currentValue;

    private AppCompatTextView featureTextView;

    // Dismisses the sheet once it has been swiped hidden
    private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback()
    {
        @Override
        public void onStateChanged(View bottomSheet, int newState)
        {
            if (newState == BottomSheetBehavior.STATE_HIDDEN)
                dismiss();
        }

        @Override
        public void onSlide(View bottomSheet, float slideOffset)
        {

        }
    };

    /**
     * Needs filter from setupDialog and filterAdapter from setupViews, so onCreateView calls it
     * after setupViews.
     */
    private void populateFilterData()
    {
        featureTextView.setText(filter.getFeature());
        filterAdapter.D(filter.getList());
        filterAdapter.l();
    }

    private void setupViews(View view)
    {
        RecyclerView searchResultRecyclerView = view.findViewById(f.ua);

        featureTextView = view.findViewById(f.va);

        // The adapter is built with the selected value, and this sheet is passed to it as the n0.b
        // receiver for picks.
        filterAdapter = new n0(currentValue);
        filterAdapter.E(this);

        searchResultRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        searchResultRecyclerView.setAdapter(filterAdapter);
    }

    @Override public void setupDialog(Dialog dialog, int style)
    {
        super.setupDialog(dialog, style);
        View contentView = View.inflate(getContext(), g.g0, null);
        dialog.setContentView(contentView);
        // The inflated content's parent is the sheet container, whose CoordinatorLayout params
        // carry the sheet's behavior.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();

        // The hide callback is attached only when the behavior is a BottomSheetBehavior.
        if (behavior != null && behavior instanceof BottomSheetBehavior)
        {
            BottomSheetBehavior<?> bottomSheetBehavior = (BottomSheetBehavior<?>) behavior;
            bottomSheetBehavior.addBottomSheetCallback(bottomSheetCallback);
        }

        // getArguments returns null when none were set, so the sheet must be created with a bundle
        // holding a serialized Filter under FILTER and a string under CURRENT_VALUE.
        Bundle bundle = getArguments();
        filter = (Filter) bundle.getSerializable("FILTER");
        currentValue = bundle.getString("CURRENT_VALUE");
    }

    public void setSelectionListener(FilterSelectionListener selectionListener)
    {
        this.selectionListener = selectionListener;
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflates with a themed copy of the inflater so the sheet layout takes that style instead
        // of the host's.
        inflater = inflater.cloneInContext(new ContextThemeWrapper(getContext(), com.microsoft.clarity.yd.i.a));
        View view = inflater.inflate(g.g0, container, false);

        setupViews(view);
        populateFilterData();

        return view;
    }

    /**
     * Reports the filter's id together with the chosen value, then closes the sheet whether or not
     * a listener is set.
     */
    @Override public void r(String value)
    {
        if (selectionListener != null)
            selectionListener.onFilterValueSelected(filter.getId(), value);

        dismiss();
    }

    public interface FilterSelectionListener
    {
        void onFilterValueSelected(int featureId, String value);
    }
}
