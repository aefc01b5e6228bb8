/*
 * Backs a compact list of public works with three values per row: work name, sanctioned amount and
 * work status, all taken from PublicWorksInfo. getView inflates list_row_publicworkssub only when
 * no recycled view is given. It caches the three TextViews in a ViewHolder tag and rebinds them
 * from the item at the position on every call.
 */
package braverex.sbl.braverex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import braverex.sbl.braverex.R;
import braverex.sbl.braverex.model.PublicWorksInfo;

import java.util.ArrayList;

public class PublicWorksSubAdapter extends BaseAdapter {

    private ArrayList<PublicWorksInfo> arrPublcWorksSub;
    private LayoutInflater mInflater;

    public PublicWorksSubAdapter(Context context, ArrayList<PublicWorksInfo> arrPublicWorks) {
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.arrPublcWorksSub=arrPublicWorks;
    }
    @Override
    public int getCount() {
        return arrPublcWorksSub.size();
    }

    @Override
    public PublicWorksInfo getItem(int position) {
        return arrPublcWorksSub.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order rather than the record itself.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_row_publicworkssub, null);
            holder = new ViewHolder();

            // The holder names do not match what is shown: tvDept gets the work name, tvSanc the
            // sanctioned amount and tvFilled the work status.
            holder.tvDept = (TextView) convertView.findViewById(R.id.dept);
            holder.tvSanc = (TextView) convertView.findViewById(R.id.sanc);
            holder.tvFilled = (TextView) convertView.findViewById(R.id.fill);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // All three views are set on every call, so recycled rows carry nothing over from an
        // earlier item.
        PublicWorksInfo repair = getItem(position);
        holder.tvDept.setText(repair.getWorkName());
        holder.tvSanc.setText(repair.getSubSanctionedAmount());
        holder.tvFilled.setText(repair.getWorkStatus());

        return convertView;
    }

    public static class ViewHolder {

        public TextView tvDept;
        public TextView tvSanc;
        public TextView tvFilled;


    }

}
