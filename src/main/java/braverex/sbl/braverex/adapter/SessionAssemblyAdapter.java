/*
 * Supplies session rows from a list held by reference, reusing recycled rows when offered. Each
 * row shows a session's name on the first line and its date range on the second.
 */
package braverex.sbl.braverex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import braverex.sbl.braverex.R;
import braverex.sbl.braverex.model.AssemblyData;

import java.util.ArrayList;

/**
 * Picker rows of assembly sessions: the session name, and its start and end dates below it.
 */
public class SessionAssemblyAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private ArrayList<AssemblyData> arrListSession;

	public SessionAssemblyAdapter(Context context, ArrayList<AssemblyData> arrListSession) {
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.arrListSession = arrListSession;
	}

	@Override
	public int getCount() {
		return arrListSession.size();
	}

	@Override
	public AssemblyData getItem(int position) {
		return arrListSession.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// New rows are inflated once and their two TextViews cached in the tag, so recycled rows
		// skip the lookups.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.list_row_twoline, null);
			holder = new ViewHolder();
			holder.tvName = (TextView) convertView.findViewById(R.id.tvCity);
			holder.tvDetail = (TextView) convertView.findViewById(R.id.tvCondition);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		AssemblyData assemblyData = getItem(position);
		holder.tvName.setText(assemblyData.getSessionName());
		// Example: start "01-02" and end "15-03" give "01-02 - 15-03". The dates appear exactly as
		// the model returns them, without reformatting.
		holder.tvDetail.setText(assemblyData.getSessionDate() + " - " + assemblyData.getSessionEndDate());
		return convertView;
	}

	public static class ViewHolder {
		public TextView tvName;
		public TextView tvDetail;
	}
}
