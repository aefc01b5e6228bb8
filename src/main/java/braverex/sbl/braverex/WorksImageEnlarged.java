/*
 * Shows one public-works image on its own screen. The image address comes from the launching
 * intent under the key worksImage and is handed to ImageLoader, and a bundled drawable is shown
 * when the address is empty. The action bar's home button leads to the same back handling as the
 * back key.
 */
package braverex.sbl.braverex;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;

import braverex.sbl.braverex.imageloader.ImageLoader;
import braverex.sbl.braverex.model.PublicWorksInfo;

public class WorksImageEnlarged extends Activity {
	Matrix matrix = new Matrix();
	Matrix savedMatrix = new Matrix();

	// Touch states
	static final int NONE = 0;
	static final int DRAG = 1;
	static final int ZOOM = 2;
	int mode = NONE;

	PointF start = new PointF();
	PointF mid = new PointF();
	float oldDist = 1f;
	private static final float MIN_ZOOM = 1f, MAX_ZOOM = 1f;

	private ImageLoader imageLoader;

	private PublicWorksInfo publicWorksInfo;

	String ImageUrl = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.worksimage);
		setTitle("Home|Public Works");
		// The intent must carry extras with a non-null string under worksImage. A missing bundle
		// or value makes this line or the isEmpty check below throw a NullPointerException.
		ImageUrl = getIntent().getExtras().getString("worksImage");
		ImageView view = (ImageView) findViewById(R.id.imageView1);
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		imageLoader = new ImageLoader(this);
		if (!ImageUrl.isEmpty()) {
			imageLoader.DisplaySquareImage(ImageUrl, view, null, null, false);
		} else {
			// we decode the picture from resources
			Bitmap pic = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.pic);// getting image from folder drawable
			view.setImageBitmap(pic);

		}

	}

	@Override
	public void onBackPressed() {

		super.onBackPressed();
		this.finish();
	}

	/**
	 * Returns true for every item, so all menu selections are reported as handled. Only the home
	 * button acts, and it routes through onBackPressed.
	 */
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		int id = item.getItemId();
		switch (id) {
		case android.R.id.home:
			onBackPressed();
			break;
		default:
		}
		return true;
	}

}
