/*
 * Fragment form of the music toggle. It reads the stored setting into GameData.musics and shows it
 * as a green or red rectangle. Each tap flips the flag, saves it through PrefManager and redraws
 * the rectangle.
 */
package com.veltafen.dogrubutonusec;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.veltafen.dogrubutonusec.utils.PrefManager;

public class SettingsFragment extends Fragment {

    TextView settingsText;
    Button btnMusics, btnBack;
    ImageView checkMusics;

    public SettingsFragment() {
        super(R.layout.fragment_settings);
    }

    @Override
    public void onViewCreated(@NonNull View view,
                              @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        settingsText = view.findViewById(R.id.settingsText);
        checkMusics = view.findViewById(R.id.checkMusics);
        btnMusics = view.findViewById(R.id.btnMusics);
        btnBack = view.findViewById(R.id.btnBack);

        // requireContext is valid here because onViewCreated runs while the fragment is attached.
        PrefManager prefManager = new PrefManager(requireContext());

        GameData.musics = prefManager.getMusics();

        if (GameData.musics) {
            checkMusics.setImageResource(R.drawable.green_rectangle);
        } else {
            checkMusics.setImageResource(R.drawable.red_rectangle);
        }


        // Flips the flag, saves it, then redraws from the new value, so the rectangle matches what
        // was stored.
        btnMusics.setOnClickListener(v -> {
            GameData.musics = !GameData.musics;
            prefManager.setMusics(GameData.musics);

            if (GameData.musics) {
                checkMusics.setImageResource(R.drawable.green_rectangle);
            } else {
                checkMusics.setImageResource(R.drawable.red_rectangle);
            }
        });

        // Back closes the hosting activity rather than popping the fragment. The null check covers
        // a tap after the fragment has detached.
        btnBack.setOnClickListener(v -> {
            if (getActivity() != null) {
                getActivity().finish();
            }
        });
    }
}
