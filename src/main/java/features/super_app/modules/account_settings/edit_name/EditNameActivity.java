/*
 * Lets the user edit a name: the field is filled from accountStore.g() and, on the save control,
 * the text goes through a SaveNameTask, while the back control calls onBackPressed. The task reads
 * the text and sets up its request on the UI thread, calls request.F in the background, then
 * passes the name to accountStore.u and finishes the activity. Failures come back through callback
 * b, which cancels the task, and the dialog's retry callback c starts a new task.
 */
package features.super_app.modules.account_settings.edit_name;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

public class EditNameActivity extends com.microsoft.clarity.i.b implements View.OnClickListener {
    private AppCompatEditText nameInput;
    /**
     * Created in onCreate before initViews, which reads from it at once.
     */
    private com.microsoft.clarity.pl.l accountStore;

    private void initViews() {
        nameInput = (AppCompatEditText) findViewById(com.microsoft.clarity.rf.e.p0);
        nameInput.setText(accountStore.g());
        // Puts the cursor after the prefilled text.
        nameInput.setSelection(nameInput.length());
        findViewById(com.microsoft.clarity.rf.e.q0).setOnClickListener(this);
        findViewById(com.microsoft.clarity.rf.e.o0).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Any id other than o0 (save) or q0 (back) is ignored.
        if (id != com.microsoft.clarity.rf.e.o0) {
            if (id == com.microsoft.clarity.rf.e.q0) {
                onBackPressed();
            }
        } else if (this.nameInput.length() > 0) {
            new SaveNameTask().execute(new Object[0]);
        } else {
            com.microsoft.clarity.pl.c.e(this).c("نام خود را وارد کنید.").d();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.microsoft.clarity.rf.f.i);
        this.accountStore = new com.microsoft.clarity.pl.l(this);
        initViews();
    }

    private class SaveNameTask extends AsyncTask<Object, Object, Void> implements com.microsoft.clarity.wk.e.a {
        private final String tag;
        private com.microsoft.clarity.tf.a request;
        private com.microsoft.clarity.rl.b progressDialog;
        private String newName;

        private SaveNameTask() {
            this.tag = "edit_name";
        }

        // Retry chosen on the error dialog
        @Override
        public void c(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
            // A new instance is needed because an AsyncTask can execute only once.
            new SaveNameTask().execute(new Object[0]);
        }

        @Override
        public void a(com.microsoft.clarity.rl.c dialog) {
            dialog.dismiss();
        }

        @Override
        protected Void doInBackground(Object... objects) {
            this.request.F(this.newName, EditNameActivity.this.accountStore.c());
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            this.progressDialog = new com.microsoft.clarity.rl.b(EditNameActivity.this, false);
            this.progressDialog.show();
            // Read here on the UI thread, because doInBackground must not touch views.
            this.newName = EditNameActivity.this.nameInput.getText().toString();
            this.request = new com.microsoft.clarity.tf.a(EditNameActivity.this.getApplicationContext(), "edit_name");
            // Hands the request and this task, as the wk.e.a callback, to
            // com.microsoft.clarity.wk.e.
            com.microsoft.clarity.wk.e.m(EditNameActivity.this).l(this.request).j(this).e();
        }

        @Override
        protected void onPostExecute(Void v) {
            super.onPostExecute(v);
            // Runs only on success, since cancel(true) in b makes AsyncTask skip onPostExecute.
            EditNameActivity.this.accountStore.u(this.newName);
            this.progressDialog.dismiss();
            com.microsoft.clarity.pl.c.e(EditNameActivity.this.getApplicationContext()).c("نام با موفقیت تغییر یافت.").d();
            EditNameActivity.this.finish();
        }

        // Request failed: a 401 sends the user away, anything else shows the error dialog
        @Override
        public void b(Exception exception, int actionCode, String errorText, String errorGroup, com.microsoft.clarity.rl.c dialog) {
            cancel(true);
            // Skips dismissing and showing dialogs once the activity is finishing.
            if (!EditNameActivity.this.isFinishing()) {
                this.progressDialog.dismiss();
                // Code 401 goes to com.microsoft.clarity.pl.b.d; any other code shows the error
                // dialog.
                if (actionCode == 401) {
                    com.microsoft.clarity.pl.b.d(EditNameActivity.this);
                } else {
                    dialog.show();
                }
            }
        }
    }
}
