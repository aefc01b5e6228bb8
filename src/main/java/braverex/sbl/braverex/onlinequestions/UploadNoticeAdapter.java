/*
 * Binds a list of UploadedNotice_Info records to rows of the list_item_my_grievance layout and
 * opens NoticeUpload_form for the tapped record. getView inflates a row only when no recycled view
 * is given, caching its widgets in a ViewHolder stored as the view's tag. It then resets the
 * widgets this list does not use, picks a Saved/Pending or Sent state from the notice number, and
 * attaches a click listener that copies the record's fields and the stored assembly and session
 * ids into the intent. The constructor keeps the caller's list by reference, so clear() empties
 * that list too.
 */
package braverex.sbl.braverex.onlinequestions;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import braverex.sbl.braverex.R;
import braverex.sbl.braverex.common.PrefStore;
import braverex.sbl.braverex.model.UploadedNotice_Info;

import java.util.ArrayList;

public class UploadNoticeAdapter extends BaseAdapter {


	private LayoutInflater mInflater;
	 /**
	  * Reassigned on every getView call, either to a fresh holder or to the one taken from the
	  * recycled view's tag.
	  */
	 ViewHolder holder= null;

	private ArrayList<UploadedNotice_Info> arruploadednotic;

	private PrefStore prefStore;


	private Context context;
public static class ViewHolder
{

	public  TextView QuestionSub;
	public TextView DiaryNo,Status,SendDate;
	public TextView SavedDate;
	public TextView content;
	public ImageView list_image;
	public ImageView selectionIV;
	public LinearLayout card;
	public LinearLayout saved;

}

	/**
	 * Keeps the given list itself, so later changes to it appear once the adapter is told through
	 * notifyDataSetChanged.
	 */
	public UploadNoticeAdapter(Context context, ArrayList<UploadedNotice_Info> arruploadednotic) {
		mInflater =  (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.arruploadednotic=arruploadednotic;
		this.context=context;

	}
	
		
	public int getCount() {

		return arruploadednotic.size();

	}


	public UploadedNotice_Info getItem(int position) {
		return arruploadednotic.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {


		// A null convertView means there is no row to reuse; findViewById runs only here, and
		// reused rows get their widgets from the tag.
		if (convertView == null) {


			convertView = mInflater.inflate(R.layout.list_item_my_grievance, null);
			holder = new ViewHolder();

			holder.DiaryNo=(TextView)convertView.findViewById(R.id.applicationNumberTV);
			holder.QuestionSub=(TextView)convertView.findViewById(R.id.gr_location);

			holder.SavedDate=(TextView)convertView.findViewById(R.id.recieved_date);
			holder.SendDate=(TextView)convertView.findViewById(R.id.gr_date);
			holder.Status=(TextView)convertView.findViewById(R.id.grievanceStatusIV);

			holder.list_image = (ImageView) convertView.findViewById(R.id.list_image);
			holder.selectionIV=(ImageView)convertView.findViewById(R.id.selectionIV);

			holder.content = (TextView) convertView.findViewById(R.id.grivanceContentTV);

			holder.card = (LinearLayout) convertView.findViewById(R.id.card);
			holder.saved =(LinearLayout) convertView.findViewById(R.id.recieved);

			convertView.setTag(holder);


		} else {
			holder = (ViewHolder) convertView.getTag();

		}

		prefStore = new PrefStore(context);

		final UploadedNotice_Info uploadedNotice_Info =getItem(position);





		// These four widgets are hidden on every bind, so a recycled row never keeps them visible
		// from an earlier record.
		holder.list_image.setVisibility(View.GONE);
		holder.content.setVisibility(View.GONE);
		holder.SavedDate.setVisibility(View.GONE);
		holder.saved.setVisibility(View.GONE);

		// The comparison is case-sensitive and accepts null: only the exact text "True" selects
		// the mobile icon, and anything else, null included, gives the laptop icon.
		if("True".equals(uploadedNotice_Info.getSaveIsMobile())){
			holder.selectionIV.setBackgroundResource(R.drawable.androidmobilelogo);

		}else{
			holder.selectionIV.setBackgroundResource(R.drawable.laptoplogo);

		}

		holder.QuestionSub.setText("Subject : "+uploadedNotice_Info.getSubject());

		// A null or empty notice number marks the record as not yet sent; the diary and date
		// labels are cleared so a recycled row shows none of an earlier record's values.
		if(uploadedNotice_Info.getNoticeNumber()==null||uploadedNotice_Info.getNoticeNumber().isEmpty()){
			holder.Status.setText("Saved/Pending");
			holder.DiaryNo.setText("");

			holder.SendDate.setText("");



		}else{

			holder.Status.setText("Sent");
			holder.DiaryNo.setText("Diary No : "+uploadedNotice_Info.getNoticeNumber());
			holder.SendDate.setText("Sent on : "+uploadedNotice_Info.getSendDate());


			// For sent notices the icon is chosen again from the send flag, replacing the one set
			// from the save flag above.
			if("True".equals(uploadedNotice_Info.getSendIsMobile())){
				holder.selectionIV.setBackgroundResource(R.drawable.androidmobilelogo);

			}else{
				holder.selectionIV.setBackgroundResource(R.drawable.laptoplogo);

			}



		}

		holder.card.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

					Intent i= new Intent(context,NoticeUpload_form.class);
					// The send and pdfPath extras are added only for sent notices, and the
					// attachment extras only when a file name exists; otherwise the form receives
					// no such keys.
					if(uploadedNotice_Info.getNoticeNumber()==null||uploadedNotice_Info.getNoticeNumber().isEmpty()){
					}else{
						i.putExtra("send", "send");
						i.putExtra("pdfPath", uploadedNotice_Info.getPdfPath());
					}
					if(uploadedNotice_Info.getAttachedFileName()==null||uploadedNotice_Info.getAttachedFileName().isEmpty()){
					}else{

						i.putExtra("attachedfileName", uploadedNotice_Info.getAttachedFileName());
						i.putExtra("attachedfilePath", uploadedNotice_Info.getAttachedFilePath());
					}
					// Joined as "minister , ministry"; a null part appears as the text "null".
					i.putExtra("ministername", uploadedNotice_Info.getMinisterName()+" , "+uploadedNotice_Info.getMinistryName());

					i.putExtra("subject", uploadedNotice_Info.getSubject());
					i.putExtra("details", uploadedNotice_Info.getNoticeDetail());
					i.putExtra("bussinesstype",uploadedNotice_Info.getEventName());
					i.putExtra("NoticeTypeID",uploadedNotice_Info.getNoticeTypeId());

					// EventID is filled from getNoticeTypeId, so it carries the same value as
					// NoticeTypeID.
					i.putExtra("EventID",uploadedNotice_Info.getNoticeTypeId());
					i.putExtra("MinistryID",uploadedNotice_Info.getMinistryID());
					i.putExtra("OnlineNoticeID", uploadedNotice_Info.getOnlineNoticeId());

					// Read from PrefStore at click time, with the same keys and second arguments
					// as OnlineSubmission.
					i.putExtra("assemblyID", prefStore.getIntValue("assembly_id", 13));
					i.putExtra("sessionID", prefStore.getIntValue("session_id", 1));
					i.putExtra("currentAssembly",prefStore.getIntValue("currentAssembly", 0));
					i.putExtra("currentSession", prefStore.getIntValue("currentSession", 0));

					context.startActivity(i);

			}

		});

		return convertView;

	}



	/**
	 * Empties the list shared with the caller; the view refreshes only after notifyDataSetChanged.
	 */
	public void clear() {
		arruploadednotic.clear();
	}

}
