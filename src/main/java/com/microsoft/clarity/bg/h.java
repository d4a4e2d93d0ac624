package com.microsoft.clarity.bg;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import java.util.concurrent.atomic.AtomicBoolean;

import features.super_app.model.Product;

/**
 * Shared by the comments screen and its tabs: a tab picks a product, the screen acts on it. The
 * choice is an event: each one reaches the observers once, not again when the screen is rebuilt.
 */
public class h extends ViewModel {

    private final Event chosen = new Event();

    /** The products chosen, one event each. */
    public LiveData<Product> f() {
        return chosen;
    }

    public void g(Product product) {
        chosen.setValue(product);
    }

    private static final class Event extends MutableLiveData<Product> {
        private final AtomicBoolean pending = new AtomicBoolean(false);

        @Override
        public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super Product> observer) {
            super.observe(owner, value -> {
                if (pending.compareAndSet(true, false)) {
                    observer.onChanged(value);
                }
            });
        }

        @Override
        public void setValue(Product value) {
            pending.set(true);
            super.setValue(value);
        }
    }
}
