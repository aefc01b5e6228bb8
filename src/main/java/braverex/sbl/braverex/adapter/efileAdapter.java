package braverex.sbl.braverex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import braverex.sbl.braverex.R;
import braverex.sbl.braverex.model.EfileInfo;

import java.util.ArrayList;

/**
 * Shows one row per EfileInfo using the list_row_pmis layout. Only the subject is displayed.
 */
public class efileAdapter extends BaseAdapter {
    
    private LayoutInflater mInflater;
    private ArrayList<EfileInfo> arrEfile;
  
    /**
     * The list is kept as the same reference the caller passed, and getCount reads its current
     * size.
     */
    public efileAdapter(Context context,ArrayList<EfileInfo> efilearr) {
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        arrEfile = efilearr;
    }
    
    @Override
    public int getCount() {
        return arrEfile.size();
    }

    @Override
    public EfileInfo getItem(int position) {
        return arrEfile.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public static class ViewHolder {
    	public TextView tvDept, tvSanc, tvFilled;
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
            convertView = mInflater.inflate(R.layout.list_row_pmis, null);

            // Creates a ViewHolder and store references to the children views
            
            holder = new ViewHolder();
            holder.tvDept = (TextView) convertView.findViewById(R.id.dept);
            holder.tvSanc = (TextView) convertView.findViewById(R.id.sanc);
            holder.tvFilled = (TextView) convertView.findViewById(R.id.fill);

            convertView.setTag(holder);
        } else {
            // Get the ViewHolder back to get fast access to the TextViews.
            holder = (ViewHolder) convertView.getTag();
        }
        // The subject goes into the dept view.
        EfileInfo efile = getItem(position);
        holder.tvDept.setText(efile.getEfileSubject());
        // The sanc and fill views are hidden on every bind, so recycled rows stay consistent.
        holder.tvSanc.setVisibility(View.GONE);
        holder.tvFilled.setVisibility(View.GONE);
        return convertView;
    }
}
