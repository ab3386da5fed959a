package com.jalrivel.shopping.activity.goods;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalrivel.shopping.bean.Good;

class SaleItemClickListener implements AdapterView.OnItemClickListener {
    final SaleActivity activity;

    SaleItemClickListener(SaleActivity saleActivity) {
        this.activity = saleActivity;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The good comes from the adapter itself. CATEGORY_TYPE is filled from getGoodType, and
        // sale_goods marks it as a sale item.
        Good good = (Good) parent.getAdapter().getItem(position);
        Intent intent = new Intent(this.activity, GoodsInfoActivity.class);
        intent.putExtra("GOOD_ID", good.getGoodId());
        intent.putExtra("CATEGORY_TYPE", good.getGoodType());
        intent.putExtra("sale_goods", true);
        this.activity.startActivityForResult(intent, 310);
    }
}
