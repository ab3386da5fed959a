package com.jalrivel.shopping.view;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
	private final int position;

	final LinearLayoutForListView list;

	ItemClickListener(LinearLayoutForListView linearLayoutForListView, int position) {
		this.list = linearLayoutForListView;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Passes null as the parent and position as both position and id. A click is
		// ignored while the list's onItemClickListener is not set.
		if (list.onItemClickListener != null) {
			list.onItemClickListener.onItemClick(null, v, position, position);
		}
	}
}
