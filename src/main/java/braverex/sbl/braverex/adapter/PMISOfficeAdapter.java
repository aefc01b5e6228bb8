/*
 * Binds PMISInfo records to list_row_pmis rows showing an office name with its sanctioned and
 * filled post figures. Each row's three text views are found once when the row is first inflated
 * and kept in a ViewHolder set as the row's tag. They are refilled from the item at each position
 * whenever the list reuses the row.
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

public class PMISOfficeAdapter extends BaseAdapter {

    private LayoutInflater mInflater;

    private ArrayList<PMISInfo> arrPMIS;

    public PMISOfficeAdapter(Context context, ArrayList<PMISInfo> mPMIS) {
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
        // Throws IndexOutOfBoundsException for a position outside the list; getCount bounds the
        // positions the list asks for.
        return arrPMIS.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // Only a fresh row is inflated; a recycled row keeps its holder, so the ids looked up here
        // must exist in list_row_pmis.
        if (convertView == null) {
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

        holder.tvDept.setText(pmisInfo.getOfficeName());
        holder.tvSanc.setText(pmisInfo.getSanctionedPostOffices());
        holder.tvFilled.setText(pmisInfo.getFilledPostOffices());

        return convertView;
    }


    public static class ViewHolder {
        public TextView tvDept, tvSanc, tvFilled;

    }
}
