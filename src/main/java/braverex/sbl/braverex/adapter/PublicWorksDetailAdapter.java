/*
 * Backs a detail list where each row shows twenty-five fields of one PublicWorksInfo record. The
 * constructor keeps the caller's list by reference and gets a LayoutInflater from the context.
 * getCount and getItem read that list directly. getView inflates the row layout only when no
 * recycled view is offered. It caches the row's TextViews in a ViewHolder stored as the view's
 * tag, then copies every field of the item at the given position into them.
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

/**
 * Each row is a read-only display with no listeners attached, so getView is the only place row
 * content is decided.
 */
public class PublicWorksDetailAdapter extends BaseAdapter {
    /**
     * The list is shared with the caller, not copied, so adding or removing entries changes
     * getCount and getItem directly; a null list makes getCount throw NullPointerException.
     */
    private ArrayList<PublicWorksInfo> arrPublcWorksSub;
    private LayoutInflater mInflater;

    /**
     * The context is used only to look up the inflater and is not stored.
     */
    public PublicWorksDetailAdapter(Context context, ArrayList<PublicWorksInfo> arrPublicWorks) {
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
        // The id is the position itself, so an item's id changes whenever entries before it are
        // inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PublicWorksDetailAdapter.ViewHolder holder;
        // A null convertView means the list has no recycled row to reuse, so the layout is
        // inflated and all findViewById lookups run here, once per row view rather than once per
        // bind.
        if (convertView == null) {
            // With a null root, the root element's layout_ attributes in the row XML are not
            // resolved against the parent list.
            convertView = mInflater.inflate(R.layout.list_row_publicworksdetailview, null);
            holder = new PublicWorksDetailAdapter.ViewHolder();

            holder.ControllingAuthorityName = (TextView) convertView.findViewById(R.id.ControllingAuthorityName);
            holder.FinancialYear = (TextView) convertView.findViewById(R.id.FinancialYear);
            holder.Demand = (TextView) convertView.findViewById(R.id.Demand);
            holder.WorkCode = (TextView) convertView.findViewById(R.id.WorkCode);
            holder.WorkName = (TextView) convertView.findViewById(R.id.WorkName);
            holder.ProgrammeName = (TextView) convertView.findViewById(R.id.ProgrammeName);
            holder.WorkNatureName = (TextView) convertView.findViewById(R.id.WorkNatureName);
            holder.OwnerDeptName = (TextView) convertView.findViewById(R.id.OwnerDeptName);
            holder.ExecutingDeptName = (TextView) convertView.findViewById(R.id.ExecutingDeptName);
            holder.OfficeName = (TextView) convertView.findViewById(R.id.OfficeName);
            holder.DistictName = (TextView) convertView.findViewById(R.id.DistictName);
            holder.Officer = (TextView) convertView.findViewById(R.id.Officer);
            holder.ConstituencyName = (TextView) convertView.findViewById(R.id.ConstituencyName);
            holder.PanchayatName = (TextView) convertView.findViewById(R.id.PanchayatName);
            holder.EstimatedAmount = (TextView) convertView.findViewById(R.id.EstimatedAmount);
            holder.EstimatedCompletionDate = (TextView) convertView.findViewById(R.id.EstimatedCompletionDate);
            // The field name and the view id differ here: SanctionedAmount is bound to the view
            // with id SanctionAmount.
            holder.SanctionedAmount = (TextView) convertView.findViewById(R.id.SanctionAmount);
            holder.SanctionedDate = (TextView) convertView.findViewById(R.id.SanctionedDate);
            holder.ExpenditureDuringPreviousYear = (TextView) convertView.findViewById(R.id.ExpenditureDuringPreviousYear);
            holder.ExpenditureDuringCurrentYear = (TextView) convertView.findViewById(R.id.ExpenditureDuringCurrentYear);
            holder.TotalExpenditure = (TextView) convertView.findViewById(R.id.TotalExpenditure);
            holder.PhysicalProgressUptoPreviousYear = (TextView) convertView.findViewById(R.id.PhysicalProgressUptoPreviousYear);
            holder.PhysicalProgressDuringCurrentYear = (TextView) convertView.findViewById(R.id.PhysicalProgressDuringCurrentYear);
            holder.TotalPhysicalProgress = (TextView) convertView.findViewById(R.id.TotalPhysicalProgress);
            holder.WorkStatus = (TextView) convertView.findViewById(R.id.WorkStatus);

            // The holder goes on the tag so the else branch can get the cached views back without
            // searching the hierarchy again.
            convertView.setTag(holder);
        } else {
            holder = (PublicWorksDetailAdapter.ViewHolder) convertView.getTag();
        }

        // Every TextView is overwritten on each call, so a recycled row never keeps text from the
        // item it showed before.
        PublicWorksInfo repair = getItem(position);
        holder.ControllingAuthorityName.setText(repair.getControllingAuthorityName());
        // The FinancialYear view shows getYearText, and further down DistictName shows
        // getDistrictName.
        holder.FinancialYear.setText(repair.getYearText());
        holder.Demand.setText(repair.getDemand());
        holder.WorkCode.setText(repair.getWorkCode());
        holder.WorkName.setText(repair.getWorkName());
        holder.ProgrammeName.setText(repair.getProgrammeName());
        holder.WorkNatureName.setText(repair.getWorkNatureName());
        holder.OwnerDeptName.setText(repair.getOwnerDeptName());
        holder.ExecutingDeptName.setText(repair.getExecutingDeptName());
        holder.OfficeName.setText(repair.getOfficeName());
        holder.DistictName.setText(repair.getDistrictName());
        holder.Officer.setText(repair.getOfficer());
        holder.ConstituencyName.setText(repair.getConstituencyName());
        holder.PanchayatName.setText(repair.getPanchayatName());
        holder.EstimatedAmount.setText(repair.getEstimatedAmount());
        holder.EstimatedCompletionDate.setText(repair.getEstimatedCompletionDate());
        // The sanctioned amount comes from getSubSanctionedAmount, the same getter the compact sub
        // list uses.
        holder.SanctionedAmount.setText(repair.getSubSanctionedAmount());
        holder.SanctionedDate.setText(repair.getSanctionedDate());
        holder.ExpenditureDuringPreviousYear.setText(repair.getExpenditureDuringPreviousYear());
        holder.ExpenditureDuringCurrentYear.setText(repair.getExpenditureDuringCurrentYear());
        holder.TotalExpenditure.setText(repair.getTotalExpenditure());
        holder.PhysicalProgressUptoPreviousYear.setText(repair.getPhysicalProgressUptoPreviousYear());
        holder.PhysicalProgressDuringCurrentYear.setText(repair.getPhysicalProgressDuringCurrentYear());
        holder.TotalPhysicalProgress.setText(repair.getTotalPhysicalProgress());
        holder.WorkStatus.setText(repair.getWorkStatus());

        return convertView;
    }
    /**
     * Holds the twenty-five TextViews of one inflated row; getView fills the fields only when the
     * row is first inflated and only reads them after that.
     */
    public static class ViewHolder {

        public TextView ControllingAuthorityName;
        public TextView FinancialYear;
        public TextView Demand;
        public TextView WorkCode;
        public TextView WorkName;
        public TextView ProgrammeName;
        public TextView WorkNatureName;
        public TextView OwnerDeptName;
        public TextView ExecutingDeptName;
        public TextView OfficeName;
        public TextView DistictName;
        public TextView Officer;
        public TextView ConstituencyName;
        public TextView PanchayatName;
        public TextView EstimatedAmount;
        public TextView EstimatedCompletionDate;
        public TextView SanctionedAmount;
        public TextView SanctionedDate;
        public TextView ExpenditureDuringPreviousYear;
        public TextView ExpenditureDuringCurrentYear;
        public TextView TotalExpenditure;
        public TextView PhysicalProgressUptoPreviousYear;
        public TextView PhysicalProgressDuringCurrentYear;
        public TextView TotalPhysicalProgress;
        public TextView WorkStatus;

    }
}
