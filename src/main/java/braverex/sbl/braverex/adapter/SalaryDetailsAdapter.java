/*
 * Shows one salary record as a single list row with its figures and a control for the signed
 * salary PDF. getItems builds a one-element list, so the list always has exactly one row, and
 * getView fills that row from the stored SalaryInfo instead of from the position. Each optional
 * component is shown with its paired label only when its value is non-empty. The PDF image gets a
 * click listener that builds a local file name from the record's signed file path. It then opens,
 * deletes or re-downloads an existing file through a dialog, starts a download through the hosting
 * Salary activity, or shows a toast.
 */
package braverex.sbl.braverex.adapter;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import braverex.sbl.braverex.R;
import braverex.sbl.braverex.Salary;
import braverex.sbl.braverex.config.Configuration;
import braverex.sbl.braverex.model.SalaryInfo;

import java.io.File;
import java.util.ArrayList;

public class SalaryDetailsAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private ArrayList<String> salItem;
	private Context context;
	/**
	 * Written on each getView call and read later by the PDF click listener, so it holds the
	 * network state from when the row was last bound, not from the time of the click.
	 */
	private boolean checkInternet;
	String filename;
	/**
	 * Shared with the click listener and overwritten on every click; they hold the split path
	 * segments and the local file name derived from them.
	 */
	String[] fileName;
	/**
	 * The single record that every bound row reads from, whatever position is requested.
	 */
	private SalaryInfo arrSalary;

	public SalaryDetailsAdapter(Context context, SalaryInfo arrSalary) {
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.arrSalary = arrSalary;
		this.context = context;

		// Must run before the list calls getCount, since salItem is only created here.
		getItems(arrSalary);
	}

	/**
	 * Only the basic salary string is added, so getCount returns 1 even when that value is null or
	 * empty, and getItem(0) returns the basic salary.
	 */
	private void getItems(SalaryInfo arrSalary) {
		salItem = new ArrayList<String>();
		salItem.add(arrSalary.getBasicsalary());

	}
		
	@Override
	public int getCount() {
		return salItem.size();
	}

	@Override
	public String getItem(int position) {
		return salItem.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Each plain field holds a value view and the matching field ending in "new" holds its label;
	 * the two are made visible together when the value is present.
	 */
	public static class ViewHolder {
		public TextView salarydate, tvbasicsalary, grandtotal, totalAllowances,
				Compallow, OtherAllow, HaltAllow, TelAllow, SumpAllow,
				totalDeductions, HouseRent, IncomeTax, ROP, OtherDed, HBAi,
				HBAp,mcap,mcai,constallow,officeallow,dataoperatorallow;
		public ImageView pdfbtn;
		public TextView salarydatenew, tvbasicsalarynew, grandtotalnew,
				totalAllowancesnew, Compallownew, OtherAllownew,
				HaltAllownew, TelAllownew, SumpAllownew, totalDeductionsnew,
				HouseRentnew, IncomeTaxnew, ROPnew, OtherDednew, HBAinew,
				HBApnew,MCAinew,MCApnew,constallownew,officeallownew,dataoperatorallownew;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A ViewHolder keeps references to children views to avoid
		// unnecessary calls to findViewById() on each row.
		ViewHolder holder;

		// When convertView is not null, we can reuse it directly, there is no
		// need to reinflate it.
		// We only inflate a new View when the convertView supplied by ListView
		// is null.
		if (convertView == null) {
			// Inflated without a parent, so the row layout's own root layout parameters are not
			// applied from the list.
			convertView = mInflater.inflate(R.layout.list_row_salry, null);

			// Creates a ViewHolder and store references to the children
			// views

			holder = new ViewHolder();
			holder.salarydate = (TextView) convertView
					.findViewById(R.id.salarydate);
			holder.tvbasicsalary = (TextView) convertView
					.findViewById(R.id.basicsalary);
			holder.totalAllowances = (TextView) convertView
					.findViewById(R.id.totalAllowances);
			holder.totalDeductions = (TextView) convertView
					.findViewById(R.id.totalDeductions);
			holder.grandtotal = (TextView) convertView
					.findViewById(R.id.grandtotal);

			holder.Compallow = (TextView) convertView
					.findViewById(R.id.compallow);
			holder.HaltAllow = (TextView) convertView
					.findViewById(R.id.haltallow);
			holder.TelAllow = (TextView) convertView
					.findViewById(R.id.telallow);
			holder.constallow = (TextView) convertView
					.findViewById(R.id.constallow);
			
			holder.officeallow = (TextView) convertView
					.findViewById(R.id.officeallow);
			holder.dataoperatorallow = (TextView) convertView
					.findViewById(R.id.dataoperatorallow);
			holder.SumpAllow = (TextView) convertView
					.findViewById(R.id.sumpallow);
			holder.OtherAllow = (TextView) convertView
					.findViewById(R.id.otherallow);

			holder.HouseRent = (TextView) convertView
					.findViewById(R.id.houserent);
			holder.IncomeTax = (TextView) convertView
					.findViewById(R.id.incometax);
			holder.ROP = (TextView) convertView.findViewById(R.id.rop);
			holder.OtherDed = (TextView) convertView.findViewById(R.id.OtherDed);
			holder.HBAi = (TextView) convertView.findViewById(R.id.hbai);
			holder.HBAp = (TextView) convertView.findViewById(R.id.hbap);
			holder.pdfbtn = (ImageView) convertView.findViewById(R.id.ic_ok_button);
			holder.mcap = (TextView) convertView.findViewById(R.id.mcap);
			holder.mcai = (TextView) convertView.findViewById(R.id.mcai);

			holder.salarydatenew = (TextView) convertView
					.findViewById(R.id.salarydatenew);
			holder.tvbasicsalarynew = (TextView) convertView
					.findViewById(R.id.basicsalarynew);
			holder.totalAllowancesnew = (TextView) convertView
					.findViewById(R.id.totalAllowancesnew);
			holder.totalDeductionsnew = (TextView) convertView
					.findViewById(R.id.totalDeductionsnew);
			holder.grandtotalnew = (TextView) convertView
					.findViewById(R.id.grandtotalnew);
			holder.Compallownew = (TextView) convertView
					.findViewById(R.id.compallownew);
			holder.HaltAllownew = (TextView) convertView
					.findViewById(R.id.haltallownew);
			holder.TelAllownew = (TextView) convertView
					.findViewById(R.id.telallownew);
			
			holder.constallownew = (TextView) convertView
					.findViewById(R.id.constallownew);
			holder.officeallownew = (TextView) convertView
					.findViewById(R.id.officeallownew);
			holder.dataoperatorallownew = (TextView) convertView
					.findViewById(R.id.dataoperatorallownew);
			holder.SumpAllownew = (TextView) convertView
					.findViewById(R.id.sumpallownew);
			holder.OtherAllownew = (TextView) convertView
					.findViewById(R.id.otherallownew);
			holder.HouseRentnew = (TextView) convertView
					.findViewById(R.id.houserentnew);
			holder.IncomeTaxnew = (TextView) convertView
					.findViewById(R.id.incometaxnew);
			holder.ROPnew = (TextView) convertView.findViewById(R.id.ropnew);
			holder.OtherDednew = (TextView) convertView
					.findViewById(R.id.OtherDednew);
			holder.HBAinew = (TextView) convertView.findViewById(R.id.hbainew);
			holder.HBApnew = (TextView) convertView.findViewById(R.id.hbapnew);
			holder.MCAinew = (TextView) convertView.findViewById(R.id.mcainew);
			holder.MCApnew = (TextView) convertView.findViewById(R.id.mcapnew);

			// The holder is stored in the tag so that a recycled row can skip the findViewById
			// lookups in the else branch.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Any exception while binding is swallowed, so the fields after the failing step stay
		// unset, but the PDF listener below is still attached.
		try{
		Configuration configuration=new Configuration(context);
		// The connection check runs on every bind and its result is kept for the PDF click
		// handler.
		checkInternet=configuration.haveNetworkConnection();
		// Each optional component follows the same rule: its text is set and both the value and
		// label are made visible only when the getter returns a non-null, non-empty string;
		// otherwise the row's existing state for that pair is left as it is.
		if ((arrSalary.getOtherAllow() != null)
				&& (!arrSalary.getOtherAllow().isEmpty())) {
			holder.OtherAllow.setText(arrSalary.getOtherAllow());
			holder.OtherAllow.setVisibility(View.VISIBLE);
			holder.OtherAllownew.setVisibility(View.VISIBLE);
		}
		if ((arrSalary.getCompallow() != null)
				&& (!arrSalary.getCompallow().isEmpty())) {
			holder.Compallow.setText(arrSalary.getCompallow());
			holder.Compallow.setVisibility(View.VISIBLE);
			holder.Compallownew.setVisibility(View.VISIBLE);
		}
		if ((arrSalary.getHaltAllow() != null)
				&& (!arrSalary.getHaltAllow().isEmpty())) {
			holder.HaltAllow.setText(arrSalary.getHaltAllow());
			holder.HaltAllow.setVisibility(View.VISIBLE);
			holder.HaltAllownew.setVisibility(View.VISIBLE);

		}
		if ((arrSalary.getTelAllow() != null)
				&& (!arrSalary.getTelAllow().isEmpty())) {
			holder.TelAllow.setText(arrSalary.getTelAllow());
			holder.TelAllow.setVisibility(View.VISIBLE);
			holder.TelAllownew.setVisibility(View.VISIBLE);

		}
		if ((arrSalary.getSumpAllow() != null)
				&& (!arrSalary.getSumpAllow().isEmpty())) {
			holder.SumpAllow.setText(arrSalary.getSumpAllow());
			holder.SumpAllow.setVisibility(View.VISIBLE);
			holder.SumpAllownew.setVisibility(View.VISIBLE);

		}
		if ((arrSalary.getHouseRent() != null)
				&& (!arrSalary.getHouseRent().isEmpty())) {
			holder.HouseRent.setText(arrSalary.getHouseRent());
			holder.HouseRent.setVisibility(View.VISIBLE);
			holder.HouseRentnew.setVisibility(View.VISIBLE);

		}
		if ((arrSalary.getIncomeTax() != null)
				&& (!arrSalary.getIncomeTax().isEmpty())) {
			holder.IncomeTax.setText(arrSalary.getIncomeTax());
			holder.IncomeTax.setVisibility(View.VISIBLE);
			holder.IncomeTaxnew.setVisibility(View.VISIBLE);
		}
		if ((arrSalary.getROP() != null) && (!arrSalary.getROP().isEmpty())) {
			holder.ROP.setText(arrSalary.getROP());
			holder.ROP.setVisibility(View.VISIBLE);
			holder.ROPnew.setVisibility(View.VISIBLE);
		}
		
		if ((arrSalary.getOtherDed() != null) && (!arrSalary.getOtherDed().isEmpty())) {
			holder.OtherDed.setText(arrSalary.getOtherDed());
			holder.OtherDed.setVisibility(View.VISIBLE);
			holder.OtherDednew.setVisibility(View.VISIBLE);
		}
		
		if ((arrSalary.getConstAllow() != null) && (!arrSalary.getConstAllow().isEmpty())) {
			holder.constallow.setText(arrSalary.getConstAllow());
			holder.constallow.setVisibility(View.VISIBLE);
			holder.constallownew.setVisibility(View.VISIBLE);
		}
		if ((arrSalary.getOfficeAllow() != null) && (!arrSalary.getOfficeAllow().isEmpty())) {
			holder.officeallow.setText(arrSalary.getOfficeAllow());
			holder.officeallow.setVisibility(View.VISIBLE);
			holder.officeallownew.setVisibility(View.VISIBLE);
		}
		if ((arrSalary.getDataOperatorAllow() != null) && (!arrSalary.getDataOperatorAllow().isEmpty())) {
			 holder.dataoperatorallow.setText(arrSalary.getDataOperatorAllow());
			 holder.dataoperatorallow.setVisibility(View.VISIBLE);
			 holder.dataoperatorallownew.setVisibility(View.VISIBLE);
		}
		
		if ((arrSalary.getMCAi() != null) && (!arrSalary.getMCAi().isEmpty())) {
			holder.mcai.setText(arrSalary.getMCAi());
			holder.mcai.setVisibility(View.VISIBLE);
			holder.MCAinew.setVisibility(View.VISIBLE);
		}
		   
		if ((arrSalary.getMCAp() != null) && (!arrSalary.getMCAp().isEmpty())) {
			
			holder.mcap.setText(arrSalary.getMCAp());
			holder.mcap.setVisibility(View.VISIBLE);
			holder.MCApnew.setVisibility(View.VISIBLE);

		}
		if ((arrSalary.getHBAi() != null) && (!arrSalary.getHBAi().isEmpty())) {
			holder.HBAi.setText(arrSalary.getHBAi());
			holder.HBAi.setVisibility(View.VISIBLE);
			holder.HBAinew.setVisibility(View.VISIBLE);
		}
		if ((arrSalary.getHBAp() != null) && (!arrSalary.getHBAp().isEmpty())) {
			holder.HBAp.setText(arrSalary.getHBAp());
			holder.HBAp.setVisibility(View.VISIBLE);
			holder.HBApnew.setVisibility(View.VISIBLE);
		}
		
		// Date and basic salary are set unconditionally, even when the values are null or empty.
		holder.salarydate.setText(arrSalary.getSalaryDate());
		holder.tvbasicsalary.setText(arrSalary.getBasicsalary());
		
		// Total allowances is optional like the components above, while total deductions and grand
		// total below are always written.
		if ((arrSalary.getTotalAllowances() != null)
				&& (!arrSalary.getTotalAllowances().isEmpty())) {
			holder.totalAllowances.setText(arrSalary.getTotalAllowances());
			holder.totalAllowances.setVisibility(View.VISIBLE);
			holder.totalAllowancesnew.setVisibility(View.VISIBLE);
		}
		holder.totalDeductions.setText(arrSalary.getTotalDeductions());
		holder.grandtotal.setText(arrSalary.getGrandtotal());
		}catch(Exception e){
			
		}


		// A new listener is created on every bind and replaces the one set on a recycled view.
		holder.pdfbtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
			
				// An empty signed path skips all file handling and goes straight to the "No
				// Documents Available" toast.
				if (arrSalary.getSignedFilePath().length() != 0) {
					
					String filename1 = "", filename2 = "",filename3="";
					// The local name joins the third-to-last, second-to-last and last path
					// segments. For example, "a/b/c/d.pdf" splits into four parts and gives
					// "bcd.pdf". A path with fewer than four parts uses only the last one:
					// "/x/y.pdf" splits into "", "x", "y.pdf", three parts, and gives "y.pdf".
					fileName = arrSalary.getSignedFilePath().split("/");
					if (fileName.length >= 4) {
						filename2 = fileName[fileName.length - 2];
						filename1 = fileName[fileName.length - 3];
					}
					 filename3 = fileName[fileName.length - 1];
					
					filename = filename1 + filename2 + filename3;
					// Files are looked up in a fixed hidden directory on external storage, so the
					// name built above must match the name the download step saves under.
					final File testPDFFile = new File( "/sdcard/.braveRex/.Salary/" + filename);
					// An existing file opens a three-way dialog. A missing file is downloaded only
					// if a connection was seen at the last bind; otherwise a toast is shown.
					if (testPDFFile.exists()) {
						AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
								context);

						alertDialogBuilder.setTitle("Fetch Documents From...!");

						// positive button: open the stored PDF
						alertDialogBuilder
								.setPositiveButton(
										"OFFLINE",
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int id) {
												 // The content URI authority is the package name plus
												 // ".provider", which must match the FileProvider
												 // authority the app declares.
												 Uri path = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", testPDFFile);
												   Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
												   pdfIntent.setDataAndType(path, "application/pdf");
												   // The read grant lets the external viewer open the
												   // content URI without storage permission of its own.
												   pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_GRANT_READ_URI_PERMISSION);
												   try{
												     // When no installed app handles PDFs, the exception
												     // is caught and reported with a toast instead of
												     // crashing.
												     context.startActivity(pdfIntent);
												   }catch(ActivityNotFoundException e){
												    Toast.makeText(context, "No Application Available to view Document", Toast.LENGTH_LONG).show();
												   }	
											}
										});

								// neutral button: delete the stored PDF
						alertDialogBuilder.setNeutralButton("DELETE",
										new DialogInterface.OnClickListener() {
											public void onClick(DialogInterface dialog,
													int id) {
												// The result of delete is ignored, so the toast
												// reports deletion even if it failed.
												testPDFFile.delete();
												Toast.makeText(context, "Document has been Deleted.", Toast.LENGTH_SHORT).show();
											}
										});

								// negative button: download the PDF again
								alertDialogBuilder
								.setNegativeButton("ONLINE",
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int id) {
												// Creating the inner Download_Pdf task requires the
												// adapter's context to be a Salary instance; the
												// cast throws otherwise. The task receives the full
												// signed path, not the derived local name.
												Salary.Download_Pdf downLoadPdf = ((Salary) context).new Download_Pdf();
												downLoadPdf.execute(arrSalary.getSignedFilePath());
											}
										});

								// show alert dialog
						alertDialogBuilder.show();
					}
					else if(checkInternet){
						// Same download as the ONLINE button, but started directly with no dialog
						// because no local copy exists.
						Salary.Download_Pdf downLoadPdf = ((Salary) context).new Download_Pdf();
						downLoadPdf.execute(arrSalary.getSignedFilePath());
							
					}
					else{
						Toast.makeText(context, "No Connection Available", Toast.LENGTH_SHORT).show();
					}
					
					
				} else {
					Toast.makeText(context, "No Documents Available",Toast.LENGTH_SHORT).show();
				}
				
			}
		}); 

		// The same single row view is returned for every position, bound from the one stored
		// record.
		return convertView;
	}

}
