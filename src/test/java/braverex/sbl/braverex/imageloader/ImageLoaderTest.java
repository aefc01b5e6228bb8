/*
 * Checks ImageLoader against a local JDK HttpServer serving a 3×2 PNG whose top-left pixel is red.
 * The first DisplayImage call fetches it in the background, puts it in the ImageView and hides the
 * progress bar. A second call for the same URL shows the image again, and the handler's counter
 * shows no second request was made. The server is stopped in finally, so it closes even when an
 * assertion fails.
 */
package braverex.sbl.braverex.imageloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

	@Test
	public void fetchedImageIsShownInItsViewAndFetchedOnce() throws Exception {
		// The small size and one red pixel let the test check that the decoded bitmap matches the
		// served image exactly.
		BufferedImage image = new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB);
		image.setRGB(0, 0, 0xFF0000);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(image, "png", png);
		final byte[] body = png.toByteArray();
		final AtomicInteger fetches = new AtomicInteger();
		// Port 0 lets the system choose a free port, which the URL reads back from the server's
		// address.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/photo.png", exchange -> {
			fetches.incrementAndGet();
			exchange.getResponseHeaders().add("Content-Type", "image/png");
			// The exact body length is sent, so the client reads exactly the PNG bytes.
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		try {
			Context context = RuntimeEnvironment.getApplication();
			String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/photo.png";
			ImageLoader loader = new ImageLoader(context);
			ImageView first = new ImageView(context);
			ProgressBar progress = new ProgressBar(context);
			// The progress bar starts out visible; the loader must hide it once the image is
			// shown.
			loader.DisplayImage(url, first, null, progress, false);
			Bitmap shown = waitForBitmap(first);
			assertEquals(3, shown.getWidth());
			assertEquals(2, shown.getHeight());
			assertEquals(Color.RED, shown.getPixel(0, 0));
			assertEquals(View.GONE, progress.getVisibility());

			ImageView second = new ImageView(context);
			loader.DisplayImage(url, second, null, null, false);
			assertEquals(3, waitForBitmap(second).getWidth());
			// The server saw one request, so the second view got the bitmap from what the loader
			// kept after the first fetch.
			assertEquals(1, fetches.get());
		} finally {
			server.stop(0);
		}
	}

	private static Bitmap waitForBitmap(ImageView view) throws InterruptedException {
		// Up to 500 tries 20 ms apart, about ten seconds. Each try runs the main looper, so the
		// loader's posted display step can run.
		for (int i = 0; i < 500 && view.getDrawable() == null; i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(20);
		}
		assertNotNull(view.getDrawable());
		// The image arrives as a BitmapDrawable, whose bitmap the size and pixel checks read.
		return ((BitmapDrawable) view.getDrawable()).getBitmap();
	}
}
