/*
 * Lists salary rows plus a grand total row from SalaryInfo entries, all drawn with the
 * list_row_salrymain layout. An empty salary date marks the total row: getItemViewType maps it to
 * type 1 and dated rows to type 0. Because of this, the list hands getView only recycled views of
 * the same kind. Dated rows show the date with net pay, deductions and allowances. The total row
 * shows a fixed label, the grand totals, and larger bold white text on a colored background.
 */
package braverex.sbl.braverex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import braverex.sbl.braverex.R;
import braverex.sbl.braverex.model.SalaryInfo;

import java.util.ArrayList;

public class SalaryAdapter extends BaseAdapter {
    private ArrayList<SalaryInfo> arrSalary;
    private LayoutInflater mInflater;
    private Context context;

    public SalaryAdapter(Context context, ArrayList<SalaryInfo> arrSalary) {
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.arrSalary = arrSalary;
        this.context = context;
    }
    @Override
    public int getCount() {
        return arrSalary.size();
    }

    @Override
    public SalaryInfo getItem(int position) {
        return arrSalary.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // The adapter contract requires every value returned by getItemViewType to be between 0
        // and this count minus one, so the two values 0 and 1 need a count of 2.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // getSalaryDate is called without a null check, so a null date throws NullPointerException
        // here and again in getView; the only separator between the two kinds is an empty date.
        return getItem(position).getSalaryDate().isEmpty() ? 1 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // These locals are set and read only in the dated-row branch.
        String allow, deduct, amount;
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_row_salrymain, null);
            holder = new ViewHolder();

            // The date or label TextView is held as tvName but looked up by id tvCity.
            holder.tvName = (TextView) convertView.findViewById(R.id.tvCity);
            holder.netpay = (TextView) convertView.findViewById(R.id.netpay);
            holder.deduct = (TextView) convertView.findViewById(R.id.deduct);
            holder.gross = (TextView) convertView.findViewById(R.id.gross);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        SalaryInfo repair = getItem(position);

        if(!repair.getSalaryDate().isEmpty()) {
            // For a dated row, the netpay view shows getGrandtotal and the gross view shows
            // getTotalAllowances. The total row uses getGrandTotSum and getGrandTotAllow instead.
            amount = repair.getGrandtotal();
            deduct = repair.getTotalDeductions();
            allow = repair.getTotalAllowances();
            holder.tvName.setText(repair.getSalaryDate());
            holder.netpay.setText(amount);
            holder.deduct.setText(deduct);
            holder.gross.setText(allow);
        }else {
            // a row without a salary date is the grand total row
            holder.tvName.setText("Grand Total");
            holder.deduct.setText(repair.getGrandTotDeduct());
            holder.gross.setText(repair.getGrandTotAllow());
            // TextView.setTextSize with a single float argument takes scaled pixels, so these
            // sizes follow the user's font scale setting.
            holder.gross.setTextSize(12);
            holder.gross.setTypeface(null, Typeface.BOLD);
            holder.deduct.setTextSize(12);
            holder.deduct.setTypeface(null, Typeface.BOLD);
            holder.netpay.setTextSize(12);
            holder.netpay.setTypeface(null, Typeface.BOLD);
            holder.tvName.setTextSize(14);
            holder.netpay.setText(repair.getGrandTotSum());

            // Color.rgb builds a fully opaque color from the red 209, green 91 and blue 71
            // components, and it is applied to the whole row view.
            convertView.setBackgroundColor(Color.rgb(209, 91, 71));
            holder.netpay.setTextColor(Color.WHITE);
            holder.deduct.setTextColor(Color.WHITE);
            holder.gross.setTextColor(Color.WHITE);
            holder.tvName.setTextColor(Color.WHITE);

        }
        return convertView;
    }

    /**
     * Caches the four TextViews of one row. Both row types share this holder because both inflate
     * the same layout.
     */
    public static class ViewHolder {

        public TextView tvName;
        public TextView deduct;
        public TextView netpay;
        public TextView gross;

    }
}
