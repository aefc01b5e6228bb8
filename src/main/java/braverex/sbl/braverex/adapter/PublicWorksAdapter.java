/*
 * Binds PublicWorksInfo records to list_row_publicworks rows showing a department name, its total
 * works and its sanctioned amount. Rows are recycled: the three text views are looked up once when
 * a row is first inflated and stored in a ViewHolder set as the row's tag. They are then refilled
 * from the item at each position.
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

public class PublicWorksAdapter extends BaseAdapter {

    private LayoutInflater mInflater;

    private ArrayList<PublicWorksInfo> arrPublcWorks;

    public PublicWorksAdapter(Context context, ArrayList<PublicWorksInfo> mPublicWorks) {
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.arrPublcWorks = mPublicWorks;
    }

    @Override
    public int getCount() {
        return arrPublcWorks.size();
    }

    @Override
    public PublicWorksInfo getItem(int position) {
        return arrPublcWorks.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they change whenever the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_row_publicworks, null);
            holder = new ViewHolder();
            holder.tvDept = (TextView) convertView
                    .findViewById(R.id.dept);
            holder.tvSanc = (TextView) convertView
                    .findViewById(R.id.sanc);
            // This layout names the third field filled, unlike the fill id of the PMIS row layout.
            holder.tvFilled = (TextView) convertView
                    .findViewById(R.id.filled);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // configure
        PublicWorksInfo publicWorksInfo = getItem(position);

        holder.tvDept.setText(publicWorksInfo.getDeptName());
        // By the code, tvSanc shows the total works and tvFilled shows the sanctioned amount,
        // despite their names.
        holder.tvSanc.setText(publicWorksInfo.getTotalWorks());
        holder.tvFilled.setText(publicWorksInfo.getSanctionedAmount());


        return convertView;
    }

    public static class ViewHolder {
        public TextView tvDept, tvSanc, tvFilled;

    }
}
