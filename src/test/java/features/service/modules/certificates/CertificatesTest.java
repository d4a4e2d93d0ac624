/*
 * Signs in before each test, then opens the certificates screen for a mechanic id. Mechanic 1's
 * list becomes visible with two items, and tapping the second starts CertificateDetailActivity,
 * whose title is checked after replaying that intent. Mechanic 3 has none, so the empty text shows
 * and the list stays gone.
 */
package features.service.modules.certificates;

import static ir.zalredor.kacharcar.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import features.service.modules.certificate_detail.CertificateDetailActivity;
import features.service.modules.emergency.request.RequestTest;
import features.super_app.modules.main.HomeTest;
import ir.zalredor.kacharcar.R;
import ir.zalredor.kacharcar.ServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A mechanic's certificates: mechanic 1 has two, mechanic 3 none. */
@RunWith(RobolectricTestRunner.class)
public class CertificatesTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void logIn() {
        HomeTest.signIn();
    }

    private static CertificatesActivity open(int mechanicId) {
        // The mechanic id travels as the MECHANIC_ID int extra, which is all the intent carries
        // besides the class buildActivity sets.
        return Robolectric.buildActivity(CertificatesActivity.class, new Intent().putExtra("MECHANIC_ID", mechanicId)).setup().get();
    }

    @Test
    public void listsTheCertificatesAndShowsOne() {
        CertificatesActivity a = open(1);
        RecyclerView list = a.findViewById(R.id.certificates_list_certificates);
        // The list turns visible only after the server's reply, so the item count is read after
        // waiting.
        await(() -> list.getVisibility() == View.VISIBLE);
        assertEquals(2, list.getAdapter().getItemCount());
        // RequestTest.tap clicks position 1, the second certificate, whose detail title is checked
        // below.
        RequestTest.tap(list, 1);
        Intent open = shadowOf(a).getNextStartedActivity();

        CertificateDetailActivity detail = Robolectric.buildActivity(CertificateDetailActivity.class, open).setup().get();
        assertEquals("پروانه کسب اتحادیه تعمیرکاران",
                ((TextView) detail.findViewById(R.id.certificate_detail_txt_title)).getText().toString());
    }

    @Test
    public void aMechanicWithoutCertificatesShowsTheEmptyView() {
        CertificatesActivity a = open(3);
        await(() -> a.findViewById(R.id.certificates_txt_empty).getVisibility() == View.VISIBLE);
        // The empty text and the list are exclusive, so the list is gone.
        assertEquals(View.GONE, a.findViewById(R.id.certificates_list_certificates).getVisibility());
    }
}
