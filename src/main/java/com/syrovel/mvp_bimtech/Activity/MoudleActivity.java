/*
 * Shows only a title built from the planId and floorid extras, 0 for either one when absent, e.g.
 * "planId 102, floorid 12".
 */
package com.syrovel.mvp_bimtech.Activity;

import android.app.Activity;
import android.os.Bundle;

public class MoudleActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("planId " + getIntent().getIntExtra("planId", 0)
                + ", floorid " + getIntent().getIntExtra("floorid", 0));
    }
}
