/*
 * Lists question notice status rows, one per QuestionnoticesInfo, using the question_notice_list
 * layout. getView caches the row's six TextViews in a StatusEntrylistAdapter.ViewHolder, not in
 * the ViewHolder declared in this class. It expects that same holder type on the tag of every
 * recycled view. Each call writes six status values of the item into the row: type, diary,
 * admitted, rejected, clubbed and withdrawn by member.
 */
package braverex.sbl.braverex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import braverex.sbl.braverex.R;
import braverex.sbl.braverex.model.QuestionnoticesInfo;

import java.util.ArrayList;

public class QueationNoticelistAdapter extends BaseAdapter {
	
	private ArrayList<QuestionnoticesInfo> arrListPass;
	
	private LayoutInflater mInflater;

	public QueationNoticelistAdapter(Context context,
			ArrayList<QuestionnoticesInfo> arrListPass) {
		
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		this.arrListPass=arrListPass;
		
	}

	@Override
	public int getCount() {
		// The adapter reads the caller's list directly, so its size at the time of the call is the
		// row count.
		return arrListPass.size();
	}

	@Override
	public QuestionnoticesInfo getItem(int position) {
		return arrListPass.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// The cast in the else branch depends on every convertView having been inflated here,
		// because this branch tags views with this exact holder type.
		StatusEntrylistAdapter.ViewHolder holder;// holder pattern

		if (convertView == null) {

			convertView = mInflater.inflate(R.layout.question_notice_list, null);
			holder = new StatusEntrylistAdapter.ViewHolder();
			holder.passcategory=(TextView)convertView.findViewById(R.id.passcategory);
			holder.totalrequest=(TextView)convertView.findViewById(R.id.totalrequest);
			holder.totalissued=(TextView)convertView.findViewById(R.id.totalissued);
			holder.Issuedon=(TextView)convertView.findViewById(R.id.Issuedon);
			holder.verifiedanswer=(TextView)convertView.findViewById(R.id.verifiedanswer);
			holder.verifiedon=(TextView)convertView.findViewById(R.id.verifiedon);

			convertView.setTag(holder);
		} else {
			holder = (StatusEntrylistAdapter.ViewHolder) convertView.getTag();
		}

		QuestionnoticesInfo lOBInfo = getItem(position);
		// The view ids do not describe their contents; when changing the layout, go by the getter
		// each view is filled from, not by the id name.
		holder.passcategory.setText(lOBInfo.getStatusType());
		holder.totalrequest.setText(lOBInfo.getStatusDiary());
		holder.totalissued.setText(lOBInfo.getStatusAdmited());
		holder.Issuedon.setText(lOBInfo.getStatusRejected());
		holder.verifiedanswer.setText(lOBInfo.getStatusClubbed());
		holder.verifiedon.setText(lOBInfo.getStatusWithdrawbymember());
		return convertView;
	}

	/**
	 * This holder has the same six field names as the one getView actually uses.
	 */
	public static class ViewHolder {
		public TextView passcategory;
		public TextView totalrequest;
		public TextView totalissued;
		public TextView Issuedon;
		public TextView verifiedanswer;
		public TextView verifiedon;
	}
}
