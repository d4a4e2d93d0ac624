package com.microsoft.clarity.i;

import androidx.appcompat.app.AppCompatActivity;

/** The app's base activity. */
public class b extends AppCompatActivity {
}
