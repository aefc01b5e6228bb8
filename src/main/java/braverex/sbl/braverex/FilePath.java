package braverex.sbl.braverex;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns a picked document's Uri into a file path: a file Uri's own path, the provider's data column
 * when it names a readable file, or else a copy of the document in the app's cache. Null when it cannot be read.
 */
public class FilePath {

	public static String getPath(Context context, Uri uri) {
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		String name = "document.pdf";
		Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
		if (cursor != null) {
			try {
				if (cursor.moveToFirst()) {
					int data = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
					if (data >= 0 && cursor.getString(data) != null && new File(cursor.getString(data)).canRead()) {
						return cursor.getString(data);
					}
					int display = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
					if (display >= 0 && cursor.getString(display) != null) {
						name = new File(cursor.getString(display)).getName();
					}
				}
			} finally {
				cursor.close();
			}
		}
		File copy = new File(context.getCacheDir(), name);
		try {
			InputStream in = context.getContentResolver().openInputStream(uri);
			OutputStream out = new FileOutputStream(copy);
			try {
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) > 0) {
					out.write(buffer, 0, n);
				}
			} finally {
				in.close();
				out.close();
			}
			return copy.getPath();
		} catch (Exception e) {
			return null;
		}
	}
}
