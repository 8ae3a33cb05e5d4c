package com.veltafen.dogrubutonusec;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.veltafen.dogrubutonusec.utils.PrefManager;

public class PrivacyActivity extends AppCompatActivity {

    Button acceptBtn;
    Button openPolicyBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);

        PrefManager pf = new PrefManager(this);

        acceptBtn = findViewById(R.id.btnAccept);
        openPolicyBtn = findViewById(R.id.btnOpenPolicy);

        acceptBtn.setOnClickListener(v -> {

            // Stored before leaving so acceptance persists after this screen finishes.
            pf.setPrivacyAccepted(true);

            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            // Finishing removes this screen, so back from MainActivity does not return to the
            // consent prompt.
            finish();
        });

        openPolicyBtn.setOnClickListener(v -> {

            // Opens the policy in whichever app handles the link; this screen stays underneath.
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse("https://games.example/app/pp.html"));
            startActivity(i);
        });
    }
}
