/*
 * Lists the user's support tickets and routes to the detail, new-ticket and web-view screens. A
 * TicketsLoadTask fetches the list under the swipe indicator on create, on swipe, and whenever
 * TicketActivity or NewTicketActivity returns RESULT_OK. On success it stores the list in tickets,
 * and showTickets either fills the adapter or switches to the empty view. The adapter calls s0
 * when a ticket is picked. Errors go to pl.b.d on a 401, and otherwise to a dialog that retries or
 * closes the screen.
 */
package features.store.modules.support.tickets;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import shared.common.modules.web_view.WebViewActivity;

import com.microsoft.clarity.pl.k;
import com.microsoft.clarity.zd.w0;

import features.store.modules.support.new_ticket.NewTicketActivity;
import features.store.modules.support.ticket_detail.TicketActivity;

import java.net.HttpURLConnection;
import java.util.List;

import shared.common.model.Ticket;
import shared.common.model.TicketsResponse;

public class TicketsActivity extends com.microsoft.clarity.i.b implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, w0.b {

    /**
     * Two distinct codes let onActivityResult tell the detail and new-ticket results apart,
     * although both lead to the same reload.
     */
    private final int detailRequestCode = 10;
    private final int newRequestCode = 11;
    /**
     * Raw list, set from response.getData() on each successful load and null until the first one.
     */
    private List tickets;

    private RecyclerView list;
    private LinearLayoutCompat emptyView;

    private w0 adapter;
    private SwipeRefreshLayout refreshLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.microsoft.clarity.yd.g.K);

        initViews();
        new TicketsLoadTask().execute();
    }


    /**
     * Called only after a successful load. A non-empty list replaces the adapter contents and
     * swaps emptyView for list; an empty one leaves the adapter untouched and passes list and
     * emptyView to the k builder.
     */
    private void showTickets() {
        if (tickets.size() > 0) {
            adapter.D(tickets);
            adapter.l();
            emptyView.setVisibility(View.GONE);
            list.setVisibility(View.VISIBLE);
        } else
            // Nothing to list: show the empty-state message
            k.b().d(com.microsoft.clarity.yd.d.u).e("موردی برای نمایش وجود ندارد.").c(list).f(emptyView).a();
        // This container becomes visible after the first successful load, whichever branch ran.
        findViewById(com.microsoft.clarity.yd.f.Lb).setVisibility(View.VISIBLE);
    }

    private void initViews() {
        refreshLayout = findViewById(com.microsoft.clarity.yd.f.Nb);
        list = findViewById(com.microsoft.clarity.yd.f.Mb);
        emptyView = findViewById(com.microsoft.clarity.yd.f.Kb);

        refreshLayout.setColorSchemeResources(com.microsoft.clarity.yd.b.b, com.microsoft.clarity.yd.b.a);

        adapter = new w0();
        // Registers this activity as the adapter's w0.b callback, which reports taps through s0.
        adapter.E(this);

        list.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        list.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(this);

        findViewById(com.microsoft.clarity.yd.f.Hb).setOnClickListener(this);
        findViewById(com.microsoft.clarity.yd.f.Jb).setOnClickListener(this);
        findViewById(com.microsoft.clarity.yd.f.Ib).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.microsoft.clarity.yd.f.Hb) {
            // Opens the web view with a fixed URL and SHOW_ZALREDOR set to false.
            startActivity(new Intent(this, WebViewActivity.class).putExtra("URL", "https://shop.example/wv/warranty").putExtra("SHOW_ZALREDOR", false));
        } else if (id == com.microsoft.clarity.yd.f.Jb) {
            onBackPressed();
        } else if (id == com.microsoft.clarity.yd.f.Ib) {
            startActivityForResult(new Intent(this, NewTicketActivity.class), newRequestCode);
        }
    }

    @Override
    public void onRefresh() {
        new TicketsLoadTask().execute();
    }

    @Override
    public void s0(Ticket ticket) {
        // Uses the TICKET_ID key that TicketActivity reads. TicketActivity returns RESULT_OK only
        // after a new message was sent there.
        startActivityForResult(new Intent(this, TicketActivity.class).putExtra("TICKET_ID", ticket.getId()), detailRequestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Either result code with RESULT_OK reloads the whole list; a canceled or any other result
        // leaves it as it is.
        if ((requestCode == detailRequestCode || requestCode == newRequestCode) && resultCode == RESULT_OK) {
            new TicketsLoadTask().execute();
        }
    }


    /**
     * One task type serves the first load, the swipe refresh and the reloads after child screens;
     * each run builds its own request.
     */
    private class TicketsLoadTask extends AsyncTask implements com.microsoft.clarity.wk.e.a {

        private final String cacheKey = "tickets";
        private com.microsoft.clarity.ae.a request;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            refreshLayout.setRefreshing(true);
            request = new com.microsoft.clarity.ae.a(getApplicationContext(), cacheKey);
            com.microsoft.clarity.wk.e.m(TicketsActivity.this).l(request).j(this).e();
        }


        @Override
        protected TicketsResponse doInBackground(Object... params) {
            return request.e0();
        }


        @Override
        protected void onPostExecute(Object o) {
            onTicketsLoaded((TicketsResponse) o);
        }


        protected void onTicketsLoaded(TicketsResponse response) {
            super.onPostExecute(response);

            if (isFinishing())
                return;

            tickets = response.getData();

            showTickets();
            refreshLayout.setRefreshing(false);
        }


        @Override
        public void b(Exception ex, int code, String message, String details, com.microsoft.clarity.rl.c dialog) {
            cancel(true);
            if (isFinishing())
                return;

            refreshLayout.setRefreshing(false);
            // HTTP 401 means the session is no longer valid
            if (code == HttpURLConnection.HTTP_UNAUTHORIZED)
                com.microsoft.clarity.pl.b.d(TicketsActivity.this);
            else {
                dialog.show();
            }
        }

        @Override
        public void c(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
            // Retries with a fresh task, because an AsyncTask runs only once.
            new TicketsLoadTask().execute();
        }

        @Override
        public void a(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
            // Giving up closes the list screen entirely.
            finish();
        }
    }

}
