/*
 * Shows one support ticket, whose id comes from the TICKET_ID extra (0 if absent): its status,
 * title and messages. onCreate builds the views, then a TicketLoadTask fetches the ticket behind a
 * progress dialog. Swipe-to-refresh and a successful return from NewMessageActivity run a
 * TicketRefreshTask instead, which shows only the swipe indicator. Both tasks write the shared
 * ticket field and feed its messages to messageAdapter on the UI thread. They share one error
 * path: a 401 goes to pl.b.d, and any other failure shows the supplied dialog, whose buttons
 * either start a fresh task or close the screen.
 */
package features.store.modules.support.ticket_detail;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.microsoft.clarity.zd.y;

import features.store.modules.support.new_message.NewMessageActivity;

import java.net.HttpURLConnection;

import shared.common.model.Ticket;
import shared.common.model.TicketResponse;

public class TicketActivity extends com.microsoft.clarity.i.b implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Shared by startActivityForResult and onActivityResult, so that only results from
     * NewMessageActivity trigger a reload.
     */
    private final int requestCode = 10;
    private int ticketId;
    private Ticket ticket;

    private AppCompatTextView statusView;
    private AppCompatTextView titleView;

    private y messageAdapter;
    private SwipeRefreshLayout refreshLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.microsoft.clarity.yd.g.J);

        // If the caller gave no id, the default 0 is passed to d0 unchanged; TicketsActivity sends
        // ticket.getId() under this same key.
        ticketId = getIntent().getIntExtra("TICKET_ID", 0);

        initViews();
        new TicketLoadTask().execute();
    }


    /**
     * Requires ticket to be set and is called only from TicketLoadTask. The status reads as closed
     * only when getIs_closed() is exactly 1, so 0 or any other value shows the open text.
     */
    private void bindTicket() {
        statusView.setText(ticket.getIs_closed() == 1 ? "بسته شد" : "باز است");
        statusView.setBackground(this.createStatusBackground());
        titleView.setText(ticket.getTitle());

        // A null or empty message list leaves the adapter's current contents in place.
        if (ticket.getMessages() != null && ticket.getMessages().size() > 0) {
            messageAdapter.A(ticket.getMessages());
            messageAdapter.l();
        }

        // This container becomes visible only once a ticket has been bound.
        findViewById(com.microsoft.clarity.yd.f.Bb).setVisibility(View.VISIBLE);
    }

    private void initViews() {

        RecyclerView messageList = findViewById(com.microsoft.clarity.yd.f.Cb);

        refreshLayout = findViewById(com.microsoft.clarity.yd.f.Eb);
        statusView = findViewById(com.microsoft.clarity.yd.f.Fb);
        titleView = findViewById(com.microsoft.clarity.yd.f.Gb);

        refreshLayout.setColorSchemeResources(com.microsoft.clarity.yd.b.b, com.microsoft.clarity.yd.b.a);

        messageAdapter = new y(getApplicationContext());

        // reverseLayout true puts item 0 at the bottom and stacks later items upward.
        messageList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, true));
        messageList.setAdapter(messageAdapter);

        refreshLayout.setOnRefreshListener(this);

        findViewById(com.microsoft.clarity.yd.f.zb).setOnClickListener(this);
        findViewById(com.microsoft.clarity.yd.f.Ab).setOnClickListener(this);
        findViewById(com.microsoft.clarity.yd.f.Bb).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.microsoft.clarity.yd.f.zb) {
            onBackPressed();
        } else if (id == com.microsoft.clarity.yd.f.Ab) {
            // Opens the reply screen for this ticket; its result comes back to onActivityResult
            // under requestCode.
            startActivityForResult(new Intent(this, NewMessageActivity.class).putExtra("TICKET_ID", ticketId), requestCode);
        }
    }

    @Override
    public void onRefresh() {
        new TicketRefreshTask().execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            // Marks this screen's result as OK, so TicketsActivity, which reloads on RESULT_OK for
            // its detail request, refreshes its list when the user returns here.
            setResult(RESULT_OK);
            new TicketRefreshTask().execute();
        }
    }


    /**
     * Builds the rounded status badge and reads ticket, so it must run after a load. A closed
     * ticket gets the fixed ARGB color; any other ticket gets the color resource.
     */
    private GradientDrawable createStatusBackground() {

        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(getResources().getDimension(com.microsoft.clarity.yd.c.c));
        background.setColor(ticket.getIs_closed() == 1 ? Color.parseColor("#DFE53935") : androidx.core.content.ContextCompat.getColor(this, com.microsoft.clarity.yd.b.c));

        return background;
    }


    /**
     * Runs the initial fetch behind a progress dialog and also acts as the failure listener (b, c,
     * a) for its own request.
     */
    private class TicketLoadTask extends AsyncTask implements com.microsoft.clarity.wk.e.a {

        private final String cacheKey = "ticket_detail";
        private com.microsoft.clarity.ae.a request;
        private com.microsoft.clarity.rl.b progressDialog;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new com.microsoft.clarity.rl.b(TicketActivity.this, false);
            progressDialog.show();
            request = new com.microsoft.clarity.ae.a(getApplicationContext(), cacheKey);
            // Hands the request and this task, as its callback, to wk.e before doInBackground
            // runs.
            com.microsoft.clarity.wk.e.m(TicketActivity.this).l(request).j(this).e();
        }


        @Override
        protected TicketResponse doInBackground(Object... params) {
            // Runs off the UI thread; its return value reaches onPostExecute on the UI thread.
            return request.d0(ticketId);
        }


        @Override
        protected void onPostExecute(Object o) {
            onTicketLoaded((TicketResponse) o);
        }


        protected void onTicketLoaded(TicketResponse response) {
            super.onPostExecute(response);

            ticket = response.getData();

            bindTicket();
            progressDialog.dismiss();
        }


        @Override
        public void b(Exception ex, int code, String message, String details, com.microsoft.clarity.rl.c dialog) {
            cancel(true);
            if (isFinishing())
                return;

            progressDialog.dismiss();
            // HTTP 401 means the session is no longer valid
            if (code == HttpURLConnection.HTTP_UNAUTHORIZED)
                com.microsoft.clarity.pl.b.d(TicketActivity.this);
            else {
                dialog.show();
            }
        }

        @Override
        public void c(com.microsoft.clarity.rl.c dialog) {
            // Retrying needs a new task because an AsyncTask instance can run only once.
            dialog.dismiss();
            new TicketLoadTask().execute();
        }

        @Override
        public void a(com.microsoft.clarity.rl.c dialog) {
            // Giving up on the first load closes the screen, since no ticket is shown yet.
            dialog.dismiss();
            finish();
        }
    }

    /**
     * Reloads quietly under the swipe indicator, for onRefresh and after a reply is sent; it uses
     * a cache key separate from TicketLoadTask's.
     */
    private class TicketRefreshTask extends AsyncTask implements com.microsoft.clarity.wk.e.a {

        private final String cacheKey = "ticket_detail_silent";
        private com.microsoft.clarity.ae.a request;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            refreshLayout.setRefreshing(true);
            request = new com.microsoft.clarity.ae.a(getApplicationContext(), cacheKey);
            com.microsoft.clarity.wk.e.m(TicketActivity.this).l(request).j(this).e();
        }


        @Override
        protected TicketResponse doInBackground(Object... params) {
            return request.d0(ticketId);
        }


        @Override
        protected void onPostExecute(Object o) {
            onTicketRefreshed((TicketResponse) o);
        }


        /**
         * Replaces ticket, but pushes only the message list to the adapter; the status and title
         * views keep their earlier text.
         */
        protected void onTicketRefreshed(TicketResponse response) {
            super.onPostExecute(response);

            // Skips all UI work if the activity is closing by the time the response arrives.
            if (isFinishing())
                return;

            ticket = response.getData();
            messageAdapter.A(ticket.getMessages());
            messageAdapter.l();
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
                com.microsoft.clarity.pl.b.d(TicketActivity.this);
            else {
                dialog.show();
            }
        }

        @Override
        public void c(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
            // Retries with a fresh task, since AsyncTask instances are single-use.
            new TicketRefreshTask().execute();
        }

        @Override
        public void a(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
            // Closes the screen even though a ticket from the first load may already be on
            // display.
            finish();
        }
    }

}
