/*
 * Posted runnable that attaches the special page's expandable adapter to its floor list and then
 * expands each group, so every floor is shown open.
 */
package com.jalrivel.shopping.activity.goods;

class ExpandAllGroupsTask implements Runnable {
	final SpecialHandler parent;

	ExpandAllGroupsTask(SpecialHandler parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		this.parent.specialActivity.floorDetail.setAdapter(this.parent.specialActivity.expandableListAdapter);
		for (int i = 0; i < this.parent.specialActivity.expandableListAdapter
				.getGroupCount(); i++) {
			this.parent.specialActivity.floorDetail.expandGroup(i);
		}
	}
}
