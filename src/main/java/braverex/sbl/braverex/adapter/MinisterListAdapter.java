/*
 * A BaseAdapter listing MinisterListInfo items in two-line rows, with the name above the
 * designation. Views are recycled through a ViewHolder held in the row tag, and item IDs equal
 * positions.
 */
package braverex.sbl.braverex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import braverex.sbl.braverex.R;
import braverex.sbl.braverex.model.MinisterListInfo;

import java.util.ArrayList;

/**
 * Picker rows of ministers: the name, and the designation below it.
 */
public class MinisterListAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private ArrayList<MinisterListInfo> arrListMinister;

	public MinisterListAdapter(Context context, ArrayList<MinisterListInfo> arrListMinister) {
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The list is kept by reference, so callers that change it see the change once the list
		// redraws.
		this.arrListMinister = arrListMinister;
	}

	@Override
	public int getCount() {
		return arrListMinister.size();
	}

	@Override
	public MinisterListInfo getItem(int position) {
		return arrListMinister.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Both TextViews are looked up once per inflated row; later calls only reset their text.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.list_row_twoline, null);
			holder = new ViewHolder();
			holder.tvName = (TextView) convertView.findViewById(R.id.tvCity);
			holder.tvDetail = (TextView) convertView.findViewById(R.id.tvCondition);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The item is fetched once and used for both lines, so name and designation always come
		// from the same minister.
		MinisterListInfo ministerListInfo = getItem(position);
		holder.tvName.setText(ministerListInfo.getMinisterName());
		holder.tvDetail.setText(ministerListInfo.getDesignation());
		return convertView;
	}

	public static class ViewHolder {
		public TextView tvName;
		public TextView tvDetail;
	}
}
