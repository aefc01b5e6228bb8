package braverex.sbl.braverex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import braverex.sbl.braverex.R;
import braverex.sbl.braverex.model.EntrypassInfo;

import java.util.ArrayList;

/**
 * Shows one row per EntrypassInfo. The list is kept as the same reference the caller passed, so
 * changes to it appear after notifyDataSetChanged.
 */
public class StatusEntrylistAdapter extends BaseAdapter {
   
	private LayoutInflater mInflater;
    private ArrayList<EntrypassInfo> arrListPass;
    public StatusEntrylistAdapter(Context context,ArrayList<EntrypassInfo> arrList){
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        arrListPass=arrList;
    }

    @Override
    public int getCount() {
        return arrListPass.size();
    }

    @Override
    public EntrypassInfo getItem(int position) {
        return arrListPass.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    
    /**
     * Holds the six text fields of status_entry_list so recycled rows skip the lookups.
     */
    public static class ViewHolder {
    	 public TextView passcategory,totalrequest,totalissued,Issuedon,verifiedanswer,verifiedon;
         
	}
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A ViewHolder keeps references to children views to avoid unnecessary calls
        // to findViewById() on each row.
    	ViewHolder holder;

        // When convertView is not null, we can reuse it directly, there is no need
        // to re-inflate it. We only inflate a new View when the convertView supplied
        // by ListView is null.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.status_entry_list, null);

            // Creates a ViewHolder and store references to the children views
            
            holder = new ViewHolder();
            holder.passcategory=(TextView)convertView.findViewById(R.id.passcategory);
            holder.totalrequest=(TextView)convertView.findViewById(R.id.totalrequest);
    		holder.totalissued=(TextView)convertView.findViewById(R.id.totalissued);
    		holder.Issuedon=(TextView)convertView.findViewById(R.id.Issuedon);
    		holder.verifiedanswer=(TextView)convertView.findViewById(R.id.verifiedanswer);
    		holder.verifiedon=(TextView)convertView.findViewById(R.id.verifiedon);
            convertView.setTag(holder);
        }
        else{
        	 holder = (ViewHolder) convertView.getTag();
        }
        
        // All six fields are overwritten on every bind, so a recycled row never shows text from
        // its previous entry.
        EntrypassInfo objEntrypass = getItem(position);
        holder.passcategory.setText(objEntrypass.getStatusEntryName());
        holder.totalrequest.setText(objEntrypass.getStatusEntryTotalRequest());
        holder.totalissued.setText(objEntrypass.getStatusEntryTotalIssued());
        holder.Issuedon.setText(objEntrypass.getStatusEntryIssuedOn());
        holder.verifiedanswer.setText(objEntrypass.getStatusEntryTotalVerified());
        holder.verifiedon.setText(objEntrypass.getStatusEntryVerifiedOn());
        
        return convertView;
    }
}
