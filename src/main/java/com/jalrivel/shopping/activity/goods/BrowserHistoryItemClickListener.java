/*
 * Opens the goods detail screen for a tapped browsing-history row. It reads the good id and type
 * from the activity's historyRecord list at the tapped position and starts the screen with request
 * code 310.
 */
package com.jalrivel.shopping.activity.goods;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalrivel.shopping.bean.Good;

class BrowserHistoryItemClickListener implements AdapterView.OnItemClickListener {
	final BrowserHistoryActivity browserHistoryActivity;

	BrowserHistoryItemClickListener(BrowserHistoryActivity browserHistoryActivity) {
		this.browserHistoryActivity = browserHistoryActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		Intent intent = new Intent(this.browserHistoryActivity,
				GoodsInfoActivity.class);
		// historyRecord is indexed directly by row position, so it must stay in the same order as
		// the rows shown.
		intent.putExtra("GOOD_ID", ((Good) this.browserHistoryActivity.historyRecord
				.get(position)).getGoodId());
		intent.putExtra("CATEGORY_TYPE", ((Good) this.browserHistoryActivity.historyRecord
				.get(position)).getGoodType());
		this.browserHistoryActivity.startActivityForResult(intent, 310);
	}
}
