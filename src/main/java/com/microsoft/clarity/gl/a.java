/*
 * Lets the user walk down a city tree one level at a time inside the same sheet. onCreateView
 * reads the marked id and draws the top level through showCities. A row tap goes to onCityClick,
 * which either redraws the same list with that city's children and retitles the sheet, or passes
 * the city to the listener.
 */
package com.microsoft.clarity.gl;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.List;

import ir.zalredor.kacharcar.R;
import shared.common.model.City;

/**
 * City-picker bottom sheet. Arguments: "CITY_ID" (the chosen city, marked) and "CITIES"
 * (ArrayList of City). A city with sub-cities opens them; a city without any is returned through
 * {@link b#g(City)} and the sheet closes.
 */
public class a extends BottomSheetDialogFragment {

    /** Receives the chosen city. */
    public interface b {
        void g(City city);
    }

    private b listener;
    /**
     * This is read once from the arguments and defaults to 0. It marks a matching row on every
     * level drawn, not only the top one.
     */
    private int cityId;
    private TextView titleText;
    private LinearLayout cityList;

    /** Sets the listener that receives the chosen city. */
    public void R2(b listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_city_picker, container, false);
        titleText = view.findViewById(R.id.city_picker_txt_title);
        cityList = view.findViewById(R.id.city_picker_lay_cities);
        cityId = requireArguments().getInt("CITY_ID", 0);
        // The argument is cast to a List without a check; a missing value arrives as null and
        // leaves the list empty.
        showCities((List<City>) requireArguments().getSerializable("CITIES"));
        return view;
    }

    private void showCities(List<City> cities) {
        // The previous level is cleared first, because drilling down reuses this same container.
        cityList.removeAllViews();
        if (cities == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(requireContext());
        for (City city : cities) {
            TextView row = (TextView) inflater.inflate(R.layout.item_city_picker, cityList, false);
            row.setText(city.getName());
            if (city.getId() == cityId) {
                row.setTypeface(row.getTypeface(), Typeface.BOLD);
                row.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorAccent));
            }
            row.setOnClickListener(v -> onCityClick(city));
            cityList.addView(row);
        }
    }

    private void onCityClick(City city) {
        // A null or empty sub-list counts as a leaf, and that city is returned.
        if (city.getCities() != null && !city.getCities().isEmpty()) {
            titleText.setText(city.getName());
            showCities(city.getCities());
        } else {
            if (listener != null) {
                listener.g(city);
            }
            // The sheet closes even when no listener was set.
            dismiss();
        }
    }
}
