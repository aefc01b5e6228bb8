/*
 * Shows reimbursement bills, one row per ReimbursementInfo, with presented date, gross amount,
 * bill type, status, sanction number, sanction amount, sanction date and a PDF icon. getView
 * inflates list_row_reimbursement only for new rows and caches seven TextViews and one ImageView
 * in a ViewHolder tag. On every call it rebinds all of them from the item at the position. Both
 * amounts get a rupee sign prefix, and the icon's visibility depends on whether the bill has a
 * signed file path.
 */
package braverex.sbl.braverex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import braverex.sbl.braverex.R;
import braverex.sbl.braverex.model.ReimbursementInfo;

import java.util.ArrayList;

public class ReimbursementAdapter extends BaseAdapter {

    private ArrayList<ReimbursementInfo> arrReimbursement;
    private LayoutInflater mInflater;

    public ReimbursementAdapter(Context context, ArrayList<ReimbursementInfo> arrReimbursement) {
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.arrReimbursement=arrReimbursement;
    }
    @Override
    public int getCount() {
        return arrReimbursement.size();
    }

    @Override
    public ReimbursementInfo getItem(int position) {
        return arrReimbursement.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_row_reimbursement, null);
            holder = new ViewHolder();

            // The ids do not follow the field names: the presented date goes to id monthss and the
            // gross amount to id BillPresentedDatesss. The other fields use ids named after them
            // with an extra s suffix.
            holder.BillPresentedDate = (TextView) convertView.findViewById(R.id.monthss);
            holder.GrossAmount = (TextView) convertView.findViewById(R.id.BillPresentedDatesss);
            holder.BillType = (TextView) convertView.findViewById(R.id.BillTypesss);
            holder.BillStatus = (TextView) convertView.findViewById(R.id.BillStatusss);
            holder.SanctionNumber = (TextView) convertView.findViewById(R.id.SanctionNumbersss);
            holder.SanctionAmount = (TextView) convertView.findViewById(R.id.SanctionAmountsss);
            holder.SanctionDate = (TextView) convertView.findViewById(R.id.SanctionDatesss);
            // Only the icon's visibility is set here; nothing in this adapter attaches a click
            // action to it.
            holder.pdf = (ImageView) convertView.findViewById(R.id.pdf);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ReimbursementInfo repair = getItem(position);

        // String concatenation builds the text, so an amount of 1500 shows as the rupee sign, a
        // space and 1500, and a null amount shows as the rupee sign followed by the word null.
        holder.GrossAmount.setText("\u20B9 "+repair.getGrossAmount());
        holder.BillPresentedDate.setText(repair.getBillPresentedDate());
        holder.BillType.setText(repair.getBillType());
        holder.BillStatus.setText(repair.getBillStatus());
        holder.SanctionNumber.setText(repair.getSanctionNumber());
        holder.SanctionAmount.setText("\u20B9 "+repair.getSanctionAmount());
        holder.SanctionDate.setText(repair.getSanctionDate());
        // A null or empty path hides the icon. INVISIBLE keeps
        // the icon's space in the layout. Both branches set visibility because a recycled row may
        // come from a bill in the other state.
        if(repair.getSignedFilePath() == null || repair.getSignedFilePath().length() == 0) {
            holder.pdf.setVisibility(View.INVISIBLE);
        }else {
            holder.pdf.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * Caches one row's views; getView fills the fields only when the row is first inflated.
     */
    public static class ViewHolder {

        public TextView GrossAmount;
        public TextView BillPresentedDate;
        public TextView BillType;
        public TextView BillStatus;
        public TextView SanctionNumber;
        public TextView SanctionAmount;
        public TextView SanctionDate;
        public TextView Month;
        public ImageView pdf;

    }
}
