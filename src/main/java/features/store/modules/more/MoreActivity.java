/*
 * Screen that routes taps on eight bound views to other screens, the phone dialer, two web pages
 * or back navigation, and loads a KacharData object in the background after creation. An inner
 * AsyncTask builds a cache with a fixed key in onPreExecute, reads it in doInBackground and stores
 * the result in the activity's field. That task also implements the callback interface passed to
 * com.microsoft.clarity.wk.e: a 401 status goes to a static handler, other errors show the dialog,
 * retry starts a new task and dismissing finishes the activity.
 */
package features.store.modules.more;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import com.microsoft.clarity.i.b;

import features.store.model.KacharData;
import features.store.modules.referral.ReferralActivity;
import features.store.modules.support.tickets.TicketsActivity;
import ir.zalredor.kacharcar.modules.organizational_sale.OrganizationProductsActivity;

import shared.common.modules.web_view.WebViewActivity;

public class MoreActivity extends b implements View.OnClickListener {

  private com.microsoft.clarity.be.g binding;
  private KacharData kacharData;

  private void setKacharData(KacharData kacharData) {
    this.kacharData = kacharData;
  }

  /**
   * Every view handled in onClick must be registered here, or taps on it never reach the handler.
   */
  private void bindClickListeners() {
    binding.f_3.setOnClickListener(this);
    binding.e.setOnClickListener(this);
    binding.g_3.setOnClickListener(this);
    binding.d.setOnClickListener(this);
    binding.h.setOnClickListener(this);
    binding.c.setOnClickListener(this);
    binding.o.setOnClickListener(this);
    binding.i.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    // Views are matched by reference against binding fields, so a view with no matching branch is
    // ignored.
    if (v == binding.f_3) {
      startActivity(new Intent(getApplicationContext(), ReferralActivity.class));
    } else if (v == binding.e) {
      ((com.microsoft.clarity.sl.a)getApplicationContext()).e().c(this);
    } else if (v == binding.g_3) {
      startActivity(new Intent(getApplicationContext(), TicketsActivity.class));
    } else if (v == binding.d) {
      // ACTION_DIAL only opens the dialer with the number filled in and places no call.
      startActivity(new Intent(Intent.ACTION_DIAL).setData(Uri.parse("tel:" + "02100000000")));
    } else if (v == binding.h) {
      startActivity(new Intent(getApplicationContext(), WebViewActivity.class).putExtra("URL", "https://store.example/rules").putExtra("SHOW_ZALREDOR", false));
    } else if (v == binding.c) {
      startActivity(new Intent(getApplicationContext(), WebViewActivity.class).putExtra("URL", "https://store.example/aboutus").putExtra("SHOW_ZALREDOR", false));
    } else if (v == binding.o) {
      onBackPressed();
    } else if (v == binding.i) {
      startActivity(new Intent(getApplicationContext(), OrganizationProductsActivity.class));
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // binding must be assigned before bindClickListeners runs, since that method dereferences its
    // fields.
    binding = com.microsoft.clarity.be.g.c(getLayoutInflater());
    setContentView(binding.b());
    bindClickListeners();
    // kacharData stays null until onPostExecute runs, so code reading it must allow for null.
    new KacharDataLoadTask().execute();
  }

  private class KacharDataLoadTask extends AsyncTask<Object, Void, KacharData> implements com.microsoft.clarity.wk.e.a {

    private final String cacheKey = "kachar_data";
    private com.microsoft.clarity.ae.a cache;

    @Override
    public void a(com.microsoft.clarity.rl.c errorDialog) {
      errorDialog.dismiss();
      finish();
    }

    @Override
    public void b(Exception exception, int status, String code, String errorMessage, com.microsoft.clarity.rl.c errorDialog) {
      // cancel(true) keeps onPostExecute from running, and the isFinishing check avoids showing a
      // dialog on a closing activity.
      cancel(true);
      if (!isFinishing()) {
        if (status == 401) {
          com.microsoft.clarity.pl.b.d(MoreActivity.this);
        } else {
          errorDialog.show();
        }
      }
    }

    @Override
    public void c(com.microsoft.clarity.rl.c errorDialog) {
      errorDialog.dismiss();
      // An AsyncTask instance can execute only once, so a retry needs a new task.
      new KacharDataLoadTask().execute();
    }

    @Override
    protected KacharData doInBackground(Object[] objects) {
      // cache is set in onPreExecute on the main thread, which always runs before this method.
      return cache.Q();
    }

    @Override
    protected void onPostExecute(KacharData kacharData) {
      super.onPostExecute(kacharData);
      if (!isFinishing()) {
        setKacharData(kacharData);
      }
    }

    @Override
    protected void onPreExecute() {
      super.onPreExecute();
      cache = new com.microsoft.clarity.ae.a(getApplicationContext(), cacheKey);
      // this is passed to j as the callback, so failures come back through a, b and c above.
      com.microsoft.clarity.wk.e.m(MoreActivity.this).l(cache).j(this).e();
    }

  }
}
