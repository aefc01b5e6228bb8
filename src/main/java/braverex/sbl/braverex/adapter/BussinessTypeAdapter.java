/*
 * A BaseAdapter that shows one BussinessTypeInfo per row, with only its business name, and reuses
 * recycled row views through a ViewHolder in the view tag. getItem returns the info object itself,
 * so a picker can read the chosen type.
 */
package braverex.sbl.braverex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import braverex.sbl.braverex.R;
import braverex.sbl.braverex.model.BussinessTypeInfo;

import java.util.ArrayList;

/**
 * Picker rows of business types, showing each business name.
 */
public class BussinessTypeAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private ArrayList<BussinessTypeInfo> arrListBussiness;

	public BussinessTypeAdapter(Context context, ArrayList<BussinessTypeInfo> arrListBussiness) {
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.arrListBussiness = arrListBussiness;
	}

	@Override
	public int getCount() {
		return arrListBussiness.size();
	}

	@Override
	public BussinessTypeInfo getItem(int position) {
		return arrListBussiness.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the ID, so an ID points to a different item once the list
		// changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Only a fresh row is inflated and searched for its TextView; a recycled row reuses the
		// one cached in its tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.list_row_text, null);
			holder = new ViewHolder();
			holder.tvName = (TextView) convertView.findViewById(R.id.tvCity);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tvName.setText(getItem(position).getBusinessName());
		return convertView;
	}

	public static class ViewHolder {
		public TextView tvName;
	}
}
