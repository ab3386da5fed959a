/*
 * Every count, item and row reads the helps list directly at call time, so that list is the single
 * source of group and child data. Row views are reused when a convertView is passed and inflated
 * otherwise. Ids are plain positions, which is why they are reported as not stable.
 */
package com.jalrivel.shopping.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.jalrivel.shopping.R;
import com.jalrivel.shopping.bean.Help;

import java.util.ArrayList;

/**
 * Help entries for HelpActivity: each group is a help title, its one child the help content.
 */
public class HelpListAdapter extends BaseExpandableListAdapter {

	private Context context;
	private ArrayList<Help> helps;

	public HelpListAdapter(Context context, ArrayList<Help> helps) {
		this.context = context;
		// Stored as passed, not copied; a null list throws NullPointerException at the first
		// getGroupCount.
		this.helps = helps;
	}

	@Override
	public int getGroupCount() {
		return helps.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// With exactly one child per group, childPosition can only be 0, and getChild and
		// getChildView ignore it.
		return 1;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return helps.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return helps.get(groupPosition).getContent();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		// A reused convertView only gets new text; inflating with a null parent means the layout
		// root's own layout params are not applied.
		View layout = convertView != null ? convertView : LayoutInflater.from(context).inflate(
				R.layout.adapter_group_text, null);
		((TextView) layout.findViewById(R.id.tv_group_name)).setText(helps.get(groupPosition).getTitle());
		return layout;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		View layout = convertView != null ? convertView : LayoutInflater.from(context).inflate(
				R.layout.adapter_child_text, null);
		((TextView) layout.findViewById(R.id.tv_child_name)).setText(helps.get(groupPosition).getContent());
		return layout;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}
}
