/*
 * Shows a form of store filters and returns the user's choices to the calling screen as result
 * extras. onCreate reads prices, feature filters, applied values, a car tree and a fixed filter
 * from the intent. populateForm then inflates one row per feature filter plus fixed rows for the
 * car header, price, exists and limited, binds their views and fills them from the incoming
 * values. Rows are told apart only by integer tags, so every lookup walks the container and parses
 * tags. The car choice is either a brand, model, year and tip chain kept in id, name and list
 * fields, or a single "my car" that CarsLoadTask loads in the background.
 */
package features.store.modules.filter;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;

import com.appyvet.materialrangebar.RangeBar;
import com.microsoft.clarity.pl.o;

import features.store.model.AppliedFilter;
import features.store.model.Filter;
import features.store.model.FixFilter;
import features.store.model.Price;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import shared.common.model.Cars;
import shared.common.model.CarsResponse;

/**
 * Keeps the form state between picker callbacks: the id and name of each chosen car level, the
 * lists the next picker offers, and the incoming filter data. Typed feature values live only in
 * the container's row views until apply.
 */
public class FilterActivity extends com.microsoft.clarity.i.b
        implements View.OnClickListener, FilterSelectionSheet.FilterSelectionListener {

    // Filter kinds as delivered by Filter.getType()
    private final int kindInput = 0;
    private final int kindText = 1;
    /**
     * A filter whose type is none of these three gets no row in addFilterRows, and every type
     * switch below skips it.
     */
    private final int kindChoice = 2;
    // Tags of the fixed rows appended after the feature filter rows
    private final int priceTag = -4;
    /**
     * Feature rows are tagged with their Filter id, so these negative tags must not equal any
     * Filter id or tag lookups would confuse the rows.
     */
    private final int headerTag = -3;
    private final int existsTag = -2;
    private final int limitedTag = -1;

    /**
     * Its children are in this order: feature rows, the header (only when CARS was given), price,
     * exists, limited. The index bounds in collectAppliedFilters and restoreAppliedValues depend
     * on that order.
     */
    private LinearLayoutCompat container;
    /**
     * Shows either the chosen brand or the "my car" label, since the header has no separate label
     * for a personal car.
     */
    private AppCompatTextView brandView;
    private AppCompatTextView modelView;
    private AppCompatTextView yearView;
    private AppCompatTextView tipView;
    /**
     * Stays null when no header row was added, because bindHeaderViews finds nothing to bind.
     */
    private LinearLayoutCompat brandRow;
    private LinearLayoutCompat modelRow;
    private LinearLayoutCompat yearRow;
    private LinearLayoutCompat tipRow;
    private SwitchCompat existsSwitch;
    private SwitchCompat limitedSwitch;
    private AppCompatButton resetButton;
    private Price price;
    private List<Filter> filters;
    /**
     * Choice rows write into this list through onFilterValueSelected, while input and text values
     * are read from their views only when applying.
     */
    private List<AppliedFilter> appliedFilters;
    /**
     * Either the incoming fixed filter or the empty one created in populateForm. buildFixFilter
     * overwrites its fields in place and returns the same object.
     */
    private FixFilter fixFilter;
    private List<Cars> brands;
    /**
     * Option lists for the next picker, filled as each higher level is chosen. onClick refuses to
     * open a picker while its list is null or empty.
     */
    private List<Cars> models;
    private List<Cars> years;
    private List<Cars> tips;
    /**
     * Nonzero only after a car is taken from myCars or restored from fixFilter; each brand or
     * my-car pick first sets it to 0.
     */
    private int myCarId;
    private int brandId;
    private int modelId;
    private int yearId;
    private int tipId;
    private String myCarName;
    private String brandName;
    private String modelName;
    private String yearName;
    private String tipName;
    /**
     * Null until CarsLoadTask delivers, and showMyCarPicker uses that to choose between showing
     * the list and starting a load.
     */
    private List<Cars> myCars;

    /**
     * Fetches the user's cars under a fixed cache key while a dialog is shown. The a, b and c
     * methods below dismiss and close, handle a failed request, or start a new task.
     */
    private class CarsLoadTask extends AsyncTask implements com.microsoft.clarity.wk.e.a {

        private final String cacheKey = "my_cars";
        private com.microsoft.clarity.rl.b loadingDialog;
        private com.microsoft.clarity.ae.a carsRequest;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Created and shown before the request starts, so it stays up until onCarsLoaded or b
            // dismisses it.
            loadingDialog = new com.microsoft.clarity.rl.b(FilterActivity.this, false);
            loadingDialog.show();
            carsRequest = new com.microsoft.clarity.ae.a(getApplicationContext(), cacheKey);
            // Passes this task, as the wk.e.a implementation, together with the request, which
            // ties the a, b and c callbacks to this load.
            com.microsoft.clarity.wk.e.m(FilterActivity.this).l(carsRequest).j(this).e();
        }

        @Override
        protected CarsResponse doInBackground(Object... objects) {
            // Runs off the main thread; its CarsResponse reaches onPostExecute as a plain Object
            // because the task is declared without type arguments.
            return carsRequest.s();
        }

        @Override
        protected void onPostExecute(Object object) {
            onCarsLoaded((CarsResponse) object);
        }

        protected void onCarsLoaded(CarsResponse response) {
            super.onPostExecute(response);
            // Once myCars is set, the call below takes the display branch of showMyCarPicker
            // instead of starting another load.
            myCars = response.getData();
            showMyCarPicker();
            // Dismissed only after the picker is shown.
            loadingDialog.dismiss();
        }

        @Override
        public void a(com.microsoft.clarity.rl.c errorDialog) {
            errorDialog.dismiss();
            // Closing the activity here drops every unsaved edit in the form and sets no result.
            finish();
        }

        @Override
        public void b(Exception exception, int responseCode, String errorCode, String debugMsg, com.microsoft.clarity.rl.c errorDialog) {
            // After cancel, onCancelled runs in place of onPostExecute, so a failed load never
            // reaches onCarsLoaded.
            cancel(true);
            // No UI work is done once the activity is closing.
            if (!isFinishing()) {
                loadingDialog.dismiss();
                // A 401 response is handed to pl.b.d and the error dialog is not shown.
                if (responseCode == 401) {
                    com.microsoft.clarity.pl.b.d(FilterActivity.this);
                    return;
                }
                errorDialog.show();
            }
        }

        @Override
        public void c(com.microsoft.clarity.rl.c errorDialog) {
            errorDialog.dismiss();
            // An AsyncTask instance can run only once, so a new task is created for each attempt.
            new CarsLoadTask().execute();
        }
    }

    /**
     * Builds the list returned on apply. Input and text rows contribute their typed value when it
     * is non-empty, and choice rows copy every appliedFilters entry with the same id.
     */
    private List<AppliedFilter> collectAppliedFilters() {
        AppliedFilter appliedFilter;
        List<AppliedFilter> applied = new ArrayList<>();
        // With n feature rows and the header present, the count is n+4 and the last index visited
        // is n, the header. Without the header the count is n+3 and the loop stops at n-1, the
        // last feature row. Either way the price, exists and limited rows are never visited.
        for (int t = 0; t <= container.getChildCount() - 4; t++) {
            Filter filter = findFilterById(Integer.parseInt(container.getChildAt(t).getTag().toString()));
            if (filter == null) {
                // Fixed rows such as the car header have no matching filter
                continue;
            }
            int type = filter.getType();
            if (type != kindInput) {
                if (type != kindText) {
                    if (type == kindChoice) {
                        // A choice row keeps its value only as label text, so the value is taken
                        // from appliedFilters instead of the view.
                        for (AppliedFilter chosen : appliedFilters) {
                            if (chosen.getId() == filter.getId()) {
                                applied.add(chosen);
                            }
                        }
                    }
                } else {
                    AppCompatEditText inputView = container.getChildAt(t).findViewById(com.microsoft.clarity.yd.f.C3);
                    // An empty field adds nothing, so that filter is left out of the result.
                    if (inputView.length() > 0) {
                        appliedFilter = new AppliedFilter();
                        appliedFilter.setId(filter.getId());
                        appliedFilter.setValue(inputView.getText().toString());
                        applied.add(appliedFilter);
                    }
                }
            } else {
                // Input rows use the K3 field and text rows use the C3 field, matching the layouts
                // inflated in addFilterRows.
                AppCompatEditText inputView = container.getChildAt(t).findViewById(com.microsoft.clarity.yd.f.K3);
                if (inputView.length() > 0) {
                    appliedFilter = new AppliedFilter();
                    appliedFilter.setId(filter.getId());
                    appliedFilter.setValue(inputView.getText().toString());
                    applied.add(appliedFilter);
                }
            }
        }
        return applied;
    }

    /**
     * Writes each incoming applied value back into the row tagged with its id: J3 text for choice
     * rows, the C3 field for text rows, and the K3 field for input rows.
     */
    private void restoreAppliedValues() {
        for (AppliedFilter applied : appliedFilters) {
            // The bound childCount-2 stops before the exists and limited rows. The header and
            // price rows may be visited, but only a row whose tag equals the applied id is
            // changed.
            for (int t = 0; t < container.getChildCount() - 2; t++) {
                if (Integer.parseInt(container.getChildAt(t).getTag().toString()) == applied.getId()) {
                    // A row carrying this tag was built from a Filter with this id, so the lookup
                    // finds it.
                    int type = findFilterById(applied.getId()).getType();
                    if (type != kindInput) {
                        if (type != kindText) {
                            if (type == kindChoice) {
                                AppCompatTextView valueView = container.getChildAt(t).findViewById(com.microsoft.clarity.yd.f.J3);
                                valueView.setText(applied.getValue());
                            }
                        } else {
                            AppCompatEditText inputView = container.getChildAt(t).findViewById(com.microsoft.clarity.yd.f.C3);
                            inputView.setText(applied.getValue());
                        }
                    } else {
                        AppCompatEditText inputView = container.getChildAt(t).findViewById(com.microsoft.clarity.yd.f.K3);
                        inputView.setText(applied.getValue());
                    }
                }
            }
        }
    }

    /**
     * Copies the fixed filter into the switches and the car header. For the header, the first
     * positive level wins, in the order my car, tip, year, model, brand. A deeper level also
     * restores every level above it and makes those rows visible.
     */
    private void restoreFixFilter() {
        for (int t = 0; t < container.getChildCount(); t++) {
            int type = Integer.parseInt(container.getChildAt(t).getTag().toString());
            // The price row's tag matches no branch here; its values are set in addPriceRange
            // instead.
            if (type != headerTag) {
                // For example, getExists() of 1 checks the switch, and any other value unchecks
                // it.
                boolean checked = true;
                if (type != existsTag) {
                    if (type == limitedTag) {
                        SwitchCompat switchCompat = limitedSwitch;
                        if (fixFilter.getIs_limited() != 1) {
                            checked = false;
                        }
                        switchCompat.setChecked(checked);
                    }
                } else {
                    SwitchCompat switchCompat = existsSwitch;
                    if (fixFilter.getExists() != 1) {
                        checked = false;
                    }
                    switchCompat.setChecked(checked);
                }
            } else if (fixFilter.getMyCarId() > 0) {
                myCarId = fixFilter.getMyCarId();
                myCarName = fixFilter.getMyCarName();
                // Only the label is set; the model, year and tip rows keep their layout
                // visibility.
                brandView.setText(myCarName);
            } else if (fixFilter.getTipId() > 0) {
                tipId = fixFilter.getTipId();
                yearId = fixFilter.getYearId();
                modelId = fixFilter.getModelId();
                brandId = fixFilter.getBrandId();
                tipName = fixFilter.getTipName();
                yearName = fixFilter.getYearName();
                modelName = fixFilter.getModelName();
                brandName = fixFilter.getBrandName();
                tipRow.setVisibility(View.VISIBLE);
                yearRow.setVisibility(View.VISIBLE);
                modelRow.setVisibility(View.VISIBLE);
                brandRow.setVisibility(View.VISIBLE);
                tipView.setText(tipName);
                yearView.setText(yearName);
                modelView.setText(modelName);
                brandView.setText(brandName);
                // Walks the car tree by the saved ids to rebuild models, years and tips, so the
                // lower pickers open with the right lists. If an id is missing from the tree, that
                // list keeps its earlier value, which is null on the first fill.
                for (int b = 0; b < brands.size(); b++) {
                    if (brandId == brands.get(b).getId()) {
                        models = brands.get(b).getCars();
                        for (int m = 0; m < models.size(); m++) {
                            if (modelId == models.get(m).getId()) {
                                years = models.get(m).getModels();
                                for (int y = 0; y < years.size(); y++) {
                                    if (yearId == years.get(y).getId()) {
                                        tips = years.get(y).getTypes();
                                    }
                                }
                            }
                        }
                    }
                }
            } else if (fixFilter.getYearId() > 0) {
                // The levels below the saved one are zeroed and their rows hidden, the same state
                // the pickers leave after a year is chosen.
                tipId = 0;
                yearId = fixFilter.getYearId();
                modelId = fixFilter.getModelId();
                brandId = fixFilter.getBrandId();
                tipName = null;
                yearName = fixFilter.getYearName();
                modelName = fixFilter.getModelName();
                brandName = fixFilter.getBrandName();
                tipRow.setVisibility(View.GONE);
                yearRow.setVisibility(View.VISIBLE);
                modelRow.setVisibility(View.VISIBLE);
                brandRow.setVisibility(View.VISIBLE);
                tipView.setText(null);
                yearView.setText(yearName);
                modelView.setText(modelName);
                brandView.setText(brandName);
                // Rebuilds only models and years, since no tip was saved.
                for (int b = 0; b < brands.size(); b++) {
                    if (brandId == brands.get(b).getId()) {
                        models = brands.get(b).getCars();
                        for (int m = 0; m < models.size(); m++) {
                            if (modelId == models.get(m).getId()) {
                                years = models.get(m).getModels();
                            }
                        }
                    }
                }
            } else if (fixFilter.getModelId() > 0) {
                tipId = 0;
                yearId = 0;
                modelId = fixFilter.getModelId();
                brandId = fixFilter.getBrandId();
                tipName = null;
                yearName = null;
                modelName = fixFilter.getModelName();
                brandName = fixFilter.getBrandName();
                tipRow.setVisibility(View.GONE);
                yearRow.setVisibility(View.GONE);
                modelRow.setVisibility(View.VISIBLE);
                brandRow.setVisibility(View.VISIBLE);
                tipView.setText(null);
                yearView.setText(null);
                modelView.setText(modelName);
                brandView.setText(brandName);
                // Rebuilds only models, so the year and tip pickers stay blocked until a model is
                // picked.
                for (int b = 0; b < brands.size(); b++) {
                    if (brandId == brands.get(b).getId()) {
                        models = brands.get(b).getCars();
                    }
                }
            } else if (fixFilter.getBrandId() > 0) {
                // In this branch no option list is rebuilt; only the brand row and label are
                // shown.
                tipId = 0;
                yearId = 0;
                modelId = 0;
                brandId = fixFilter.getBrandId();
                tipName = null;
                yearName = null;
                modelName = null;
                brandName = fixFilter.getBrandName();
                tipRow.setVisibility(View.GONE);
                yearRow.setVisibility(View.GONE);
                modelRow.setVisibility(View.GONE);
                brandRow.setVisibility(View.VISIBLE);
                tipView.setText(null);
                yearView.setText(null);
                modelView.setText(null);
                brandView.setText(brandName);
            }
        }
    }

    /**
     * Order matters here. Rows must exist before the bind methods search them, and the views must
     * be bound before the restore methods write into them.
     */
    private void populateForm() {
        // With nothing to clear, the reset button is hidden and an empty FixFilter replaces null,
        // which addPriceRange and buildFixFilter then read. appliedFilters must be non-null here,
        // since its size is read.
        if (fixFilter == null && appliedFilters.size() == 0) {
            resetButton.setVisibility(View.GONE);
            fixFilter = new FixFilter();
        } else {
            resetButton.setVisibility(View.VISIBLE);
        }
        addFilterRows();
        // Without a car tree no header is added, and the header fields stay null.
        if (brands != null) {
            addFilterHeader();
        }
        // The order of these calls sets the container layout that the index bounds rely on.
        addPriceRange();
        addExistsRow();
        addLimitedRow();
        bindHeaderViews();
        bindExistsSwitch();
        bindLimitedSwitch();
        restoreAppliedValues();
        restoreFixFilter();
    }

    /**
     * Finds the header by its tag and caches its four labels and four rows. If no header was
     * added, the loop matches nothing and these fields keep their earlier value.
     */
    private void bindHeaderViews() {
        for (int t = 0; t < container.getChildCount(); t++) {
            if (Integer.parseInt(container.getChildAt(t).getTag().toString()) == headerTag) {
                brandView = container.getChildAt(t).findViewById(com.microsoft.clarity.yd.f.W2);
                modelView = container.getChildAt(t).findViewById(com.microsoft.clarity.yd.f.X2);
                yearView = container.getChildAt(t).findViewById(com.microsoft.clarity.yd.f.Z2);
                tipView = container.getChildAt(t).findViewById(com.microsoft.clarity.yd.f.Y2);
                brandRow = container.getChildAt(t).findViewById(com.microsoft.clarity.yd.f.O2);
                modelRow = container.getChildAt(t).findViewById(com.microsoft.clarity.yd.f.T2);
                yearRow = container.getChildAt(t).findViewById(com.microsoft.clarity.yd.f.V2);
                tipRow = container.getChildAt(t).findViewById(com.microsoft.clarity.yd.f.U2);
            }
        }
    }

    /**
     * Caches the switch that restoreFixFilter sets and buildFixFilter reads.
     */
    private void bindExistsSwitch() {
        for (int t = 0; t < container.getChildCount(); t++) {
            if (Integer.parseInt(container.getChildAt(t).getTag().toString()) == existsTag) {
                existsSwitch = container.getChildAt(t).findViewById(com.microsoft.clarity.yd.f.A3);
            }
        }
    }

    /**
     * Caches the limited switch for the same restore-then-read use as the exists switch.
     */
    private void bindLimitedSwitch() {
        for (int t = 0; t < container.getChildCount(); t++) {
            if (Integer.parseInt(container.getChildAt(t).getTag().toString()) == limitedTag) {
                limitedSwitch = container.getChildAt(t).findViewById(com.microsoft.clarity.yd.f.B3);
            }
        }
    }

    /**
     * container and resetButton must be set before populateForm uses them. U1, T1 and S1 go to
     * onClick, where they mean back, apply and reset.
     */
    private void bindButtons() {
        container = findViewById(com.microsoft.clarity.yd.f.V1);
        resetButton = findViewById(com.microsoft.clarity.yd.f.S1);
        findViewById(com.microsoft.clarity.yd.f.U1).setOnClickListener(this);
        findViewById(com.microsoft.clarity.yd.f.T1).setOnClickListener(this);
        findViewById(com.microsoft.clarity.yd.f.S1).setOnClickListener(this);
    }

    /**
     * Opens the brand list with the current brandId passed in; the L override receives the chosen
     * entry.
     */
    private void showBrandPicker() {
        new com.microsoft.clarity.bl.a(this, brands, brandId, false) {
            @Override
            public void L(Cars car) {
                // A brand pick drops any my-car choice and every level below brand. Several of the
                // fields are cleared twice in this body.
                myCarId = 0;
                brandId = 0;
                modelId = 0;
                yearId = 0;
                tipId = 0;
                brandName = null;
                modelName = null;
                yearName = null;
                tipName = null;
                brandView.setText(null);
                modelView.setText(null);
                yearView.setText(null);
                tipView.setText(null);
                brandId = car.getId();
                brandName = car.getName();
                brandView.setText(car.getName());
                modelId = 0;
                yearId = 0;
                tipId = 0;
                modelName = null;
                yearName = null;
                tipName = null;
                modelView.setText(null);
                yearView.setText(null);
                tipView.setText(null);
                // A brand with no models hides the model row, and models is replaced only when the
                // brand has entries.
                if (car.getCars() == null || car.getCars().size() <= 0) {
                    modelRow.setVisibility(View.GONE);
                } else {
                    models = car.getCars();
                    modelRow.setVisibility(View.VISIBLE);
                }
                // The year and tip rows are always hidden until a deeper level is picked.
                yearRow.setVisibility(View.GONE);
                tipRow.setVisibility(View.GONE);
            }
        }.show();
    }

    /**
     * Opens the models of the chosen brand; a pick clears the year and tip levels.
     */
    private void showModelPicker() {
        new com.microsoft.clarity.cl.a(this, models, modelId, false) {
            @Override
            public void L(Cars car) {
                modelId = car.getId();
                modelName = car.getName();
                modelView.setText(car.getName());
                yearId = 0;
                tipId = 0;
                yearName = null;
                tipName = null;
                yearView.setText(null);
                tipView.setText(null);
                // The year row appears only when the model's getModels() has entries, and that
                // list becomes years.
                if (car.getModels() == null || car.getModels().size() <= 0) {
                    yearRow.setVisibility(View.GONE);
                } else {
                    years = car.getModels();
                    yearRow.setVisibility(View.VISIBLE);
                }
                tipRow.setVisibility(View.GONE);
            }
        }.show();
    }

    /**
     * Shows the picker when myCars is loaded. Otherwise it starts CarsLoadTask, whose onCarsLoaded
     * calls this method again.
     */
    private void showMyCarPicker() {
        if (myCars != null) {
            new com.microsoft.clarity.re.a(this, myCars) {
                @Override
                public void L(Cars car) {
                    // A my-car pick clears the whole brand chain and hides the lower rows, so only
                    // one kind of car choice stays active.
                    myCarId = 0;
                    brandId = 0;
                    modelId = 0;
                    yearId = 0;
                    tipId = 0;
                    brandName = null;
                    modelName = null;
                    yearName = null;
                    tipName = null;
                    modelRow.setVisibility(View.GONE);
                    yearRow.setVisibility(View.GONE);
                    tipRow.setVisibility(View.GONE);
                    brandView.setText(null);
                    modelView.setText(null);
                    yearView.setText(null);
                    tipView.setText(null);
                    myCarId = car.getId();
                    // The label joins car name and brand, for example name A and brand B give "A
                    // (B)". It is both stored and shown in brandView.
                    myCarName = car.getCar_name() + " (" + car.getBrand_name() + ")";
                    brandView.setText(car.getCar_name() + " (" + car.getBrand_name() + ")");
                }
            }.show();
            return;
        }
        new CarsLoadTask().execute();
    }

    /**
     * The tip is the last level, so a pick clears nothing below it.
     */
    private void showTipPicker() {
        new com.microsoft.clarity.dl.a(this, tips, tipId, false) {
            @Override
            public void L(Cars car) {
                tipId = car.getId();
                tipName = car.getName();
                tipView.setText(car.getName());
            }
        }.show();
    }

    /**
     * A year pick clears the tip, and the tip row appears only if the year's getTypes() has
     * entries, which then become tips.
     */
    private void showYearPicker() {
        new com.microsoft.clarity.el.a(this, years, yearId, false) {
            @Override
            public void L(Cars car) {
                yearId = car.getId();
                yearName = car.getName();
                yearView.setText(car.getName());
                tipId = 0;
                tipName = null;
                tipView.setText(null);
                if (car.getTypes() == null || car.getTypes().size() <= 0) {
                    tipRow.setVisibility(View.GONE);
                } else {
                    tips = car.getTypes();
                    tipRow.setVisibility(View.VISIBLE);
                }
            }
        }.show();
    }

    /**
     * The four click targets go to onClick: P2 opens the brand-or-my-car choice, Q2 the model, S2
     * the year, R2 the tip.
     */
    private void addFilterHeader() {
        View headerView = View.inflate(this, com.microsoft.clarity.yd.g.p0, null);
        headerView.setTag(Integer.valueOf(headerTag));
        headerView.findViewById(com.microsoft.clarity.yd.f.P2).setOnClickListener(this);
        headerView.findViewById(com.microsoft.clarity.yd.f.Q2).setOnClickListener(this);
        headerView.findViewById(com.microsoft.clarity.yd.f.S2).setOnClickListener(this);
        headerView.findViewById(com.microsoft.clarity.yd.f.R2).setOnClickListener(this);
        container.addView(headerView);
    }

    /**
     * The tag lets bindExistsSwitch find this row later.
     */
    private void addExistsRow() {
        View existsView = View.inflate(this, com.microsoft.clarity.yd.g.B0, null);
        existsView.setTag(Integer.valueOf(existsTag));
        container.addView(existsView);
    }

    /**
     * Adds one row per filter in list order, each tagged with its filter id. onClick reads the tag
     * from the parent of H3, so H3 must stay a direct child of the choice row's root.
     */
    private void addFilterRows() {
        for (Filter filter : filters) {
            int type = filter.getType();
            // Filters of any other type add no row and so are absent from every later tag lookup.
            if (type != kindInput) {
                if (type != kindText) {
                    if (type == kindChoice) {
                        View choiceView = View.inflate(this, com.microsoft.clarity.yd.g.F0, null);
                        choiceView.setTag(Integer.valueOf(filter.getId()));
                        ((AppCompatTextView) choiceView.findViewById(com.microsoft.clarity.yd.f.I3)).setText(filter.getFeature());
                        choiceView.findViewById(com.microsoft.clarity.yd.f.H3).setOnClickListener(this);
                        container.addView(choiceView);
                    }
                } else {
                    View textView = View.inflate(this, com.microsoft.clarity.yd.g.D0, null);
                    textView.setTag(Integer.valueOf(filter.getId()));
                    ((AppCompatTextView) textView.findViewById(com.microsoft.clarity.yd.f.D3)).setText(filter.getFeature());
                    container.addView(textView);
                }
            } else {
                View inputView = View.inflate(this, com.microsoft.clarity.yd.g.G0, null);
                inputView.setTag(Integer.valueOf(filter.getId()));
                ((AppCompatTextView) inputView.findViewById(com.microsoft.clarity.yd.f.L3)).setText(filter.getFeature());
                container.addView(inputView);
            }
        }
    }

    private void addLimitedRow() {
        View limitedView = View.inflate(this, com.microsoft.clarity.yd.g.C0, null);
        // The tag lets bindLimitedSwitch find this row later.
        limitedView.setTag(Integer.valueOf(limitedTag));
        container.addView(limitedView);
    }

    /**
     * Builds the price row. The range bar counts in ticks of 10000, the labels show full amounts,
     * and the saved fixed-filter prices set the starting pins.
     */
    private void addPriceRange() {
        View priceView = View.inflate(this, com.microsoft.clarity.yd.g.E0, null);
        priceView.setTag(Integer.valueOf(priceTag));
        AppCompatTextView priceToView = priceView.findViewById(com.microsoft.clarity.yd.f.F3);
        AppCompatTextView priceFromView = priceView.findViewById(com.microsoft.clarity.yd.f.G3);
        RangeBar rangeBar = priceView.findViewById(com.microsoft.clarity.yd.f.E3);
        // A max of 0 is treated as unset and replaced in the Price object itself, giving a tick
        // end of 500.
        if (price.getMax() == 0) {
            price.setMax(5000000);
        }
        // The range bar works in units of 10000
        rangeBar.setTickStart(price.getMin() / 10000);
        rangeBar.setTickEnd(price.getMax() / 10000);
        rangeBar.setTickInterval(1.0f);
        rangeBar.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onTouchStarted(RangeBar rangeBar) {
            }

            @Override
            public void onRangeChangeListener(RangeBar rangeBar, int leftIndex, int rightIndex, String leftValue, String rightValue) {
                // A left value of "0" is shown as plain "0". Any other tick gets four zeros
                // appended before o.a, for example "12" becomes "120000".
                priceFromView.setText(!leftValue.equals("0") ? o.a(leftValue + "0000") : "0");
                priceToView.setText(o.a(rightValue + "0000"));
                rangeBar.setMinimumThumbDistance(5.0f);
            }

            @Override
            public void onTouchEnded(RangeBar rangeBar) {
            }
        });
        // A saved price of 0 counts as unset and falls back to the min or max. For example, a
        // price_to of 2500000 puts the right pin at tick 250.
        rangeBar.setRangePinsByValue((fixFilter.getPrice_from() == 0 ? price.getMin() : fixFilter.getPrice_from()) / 10000, (fixFilter.getPrice_to() == 0 ? price.getMax() : fixFilter.getPrice_to()) / 10000);
        // The starting labels show the full saved amounts, not tick multiples.
        priceFromView.setText(fixFilter.getPrice_from() == 0 ? o.a(String.valueOf(price.getMin())) : o.a(String.valueOf(fixFilter.getPrice_from())));
        priceToView.setText(fixFilter.getPrice_to() == 0 ? o.a(String.valueOf(price.getMax())) : o.a(String.valueOf(fixFilter.getPrice_to())));
        container.addView(priceView);
    }

    /**
     * A linear search; it returns null for the negative tags of fixed rows or for an unknown id.
     */
    private Filter findFilterById(int id) {
        for (Filter filter : filters) {
            if (filter.getId() == id) {
                return filter;
            }
        }
        return null;
    }

    /**
     * Returns the first matching value, or null when the filter has none; the null is passed on as
     * CURRENT_VALUE.
     */
    private String findAppliedValue(int id) {
        for (AppliedFilter applied : appliedFilters) {
            if (applied.getId() == id) {
                return applied.getValue();
            }
        }
        return null;
    }

    /**
     * Appends four zeros to the right pin's tick, for example 500 becomes 5000000. If no price row
     * is found, the starting "0" gives 0.
     */
    private int readPriceTo() {
        String priceTo = "0";
        int t = 0;
        while (t < container.getChildCount()) {
            if (Integer.parseInt(container.getChildAt(t).getTag().toString()) == priceTag) {
                RangeBar rangeBar = container.getChildAt(t).findViewById(com.microsoft.clarity.yd.f.E3);
                priceTo = rangeBar.getRightPinValue() + "0000";
            }
            t++;
        }
        return !priceTo.equals("") ? Integer.valueOf(priceTo).intValue() : 0;
    }

    /**
     * Maps a left pin of "0" to 0 and any other tick to that tick times 10000, for example "7"
     * becomes 70000.
     */
    private int readPriceFrom() {
        String priceFrom = "0";
        int t = 0;
        while (t < container.getChildCount()) {
            if (Integer.parseInt(container.getChildAt(t).getTag().toString()) == priceTag) {
                RangeBar rangeBar = container.getChildAt(t).findViewById(com.microsoft.clarity.yd.f.E3);
                priceFrom = rangeBar.getLeftPinValue().equals("0") ? "0" : rangeBar.getLeftPinValue() + "0000";
            }
            t++;
        }
        return !priceFrom.equals("") ? Integer.valueOf(priceFrom).intValue() : 0;
    }

    /**
     * Fills the fixed filter from the current form state and returns the same object. The switches
     * must be bound first, so populateForm has to have run. Prices come from the range-bar pins,
     * not from the labels.
     */
    public FixFilter buildFixFilter() {
        fixFilter.setPrice_from(readPriceFrom());
        fixFilter.setPrice_to(readPriceTo());
        fixFilter.setMyCarId(myCarId);
        fixFilter.setBrandId(brandId);
        fixFilter.setModelId(modelId);
        fixFilter.setYearId(yearId);
        fixFilter.setTipId(tipId);
        fixFilter.setMyCarName(myCarName);
        fixFilter.setBrandName(brandName);
        fixFilter.setModelName(modelName);
        fixFilter.setYearName(yearName);
        fixFilter.setTipName(tipName);
        fixFilter.setExists(existsSwitch.isChecked() ? 1 : 0);
        fixFilter.setIs_limited(limitedSwitch.isChecked() ? 1 : 0);
        return fixFilter;
    }

    /**
     * Called by FilterSelectionSheet. It updates the choice row's label, then replaces any entry
     * with this id, so afterwards the list holds one entry for the filter.
     */
    @Override
    public void onFilterValueSelected(int filterId, String value) {
        for (int t = 0; t < container.getChildCount(); t++) {
            if (Integer.parseInt(container.getChildAt(t).getTag().toString()) == filterId) {
                AppCompatTextView valueView = container.getChildAt(t).findViewById(com.microsoft.clarity.yd.f.J3);
                valueView.setText(value);
            }
        }
        // Removing through the iterator lets entries be dropped while walking the list.
        Iterator<AppliedFilter> iterator = appliedFilters.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getId() == filterId) {
                iterator.remove();
            }
        }
        AppliedFilter appliedFilter = new AppliedFilter();
        appliedFilter.setId(filterId);
        appliedFilter.setValue(value);
        appliedFilters.add(appliedFilter);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == com.microsoft.clarity.yd.f.U1) {
            onBackPressed();
        } else if (id == com.microsoft.clarity.yd.f.H3) {
            // The clicked H3 view sits inside the row tagged with the filter id, so its parent's
            // tag picks the filter.
            Filter filter = findFilterById(Integer.parseInt(((View) view.getParent()).getTag().toString()));
            Bundle bundle = new Bundle();
            // FILTER carries the whole filter and CURRENT_VALUE carries the present choice or
            // null.
            bundle.putSerializable("FILTER", filter);
            bundle.putString("CURRENT_VALUE", findAppliedValue(filter.getId()));
            FilterSelectionSheet sheet = new FilterSelectionSheet();
            sheet.setSelectionListener(this);
            sheet.setArguments(bundle);
            sheet.show(getSupportFragmentManager(), sheet.getTag());
        } else if (id == com.microsoft.clarity.yd.f.P2) {
            // Of the two callbacks, a opens the brand picker and b the my-car picker.
            new com.microsoft.clarity.ke.a(this) {
                @Override
                protected void a() {
                    showBrandPicker();
                }

                @Override
                protected void b() {
                    showMyCarPicker();
                }
            }.show();
        } else if (id == com.microsoft.clarity.yd.f.Q2) {
            // Each lower picker opens only once its list has been filled by a pick above it;
            // otherwise a message is shown through pl.c.
            if (models != null && models.size() > 0) {
                showModelPicker();
            } else {
                com.microsoft.clarity.pl.c.e(this).c("ابتدا برند خودرو را مشخص کنید.").d();
            }
        } else if (id == com.microsoft.clarity.yd.f.S2) {
            if (years != null && years.size() > 0) {
                showYearPicker();
            } else {
                com.microsoft.clarity.pl.c.e(this).c("ابتدا مدل خودرو را مشخص کنید.").d();
            }
        } else if (id == com.microsoft.clarity.yd.f.R2) {
            if (tips != null && tips.size() > 0) {
                showTipPicker();
            } else {
                com.microsoft.clarity.pl.c.e(this).c("ابتدا سال تولید خودرو را مشخص کنید.").d();
            }
        } else if (id == com.microsoft.clarity.yd.f.T1) {
            // Apply returns the collected values and the rebuilt fixed filter.
            // collectAppliedFilters builds an ArrayList, so the cast needed for the Serializable
            // extra holds.
            setResult(RESULT_OK, new Intent().putExtra("APPLIED_FILTERS", (ArrayList<AppliedFilter>) collectAppliedFilters()).putExtra("FIX_FILTER", buildFixFilter()));
            finish();
        } else if (id == com.microsoft.clarity.yd.f.S1) {
            // Reset returns an empty list and a new FixFilter without touching the form, and the
            // activity closes either way.
            setResult(RESULT_OK, new Intent().putExtra("APPLIED_FILTERS", new ArrayList<AppliedFilter>()).putExtra("FIX_FILTER", new FixFilter()));
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(com.microsoft.clarity.yd.g.p);
        // PRICES, FILTERS and APPLIED_FILTERS are read without null checks later, so the caller
        // must supply them; CARS and FIX_FILTER may be absent.
        price = (Price) getIntent().getSerializableExtra("PRICES");
        filters = (ArrayList<Filter>) getIntent().getSerializableExtra("FILTERS");
        appliedFilters = (ArrayList<AppliedFilter>) getIntent().getSerializableExtra("APPLIED_FILTERS");
        brands = (ArrayList<Cars>) getIntent().getSerializableExtra("CARS");
        fixFilter = (FixFilter) getIntent().getSerializableExtra("FIX_FILTER");
        // Copies the saved car chain into the fields. The my-car id and name are set later, in
        // restoreFixFilter, and only when a header exists.
        if (fixFilter != null) {
            brandId = fixFilter.getBrandId();
            modelId = fixFilter.getModelId();
            yearId = fixFilter.getYearId();
            tipId = fixFilter.getTipId();
            brandName = fixFilter.getBrandName();
            modelName = fixFilter.getModelName();
            yearName = fixFilter.getYearName();
            tipName = fixFilter.getTipName();
        } else {
            brandId = 0;
            modelId = 0;
            yearId = 0;
            tipId = 0;
        }
        // bindButtons runs first because populateForm needs container and resetButton.
        bindButtons();
        populateForm();
    }
}
