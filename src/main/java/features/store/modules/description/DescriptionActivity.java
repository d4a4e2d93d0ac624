/*
 * Shows an order's title and description taken from the launching intent, with one view that
 * closes the screen. onCreate reads both extras before bindViews, so the text views receive them;
 * the same click listener is registered on the close view, and onClick filters by its id.
 */
package features.store.modules.description;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.microsoft.clarity.i.b;
import com.microsoft.clarity.yd.f;
import com.microsoft.clarity.yd.g;

public class DescriptionActivity extends b implements View.OnClickListener
{
    private String orderTitle, orderDescription;

    private void bindViews()
    {
        AppCompatTextView titleTextView = findViewById(f.z1),
                descriptionTextView = findViewById(f.y1);

        titleTextView.setText(orderTitle);
        descriptionTextView.setText(orderDescription);

        findViewById(f.x1).setOnClickListener(this);
    }

    @Override public void onClick(View v)
    {
        // Only the view wired in bindViews triggers back navigation; clicks from any other id are
        // ignored.
        if (v.getId() == f.x1)
            onBackPressed();
    }

    @Override protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(g.o);

        orderTitle = getIntent().getStringExtra("ORDER_TITLE");
        orderDescription = getIntent().getStringExtra("ORDER_DESCRIPTION");

        bindViews();
    }
}
