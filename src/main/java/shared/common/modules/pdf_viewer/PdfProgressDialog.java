/*
 * A dialog that shows a download percentage and passes taps on binding.b to an optional
 * CancelListener. It leaves dismissing itself to that listener.
 */
package shared.common.modules.pdf_viewer;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.microsoft.clarity.tk.j;
import com.microsoft.clarity.xk.b;

public class PdfProgressDialog extends Dialog implements View.OnClickListener {

    private b binding;

    private CancelListener cancelListener;

    public PdfProgressDialog(Activity activity) {
        super(activity, j.f);
        // The layout is inflated in the constructor, so setProgress works before the dialog is
        // first shown.
        binding = b.c(getLayoutInflater());

        setContentView(binding.b());
    }

    private void bindListeners() {
        // This runs from onCreate, which the platform calls on the first show(), so clicks are
        // wired only from then on.
        binding.b.setOnClickListener(this);
    }

    public void setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setProgress(int progress) {
        binding.c.setProgress(progress);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == binding.b.getId()) {
            // Without a listener the tap does nothing, because this method never dismisses the
            // dialog.
            if (cancelListener != null) cancelListener.onCancel(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Back presses and outside touches no longer close it, so the listener is the only way
        // out.
        setCancelable(false);

        bindListeners();
    }

    public interface CancelListener {
        void onCancel(PdfProgressDialog dialog);
    }
}
