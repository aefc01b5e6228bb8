/*
 * Shows GroupMyContactListInfo contacts as selectable rows and reports each selection change to a
 * grievanceSelectedListener supplied by the caller. getView binds contact fields into the
 * list_item_grievance layout through a ViewHolder and attaches a click handler to the row's check
 * image. The checked state lives on each contact object, not on the view, so it survives row
 * recycling and is redrawn from the model on every bind.
 */
package braverex.sbl.braverex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import braverex.sbl.braverex.ConstituencySpecificContactMain;
import braverex.sbl.braverex.GenericContactsMainList;
import braverex.sbl.braverex.R;
import braverex.sbl.braverex.model.GroupMyContactListInfo;

import java.util.ArrayList;

public class MyContactListAdapter extends BaseAdapter implements
		View.OnClickListener {

	public static class ViewHolder {
		public TextView tvName;
		public ImageView imImage;
		public ImageView bmImage;
		public LinearLayout recieved;
		public LinearLayout offcr_panel;
		public TextView applicationNumberTV;
		public TextView grivanceContentTV;
		public TextView postedByTV;
		public TextView recieved_date;
		public TextView OfficerDesigTV;
		public TextView grievanceCode;
		public ImageView chck_delete;

	}
	/**
	 * Callers receive true on select and false on deselect. The second argument, though named
	 * grievanceCode, carries the contact's mobile number.
	 */
	public interface grievanceSelectedListener{
		void grievanceItemSelected(boolean status,String grievanceCode);
	}

	private LayoutInflater mInflater;
	private ArrayList<GroupMyContactListInfo> arrGenericContacts;
	private Context context;
	private grievanceSelectedListener listnere;

	public MyContactListAdapter(Context context,
			ArrayList<GroupMyContactListInfo> arrGrievances,grievanceSelectedListener listnere) {
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.arrGenericContacts = arrGrievances;
		this.context=context;this.listnere=listnere;
	}

	public int getCount() {
		return arrGenericContacts.size();
	}

	public GroupMyContactListInfo getItem(int position) {
		return arrGenericContacts.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.list_item_grievance, null);
			holder = new ViewHolder();

			// Holder fields are bound by id, not by their names. For example, grivanceContentTV
			// holds R.id.recieved_date and postedByTV holds R.id.gr_content.
			holder.tvName = (TextView) convertView.findViewById(R.id.app_id);
			holder.grivanceContentTV = (TextView) convertView
					.findViewById(R.id.recieved_date);
			holder.postedByTV = (TextView) convertView
					.findViewById(R.id.gr_content);
			holder.recieved_date = (TextView) convertView
					.findViewById(R.id.gr_posted_to);
			holder.OfficerDesigTV = (TextView) convertView
					.findViewById(R.id.gr_date);
			holder.grievanceCode = (TextView) convertView
					.findViewById(R.id.gr_status);

			holder.chck_delete = (ImageView) convertView
					.findViewById(R.id.chck_delete);

			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if(context instanceof ConstituencySpecificContactMain)
		{
			
			
		}
		else if(context instanceof GenericContactsMainList)
		{
			
		}
		
		// Declared final so the click handler created below can refer to the item bound in this
		// call.
		final GroupMyContactListInfo Contactsinfo = getItem(position);

		holder.tvName.setText(Contactsinfo.getUserCode());
		holder.grivanceContentTV.setText("User Mobile No: "+Contactsinfo.getMobileNumber());
		holder.postedByTV.setText("User Mobile No: "+Contactsinfo.getMobileNumber());
		holder.recieved_date.setText("User Name :"+Contactsinfo.getFirstName() +" "+ Contactsinfo.getLastName());
		holder.OfficerDesigTV.setText("User Address: "+Contactsinfo.getPanchayat() +","+Contactsinfo.getConstituency());
		holder.grievanceCode.setText(Contactsinfo.getAddress());
		
		// The check image is redrawn from the model each time, because a recycled row may still
		// show the previous contact's state.
		if(Contactsinfo.isChecked())
		{
		holder.chck_delete.setBackgroundResource(R.drawable.check_rectangle_check);
		}else{
			holder.chck_delete.setBackgroundResource(R.drawable.uncheck_rectangle);	
		}
		// Toggle selection and report the contact's mobile number to the listener
		holder.chck_delete.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The listener is replaced on every bind and captures that bind's contact, so a
				// tap on a reused row always toggles the contact it currently shows. The model
				// flag is flipped first, then the image, then the callback.
				if(!Contactsinfo.isChecked())
				{
				Contactsinfo.setChecked(true);
				((ImageView)v).setBackgroundResource(R.drawable.check_rectangle_check);
				System.out.println("-Alex---"+Contactsinfo.getPanchayatId());		
				String val=Contactsinfo.getMobileNumber();
				listnere.grievanceItemSelected(true,val.toString());}else{
					Contactsinfo.setChecked(false);
					((ImageView)v).setBackgroundResource(R.drawable.uncheck_rectangle);
					System.out.println("-Alex---"+Contactsinfo.getPanchayatId());
					listnere.grievanceItemSelected(false, Contactsinfo.getMobileNumber());
			}
				
			}
		});

		return convertView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		}
	}
}
