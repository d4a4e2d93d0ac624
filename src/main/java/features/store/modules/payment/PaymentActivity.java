/*
 * Runs a checkout screen for the ProductOrder passed in the launching intent. onCreate binds the
 * views and builds two fixed three-item document lists. It then starts a pay-info task (the organ
 * or product variant, chosen by IS_ORGAN), and bindPayInfo fills in totals, shipping and service
 * rows, discount state, earned points and the installment plan for the range bar's count. Document
 * photos go from a chooser dialog through camera or gallery into onActivityResult, then through a
 * builder chain whose success callback receives a File and starts an upload task that writes the
 * server name back into the matching Document. The submit click checks the national ID, documents,
 * chassis number and organ against payType, docsRequired and carDocuments, fills productOrder, and
 * runs a document task that chains into OrderSubmitTask, or runs OrderSubmitTask directly.
 */
package features.store.modules.payment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appyvet.materialrangebar.RangeBar;
import com.google.gson.Gson;
import com.microsoft.clarity.pl.h;
import com.microsoft.clarity.pl.i;
import com.microsoft.clarity.zd.r;

import features.store.model.ProductOrder;
import features.store.model.ProductOrderItem;
import features.store.model.ProductPayInfo;

import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import shared.common.model.CarDocuments;
import shared.common.model.Document;
import shared.common.model.Organ;
import shared.common.model.OrganDocument;
import shared.common.model.PaymentState;
import shared.common.model.PointsPattern;
import shared.common.model.SubmitOrderResponse;
import shared.common.model.UploadResponse;
import shared.common.utils.RtlGridLayoutManager;

public class PaymentActivity extends com.microsoft.clarity.i.b implements View.OnClickListener, PaymentState.OnPaymentStateListener, r.b, RangeBar.OnRangeBarChangeListener, com.microsoft.clarity.zd.p.b {

    /**
     * Six distinct request codes route onActivityResult: 10, 11 and 12 serve the first document
     * set and 15, 14 and 13 the second. They must stay distinct, because each branch there matches
     * on the code and RESULT_OK alone.
     */
    private final int firstGalleryRequest = 10;
    private final int secondGalleryRequest = 15;

    private final int firstCameraRequest = 11;
    private final int secondCameraRequest = 14;

    private final int firstCropRequest = 12;
    private final int secondCropRequest = 13;

    /**
     * Created once in onCreate from this activity; the capture methods and both gallery pickers
     * start the intents it returns.
     */
    private i imagePicker;
    /**
     * Shared by both document sets, so only one camera capture can be pending at a time; a second
     * capture overwrites the path of the first.
     */
    private String photoPath;

    /**
     * Id of the Document whose tile was last tapped in each set. The processing callbacks and the
     * upload tasks match on these fields to write paths and server names back, so a tap must set
     * the id before the image flow starts.
     */
    private int firstDocumentId, secondDocumentId;
    /**
     * Local path of the last image handed back by a processing callback. Both upload tasks read it
     * in doInBackground, so its value at that moment decides which file is sent.
     */
    private String uploadedImagePath;

    /**
     * Car documents read from preferences in bindViews; when this is non-null the submit click
     * skips the chassis number and first document set.
     */
    private CarDocuments carDocuments;
    /**
     * Organ list read from preferences; it is only handed to the organ picker dialog in onClick.
     */
    private List organs;
    /**
     * Its accepted flag, checked in bindViews, decides whether the cash option view starts out
     * hidden.
     */
    private OrganDocument organDocument;

    private NumberFormat numberFormat;

    private AppCompatTextView priceText;
    private AppCompatTextView pointsText;
    private AppCompatTextView discountText;
    private AppCompatTextView finalPriceText;
    private AppCompatTextView discountInfoText;


    private AppCompatTextView servicePriceText, serviceLabel;
    private AppCompatTextView deliveryCostText, deliveryLabel;
    private AppCompatTextView travelCostText, travelLabel;

    private LinearLayoutCompat serviceRow, deliveryRow, travelRow;

    private AppCompatImageView onlineCheckIcon, cashCheckIcon;
    private AppCompatEditText discountCodeInput, chassisInput, orderNoteInput, nationalIdInput;
    private AppCompatTextView organNameText;
    private RangeBar gestCountBar;

    private AppCompatButton submitButton, discountButton;

    private CardView docsCard;

    private AppCompatTextView cashPayText;
    private AppCompatImageView cashPayIcon;

    private com.microsoft.clarity.zd.b installmentAdapter;
    private r firstDocsAdapter;
    private com.microsoft.clarity.zd.p secondDocsAdapter;

    /**
     * Read from the intent extra in onCreate and changed in place by the range bar, organ picker
     * and submit paths, then sent as-is by OrderSubmitTask; every step dereferences it, so the
     * extra must be present.
     */
    private ProductOrder productOrder;
    /**
     * Null until the first pay-info task finishes; bindPayInfo, the range listener, the organ
     * picker and the submit click all read it.
     */
    private ProductPayInfo payInfo;

    private com.microsoft.clarity.pl.l preferences;

    private String organName;
    /**
     * Holds only a code that a pay-info response marked as accepted, or an empty string, because
     * bindPayInfo is the only place that sets it to a non-empty value.
     */
    private String discountCode;

    /**
     * Zero means no organ has been picked; the cash path that skips the first document set refuses
     * to submit while it stays zero.
     */
    private int organId = 0;
    /**
     * 1 for online payment and 0 for cash, switched by the two option clicks; the submit click
     * branches on exactly these two values.
     */
    private int payType = 1;

    /**
     * Becomes true in bindViews only when no car documents are saved and some order item has
     * sjt_docs_required 1.
     */
    private boolean docsRequired = false;
    /**
     * Starts true and is recomputed in bindViews to stay true only if no item has is_organization
     * 0. It drives the cash option's visibility and the flag sent with the product pay-info
     * request.
     */
    private boolean allOrganItems = true;

    private List firstDocs;
    private List secondDocs;

    /**
     * Mirrors the range bar's right pin; the initial 6 matches the pins set to 2 and 6 and the
     * order's gest_count of 6 in bindViews.
     */
    private int gestCount = 6;
    /**
     * Read from the IS_LIMITED extra; OrderSubmitTask makes its extra com.microsoft.clarity.vk.a
     * call only when this is 0.
     */
    private int isLimited;
    private boolean isTire, isOrgan;

    /**
     * Five top labels, one for each tick from 2 to 6 that bindViews gives the range bar.
     */
    private final CharSequence[] tickLabels = {"۲", "۳", "۴", "۵", "۶"};

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera writes to photoPath while another activity is in front, so the path is kept
        // here to survive recreation and be found again when the result comes back.
        outState.putString("photoPath", photoPath);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored before anything else, so a camera result delivered to a recreated activity
        // still has the file path that onActivityResult turns into a Uri.
        if (savedInstanceState != null) {
            photoPath = savedInstanceState.getString("photoPath");
        }
        setContentView(com.microsoft.clarity.yd.g.B);

        productOrder = (ProductOrder) getIntent().getSerializableExtra("PRODUCT_ORDER");
        // Both flags below default to false and isLimited defaults to 0 when the launching intent
        // does not carry them.
        isLimited = getIntent().getIntExtra("IS_LIMITED", 0);
        isTire = getIntent().getBooleanExtra("IS_TIRE", false);
        isOrgan = getIntent().getBooleanExtra("IS_ORGAN", false);

        numberFormat = NumberFormat.getInstance();
        imagePicker = i.c(this);
        // Registers this screen with the PaymentState singleton so that payStateChanged is called
        // on it.
        PaymentState.getInstance().setListener(this);
        // Starts empty, so the first pay-info request carries no code; if that request fails, the
        // task's a callback finishes the screen.
        discountCode = "";

        preferences = new com.microsoft.clarity.pl.l(this);

        // Must run before the pay-info task, because bindPayInfo and the range listener use the
        // views, installmentAdapter and allOrganItems that bindViews sets up.
        bindViews();

        if (isOrgan)
            new OrganPayInfoTask(discountCode).execute();
        else new ProductPayInfoTask(discountCode).execute();
    }

    @Override
    public void payStateChanged() {

        // Skipped once the activity is finishing, so nothing is shown for a screen that is already
        // closing.
        if (!isFinishing()) {

            com.microsoft.clarity.vk.a.k(getApplicationContext()).a();
            com.microsoft.clarity.pl.c.e(getApplicationContext())
                    .c("سفارش با موفقیت ثبت شد.")
                    .d();

            ((com.microsoft.clarity.sl.a) getApplicationContext()).e().d(this);
        }
    }

    /**
     * Called from both pay-info tasks' onPostExecute with the code that request carried. payInfo
     * must already hold that response, and each call resets every row, so values left from an
     * earlier fetch are overwritten.
     */
    private void bindPayInfo(String newDiscountCode) {
        priceText.setText(numberFormat.format(payInfo.getPrice()) + " تومان");
        discountText.setText(numberFormat.format(payInfo.getDiscount_amount()) + " تومان");
        finalPriceText.setText(numberFormat.format(payInfo.getFinal_price()) + " تومان");
        // can_pay_cash 0 only recolors the cash option's text and icon; any other value restores
        // the normal color and clears the tint. The click listener on the option is not changed
        // here.
        if (payInfo.getCan_pay_cash() == 0) {
            cashPayText.setTextColor(getResources().getColor(com.microsoft.clarity.yd.b.n));
            cashPayIcon.setColorFilter(androidx.core.content.ContextCompat.getColor(this, com.microsoft.clarity.yd.b.n));
        } else {
            cashPayText.setTextColor(getResources().getColor(com.microsoft.clarity.yd.b.h));
            cashPayIcon.setColorFilter(null);
        }
        // Each cost row is shown only when its amount is above zero. For example, travel expenses
        // of 0 hide both the label and the row, so a value from a previous fetch cannot stay
        // visible after a re-fetch.
        if (payInfo.getShipping_details().getTravel_expenses() > 0) {
            travelCostText.setText(numberFormat.format(payInfo.getShipping_details().getTravel_expenses()) + " تومان");
            travelLabel.setVisibility(View.VISIBLE);
            travelRow.setVisibility(View.VISIBLE);
        } else {
            travelLabel.setVisibility(View.GONE);
            travelRow.setVisibility(View.GONE);
        }
        if (payInfo.getShipping_details().getDelivery_cost() > 0) {
            deliveryCostText.setText(numberFormat.format(payInfo.getShipping_details().getDelivery_cost()) + " تومان");
            deliveryRow.setVisibility(View.VISIBLE);
            deliveryLabel.setVisibility(View.VISIBLE);
        } else {
            deliveryRow.setVisibility(View.GONE);
            deliveryLabel.setVisibility(View.GONE);
        }
        if (payInfo.getService_details().getPrice() > 0) {
            servicePriceText.setText(numberFormat.format(payInfo.getService_details().getPrice()) + " تومان");
            serviceRow.setVisibility(View.VISIBLE);
            serviceLabel.setVisibility(View.VISIBLE);
        } else {
            serviceRow.setVisibility(View.GONE);
            serviceLabel.setVisibility(View.GONE);
        }

        // Accepting a code locks the input and stores newDiscountCode in the field. For example, a
        // request sent with "ABC" and answered with chk true makes discountCode "ABC"; a response
        // with chk false clears the field to "", so a rejected code is never submitted with the
        // order.
        if (payInfo.getDis().isChk()) {
            discountInfoText.setText("\u2713 " + payInfo.getDis().getInfo().getText());
            discountInfoText.setVisibility(View.VISIBLE);
            discountCodeInput.setEnabled(false);
            discountButton.setText("حذف کد");
            discountCode = newDiscountCode;
            com.microsoft.clarity.pl.c.e(this).c("تخفیف ثبت شد.").d();
        } else {
            discountInfoText.setVisibility(View.GONE);
            discountCode = "";
            discountCodeInput.setEnabled(true);
        }

        // Stays 1 when no pattern has id 11, so the earned points then equal the final price
        // before the cap below.
        int point = 1;

        Gson gson = new Gson();
        List<PointsPattern> pattern = gson.fromJson(preferences.n(), new com.google.gson.reflect.TypeToken<ArrayList<PointsPattern>>() {
        }.getType());

        // pattern 11 holds the price divisor for earned points
        for (PointsPattern items : pattern) {
            if (items.getId() == 11) {
                point = items.getText();
            }
        }
        // For example, a final price of 2,000,000 with a pattern value of 10,000 gives 200 points,
        // while 5,000,000 gives 500, which the check below cuts to 400.
        float points = payInfo.getFinal_price() / point;

        if (Math.round(points) > 400) {
            pointsText.setText("400 امتیاز");
        } else {
            pointsText.setText(Math.round(points) + "امتیاز");
        }
        // bindPayInfo loads the plan for the bar's current right pin, held in gestCount, and keeps
        // the order's gest_count in step with it.
        onRangeChangeListener(gestCountBar, 0, 0, "2", String.valueOf(gestCount));

        // X8 is the view bound as nationalIdInput in bindViews, so the national ID field appears
        // only for tire orders, matching the length test in the submit click.
        if (isTire)
            findViewById(com.microsoft.clarity.yd.f.X8).setVisibility(View.VISIBLE);
        else findViewById(com.microsoft.clarity.yd.f.X8).setVisibility(View.GONE);

        // T8 is the view whose click selects cash payment; INVISIBLE keeps its space in the
        // layout. Because this runs on every bind, it overrides the GONE that bindViews may set.
        if (allOrganItems)
            findViewById(com.microsoft.clarity.yd.f.T8).setVisibility(View.VISIBLE);
        else findViewById(com.microsoft.clarity.yd.f.T8).setVisibility(View.INVISIBLE);

        // b9 is made visible only here, so it stays in its layout state until the first pay info
        // has been bound.
        findViewById(com.microsoft.clarity.yd.f.b9).setVisibility(View.VISIBLE);
    }

    @SuppressWarnings("ConstantConditions")
    private void bindViews() {

        priceText = findViewById(com.microsoft.clarity.yd.f.o9);
        pointsText = findViewById(com.microsoft.clarity.yd.f.m9);
        discountText = findViewById(com.microsoft.clarity.yd.f.n9);
        finalPriceText = findViewById(com.microsoft.clarity.yd.f.l9);
        discountInfoText = findViewById(com.microsoft.clarity.yd.f.i9);
        servicePriceText = findViewById(com.microsoft.clarity.yd.f.j9);
        serviceLabel = findViewById(com.microsoft.clarity.yd.f.k9);
        deliveryCostText = findViewById(com.microsoft.clarity.yd.f.g9);
        deliveryLabel = findViewById(com.microsoft.clarity.yd.f.h9);
        travelCostText = findViewById(com.microsoft.clarity.yd.f.p9);
        travelLabel = findViewById(com.microsoft.clarity.yd.f.q9);

        serviceRow = findViewById(com.microsoft.clarity.yd.f.a9);
        deliveryRow = findViewById(com.microsoft.clarity.yd.f.s9);
        travelRow = findViewById(com.microsoft.clarity.yd.f.t9);

        onlineCheckIcon = findViewById(com.microsoft.clarity.yd.f.c9);
        cashCheckIcon = findViewById(com.microsoft.clarity.yd.f.S8);

        discountCodeInput = findViewById(com.microsoft.clarity.yd.f.W8);
        chassisInput = findViewById(com.microsoft.clarity.yd.f.Y8);
        submitButton = findViewById(com.microsoft.clarity.yd.f.R8);
        orderNoteInput = findViewById(com.microsoft.clarity.yd.f.V8);

        cashPayText = findViewById(com.microsoft.clarity.yd.f.u9);
        cashPayIcon = findViewById(com.microsoft.clarity.yd.f.r9);
        nationalIdInput = findViewById(com.microsoft.clarity.yd.f.X8);

        discountButton = findViewById(com.microsoft.clarity.yd.f.Q8);

        docsCard = findViewById(com.microsoft.clarity.yd.f.t1);
        organNameText = findViewById(com.microsoft.clarity.yd.f.o1);

        RecyclerView firstDocsRecycler = findViewById(com.microsoft.clarity.yd.f.f9);
        RecyclerView secondDocsRecycler = findViewById(com.microsoft.clarity.yd.f.e9);
        RecyclerView installmentRecycler = findViewById(com.microsoft.clarity.yd.f.d9);

        gestCountBar = findViewById(com.microsoft.clarity.yd.f.ra);

        // k1 opens the organ picker; see its branch in onClick.
        findViewById(com.microsoft.clarity.yd.f.k1).setOnClickListener(this);

        firstDocs = new ArrayList<Document>();
        secondDocs = new ArrayList<Document>();

        // Ids 1 to 6 are unique across both lists; the upload callbacks and tasks find the tapped
        // document by id, and both are required.
        Document carFrontCardDocument = new Document();
        carFrontCardDocument.setId(1);
        carFrontCardDocument.setIs_required(1);
        carFrontCardDocument.setName("جلو کارت خودرو");

        Document carBackCardDocument = new Document();
        carBackCardDocument.setId(2);
        carBackCardDocument.setIs_required(1);
        carBackCardDocument.setName("پشت کارت خودرو");

        Document carGreenCardDocument = new Document();
        carGreenCardDocument.setId(3);
        carGreenCardDocument.setIs_required(1);
        carGreenCardDocument.setName("برگ سبز");

        Document carGreenBackCardDocument = new Document();
        carGreenBackCardDocument.setId(4);
        carGreenBackCardDocument.setIs_required(1);
        carGreenBackCardDocument.setName("برگ سبز");

        Document carNationalCardDocument = new Document();
        carNationalCardDocument.setId(5);
        carNationalCardDocument.setIs_required(1);
        carNationalCardDocument.setName("کارت ملی");

        Document letterDocument = new Document();
        letterDocument.setId(6);
        letterDocument.setIs_required(1);
        letterDocument.setName("نامه سازمان");

        // The first list takes ids 1 to 3 and the second ids 4 to 6; each list goes to its own
        // adapter below.
        firstDocs.add(carFrontCardDocument);
        firstDocs.add(carBackCardDocument);
        firstDocs.add(carGreenCardDocument);

        secondDocs.add(carGreenBackCardDocument);
        secondDocs.add(carNationalCardDocument);
        secondDocs.add(letterDocument);

        firstDocsAdapter = new r(this.getApplicationContext());
        firstDocsAdapter.F(this);
        firstDocsRecycler.setNestedScrollingEnabled(false);
        RtlGridLayoutManager contractDocsLayoutManager = new RtlGridLayoutManager(this, 2);
        firstDocsRecycler.setLayoutManager(contractDocsLayoutManager);
        int spanCount = 2;
        // Converts 16 dp to pixels using a 160 dpi baseline; on a 480 dpi screen this is 480 / 160
        // * 16 = 48 pixels of spacing between grid cells.
        int spacing = (int) ((getResources().getDisplayMetrics().densityDpi / 160f) * 16);
        boolean includeEdge = true;
        firstDocsRecycler.addItemDecoration(new com.microsoft.clarity.pl.g(spanCount, spacing, includeEdge, 0));
        firstDocsRecycler.setAdapter(firstDocsAdapter);
        firstDocsAdapter.E(firstDocs);

        secondDocsAdapter = new com.microsoft.clarity.zd.p(this.getApplicationContext());
        secondDocsAdapter.F(this);
        secondDocsRecycler.setNestedScrollingEnabled(false);
        RtlGridLayoutManager secondDocsManager = new RtlGridLayoutManager(this, 2);
        secondDocsRecycler.setLayoutManager(secondDocsManager);
        int secondSpanCount = 2;
        int secondSpacing = (int) ((getResources().getDisplayMetrics().densityDpi / 160f) * 16);
        boolean includeSecondEdge = true;
        secondDocsRecycler.addItemDecoration(new com.microsoft.clarity.pl.g(secondSpanCount, secondSpacing, includeSecondEdge, 0));
        secondDocsRecycler.setAdapter(secondDocsAdapter);
        secondDocsAdapter.E(secondDocs);


        Gson gson = new Gson();
        carDocuments = gson.fromJson(preferences.b(), new com.google.gson.reflect.TypeToken<CarDocuments>() {
        }.getType());

        // Car documents saved in preferences mean the first document set is not asked for again,
        // so the card stays hidden and docsRequired stays false. Otherwise docsRequired becomes
        // true, and the card stays shown, once any item has sjt_docs_required 1.
        if (carDocuments == null) {
            for (ProductOrderItem productOrderItem : productOrder.getItems()) {
                if (productOrderItem.getSjt_docs_required() == 1) {
                    docsRequired = true;
                    docsCard.setVisibility(View.VISIBLE);
                } else if (!docsRequired) {
                    docsCard.setVisibility(View.GONE);
                }
                if (productOrderItem.getIs_organization() == 1) {
                    allOrganItems = true;
                }
            }
        } else docsCard.setVisibility(View.GONE);

        gson = new Gson();
        organs = gson.fromJson(preferences.h(), new com.google.gson.reflect.TypeToken<ArrayList<Organ>>() {
        }.getType());

        organDocument = gson.fromJson(preferences.i(), new com.google.gson.reflect.TypeToken<OrganDocument>() {
        }.getType());

        // For example, items with is_organization 1 and 1 leave allOrganItems true, while 1 and 0
        // set it false. An order with no items also leaves it true.
        for (ProductOrderItem productOrderItem : productOrder.getItems()) {
            if (!(productOrderItem.getIs_organization() == 0)) {
                continue;
            }
            allOrganItems = false;
        }

        // When the organ document is not accepted, the cash option is shown only if allOrganItems
        // is true; otherwise its visibility is left for bindPayInfo to set.
        if (organDocument.getAccepted() == false) {
            if (allOrganItems)
                findViewById(com.microsoft.clarity.yd.f.T8).setVisibility(View.VISIBLE);
        } else findViewById(com.microsoft.clarity.yd.f.T8).setVisibility(View.GONE);

        // The pins are placed before the listener is attached, so this placement cannot reach
        // onRangeChangeListener, whose body needs payInfo, which is still null at this point.
        gestCountBar.setTickTopLabels(tickLabels);
        gestCountBar.setTickEnd(6);
        gestCountBar.setTickStart(2);
        gestCountBar.setRangePinsByValue(2f, 6f);
        gestCountBar.setTickInterval(1);
        gestCountBar.setOnRangeBarChangeListener(this);
        // Starts the order at 6 installments, matching gestCount and the right pin.
        productOrder.setGest_count(6);

        installmentRecycler.setHasFixedSize(true);
        LinearLayoutManager installmentsManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        installmentRecycler.setLayoutManager(installmentsManager);
        // Gets its plan from onRangeChangeListener, which bindPayInfo calls once each pay info
        // arrives.
        installmentAdapter = new com.microsoft.clarity.zd.b();
        installmentRecycler.setAdapter(installmentAdapter);

        submitButton.setOnClickListener(this);
        discountButton.setOnClickListener(this);
        findViewById(com.microsoft.clarity.yd.f.T8).setOnClickListener(this);
        findViewById(com.microsoft.clarity.yd.f.U8).setOnClickListener(this);
        findViewById(com.microsoft.clarity.yd.f.Z8).setOnClickListener(this);
    }

    @Override
    public void onTouchStarted(RangeBar rangeBar) {

    }

    @Override
    public void onTouchEnded(RangeBar rangeBar) {

    }

    @Override
    public void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex, String leftPinValue, String rightPinValue) {
        // gestCount takes the parsed right-pin value before the switch, so bindPayInfo reuses the
        // last chosen count after each re-fetch. A value outside 2 to 6 changes neither the order
        // nor the adapter.
        gestCount = Integer.parseInt(rightPinValue);

        // For example, moving the right pin to "4" sets gest_count 4 and gives the adapter
        // payInfo's four-installment plan.
        switch (Integer.parseInt(rightPinValue)) {
            case 2:
                productOrder.setGest_count(2);
                installmentAdapter.C(payInfo.getAgsat().getTwo());
                break;

            case 3:
                productOrder.setGest_count(3);
                installmentAdapter.C(payInfo.getAgsat().getThree());
                break;

            case 4:
                productOrder.setGest_count(4);
                installmentAdapter.C(payInfo.getAgsat().getFour());
                break;

            case 5:
                productOrder.setGest_count(5);
                installmentAdapter.C(payInfo.getAgsat().getFive());
                break;

            case 6:
                productOrder.setGest_count(6);
                installmentAdapter.C(payInfo.getAgsat().getSix());
                break;
        }
    }

    // set first doc image
    @Override
    public void T(Document article) {
        // Stored before the dialog opens because the later processing callback and
        // FirstDocUploadTask look up the tapped document by this field rather than by the
        // argument.
        firstDocumentId = article.getId();

        // Chooser dialog: the first button dismisses it and goes to camera capture, the second
        // dismisses it and goes to the gallery flow, and the third does nothing.
        new com.microsoft.clarity.jl.a(this, "افزودن تصویر", false) {
            @Override
            public void a(com.microsoft.clarity.jl.a dialog) {
                dialog.dismiss();
                captureFirstDocumentPhoto();
            }

            @Override
            public void b(com.microsoft.clarity.jl.a dialog) {
                dialog.dismiss();
                requestFirstDocumentGallery();
            }

            @Override
            public void c(com.microsoft.clarity.jl.a dialog) {

            }
        }.show();
    }

    private void captureFirstDocumentPhoto() {
        // Builds a file under the app's own DCIM files folder with the current millisecond time as
        // its name, so captures taken in turn do not overwrite each other.
        String imagesFolderPath = getExternalFilesDir(Environment.DIRECTORY_DCIM).getAbsolutePath();
        photoPath = imagesFolderPath + "/" + System.currentTimeMillis() + ".jpg";
        try {
            // Any exception while building or starting the intent is shown as a toast with its
            // message, and the camera result is never requested.
            Intent intent = imagePicker.a(photoPath);
            startActivityForResult(intent, firstCameraRequest);
        } catch (Exception ex) {
            ex.printStackTrace();
            com.microsoft.clarity.pl.c.e(this).c(ex.getMessage()).d();
        }
    }

    private void captureSecondDocumentPhoto() {
        String imagesFolderPath = getExternalFilesDir(Environment.DIRECTORY_DCIM).getAbsolutePath();
        photoPath = imagesFolderPath + "/" + System.currentTimeMillis() + ".jpg";
        try {
            Intent intent = imagePicker.a(photoPath);
            startActivityForResult(intent, secondCameraRequest);
        } catch (Exception ex) {
            ex.printStackTrace();
            com.microsoft.clarity.pl.c.e(this).c(ex.getMessage()).d();
        }
    }

    private void requestFirstDocumentGallery() {
        // Only the gallery flow asks for READ_EXTERNAL_STORAGE; the method passed for the granted
        // case starts the picker, and the one passed for the denied case shows a toast.
        new com.microsoft.clarity.x6.e.b("android.permission.READ_EXTERNAL_STORAGE")
                .k(this::pickFirstDocumentFromGallery)
                .l(this::onFirstGalleryPermissionDenied)
                .a(this);
    }

    @SuppressWarnings("unused")
    private void pickFirstDocumentFromGallery(String[] permissions) {
        // The result comes back to onActivityResult under firstGalleryRequest.
        startActivityForResult(imagePicker.b(), firstGalleryRequest);
    }

    @SuppressWarnings("unused")
    private void onFirstGalleryPermissionDenied(String[] permissions) {
        com.microsoft.clarity.pl.c
                .e(this)
                .c("عدم مجوز دسترسی به حافظه")
                .d();
    }

    private void requestSecondDocumentGallery() {
        new com.microsoft.clarity.x6.e.b("android.permission.READ_EXTERNAL_STORAGE")
                .k(this::pickSecondDocumentFromGallery)
                .l(this::onSecondGalleryPermissionDenied)
                .a(this);
    }

    @SuppressWarnings("unused")
    private void pickSecondDocumentFromGallery(String[] permissions) {
        startActivityForResult(imagePicker.b(), secondGalleryRequest);
    }

    @SuppressWarnings("unused")
    private void onSecondGalleryPermissionDenied(String[] permissions) {
        com.microsoft.clarity.pl.c
                .e(this)
                .c("عدم مجوز دسترسی به حافظه")
                .d();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A gallery result with null data is dropped without any message; the early return stops
        // the later branches either way.
        if (requestCode == firstGalleryRequest && resultCode == RESULT_OK) {
            if (data != null)
                h
                        .d(data.getData())
                        .c(firstGalleryRequest)
                        .a(1, 1)
                        .e(firstCropRequest)
                        .f(this);
            return;
        }

        if (requestCode == firstCameraRequest && resultCode == RESULT_OK) {
            // The camera does not return the image in data, so the Uri is built from the photoPath
            // file chosen before the capture started.
            h
                    .d(Uri.fromFile(new File(photoPath)))
                    .c(firstGalleryRequest)
                    .a(1, 1)
                    .e(firstCropRequest)
                    .f(this);
            return;
        }

        // Only this crop-code branch starts the first-set upload. It does not return, but the
        // branches below compare other request codes, so none of them can also run.
        if (requestCode == firstCropRequest && resultCode == RESULT_OK && data != null) {

            // The path of the returned Uri is treated as a local file path by
            // uploadFirstDocumentImage.
            String imagePath = data.getData().getPath();
            uploadFirstDocumentImage(imagePath);
        }

        // Same steps as the first set, but the chain gets secondCropRequest, so the result ends in
        // uploadSecondDocumentImage and the second document list.
        if (requestCode == secondGalleryRequest && resultCode == RESULT_OK) {
            if (data != null)
                h
                        .d(data.getData())
                        .c(firstGalleryRequest)
                        .a(1, 1)
                        .e(secondCropRequest)
                        .f(this);
            return;
        }

        if (requestCode == secondCameraRequest && resultCode == RESULT_OK) {
            h
                    .d(Uri.fromFile(new File(photoPath)))
                    .c(firstGalleryRequest)
                    .a(1, 1)
                    .e(secondCropRequest)
                    .f(this);
            return;
        }

        if (requestCode == secondCropRequest && resultCode == RESULT_OK && data != null) {

            String imagePath = data.getData().getPath();
            uploadSecondDocumentImage(imagePath);
        }
    }

    private void uploadFirstDocumentImage(String path) {
        // The chain gets the chosen image path, the number 128 and the cache directory; only its a
        // callback continues to the upload, and onError only shows a toast.
        com.microsoft.clarity.ul.e
                .i(this)
                .j(path)
                .h(128)
                .l(getCacheDir().getAbsolutePath())
                .k(new com.microsoft.clarity.ul.f() {
                    @Override
                    public void f() {

                    }

                    @Override
                    public void a(File image) {

                        // The local file is first recorded as both image and upload name, so the
                        // tile can show it before the server name replaces the upload name in
                        // FirstDocUploadTask.
                        uploadedImagePath = image.getAbsolutePath();
                        // Stops at the first match; ids are unique within the list, so only the
                        // tapped document changes.
                        for (Document document : (List<Document>) firstDocs) {

                            if (firstDocumentId == document.getId()) {

                                // show the image
                                document.setImage(uploadedImagePath);

                                document.setUploadName(uploadedImagePath);
                                break;
                            }
                        }
                        // Refreshes the adapter so the new local image shows before the upload
                        // finishes.
                        firstDocsAdapter.l();

                        // upload the image
                        new FirstDocUploadTask().execute();
                    }

                    @Override
                    public void onError(Throwable t) {
                        // On failure the document list keeps its previous image and file values,
                        // and no upload task starts.
                        t.printStackTrace();
                        com.microsoft.clarity.pl.c.e(getApplicationContext())
                                .c("خطا در بارگذاری تصویر")
                                .d();
                    }
                })
                .i();
    }

    private void uploadSecondDocumentImage(String path) {
        com.microsoft.clarity.ul.e
                .i(this)
                .j(path)
                .h(128)
                .l(getCacheDir().getAbsolutePath())
                .k(new com.microsoft.clarity.ul.f() {
                    @Override
                    public void f() {

                    }

                    @Override
                    public void a(File image) {

                        // Mirrors the first-set callback, but matches secondDocumentId inside
                        // secondDocs and starts SecondDocUploadTask.
                        uploadedImagePath = image.getAbsolutePath();
                        for (Document document : (List<Document>) secondDocs) {

                            if (secondDocumentId == document.getId()) {

                                // show the image
                                document.setImage(uploadedImagePath);

                                document.setUploadName(uploadedImagePath);
                                break;
                            }
                        }
                        secondDocsAdapter.l();

                        // upload the image
                        new SecondDocUploadTask().execute();
                    }

                    @Override
                    public void onError(Throwable t) {
                        t.printStackTrace();
                        com.microsoft.clarity.pl.c.e(getApplicationContext())
                                .c("خطا در بارگذاری تصویر")
                                .d();
                    }
                })
                .i();
    }

    @Override
    public void w(Document article) {
        // Stored before the dialog so that the second-set callback and SecondDocUploadTask update
        // the tapped document.
        secondDocumentId = article.getId();

        new com.microsoft.clarity.jl.a(this, "افزودن تصویر", false) {
            @Override
            public void a(com.microsoft.clarity.jl.a dialog) {
                dialog.dismiss();
                captureSecondDocumentPhoto();
            }

            @Override
            public void b(com.microsoft.clarity.jl.a dialog) {
                dialog.dismiss();
                requestSecondDocumentGallery();
            }

            @Override
            public void c(com.microsoft.clarity.jl.a dialog) {

            }
        }.show();
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onClick(View view) {

        int id = view.getId();
        // Selecting online sets payType 1, shows the online check and c7, hides b7, and renames
        // the submit button.
        if (id == com.microsoft.clarity.yd.f.U8) {
            findViewById(com.microsoft.clarity.yd.f.b7).setVisibility(View.GONE);
            onlineCheckIcon.setVisibility(View.VISIBLE);
            cashCheckIcon.setVisibility(View.GONE);
            submitButton.setText("پرداخت آنلاین");
            findViewById(com.microsoft.clarity.yd.f.c7).setVisibility(View.VISIBLE);
            payType = 1;
        } else if (id == com.microsoft.clarity.yd.f.T8) {
            findViewById(com.microsoft.clarity.yd.f.c7).setVisibility(View.INVISIBLE);
            onlineCheckIcon.setVisibility(View.GONE);
            cashCheckIcon.setVisibility(View.VISIBLE);
            submitButton.setText("ثبت سفارش");
            payType = 0;
            findViewById(com.microsoft.clarity.yd.f.b7).setVisibility(View.VISIBLE);
        } else if (id == com.microsoft.clarity.yd.f.Q8) {

            // When a code is already accepted, the input is disabled and this press clears it
            // first. The request below then reads the now-empty field, so it fetches prices with
            // "" and bindPayInfo drops the discount. For example, "ABC" accepted, then pressed
            // again, leads to a fetch with "".
            if (discountCodeInput.length() > 0) {
                if (!discountCodeInput.isEnabled()) {
                    discountButton.setText("بررسی کد");
                    discountCode = "";
                    discountCodeInput.setText(null);
                    discountCodeInput.setEnabled(true);
                    discountInfoText.setVisibility(View.GONE);
                }
                // The same organ or product choice as in onCreate, so the re-fetch hits the same
                // endpoint as the first load.
                if (isOrgan)
                    new OrganPayInfoTask(discountCodeInput.getText().toString()).execute();
                else {
                    new ProductPayInfoTask(discountCodeInput.getText().toString()).execute();
                }
            } else {
                com.microsoft.clarity.pl.c
                        .e(this)
                        .c("کد تخفیف را وارد کنید.")
                        .d();
            }

        } else if (id == com.microsoft.clarity.yd.f.R8) {

            // The length test must agree with isTire. For example, a tire order with a 10-digit ID
            // passes, a tire order with 9 digits fails, and a non-tire order with an empty field
            // passes.
            if (isTire == nationalIdInput.length() > 9) {

                // This branch is taken when the first document set is not needed: either no item
                // needs it, or car documents are already saved in preferences.
                if (!docsRequired || carDocuments != null) {

                    if (payType == 1) {

                        // Non-tire orders send "0" as the national ID.
                        productOrder.setNational_id(isTire ? nationalIdInput.getText().toString().trim() : "0");

                        // When payInfo says no identity is needed, installment info, chassis
                        // number and plaque are cleared on the order before it is sent.
                        if (!payInfo.isIdentity_needed()) {
                            productOrder.setInstallment_info(new ArrayList<>());
                            productOrder.setChassis_number("");
                            productOrder.setPlaque("");
                        }

                        productOrder.setIs_organ(isOrgan ? 1 : 0);
                        productOrder.setPay_type(payType);
                        // The online path sets pay_bank 1; both cash confirm methods set 0.
                        productOrder.setPay_bank(1);
                        productOrder.setDiscount_code(discountCode);
                        productOrder.setText(orderNoteInput.getText().toString());

                        new OrderSubmitTask().execute();

                    } else if (payType == 0) {

                        // The cash path without the first set needs secondDocsAdapter.B() to be
                        // true and a non-zero organId before the confirm dialog opens.
                        if (secondDocsAdapter.B()) {

                            if (organId != 0) {

                                // Choosing yes runs confirmCreditDocsSubmission, which sends the
                                // second document set before the order.
                                com.microsoft.clarity.rl.c
                                        .g(this, false)
                                        .f("ثبت سفارش")
                                        .c("آیا از ثبت این سفارش اطمینان دارید؟")
                                        .e("بله", this::confirmCreditDocsSubmission)
                                        .d("خیر", Dialog::dismiss)
                                        .show();

                            } else {
                                com.microsoft.clarity.pl.c
                                        .e(this)
                                        .c("سازمان را انتخاب کنید")
                                        .d();
                            }

                        } else {
                            com.microsoft.clarity.pl.c
                                    .e(this)
                                    .c("تصویر تمامی مدارک مورد نیاز را وارد کنید.")
                                    .d();
                        }
                    }

                } else {

                    // When the first document set is needed, a chassis number and
                    // firstDocsAdapter.B() are checked before either payment type continues.
                    // Neither the organ nor the second set is checked on this path.
                    if (chassisInput.length() != 0) {

                        if (firstDocsAdapter.B()) {

                            if (payType == 1) {

                                productOrder.setNational_id(isTire ? nationalIdInput.getText().toString().trim() : "0");

                                if (!payInfo.isIdentity_needed()) {
                                    productOrder.setInstallment_info(new ArrayList<>());
                                    productOrder.setChassis_number("");
                                    productOrder.setPlaque("");
                                }

                                productOrder.setIs_organ(isOrgan ? 1 : 0);
                                productOrder.setPay_type(payType);
                                productOrder.setPay_bank(1);
                                productOrder.setDiscount_code(discountCode);
                                productOrder.setText(orderNoteInput.getText().toString());
                                // DocsSubmitTask sends the first set with the chassis number and,
                                // on success, starts OrderSubmitTask.
                                new DocsSubmitTask().execute();

                            } else if (payType == 0) {

                                com.microsoft.clarity.rl.c
                                        .g(this, false)
                                        .f("ثبت سفارش")
                                        .c("آیا از ثبت این سفارش اطمینان دارید؟")
                                        .e("بله", this::confirmDocsSubmission)
                                        .d("خیر", Dialog::dismiss)
                                        .show();
                            }

                        } else {
                            com.microsoft.clarity.pl.c
                                    .e(this)
                                    .c("تصویر تمامی مدارک مورد نیاز را وارد کنید.")
                                    .d();
                        }
                    } else {
                        com.microsoft.clarity.pl.c
                                .e(this)
                                .c("شماره شاسی را وارد کنید")
                                .d();
                    }
                }

            } else {
                com.microsoft.clarity.pl.c
                        .e(this)
                        .c("کد ملی باید شامل 10 رقم باشد")
                        .d();
            }

        } else if (id == com.microsoft.clarity.yd.f.Z8) {
            onBackPressed();
        } else if (id == com.microsoft.clarity.yd.f.k1) {
            // The picker gets the organ list and the current organId, and its L override decides
            // whether the choice is kept.
            new com.microsoft.clarity.te.a(this, organs, organId) {
                @Override
                public void L(Organ organ) {

                    // The organ's contract limit must be strictly above the final price. For
                    // example, a limit of 5,000,000 rejects a final price of 5,000,000 and leaves
                    // organId unchanged.
                    if (organ.getContract_limit() > payInfo.getFinal_price()) {
                        organId = organ.getId();
                        organName = organ.getOrgan_name();
                        organNameText.setText(organ.getName());

                        // Also written to the order, so the submitted organ matches the one shown.
                        productOrder.setOrgan_id(organId);
                    } else
                        com.microsoft.clarity.pl.c
                                .e(getApplicationContext())
                                .c("مقدار خربد شما بیشتر از اعتبار تخصیص یافته از سوی سازمان می\u200cباشد")
                                .d();
                }
            }.show();
        }
    }

    /**
     * Confirm handler for cash on the first-document path; it fills the order like the online path
     * but with pay_bank 0, then sends the first set before the order.
     */
    private void confirmDocsSubmission(com.microsoft.clarity.rl.c dialog) {
        dialog.dismiss();

        productOrder.setNational_id(isTire ? nationalIdInput.getText().toString().trim() : "0");

        if (!payInfo.isIdentity_needed()) {
            productOrder.setInstallment_info(new ArrayList<>());
            productOrder.setChassis_number("");
            productOrder.setPlaque("");
        }

        productOrder.setIs_organ(isOrgan ? 1 : 0);
        productOrder.setPay_type(payType);
        productOrder.setPay_bank(0);
        productOrder.setDiscount_code(discountCode);
        productOrder.setText(orderNoteInput.getText().toString());
        new DocsSubmitTask().execute();
    }

    /**
     * Confirm handler for cash on the path without the first set; after filling the order it
     * starts CreditDocsSubmitTask, which sends the second set and then the order.
     */
    private void confirmCreditDocsSubmission(com.microsoft.clarity.rl.c dialog) {

        productOrder.setNational_id(isTire ? nationalIdInput.getText().toString().trim() : "0");

        if (!payInfo.isIdentity_needed()) {
            productOrder.setInstallment_info(new ArrayList<>());
            productOrder.setChassis_number("");
            productOrder.setPlaque("");
        }

        productOrder.setIs_organ(isOrgan ? 1 : 0);
        productOrder.setPay_type(payType);
        productOrder.setPay_bank(0);
        productOrder.setDiscount_code(discountCode);
        productOrder.setText(orderNoteInput.getText().toString());
        new CreditDocsSubmitTask().execute();
        dialog.dismiss();
    }

    /**
     * Fetches pay info for organ orders. Each instance holds the discount code it was created with
     * and passes it to bindPayInfo, so a response is bound with the code it was requested for.
     */
    private class OrganPayInfoTask extends AsyncTask<Object, Void, ProductPayInfo> implements com.microsoft.clarity.wk.e.a {
        private com.microsoft.clarity.rl.b loadingDialog;

        private final String cacheKey = "organ_product_pay_info";
        private final String discountCode;

        private com.microsoft.clarity.ae.a request;

        private OrganPayInfoTask(String discountCode) {

            this.discountCode = discountCode;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            loadingDialog = new com.microsoft.clarity.rl.b(PaymentActivity.this, false);
            loadingDialog.show();

            // A new request object is built for each task instance with the task's cache key; the
            // task registers as the com.microsoft.clarity.wk.e.a callback for it.
            request = new com.microsoft.clarity.ae.a(getApplicationContext(), cacheKey);
            com.microsoft.clarity.wk.e
                    .m(PaymentActivity.this)
                    .l(request)
                    .j(this)
                    .e();
        }

        @Override
        protected ProductPayInfo doInBackground(Object... objects) {
            // Each place that starts this task first checks isOrgan or is the task's own retry, so
            // the last argument is 1 here.
            return request.U(productOrder.getItems(), productOrder.getAddress_id(), discountCode, productOrder.getNational_id(), isOrgan ? 1 : 0);
        }

        @Override
        protected void onPostExecute(ProductPayInfo organPayInfo) {
            super.onPostExecute(organPayInfo);

            // The new response replaces payInfo before binding, so the range bar and organ picker
            // then work from the latest totals.
            payInfo = organPayInfo;
            bindPayInfo(discountCode);
            loadingDialog.dismiss();
        }

        @Override
        public void b(Exception ex, int statusCode, String errorBody, String responseBody, com.microsoft.clarity.rl.c dialog) {

            // Cancelling keeps onPostExecute from running with a failed result.
            cancel(true);

            // If the screen is already finishing, nothing is dismissed or shown.
            if (isFinishing())
                return;

            loadingDialog.dismiss();

            // A 401 status goes to com.microsoft.clarity.pl.b.d with this activity; any other
            // failure shows the dialog passed in.
            if (statusCode == 401) {
                com.microsoft.clarity.pl.b.d(PaymentActivity.this);
            } else {
                dialog.show();
            }
        }

        @Override
        public void a(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();

            // If the request carried no code, as on the first load or after removing a code,
            // closing the dialog finishes the screen; a failed code check only closes the dialog.
            if (discountCode.equals(""))
                finish();
        }

        @Override
        public void c(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
            // Retrying needs a new instance, because an AsyncTask instance can run only once.
            new OrganPayInfoTask(discountCode).execute();
        }
    }

    /**
     * Fetches pay info for non-organ orders. Error handling and retry follow the same pattern as
     * OrganPayInfoTask.
     */
    private class ProductPayInfoTask extends AsyncTask<Object, Void, ProductPayInfo> implements com.microsoft.clarity.wk.e.a {
        private com.microsoft.clarity.rl.b loadingDialog;

        private final String cacheKey = "product_pay_info";
        private final String discountCode;

        private com.microsoft.clarity.ae.a request;

        private ProductPayInfoTask(String discountCode) {
            this.discountCode = discountCode;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            loadingDialog = new com.microsoft.clarity.rl.b(PaymentActivity.this, false);
            loadingDialog.show();

            request = new com.microsoft.clarity.ae.a(getApplicationContext(), cacheKey);
            com.microsoft.clarity.wk.e
                    .m(PaymentActivity.this)
                    .l(request)
                    .j(this)
                    .e();
        }

        @Override
        protected ProductPayInfo doInBackground(Object... objects) {
            // A null depot id is sent as 0. The last argument tells the server whether every item
            // is an organization item, using the value bindViews has already computed.
            return request.W(productOrder.getItems(), productOrder.getAddress_id(), productOrder.getDepot_id() != null ? Integer.parseInt(productOrder.getDepot_id()) : 0, productOrder.getShipping(), discountCode, allOrganItems ? 1 : 0);
        }

        @Override
        protected void onPostExecute(ProductPayInfo organPayInfo) {
            super.onPostExecute(organPayInfo);

            payInfo = organPayInfo;
            bindPayInfo(discountCode);
            loadingDialog.dismiss();
        }

        @Override
        public void b(Exception ex, int statusCode, String errorBody, String responseBody, com.microsoft.clarity.rl.c dialog) {

            cancel(true);

            if (isFinishing())
                return;

            loadingDialog.dismiss();

            if (statusCode == 401) {
                com.microsoft.clarity.pl.b.d(PaymentActivity.this);
            } else {
                dialog.show();
            }
        }

        @Override
        public void a(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();

            if (discountCode.equals(""))
                finish();
        }

        @Override
        public void c(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
            new ProductPayInfoTask(discountCode).execute();
        }
    }

    /**
     * Sends productOrder as it was filled by the click or confirm path, then either reports
     * success or opens a payment page.
     */
    private class OrderSubmitTask extends AsyncTask<Object, Void, SubmitOrderResponse> implements com.microsoft.clarity.wk.e.a {

        private final String cacheKey = "service_order";

        private com.microsoft.clarity.ae.a request;
        private com.microsoft.clarity.rl.b loadingDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            loadingDialog = new com.microsoft.clarity.rl.b(PaymentActivity.this, false);
            loadingDialog.show();

            request = new com.microsoft.clarity.ae.a(getApplicationContext(), cacheKey);
            com.microsoft.clarity.wk.e
                    .m(PaymentActivity.this)
                    .l(request)
                    .j(this)
                    .e();
        }

        @Override
        protected SubmitOrderResponse doInBackground(Object... params) {
            return request.v0(productOrder);
        }

        @Override
        protected void onPostExecute(SubmitOrderResponse response) {
            super.onPostExecute(response);
            loadingDialog.dismiss();

            // For example, a cash order takes this branch even when pay_need is 1, while an online
            // order with pay_need 1 goes straight to the payment URL without the success toast.
            if (payType == 0 || response.getPay_need() == 0) {

                // The extra com.microsoft.clarity.vk.a call is made only for orders launched with
                // IS_LIMITED 0.
                if (isLimited == 0)
                    com.microsoft.clarity.vk.a.k(getApplicationContext()).a();

                com.microsoft.clarity.pl.c.e(getApplicationContext())
                        .c("سفارش با موفقیت ثبت شد.")
                        .d();

                // On the success branch, pay details still open their URL when present; otherwise
                // the application's e().d call runs with this activity.
                if (response.getPay_details() != null)
                    openPaymentUrl(response.getPay_details().getUrl());
                else
                    ((com.microsoft.clarity.sl.a) getApplicationContext()).e().d(PaymentActivity.this);

            } else
                openPaymentUrl(response.getPay_details().getUrl());
        }

        @Override
        public void b(Exception ex, int statusCode, String errorBody, String responseBody, com.microsoft.clarity.rl.c dialog) {

            // Cancelling keeps onPostExecute from reading a missing response.
            cancel(true);

            if (isFinishing())
                return;

            loadingDialog.dismiss();
            if (statusCode == 401) {
                com.microsoft.clarity.pl.b.d(PaymentActivity.this);
            } else {
                dialog.show();
            }
        }

        @Override
        public void a(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
        }

        @Override
        public void c(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
            // Resubmits the same productOrder through a fresh task instance.
            new OrderSubmitTask().execute();
        }
    }

    /**
     * Sends the first document set and, only after it succeeds, starts OrderSubmitTask; any
     * failure stops the chain at this step.
     */
    private class DocsSubmitTask extends AsyncTask<Object, Void, Void> implements com.microsoft.clarity.wk.e.a {

        private final String cacheKey = "submit_docs";

        private com.microsoft.clarity.ae.a request;
        private com.microsoft.clarity.rl.b loadingDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            loadingDialog = new com.microsoft.clarity.rl.b(PaymentActivity.this, false);
            loadingDialog.show();

            request = new com.microsoft.clarity.ae.a(getApplicationContext(), cacheKey);
            com.microsoft.clarity.wk.e
                    .m(PaymentActivity.this)
                    .l(request)
                    .j(this)
                    .e();
        }

        @Override
        protected Void doInBackground(Object... params) {
            // The chassis number is trimmed and read from the field when the task runs, not when
            // the submit was clicked.
            request.u0(firstDocs, chassisInput.getText().toString().trim());
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            loadingDialog.dismiss();

            // The order is submitted only after the documents, and nothing is taken from this
            // task's result.
            new OrderSubmitTask().execute();
        }

        @Override
        public void b(Exception ex, int statusCode, String errorBody, String responseBody, com.microsoft.clarity.rl.c dialog) {

            cancel(true);

            if (isFinishing())
                return;

            loadingDialog.dismiss();

            if (statusCode == 401) {
                com.microsoft.clarity.pl.b.d(PaymentActivity.this);
            } else {
                dialog.show();
            }
        }

        @Override
        public void a(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
        }

        @Override
        public void c(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
            new DocsSubmitTask().execute();
        }
    }

    /**
     * Sends the second document set and then starts OrderSubmitTask; a failure stops the chain
     * before the order is sent.
     */
    private class CreditDocsSubmitTask extends AsyncTask<Object, Void, Void> implements com.microsoft.clarity.wk.e.a {

        private final String cacheKey = "credit_docs";

        private com.microsoft.clarity.ae.a request;
        private com.microsoft.clarity.rl.b loadingDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            loadingDialog = new com.microsoft.clarity.rl.b(PaymentActivity.this, false);
            loadingDialog.show();

            request = new com.microsoft.clarity.ae.a(getApplicationContext(), cacheKey);
            com.microsoft.clarity.wk.e
                    .m(PaymentActivity.this)
                    .l(request)
                    .j(this)
                    .e();
        }

        @Override
        protected Void doInBackground(Object... params) {
            // Sends the whole secondDocs list as it stands, with whatever server names the upload
            // tasks have written into it.
            request.t0(secondDocs);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            loadingDialog.dismiss();

            new OrderSubmitTask().execute();
        }

        @Override
        public void b(Exception ex, int statusCode, String errorBody, String responseBody, com.microsoft.clarity.rl.c dialog) {

            cancel(true);

            if (isFinishing())
                return;

            loadingDialog.dismiss();

            if (statusCode == 401) {
                com.microsoft.clarity.pl.b.d(PaymentActivity.this);
            } else {
                dialog.show();
            }
        }

        @Override
        public void a(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
        }

        @Override
        public void c(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
            new CreditDocsSubmitTask().execute();
        }
    }

    /**
     * Uploads the image at uploadedImagePath for the first set and records the returned name on
     * the matching document.
     */
    private class FirstDocUploadTask extends AsyncTask<Object, Void, UploadResponse> implements com.microsoft.clarity.wk.e.a {

        private final String cacheKey = "upload_image";

        private com.microsoft.clarity.rl.b loadingDialog;
        private com.microsoft.clarity.wk.i uploader;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            loadingDialog = new com.microsoft.clarity.rl.b(PaymentActivity.this, false);
            loadingDialog.show();

            uploader = new com.microsoft.clarity.wk.i(getApplicationContext(), cacheKey);
            com.microsoft.clarity.wk.e
                    .m(PaymentActivity.this)
                    .l(uploader)
                    .j(this)
                    .e();
        }

        @Override
        protected UploadResponse doInBackground(Object... params) {
            // Reads the field when the task runs, so it sends the most recent processed image.
            return uploader.A(uploadedImagePath);
        }

        @Override
        protected void onPostExecute(UploadResponse uploadResponse) {
            super.onPostExecute(uploadResponse);

            // Matches firstDocumentId as it stands when the upload completes. The server name
            // replaces the local path in the upload name and is also stored as the file, which
            // DocsSubmitTask later sends.
            for (Document document : (List<Document>) firstDocs) {

                if (document.getId() == firstDocumentId) {
                    document.setUploadName(uploadResponse.getName());
                    document.setFile(uploadResponse.getName());
                }
            }
            loadingDialog.dismiss();
        }

        @Override
        public void b(Exception ex, int statusCode, String errorBody, String responseBody, com.microsoft.clarity.rl.c dialog) {

            cancel(true);
            if (isFinishing())
                return;

            loadingDialog.dismiss();
            if (statusCode == 401) {
                com.microsoft.clarity.pl.b.d(PaymentActivity.this);
            } else {
                dialog.show();
            }
        }

        @Override
        public void a(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
        }

        @Override
        public void c(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
            new FirstDocUploadTask().execute();
        }
    }

    /**
     * Same upload flow as FirstDocUploadTask, writing into secondDocs under secondDocumentId; both
     * tasks use the same cache key.
     */
    private class SecondDocUploadTask extends AsyncTask<Object, Void, UploadResponse> implements com.microsoft.clarity.wk.e.a {

        private final String cacheKey = "upload_image";

        private com.microsoft.clarity.rl.b loadingDialog;
        private com.microsoft.clarity.wk.i uploader;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            loadingDialog = new com.microsoft.clarity.rl.b(PaymentActivity.this, false);
            loadingDialog.show();

            uploader = new com.microsoft.clarity.wk.i(getApplicationContext(), cacheKey);
            com.microsoft.clarity.wk.e
                    .m(PaymentActivity.this)
                    .l(uploader)
                    .j(this)
                    .e();
        }

        @Override
        protected UploadResponse doInBackground(Object... params) {
            return uploader.A(uploadedImagePath);
        }

        @Override
        protected void onPostExecute(UploadResponse uploadResponse) {
            super.onPostExecute(uploadResponse);

            // The second set's server names are written here, so CreditDocsSubmitTask sends them.
            for (Document document : (List<Document>) secondDocs) {

                if (document.getId() == secondDocumentId) {
                    document.setUploadName(uploadResponse.getName());
                    document.setFile(uploadResponse.getName());
                }
            }
            loadingDialog.dismiss();
        }

        @Override
        public void b(Exception ex, int statusCode, String errorBody, String responseBody, com.microsoft.clarity.rl.c dialog) {

            cancel(true);
            if (isFinishing())
                return;

            loadingDialog.dismiss();
            if (statusCode == 401) {
                com.microsoft.clarity.pl.b.d(PaymentActivity.this);
            } else {
                dialog.show();
            }
        }

        @Override
        public void a(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
        }

        @Override
        public void c(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
            new SecondDocUploadTask().execute();
        }
    }

    /**
     * Static, so the callback holds no reference to this activity; it opens the URI with a plain
     * ACTION_VIEW intent in the activity it is given.
     */
    private static void openUriInViewer(Activity activity, Uri uri) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * Opens the payment page in a Custom Tab with the title shown, a fixed URL bar, and toolbar
     * and navigation bar in one app color.
     */
    private void openPaymentUrl(String url) {

        androidx.browser.customtabs.CustomTabsIntent.Builder builder = new androidx.browser.customtabs.CustomTabsIntent.Builder();
        builder.setShowTitle(true);
        builder.setUrlBarHidingEnabled(false);

        int colorId = com.microsoft.clarity.yd.b.e;
        builder.setToolbarColor(androidx.core.content.ContextCompat.getColor(this, colorId));
        builder.setNavigationBarColor(androidx.core.content.ContextCompat.getColor(this, colorId));

        androidx.browser.customtabs.CustomTabsIntent intent = builder.build();
        // The flag goes on the tab's inner intent, so it is launched as a new task.
        intent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // The helper gets the built tab intent, the parsed URL and openUriInViewer as a callback
        // that takes the activity and URI.
        com.microsoft.clarity.ql.a.a(this, intent, Uri.parse(url), PaymentActivity::openUriInViewer);
    }
}
