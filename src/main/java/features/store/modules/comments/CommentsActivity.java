/*
 * Shows the comments for one product as a paged, vertically scrolling list. onCreate reads the
 * product and vendor item ids, the average score and the comment count from the intent, and builds
 * the views. It then starts LoadCommentsTask, which fetches the page held in the shared page
 * field. The scroll listener starts another task for the next page. When a task finishes,
 * updateComments shows the rows or the empty layout and advances page. A floating button opens
 * AddCommentActivity with the same ids.
 */
package features.store.modules.comments;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.microsoft.clarity.zd.q;

import features.store.model.CommentResponse;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class CommentsActivity extends com.microsoft.clarity.i.b implements View.OnClickListener {

    private FloatingActionButton addButton;
    private AppCompatTextView countText;
    private q adapter;
    private RecyclerView recyclerView;
    private LinearLayoutCompat emptyLayout;
    /**
     * Replaced by each task's response data rather than appended to, so after a load it holds only
     * the most recent page.
     */
    private List comments;
    private MaterialProgressBar progressBar;
    private int vendorItemId;
    private AppCompatTextView scoreText;
    private com.microsoft.clarity.pl.e scrollListener;
    private float commentAverage;
    private int commentCount;
    private int productId;
    /**
     * One-based page counter shared by every LoadCommentsTask. It is only advanced after a
     * non-empty response, so a failed or empty fetch asks for the same page again.
     */
    private int page=1;

    /**
     * Decides between showing rows and showing the empty layout. For example, an empty first
     * response (page still 1) shows the empty layout. An empty response on page 3 leaves the
     * already shown rows visible and page at 3.
     */
    private void updateComments() {

        if(comments != null && comments.size() > 0) {

            recyclerView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            adapter.A(comments);

            adapter.l();
            page++;
        } else {
            if(page == 1) {
                emptyLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        }

    }

    private void initViews() {

        recyclerView=findViewById(com.microsoft.clarity.yd.f.aa);
        emptyLayout=findViewById(com.microsoft.clarity.yd.f.G);
        addButton=findViewById(com.microsoft.clarity.yd.f.R1);
        scoreText=findViewById(com.microsoft.clarity.yd.f.pc);
        countText=findViewById(com.microsoft.clarity.yd.f.O0);
        progressBar=findViewById(com.microsoft.clarity.yd.f.t);

        scoreText.setText("امتیاز"+commentAverage);
        countText.setText(commentCount+" دیدگاه ثبت شده است");

        // Built with the empty list created in onCreate, so initViews must run after comments is
        // assigned.
        adapter=new q(getApplicationContext(),comments);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
        recyclerView.setAdapter(adapter);

        // The override takes its own page argument but does not use it; the request reads the
        // activity's page field.
        scrollListener=new com.microsoft.clarity.pl.e((LinearLayoutManager) recyclerView.getLayoutManager()) {
            @Override
            public void d(int page, int totalItemsCount, RecyclerView view) {
                new LoadCommentsTask(String.valueOf(productId)).execute();
            }
        };

        findViewById(com.microsoft.clarity.yd.f.h2).setOnClickListener(this);
        recyclerView.addOnScrollListener(scrollListener);
        addButton.setOnClickListener(this);

    }


    @Override
    public void onClick(View view) {

        if(view.getId()==com.microsoft.clarity.yd.f.h2) {
            onBackPressed();
            return;
        }

        if(view.getId()==com.microsoft.clarity.yd.f.R1) {
            startActivity(new Intent(getApplicationContext(), AddCommentActivity.class)
                    .putExtra("VENDOR_ITEM_ID",vendorItemId)
                    .putExtra("PRODUCT_ID",productId));
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(com.microsoft.clarity.yd.g.j);

        vendorItemId=getIntent().getIntExtra("VENDOR_ITEM_ID",0);
        productId=getIntent().getIntExtra("PRODUCT_ID",0);
        commentAverage=getIntent().getFloatExtra("COMMENT_AVR",0);
        commentCount=getIntent().getIntExtra("COMMENT_COUNT",0);

        // Must be assigned before initViews, which hands this list to the adapter.
        comments=new ArrayList();

        initViews();

        // The first page is requested right after the views exist, because onPreExecute and
        // onPostExecute touch progressBar and the list views.
        new LoadCommentsTask(String.valueOf(productId)).execute();

    }


    private class LoadCommentsTask extends AsyncTask<Object, Object, CommentResponse>
            implements com.microsoft.clarity.wk.e.a {

        /**
         * Kept so that callback c can start a new task for the same product.
         */
        private final String productId;
        private com.microsoft.clarity.ae.a apiRequest;
        private final String endpointName = "tags";

        private LoadCommentsTask(String productId) {

            this.productId = productId;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
            // The request object is created here on the main thread before doInBackground uses it.
            // It is handed, together with this task, into the wk.e chain.
            apiRequest = new com.microsoft.clarity.ae.a(getApplicationContext(), endpointName);
            com.microsoft.clarity.wk.e.m(CommentsActivity.this)
                    .l(apiRequest)
                    .j(this)
                    .e();
        }

        @Override
        protected CommentResponse doInBackground(Object... params) {
            // Reads the outer page field at run time, so the page requested is whatever the field
            // holds when the background work starts.
            return apiRequest.J(productId,page);
        }

        protected void onPostExecute(CommentResponse response) {
            super.onPostExecute(response);
            // The views of an activity that is closing are not updated.
            if (!CommentsActivity.this.isFinishing()) {
                comments=response.getData();
                progressBar.setVisibility(View.GONE);
                updateComments();
            }
        }

        @Override
        public void a(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
        }

        @Override
        public void b(Exception exception, int responseCode, String responseBody, String endPointAddress, com.microsoft.clarity.rl.c dialog) {

            // Cancelling the task means AsyncTask will call onCancelled instead of onPostExecute,
            // so page is not advanced and no rows change. A response code of 401 goes to pl.b.d;
            // every other code shows the supplied dialog.
            cancel(true);

            if (!CommentsActivity.this.isFinishing()) {
                progressBar.setVisibility(View.GONE);
                if(responseCode == 401) {
                    com.microsoft.clarity.pl.b.d(CommentsActivity.this);

                } else {
                    dialog.show();
                }

            }

        }

        @Override
        public void c(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
            // Starts a fresh task, because an AsyncTask instance can be executed only once. It
            // uses the same product id and the unchanged page.
            new LoadCommentsTask(productId).execute();
        }
    }

}
