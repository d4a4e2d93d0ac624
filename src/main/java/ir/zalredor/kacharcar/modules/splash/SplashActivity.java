/*
 * Shows a progress bar while a background task fetches a SplashData object, passes parts of it to
 * the m and l instances, and then routes the user onward. onCreate prepares the window, creates
 * both instances, binds the bar and starts SplashDataLoader. When the load finishes, onPostExecute
 * first stores the result in splashData, then compares two version strings with 113: if either is
 * higher it shows the update dialog, otherwise it calls launchNextScreen. The dialog's buttons
 * lead to the market chooser, to launchNextScreen, or to finish. A load error instead goes through
 * the loader's b callback, where c retries and a closes.
 */
package ir.zalredor.kacharcar.modules.splash;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.microsoft.clarity.i.b;
import com.microsoft.clarity.pl.l;
import com.microsoft.clarity.pl.m;

import features.super_app.modules.account.InsertMobileActivity;
import features.super_app.modules.main.MainActivity;

import ir.zalredor.kacharcar.R;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import shared.common.model.CarDocuments;
import shared.common.model.Lottery;
import shared.common.model.Organ;
import shared.common.model.OrganDocument;
import shared.common.model.PointsPattern;
import shared.common.model.ReminderBadges;
import shared.common.model.SplashData;

public class SplashActivity extends b {

    //****   Views
private        MaterialProgressBar progressBar;

    //****   Objects
   private m appPrefs;
private com.microsoft.clarity.pl.l userPrefs;
     /**
      * Null until onPostExecute assigns it; launchNextScreen dereferences it, so the screen must
      * not be launched before a load succeeds.
      */
     private SplashData splashData;

    //****   Methods

    private void configureWindow(){
            // The translucent flag is set on every API level. From API 23 only the
            // light-status-bar bit is cleared and the other visibility bits are kept; for example
            // 0x2100 becomes 0x0100.
            final int currentapiVersion = Build.VERSION.SDK_INT;
            // translucent status bar
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // clear SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            if (currentapiVersion >= Build.VERSION_CODES.M) {
                View decorView = getWindow().getDecorView();
                // Reads the current visibility first, so clearing one bit does not reset flags
                // that other code has already set.
                decorView.setSystemUiVisibility(
                        decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
    }

    private void openMarketForUpdate(final com.microsoft.clarity.rl.c errorDialog) {
        final Intent updateIntent = new Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + getPackageName())
        );
        final String updateTitle = "بروزرسانی از";
        final Intent chooserIntent = Intent.createChooser(updateIntent, updateTitle);
        startActivity(chooserIntent);
    }

    /**
     * Only the non-essential dialog's second button reaches this; it then proceeds exactly as when
     * no update is needed.
     */
    private void continueAfterDialog(final com.microsoft.clarity.rl.c errorDialog) {
        errorDialog.dismiss();
        launchNextScreen();
    }

    /**
     * Used when the update is essential: it closes the activity without ever reaching
     * launchNextScreen.
     */
    private void exitAfterDialog(final com.microsoft.clarity.rl.c errorDialog) {
        errorDialog.dismiss();
        finish();
    }

    /**
     * The e button always opens the market chooser. The essential flag picks what the d button
     * does: continue to the next screen when false, finish the activity when true.
     */
    private void showUpdateDialog(final boolean essential) {
        com.microsoft.clarity.rl.c errorDialog = com.microsoft.clarity.rl.c.g(this, false);
        errorDialog.setCancelable(false);
        errorDialog.f("بروزرسانی");
        errorDialog.c("نسخه ی جدیدی از نرم افزار منتشر شده است. برای استفاده از امکانات جدید بروزرسانی کنید.");
        errorDialog.e("بروزرسانی", dialog -> openMarketForUpdate(dialog));
        if (!essential) {
            errorDialog.d("بازگشت", dialog -> continueAfterDialog(dialog));
        } else {
            errorDialog.d("خروج", dialog -> exitAfterDialog(dialog));
        }
        errorDialog.show();
    }

    /**
     * The pl.b.c check selects MainActivity or InsertMobileActivity. For MainActivity, RATE_INFO
     * is added only when pending_rate is non-null and non-empty, and it carries element 0 alone; a
     * list of two entries sends only the first.
     */
    private void launchNextScreen() {
            if (com.microsoft.clarity.pl.b.c(this)) {
                if (splashData.getCustomer_info().getPending_rate() != null && splashData.getCustomer_info().getPending_rate().size() > 0) {

                        startActivity(new Intent(this, MainActivity.class).
                                putExtra("RATE_INFO", (Serializable) splashData.getCustomer_info().getPending_rate().get(0)));
                }else{
                    startActivity(new Intent(this, MainActivity.class));
                }
            } else {
                startActivity(new Intent(this, InsertMobileActivity.class));
            }
   // Reached on every branch, so the splash leaves the back stack and pressing back from the next
   // screen does not return here.
   finish();

    }

    private void bindViews() {

           progressBar= findViewById(R.id.splash_pgb);
    }



     /**
      * Order matters: the layout must be set before bindViews looks up splash_pgb, and the loader
      * starts last because its onPreExecute uses progressBar.
      */
     @Override
      protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        configureWindow();
          userPrefs=new l(this);
        appPrefs = new m(this);
        com.microsoft.clarity.vk.a.k(this).y(appPrefs.c("CART_LAST_MODIFY_TIME", System.currentTimeMillis()));

        bindViews();

        new SplashDataLoader().execute();
    }



    //****   Async tasks
    private class SplashDataLoader extends AsyncTask<Object, Object, SplashData> implements
            com.microsoft.clarity.wk.e.a {

        //****   Objects
            private com.microsoft.clarity.zh.a request;

        //****   Data
           private final String screenName = "splash";

        //****   Callbacks
        @Override
        protected void onPreExecute() {
            // onPreExecute runs on the main thread before doInBackground, so request already
            // exists when v() is called on it.
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
            request = new com.microsoft.clarity.zh.a(getApplicationContext(), screenName);
            // Hands the request and this loader, which implements the a, b and c callbacks below,
            // into the wk.e chain before e() is called.
            com.microsoft.clarity.wk.e.m(SplashActivity.this).l(request).j(this).e();
        }

        @Override
        protected SplashData doInBackground(Object... params) {
            return request.v();
        }

        @Override
        protected void onPostExecute(SplashData splashData) {
            super.onPostExecute(splashData);

            // Skips every write and any navigation once the activity is finishing, for example
            // after the user left while loading.
            if (!isFinishing()) {

                // Assigned before the version branch below, because launchNextScreen and the
                // dialog buttons both read this field.
                SplashActivity.this.splashData = splashData;

                // Multiplied by 1000L so the product is computed as a long without int overflow; a
                // ts of 1,234 gives 1,234,000.
                appPrefs.g("SERVER_TIME", splashData.getTs() * 1000L);
                appPrefs.g("LOCAL_TIME", System.currentTimeMillis());
                appPrefs.e("SERVICE_ENABLE", splashData.isIs_service_enable());

                userPrefs.u(splashData.getCustomer_info().getName());
                userPrefs.x(splashData.getCustomer_info().getPhone());
                userPrefs.y(splashData.getCustomer_info().getPoints());

                // Only city and province are null-checked; when either is absent, nothing is
                // passed to the corresponding l methods.
                if (splashData.getCustomer_info().getCity() != null) {
                    userPrefs.r(splashData.getCustomer_info().getCity().getName());
                    userPrefs.q(splashData.getCustomer_info().getCity().getId());
                }

                if (splashData.getCustomer_info().getProvince() != null) {
                    userPrefs.A(splashData.getCustomer_info().getProvince().getName());
                    userPrefs.z(splashData.getCustomer_info().getProvince().getId());
                }


                // The essential check comes first and both tests are strictly greater than 113:
                // ess "114" shows the essential dialog whatever not_ess holds; ess "113" with
                // not_ess "114" shows the optional one; both 113 or lower go straight on.
                // Integer.parseInt throws on a null or non-numeric string.
                if (Integer.parseInt(splashData.getVer().getEss()) > 113) {
                    showUpdateDialog(true);
                } else {
                    if (Integer.parseInt(splashData.getVer().getNot_ess()) > 113) {
                        showUpdateDialog(false);
                    } else {
                        launchNextScreen();
                    }
                }

                // This and the serialization below still run after launchNextScreen has called
                // finish(), because finish() only schedules the close.
                userPrefs.o(splashData.getCAN_PAY_CASH());

                    // An explicit TypeToken makes Gson write each value by its declared type. A
                    // null value is written as the string "null".
                    Gson gson = new Gson();
                    String jsonReminder_Badges = gson.toJson(splashData.getReminder_badges(), new com.google.gson.reflect.TypeToken<ArrayList<ReminderBadges>>(){
                    }.getType());
                    String jsonLottery = gson.toJson(splashData.getLottery(), new com.google.gson.reflect.TypeToken<ArrayList<Lottery>>(){
                    }.getType());
                String jsonPointsPattern = gson.toJson(splashData.getOptions(), new com.google.gson.reflect.TypeToken< ArrayList<PointsPattern>>(){}.getType());
                    String jsonDocument = gson.toJson(splashData.getCustomer_info().getDocuments(), new com.google.gson.reflect.TypeToken<CarDocuments> (){
                    }.getType());
                    String jsonOrgan = gson.toJson(splashData.getOrganization(), new com.google.gson.reflect.TypeToken<ArrayList<Organ>>() {
                    }.getType());
                    String jsonOrganDocument = gson.toJson(splashData.getCustomer_info().getOrgan_document(), new com.google.gson.reflect.TypeToken<OrganDocument>() {
                    }.getType());

                    userPrefs.p(jsonDocument);
                    userPrefs.v(jsonOrgan);
                    userPrefs.w(jsonOrganDocument);
                    userPrefs.B(jsonReminder_Badges);
                    userPrefs.t(jsonLottery);
                userPrefs.C(jsonPointsPattern);


                Type listType2 = new com.google.gson.reflect.TypeToken<ArrayList<ReminderBadges>>(){}.getType();

                ArrayList<ReminderBadges> s =  gson.fromJson(userPrefs.m(), listType2);





                progressBar.setVisibility(View.GONE);
            }
        }

        //****   Listeners
        @Override
        public void a(final com.microsoft.clarity.rl.c errorDialog) {
            errorDialog.dismiss();
            finish();
        }

        @Override
        public void b(final Exception e, final int code, final String message, final String title, final com.microsoft.clarity.rl.c errorDialog) {
            // After cancel(true), AsyncTask calls onCancelled instead of onPostExecute. Code 401
            // goes to pl.b.d without showing the dialog; any other code shows errorDialog.
            cancel(true);
            if (!isFinishing()) {
                progressBar.setVisibility(View.GONE);
                if(code==401){
                    com.microsoft.clarity.pl.b.d(SplashActivity.this);
                }else{
                    errorDialog.show();
                }

            }
        }

        @Override
        public void c(final com.microsoft.clarity.rl.c errorDialog) {
            errorDialog.dismiss();
            // A new SplashDataLoader is created because an AsyncTask instance can run only once;
            // its onPreExecute shows the bar again and builds a fresh request.
            new SplashDataLoader().execute();
        }

    }




}
