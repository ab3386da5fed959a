/*
 * Builds the special page once its data reaches the main thread. Message 0 carries a ResultData
 * whose object is a Special. Its comma-separated banner string feeds the image flow, and its
 * category map becomes a sorted row of floor buttons. Its goods map fills the expandable floor
 * list, which a posted ExpandAllGroupsTask then attaches and expands. Any exception on this path
 * is passed to the activity's httpRequestTask error handling; other message codes are ignored.
 */
package com.jalrivel.shopping.activity.goods;

import android.app.Activity;
import android.os.Message;
import android.text.TextUtils;

import com.jalrivel.shopping.R;
import com.jalrivel.shopping.adapter.CategoryButtonAdapter;
import com.jalrivel.shopping.adapter.CategoryGoodsAdapter;
import com.jalrivel.shopping.adapter.ImageGalleryAdapter;
import com.jalrivel.shopping.bean.ResultData;
import com.jalrivel.shopping.bean.Special;
import com.jalrivel.shopping.util.ActivityHandler;
import com.jalrivel.shopping.util.Toolkit;

import java.util.ArrayList;
import java.util.Collections;

class SpecialHandler extends ActivityHandler {
	final SpecialActivity specialActivity;

	SpecialHandler(SpecialActivity specialActivity, Activity activity) {
		super(activity);
		this.specialActivity = specialActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Messages that arrive after the activity is gone are dropped.
		if (getActivity() == null) {
			return;
		}
		switch (msg.what) {
		default:
			return;
		case 0:
			try {
				ResultData resultData = (ResultData) msg.obj;
				this.specialActivity.special = ((Special) resultData
						.getObject());
				// An empty or null banner string hides the whole banner area (8 is View.GONE).
				if (TextUtils.isEmpty(this.specialActivity.special.special_banner)) {
					this.specialActivity.bannerview.setVisibility(8);
				} else {
					String[] arrayOfString = this.specialActivity.special.special_banner
							.split(",");
					if (arrayOfString != null) {
						// The side buffer is sized to the number of banners, so every banner view
						// is kept.
						this.specialActivity.viewFlow.setSideBuffer(arrayOfString.length);
						ArrayList localArrayList1 = new ArrayList();
						for (int j = 0; j < arrayOfString.length; j++) {
							localArrayList1.add(arrayOfString[j]);
						}
						// The page indicator is shown only for more than one banner: with "a,b" i
						// stays 0 (visible), and with "a" it becomes 8 (gone).
						boolean bool = localArrayList1.size() > 1;
						int i = 0;
						if (!bool) {
							i = 8;
						}
						this.specialActivity.ll_indic.setVisibility(i);
						ImageGalleryAdapter imageGalleryAdapter = new ImageGalleryAdapter(
								this.specialActivity, localArrayList1,
								null, R.drawable.okgj_default_large,
								new String[] {});
						this.specialActivity.viewFlow.setAdapter(imageGalleryAdapter);
					}
				}
				// The category values are sorted by CategoryIdComparator, and this one sorted list
				// is passed to both the button adapter and the goods adapter below.
				ArrayList localArrayList2 = new ArrayList(this.specialActivity.special.categoryMap.values());
				Collections.sort(localArrayList2, this.specialActivity.new CategoryIdComparator());
				CategoryButtonAdapter categoryButtonAdapter = new CategoryButtonAdapter(
						this.specialActivity, localArrayList2);
				categoryButtonAdapter.setOnCategoryClickListener(this.specialActivity.onGridItemClickListener);
				this.specialActivity.gv_floorInfo.setAdapter(categoryButtonAdapter);
				ArrayList localArrayList3 = new ArrayList(this.specialActivity.special.map.values());
				this.specialActivity.expandableListAdapter = new CategoryGoodsAdapter(
						this.specialActivity, localArrayList2, localArrayList3, 2,
						0, 77);
				this.specialActivity.expandableListAdapter.setOnChildClickListener(new SpecialChildClickListener(
						this));
				// Attaching and expanding is posted as a separate task on showSpecial rather than
				// done inside this message.
				this.specialActivity.showSpecial
						.post(new ExpandAllGroupsTask(this));
				Toolkit.dismissLoading();
				return;
			} catch (Exception localException) {
				// Any failure while building, including a wrong object type in msg.obj or a null
				// Special, is reported through the request task's onError.
				this.specialActivity.httpRequestTask.onError(localException);
			}
		}
	}
}
