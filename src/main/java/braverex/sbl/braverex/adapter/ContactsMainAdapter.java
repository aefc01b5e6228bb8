/*
 * Supplies rows that list contact groups by name, one row per GroupContactsInfo in the list given
 * at construction. Each row is inflated from the group layout once, and its child views are cached
 * in a ViewHolder stored in the view's tag, so a recycled row only needs its text rebound.
 */
package braverex.sbl.braverex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import braverex.sbl.braverex.ConstituencySpecificContactMain;
import braverex.sbl.braverex.GenericContactsMainList;
import braverex.sbl.braverex.R;
import braverex.sbl.braverex.model.GroupContactsInfo;

import java.util.ArrayList;

/**
 * Implementation of a ListAdapter class for GroupContactsInfo objects.
 * Item rows display the name of the contact group.
 */
public class ContactsMainAdapter extends BaseAdapter {
	

	private LayoutInflater mInflater;
	private ArrayList<GroupContactsInfo> arrGenericContacts;
	private Context context;

	/**
	 * The list is kept by reference, so the count and items follow whatever the caller later puts
	 * in it once the list view redraws.
	 */
	public ContactsMainAdapter(Context context, ArrayList<GroupContactsInfo> arrGenericContacts) {
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.arrGenericContacts = arrGenericContacts;
		this.context=context;
	}



	@Override
	public int getCount() {
		return arrGenericContacts.size();
	}



	@Override
	public GroupContactsInfo getItem(int position) {
		return arrGenericContacts.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an item's id changes if the list is reordered.
		return position;
	}

	@Override 
	public View getView(final int position, View convertView, ViewGroup parent) {

		final ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.list_row_group, null);
			
			holder = new ViewHolder();
			// Both image views are looked up and cached, but getView sets only the name, leaving
			// the images as the layout defines them.
			holder.tvName = (TextView) convertView.findViewById(R.id.tvCity);
			holder.imImage = (ImageView) convertView.findViewById(R.id.imageView1);
			holder.bmImage = (ImageView) convertView.findViewById(R.id.list_image);
			convertView.setTag(holder);
		} else {
			
			holder = (ViewHolder) convertView.getTag();
			

		}
		
		if (context instanceof ConstituencySpecificContactMain) {

		} else if (context instanceof GenericContactsMainList) {
			
		}

		GroupContactsInfo Contactsinfo = getItem(position);
		holder.tvName.setText(Contactsinfo.getGroupName());


		return convertView;
	}

	public static class ViewHolder {

		public TextView tvName;
		public ImageView bmImage;
		public ImageView imImage;
	

	}
}
