package com.microsoft.clarity.sd;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

import features.service.model.Mechanic;
import features.service.model.SearchParams;

/**
 * The mechanic finder's state, shared by its screen and its list and map tabs: the search, the
 * user's place and the mechanics found.
 */
public class h extends ViewModel {

    private final MutableLiveData<SearchParams> searchParams = new MutableLiveData<>();
    private final MutableLiveData<LatLng> userLocation = new MutableLiveData<>();
    private final MutableLiveData<List<Mechanic>> mechanics = new MutableLiveData<>();

    /** A new search. */
    public void f(SearchParams params) {
        searchParams.setValue(params);
    }

    public LiveData<SearchParams> getSearchParamsLiveData() {
        return searchParams;
    }

    /** The user's place. */
    public LiveData<LatLng> j() {
        return userLocation;
    }

    public void setUserLocation(LatLng location) {
        userLocation.setValue(location);
    }

    /** The mechanics found. */
    public LiveData<List<Mechanic>> k() {
        return mechanics;
    }

    public void setMechanics(List<Mechanic> found) {
        mechanics.setValue(found);
    }
}
