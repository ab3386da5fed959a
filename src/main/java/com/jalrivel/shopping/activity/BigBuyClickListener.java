/*
 * On any tap, whichever view was clicked, builds an explicit Intent from the held NewHomeActivity
 * and starts BigBuyActivity with it.
 */
package com.jalrivel.shopping.activity;

import android.content.Intent;
import android.view.View;

import com.jalrivel.shopping.activity.goods.BigBuyActivity;

/**
 * Opens BigBuyActivity from the home screen shortcut.
 */
class BigBuyClickListener implements View.OnClickListener {

    /**
     * Held for the listener's lifetime; it is both the Intent's context and the activity that
     * launches the screen.
     */
    final NewHomeActivity activity;

    BigBuyClickListener(NewHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        intent = new Intent();
        intent.setClass(activity, BigBuyActivity.class);
        activity.startActivity(intent);
    }

}
