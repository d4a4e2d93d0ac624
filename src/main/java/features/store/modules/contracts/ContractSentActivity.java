/*
 * Shows a confirmation screen with three buttons. Each button passes this activity to the object
 * returned by e() on the application. The application must be an sl.a, or the cast fails.
 */
package features.store.modules.contracts;

import android.os.Bundle;
import android.view.View;

public class ContractSentActivity extends com.microsoft.clarity.i.b implements View.OnClickListener {


    private void initViews() {

        findViewById(com.microsoft.clarity.yd.f.e1).setOnClickListener(this);
        findViewById(com.microsoft.clarity.yd.f.f1).setOnClickListener(this);
        findViewById(com.microsoft.clarity.yd.f.g1).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        // Two of the buttons share the same call, a(this).
        if(v.getId() == com.microsoft.clarity.yd.f.g1 || v.getId() == com.microsoft.clarity.yd.f.e1) {

            ((com.microsoft.clarity.sl.a)getApplicationContext()).e().a(this);
        }


        // The remaining button calls d(this) instead of a(this).
        if(v.getId() == com.microsoft.clarity.yd.f.f1) {

            ((com.microsoft.clarity.sl.a)getApplicationContext()).e().d(this);

        }


    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(com.microsoft.clarity.yd.g.m);
        initViews();

    }


}
