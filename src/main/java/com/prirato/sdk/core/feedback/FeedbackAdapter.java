/*
 * List adapter that shows one level of feedback options, one row per FeedbackOption with its name
 * and an arrow icon. setOptions replaces the list and asks attached views to redraw. Rows are
 * recycled through a ViewHolder kept in each row's tag, so the views are looked up only when a row
 * is first inflated.
 */
package com.prirato.sdk.core.feedback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obtador.tax.R;

import java.util.List;

public final class FeedbackAdapter extends BaseAdapter {
    public Context context;
    public List<FeedbackOption> options;

    public FeedbackAdapter(Context context, List<FeedbackOption> options) {
        this.context = context;
        this.options = options;
    }

    /**
     * Returns null only when no list is set, and a position outside the list throws from List.get.
     */
    public FeedbackOption getOption(int position) {
        if (options != null) {
            return options.get(position);
        } else {
            return null;
        }
    }

    public void setOptions(List<FeedbackOption> options) {
        this.options = options;
        // Without this call the attached list keeps showing the old rows until it next asks for
        // data.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are shown.
        return options != null ? options.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return getOption(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids cannot be used to tell rows apart.
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            // The row is inflated with a null parent, so the layout params on the item's root are
            // not applied against the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.nath_tax_layout_feedback_item, null);
            viewHolder = new ViewHolder();
            viewHolder.descText = (TextView) convertView.findViewById(R.id.nath_tax_feedback_item_desc);
            viewHolder.goIcon = (ImageView) convertView.findViewById(R.id.nath_tax_feedback_item_go);
            // The holder is stored in the tag so that a recycled row can reuse its looked-up views
            // in the else branch.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The arrow is shown only for options that have sub-options.
        final FeedbackOption option = getOption(i);
        if (option.options == null) {
            viewHolder.goIcon.setVisibility(View.GONE);
        } else {
            viewHolder.goIcon.setVisibility(View.VISIBLE);
        }
        viewHolder.descText.setText(option.name);
        return convertView;
    }

    public final class ViewHolder {
        public TextView descText;
        public ImageView goIcon;
    }
}
