package com.jalrivel.shopping.activity;

import android.content.Intent;
import android.view.View;

import com.jalrivel.shopping.activity.order.MyOrdersActivity;
import com.jalrivel.shopping.util.MyApplication;

class MyOrdersClickListener implements View.OnClickListener {

    final NewHomeActivity activity;

    MyOrdersClickListener(NewHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Without MyApplication.isLoggedIn, this goes to login with request code 102.
        // NewHomeActivity then opens the orders on result 301.
        if (MyApplication.isLoggedIn) {
            activity.startActivity(new Intent(activity, MyOrdersActivity.class));
        } else {
            //login
            activity.startLogin(102);
        }
    }

}
