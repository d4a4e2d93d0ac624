/*
 * Loads one car's reminder settings, lets the user edit current mileage, average monthly
 * consumption and a list of per-field date pairs, then submits the result. onCreate reads the car
 * extras, wires the field list and starts loadCarReminder. Its coroutine stores the response and
 * calls bindViews, which fills the inputs and gives the adapter copies of the fields. Date picks
 * change those copies in place, onClick validates them, and submitReminder compares them with the
 * untouched response before posting and finishing with RESULT_OK. Both network paths share one
 * progress dialog and the same error-callback pattern.
 */
package features.super_app.modules.add_reminder

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import features.super_app.model.CarReminderField
import features.super_app.model.CarReminderResponse
import features.super_app.model.SubmitReminder
import features.super_app.model.SubmitReminderField
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AddReminderActivity : com.microsoft.clarity.i.b(), View.OnClickListener {
    /**
     * Set only on the Main dispatcher inside loadCarReminder. bindViews and submitReminder both
     * read it, so a submit that runs before the load finishes throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var reminderResponse: CarReminderResponse
    private val progressDialog by lazy { com.microsoft.clarity.rl.b(this, false) }
    private val repository by lazy { com.microsoft.clarity.tf.a(applicationContext) }
    private val binding by lazy { com.microsoft.clarity.uf.a.c(layoutInflater) }
    private lateinit var fieldAdapter: com.microsoft.clarity.sf.b
    private var carId = 0
    private lateinit var selectedCarName: String

    /**
     * Holds the last date chosen in any picker and is shared by all fields, so each new picker
     * opens on it; it stays null until the first pick.
     */
    private var selectedDate: IntArray? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // A missing CAR_ID falls back to 0, while a missing CAR_NAME makes the !! throw during
        // onCreate.
        carId = intent.getIntExtra("CAR_ID", 0)
        selectedCarName = intent.getStringExtra("CAR_NAME")!!
        setupFieldList()
        loadCarReminder()
    }

    private fun setupFieldList() {
        // The adapter's date callback passes a flag for which value of the pair was tapped and the
        // field, which is cast to CarReminderField for showDatePicker.
        fieldAdapter =
            com.microsoft.clarity.sf.b { isFuture, reminderField ->
                showDatePicker(
                    isFuture,
                    reminderField as CarReminderField
                )
            }
        // With nested scrolling off, the list moves with its scrolling parent instead of scrolling
        // on its own.
        binding.i.isNestedScrollingEnabled = false
        binding.i.layoutManager = LinearLayoutManager(applicationContext, LinearLayoutManager.VERTICAL, false)
        binding.i.adapter = fieldAdapter
        binding.g.setOnClickListener(this)
        binding.c.setOnClickListener(this)
    }

    private fun loadCarReminder() {
        // Declared before the callback object so that b can cancel the coroutine; it stays null if
        // b runs before the launch below assigns it.
        var requestStarter: Job? = null
        progressDialog.show()
        com.microsoft.clarity.wk.e
            .m(this)
            .l(repository)
            .j(object : com.microsoft.clarity.wk.e.a {
                override fun a(messageDialog: com.microsoft.clarity.rl.c) {
                    messageDialog.dismiss()
                }

                // c closes the dialog and reruns loadCarReminder from the start, which shows the
                // progress dialog again and launches a new coroutine.
                override fun c(messageDialog: com.microsoft.clarity.rl.c) {
                    messageDialog.dismiss()
                    loadCarReminder()
                }

                override fun b(
                    ex: Exception?,
                    serverCode: Int,
                    internalMessage: String?,
                    pubMessage: String?,
                    errorDialog: com.microsoft.clarity.rl.c
                ) {
                    // On error the pending coroutine is cancelled first. If the activity is
                    // finishing nothing else is touched. A 401 is passed to
                    // com.microsoft.clarity.pl.b.d with the application context instead of showing
                    // errorDialog, and any other code shows errorDialog.
                    requestStarter?.cancel()
                    if (isFinishing) {
                        return
                    }
                    progressDialog.dismiss()
                    if (serverCode == 401) {
                        com.microsoft.clarity.pl.b.d(applicationContext)
                        return
                    }
                    errorDialog.show()
                }
            })
            .e()
        requestStarter = lifecycleScope.launch(Dispatchers.Default) {
            val result = repository.H(carId)
            // The fixed one-second wait after the repository call keeps the progress dialog up at
            // least that long once the result arrives.
            delay(1000)
            // Views and the lateinit response are touched only after switching back to Main.
            withContext(Dispatchers.Main) {
                progressDialog.dismiss()
                reminderResponse = result.data
                bindViews()
            }
        }
    }

    private fun submitReminder() {
        val submitReminder = SubmitReminder(carId).apply {
            current_mileage = binding.d.text.toString()
            average_monthly_consumption = binding.e_3.text.toString()
            val carReminders = mutableListOf<SubmitReminderField>()
            // Walks the response fields by index against the adapter's current list. Because the
            // adapter holds copies made in bindViews, an equal pair means the user left that field
            // alone. Unchanged fields missing either value are skipped, unchanged fields with both
            // values are still sent, and any changed field is always sent. Example: a field loaded
            // with old_value set and future_value null and left alone is dropped; after a future
            // date is picked, it differs and is sent.
            for (index in 0 until reminderResponse.fields.size) {
                val newField = fieldAdapter.A()[index]
                if (newField == reminderResponse.fields[index]) {
                    if (reminderResponse.fields[index].old_value == null) continue
                    if (reminderResponse.fields[index].future_value == null) continue
                }
                newField as CarReminderField
                carReminders.add(
                    SubmitReminderField(
                        field_id = newField.id,
                        type = newField.type,
                        old_value = newField.old_value,
                        future_value = newField.future_value
                    )
                )
            }
            fields = carReminders
        }
        submitReminder(submitReminder)
    }

    private fun submitReminder(submitReminder: SubmitReminder) {
        var requestStarter: Job? = null
        progressDialog.show()
        com.microsoft.clarity.wk.e
            .m(this)
            .l(repository)
            .j(object : com.microsoft.clarity.wk.e.a {
                override fun a(messageDialog: com.microsoft.clarity.rl.c) {
                    messageDialog.dismiss()
                }

                override fun c(messageDialog: com.microsoft.clarity.rl.c) {
                    messageDialog.dismiss()
                    // Retrying reuses the same SubmitReminder, so the fields built before the
                    // failure are resent unchanged.
                    submitReminder(submitReminder)
                }

                override fun b(
                    ex: Exception?,
                    serverCode: Int,
                    internalMessage: String?,
                    pubMessage: String?,
                    errorDialog: com.microsoft.clarity.rl.c
                ) {
                    requestStarter?.cancel()
                    if (isFinishing) {
                        return
                    }
                    progressDialog.dismiss()
                    if (serverCode == 401) {
                        com.microsoft.clarity.pl.b.d(applicationContext)
                        return
                    }
                    errorDialog.show()
                }
            })
            .e()
        requestStarter = lifecycleScope.launch(Dispatchers.Default) {
            repository.T(submitReminder)
            delay(1000)
            // After the one-second wait it confirms with a message, returns RESULT_OK to the
            // caller and finishes.
            withContext(Dispatchers.Main) {
                progressDialog.dismiss()
                com.microsoft.clarity.pl.c.e(applicationContext)
                    .c("اطلاعات یادآور ثبت شد.")
                    .d()
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    private fun bindViews() {
        binding.l.text = selectedCarName
        binding.d.setText(reminderResponse.car.current_mileage)
        binding.e_3.setText(reminderResponse.car.average_monthly_consumption)
        // Fields go to the adapter only when present, while binding.h is made visible either way.
        if (!reminderResponse.fields.isNullOrEmpty()) {
            fieldAdapter.G(::onItemNumberInfoViewClicked)
            fieldAdapter.F(::onItemDateInfoViewClicked)
            fieldAdapter.E(
                reminderResponse.fields.map {
                    // Each field is copied so that date picks change the adapter's objects and not
                    // reminderResponse.fields, which submitReminder needs untouched for its
                    // comparison.
                    it.copy(
                        id = it.id,
                        key = it.key,
                        old_value = it.old_value,
                        future_key = it.future_key,
                        future_value = it.future_value,
                        placeholder = it.placeholder,
                        future_placeholder = it.future_placeholder,
                        hint = it.hint,
                        type = it.type
                    )
                }.toMutableList()
            )
            fieldAdapter.notifyDataSetChanged()
        }
        binding.h.visibility = View.VISIBLE
    }

    /**
     * Both info handlers show the same dialog with the field's hint, whether the date or the
     * number info view was tapped.
     */
    private fun onItemDateInfoViewClicked(reminderField: CarReminderField) {
        com.microsoft.clarity.il.a(this, "راهنما", reminderField.hint)
            .show()
    }

    private fun onItemNumberInfoViewClicked(reminderField: CarReminderField) {
        com.microsoft.clarity.il.a(this, "راهنما", reminderField.hint)
            .show()
    }

    private fun showDatePicker(isFuture: Boolean, reminderField: CarReminderField) {
        val dateDialog = com.microsoft.clarity.cg.b(
            this@AddReminderActivity,
            "تاریخ یادآور",
            selectedDate
        ) { dialog, date ->
            dialog.dismiss()
            // The date is stored as date[0]/date[1]/date[2] in the slot chosen by isFuture. Then
            // only the row at the position z returns for the field's id is refreshed.
            selectedDate = date
            if (!isFuture) {
                reminderField.old_value = "${date[0]}/${date[1]}/${date[2]}"
            } else {
                reminderField.future_value = "${date[0]}/${date[1]}/${date[2]}"
            }
            fieldAdapter.notifyItemChanged(fieldAdapter.z(reminderField.id))
        }
        dateDialog.show()
    }

    override fun onClick(view: View) {
        if (view == binding.g) {
            onBackPressed()
        } else
            if (view == binding.c) {
                var invalidNoneErrorMessage: String? = null
                var invalidNeWidget: CarReminderField? = null
                // Finds the first field whose pair is half filled, with exactly one of old_value
                // and future_value set. The message names the missing side: key when old_value is
                // empty and future_key when future_value is empty. Fields with both values or
                // neither pass.
                for (breakField in fieldAdapter.A()) {
                    breakField as CarReminderField
                    if ((breakField.old_value == null && breakField.future_value != null)
                        || (breakField.old_value != null && breakField.future_value == null)
                    ) {
                        invalidNeWidget = breakField
                        invalidNoneErrorMessage =
                            if (breakField.old_value == null) {
                                breakField.key
                            } else {
                                breakField.future_key
                            }
                        break
                    }
                }

                // The checks report in this order: mileage, consumption, then the half-filled
                // field found above, so only the first failure is shown.
                if (binding.d.length() == 0) {
                    com.microsoft.clarity.pl.c.e(applicationContext)
                        .c("کیلومتر فعلی خودرو را وارد کنید")
                        .d()
                    return
                }
                if (binding.e_3.length() == 0) {
                    com.microsoft.clarity.pl.c.e(applicationContext)
                        .c("مصرف متوسط ماهانه را وارد کنید")
                        .d()
                    return
                }
                if (invalidNeWidget != null) {
                    com.microsoft.clarity.pl.c.e(applicationContext)
                        .c("$invalidNoneErrorMessage را وارد کنید")
                        .d()
                    return
                }
                // submitReminder reads reminderResponse, so this path needs the load to have
                // finished.
                submitReminder()
            }
    }
}
