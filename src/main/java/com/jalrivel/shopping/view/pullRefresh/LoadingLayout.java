/*
 * Inflates the header or footer layout into a frame whose visible height the pull view sets.
 * setState switches the hint text and the progress bar for each state, and getContentHeight
 * reports the full height the content needs.
 */
package com.jalrivel.shopping.view.pullRefresh;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalrivel.shopping.R;

/**
 * The header (layout pull_to_refresh_header) or the load-more footer (layout pull_to_load_footer)
 * of a pull-to-refresh view: a hint that follows the state, a progress bar while refreshing and,
 * in the header, the time of the last refresh. An idle footer collapses.
 */
public class LoadingLayout extends FrameLayout implements ILoadingLayout {

	private final boolean header;
	private final View content;
	private final TextView hint;
	private final ProgressBar progress;
	private CharSequence refreshingLabel;
	State state;

	LoadingLayout(Context context, boolean header) {
		super(context);
		this.header = header;
		content = LayoutInflater.from(context).inflate(
				header ? R.layout.pull_to_refresh_header : R.layout.pull_to_load_footer, this, false);
		// The content is pinned to the bottom, so when setVisibleHeight makes the frame shorter
		// its lowest part shows first: content 120 px high in a 40 px frame shows its bottom 40
		// px.
		addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		hint = (TextView) findViewById(header ? R.id.pull_to_refresh_header_hint_textview
				: R.id.pull_to_load_footer_hint_textview);
		progress = (ProgressBar) findViewById(header ? R.id.pull_to_refresh_header_progressbar
				: R.id.pull_to_load_footer_progressbar);
		refreshingLabel = context.getString(header ? R.string.pull_to_refresh_refreshing_label
				: R.string.pull_to_refresh_footer_refreshing_label);
		// Called last because it needs hint and progress; NONE hides the progress bar and
		// collapses a footer.
		setState(State.NONE);
	}

	@Override
	public void setRefreshingLabel(CharSequence label) {
		refreshingLabel = label;
		// While not refreshing, the label is only stored, and it is shown on the next REFRESHING.
		if (state == State.REFRESHING) {
			hint.setText(label);
		}
	}

	void setState(State state) {
		this.state = state;
		progress.setVisibility(state == State.REFRESHING ? VISIBLE : GONE);
		if (!header) {
			content.setVisibility(state == State.NONE ? GONE : VISIBLE);
		}
		switch (state) {
		case PULL_TO_REFRESH:
			hint.setText(R.string.pull_down_to_refresh);
			break;
		case RELEASE_TO_REFRESH:
			hint.setText(R.string.refresh_release_text);
			break;
		case REFRESHING:
			hint.setText(refreshingLabel);
			break;
		case NO_MORE_DATA:
			hint.setText(R.string.pushmsg_center_no_more_msg);
			break;
		case FAIL:
			hint.setText(R.string.pushmsg_center_fail_msg);
			break;
		default:
			hint.setText("");
		}
	}

	void setLastUpdatedLabel(CharSequence label) {
		((TextView) findViewById(R.id.pull_to_refresh_header_time)).setText(label);
	}

	int getContentHeight() {
		// Measured at the current width, at least 1 before layout, with unbounded height, which
		// gives the content's natural height.
		content.measure(MeasureSpec.makeMeasureSpec(Math.max(getWidth(), 1), MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		return content.getMeasuredHeight();
	}

	void setVisibleHeight(int height) {
		// The view must already have layout params, that is, be added to a parent; the new height
		// takes effect on the next layout pass.
		getLayoutParams().height = height;
		requestLayout();
	}
}
