/*
 * Finishes the price picker with the tapped price range. Its start and end are put on the
 * activity's own launch intent under priceStrart and priceEnd, and the intent is returned with
 * result code 10008.
 */
package com.jalrivel.shopping.activity.goods;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.jalrivel.shopping.bean.PriceRang;

class FilterPriceItemClickListener implements AdapterView.OnItemClickListener {
	final FilterpriceSelectActivity filterpriceSelectActivity;

	FilterPriceItemClickListener(FilterpriceSelectActivity filterpriceSelectActivity) {
		this.filterpriceSelectActivity = filterpriceSelectActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		PriceRang priceRang = (PriceRang) ((Adapter) parent
				.getAdapter()).getItem(position);
		// A null item leaves the picker open and sets no result.
		if (priceRang != null) {
			Intent intent = this.filterpriceSelectActivity.getIntent();
			intent.putExtra("priceStrart", priceRang.getPriceStrart());
			intent.putExtra("priceEnd", priceRang.getPriceEnd());
			this.filterpriceSelectActivity.setResult(10008, intent);
			this.filterpriceSelectActivity.finish();
		}
	}
}
