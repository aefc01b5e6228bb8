/*
 * Supplies the rows of a RecyclerView that lists GrievanceInfo entries, with no header and an
 * optional footer showing either a progress bar or an end-of-list message. The grievance type
 * given to the constructor picks, for every row, which dates are shown, whether the officer panel
 * and selection icon appear, and the displayAction flag. Each row's selection icon toggles the
 * checked flag on its model object, and a tap anywhere else on the row opens GrievanceDetailPager.
 * The list passed in is held by reference, so removeItem also shrinks the caller's list.
 */
package braverex.sbl.braverex.publicgrievance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import braverex.sbl.braverex.GrievanceDetailPager;
import braverex.sbl.braverex.R;
import braverex.sbl.braverex.common.Constants;
import braverex.sbl.braverex.common.PrefStore;
import braverex.sbl.braverex.database.MemberInfoDbAdater;
import braverex.sbl.braverex.imageloader.ImageLoader;
import braverex.sbl.braverex.model.GrievanceInfo;
import braverex.sbl.braverex.model.MemberInfo;

import java.util.ArrayList;

public class GrievanceRecyclerAdapter extends RecyclerViewAdapter {

    private Context context;
    private ArrayList<GrievanceInfo> applicationDetails;
    private ImageLoader imageLoader;
    private PrefStore prefstore;
    /**
     * Fixed for the adapter's lifetime, so every row takes the same branch in onBindBasicItemView;
     * it is also forwarded to the detail screen as "action_type".
     */
    private int GRIEVANCE_TYPE;
    private MemberInfo memberInfo;
    /**
     * One flag for the whole adapter, written during binding. It starts false and keeps that value
     * when the type matches none of the four known constants.
     */
    private boolean displayAction;

    /**
     * Read by useFooter(); setFooterVisibility and removeFooter are the only writers.
     */
    boolean useFooter = false;
    /**
     * true selects the progress-bar footer state and false selects the "no more items" text.
     */
    boolean footerLayoutID;

    /**
     * The list is stored, not copied, so later changes by the caller or by removeItem affect both
     * sides. The member record is read from the database once, here.
     */
    public GrievanceRecyclerAdapter(Context context, ArrayList<GrievanceInfo> applicationDetailsList, int grievance_type) {
        this.context = context;
        this.applicationDetails = applicationDetailsList;
        imageLoader = new ImageLoader(context);
        prefstore = new PrefStore(context);
        GRIEVANCE_TYPE = grievance_type;

        MemberInfoDbAdater memberInfoDbAdapter = new MemberInfoDbAdater(this.context);
        memberInfo = memberInfoDbAdapter.getMember();
    }

    /**
     * Sets whether the footer is shown and which footer state to display:
     * true shows the progress bar, false shows the "no more items" text.
     */
    public void setFooterVisibility(boolean visibility, boolean footerType) {
        // No notify call is made, so the new footer state appears only after the caller refreshes
        // the adapter or the footer is rebound.
        useFooter = visibility;
        footerLayoutID = footerType;
    }


    //optional Header
    @Override
    public boolean useHeader() {
        return false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindHeaderView(RecyclerView.ViewHolder holder, int position) {
    }


    //optional Footer
    @Override
    public boolean useFooter() {
        return useFooter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        // One layout holds both footer states, and onBindFooterView decides which child is
        // visible.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.no_more_item, parent, false);
        return new ViewFooterHolder(view);
    }

    @Override
    public void onBindFooterView(RecyclerView.ViewHolder holder, int position) {
        // Exactly one of the two children is left visible, so a recycled footer never shows both
        // the spinner and the text.
        if (footerLayoutID) {
            ((ViewFooterHolder) holder).no_more_text.setVisibility(View.GONE);
            ((ViewFooterHolder) holder).pgBar.setVisibility(View.VISIBLE);
        } else {
            ((ViewFooterHolder) holder).no_more_text.setVisibility(View.VISIBLE);
            ((ViewFooterHolder) holder).pgBar.setVisibility(View.GONE);
        }
    }

    //your item
    @Override
    public RecyclerView.ViewHolder onCreateBasicItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_my_grievance, parent, false);
        return new ViewItemHolder(view);
    }

    @Override
    public void onBindBasicItemView(RecyclerView.ViewHolder holder, final int position) {

        // This local shadows the list field of the same name; inside this method it is the single
        // row's model.
        final GrievanceInfo applicationDetails = this.applicationDetails.get(position);
        ((ViewItemHolder) holder).statuscode.setText(applicationDetails.getStatusCode());

        ((ViewItemHolder) holder).applicationNumberTV.setText("Grievance No . " + applicationDetails.getApplicationNumber());
        // The user name and address are shown only when a location is present; otherwise these
        // views keep whatever text they already had.
        if (applicationDetails.getLocation() != null) {
            ((ViewItemHolder) holder).gr_location.setText(applicationDetails.getUserName());
            ((ViewItemHolder) holder).address.setText(applicationDetails.getAddress());
        }
        // An empty image URL falls back to the bundled picture, so a recycled row does not keep
        // the previous row's image.
        if (!applicationDetails.getApplicationImageURL().isEmpty()) {
            imageLoader.DisplayImage(applicationDetails.getApplicationImageURL(), ((ViewItemHolder) holder).grievanceIV, null, null, false);
        } else {
            ((ViewItemHolder) holder).grievanceIV.setImageDrawable(this.context.getResources().getDrawable(R.drawable.pic));
        }
        if (!applicationDetails.getUserProfilePic().isEmpty()) {
            imageLoader.DisplayCircleImage(applicationDetails.getUserProfilePic(), ((ViewItemHolder) holder).list_image, null, null, false);
        } else {
            ((ViewItemHolder) holder).list_image.setImageDrawable(this.context.getResources().getDrawable(R.drawable.imageless));
        }
        // The four known types share the same date logic: with a modified date, the row shows
        // "Updated on" and a separate "Posted on" line and makes that line visible. Without one,
        // only the main date is cleared.
        if(this.GRIEVANCE_TYPE == Constants.DISPOSED_GRIEVANCE){
            if (applicationDetails.getStatusModifiedDate() != null) {
                ((ViewItemHolder) holder).gr_date.setText("Updated on : " + applicationDetails.getStatusModifiedDate());
                ((ViewItemHolder) holder).recieved_date.setText("Posted on : " + applicationDetails.getApplicationTimestamp());
                ((ViewItemHolder) holder).recieved.setVisibility(View.VISIBLE);

            } else {
                ((ViewItemHolder) holder).gr_date.setText("");

            }
            displayAction = true;
            // Disposed rows never show the officer panel; it is hidden only if it is currently
            // visible.
            if (((ViewItemHolder) holder).offcr_panel.getVisibility() == View.VISIBLE) {
                ((ViewItemHolder) holder).offcr_panel.setVisibility(View.GONE);
            }
        }else if(this.GRIEVANCE_TYPE == Constants.FORWARD_GRIEVANCE){
            if (applicationDetails.getStatusModifiedDate() != null) {
                ((ViewItemHolder) holder).gr_date.setText("Updated on : " + applicationDetails.getStatusModifiedDate());
                ((ViewItemHolder) holder).recieved_date.setText("Posted on : " + applicationDetails.getApplicationTimestamp());
                ((ViewItemHolder) holder).recieved.setVisibility(View.VISIBLE);

            } else {
                ((ViewItemHolder) holder).gr_date.setText("");

            }
            // Forwarded is the only type that sets displayAction to false, and the detail screen
            // receives this through "DisplayActions".
            displayAction = false;
            ((ViewItemHolder) holder).selectionIV.setVisibility(View.GONE);
            // The officer name is written only in the step that switches the panel from GONE to
            // VISIBLE.
            if (((ViewItemHolder) holder).offcr_panel.getVisibility() == View.GONE) {
                ((ViewItemHolder) holder).offcr_panel.setVisibility(View.VISIBLE);
                ((ViewItemHolder) holder).OfficerDesigTV.setText(applicationDetails.getOfficerName());
            }
        }else if(this.GRIEVANCE_TYPE == Constants.INPROGRESS_DRIEVANCE){
            if (applicationDetails.getStatusModifiedDate() != null) {
                ((ViewItemHolder) holder).gr_date.setText("Updated on : " + applicationDetails.getStatusModifiedDate());
                ((ViewItemHolder) holder).recieved_date.setText("Posted on : " + applicationDetails.getApplicationTimestamp());
                ((ViewItemHolder) holder).recieved.setVisibility(View.VISIBLE);

            } else {
                ((ViewItemHolder) holder).gr_date.setText("");

            }
            ((ViewItemHolder) holder).selectionIV.setVisibility(View.GONE);
            displayAction = true;
            if (((ViewItemHolder) holder).offcr_panel.getVisibility() == View.GONE) {
                ((ViewItemHolder) holder).offcr_panel.setVisibility(View.VISIBLE);
                ((ViewItemHolder) holder).OfficerDesigTV.setText(applicationDetails.getOfficerName());
            }
        }else if(this.GRIEVANCE_TYPE == Constants.CLOSED_GRIEVANCE){
            if (applicationDetails.getStatusModifiedDate() != null) {
                ((ViewItemHolder) holder).gr_date.setText("Updated on : " + applicationDetails.getStatusModifiedDate());
                ((ViewItemHolder) holder).recieved_date.setText("Posted on : " + applicationDetails.getApplicationTimestamp());
                ((ViewItemHolder) holder).recieved.setVisibility(View.VISIBLE);

            } else {
                ((ViewItemHolder) holder).gr_date.setText("");

            }
            // Closed rows show the officer panel, as forwarded and in-progress rows do, but unlike
            // those two they leave the selection icon's visibility untouched.
            if (((ViewItemHolder) holder).offcr_panel.getVisibility() == View.GONE) {
                ((ViewItemHolder) holder).offcr_panel.setVisibility(View.VISIBLE);
                ((ViewItemHolder) holder).OfficerDesigTV.setText(applicationDetails.getOfficerName());
            }
            displayAction = true;
        }else {
            // Any other type shows only the posting time and leaves displayAction and the officer
            // panel as they are.
            if (applicationDetails.getApplicationTimestamp() != null) {
                ((ViewItemHolder) holder).gr_date.setText("Posted on : " + applicationDetails.getApplicationTimestamp());
            } else {
                ((ViewItemHolder) holder).gr_date.setText("");
            }

        }
        ((ViewItemHolder) holder).grivanceContentTV.setText(applicationDetails.getApplicationContent());
        // The icon is redrawn from the model on every bind, so a toggled selection survives
        // scrolling and rebinding.
        if (applicationDetails.isChecked()) {
            ((ViewItemHolder) holder).selectionIV.setBackgroundResource(R.drawable.checked_grievance);
        } else {
            ((ViewItemHolder) holder).selectionIV.setBackgroundResource(R.drawable.unchecked_grievance);
        }
        ((ViewItemHolder) holder).selectionIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checked state lives on the GrievanceInfo object, not on the view. Tapping an
                // unchecked item marks it checked and swaps the icon, and a second tap reverts
                // both.
                if (!applicationDetails.isChecked()) {
                    applicationDetails.setChecked(true);
                    ((ImageView) v).setBackgroundResource(R.drawable.checked_grievance);
                } else {
                    applicationDetails.setChecked(false);
                    ((ImageView) v).setBackgroundResource(R.drawable.unchecked_grievance);
                }

            }
        });
    }

    @Override
    public int getBasicItemCount() {
        // Counts only data rows; the footer is handled separately through useFooter().
        return this.applicationDetails.size();
    }

    @Override
    public int getBasicItemType(int position) {
        // each position is treated as its own item type
        return position;
    }

    public void removeFooter() {
        // Unlike setFooterVisibility, this refreshes the whole list at once, so the footer
        // disappears right away.
        this.useFooter = false;
        this.notifyDataSetChanged();
    }

    public void removeItem(int position) {
        // Removing the entry from the shared list before notifying keeps getBasicItemCount
        // consistent with the animation. For example, removing position 2 from five entries leaves
        // four, and the rows after it shift up by one.
        this.applicationDetails.remove(position);
        notifyItemRemoved(position);
    }

    class ViewItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView grievanceIV,list_image;
        private TextView grivanceContentTV, applicationNumberTV, postedByTV, statuscode, gr_date, recieved_date, gr_location, OfficerDesigTV,address;
        private ImageView selectionIV;
        private LinearLayout offcr_panel, recieved;


        public ViewItemHolder(View itemView) {
            super(itemView);
            // The holder listens for taps on the whole row. The selection icon has its own
            // listener, so tapping the icon toggles the selection instead of opening the detail
            // screen.
            itemView.setOnClickListener(this);
            grievanceIV = (ImageView) itemView.findViewById(R.id.grievanceIV);
            list_image = (ImageView) itemView.findViewById(R.id.list_image);
            grivanceContentTV = (TextView) itemView.findViewById(R.id.grivanceContentTV);
            applicationNumberTV = (TextView) itemView.findViewById(R.id.applicationNumberTV);
            postedByTV = (TextView) itemView.findViewById(R.id.postedByTV);
            // The status text is found under the id grievanceStatusIV, although it is used as a
            // TextView.
            statuscode = (TextView) itemView.findViewById(R.id.grievanceStatusIV);

            selectionIV = (ImageView) itemView.findViewById(R.id.selectionIV);
            gr_date = (TextView) itemView.findViewById(R.id.gr_date);
            recieved_date = (TextView) itemView.findViewById(R.id.recieved_date);
            gr_location = (TextView) itemView.findViewById(R.id.gr_location);
            offcr_panel = (LinearLayout) itemView.findViewById(R.id.offcr_panel);
            recieved = (LinearLayout) itemView.findViewById(R.id.recieved);
            OfficerDesigTV = (TextView) itemView.findViewById(R.id.OfficerDesigTV);

            address = (TextView) itemView.findViewById(R.id.address);

        }

        @Override
        public void onClick(View v) {
            final Intent intent = new Intent(context, GrievanceDetailPager.class);
            Bundle bundleObject = new Bundle();
            // Inside this inner class the name refers to the adapter's list field, so the whole
            // ArrayList is serialized under "key", not the single tapped item.
            bundleObject.putSerializable("key", applicationDetails);
            // The adapter position is sent as a string, which together with the full list lets the
            // detail pager locate the tapped entry.
            bundleObject.putString("position", String.valueOf(getAdapterPosition()));
            // This value comes from the shared adapter field, as last written during binding.
            bundleObject.putBoolean("DisplayActions", displayAction);
            bundleObject.putInt("action_type", GRIEVANCE_TYPE);

            intent.putExtras(bundleObject);
            context.startActivity(intent);
        }
    }

    class ViewFooterHolder extends RecyclerView.ViewHolder {
        private TextView no_more_text;
        private ProgressBar pgBar;

        public ViewFooterHolder(View itemView) {
            super(itemView);
            // Both views come from the no_more_item layout inflated in onCreateFooterViewHolder.
            no_more_text = (TextView) itemView.findViewById(R.id.no_more_txt);
            pgBar = (ProgressBar) itemView.findViewById(R.id.pgBar);
        }
    }
}
