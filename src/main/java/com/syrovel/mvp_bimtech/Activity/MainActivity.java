/*
 * Builds the main screen from activity_main by adding a model fragment and a panorama fragment to
 * their two containers in one transaction; both get the launching intent's extras as their
 * arguments.
 */
package com.syrovel.mvp_bimtech.Activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.syrovel.mvp_bimtech.Fragment.BimMoudleFragment;
import com.syrovel.mvp_bimtech.Fragment.BimPanoramaFragment;
import com.syrovel.mvp_bimtech.R;

public class MainActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // After recreation the fragment manager restores the fragments added earlier, so adding
        // them again would stack duplicates.
        if (savedInstanceState != null) {
            return;
        }
        // With no extras an empty bundle is used, so both fragments always get non-null arguments.
        Bundle bundle = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        Fragment moudle = new BimMoudleFragment();
        moudle.setArguments(bundle);
        Fragment panorama = new BimPanoramaFragment();
        panorama.setArguments(bundle);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.moudle_container, moudle)
                .add(R.id.panorama_container, panorama)
                .commit();
    }
}
