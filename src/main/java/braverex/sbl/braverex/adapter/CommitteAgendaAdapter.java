package braverex.sbl.braverex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import braverex.sbl.braverex.R;
import braverex.sbl.braverex.model.CommitteAgendaInfo;

import java.util.ArrayList;

/**
 * Implementation of a ListAdapter class for CommitteAgendaInfo objects.
 * Item rows display the meeting date, time and committee name.
 */
public class CommitteAgendaAdapter extends BaseAdapter {
	

	private LayoutInflater mInflater;
	private ArrayList<CommitteAgendaInfo> arrListRules;

	/**
	 * Constructor that initializes the adapter with the list of committee
	 * agenda objects.
	 * @param context
	 * @param arrListRules
	 */
	public CommitteAgendaAdapter(Context context, ArrayList<CommitteAgendaInfo> arrListRules) {
		// Cache the LayoutInflate to avoid asking for a new one each time.
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The list is held by reference, so the count and rows follow its current contents.
		this.arrListRules = arrListRules;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
		return arrListRules.size();
	}



	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public CommitteAgendaInfo getItem(int position) {
		return arrListRules.get(position);
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		final ViewHolder holder;

		if (convertView == null) {

			convertView = mInflater.inflate(R.layout.agenda_list, null);
			
			holder = new ViewHolder();
			holder.tvName = (TextView) convertView.findViewById(R.id.tvCity);
			convertView.setTag(holder);
		} else {
			// A recycled row carries its holder in the tag, so tvName is reused without another
			// findViewById.
			holder = (ViewHolder) convertView.getTag();
		}

		
		CommitteAgendaInfo rulesDirectionsInfo = getItem(position);
		
		System.out.println("---testerrrrrr--"+rulesDirectionsInfo.getCommitteeName());

		// The meeting date must be non-null and at least ten characters long, or substring throws;
		// only its first ten characters are shown. The row reads date, two spaces and time, then
		// the committee name in parentheses on a second line.
		holder.tvName.setText(rulesDirectionsInfo.getMeetingDate().substring(0,10)+"  "+rulesDirectionsInfo.getMeetingtime()+"\n("+rulesDirectionsInfo.getCommitteeName()+")");


		return convertView;
	}

	/**
	 * 
	 * Static inner class that contains references to the elements
	 * of the item row that is to be displayed in the list view.
	 * Part of optimizing the list view performance.
	 *
	 */ 
	public static class ViewHolder {

		public TextView tvName;

	}
}
