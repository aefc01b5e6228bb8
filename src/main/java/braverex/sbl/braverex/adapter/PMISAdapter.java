/*
 * Binds a list of PMISInfo records to list rows showing a department name with its sanctioned and
 * filled post figures. getView inflates the shared list_row_pmis layout only when no recycled row
 * is offered. It caches the row's three text views in a ViewHolder stored as the row's tag, and
 * refills them from the item at the requested position.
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

public class PMISAdapter extends BaseAdapter {

    private LayoutInflater mInflater;

    private ArrayList<PMISInfo> arrPMIS;

    public PMISAdapter(Context context, ArrayList<PMISInfo> mPMIS) {
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        // Row ids are just positions, so they are not stable across changes to the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // A null convertView means no recycled row is available; otherwise the holder from its tag
        // is reused and no lookup by id is repeated.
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

        holder.tvDept.setText(pmisInfo.getDeptName());
        holder.tvSanc.setText(pmisInfo.getSanctionedPost());
        holder.tvFilled.setText(pmisInfo.getFilledPost());


        return convertView;
    }

    public static class ViewHolder {
        public TextView tvDept, tvSanc, tvFilled;

    }
}
