/*
 * Shows a fixed menu of labelled rows, one per entry in a string array, each with an icon chosen
 * by its position. getView inflates list_row_sessions and caches its three child views in a
 * ViewHolder stored in the row's tag. It then sets the icon from a hard-coded position-to-drawable
 * chain and writes the label from values. The constructor also loads a MemberInfo record from
 * MemberInfoDbAdater when the adapter is built.
 */
package braverex.sbl.braverex.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import braverex.sbl.braverex.R;
import braverex.sbl.braverex.database.MemberInfoDbAdater;
import braverex.sbl.braverex.model.MemberInfo;

public class HouseDocumentsAdapter extends BaseAdapter {

	public static class ViewHolder {
		public TextView tvName;
		public ImageView imImage;
		public ImageView bmImage;

	}

	private LayoutInflater mInflater;
	Context context;
	String[] values;
	BaseAdapter adapter = null;
	private MemberInfo memberInfo;

	/**
	 * values must be non-null, since getCount reads its length, and its order decides which icon
	 * each label gets.
	 */
	public HouseDocumentsAdapter(Context context, String[] values) {
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
		this.values = values;
		MemberInfoDbAdater memberInfoDbAdapter = new MemberInfoDbAdater(
				this.context);
		memberInfo = memberInfoDbAdapter.getMember();

	}

	@Override
	public int getCount() {
		return values.length;
	}

	@Override
	public String getItem(int position) {
		// Returns the raw label string. getView calls this method, so a bad position is handled
		// there.
		return values[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// With a null parent, the layout attributes on the row's root element are not applied
			// against the list.
			convertView = mInflater.inflate(R.layout.list_row_sessions, null);
			holder = new ViewHolder();
			holder.tvName = (TextView) convertView.findViewById(R.id.tvCity);
			holder.imImage = (ImageView) convertView
					.findViewById(R.id.imageView1);
			holder.bmImage = (ImageView) convertView
					.findViewById(R.id.list_image);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Icons depend only on the row's position, not on its text. For example, positions 3, 5
		// and 7 all use myhouseproceedng, so reordering values changes the labels without moving
		// the icons. Positions 1 to 10 also force the row visible.
		if (position == 1) {

			convertView.setVisibility(View.VISIBLE);
			Drawable drawable = context.getResources().getDrawable(
					R.drawable.listofbusiness);
			holder.bmImage.setImageDrawable(drawable);

		} else if (position == 2) {
			convertView.setVisibility(View.VISIBLE);
			Drawable drawable = context.getResources().getDrawable(
					R.drawable.starredquest);
			holder.bmImage.setImageDrawable(drawable);
		} else if (position == 3) {

			convertView.setVisibility(View.VISIBLE);
			Drawable drawable = context.getResources().getDrawable(
					R.drawable.myhouseproceedng);
			holder.bmImage.setImageDrawable(drawable);

		} else if (position == 4) {
			convertView.setVisibility(View.VISIBLE);
			Drawable drawable = context.getResources().getDrawable(
					R.drawable.unstarredquest);
			holder.bmImage.setImageDrawable(drawable);
		} else if (position == 5) {
			convertView.setVisibility(View.VISIBLE);
			Drawable drawable = context.getResources().getDrawable(
					R.drawable.myhouseproceedng);
			holder.bmImage.setImageDrawable(drawable);
		} else if (position == 6) {
			convertView.setVisibility(View.VISIBLE);
			Drawable drawable = context.getResources().getDrawable(
					R.drawable.houseproceedng);
			holder.bmImage.setImageDrawable(drawable);
		} else if (position == 7) {
			convertView.setVisibility(View.VISIBLE);
			Drawable drawable = context.getResources().getDrawable(
					R.drawable.myhouseproceedng);
			holder.bmImage.setImageDrawable(drawable);
		} else if (position == 8) {
			convertView.setVisibility(View.VISIBLE);
			Drawable drawable = context.getResources().getDrawable(
					R.drawable.briefofproceeding);
			holder.bmImage.setImageDrawable(drawable);
		} else if (position == 9) {
			convertView.setVisibility(View.VISIBLE);
			Drawable drawable = context.getResources().getDrawable(
					R.drawable.calprov);
			holder.bmImage.setImageDrawable(drawable);
		} else if (position == 10) {
			convertView.setVisibility(View.VISIBLE);
			Drawable drawable = context.getResources().getDrawable(
					R.drawable.rotationofministers);
			holder.bmImage.setImageDrawable(drawable);

		} else if (position == 0) {

			Drawable drawable = context.getResources().getDrawable(
					R.drawable.online);

			holder.bmImage.setImageDrawable(drawable);

		}

		String text = null;
		// A position outside values throws ArrayIndexOutOfBoundsException, which is caught and
		// printed, leaving text null.
		try {
			text = getItem(position);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// When no text was found, the label keeps whatever a recycled row last showed.
		if (text != null) {
			holder.tvName.setText(text);
		}
		return convertView;
	}
}
