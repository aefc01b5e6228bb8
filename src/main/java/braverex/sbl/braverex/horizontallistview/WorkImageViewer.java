package braverex.sbl.braverex.horizontallistview;

import android.os.Bundle;

import braverex.sbl.braverex.WorksImageEnlarged;

/** One work-progress image, full size: WorksImageEnlarged's screen, fed the gallery's "image_url". */
public class WorkImageViewer extends WorksImageEnlarged {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getIntent().putExtra("worksImage", getIntent().getStringExtra("image_url"));
		super.onCreate(savedInstanceState);
	}
}
