/*
 * Feeds folder and document entries to an adapter view, drawing each as a grid cell at the top
 * level and as a list row deeper down. Both icons are loaded once in the constructor and picked
 * per entry by its type. The layout choice reads itemsLevels from the hosting BudgetActivity, so
 * the context passed in must be that activity or the cast fails.
 */
package braverex.sbl.braverex.budget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import braverex.sbl.braverex.BudgetActivity;
import braverex.sbl.braverex.R;

import java.util.ArrayList;

public class BudgetAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<FolderAndDocInfo> folderAndDocsList;
	/**
	 * Reassigned on every getView call, so it only holds the views of the row built most recently.
	 */
	private ViewHolder holder;
	private Drawable pdfIcon;
	private Drawable folderIcon;

	public BudgetAdapter(Context context,
			ArrayList<FolderAndDocInfo> folderAndDocsList) {

		this.context = context;
		this.folderAndDocsList = folderAndDocsList;
		pdfIcon = context.getResources().getDrawable(R.drawable.pdf);
		folderIcon = context.getResources().getDrawable(R.drawable.icon_folder);
	}

	@Override
	public int getCount() {

		return folderAndDocsList.size();
	}

	@Override
	public FolderAndDocInfo getItem(int position) {

		return folderAndDocsList.get(position);
	}

	@Override
	public long getItemId(int position) {

		// The position doubles as the id, so ids follow list order rather than the entries
		// themselves.
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		holder = new ViewHolder();
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// top level is shown as a grid, deeper levels as a list
		View view;
		// A size of exactly 1 picks the grid cell; any other size, including 0, picks the list
		// row.
		if (((BudgetActivity) context).itemsLevels.size() == 1) {
			view = mInflater.inflate(R.layout.grid_row, parent, false);
		} else {
			view = mInflater.inflate(R.layout.list_rowbudget, parent, false);
		}
		holder.pdffileImage = (ImageView) view.findViewById(R.id.imagePdfIV);

		holder.docName = (TextView) view.findViewById(R.id.docFileNameTV);

		FolderAndDocInfo folderAndDocInfo = getItem(position);

		// Only the exact type "file" gets the PDF icon; every other type gets the folder icon.
		if (folderAndDocInfo.getFileType().equals("file")) {
			holder.pdffileImage.setImageDrawable(pdfIcon);
		} else {
			holder.pdffileImage.setImageDrawable(folderIcon);
		}
		holder.docName.setText(folderAndDocInfo.getFileName());

		return view;
	}

	private class ViewHolder {
		ImageView pdffileImage;
		TextView docName;
	}

}
