/*
 * Backs a selectable list of contacts where each row shows only the contact's name and a tick
 * marker, with every other detail field hidden. Rows are inflated once and recycled through a
 * ViewHolder stored in the view tag, and getView rebinds text, visibility and click handlers for
 * the row's current item. Tapping the marker toggles the item's checked flag in place. The checked
 * state therefore lives on the ContactsListInfo objects of the list passed in, which the static
 * updatedList also points to so other code can read the selection.
 */
package braverex.sbl.braverex.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import braverex.sbl.braverex.R;
import braverex.sbl.braverex.model.ContactsListInfo;

import java.util.ArrayList;

/**
 * Implementation of a ListAdapter class for ContactsListInfo objects.
 * Item rows display the contact name with a selection marker.
 */
public class ContactsListGrievanceAdapter extends BaseAdapter {
	
	// Shared list whose checked state reflects the current selection.
	public static ArrayList<ContactsListInfo> updatedList;

	private LayoutInflater mInflater;
	private ArrayList<ContactsListInfo> arrGenericContacts;
	private Context context;
	private boolean forwardingGrievance;

	/**
	 * The list is held by reference, not copied, and is also published through the static
	 * updatedList. Building a later instance overwrites that static, so from then on it points at
	 * the newer instance's list.
	 */
	public ContactsListGrievanceAdapter(Context context, ArrayList<ContactsListInfo> arrGenericContacts,boolean forwardingGrievance) {
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.arrGenericContacts = arrGenericContacts;
		updatedList = arrGenericContacts;
		this.context=context;
		this.forwardingGrievance = forwardingGrievance;
	}

	@Override
	public int getCount() {
		return arrGenericContacts.size();
	}
	
	

	@Override
	public ContactsListInfo getItem(int position) {
		return arrGenericContacts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		final ViewHolder holder;

		if (convertView == null) {

			convertView = mInflater.inflate(R.layout.list_row_contactslistgrievance, null);
			
			holder = new ViewHolder();
			holder.tvName= (TextView) convertView.findViewById(R.id.tvCity);
			holder.tvDesig = (TextView) convertView.findViewById(R.id.tvCondition);
			holder.tvLocation = (TextView) convertView.findViewById(R.id.tvCondition1);
			holder.tvLand = (TextView) convertView.findViewById(R.id.tvCondition2);
			holder.tvNumber = (TextView) convertView.findViewById(R.id.tvCondition3);
			holder.tvEmail = (TextView) convertView.findViewById(R.id.tvCondition4);
			holder.AadhaarId = (TextView) convertView.findViewById(R.id.tvCondition5);
			holder.selectionIV = (ImageView) convertView.findViewById(R.id.selectionIV);

			holder.butCal = (Button) convertView.findViewById(R.id.dialer);
			holder.butEmail= (Button) convertView.findViewById(R.id.mail);

			convertView.setTag(holder);
		} else {

			holder = (ViewHolder) convertView.getTag();

		}

		// Declared final so the click listeners below can capture this row's item. Because the
		// listeners are replaced on each bind, a recycled row acts on its new item, not on the one
		// it showed before.
		final ContactsListInfo Contactsinfo = getItem(position);

		holder.tvName.setText(Contactsinfo.getContactName());
		holder.tvDesig.setText(Contactsinfo.getDesignation());
		holder.tvLocation.setText(Contactsinfo.getLocation());
		holder.tvNumber.setText(Contactsinfo.getContactNumber());
		holder.tvEmail.setText(Contactsinfo.getEmail());
		holder.tvLand.setText(Contactsinfo.getLandLine());
		holder.AadhaarId.setText(Contactsinfo.getAadhaarId());
		// Only the name and selection marker stay on screen. The buttons become INVISIBLE, which
		// keeps their layout space, while the detail text views are GONE and take no space; their
		// text is still set above.
		holder.selectionIV.setVisibility(View.VISIBLE);
		holder.butEmail.setVisibility(View.INVISIBLE);
		holder.butCal.setVisibility(View.INVISIBLE);
		holder.AadhaarId.setVisibility(View.GONE);
		holder.tvDesig.setVisibility(View.GONE);
		holder.tvLocation.setVisibility(View.GONE);
		holder.tvLand.setVisibility(View.GONE);
		holder.tvEmail.setVisibility(View.GONE);
		holder.tvNumber.setVisibility(View.GONE);
		// The marker's drawable is set from the stored flag on every bind, so a recycled row
		// cannot carry over the previous item's tick.
		if(Contactsinfo.isChecked()){ 
			holder.selectionIV.setBackgroundResource(R.drawable.checked_grievance);
		}else{
			holder.selectionIV.setBackgroundResource(R.drawable.unchecked_grievance);
		}
		
		holder.selectionIV.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Toggles the flag on both the captured item and the entry at the same position in
				// updatedList; while this is the latest adapter, both refer to the same object.
				// The image is changed directly so the new state shows without rebinding the list.
				if(!Contactsinfo.isChecked()){
					Contactsinfo.setChecked(true);
					updatedList.get(position).setChecked(true);
					((ImageView) v).setBackgroundResource(R.drawable.checked_grievance);
				}else{
					updatedList.get(position).setChecked(false);
					Contactsinfo.setChecked(false);
					((ImageView) v).setBackgroundResource(R.drawable.unchecked_grievance);
				}
             
			}
		});		

		holder.butCal.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) 
			{

				// Opens the dialer rather than placing a call, with the number URI-encoded and
				// prefixed by +91; for example, a stored 12345 becomes tel:+9112345.
				// FLAG_ACTIVITY_NEW_TASK lets the intent start from a context that is not an
				// Activity.
				Intent phoneIntent = new Intent(Intent.ACTION_DIAL);
				phoneIntent.setData(Uri.parse("tel:" +"+91"+ Uri.encode(Contactsinfo.getContactNumber())));
				phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(phoneIntent);
			}
		});
		
		holder.butEmail.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				
				// Builds a mailto URI addressed to the contact, with an empty subject and body,
				// for a mail app to open.
				Intent Email = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto",Contactsinfo.getEmail(), null));
				Email.putExtra(Intent.EXTRA_SUBJECT, "");
				Email.putExtra(Intent.EXTRA_TEXT, "");
				Email.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(Email);

			}
		});
		return convertView;
	}

	public static class ViewHolder {

		public TextView tvName;
		public TextView tvDesig;
		public TextView tvLocation;
		public TextView tvNumber;
		public TextView tvEmail;
		public TextView tvLand;
		public TextView AadhaarId;
		public ImageView selectionIV;	
		public Button butCal;
		public Button butEmail;
	

	}
}
