/*
 * List adapter for FeedbackOption rows. Each row shows the option name, plus the go image when the
 * option has a child list. setItems swaps the list and calls notifyDataSetChanged so the list
 * redraws, and a null list gives zero rows.
 */
package com.prirato.sdk.core.r7;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obtador.tax.R;

import java.util.List;

public class FeedbackAdapter extends BaseAdapter {

	public Context context;
	public List<FeedbackOption> items;

	public FeedbackAdapter(Context context, List<FeedbackOption> items) {
		this.context = context;
		this.items = items;

	}

	@Override
	public int getCount() {
		if (this.items != null) {
			return items.size();
		}
		return 0;
	}

	@Override
	public FeedbackOption getItem(int position) {
		if (this.items != null) {
			// position must lie within the list, or get throws for the out-of-range index.
			return items.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int i) {
		// Every row reports id 0, so item ids cannot tell rows apart.
		return 0;
	}

	public void setItems(List<FeedbackOption> items) {
		this.items = items;
		FeedbackAdapter.this.notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A new row is inflated and its views cached in a ViewHolder tag only when no recycled
		// view is passed in; otherwise the cached holder is reused, avoiding repeated findViewById
		// calls.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.nath_tax_layout_feedback_item, null);
			holder = new ViewHolder();
			holder.descText = convertView.findViewById(R.id.nath_tax_feedback_item_desc);
			holder.goImage = convertView.findViewById(R.id.nath_tax_feedback_item_go);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		FeedbackOption item = getItem(position);
		// Only a null options list hides the image; an empty but non-null list still shows it.
		if (item.getOptions() == null) {
			holder.goImage.setVisibility(View.GONE);
		} else {
			holder.goImage.setVisibility(View.VISIBLE);
		}
		holder.descText.setText(item.getName());
		return convertView;
	}

	public class ViewHolder {
		public TextView descText;
		public ImageView goImage;
	}
}
