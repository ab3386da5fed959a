/*
 * On any tap, whichever view was clicked, builds an explicit Intent from the held NewHomeActivity
 * and starts WineListActivity with it.
 */
package com.jalrivel.shopping.activity;

import android.content.Intent;
import android.view.View;

import com.jalrivel.shopping.activity.goods.WineListActivity;

/**
 * Opens WineListActivity from the home screen shortcut.
 */
class WineClickListener implements View.OnClickListener {

    /**
     * Held for the listener's lifetime; it is both the Intent's context and the activity that
     * launches the screen.
     */
    final NewHomeActivity activity;

    WineClickListener(NewHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        intent = new Intent();
        intent.setClass(activity, WineListActivity.class);
        activity.startActivity(intent);
    }

}
