package com.microsoft.clarity.vf

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat

/**
 * Starts a screen for its result: registered with the activity when built (so it must be built
 * while the activity is created, e.g. as a property), and [onResult] runs on the result.
 */
class b(activity: ComponentActivity, onResult: ActivityResult.() -> Unit) : ActivityResultLauncher<Intent>() {

    private val launcher: ActivityResultLauncher<Intent> =
        activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { it.onResult() }

    override fun launch(input: Intent, options: ActivityOptionsCompat?) = launcher.launch(input, options)

    override fun unregister() = launcher.unregister()

    override fun getContract(): ActivityResultContract<Intent, *> = launcher.contract
}
