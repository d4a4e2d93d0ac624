/*
 * Runs a profile screen that turns taps on its bound views into navigation, dialogs and three
 * network flows: saving a city, loading the city list and logging out. Each flow shows
 * loadingDialog, registers a failure and retry callback object through
 * com.microsoft.clarity.wk.e.m, then runs the request in a lifecycleScope coroutine on
 * Dispatchers.IO and applies the result on Dispatchers.Main. Choosing a city runs onClick, then
 * loadCities if the list is not cached, then openCityPicker, then cityPickerLauncher, then
 * updateCity. The fields selectedCity, selectedCityId, cities and gcmId are shared between these
 * steps, and onCreate must fill gcmId before any click can reach logout.
 */
package features.super_app.modules.profile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import features.super_app.modules.account_settings.change_password.ChangePasswordActivity
import features.super_app.modules.account_settings.edit_name.EditNameActivity
import features.super_app.modules.city_picker.CityPickerActivity
import features.super_app.modules.comment.CommentActivity
import features.super_app.modules.favorite.FavoriteActivity
import features.super_app.modules.last_visit.LastVisitActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import shared.common.model.Address
import shared.common.model.City
import shared.common.modules.wallet.WalletActivity
import shared.common.modules.web_view.WebViewActivity

class ProfileActivity : com.microsoft.clarity.i.b(), View.OnClickListener, com.microsoft.clarity.al.b.d {

    companion object {

        /**
         * Starts the screen with no extras, so it builds its whole state from preferences in
         * setupViews.
         */
        fun launch(activity: Activity) {
            activity.startActivity(Intent(activity.applicationContext, ProfileActivity::class.java))
        }
    }

    private val binding by lazy { com.microsoft.clarity.uf.i.c(layoutInflater) }
    private val loadingDialog by lazy { com.microsoft.clarity.rl.b(this, false) }
    private val preferences by lazy { com.microsoft.clarity.pl.l(applicationContext) }
    private val api by lazy { com.microsoft.clarity.tf.a(applicationContext) }
    private val requestHelper by lazy { com.microsoft.clarity.wk.i(applicationContext) }
    /**
     * Stays empty until loadCities succeeds. onClick treats an empty list as not loaded, so if the
     * server returns zero cities, every tap fetches the list again.
     */
    private var cities: List<City> = emptyList()
    /**
     * Is assigned only in the cityPickerLauncher callback. updateCity reads selectedCity.name, so
     * updateCity runs only after a city has been picked.
     */
    private lateinit var selectedCity: City
    /**
     * Is 0 until setupViews restores a stored id or a pick replaces it. It serves both as the
     * preselection passed to the picker and as the id sent by api.F.
     */
    private var selectedCityId: Int = 0
    /**
     * Is set in onCreate before any listener is attached. logout sends it with api.O.
     */
    private lateinit var gcmId: String

    // Receives the city chosen in CityPickerActivity, shows it and sends it with updateCity()
    private val cityPickerLauncher =
        com.microsoft.clarity.vf.b(this) {
            if (resultCode == Activity.RESULT_OK) {
                selectedCity = data?.getSerializableExtra("CITY") as City
                // Copies the id right away so that updateCity sends the new city, while the stored
                // preference changes only after the request succeeds.
                selectedCityId = selectedCity.id
                binding.W.text = "(${preferences.l()}، ${selectedCity.name})"
                updateCity()
            }
        }

    /**
     * Saves the picked city. Failures reach callback b, which cancels the coroutine and, while the
     * activity is not finishing, passes code 401 to com.microsoft.clarity.pl.b.d and shows the
     * supplied dialog for any other code. Callback c dismisses that dialog and calls updateCity
     * again, so a retry repeats the whole flow, loading dialog included. Preferences are written
     * only after api.F returns, so a failed request leaves the stored city as it was.
     */
    private fun updateCity() {
        // Is declared before the callbacks so that b can cancel the coroutine. It stays null until
        // the launch below assigns it, so a failure reported before then cancels nothing.
        var job: Job? = null
        loadingDialog.show()
        com.microsoft.clarity.wk.e.m(this)
            .l(api)
            .j(
                object : com.microsoft.clarity.wk.e.a {
                    override fun a(dialog: com.microsoft.clarity.rl.c) {
                        dialog.dismiss()
                    }

                    override fun b(exception: Exception?, code: Int, message: String?, details: String?, dialog: com.microsoft.clarity.rl.c) {
                        job?.cancel()
                        // Keeps dialog calls away from an activity that is already closing.
                        if (!isFinishing) {
                            loadingDialog.dismiss()
                            if (code == 401) {
                                com.microsoft.clarity.pl.b.d(applicationContext)
                            } else {
                                dialog.show()
                            }
                        }
                    }

                    override fun c(dialog: com.microsoft.clarity.rl.c) {
                        dialog.dismiss()
                        updateCity()
                    }
                }
            )
            .e()
        // Ties the request to lifecycleScope, so destroying the activity cancels it along with its
        // main-thread continuation.
        job = lifecycleScope.launch(Dispatchers.IO) {
            api.F(preferences.g(), selectedCityId)
            // Holds the loading dialog up for one extra second after each successful response,
            // before any UI change.
            delay(1000)
            // Switches back to the main thread because the dialog, preference writes and finish
            // below must run there.
            withContext(Dispatchers.Main) {
                loadingDialog.dismiss()
                com.microsoft.clarity.vk.a.k(applicationContext).a()
                preferences.q(selectedCityId)
                preferences.r(selectedCity.name)
                com.microsoft.clarity.pl.c.e(applicationContext).c("شهر با موفقیت تغییر یافت").d()
                (applicationContext as com.microsoft.clarity.sl.a).e().b(this@ProfileActivity)
                // Closes the screen after a successful save. The next launch rereads the new city
                // in setupViews.
                finish()
            }
        }
    }

    /**
     * Follows the same callback and retry pattern as updateCity but uses requestHelper. On success
     * it caches response.cities and opens the picker at once, so the first tap on binding.p ends
     * in the picker without a second tap.
     */
    private fun loadCities() {
        var job: Job? = null
        loadingDialog.show()
        com.microsoft.clarity.wk.e.m(this)
            .l(requestHelper)
            .j(
                object : com.microsoft.clarity.wk.e.a {
                    override fun a(dialog: com.microsoft.clarity.rl.c) {
                        dialog.dismiss()
                    }

                    override fun b(exception: Exception?, code: Int, message: String?, details: String?, dialog: com.microsoft.clarity.rl.c) {
                        job?.cancel()
                        if (!isFinishing) {
                            loadingDialog.dismiss()
                            if (code == 401) {
                                com.microsoft.clarity.pl.b.d(applicationContext)
                            } else {
                                dialog.show()
                            }
                        }
                    }

                    override fun c(dialog: com.microsoft.clarity.rl.c) {
                        dialog.dismiss()
                        loadCities()
                    }
                }
            )
            .e()
        job = lifecycleScope.launch(Dispatchers.IO) {
            val response = requestHelper.v()
            delay(1000)
            withContext(Dispatchers.Main) {
                loadingDialog.dismiss()
                cities = response.cities
                openCityPicker()
            }
        }
    }

    /**
     * Sends gcmId through api.O. On success it calls com.microsoft.clarity.pl.b.a and calls a() on
     * a new com.microsoft.clarity.pl.l instance rather than on the preferences field, then
     * finishes. Retry through callback c calls logout again.
     */
    private fun logout() {
        var job: Job? = null
        loadingDialog.show()
        com.microsoft.clarity.wk.e.m(this)
            .l(api)
            .j(
                object : com.microsoft.clarity.wk.e.a {
                    override fun a(dialog: com.microsoft.clarity.rl.c) {
                        dialog.dismiss()
                    }

                    override fun b(exception: Exception?, code: Int, message: String?, details: String?, dialog: com.microsoft.clarity.rl.c) {
                        job?.cancel()
                        if (!isFinishing) {
                            loadingDialog.dismiss()
                            if (code == 401) {
                                com.microsoft.clarity.pl.b.d(applicationContext)
                            } else {
                                dialog.show()
                            }
                        }
                    }

                    override fun c(dialog: com.microsoft.clarity.rl.c) {
                        dialog.dismiss()
                        logout()
                    }
                }
            )
            .e()
        job = lifecycleScope.launch(Dispatchers.IO) {
            api.O(gcmId)
            delay(1000)
            withContext(Dispatchers.Main) {
                loadingDialog.dismiss()
                com.microsoft.clarity.pl.b.a(applicationContext)
                // Builds a fresh instance here instead of reusing the lazy preferences field.
                com.microsoft.clarity.pl.l(applicationContext).a()
                com.microsoft.clarity.pl.c.e(applicationContext).c("خارج شدید.").d()
                (applicationContext as com.microsoft.clarity.sl.a).e().b(this@ProfileActivity)
                finish()
            }
        }
    }

    /**
     * Fills the text views from preferences. The city label and selectedCityId are restored only
     * when preferences.l() is neither null nor empty; otherwise selectedCityId stays 0. It
     * attaches this activity as click listener to 17 views, the same 17 that onClick checks, so a
     * view added to one list must be added to the other.
     */
    private fun setupViews() {
        binding.Y.text = preferences.k()
        if ((preferences.l() != null) && (preferences.l() != "")) {
            binding.W.text = "(${preferences.l()}، ${preferences.d()})"
            selectedCityId = preferences.c()
            binding.X.text = "تغییر شهر"
        } else {
            binding.X.text = "انتخاب شهر"
        }
        binding.I.setOnClickListener(this)
        binding.p.setOnClickListener(this)
        binding.m.setOnClickListener(this)
        binding.d.setOnClickListener(this)
        binding.f_3.setOnClickListener(this)
        binding.i.setOnClickListener(this)
        binding.j.setOnClickListener(this)
        binding.l.setOnClickListener(this)
        binding.h.setOnClickListener(this)
        binding.e_3.setOnClickListener(this)
        binding.Y.setOnClickListener(this)
        binding.k.setOnClickListener(this)
        binding.c.setOnClickListener(this)
        binding.n.setOnClickListener(this)
        binding.g.setOnClickListener(this)
        binding.r.setOnClickListener(this)
        binding.q.setOnClickListener(this)
    }

    /**
     * Passes the cached list and the current id as preselection. The chosen city comes back
     * through cityPickerLauncher, not through a return value.
     */
    private fun openCityPicker() {
        CityPickerActivity.start(
            activity = this,
            cities = cities,
            cityId = selectedCityId,
            requester = cityPickerLauncher
        )
    }

    /**
     * Is required by the com.microsoft.clarity.al.b.d interface. Its body is empty, so an Address
     * passed in changes nothing on this screen.
     */
    override fun a(address: Address?) {}

    /**
     * Compares the tapped view by identity against each bound view in turn. Every matched branch
     * returns, so one tap triggers one action, and an unmatched view does nothing.
     */
    override fun onClick(view: View) {
        if (view == binding.I) {
            // Treats binding.I like the system back action.
            onBackPressed()
            return
        }
        if (view == binding.p) {
            // Uses the already loaded city list, otherwise fetches it first
            if (cities.isNotEmpty()) {
                openCityPicker()
                return
            }
            loadCities()
            return
        }
        if (view == binding.m) {
            (applicationContext as com.microsoft.clarity.sl.a).e().c(this)
            return
        }
        if (view == binding.h) {
            startActivity(Intent(applicationContext, EditNameActivity::class.java))
            return
        }
        if (view == binding.e_3) {
            startActivity(Intent(applicationContext, ChangePasswordActivity::class.java))
            return
        }
        if (view == binding.f_3) {
            startActivity(Intent(applicationContext, CommentActivity::class.java))
            return
        }
        if (view == binding.i) {
            startActivity(Intent(applicationContext, FavoriteActivity::class.java))
            return
        }
        if (view == binding.j) {
            startActivity(Intent(applicationContext, LastVisitActivity::class.java))
            return
        }
        if (view == binding.l) {
            (applicationContext as com.microsoft.clarity.sl.a).a().e(this)
            return
        }
        // The address dialog is shown through the support fragment manager, under its own tag.
        if (view == binding.d) {
            // Sets the arguments before show so that the dialog already has TITLE when the
            // fragment manager creates its view.
            val args = Bundle()
            args.putSerializable("TITLE", "انتخاب آدرس")
            val dialog = com.microsoft.clarity.al.b(false)
            dialog.X2(this)
            dialog.arguments = args
            dialog.show(supportFragmentManager, dialog.tag)
            return
        }
        if (view == binding.c) {
            // Opens an in-app web page with SHOW_ZALREDOR set to false. The branch for binding.n
            // below uses the same extras with a different URL.
            startActivity(
                Intent(applicationContext, WebViewActivity::class.java)
                    .putExtra("URL", "https://portal.example/aboutus")
                    .putExtra("SHOW_ZALREDOR", false)
            )
            return
        }
        if (view == binding.n) {
            startActivity(
                Intent(applicationContext, WebViewActivity::class.java)
                    .putExtra("URL", "https://portal.example/rules")
                    .putExtra("SHOW_ZALREDOR", false)
            )
            return
        }
        // Asks for confirmation first. Only the positive button calls logout, and the negative one
        // just closes the dialog.
        if (view == binding.k) {
            com.microsoft.clarity.rl.c
                .g(this, false)
                .f("خروج از حساب کابری")
                .c("آیا مطمئن هستید؟")
                .e("بله") { dialog ->
                    dialog.dismiss()
                    logout()
                }
                .d("خیر") { dialog ->
                    dialog.dismiss()
                }
                .show()
            return
        }
        if (view == binding.Y) {
            (applicationContext as com.microsoft.clarity.sl.a).c().a(this)
            return
        }
        if (view == binding.g) {
            (applicationContext as com.microsoft.clarity.sl.a).c().a(this)
            return
        }
        if (view == binding.r) {
            startActivity(Intent(applicationContext, WalletActivity::class.java))
            return
        }
        if (view == binding.q) {
            (applicationContext as com.microsoft.clarity.sl.a).a().b(this)
            return
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflates the binding before setupViews, which reads its views.
        setContentView(binding.b())
        // Assigns gcmId before setupViews attaches the click listeners, so the logout path can
        // never read it uninitialized.
        gcmId = com.microsoft.clarity.f3.g.h()
        setupViews()
    }
}
