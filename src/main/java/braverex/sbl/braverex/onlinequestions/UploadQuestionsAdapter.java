/*
 * Binds a list of UploadedQuestionsInfo records to rows of the list_item_my_grievance layout and
 * opens QuestionsUpload_form for the tapped record. getView inflates a row only when no recycled
 * view is given and caches its widgets in a ViewHolder kept as the view's tag. Each bind resets
 * the optional widgets, then derives one of three states: Saved/Pending without a diary number,
 * Sent with one, and Fixed when a fixed date is also present. The click listener copies the
 * record's fields and the stored assembly and session ids into the intent. clear() empties the
 * list the caller passed in.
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
import braverex.sbl.braverex.model.UploadedQuestionsInfo;

import java.util.ArrayList;

public class UploadQuestionsAdapter extends BaseAdapter {


	private LayoutInflater mInflater;
	 /**
	  * Reassigned on every getView call, to a fresh holder or to the one read from the recycled
	  * view's tag.
	  */
	 ViewHolder holder= null;

	private ArrayList<UploadedQuestionsInfo> arruploadedqstns;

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
	 * The list is kept by reference, not copied, so the caller and the adapter share it.
	 */
	public UploadQuestionsAdapter(Context context, ArrayList<UploadedQuestionsInfo> arruploadedqstns) {
		mInflater =  (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.arruploadedqstns=arruploadedqstns;
		this.context=context;

	}
	
		
	public int getCount() {

		return arruploadedqstns.size();

	}


	public UploadedQuestionsInfo getItem(int position) {
		return arruploadedqstns.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {


		// Widgets are looked up only when a new row is inflated; reused rows take them from the
		// tag set below.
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

		final UploadedQuestionsInfo uploadedQuestionsInfo =getItem(position);





		// Hidden on every bind so a recycled row that showed the Fixed state for an earlier record
		// starts clean.
		holder.list_image.setVisibility(View.GONE);
		holder.content.setVisibility(View.GONE);
		holder.SavedDate.setVisibility(View.GONE);
		holder.saved.setVisibility(View.GONE);

		// Only the exact, case-sensitive text "True" picks the mobile icon; null or any other
		// value gives the laptop icon.
		if("True".equals(uploadedQuestionsInfo.getSaveIsMobile())){
			holder.selectionIV.setBackgroundResource(R.drawable.androidmobilelogo);

		}else{
			holder.selectionIV.setBackgroundResource(R.drawable.laptoplogo);

		}

		holder.QuestionSub.setText("Subject : "+uploadedQuestionsInfo.getSubject());

		// A null or empty diary number means not yet sent; the diary and date labels are blanked
		// so no earlier record's values remain.
		if(uploadedQuestionsInfo.getDiaryNumber()==null||uploadedQuestionsInfo.getDiaryNumber().isEmpty()){
			holder.Status.setText("Saved/Pending");
			holder.DiaryNo.setText("");

			holder.SendDate.setText("");



		}else{

			holder.Status.setText("Sent");
			holder.DiaryNo.setText("Diary No : "+uploadedQuestionsInfo.getDiaryNumber());
			holder.SendDate.setText("Sent on : "+uploadedQuestionsInfo.getSendDate());


			// A sent question with a fixed date moves to the Fixed state: the saved row shows
			// "Fixed on : ..." and the status changes from Sent to Fixed. Without a fixed date
			// both stay hidden, as after the reset above.
			if(uploadedQuestionsInfo.getFixedDate()==null||uploadedQuestionsInfo.getFixedDate().isEmpty()){

				holder.SavedDate.setVisibility(View.GONE);
				holder.saved.setVisibility(View.GONE);

			}else{


				holder.SavedDate.setText("Fixed on : "+uploadedQuestionsInfo.getFixedDate());
				holder.saved.setVisibility(View.VISIBLE);
				holder.Status.setText("Fixed");
				holder.SavedDate.setVisibility(View.VISIBLE);

			}
			// For sent questions the send flag decides the icon, replacing the choice made from
			// the save flag.
			if("True".equals(uploadedQuestionsInfo.getSendIsMobile())){
				holder.selectionIV.setBackgroundResource(R.drawable.androidmobilelogo);

			}else{
				holder.selectionIV.setBackgroundResource(R.drawable.laptoplogo);

			}



		}

		holder.card.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

					Intent i= new Intent(context,QuestionsUpload_form.class);
					// The send and pdfPath extras appear only when a diary number exists;
					// otherwise the form gets no such keys.
					if(uploadedQuestionsInfo.getDiaryNumber()==null||uploadedQuestionsInfo.getDiaryNumber().isEmpty()){
					}else{
						i.putExtra("send", "send");
						i.putExtra("pdfPath", uploadedQuestionsInfo.getPdfPath());
					}
					// Only QuestionType "1" adds Qtype "starred"; any other value, null included,
					// leaves the extra out, as OnlineSubmission does for its second entry.
					if( "1".equals(uploadedQuestionsInfo.getQuestionType())){
						i.putExtra("Qtype", "starred");
					}
					i.putExtra("ministername", uploadedQuestionsInfo.getMinisterName()+" , "+uploadedQuestionsInfo.getMinistryName());

					i.putExtra("subject", uploadedQuestionsInfo.getSubject());
					i.putExtra("details", uploadedQuestionsInfo.getMainQuestion());
					i.putExtra("bussinesstype",uploadedQuestionsInfo.getEventName());

					i.putExtra("language",uploadedQuestionsInfo.getLanguage());
					i.putExtra("priority",uploadedQuestionsInfo.getPriority());
					i.putExtra("EventID",uploadedQuestionsInfo.getEventId());
					i.putExtra("MinistryID",uploadedQuestionsInfo.getMinistryID());
					i.putExtra("OnlineQuestionID", uploadedQuestionsInfo.getOnlineQuestionID());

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
	 * Empties the caller's list as well; the view refreshes only after notifyDataSetChanged.
	 */
	public void clear() {
		arruploadedqstns.clear();
	}

}
