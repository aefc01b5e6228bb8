/*
 * Binds PMISInfo records for officials to expandable list rows and handles their buttons. getView
 * fills each row's text fields and photo, restores its details panel from panelVisibility, and
 * wires a dial button and a service-book button. A row click, handled by onClick, toggles the
 * panel and records the new state for that item. The service-book button derives a local PDF name
 * from the record's file path and opens the file in a PDF viewer if it exists. Otherwise it starts
 * the hosting PMISOfficials activity's Get_Pdf task with the full path.
 */
package braverex.sbl.braverex.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import braverex.sbl.braverex.PMISOfficials;
import braverex.sbl.braverex.R;
import braverex.sbl.braverex.imageloader.ImageLoader;
import braverex.sbl.braverex.model.PMISInfo;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Map;

public class PMISOfficialAdapter extends BaseAdapter implements View.OnClickListener
{

    private LayoutInflater mInflater;
    public static ArrayList<PMISInfo> updatedList;
    /**
     * Set by every getView call, so it refers to the holder of the last row bound.
     */
    ViewHolder holder = null;
    private ArrayList<PMISInfo> arrPmis;
    /**
     * Written by the service-book click handler: the path segments and the derived local file name
     * from the latest click.
     */
    String  [] fileName;
    String filename;
    private Context context;
    private ImageLoader imageLoader;
    /**
     * Keys on object identity, so two records that are equal but distinct keep separate states; a
     * missing entry means the panel is hidden.
     */
    private Map<PMISInfo, Integer> panelVisibility = new IdentityHashMap<PMISInfo, Integer>();

    public PMISOfficialAdapter(Context context, ArrayList<PMISInfo> arrPmis) {
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.arrPmis = arrPmis;
        this.context=context;
        imageLoader = new ImageLoader(context);
    }

    @Override
    public int getCount() {
        return arrPmis.size();
    }

    @Override
    public PMISInfo getItem(int position) {
        return arrPmis.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        if (convertView == null)
        {
            convertView = mInflater.inflate(R.layout.list_row_pmisofficial, null);
            holder = new ViewHolder();
            holder.tvName = (TextView) convertView.findViewById(R.id.tvCity);
            holder.tvDesig = (TextView) convertView
                    .findViewById(R.id.tvCondition);
            holder.tvLocation = (TextView) convertView.findViewById(R.id.tvCondition1);
            holder.tvNumber = (TextView) convertView.findViewById(R.id.tvCondition2);
            holder.tvDateOfBirth = (TextView) convertView.findViewById(R.id.tvCondition4);
            holder.tvBloodGroup = (TextView) convertView.findViewById(R.id.tvCondition5);
            holder.tvPermanentAddress = (TextView) convertView.findViewById(R.id.tvCondition6);
            holder.tvAadhaarId = (TextView) convertView.findViewById(R.id.tvCondition7);
            holder.tvEmail = (TextView) convertView.findViewById(R.id.tvCondition3);
            holder.layoutvanish = (RelativeLayout) convertView.findViewById(R.id.vanishing);
            holder.butCal = (Button)convertView.findViewById(R.id.dialer); // Mobile button
            holder.butService = (Button)convertView.findViewById(R.id.service); // service book button
            holder.pic = (ImageView)convertView.findViewById(R.id.pic) ;// pic
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }
        final PMISInfo pMISInfo = getItem(position);
        // The panel carries its record so onClick can tell which item a toggled row shows.
        holder.layoutvanish.setTag(pMISInfo);
        Integer panelState = panelVisibility.get(pMISInfo);
        // Restoring the state here matters because a recycled row would otherwise keep the panel
        // state of the record it showed before.
        holder.layoutvanish.setVisibility(panelState != null ? panelState : View.GONE);
        holder.tvName.setText(pMISInfo.getName());
        holder.tvDesig.setText(pMISInfo.getDateOfJoining());
        holder.tvLocation.setText(pMISInfo.getDesignation());
        holder.tvNumber.setText(pMISInfo.getMobile());
        holder.tvEmail.setText( pMISInfo.getEmail());
        holder.tvDateOfBirth.setText("Birth Date : " + pMISInfo.getDateOfBirth());
        holder.tvBloodGroup.setText(pMISInfo.getBloodGroup());
        holder.tvPermanentAddress.setText( pMISInfo.getPermanentAddress());
        holder.tvAadhaarId.setText("Aadhar ID : " + pMISInfo.getAadhaarId());
        // Image processing
        if(!pMISInfo.getFilePath().isEmpty())
        {

            // The image data is taken after the first comma, so "a,b" gives "b". With no comma,
            // indexOf returns -1 and the whole string is decoded. getFilePath must not return
            // null, or the isEmpty check above throws.
            String imageDataBytes = pMISInfo.getFilePath().substring(pMISInfo.getFilePath().indexOf(",") + 1);

            // Base64.decode throws IllegalArgumentException on malformed input, and that exception
            // propagates out of getView.
            InputStream stream = new ByteArrayInputStream(Base64.decode(imageDataBytes.getBytes(), Base64.DEFAULT));

            // decodeStream returns null when the bytes are not a decodable image, which leaves the
            // ImageView without a picture.
            Bitmap bitmap = BitmapFactory.decodeStream(stream);

            holder.pic.setImageBitmap(bitmap);

        }
        else
        {
            Bitmap bm = BitmapFactory.decodeResource(context.getResources(),R.drawable.noimage);
            holder.pic.setImageBitmap(bm);
        }

        // Listeners are set again on every bind so that the captured pMISInfo matches the record a
        // recycled row now shows.
        holder.butCal.setOnClickListener(new View.OnClickListener() {
            @Override
          public void onClick(View v) {
                     Intent intent = new Intent(Intent.ACTION_DIAL);
                    // A mobile value "9876543210" becomes "tel:+919876543210", and Uri.encode
                    // escapes any characters not allowed in a URI.
                    intent.setData(Uri.parse("tel:+91" + Uri.encode(pMISInfo.getMobile())));
                    // NEW_TASK lets the dialer start even when context is not an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
               }
        });

        holder.butService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The download path needs a PMISOfficials instance to create its inner Get_Pdf
                // class, so with any other context the click does nothing.
                if (context instanceof PMISOfficials)
                {
                    if(pMISInfo.getFilePath().length() != 0)
                    {
                        // A leading slash yields an empty first element, so "/q/r/s.pdf" also
                        // splits into four parts, while String.split drops trailing empty parts.
                        fileName = pMISInfo.getFilePath().split("/");

                        String eWPsno = "";
                        String year = "";
                        // At least four "/" segments are needed to take year and eWPsno. Example:
                        // "p/q/r/s.pdf" gives year "q", eWPsno "r", name "s.pdf" and filename
                        // "qrs.pdf". With fewer segments, the user is told no service book is
                        // available and nothing is opened.
                        if(fileName.length >= 4)
                        {
                            eWPsno = fileName[fileName.length - 2];
                            year   = fileName[fileName.length - 3];
                        } else {
                            Toast.makeText(context,"No Service Book Available", Toast.LENGTH_LONG).show();
                            return;
                        }


                        String name = fileName[fileName.length - 1];

                        filename = year + eWPsno + name;

                        // No separator follows "Service", so the example looks up
                        // "/sdcard/.braveRex/Serviceqrs.pdf". A missing file is downloaded
                        // first.
                        File testPDFFile = new File("/sdcard/.braveRex/Service" + filename);

                        // An existing file is opened directly; only a missing one triggers the
                        // download below.
                        if(testPDFFile.exists())
                        {
                            // From Android N, passing a file URI to another app throws
                            // FileUriExposedException, so a content URI from FileProvider is used
                            // instead. A provider with authority packageName + ".provider" that
                            // covers this folder must be declared.
                            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N) {

                                Uri path = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", testPDFFile);
                                Intent objIntent = new Intent(Intent.ACTION_VIEW);
                                objIntent.setDataAndType(path, "application/pdf");
                                objIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                // addFlags must follow setFlags, because setFlags replaces all
                                // flags; the grant lets the viewer read the content URI.
                                objIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                                try {
                                    context.startActivity(objIntent);
                                } catch (ActivityNotFoundException e) {
                                    Toast.makeText(context,
                                            "No Application available to view PDF",
                                            Toast.LENGTH_LONG).show();
                                }

                            }
                            else {
                                // Before Android N, a plain file URI can be handed to the viewer
                                // directly.
                                Uri path = Uri.fromFile(testPDFFile);
                                Intent objIntent = new Intent(Intent.ACTION_VIEW);
                                objIntent.setDataAndType(path, "application/pdf");
                                objIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                try {
                                    context.startActivity(objIntent);
                                } catch (ActivityNotFoundException e) {
                                    Toast.makeText(context,
                                            "No Application available to view PDF",
                                            Toast.LENGTH_LONG).show();
                                }

                            }

                        }
                    else {

                        // Creating an inner Get_Pdf requires the outer PMISOfficials instance, and
                        // the task is given the full record path, not the derived file name.
                        PMISOfficials.Get_Pdf downLoadPdf = ((PMISOfficials) context
                                ).new Get_Pdf();
                        downLoadPdf.execute(pMISInfo.getFilePath());
                    }
                    }
                }
            }
        });

        // Every row shares this adapter as its click listener, and the row's tag is the ViewHolder
        // that onClick reads.
        convertView.setOnClickListener(this);
        return convertView;
    }

    @Override
    public void onClick(View v)
    {
         // The toggle is posted to the row's message queue, so it runs on the UI thread after the
         // current click dispatch finishes.
         v.post(new Runnable() {
            public void run() {
                ViewHolder Holder = (ViewHolder) v.getTag();
                // GONE turns into VISIBLE, and any other state, VISIBLE or INVISIBLE, turns into
                // GONE.
                if (Holder.layoutvanish.getVisibility() == View.GONE)
                {
                    Holder.layoutvanish.setVisibility(View.VISIBLE);
                }
                else if(Holder != null)
                {
                    Holder.layoutvanish.setVisibility(View.GONE);
                }
                // Saving the new state under the panel's record lets getView restore it when the
                // row is rebound after scrolling.
                panelVisibility.put((PMISInfo) Holder.layoutvanish.getTag(), Holder.layoutvanish.getVisibility());
                ViewHolder viewHolder = holder;
              }
        });
    }

    /**
     * pic is private, yet the enclosing adapter can still assign it, because Java lets an outer
     * class reach the private members of its nested class.
     */
    public static class ViewHolder
    {
        public TextView tvName, tvDesig, tvLocation, tvNumber, tvEmail, tvDateOfBirth, tvBloodGroup, tvPermanentAddress, tvAadhaarId, tvLand;
        public Button butCal, butEmail,butService;
        public RelativeLayout layoutvanish;
        private ImageView pic;
        public ImageView selectionIV;

    }
}
