/*
 * A BaseAdapter listing CommitteeInfo items one per row, showing only the committee name. Rows are
 * recycled through a ViewHolder stored in the view tag, and getItem returns the committee object
 * at that position.
 */
package braverex.sbl.braverex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import braverex.sbl.braverex.R;
import braverex.sbl.braverex.model.CommitteeInfo;

import java.util.ArrayList;

/**
 * Rows of house committees, showing each committee name.
 */
public class HouseCommitteeAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private ArrayList<CommitteeInfo> arrListCommittee;

	public HouseCommitteeAdapter(Context context, ArrayList<CommitteeInfo> arrListCommittee) {
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The list is held, not copied, so changes to it show only after the list is redrawn.
		this.arrListCommittee = arrListCommittee;
	}

	@Override
	public int getCount() {
		return arrListCommittee.size();
	}

	@Override
	public CommitteeInfo getItem(int position) {
		return arrListCommittee.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A TextView is looked up only when a row is first inflated; later calls read it back from
		// the tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.list_row_text, null);
			holder = new ViewHolder();
			holder.tvName = (TextView) convertView.findViewById(R.id.tvCity);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tvName.setText(getItem(position).getCommitteeName());
		return convertView;
	}

	public static class ViewHolder {
		public TextView tvName;
	}
}
