package braverex.sbl.braverex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import braverex.sbl.braverex.R;
import braverex.sbl.braverex.model.AssociateListInfo;

import java.util.ArrayList;

/**
 * Implementation of a ListAdapter class for AssociateListInfo objects.
 * Item rows display the details of the associate.
 */
public class AssociateListAdapter extends BaseAdapter {
	

	private LayoutInflater mInflater;
	private ArrayList<AssociateListInfo> arrAssociateList;
	private Context context;

	/**
	 * Constructor that initializes the adapter with the list of associate
	 * information objects.
	 * @param context
	 * @param arrAssociateList
	 */
	public AssociateListAdapter(Context context, ArrayList<AssociateListInfo> arrAssociateList) {
		// Cache the LayoutInflate to avoid asking for a new one each time.
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The caller's list is kept by reference, not copied, so later changes to it appear once
		// notifyDataSetChanged is called.
		this.arrAssociateList = arrAssociateList;
		this.context=context;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
		return arrAssociateList.size();
	}



	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public AssociateListInfo getItem(int position) {
		return arrAssociateList.get(position);
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(int position) {
		// The row id is just the position, so ids shift when items are added or removed.
		return position;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		final ViewHolder holder;

		// A null convertView means no recycled row is available; only then is the layout inflated
		// and its views looked up.
		if (convertView == null) {

			convertView = mInflater.inflate(R.layout.list_row_contactslist, null);
			
			holder = new ViewHolder();
			// The layout's generic ids are reused: tvCity holds the name and tvCondition to
			// tvCondition3 hold designation, Aadhaar ID, mobile and email.
			holder.tvName = (TextView) convertView.findViewById(R.id.tvCity);
			holder.tvDesig = (TextView) convertView.findViewById(R.id.tvCondition);
			holder.tvAadharID = (TextView) convertView.findViewById(R.id.tvCondition1);
			holder.tvNumber = (TextView) convertView.findViewById(R.id.tvCondition2);
			holder.tvEmail = (TextView) convertView.findViewById(R.id.tvCondition3);
			holder.butCal = (Button) convertView.findViewById(R.id.dialer);

			convertView.setTag(holder);
		} else {

			holder = (ViewHolder) convertView.getTag();

		}

		// All five texts are set on every call because a recycled row still shows the previous
		// item's values.
		final AssociateListInfo Contactsinfo = getItem(position);
	
		holder.tvName.setText(Contactsinfo.getName());
		holder.tvDesig.setText(Contactsinfo.getDesignation());
		holder.tvAadharID.setText(Contactsinfo.getAadharID());
		holder.tvNumber.setText(Contactsinfo.getMobile());
		holder.tvEmail.setText(Contactsinfo.getEmail());

		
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
		public TextView tvDesig;
		public TextView tvAadharID;
		public TextView tvNumber;
		public TextView tvEmail;

		public Button butCal;
		public Button butEmail;
	

	}
}
