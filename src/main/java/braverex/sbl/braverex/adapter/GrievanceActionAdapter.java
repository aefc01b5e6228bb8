/*
 * Binds a list of GrievanceAction records to rows of the action_adpter_item layout, one row per
 * record, for an Android list view. The constructor stores the caller's list, and getCount and
 * getView both read that list directly, so the row count and the row content come from the same
 * data. getView reuses recycled rows through a ViewHolder kept in each view's tag.
 */
package braverex.sbl.braverex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import braverex.sbl.braverex.R;
import braverex.sbl.braverex.application.Application;
import braverex.sbl.braverex.model.GrievanceAction;

import java.util.ArrayList;

public class GrievanceActionAdapter extends ArrayAdapter<GrievanceAction> {
	private LayoutInflater inflater;
	ArrayList<GrievanceAction> grievanceAction;
	private Context context;

	public GrievanceActionAdapter(Context context,
			ArrayList<GrievanceAction> grievanceAction) {
		// Resource id 0 is passed because getView inflates its own layout instead of using
		// ArrayAdapter's default row.
		super(context, 0);
		this.context = context;
		this.grievanceAction = grievanceAction;
		// The inflater is taken from the application-wide instance, not from the context argument.
		inflater = (LayoutInflater) Application.getInstance()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public GrievanceAction getItem(int position) {
		return super.getItem(position);
	}

	public int getCount() {
		return grievanceAction.size();
	}

	@Override
	public long getItemId(int position) {
		return super.getItemId(position);
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		final ViewHolder holder;
		// Lookups by id happen only when a fresh row is inflated. A recycled row returns the
		// holder stored in its tag, so every text field must be reassigned below.
		if (view == null) {
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.action_adpter_item, parent, false);

			holder.applicationNumberTV = (TextView) view
					.findViewById(R.id.applicationNumberTV);
			holder.StatusCode = (TextView) view
					.findViewById(R.id.act_heading);
			holder.ActionDate = (TextView) view.findViewById(R.id.act_date);
			holder.ActionTaken = (TextView) view.findViewById(R.id.act_comments);
			holder.OfficerName = (TextView) view.findViewById(R.id.act_ofcr_name);
			holder.updatedby = (TextView) view.findViewById(R.id.ofcr_name);

			view.setTag(holder);

		} else {
			holder = (ViewHolder) view.getTag();
		}
		holder.applicationNumberTV.setText("Grievance No . "
				+ grievanceAction.get(position).getGrvCode());

		holder.ActionDate.setText("Updated on : "
				+ grievanceAction.get(position).getActionDate());

		holder.ActionTaken.setText(grievanceAction.get(position)
				.getActionTaken());
		holder.OfficerName.setText(grievanceAction.get(position)
				.getOfficerName());
		holder.StatusCode.setText(grievanceAction.get(position)
				.getStatusCode());
		holder.updatedby.setText(grievanceAction.get(position)
				.getUpdatedBy());

		return view;
	}

	class ViewHolder {

		TextView applicationNumberTV;
		TextView StatusCode;
		TextView StatusId;
		TextView ActionDate;
		TextView ActionTaken;
		TextView recieved;
		TextView Designation;
		TextView OfficerName;
		TextView updatedby;

	}
}
