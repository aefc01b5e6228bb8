package braverex.sbl.braverex.common;

import braverex.sbl.braverex.AppConst;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Uploads a notice's PDF to the service, synchronously (call it from a worker thread): a POST of the
 * file's bytes to UploadOnlineNoticePdf, naming the file, assembly and session in the query.
 * Returns the service's JSON answer, or null when the upload fails.
 */
public class UploadImage {

	public JSONObject myUploadedfile(File file, String displayName, String AssemblyID, String SessionID) {
		try {
			URL url = new URL(AppConst.url_service + "/UploadOnlineNoticePdf?FileName=" + URLEncoder.encode(displayName, "UTF-8")
					+ "&AssemblyID=" + URLEncoder.encode(AssemblyID, "UTF-8") + "&SessionID=" + URLEncoder.encode(SessionID, "UTF-8"));
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "application/pdf");
			connection.setFixedLengthStreamingMode(file.length());
			try {
				OutputStream out = connection.getOutputStream();
				try {
					InputStream in = new FileInputStream(file);
					try {
						copy(in, out);
					} finally {
						in.close();
					}
				} finally {
					out.close();
				}
				ByteArrayOutputStream answer = new ByteArrayOutputStream();
				InputStream response = connection.getInputStream();
				try {
					copy(response, answer);
				} finally {
					response.close();
				}
				return new JSONObject(answer.toString("UTF-8"));
			} finally {
				connection.disconnect();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static void copy(InputStream in, OutputStream out) throws java.io.IOException {
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) > 0) {
			out.write(buffer, 0, n);
		}
	}
}
