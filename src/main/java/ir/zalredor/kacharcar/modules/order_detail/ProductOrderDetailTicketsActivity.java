/*
 * Shows the tickets of one order and keeps them current. LoadOrderTask fetches the order by
 * orderId on create, on each pull-to-refresh, and whenever a child screen returns RESULT_OK. Each
 * load replaces order and calls showTicketList, which either fills the adapter or shows a
 * placeholder. The new-ticket button opens NewOrderTicketActivity marked SECOND_TICKET, and
 * tapping a ticket opens TicketActivity; both return to onActivityResult, which reloads.
 */
package ir.zalredor.kacharcar.modules.order_detail;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.microsoft.clarity.i.b;
import com.microsoft.clarity.pl.k;
import com.microsoft.clarity.zd.w0;

import features.store.model.OrderDetailResponse;
import features.store.model.ProductSubmittedOrder;

import ir.zalredor.kacharcar.R;

import shared.common.model.Ticket;

public class ProductOrderDetailTicketsActivity extends b implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, w0.b {
    
    /* MEMBERS */
    private int orderId;
    /**
     * Null until the first load completes. showTicketList is only called from onPostExecute after
     * this is assigned.
     */
    private ProductSubmittedOrder order;
    private w0 ticketsAdapter;
    
    /* VIEWS */
    private LinearLayoutCompat placeholderLayout;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView ticketsList;
    
    /* REQUEST CODES */
    private final int newTicketRequestCode = 11;
    private final int ticketRequestCode = 10;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_order_detail_tickets);
        
        /* INITIALISE MEMBERS */
        this.orderId = getIntent().getIntExtra("ORDER_ID", 0);
        
        //Bind views
        this.bindViews();
        
        //Load order
        new LoadOrderTask().execute();
    }
    
    /**
     * <h3>BIND VIEWS</h3>
     * FIND VIEW BY ID(S) FOR EVERY VIEWS IN LAYOUT
     */
    private void bindViews() {
        /* FIND VIEWS BY ID */
        this.refreshLayout = findViewById(R.id.product_order_detail_tickets_srl);
        this.ticketsList = findViewById(R.id.product_order_detail_tickets_rcv_items);
        this.placeholderLayout = findViewById(R.id.product_order_detail_tickets_ll_placeholder);
        // Only needed here. For example, orderId 57 gives the title text "(سفارش 57#)".
        AppCompatTextView toolbarTitle = findViewById(R.id.product_order_detail_tickets_txt_toolbar_title);
    
        /* SET ADAPTERS */
        refreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.black);
        ticketsAdapter = new w0();
        // This activity implements w0.b and is passed in with E; s0 at the bottom of this class is
        // that interface's method.
        ticketsAdapter.E(this);
        this.ticketsList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        this.ticketsList.setAdapter(ticketsAdapter);
        toolbarTitle.setText("(سفارش " + orderId + "#)");
    
        /* SET LISTENERS TO VIEWS */
        refreshLayout.setOnRefreshListener(this);
        this.findViewById(R.id.product_order_detail_tickets_img_back).setOnClickListener(this);
        this.findViewById(R.id.product_order_detail_tickets_fab_new).setOnClickListener(this);
    }
    
    /**
     * <h3>SHOW TICKET LIST</h3>
     * GET SUPPORTED TICKETS FROM ORDER INSTANCE AND UPDATE ADAPTER<br/>
     * IF LIST WAS EMPTY, NO ITEM MESSAGE WILL DISPLAY
     */
    private void showTicketList() {
        // A non-empty list is handed to the adapter and the visibility of the two views is
        // switched here. An empty list instead hands the icon, message, ticketsList and
        // placeholderLayout to the builder.
        if (order.getTickets().size() > 0) {
            ticketsAdapter.D(order.getTickets());
            ticketsAdapter.l();
            
            //Toggle layouts
            placeholderLayout.setVisibility(View.GONE);
            ticketsList.setVisibility(View.VISIBLE);
        } else {
            k.b().d(R.drawable.ic_message).e("موردی برای نمایش وجود ندارد.").c(ticketsList).f(placeholderLayout).a();
        }
    }
    
    /* CALL WHEN LIST PULLED TO REFRESH: LOAD ORDER AGAIN */
    @Override
    public void onRefresh() {
        // Each pull starts a fresh task; the spinner was already turned on by the gesture, and
        // onPreExecute sets it on again.
        new LoadOrderTask().execute();
    }
    
    /*  CALL WHEN SOME ACTIVITY EXITED WITH RESULT */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
        //Check request code and result code
        if ((requestCode == newTicketRequestCode) || (requestCode == ticketRequestCode)) {
            if (resultCode == RESULT_OK) {
                // Load order again
                new LoadOrderTask().execute();
            }
        }
    }
    
    /*  CALL WHEN SOME CLICKABLE VIEWS CLICKED */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.product_order_detail_tickets_img_back:
                this.onBackPressed();
                break;
            case R.id.product_order_detail_tickets_fab_new:
                Intent newTicket = new Intent(this, NewOrderTicketActivity.class);
                newTicket.putExtra("ORDER_ID", orderId);
                // SECOND_TICKET makes NewOrderTicketActivity set RESULT_OK and finish, rather than
                // opening another order detail screen.
                newTicket.putExtra("ACTIVITY_TYPE", "SECOND_TICKET");

                startActivityForResult(newTicket, newTicketRequestCode);
                break;
        }
    }
    
    /**
     * <h3>LOAD ORDER TASK</h3>
     * GET ORDER INFO FROM SERVER IN BACKGROUND THREAD
     */
    private class LoadOrderTask extends AsyncTask<Object, Void, OrderDetailResponse> implements com.microsoft.clarity.wk.e.a {
        
        private com.microsoft.clarity.zh.a apiCall;
        
        private final String requestTag = "product_order_detail";
        
        /**
         * ON PRE EXECUTE NETWORK REQUEST<br/>
         * setup request parameters
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Turned on here as well, so loads that did not come from a pull also show the
            // spinner.
            refreshLayout.setRefreshing(true);
    
            // Init api call
            apiCall = new com.microsoft.clarity.zh.a(getApplicationContext(), requestTag);
    
            com.microsoft.clarity.wk.e.m(ProductOrderDetailTicketsActivity.this).l(apiCall).j(this).e();
        }
        
        @Override
        protected OrderDetailResponse doInBackground(Object... voids) {
            return apiCall.G(orderId);
        }
        
        /**
         * ON POST EXECUTE NETWORK REQUEST<br/>
         * do this after network request done in background
         */
        @Override
        protected void onPostExecute(OrderDetailResponse orderDetailResponse) {
            super.onPostExecute(orderDetailResponse);
            // Skips all view updates when the activity is already closing. The spinner is turned
            // off only after the list has been shown.
            if (!isFinishing()) {
                order = orderDetailResponse.getData();
                
                showTicketList();
                refreshLayout.setRefreshing(false);
            }
        }
        
        @Override
        public void a(com.microsoft.clarity.rl.c dialog) {
            // Giving up closes the whole screen, since there is no order to show without a
            // successful load.
            dialog.dismiss();
            finish();
        }
        
        @Override
        public void c(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
            // Retry needs a new task because an AsyncTask instance cannot be executed twice.
            new LoadOrderTask().execute();
        }
        
        @Override
        public void b(Exception e, int code, String serverMessage, String serverRequestTag, com.microsoft.clarity.rl.c dialog) {
            // Cancelling stops onPostExecute from running with a failed result, and the spinner is
            // turned off here instead. A 401 goes to a separate handler; other failures show the
            // give-up/retry dialog.
            this.cancel(true);
            if (!isFinishing()) {
                refreshLayout.setRefreshing(false);
                if (code == 401) {
                    com.microsoft.clarity.pl.b.d(ProductOrderDetailTicketsActivity.this);
                } else {
                    dialog.show();
                }
            }
        }
    }

    /* CALL WHEN TICKET ITEM CLICKED */
    @Override
    public void s0(Ticket ticket) {
        // Only the ticket id is passed. A RESULT_OK return under ticketRequestCode reloads the
        // order so ticket changes appear.
        startActivityForResult(new Intent(this, features.store.modules.support.ticket_detail.TicketActivity.class).putExtra("TICKET_ID", ticket.getId()), ticketRequestCode);
    }
}
