/*
 * Fills each list row with one QuestionsInfo for four question screens, and lets the row's reply
 * and supplementary buttons open the matching PDF. getView binds an item into a recycled row and
 * restores the row's detail-text visibility from detailVisibility, which the row-click handler
 * onClick records. A button click turns the server path into a local file name under
 * /sdcard/.braveRex/.qns. If that file exists, a dialog offers to open it, delete it or fetch it
 * again through the screen's own inner download class; if not, that class is called directly. Each
 * step tests the hosting Context with instanceof and then casts it, so the adapter must be built
 * with the screen activity itself as its context.
 */
package braverex.sbl.braverex.adapter;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import braverex.sbl.braverex.MyStarredQuestions;
import braverex.sbl.braverex.MyStarredQuestions.Douwnload_Pdf;
import braverex.sbl.braverex.MyUnstarredQuestions;
import braverex.sbl.braverex.MyUnstarredQuestions.Douvwnload_Pdf;
import braverex.sbl.braverex.R;
import braverex.sbl.braverex.StarredQuestions;
import braverex.sbl.braverex.StarredQuestions.Download_Pdf;
import braverex.sbl.braverex.UnstarredQuestions;
import braverex.sbl.braverex.UnstarredQuestions.Doownload_Pdf;
import braverex.sbl.braverex.config.Configuration;
import braverex.sbl.braverex.database.MemberInfoDbAdater;
import braverex.sbl.braverex.model.MemberInfo;
import braverex.sbl.braverex.model.QuestionsInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * The adapter is also the click listener for every row view, so one instance handles detail
 * toggling for all rows.
 */
public class QuestionsAdapter extends BaseAdapter implements OnClickListener {

	private LayoutInflater mInflater;

	/**
	 * This is the caller's list, held by reference; getCount and getItem read it on each call, so
	 * the rows follow whatever the list holds when the view is next drawn.
	 */
	public ArrayList<QuestionsInfo> arrListQues;
	/**
	 * One field reused by every getView call and overwritten each time; the button listeners below
	 * capture questionInfo rather than this holder, so they are unaffected when it changes.
	 */
	ViewHolder holder;
	private Context context;
	/**
	 * Set once in the constructor and put in front of every local PDF name built in the click
	 * handlers.
	 */
	private String new_date = null;
	/**
	 * Read once at construction; its designation chooses which message a reply click shows when
	 * the item has no signed document.
	 */
	private MemberInfo memberInfo;
	/**
	 * Maps each item to a View visibility constant for its detail text. It is keyed by object
	 * identity, so two items with equal content keep separate states, and a list rebuilt from new
	 * objects starts with every detail hidden again.
	 */
	private Map<QuestionsInfo, Integer> detailVisibility = new IdentityHashMap<QuestionsInfo, Integer>();
	/**
	 * Scratch fields shared by all click handlers: each click overwrites them with the split path
	 * and the derived local name.
	 */
	String[] fileName;
	String filename;

	/**
	 * The member record is fetched here, once, through a new MemberInfoDbAdater and kept for the
	 * adapter's whole life.
	 */
	public QuestionsAdapter(Context context, ArrayList<QuestionsInfo> arrListQues, String new_date) {

		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.arrListQues = arrListQues;
		this.context = context;
		this.new_date = new_date;

		MemberInfoDbAdater memberInfoDbAdapter = new MemberInfoDbAdater(this.context);

		memberInfo = memberInfoDbAdapter.getMember();
	}

	@Override
	public int getCount() {
		return arrListQues.size();
	}

	@Override
	public QuestionsInfo getItem(int position) {
		return arrListQues.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it does not stay tied to an item when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A row is inflated only when there is no view to recycle. Its child views are looked up
		// once and kept in a holder stored as the view's tag, and onClick later reads that same
		// tag back.
		if (convertView == null) {
			// Inflating with a null parent means the root layout parameters from the XML are not
			// applied against the list.
			convertView = mInflater.inflate(R.layout.list_row_questionz, null);
			holder = new QuestionsAdapter.ViewHolder();
			holder.tvName = (TextView) convertView.findViewById(R.id.Questions);
			holder.tvSubject = (TextView) convertView.findViewById(R.id.Subject);
			holder.tvMemberName = (TextView) convertView.findViewById(R.id.Member);
			holder.tvMinisterName = (TextView) convertView.findViewById(R.id.Minister);
			holder.tvDepartmentName = (TextView) convertView.findViewById(R.id.Department);
			holder.tvDetailView = (TextView) convertView.findViewById(R.id.QuestionsDetail);
			holder.butReply = (Button) convertView.findViewById(R.id.reply);

			holder.butSupply = (Button) convertView.findViewById(R.id.supply);

			convertView.setTag(holder);
		} else {
			holder = (QuestionsAdapter.ViewHolder) convertView.getTag();
		}
		final QuestionsInfo questionInfo = getItem(position);
		holder.tvName.setText(questionInfo.getQuestionNumber());
		holder.tvSubject.setText(questionInfo.getSubject());
		holder.tvMemberName.setText(questionInfo.getMemberName());
		holder.tvMinisterName.setText(questionInfo.getMinisterName());
		holder.tvDepartmentName.setText(questionInfo.getDepartmentName());

		holder.tvDetailView.setText(questionInfo.getQuestionDetail());
		// The item is tagged on the detail view so onClick can find which QuestionsInfo a recycled
		// row is showing when it records the new state.
		holder.tvDetailView.setTag(questionInfo);
		Integer detailState = detailVisibility.get(questionInfo);
		// An item that has never been toggled has no entry and shows its detail as GONE.
		holder.tvDetailView.setVisibility(detailState != null ? detailState : View.GONE);
		// The supply button is set on every bind for each known screen, so a recycled row does not
		// keep an earlier row's state. It stays hidden on three screens, and on MyStarredQuestions
		// it shows only when the supplementary path is non-empty.
		if (context instanceof StarredQuestions) {
			holder.butSupply.setVisibility(View.INVISIBLE);
		}
		if (context instanceof UnstarredQuestions) {
			holder.butSupply.setVisibility(View.INVISIBLE);
		}
		if (context instanceof MyUnstarredQuestions) {
			holder.butSupply.setVisibility(View.INVISIBLE);
		}
		if (context instanceof MyStarredQuestions) {
			if (questionInfo.getSupplimentaryFilePath() == null || questionInfo.getSupplimentaryFilePath().length() == 0) {
				holder.butSupply.setVisibility(View.INVISIBLE);

			} else {
				holder.butSupply.setVisibility(View.VISIBLE);
			}

		}

		// The listeners are created again on each bind so they hold this row's questionInfo. The
		// supply click acts only on MyStarredQuestions and uses the supplementary path, not the
		// signed one.
		holder.butSupply.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (context instanceof MyStarredQuestions) {
					if (questionInfo.getSupplimentaryFilePath().length() != 0) {
						String filename1 = "", filename2 = "", filename3 = "";
						// The local name is built the same way as in the reply handler, from the
						// supplementary path, as Douwnload_Pdf writes it.
						fileName = questionInfo.getSupplimentaryFilePath().split("/");
						// Parts are taken from the end of the split path: with at least four parts
						// the last three are joined, otherwise only the last one is used. For
						// example, "a/b/c.pdf" splits into three parts and gives just "c.pdf".
						if (fileName.length >= 4) {
							filename2 = fileName[fileName.length - 2];
							filename1 = fileName[fileName.length - 3];
						}
						filename3 = fileName[fileName.length - 1];
						filename = filename1 + filename2 + filename3;
						// With new_date "D1" and derived name "sessdayq12.pdf", this gives
						// "/sdcard/.braveRex/.qns/D1MyStarredsessdayq12.pdf".
						final File testPDFFile = new File("/sdcard/.braveRex" + "/.qns/" + new_date + "MyStarred" + filename);
						// The dialog appears only when a local copy already exists; otherwise the
						// fetch starts at once without asking.
						if (testPDFFile.exists()) {
							AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

							// set title
							alertDialogBuilder.setTitle("Fetch Documents From...!");

							alertDialogBuilder.setPositiveButton("OFFLINE", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
										Uri pdfURI = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", testPDFFile);

										// Open the stored PDF in an external viewer
										Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
										pdfIntent.setDataAndType(pdfURI, "application/pdf");
										// NO_HISTORY keeps the viewer activity out of the back
										// stack once the user leaves it.
										pdfIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
										pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

										try {
											context.startActivity(pdfIntent);
										} catch (ActivityNotFoundException e) {
											Toast.makeText(context, "No Application available to view PDF", Toast.LENGTH_LONG).show();
										}
									} else {
										// Before Android N, a plain file URI can be handed to the
										// viewer, and no permission grant is needed.
										Uri path = Uri.fromFile(testPDFFile);

										Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
										pdfIntent.setDataAndType(path, "application/pdf");
										pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

										try {
											context.startActivity(pdfIntent);
										} catch (ActivityNotFoundException e) {
											Toast.makeText(context, "No Application available to view PDF", Toast.LENGTH_LONG).show();
										}
									}
								}
							}).setNeutralButton("DELETE", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									// The toast is shown after the call whatever delete returns.
									testPDFFile.delete();
									Toast.makeText(context, "Document has been Deleted.", Toast.LENGTH_SHORT).show();
								}
							}).setNegativeButton("ONLINE", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									// ONLINE builds the screen's inner Douwnload_Pdf from the cast
									// context and calls execute with the supplementary path. The
									// outer instanceof check ensures the cast holds.
									Douwnload_Pdf downLoadPdf = ((MyStarredQuestions) context).new Douwnload_Pdf();
									downLoadPdf.execute(questionInfo.getSupplimentaryFilePath());
								}
							});

							// create and show alert dialog
							alertDialogBuilder.show();
						} else {
							Douwnload_Pdf downLoadPdf = ((MyStarredQuestions) context).new Douwnload_Pdf();
							downLoadPdf.execute(questionInfo.getSupplimentaryFilePath());
						}
					}
				}

			}
		});
		// The reply click branches on the screen type. Each branch uses the signed path, its own
		// tag in the local name ("Starred", "Unstarred", "MyStarred" or "MyUnstarred") and its own
		// screen's inner class. The two screens without the "My" prefix pass false to their class
		// constructor; the other two use the no-argument constructor.
		holder.butReply.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (context instanceof StarredQuestions) {
					if (questionInfo.getSignedFilePath().length() != 0) {
						String filename1 = "", filename2 = "", filename3 = "";
						// Worked name: "/docs/sess/day/q12.pdf" splits into five parts, "",
						// "docs", "sess", "day" and "q12.pdf". Since five is at least four, parts
						// 2, 3 and 4 are joined into "sessdayq12.pdf".
						fileName = questionInfo.getSignedFilePath().split("/");
						if (fileName.length >= 4) {
							filename2 = fileName[fileName.length - 2];
							filename1 = fileName[fileName.length - 3];
						}
						filename3 = fileName[fileName.length - 1];
						filename = filename1 + filename2 + filename3;
						// The local copy is /sdcard/.braveRex/.qns/ + new_date + screen tag +
						// derived name. This keeps the same document cached separately per date
						// and per screen tag. Example: new_date "D1" and "sessdayq12.pdf" give
						// "/sdcard/.braveRex/.qns/D1Starredsessdayq12.pdf". A null new_date
						// becomes the text "null" in the name.
						final File testPDFFile = new File("/sdcard/.braveRex" + "/.qns/" + new_date + "Starred" + filename);
						if (testPDFFile.exists()) {
							AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

							// set title
							alertDialogBuilder.setTitle("Fetch Documents From...!");

							alertDialogBuilder.setPositiveButton("OFFLINE", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
										Uri pdfURI = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", testPDFFile);

										// Open the stored PDF in an external viewer
										Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
										pdfIntent.setDataAndType(pdfURI, "application/pdf");
										pdfIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
										pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

										try {
											context.startActivity(pdfIntent);
										} catch (ActivityNotFoundException e) {
											Toast.makeText(context, "No Application available to view PDF", Toast.LENGTH_LONG).show();
										}
									} else {
										Uri path = Uri.fromFile(testPDFFile);

										Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
										pdfIntent.setDataAndType(path, "application/pdf");
										pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

										try {
											context.startActivity(pdfIntent);
										} catch (ActivityNotFoundException e) {
											Toast.makeText(context, "No Application available to view PDF", Toast.LENGTH_LONG).show();
										}
									}
								}
							}).setNeutralButton("DELETE", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									testPDFFile.delete();
									Toast.makeText(context, "Document has been Deleted.", Toast.LENGTH_SHORT).show();
								}
							}).setNegativeButton("ONLINE", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									Download_Pdf downLoadPdf = ((StarredQuestions) context).new Download_Pdf(false);
									downLoadPdf.execute(questionInfo.getSignedFilePath());
								}
							});

							// create and show alert dialog
							alertDialogBuilder.show();
						} else {
							// No local copy exists, so the document is fetched at once with the
							// signed path.
							Download_Pdf downLoadPdf = ((StarredQuestions) context).new Download_Pdf(false);
							downLoadPdf.execute(questionInfo.getSignedFilePath());
						}
					} else {
						// An empty signed path means there is no document to open yet. Without a
						// network the user is told so. With a network, a Speaker always gets the
						// plain retry message, and anyone else gets the item's view time when it
						// has one.
						Configuration configuration = new Configuration(context);
						if (configuration.haveNetworkConnection()) {
							if (memberInfo.getDesignation().equals("Speaker")) {

								Toast.makeText(context, "PLEASE REFRESH AND TRY AGAIN", Toast.LENGTH_SHORT).show();
							} else {
								if (questionInfo.getViewTime() == null || questionInfo.getViewTime().isEmpty()) {
									Toast.makeText(context, "PLEASE REFRESH AND TRY AGAIN", Toast.LENGTH_SHORT).show();
								} else {
									// For example, a view time of "11:30" gives "PLEASE REFRESH
									// AND TRY AT 11:30".
									Toast.makeText(context, "PLEASE REFRESH AND TRY AT " + questionInfo.getViewTime(), Toast.LENGTH_SHORT).show();
								}
							}
						} else {
							Toast.makeText(context, "No Connection Available", Toast.LENGTH_SHORT).show();
						}
					}
				} else if (context instanceof UnstarredQuestions) {
					if (questionInfo.getSignedFilePath().length() != 0) {
						String filename1 = "", filename2 = "", filename3 = "";
						fileName = questionInfo.getSignedFilePath().split("/");
						if (fileName.length >= 4) {
							filename2 = fileName[fileName.length - 2];
							filename1 = fileName[fileName.length - 3];
						}
						filename3 = fileName[fileName.length - 1];
						filename = filename1 + filename2 + filename3;
						// Same naming as the starred branch, but with the "Unstarred" tag, so the
						// two screens keep separate local copies of the same document.
						final File testPDFFile = new File("/sdcard/.braveRex" + "/.qns/" + new_date + "Unstarred" + filename);
						if (testPDFFile.exists()) {
							AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

							// set title
							alertDialogBuilder.setTitle("Fetch Documents From...!");

							alertDialogBuilder.setPositiveButton("OFFLINE", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
										Uri pdfURI = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", testPDFFile);

										// Open the stored PDF in an external viewer
										Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
										pdfIntent.setDataAndType(pdfURI, "application/pdf");
										pdfIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
										pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

										try {
											context.startActivity(pdfIntent);
										} catch (ActivityNotFoundException e) {
											Toast.makeText(context, "No Application available to view PDF", Toast.LENGTH_LONG).show();
										}
									} else {
										Uri path = Uri.fromFile(testPDFFile);

										Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
										pdfIntent.setDataAndType(path, "application/pdf");
										pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

										try {
											context.startActivity(pdfIntent);
										} catch (ActivityNotFoundException e) {
											Toast.makeText(context, "No Application available to view PDF", Toast.LENGTH_LONG).show();
										}
									}
								}
							}).setNeutralButton("DELETE", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									testPDFFile.delete();
									Toast.makeText(context, "Document has been Deleted.", Toast.LENGTH_SHORT).show();
								}
							}).setNegativeButton("ONLINE", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									// The Unstarred screen's own inner class, built with false
									// like the Starred branch, and called with the signed path.
									Doownload_Pdf downLoadPdf = ((UnstarredQuestions) context).new Doownload_Pdf(false);
									downLoadPdf.execute(questionInfo.getSignedFilePath());
								}
							});

							// create and show alert dialog
							alertDialogBuilder.show();
						} else {
							Doownload_Pdf downLoadPdf = ((UnstarredQuestions) context).new Doownload_Pdf(false);
							downLoadPdf.execute(questionInfo.getSignedFilePath());
						}
					} else {
						// Message choice is the same as in the StarredQuestions branch: the
						// connection is checked first, then the Speaker designation, then whether
						// a view time is present.
						Configuration configuration = new Configuration(context);
						if (configuration.haveNetworkConnection()) {
							if (memberInfo.getDesignation().equals("Speaker")) {

								Toast.makeText(context, "PLEASE REFRESH AND TRY AGAIN", Toast.LENGTH_SHORT).show();
							} else {
								if (questionInfo.getViewTime() == null || questionInfo.getViewTime().isEmpty()) {
									Toast.makeText(context, "PLEASE REFRESH AND TRY AGAIN", Toast.LENGTH_SHORT).show();
								} else {
									Toast.makeText(context, "PLEASE REFRESH AND TRY AT " + questionInfo.getViewTime(), Toast.LENGTH_SHORT).show();
								}
							}
						} else {
							Toast.makeText(context, "No Connection Available", Toast.LENGTH_SHORT).show();
						}
					}
				} else if (context instanceof MyStarredQuestions) {
					if (questionInfo.getSignedFilePath().length() != 0) {
						String filename1 = "", filename2 = "", filename3 = "";
						fileName = questionInfo.getSignedFilePath().split("/");
						if (fileName.length >= 4) {
							filename2 = fileName[fileName.length - 2];
							filename1 = fileName[fileName.length - 3];
						}
						filename3 = fileName[fileName.length - 1];
						filename = filename1 + filename2 + filename3;
						// This uses the same "MyStarred" tag as the supply handler, so reply and
						// supplementary copies on this screen differ only by their derived names.
						final File testPDFFile = new File("/sdcard/.braveRex" + "/.qns/" + new_date + "MyStarred" + filename);
						if (testPDFFile.exists()) {
							AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

							// set title
							alertDialogBuilder.setTitle("Fetch Documents From...!");

							alertDialogBuilder.setPositiveButton("OFFLINE", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
										Uri pdfURI = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", testPDFFile);

										// Open the stored PDF in an external viewer
										Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
										pdfIntent.setDataAndType(pdfURI, "application/pdf");
										pdfIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
										pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

										try {
											context.startActivity(pdfIntent);
										} catch (ActivityNotFoundException e) {
											Toast.makeText(context, "No Application available to view PDF", Toast.LENGTH_LONG).show();
										}
									} else {
										Uri path = Uri.fromFile(testPDFFile);

										Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
										pdfIntent.setDataAndType(path, "application/pdf");
										pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

										try {
											context.startActivity(pdfIntent);
										} catch (ActivityNotFoundException e) {
											Toast.makeText(context, "No Application available to view PDF", Toast.LENGTH_LONG).show();
										}
									}
								}
							}).setNeutralButton("DELETE", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									testPDFFile.delete();
									Toast.makeText(context, "Document has been Deleted.", Toast.LENGTH_SHORT).show();
								}
							}).setNegativeButton("ONLINE", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									Douwnload_Pdf downLoadPdf = ((MyStarredQuestions) context).new Douwnload_Pdf();
									downLoadPdf.execute(questionInfo.getSignedFilePath());
								}
							});

							// create and show alert dialog
							alertDialogBuilder.show();
						} else {
							// Fetches with the signed path through the same inner class that the
							// supply button uses for the supplementary path.
							Douwnload_Pdf downLoadPdf = ((MyStarredQuestions) context).new Douwnload_Pdf();
							downLoadPdf.execute(questionInfo.getSignedFilePath());
						}
					} else {
						Configuration configuration = new Configuration(context);
						if (configuration.haveNetworkConnection()) {
							// Here the test is the other way round from the first two screens:
							// only a "Member Legislative Assembly" member is shown the view time,
							// and every other designation gets the plain retry message.
							if (memberInfo.getDesignation().equals("Member Legislative Assembly")) {
								if (questionInfo.getViewTime() == null || questionInfo.getViewTime().isEmpty()) {
									Toast.makeText(context, "PLEASE REFRESH AND TRY AGAIN", Toast.LENGTH_SHORT).show();
								} else {
									Toast.makeText(context, "PLEASE REFRESH AND TRY AT " + questionInfo.getViewTime(), Toast.LENGTH_SHORT).show();
								}
							} else {
								Toast.makeText(context, "PLEASE REFRESH AND TRY AGAIN", Toast.LENGTH_SHORT).show();
							}
						} else {
							Toast.makeText(context, "No Connection Available", Toast.LENGTH_SHORT).show();
						}
					}
				} else if (context instanceof MyUnstarredQuestions) {
					if (questionInfo.getSignedFilePath().length() != 0) {
						String filename1 = "", filename2 = "", filename3 = "";
						fileName = questionInfo.getSignedFilePath().split("/");
						if (fileName.length >= 4) {
							filename2 = fileName[fileName.length - 2];
							filename1 = fileName[fileName.length - 3];
						}
						filename3 = fileName[fileName.length - 1];
						filename = filename1 + filename2 + filename3;
						// The "MyUnstarred" tag keeps this screen's copies apart from those of the
						// other three screens.
						final File testPDFFile = new File("/sdcard/.braveRex" + "/.qns/" + new_date + "MyUnstarred" + filename);
						if (testPDFFile.exists()) {
							AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

							// set title
							alertDialogBuilder.setTitle("Fetch Documents From...!");

							alertDialogBuilder.setPositiveButton("OFFLINE", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
										Uri pdfURI = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", testPDFFile);

										// Open the stored PDF in an external viewer
										Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
										pdfIntent.setDataAndType(pdfURI, "application/pdf");
										pdfIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
										pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

										try {
											context.startActivity(pdfIntent);
										} catch (ActivityNotFoundException e) {
											Toast.makeText(context, "No Application available to view PDF", Toast.LENGTH_LONG).show();
										}
									} else {
										Uri path = Uri.fromFile(testPDFFile);

										Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
										pdfIntent.setDataAndType(path, "application/pdf");
										pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

										try {
											context.startActivity(pdfIntent);
										} catch (ActivityNotFoundException e) {
											Toast.makeText(context, "No Application available to view PDF", Toast.LENGTH_LONG).show();
										}
									}
								}
							}).setNeutralButton("DELETE", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									testPDFFile.delete();
									Toast.makeText(context, "Document has been Deleted.", Toast.LENGTH_SHORT).show();
								}
							}).setNegativeButton("ONLINE", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									// The MyUnstarredQuestions screen's inner class takes no
									// constructor argument and is called with the signed path.
									Douvwnload_Pdf downLoadPdf = ((MyUnstarredQuestions) context).new Douvwnload_Pdf();
									downLoadPdf.execute(questionInfo.getSignedFilePath());
								}
							});

							// create and show alert dialog
							alertDialogBuilder.show();
						} else {
							Douvwnload_Pdf downLoadPdf = ((MyUnstarredQuestions) context).new Douvwnload_Pdf();
							downLoadPdf.execute(questionInfo.getSignedFilePath());
						}
					} else {
						Configuration configuration = new Configuration(context);
						if (configuration.haveNetworkConnection()) {
							// Same designation rule as the MyStarredQuestions branch: only a
							// "Member Legislative Assembly" member sees the view time.
							if (memberInfo.getDesignation().equals("Member Legislative Assembly")) {
								if (questionInfo.getViewTime() == null || questionInfo.getViewTime().isEmpty()) {
									Toast.makeText(context, "PLEASE REFRESH AND TRY AGAIN", Toast.LENGTH_SHORT).show();
								} else {
									Toast.makeText(context, "PLEASE REFRESH AND TRY AT " + questionInfo.getViewTime(), Toast.LENGTH_SHORT).show();
								}
							} else {
								Toast.makeText(context, "PLEASE REFRESH AND TRY AGAIN", Toast.LENGTH_SHORT).show();
							}
						} else {
							Toast.makeText(context, "No Connection Available", Toast.LENGTH_SHORT).show();
						}
					}
				}
			}
		});

		// Tapping a row toggles its detail text. getView restores that visibility per item, so the
		// shown or hidden state stays with the item and not with the recycled row view.
		convertView.setOnClickListener(this);
		return convertView;
	}

	/**
	 * Holds the child views found once when a row is inflated, so rebinding a recycled row needs
	 * no further lookups.
	 */
	public static class ViewHolder {
		public TextView tvName;
		public TextView tvSubject;
		public TextView tvMemberName;
		public TextView tvMinisterName;
		public TextView tvDepartmentName;
		public ImageView tvImage;
		public TextView tvDetailView;
		public Button butReply;
		public Button butSupply;

	}

	/**
	 * Toggles the detail text of the tapped row. The work is posted to the row's message queue, so
	 * it runs after the current click dispatch finishes. Any state other than GONE, VISIBLE or
	 * INVISIBLE, becomes GONE.
	 */
	@Override
	public void onClick(final View v) {
		v.post(new Runnable() {
			@Override
			public void run() {
				ViewHolder Holder = (ViewHolder) v.getTag();

				if (Holder.tvDetailView.getVisibility() == v.GONE) {
					Holder.tvDetailView.setVisibility(v.VISIBLE);
				} else if (Holder != null) {
					Holder.tvDetailView.setVisibility(v.GONE);
				}
				// The new visibility is stored against the item tagged on the detail view, not
				// against the row, so getView restores it when this item is bound again, even into
				// another recycled row.
				detailVisibility.put((QuestionsInfo) Holder.tvDetailView.getTag(), Holder.tvDetailView.getVisibility());

			}
		});
	}

}
