/*
 * Sets up the main screen. Before any page exists, the stored streak is moved on and GameData is
 * loaded, so each fragment can read this start's values. A FragmentStateAdapter then builds a
 * page's fragment only when the pager needs it, mapping positions 0 to 4 to home, games, store,
 * streak and settings.
 */
package com.veltafen.dogrubutonusec;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.veltafen.dogrubutonusec.utils.PrefManager;

/**
 * Main screen: the streak is updated and GameData loaded from storage, then the five pages are
 * swiped through in a ViewPager2.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        PrefManager pf = new PrefManager(this);
        // Runs each time this activity is created. StartTest shows that a start on the stored last
        // day leaves the streak and the collected flag unchanged.
        MainMenuActivity.updateStreak(pf);
        GameData.load(pf);

        ViewPager2 viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                switch (position) {
                    case 0:
                        return new HomeFragment();
                    case 1:
                        return new GamesFragment();
                    case 2:
                        return new StoreFragment();
                    case 3:
                        return new StreakFragment();
                    default:
                        // Position 4, and any value outside 0-3, falls through to settings.
                        return new SettingsFragment();
                }
            }

            @Override
            public int getItemCount() {
                // Must match the switch above: a higher count with no new case would add more
                // settings pages.
                return 5;
            }
        });
    }
}
