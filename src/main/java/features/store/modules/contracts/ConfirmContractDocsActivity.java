/*
 * Shows a contract summary for one product and vendor item, built from intent extras. These extras
 * are the product, vendor item, installment figures, uploaded documents, organ name and contract
 * id. The user can pick a delivery address from a dialog, open ContractRulesActivity, or submit
 * the order. onCreate must read the extras before initViews, because initViews reads the vendor
 * ids from vendorItem. showContractDetails then fills the views that initViews found. Submitting
 * runs SubmitContractTask, which sends a ContractOrder and opens ContractSentActivity once the
 * request returns.
 */
package features.store.modules.contracts;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.microsoft.clarity.zd.r;

import features.store.model.InstallmentCalc;
import features.store.model.Product;
import features.store.model.VendorItem;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import shared.common.model.Address;
import shared.common.model.ContractOrder;
import shared.common.model.ContractOrderItem;
import shared.common.model.Document;
import shared.common.utils.RtlGridLayoutManager;

public class ConfirmContractDocsActivity extends com.microsoft.clarity.i.b implements View.OnClickListener, com.microsoft.clarity.al.b.d {

    private List documents;
    private r documentsAdapter;
    private AppCompatTextView organNameText;
    private AppCompatTextView productNameText;
    private String organName;
    private Product product;
    private VendorItem vendorItem;
    private InstallmentCalc installmentCalc;
    /**
     * Comes from NumberFormat.getInstance, so grouping follows the device's default locale. For
     * example, 1500000 is shown as 1,500,000 in an English locale.
     */
    private NumberFormat priceFormat;
    private int contractId;
    private int vendorId;
    private Address address;
    /**
     * Only one of the two cards is visible at a time. chooseAddressCard shows until an address is
     * picked, and selectedAddressCard shows afterwards.
     */
    private CardView selectedAddressCard,chooseAddressCard;
    private AppCompatTextView addressTitleText,addressText,addressPhoneText;
    private int vendorItemId;
    private com.microsoft.clarity.be.d binding;

    /**
     * Needs product, vendorItem, installmentCalc, documents and the views from initViews to be set
     * already. A null extra would fail here.
     */
    private void showContractDetails() {

        productNameText.setText(product.getName());


        // A guarantee of 0 months gets the fixed "no guarantee" text. Any other value, such as 12,
        // is placed inside the label as "گارانتی 12 ماهه".
        binding.E.setText(vendorItem.getGuaranty_month() == 0 ? "گارانتی ندارد" :
                "گارانتی " + vendorItem.getGuaranty_month() + " ماهه");

        binding.C.setText(priceFormat.format(installmentCalc.getPrice())+" تومان");
        binding.B.setText(priceFormat.format(installmentCalc.getPre_payment())+" تومان");
        // The profit rate is not passed through priceFormat, so it appears exactly as the getter
        // returns it, followed by a percent label.
        binding.D.setText(installmentCalc.getMonthly_profit()+" درصد");
        binding.z.setText(installmentCalc.getMonth()+" ماه");
        binding.A.setText(priceFormat.format(installmentCalc.getMonthly_payment())+" تومان");
        binding.y.setText(priceFormat.format(installmentCalc.getInstallation_costs())+" تومان");
        binding.x.setText(priceFormat.format(installmentCalc.getTotal_price())+" تومان");



        organNameText.setText(organName);
        documentsAdapter.E(documents);
        // binding.o is made visible only after every field is filled, so a partly filled summary
        // is never shown.
        binding.o.setVisibility(View.VISIBLE);

    }

    private void initViews() {

        // Cached here so that the submit branch in onClick can build the order without going back
        // to vendorItem.
        vendorId=vendorItem.getVendor_id();
        vendorItemId=vendorItem.getVendor_item_id();
        RecyclerView recyclerView=findViewById(com.microsoft.clarity.yd.f.V0);

        organNameText=findViewById(com.microsoft.clarity.yd.f.a1);
        productNameText=findViewById(com.microsoft.clarity.yd.f.Z0);

        chooseAddressCard=findViewById(com.microsoft.clarity.yd.f.R0);
        selectedAddressCard=findViewById(com.microsoft.clarity.yd.f.S0);
        addressText=findViewById(com.microsoft.clarity.yd.f.W0);
        addressPhoneText=findViewById(com.microsoft.clarity.yd.f.X0);
        addressTitleText=findViewById(com.microsoft.clarity.yd.f.Y0);

        documentsAdapter=new r(getApplicationContext());

        recyclerView.setNestedScrollingEnabled(false);
        // A two-column grid, matching the span of 2 given to the item decoration. The decoration
        // spacing converts 16dp to pixels as densityDpi / 160 * 16; at 480 dpi that gives 3 * 16 =
        // 48 px.
        recyclerView.setLayoutManager(new RtlGridLayoutManager(this,2));
        // 16dp spacing between grid items
        recyclerView.addItemDecoration(new com.microsoft.clarity.pl.g(2, (int) ((getResources().getDisplayMetrics().densityDpi / 160f) * 16), true,0));

        recyclerView.setAdapter(documentsAdapter);

        findViewById(com.microsoft.clarity.yd.f.P0).setOnClickListener(this);
        findViewById(com.microsoft.clarity.yd.f.Q0).setOnClickListener(this);
        findViewById(com.microsoft.clarity.yd.f.U0).setOnClickListener(this);
        findViewById(com.microsoft.clarity.yd.f.T0).setOnClickListener(this);
        selectedAddressCard.setOnClickListener(this);
        chooseAddressCard.setOnClickListener(this);

    }



    @Override
    public void onClick(View view) {


        // Both ids go back. The branches below are separate if statements, so each one tests the
        // clicked id on its own.
        if(view.getId() == com.microsoft.clarity.yd.f.U0 || view.getId() == com.microsoft.clarity.yd.f.P0) {

            onBackPressed();

        }

        if(view.getId() == com.microsoft.clarity.yd.f.T0) {

            startActivity(new Intent(ConfirmContractDocsActivity.this,ContractRulesActivity.class));

        }

        if(view.getId() == com.microsoft.clarity.yd.f.Q0) {

            // Builds a single-item order for this vendor item. The order's month count comes from
            // installmentCalc, and contractId is 0 when the intent carried none.
            ContractOrderItem orderItem=new ContractOrderItem(2,vendorItemId,1);
            List<ContractOrderItem> orderItems=new ArrayList<>();
            orderItems.add(orderItem);

            List<String> documentsList = new ArrayList<>();
            for(Document document : (List<Document>)documents) {
                documentsList.add(document.getUploadName());
            }

            // A new task instance is created on every click, so each tap on this button sends
            // another request.
            new SubmitContractTask(new ContractOrder(contractId,
                vendorId,installmentCalc.getMonth(),documents,orderItems)).execute();
        }


        if(view.getId() == com.microsoft.clarity.yd.f.R0 || view.getId() == com.microsoft.clarity.yd.f.S0) {

            Bundle args=new Bundle();
            args.putSerializable("TITLE", "انتخاب محل تحویل سفارش");
            // This activity registers itself through X2 and implements al.b.d. The chosen address
            // comes back through a(Address) below.
            com.microsoft.clarity.al.b addressSelectDialog=new com.microsoft.clarity.al.b(false);
            addressSelectDialog.X2(this);
            addressSelectDialog.setArguments(args);
            addressSelectDialog.show(getSupportFragmentManager(),addressSelectDialog.getTag());


        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The binding must be inflated and set as the content view before initViews and
        // showContractDetails use findViewById or binding fields.
        binding=com.microsoft.clarity.be.d.c(getLayoutInflater());
        setContentView(binding.b());

        product=(Product)getIntent().getSerializableExtra("PRODUCT");
        organName=getIntent().getStringExtra( "ORGAN_NAME");
        documents=(List)getIntent().getSerializableExtra("DOCUMENTS");
        vendorItem=(VendorItem)getIntent().getSerializableExtra("VENDOR_ITEM");
        installmentCalc=(InstallmentCalc)getIntent().getSerializableExtra("INSTALLMENT_INFO");
        contractId=getIntent().getIntExtra("CONTRACT_ID",0);
        priceFormat=NumberFormat.getInstance();

        initViews();
        showContractDetails();

    }



    @Override
    public void a(Address address) {

        this.address=address;

        addressTitleText.setText(address.getTitle());
        addressText.setText(address.getAddress());
        addressPhoneText.setText(address.getAddress_phone());


        chooseAddressCard.setVisibility(View.GONE);
        selectedAddressCard.setVisibility(View.VISIBLE);

    }

    private class SubmitContractTask extends AsyncTask<Object, Object, Void>
            implements com.microsoft.clarity.wk.e.a {
        private com.microsoft.clarity.ae.a apiRequest;
        private final String endpointName = "contract_order";
        private com.microsoft.clarity.rl.b loadingDialog;
        /**
         * Kept so that a retry through callback c resends the same order object.
         */
        private ContractOrder contractOrder;

        public SubmitContractTask(ContractOrder contractOrder) {
            this.contractOrder=contractOrder;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadingDialog = new com.microsoft.clarity.rl.b(ConfirmContractDocsActivity.this,false);
            loadingDialog.show();
            apiRequest = new com.microsoft.clarity.ae.a(getApplicationContext(), endpointName);
            com.microsoft.clarity.wk.e.m(ConfirmContractDocsActivity.this)
                    .l(apiRequest)
                    .j(this)
                    .e();
        }

        @Override
        protected Void doInBackground(Object... params) {
            // The result of s0 is discarded. onPostExecute runs whenever the task was not
            // cancelled in callback b.
            apiRequest.s0(contractOrder);
            return null;
        }

        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            loadingDialog.dismiss();
            // Starts the confirmation screen without finishing this activity, so this activity
            // stays on the back stack beneath it.
            startActivity(new Intent(ConfirmContractDocsActivity.this,ContractSentActivity.class));

        }

        @Override
        public void a(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
        }

        @Override
        public void b(Exception exception, int responseCode, String responseBody, String endPointAddress, com.microsoft.clarity.rl.c dialog) {

            // Cancelling means onPostExecute will not run, so ContractSentActivity is not opened.
            // A response code of 401 goes to pl.b.d; every other code shows the supplied dialog.
            cancel(true);

            if (!ConfirmContractDocsActivity.this.isFinishing()) {
                loadingDialog.dismiss();
                if(responseCode == 401) {
                    com.microsoft.clarity.pl.b.d(ConfirmContractDocsActivity.this);

                } else {
                    dialog.show();
                }

            }

        }

        @Override
        public void c(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
            // Starts a fresh task, because an AsyncTask instance can be executed only once.
            new SubmitContractTask(contractOrder).execute();
        }
    }

}
