package braverex.sbl.braverex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import braverex.sbl.braverex.CommitteeAgendaDirection;
import braverex.sbl.braverex.R;
import braverex.sbl.braverex.model.CommitteAgendaDetailsInfo;

import java.util.ArrayList;

/**
 * Implementation of a ListAdapter class for CommitteAgendaDetailsInfo objects.
 * Item rows display the serial number and text of the agenda item.
 */
public class CommitteAgendaDirectionAdapter extends BaseAdapter {
	

	private LayoutInflater mInflater;
	private ArrayList<CommitteAgendaDetailsInfo> arrListCommitteAgenda ;

	/**
	 * Constructor that initializes the adapter with the list of committee
	 * agenda detail objects.
	 * @param context
	 * @param arrListCommitteAgenda
	 */
	public CommitteAgendaDirectionAdapter(Context context, ArrayList<CommitteAgendaDetailsInfo> arrListCommitteAgenda) {
		// Cache the LayoutInflate to avoid asking for a new one each time.
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.arrListCommitteAgenda = arrListCommitteAgenda ;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getCount()
	 */
	@Override

	
	public int getCount() {
		return arrListCommitteAgenda.size();
	}



	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public CommitteAgendaDetailsInfo getItem(int position) {
		return arrListCommitteAgenda.get(position);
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

			convertView = mInflater.inflate(R.layout.list_row_lob, null);
			
			holder = new ViewHolder();
			holder.tvName = (TextView) convertView.findViewById(R.id.tvCity);
	
	     	holder.tvImage=(ImageView) convertView.findViewById(R.id.list_image);


			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		
		CommitteAgendaDetailsInfo arrListCommitteAgenda = getItem(position);
		
		// A null or empty location hides the icon with INVISIBLE, which
		// keeps its space so the text stays aligned with rows that have an icon.
		if(arrListCommitteAgenda.getPDFLocation() == null || arrListCommitteAgenda.getPDFLocation().length() == 0)
		{
			holder.tvImage.setVisibility(View.INVISIBLE);
		}
		else
		{
			// Both branches set visibility because a recycled row may still carry the previous
			// item's state.
			holder.tvImage.setVisibility(View.VISIBLE);
			// The screen's static flag is set whenever a row with a PDF is bound; the screen clears
			// it when it opens.
			CommitteeAgendaDirection.islaid=true;
		}
		
		System.out.println("--Tester---"+arrListCommitteAgenda.getCombineSrNo());
		System.out.println("--Tester---"+arrListCommitteAgenda.getTextCOM());

		
		// Row text is the serial number, one space, then the agenda text, e.g. "3" and "Budget"
		// give "3 Budget".
		holder.tvName.setText(arrListCommitteAgenda.getCombineSrNo()+" "+arrListCommitteAgenda.getTextCOM());
		
		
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
		public ImageView tvImage;

	}
}
