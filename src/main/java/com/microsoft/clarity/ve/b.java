/*
 * Shows the cars a product suits as a vertical list of text rows built in code. The fragment must
 * be made by x2: it stores a copy of the list in the arguments, and onCreateView reads it back
 * under the same key, so a fragment made otherwise has no arguments to read.
 */
package com.microsoft.clarity.ve;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import features.store.model.SuitableCar;

/** The cars a product suits, one name a line. */
public class b extends Fragment {

    public static Fragment x2(List<SuitableCar> cars) {
        b fragment = new b();
        Bundle arguments = new Bundle();
        // The list is copied into an ArrayList, which is Serializable, and null becomes an empty
        // list, so the cast and the loop below always get a list.
        arguments.putSerializable("SUITABLE_CARS", (Serializable) (cars == null ? new ArrayList<>() : new ArrayList<>(cars)));
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout list = new LinearLayout(requireContext());
        list.setOrientation(LinearLayout.VERTICAL);
        List<SuitableCar> cars = (List<SuitableCar>) requireArguments().getSerializable("SUITABLE_CARS");
        for (SuitableCar car : cars) {
            TextView text = new TextView(requireContext());
            text.setPadding(16, 16, 16, 16);
            text.setText(car.getName());
            list.addView(text);
        }
        // With no cars a single placeholder line shows instead of a blank view.
        if (cars.isEmpty()) {
            TextView text = new TextView(requireContext());
            text.setText("خودرویی ثبت نشده است");
            list.addView(text);
        }
        return list;
    }
}
