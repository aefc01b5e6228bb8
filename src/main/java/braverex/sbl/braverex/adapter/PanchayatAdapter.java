/*
 * Shows panchayats from a list held by reference, one constituency name per row, reusing recycled
 * rows when offered. getItem returns the typed model rather than Object.
 */
package braverex.sbl.braverex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import braverex.sbl.braverex.R;
import braverex.sbl.braverex.model.PanchayatModel;

import java.util.ArrayList;

/**
 * Rows of panchayats (a list or a picker), showing each constituency name.
 */
public class PanchayatAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private ArrayList<PanchayatModel> arrListPanchayat;

	public PanchayatAdapter(Context context, ArrayList<PanchayatModel> arrListPanchayat) {
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.arrListPanchayat = arrListPanchayat;
	}

	@Override
	public int getCount() {
		return arrListPanchayat.size();
	}

	@Override
	public PanchayatModel getItem(int position) {
		return arrListPanchayat.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable if the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated only when no recycled one is supplied; its single TextView is
		// cached in a ViewHolder tag for reuse.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.list_row_group, null);
			holder = new ViewHolder();
			holder.tvName = (TextView) convertView.findViewById(R.id.tvCity);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The constituency name is the only field shown.
		holder.tvName.setText(getItem(position).getConstituencyName());
		return convertView;
	}

	public static class ViewHolder {
		public TextView tvName;
	}
}
