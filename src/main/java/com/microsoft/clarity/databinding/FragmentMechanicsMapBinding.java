/*
 * Inflates fragment_mechanics_map under a parent and holds its map container, the mechanics
 * carousel, the empty view and the loading spinner, each found once by id in the constructor.
 * getRoot returns the view for onCreateView to return.
 */
package com.microsoft.clarity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.yarolegovich.discretescrollview.DiscreteScrollView;

import ir.zalredor.kacharcar.R;

/** View binding of fragment_mechanics_map (MechanicsMapFragment). */
public final class FragmentMechanicsMapBinding {

    private final FrameLayout root;
    /** The map's place, the mechanics' cards over it, what shows when there are none. */
    public final FrameLayout mapContainer;
    /**
     * A DiscreteScrollView carousel of the mechanics' cards.
     */
    public final DiscreteScrollView mechanicsList;
    public final View emptyView;
    public final ProgressBar progressBar;

    private FragmentMechanicsMapBinding(FrameLayout root) {
        this.root = root;
        mapContainer = root.findViewById(R.id.map_container);
        mechanicsList = root.findViewById(R.id.mechanics_map_list_mechanics);
        emptyView = root.findViewById(R.id.mechanics_map_txt_empty);
        progressBar = root.findViewById(R.id.mechanics_map_pb_loading);
    }

    public static FragmentMechanicsMapBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // With attach false, the layout's own root is returned and must be a FrameLayout. With
        // attach true, inflate returns parent instead, which then becomes root and is searched for
        // the ids.
        return new FragmentMechanicsMapBinding((FrameLayout) inflater.inflate(R.layout.fragment_mechanics_map, parent, attach));
    }

    public FrameLayout getRoot() {
        return root;
    }
}
