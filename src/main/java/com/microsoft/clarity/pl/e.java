package com.microsoft.clarity.pl;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Endless scrolling: asks for the next page when the user scrolls down to within a few items of
 * the list's end (not when a layout alone moves the items, so a short list asks for no more).
 * Works with a linear or a grid manager (a GridLayoutManager is a LinearLayoutManager).
 */
public abstract class e extends RecyclerView.OnScrollListener {

    /** How many items may stay below the last visible one before the next page is asked for. */
    private static final int THRESHOLD = 5;

    private final LinearLayoutManager layoutManager;
    private int currentPage = 0;
    private int previousTotalItemCount = 0;
    private boolean loading = true;

    public e(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        int totalItemCount = layoutManager.getItemCount();
        int lastVisible = layoutManager.findLastVisibleItemPosition();
        if (totalItemCount < previousTotalItemCount) {
            currentPage = 0;
            previousTotalItemCount = totalItemCount;
            loading = totalItemCount == 0;
        }
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false;
            previousTotalItemCount = totalItemCount;
        }
        if (!loading && dy > 0 && lastVisible + THRESHOLD > totalItemCount) {
            currentPage++;
            d(currentPage, totalItemCount, view);
            loading = true;
        }
    }

    /** Forgets the pages seen, as after a new search. */
    public void e() {
        currentPage = 0;
        previousTotalItemCount = 0;
        loading = true;
    }

    /** Loads the next page. */
    public abstract void d(int page, int totalItemsCount, RecyclerView view);
}
