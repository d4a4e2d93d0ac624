/*
 * Shows the maintenance reminders for one car the user picks, and lets them open the add-reminder
 * screen for it. On creation the saved car id and name are read from preferences; a non-zero id
 * triggers fetchReminder, which shows a progress dialog, calls the API on the IO dispatcher, and
 * hands the response to populateUi on the main thread. A failed call cancels that coroutine: a 401
 * goes to pl.b.d, and any other code shows the retry dialog, whose retry runs the whole fetch
 * again. Choosing a car in the picker saves it to preferences and fetches again, and so does
 * returning from AddReminderActivity with RESULT_OK.
 */
package features.super_app.modules.car_reminder

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import features.super_app.model.CarReminderResponse
import features.super_app.modules.add_reminder.AddReminderActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import shared.common.model.Cars

class CarReminderActivity : com.microsoft.clarity.i.b(), View.OnClickListener {
    companion object {
        /**
         * Sends no extras, because the car to show is read from preferences in restoreSavedCar.
         */
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, CarReminderActivity::class.java))
        }
    }

    private val binding by lazy { com.microsoft.clarity.uf.b.c(layoutInflater) }
    private val progressDialog by lazy { com.microsoft.clarity.rl.b(this, false) }
    private val api by lazy { com.microsoft.clarity.tf.a(applicationContext) }
    private val prefs by lazy { com.microsoft.clarity.pl.m(applicationContext) }
    private val adapter by lazy { com.microsoft.clarity.sf.d() }
    private var selectedCar: Cars? = null
    /**
     * Set only in the success branch of fetchReminder, just before populateUi, so populateUi must
     * not run before a fetch has succeeded.
     */
    private lateinit var reminderResponse: CarReminderResponse
    private fun fetchReminder() {
        var job: Job? = null
        progressDialog.show()
        com.microsoft.clarity.wk.e
            .m(this@CarReminderActivity)
            .l(api)
            .j(object : com.microsoft.clarity.wk.e.a {
                override fun a(dialog: com.microsoft.clarity.rl.c) {
                    dialog.dismiss()
                }

                override fun b(
                    exception: Exception?,
                    code: Int,
                    message: String?,
                    detail: String?,
                    dialog: com.microsoft.clarity.rl.c
                ) {

                    job?.cancel()
                    // Skips dialog work once the activity is finishing.
                    if (!isFinishing) {
                        progressDialog.dismiss()
                        if (code == 401) {
                            com.microsoft.clarity.pl.b.d(applicationContext)
                        } else {
                            dialog.show()
                        }
                    }

                }

                override fun c(dialog: com.microsoft.clarity.rl.c) {
                    dialog.dismiss()
                    // Retry builds a new listener and starts a new coroutine, exactly as the first
                    // call did.
                    fetchReminder()
                }
            })
            .e()

        // The coroutine is bound to lifecycleScope, so it ends when the activity is destroyed.
        job = lifecycleScope.launch(Dispatchers.IO) {
            val response = api.H(selectedCarId)
            // The progress dialog stays up for at least one second after the response arrives.
            delay(1000)
            // Views and the lateinit response are touched only on the main thread.
            withContext(Dispatchers.Main) {
                progressDialog.dismiss()
                reminderResponse = response.data
                populateUi()
            }
        }
    }
    private fun populateUi() {
        binding.h.visibility = View.GONE
        binding.i.visibility = View.VISIBLE
        binding.w.text = reminderResponse.car.current_mileage
        binding.x.text = reminderResponse.car.average_monthly_consumption
        // A null or empty list never reaches the adapter, which then keeps whatever it was last
        // given.
        if (reminderResponse.fields != null && reminderResponse.fields.isNotEmpty()) {
            adapter.C(reminderResponse.fields)
            adapter.notifyDataSetChanged()
        }
        if (reminderResponse.fields != null && reminderResponse.fields.isNotEmpty()) {
            for (i in 0 until reminderResponse.fields.size) {
                val id: Int = reminderResponse.fields[i].id
                val hasExpired: Int = reminderResponse.fields[i].has_expired
                // Each known field id has its own icon, picked by its expiry state
                when (id) {
                    // A has_expired of 2 or 1 picks its own icon, and any other value picks the
                    // third; for example id 6 with has_expired 0 sets binding.n to rf.c.p. Field
                    // ids other than 1, 2, 6, 7 and 8 change no icon.
                    1 -> if (hasExpired == 2) {
                        binding.m.setImageResource(com.microsoft.clarity.rf.c.t)
                    } else if (hasExpired == 1) {
                        binding.m.setImageResource(com.microsoft.clarity.rf.c.j)
                    } else {
                        binding.m.setImageResource(com.microsoft.clarity.rf.c.o)
                    }

                    2 -> if (hasExpired == 2) {
                        binding.l.setImageResource(com.microsoft.clarity.rf.c.s)
                    } else if (hasExpired == 1) {
                        binding.l.setImageResource(com.microsoft.clarity.rf.c.i)
                    } else {
                        binding.l.setImageResource(com.microsoft.clarity.rf.c.n)
                    }

                    6 -> if (hasExpired == 2) {
                        binding.n.setImageResource(com.microsoft.clarity.rf.c.u)
                    } else if (hasExpired == 1) {
                        binding.n.setImageResource(com.microsoft.clarity.rf.c.k)
                    } else {
                        binding.n.setImageResource(com.microsoft.clarity.rf.c.p)
                    }

                    7 -> if (hasExpired == 2) {
                        binding.r.setImageResource(com.microsoft.clarity.rf.c.w)
                    } else if (hasExpired == 1) {
                        binding.r.setImageResource(com.microsoft.clarity.rf.c.m)
                    } else {
                        binding.r.setImageResource(com.microsoft.clarity.rf.c.r)
                    }

                    8 -> if (hasExpired == 2) {
                        binding.q.setImageResource(com.microsoft.clarity.rf.c.v)
                    } else if (hasExpired == 1) {
                        binding.q.setImageResource(com.microsoft.clarity.rf.c.l)
                    } else {
                        binding.q.setImageResource(com.microsoft.clarity.rf.c.q)
                    }
                }
            }
        }
        // Nothing has been entered for this car yet: offer to add the reminder values
        if (reminderResponse.car.average_monthly_consumption == null &&
            reminderResponse.car.current_mileage == null &&
            reminderResponse.fields?.any { f -> f.old_value != null || f.future_value != null } != true
        ) {
            // Reached only when both car values are null and no field has an old or future value;
            // a null fields list makes the any-check yield null, which "!= true" counts as no
            // values.
            val dialog = com.microsoft.clarity.rl.c.g(this@CarReminderActivity, false)
            // With cancel turned off, the dialog closes only through one of its buttons.
            dialog.setCancelable(false)
            dialog.f("افزودن مقادیر")
            dialog.c("در صفحه بروزرسانی خودرو، مقادیر مربوط به یادآور خودرو را وارد کنید")
            dialog.e("افزودن یادآور") { c ->
                c.dismiss()
                // Sends the current car id and name, and the result comes back through
                // addReminderLauncher.
                addReminderLauncher.launch(
                    Intent(applicationContext, AddReminderActivity::class.java).putExtra(
                        "CAR_ID",
                        selectedCarId
                    ).putExtra("CAR_NAME", selectedCarName)
                )
            }
            dialog.d("خیر") { c -> c.dismiss() }.show()
            dialog.show()
        }
        binding.b().visibility = View.VISIBLE
    }

    /**
     * Registered in a property initializer, which runs during construction, before the activity
     * starts, as registerForActivityResult requires. Only RESULT_OK triggers a fetch; a cancelled
     * screen leaves the current data as it is.
     */
    private val addReminderLauncher =
        registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult()) { a1 ->
            if (a1.resultCode == Activity.RESULT_OK) {
                fetchReminder()
            }
        }

    private fun restoreSavedCar() {
        // A stored id of 0 means no car has been chosen, so only the root view is shown and
        // nothing is fetched. A saved id of 12, for example, is copied into selectedCarId and
        // fetched.
        if (prefs.b("CAR_ID", 0) != 0) {
            selectedCarId = prefs.b("CAR_ID", 0)
            selectedCarName = prefs.d("CAR_NAME", null)
            binding.v.text = selectedCarName
            fetchReminder()
        } else binding.b().visibility = View.VISIBLE
        // Listeners are attached on both branches, so the picker stays usable when no car is
        // saved.
        binding.k.setOnClickListener(this@CarReminderActivity)
        binding.f.setOnClickListener(this@CarReminderActivity)
        binding.c.setOnClickListener(this@CarReminderActivity)
    }

    /**
     * 0 means no car is selected, and it matches the preference default that restoreSavedCar
     * checks.
     */
    private var selectedCarId = 0
    private lateinit var selectedCarName: String
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // This is the first access to binding, so the layout is inflated here.
        setContentView(binding.b())
        restoreSavedCar()
    }

    /**
     * Views are matched by identity against the binding's views.
     */
    override fun onClick(view: View) {
        when {
            view === binding.k -> onBackPressed()
            // The picker receives the current id. Its callback writes the chosen car to the fields
            // and to preferences under the same keys restoreSavedCar reads, so the choice survives
            // a restart, and then it fetches that car's reminders.
            view === binding.f -> com.microsoft.clarity.zf.d(
                this@CarReminderActivity, selectedCarId
            ) { d1: com.microsoft.clarity.zf.d, car: Cars ->
                d1.dismiss()
                selectedCarId = car.id
                selectedCarName = car.name
                selectedCar = car
                prefs.f("CAR_ID", car.id)
                prefs.h("CAR_NAME", car.name)
                binding.v.text = car.name
                fetchReminder()
            }.show(this.supportFragmentManager, null)

            // Opens the add-reminder screen directly with the current car id and name.
            view === binding.c -> addReminderLauncher.launch(
                Intent(
                    applicationContext, AddReminderActivity::class.java
                ).putExtra("CAR_ID", selectedCarId).putExtra("CAR_NAME", selectedCarName)
            )
        }
    }
}
