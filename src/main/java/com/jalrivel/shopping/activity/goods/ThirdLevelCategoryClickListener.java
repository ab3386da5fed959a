/*
 * Marks the tapped row of GoodsListActivity's lv_category3 as selected by colour, then passes its
 * position to showNextCategory on that activity.
 */
package com.jalrivel.shopping.activity.goods;

import android.view.View;
import android.widget.AdapterView;

import com.jalrivel.shopping.R;

class ThirdLevelCategoryClickListener implements AdapterView.OnItemClickListener {
    final GoodsListActivity activity;

    ThirdLevelCategoryClickListener(GoodsListActivity goodsListActivity) {
        this.activity = goodsListActivity;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only attached rows are reset to grey, and the tapped row turns white. Recycled rows keep
        // whatever colour they had.
        for (int i = 0; i < this.activity.lv_category3.getChildCount(); i++) {
            this.activity.lv_category3.getChildAt(i).setBackgroundColor(this.activity.getResources().getColor(R.color.grayf));
        }
        view.setBackgroundColor(this.activity.getResources().getColor(R.color.white));
        // Recolouring finishes before showNextCategory runs, and position is the adapter position,
        // passed unchanged.
        this.activity.showNextCategory(position);
    }
}
