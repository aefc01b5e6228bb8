/*
 * Binds PMISInfo records to the same list_row_pmis row layout used for department figures, but
 * fills it with a designation name and its sanctioned and filled officer posts. Rows are recycled
 * through a ViewHolder kept in each row's tag, so views are inflated and looked up only when the
 * list offers no reusable row.
 */
package braverex.sbl.braverex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import braverex.sbl.braverex.R;
import braverex.sbl.braverex.model.PMISInfo;

import java.util.ArrayList;

public class PMISDesignationAdapter extends BaseAdapter {

    private LayoutInflater mInflater;

    private ArrayList<PMISInfo> arrPMIS;

    public PMISDesignationAdapter(Context context, ArrayList<PMISInfo> mPMIS) {
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.arrPMIS = mPMIS;

    }

    @Override
    public int getCount() {
        return arrPMIS.size();
    }

    @Override
    public PMISInfo getItem(int position) {
        return arrPMIS.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        if (convertView == null) {
            // Inflating with a null parent means the layout parameters of the row root from the
            // XML are not applied.
            convertView = mInflater.inflate(R.layout.list_row_pmis, null);
            holder = new ViewHolder();
            holder.tvDept = (TextView) convertView
                    .findViewById(R.id.dept);
            holder.tvSanc = (TextView) convertView
                    .findViewById(R.id.sanc);
            holder.tvFilled = (TextView) convertView
                    .findViewById(R.id.fill);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // configure
        PMISInfo pmisInfo = getItem(position);

        // Despite the field names, tvDept carries the designation and the other two fields carry
        // officer counts.
        holder.tvDept.setText(pmisInfo.getDesignationName());
        holder.tvSanc.setText(pmisInfo.getSancPostOfficers());
        holder.tvFilled.setText(pmisInfo.getFillPostOfficers());


        return convertView;
    }

    public static class ViewHolder {
        public TextView tvDept, tvSanc, tvFilled;

    }
}
