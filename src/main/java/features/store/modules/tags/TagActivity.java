/*
 * Shows the products of one tag in a two-column grid, with a header image and name taken from the
 * launching intent. onCreate reads the IMAGE, TAG_ID and TAG_NAME extras, builds the views, then
 * starts a TagsLoadTask. That task's background call fetches the tag's products, and its
 * onPostExecute stores them in tags and calls refreshContent. refreshContent picks between the
 * grid and the empty layout and loads the header image. Tapping a product reaches C0, which opens
 * ProductActivity, and the view with id f.h2 acts as a back button.
 */
package features.store.modules.tags;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.microsoft.clarity.i.b;
import com.microsoft.clarity.zd.e0;

import features.store.model.Product;
import features.store.model.TagsResponse;
import features.store.modules.product_detail.ProductActivity;

import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import shared.common.utils.RtlGridLayoutManager;

public class TagActivity extends b implements View.OnClickListener, e0.c {
    //views
    private RecyclerView recyclerView;
    private LinearLayoutCompat emptyLayout;
    private AppCompatImageView iconView;
    private LinearLayoutCompat actionLayout;
    private AppCompatTextView titleText;
    private AppCompatTextView nameText;
    private AppCompatTextView toolbarTitle;
    private AppCompatImageView headerImage;

    //data
    private int tagId;
    private String imageUrl;
    private String tagName;
    /**
     * Starts at 1 and is raised only by refreshContent after a non-empty result; refreshContent
     * shows the empty layout only while it is still 1.
     */
    private int page = 1;
    private e0 adapter;
    private com.bumptech.glide.request.RequestOptions requestOptions;
    //uitl
    private MaterialProgressBar progressBar;
    /**
     * Product list from the last response; a null or empty list sends refreshContent to its empty
     * branch.
     */
    private List<Product> tags;

    private void initViews() {
        recyclerView = findViewById(com.microsoft.clarity.yd.f.ga);
        emptyLayout = findViewById(com.microsoft.clarity.yd.f.G);
        iconView = findViewById(com.microsoft.clarity.yd.f.E);
        actionLayout = findViewById(com.microsoft.clarity.yd.f.J);
        titleText = findViewById(com.microsoft.clarity.yd.f.a0);
        headerImage = findViewById(com.microsoft.clarity.yd.f.m2);
        toolbarTitle = findViewById(com.microsoft.clarity.yd.f.bc);
        nameText = findViewById(com.microsoft.clarity.yd.f.Zc);
        // Both the name label and the toolbar title show the TAG_NAME extra, which is why onCreate
        // reads the extras before calling initViews.
        nameText.setText(tagName);
        toolbarTitle.setText(tagName);
        progressBar = findViewById(com.microsoft.clarity.yd.f.t);
        adapter = new e0(getApplicationContext(), 12);
        // Hands the adapter this activity, which implements e0.c and so receives C0 with the
        // tapped product.
        adapter.D(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new RtlGridLayoutManager(this, 2));
        recyclerView.addItemDecoration(new com.microsoft.clarity.pl.g(2, (int) getResources().getDimension(com.microsoft.clarity.yd.c.b), true, 0));
        recyclerView.setAdapter(adapter);
        findViewById(com.microsoft.clarity.yd.f.h2).setOnClickListener(this);
    }

    @Override
    public void C0(Product product) {
        // Passes the product's slug and id, and IS_ORGAN set to false.
        startActivity(new Intent(getApplicationContext(), ProductActivity.class)
                .putExtra("PRODUCT_SLUG", product.getSlug())
                .putExtra("PRODUCT_ID", product.getId())
                .putExtra("IS_ORGAN", false));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == com.microsoft.clarity.yd.f.h2)
            onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.microsoft.clarity.yd.g.I);
        imageUrl = getIntent().getStringExtra("IMAGE");
        // Without a TAG_ID extra the id falls back to 1, so a request is still made.
        tagId = getIntent().getIntExtra("TAG_ID", 1);
        tagName = getIntent().getStringExtra("TAG_NAME");
        requestOptions = new com.bumptech.glide.request.RequestOptions()
                .placeholder(com.microsoft.clarity.yd.d.E)
                .centerCrop();
        initViews();
        // The id is turned into a String because TagsLoadTask and its request take the tag id as
        // text.
        new TagsLoadTask(String.valueOf(tagId)).execute();
    }

    private class TagsLoadTask extends AsyncTask implements com.microsoft.clarity.wk.e.a {

        private final String tag = "tags";
        /**
         * Shadows the activity's int tagId; the retry in c passes this string on unchanged.
         */
        private String tagId;
        private com.microsoft.clarity.ae.a request;

        private TagsLoadTask(String tagId) {
            this.tagId = tagId;
        }

        @Override
        protected TagsResponse doInBackground(Object... objects) {
            // request is created in onPreExecute, which AsyncTask runs on the main thread before
            // doInBackground, so it is already set here.
            return request.c0(tagId);
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            TagsResponse response = (TagsResponse) o;
            // Skips view updates once the activity is finishing, since the response can arrive
            // after the user has left.
            if (!isFinishing()) {
                tags = response.getData();
                refreshContent();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progressBar.setVisibility(View.VISIBLE);
            request = new com.microsoft.clarity.ae.a(getApplicationContext(), tag);
            com.microsoft.clarity.wk.e.m(TagActivity.this)
                    .l(request)
                    .j(this)
                    .e();
        }

        @Override
        public void a(com.microsoft.clarity.rl.c dialog) {
            // Closes the dialog passed in and hides the progress bar that onPreExecute showed.
            dialog.dismiss();
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void b(Exception e, int code, String title, String message, com.microsoft.clarity.rl.c dialog) {
            // Cancelling first means AsyncTask will not deliver onPostExecute, so refreshContent
            // never runs with a failed result; code 401 goes to com.microsoft.clarity.pl.b.d
            // instead of showing the dialog.
            cancel(true);
            if (!isFinishing()) {
                dialog.dismiss();
                progressBar.setVisibility(View.GONE);
                if (code == 401) {
                    com.microsoft.clarity.pl.b.d(TagActivity.this);
                } else
                    dialog.show();
            }
        }

        @Override
        public void c(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
            // A fresh task is needed because an AsyncTask instance can execute only once; it
            // reuses the same tag id string.
            new TagsLoadTask(tagId).execute();
        }
    }

    private void refreshContent() {
        // Example: a first response with 6 products shows the grid and moves page from 1 to 2. An
        // empty or null response while page is 1 shows the empty layout; on a later page it leaves
        // the current grid as it is.
        if (tags != null && tags.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            // The icon and title take colour b.q when there is content and b.n when the first load
            // is empty, and actionLayout is enabled only in the first case.
            iconView.setColorFilter(getResources().getColor(com.microsoft.clarity.yd.b.q));
            titleText.setTextColor(getResources().getColor(com.microsoft.clarity.yd.b.q));
            actionLayout.setEnabled(true);
            adapter.B(tags);
            adapter.notifyDataSetChanged();
            page++;
        } else {
            if (page == 1) {
                emptyLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                iconView.setColorFilter(getResources().getColor(com.microsoft.clarity.yd.b.n));
                titleText.setTextColor(getResources().getColor(com.microsoft.clarity.yd.b.n));
                actionLayout.setEnabled(false);
            }
        }
        // The header image loads in both branches, using the placeholder and centre crop set up in
        // onCreate.
        com.bumptech.glide.Glide.with(getApplicationContext())
                .load(imageUrl)
                .apply(requestOptions)
                .into(headerImage);
        progressBar.setVisibility(View.GONE);
    }
}
