/*
 * Finishes the attribute picker with the tapped attribute. The adapter's item and the activity's
 * goodAttr are added to the activity's own launch intent, which is returned with result code
 * 10004.
 */
package com.jalrivel.shopping.activity.goods;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.jalrivel.shopping.bean.AttrItem;

class FilterAttrItemClickListener implements AdapterView.OnItemClickListener {
	final FilterAttrSelectActivity filterAttrSelectActivity;

	FilterAttrItemClickListener(FilterAttrSelectActivity filterAttrSelectActivity) {
		this.filterAttrSelectActivity = filterAttrSelectActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		AttrItem attrItem = (AttrItem) ((Adapter) parent.getAdapter())
				.getItem(position);
		// A null item leaves the picker open and sets no result.
		if (attrItem != null) {
			Intent intent = this.filterAttrSelectActivity.getIntent();
			intent.putExtra("goodAttr", this.filterAttrSelectActivity.goodAttr);
			intent.putExtra("attrItem", attrItem);
			this.filterAttrSelectActivity.setResult(10004, intent);
			this.filterAttrSelectActivity.finish();
		}
	}
}
