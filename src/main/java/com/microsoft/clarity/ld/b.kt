package com.microsoft.clarity.ld

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

/** Registers a screen to start another for a result; the block gets the result. */
object b {
    fun b(activity: ComponentActivity, block: ActivityResult.() -> Unit): ActivityResultLauncher<Intent> =
        activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { it.block() }
}
