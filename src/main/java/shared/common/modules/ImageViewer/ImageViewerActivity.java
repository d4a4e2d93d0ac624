/*
 * Image gallery screen. onCreate reads a title and a list of image strings from the launching
 * Intent, then initViews fills a swipeable pager and, when there are two or more images, a
 * thumbnail strip. The pager and the strip keep each other in step through onPageSelected and
 * onScrollEnd. pendingThumbPosition is shared between those two methods so that a strip scroll
 * started by the pager is not fed back into the pager. W() flips controlsVisible and animates the
 * top and bottom bars, and the view at f.z0 calls onBackPressed().
 */
package shared.common.modules.ImageViewer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.microsoft.clarity.i.b;
import com.microsoft.clarity.pl.o;
import com.microsoft.clarity.pl.p;
import com.microsoft.clarity.tk.f;
import com.microsoft.clarity.tk.g;
import com.microsoft.clarity.uk.k;
import com.microsoft.clarity.uk.l;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import java.util.ArrayList;
import java.util.List;

import shared.common.widgets.ImageViewerViewPager;

public class ImageViewerActivity extends b implements View.OnClickListener, l.b, DiscreteScrollView.ScrollStateChangeListener<RecyclerView.ViewHolder>, ViewPager.OnPageChangeListener, k.a {
    private AppCompatTextView titleView;
    private ImageViewerViewPager viewPager;
    private DiscreteScrollView thumbnailScroll;
    private LinearLayout topBar;
    private LinearLayout bottomBar;
    private List<String> imageUrls;
    private String title;
    private boolean controlsVisible;
    private int pendingThumbPosition = -1;

    /**
     * The translucent status flag lets content draw beneath the status bar. The view at f.y0,
     * later stored as topBar, gets a top margin of o.c(this). This method must run after
     * setContentView, or findViewById has no layout to search.
     */
    private void setupStatusBarMargin() {
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        LinearLayout statusIconLayout = findViewById(f.y0);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) statusIconLayout.getLayoutParams();
        params.topMargin = o.c(this);
        statusIconLayout.setLayoutParams(params);
    }

    private void initViews() {
        titleView = findViewById(f.A0);
        viewPager = findViewById(f.B0);
        thumbnailScroll = findViewById(f.w0);
        topBar = findViewById(f.y0);
        bottomBar = findViewById(f.x0);

        titleView.setText(title);
        // An empty list skips all setup, so neither the pager nor the strip gets an adapter, and
        // the bottom bar keeps its layout visibility.
        if (imageUrls.size() > 0) {
            k adapter = new k(this, imageUrls);
            adapter.s(this);

            viewPager.setAdapter(adapter);
            // Opens on the page at getCount() - 1 of the pager's adapter.
            viewPager.setCurrentItem(viewPager.getAdapter().getCount() - 1);
            viewPager.addOnPageChangeListener(this);
            viewPager.setPageTransformer(true, new p());

            // With one image only the pager is set up. The strip and bottom bar appear only from
            // two images on; for example, three images give a three-entry strip.
            if (imageUrls.size() > 1) {
                l thumbAdapter = new l(getApplicationContext());
                thumbAdapter.D(imageUrls);
                thumbAdapter.E(this);
                thumbnailScroll.setAdapter(thumbAdapter);
                // The strip starts on the position at getItemCount() - 1 of its adapter.
                thumbnailScroll.scrollToPosition(thumbAdapter.getItemCount() - 1);
                thumbnailScroll.addScrollStateChangeListener(this);
                thumbnailScroll.setItemTransitionTimeMillis(100);
                thumbnailScroll.setSlideOnFling(true);
                thumbnailScroll.setItemTransformer(new com.yarolegovich.discretescrollview.transform.ScaleTransformer.Builder()
                        .setMaxScale(1.0F)
                        .setMinScale(0.8F)
                        .setPivotX(com.yarolegovich.discretescrollview.transform.Pivot.X.CENTER)
                        .setPivotY(com.yarolegovich.discretescrollview.transform.Pivot.Y.BOTTOM)
                        .build());

                bottomBar.setVisibility(View.VISIBLE);
            }
        }

        // Registered whatever the image count, so the back control also works with an empty list.
        findViewById(f.z0).setOnClickListener(this);
    }

    @Override
    public void W() {
        // The flag starts true from onCreate. Each call plays one of the two animations on both
        // bars and flips the flag, so successive calls alternate between b and a.
        if (controlsVisible) {
            topBar.startAnimation(AnimationUtils.loadAnimation(this, com.microsoft.clarity.tk.a.b));
            bottomBar.startAnimation(AnimationUtils.loadAnimation(this, com.microsoft.clarity.tk.a.b));
            controlsVisible = false;
        } else {
            topBar.startAnimation(AnimationUtils.loadAnimation(this, com.microsoft.clarity.tk.a.a));
            bottomBar.startAnimation(AnimationUtils.loadAnimation(this, com.microsoft.clarity.tk.a.a));
            controlsVisible = true;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == f.z0) {
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(g.e);

        setupStatusBarMargin();

        Intent intent = getIntent();
        title = intent.getStringExtra("IMAGE_VIEWER_TITLE");
        // The IMAGES extra must be present, since a null list makes the ArrayList copy constructor
        // throw NullPointerException. Copying keeps later changes to the Intent's list out of
        // imageUrls.
        imageUrls = new ArrayList<>(intent.getStringArrayListExtra("IMAGES"));

        // Set before initViews, so the first W() call takes the branch for visible controls.
        controlsVisible = true;

        initViews();
    }

    /**
     * Left empty; only onPageSelected drives the strip.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int position) {

    }

    @Override
    public void R0(String markerId, int position) {
        // markerId is ignored. Only the strip moves here, and the pager follows in onScrollEnd
        // once the scroll settles, unless a pending position is set.
        thumbnailScroll.smoothScrollToPosition(position);
    }

    @Override
    public void onScrollEnd(RecyclerView.ViewHolder currentItemHolder, int adapterPosition) {
        // Moves the pager with smooth scrolling. Scroll ends caused by onPageSelected() are skipped until
        // the strip reaches the pager's page, which stops the two from driving each other.
        if (pendingThumbPosition != -1) {
            if (adapterPosition == pendingThumbPosition) {
                pendingThumbPosition = -1;
            }
            return;
        }
        viewPager.setCurrentItem(adapterPosition, true);
    }

    @Override
    public void onScrollStart(RecyclerView.ViewHolder viewHolder, int adapterPosition) {

    }

    @Override
    public void onPageSelected(int position) {
        // Sync the thumbnail strip without having its scroll callback move the pager again
        thumbnailScroll.removeScrollStateChangeListener(this);
        // Example: the strip is on 0 and the pager selects 3, so pending becomes 3. Scroll ends at
        // other positions are dropped, and the end at 3 clears pending without moving the pager.
        // If the strip already sits on 3, pending stays -1, and a later end at 3 only asks the
        // pager for the page it already shows.
        pendingThumbPosition = thumbnailScroll.getCurrentItem() == position ? -1 : position;
        thumbnailScroll.smoothScrollToPosition(position);
        thumbnailScroll.addScrollStateChangeListener(this);
    }

    @Override
    public void onScroll(float currentItemPosition, int offset, int viewWidth, RecyclerView.ViewHolder currentHolder, RecyclerView.ViewHolder newCurrent) {

    }
}
