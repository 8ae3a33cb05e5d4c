/*
 * Shows a short toast, then after 500 ms on the main thread opens MainActivity if the privacy
 * terms were accepted, otherwise PrivacyActivity.
 */
package com.veltafen.dogrubutonusec;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.veltafen.dogrubutonusec.utils.PrefManager;

public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Toast.makeText(this, "Example Studio", Toast.LENGTH_SHORT).show();

        PrefManager prefManager = new PrefManager(this);

        new Handler(Looper.getMainLooper()).postDelayed(() -> {

            Intent intent;

            if (prefManager.isPrivacyAccepted()) {
                intent = new Intent(SplashActivity.this, MainActivity.class);
            } else {
                intent = new Intent(SplashActivity.this, PrivacyActivity.class);
            }

            startActivity(intent);
            // Finishing keeps the splash out of the back stack, so Back from the next screen does
            // not return here.
            finish();

        }, 500);
    }
}
