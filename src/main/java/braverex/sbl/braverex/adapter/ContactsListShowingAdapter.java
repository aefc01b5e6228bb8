/*
 * Backs a read-only list of contact cards in which each row shows the name plus only those detail
 * fields whose value is non-null and non-empty. Views are recycled through a ViewHolder kept in
 * the row's tag. Every bind sets each optional field's visibility explicitly, so a row reused from
 * a fuller contact never shows stale details. Each row's dial and email buttons hand the contact's
 * number or address to the phone's dialer or mail app, and the constructor also publishes the list
 * through the static updatedList.
 */
package braverex.sbl.braverex.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import braverex.sbl.braverex.R;
import braverex.sbl.braverex.model.ContactsListInfo;

import java.util.ArrayList;

/**
 * Implementation of a ListAdapter class for ContactsListInfo objects.
 * Item rows display the contact details that are present.
 */
public class ContactsListShowingAdapter extends BaseAdapter {

    /**
     * Points at the list given to the most recently built instance. It is the same list object, so
     * changes to its items are seen through both references.
     */
    public static ArrayList<ContactsListInfo> updatedList;

    private LayoutInflater mInflater;
    private ArrayList<ContactsListInfo> arrGenericContacts;
    private Context context;
    private boolean forwardingGrievance;

    public ContactsListShowingAdapter(Context context, ArrayList<ContactsListInfo> arrGenericContacts,boolean forwardingGrievance) {
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.arrGenericContacts = arrGenericContacts;
        updatedList = arrGenericContacts;
        this.context=context;
        this.forwardingGrievance = forwardingGrievance;
    }

    @Override
    public int getCount() {
        return arrGenericContacts.size();
    }



    @Override
    public ContactsListInfo getItem(int position) {
        return arrGenericContacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        if (convertView == null) {

            convertView = mInflater.inflate(R.layout.list_row_contactslist, null);

            holder = new ViewHolder();
            holder.tvName = (TextView) convertView.findViewById(R.id.tvCity);
            holder.tvDesig = (TextView) convertView.findViewById(R.id.tvCondition);
            holder.tvLocation = (TextView) convertView.findViewById(R.id.tvCondition1);
            holder.tvLand = (TextView) convertView.findViewById(R.id.tvCondition2);
            holder.tvNumber = (TextView) convertView.findViewById(R.id.tvCondition3);
            holder.tvEmail = (TextView) convertView.findViewById(R.id.tvCondition4);
            holder.AadhaarId = (TextView) convertView.findViewById(R.id.tvCondition5);
            holder.butCal = (Button) convertView.findViewById(R.id.dialer);
            holder.butEmail= (Button) convertView.findViewById(R.id.mail);

            convertView.setTag(holder);
        } else {

            holder = (ViewHolder) convertView.getTag();

        }

        // Final so the button listeners, which are re-created on every bind, capture this row's
        // current item.
        final ContactsListInfo Contactsinfo = getItem(position);

        holder.tvName.setText(Contactsinfo.getContactName());
        // Each optional field follows the same pattern: set the text and make it VISIBLE when
        // present, otherwise make it GONE. Setting VISIBLE again is required because the recycled
        // view may have been hidden for an earlier item. For example, if a contact with a null
        // designation is followed on the same view by one whose designation is "Clerk", the
        // designation would otherwise stay hidden.
        if(Contactsinfo.getDesignation()!=null && !Contactsinfo.getDesignation().isEmpty()) {
            holder.tvDesig.setText(Contactsinfo.getDesignation());
            holder.tvDesig.setVisibility(View.VISIBLE);
        } else {
            holder.tvDesig.setVisibility(View.GONE);
        }
        if(Contactsinfo.getLocation()!=null && !Contactsinfo.getLocation().isEmpty()) {
            holder.tvLocation.setText(Contactsinfo.getLocation());
            holder.tvLocation.setVisibility(View.VISIBLE);
        } else {
            holder.tvLocation.setVisibility(View.GONE);
        }

        if(Contactsinfo.getContactNumber()!=null && !Contactsinfo.getContactNumber().isEmpty()) {
            holder.tvNumber.setText(Contactsinfo.getContactNumber());
            holder.tvNumber.setVisibility(View.VISIBLE);
        } else {
            holder.tvNumber.setVisibility(View.GONE);
        }
        if(Contactsinfo.getEmail()!=null && !Contactsinfo.getEmail().isEmpty()) {
            holder.tvEmail.setText(Contactsinfo.getEmail());
            holder.tvEmail.setVisibility(View.VISIBLE);
        } else {
            holder.tvEmail.setVisibility(View.GONE);
        }
        if(Contactsinfo.getLandLine()!=null && !Contactsinfo.getLandLine().isEmpty()) {
            holder.tvLand.setText(Contactsinfo.getLandLine());
            holder.tvLand.setVisibility(View.VISIBLE);
        } else {
            holder.tvLand.setVisibility(View.GONE);
        }
        if(Contactsinfo.getAadhaarId()!=null && !Contactsinfo.getAadhaarId().isEmpty()) {
            holder.AadhaarId.setText(Contactsinfo.getAadhaarId());
            holder.AadhaarId.setVisibility(View.VISIBLE);
        } else {
            holder.AadhaarId.setVisibility(View.GONE);
        }
        holder.butCal.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0)
            {

                // Only a null number is skipped; an empty string still opens the dialer, with
                // nothing after tel:+91. Otherwise the number is URI-encoded behind +91, and
                // FLAG_ACTIVITY_NEW_TASK allows launching from a context that is not an Activity.
                if (Contactsinfo.getContactNumber() == null) {
                    return;
                }
                Intent phoneIntent = new Intent(Intent.ACTION_DIAL);
                phoneIntent.setData(Uri.parse("tel:" +"+91"+ Uri.encode(Contactsinfo.getContactNumber())));
                phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(phoneIntent);
            }
        });

        holder.butEmail.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Likewise, only a null address is skipped. A non-null one, even an empty one,
                // becomes a mailto URI with an empty subject and body.
                if (Contactsinfo.getEmail() == null) {
                    return;
                }
                Intent Email = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto",Contactsinfo.getEmail(), null));
                Email.putExtra(Intent.EXTRA_SUBJECT, "");
                Email.putExtra(Intent.EXTRA_TEXT, "");
                Email.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(Email);
            }
        });
        return convertView;
    }

    /**
     * Caches the row's child views, found once at inflation, so rebinding a recycled row avoids
     * repeated findViewById lookups.
     */
    public static class ViewHolder {

        public TextView tvName;
        public TextView tvDesig;
        public TextView tvLocation;
        public TextView tvNumber;
        public TextView tvEmail;
        public TextView tvLand;
        public TextView AadhaarId;
        public Button butCal;
        public Button butEmail;
    }
}
