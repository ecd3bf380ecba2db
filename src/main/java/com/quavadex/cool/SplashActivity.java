/*
 * Starts HowtoActivity in onCreate and finishes at once, so this screen shows no layout and leaves
 * nothing on the back stack.
 */
package com.quavadex.cool;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The launcher: opens the home screen and closes.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, HowtoActivity.class));
        finish();
    }
}
