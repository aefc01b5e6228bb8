/*
 * The Builder gathers colour, drawable, gravity and dp margins. create then makes the view, sets
 * its paint colour and drawable, and adds it 72dp square to the activity's content frame. onDraw
 * paints the circle and the centred drawable at whatever size the view is given.
 */
package braverex.sbl.braverex.fab;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A round floating button drawn in code: a filled circle with a drawable at its centre, laid over
 * an activity's content by its Builder.
 */
public class FloatingActionButton extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Drawable drawable;

	public FloatingActionButton(Context context) {
		super(context);
		setClickable(true);
		// A shadow layer on a shape is drawn only in a software layer, which is why the layer type
		// is set next.
		paint.setShadowLayer(4, 0, 2, Color.argb(100, 0, 0, 0));
		setLayerType(LAYER_TYPE_SOFTWARE, paint);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Example: 72dp at density 2 is 144px, so r is 72. The circle's radius is 64.8, which
		// leaves room for the shadow, and the drawable is a 72px square centred in the view.
		float r = Math.min(getWidth(), getHeight()) / 2f;
		canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r * 0.9f, paint);
		if (drawable != null) {
			int half = (int) (r / 2);
			drawable.setBounds(getWidth() / 2 - half, getHeight() / 2 - half, getWidth() / 2 + half, getHeight() / 2 + half);
			drawable.draw(canvas);
		}
	}

	public static class Builder {
		private final Activity activity;
		private final float density;
		private Drawable drawable;
		private int color = Color.WHITE;
		private int gravity = Gravity.BOTTOM | Gravity.RIGHT;
		private int left, top, right, bottom;

		public Builder(Activity activity) {
			this.activity = activity;
			density = activity.getResources().getDisplayMetrics().density;
		}

		public Builder withDrawable(Drawable drawable) {
			this.drawable = drawable;
			return this;
		}

		public Builder withButtonColor(int color) {
			this.color = color;
			return this;
		}

		public Builder withGravity(int gravity) {
			this.gravity = gravity;
			return this;
		}

		public Builder withMargins(int left, int top, int right, int bottom) {
			this.left = left;
			this.top = top;
			this.right = right;
			this.bottom = bottom;
			return this;
		}

		public FloatingActionButton create() {
			FloatingActionButton button = new FloatingActionButton(activity);
			button.paint.setColor(color);
			button.drawable = drawable;
			// Size and margins are given in dp and scaled by density here.
			int size = (int) (72 * density);
			// android.R.id.content is a FrameLayout, so gravity and margins place the button over
			// the content. create should come after setContentView, because setContentView clears
			// that frame.
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size, gravity);
			params.setMargins((int) (left * density), (int) (top * density), (int) (right * density), (int) (bottom * density));
			((ViewGroup) activity.findViewById(android.R.id.content)).addView(button, params);
			return button;
		}
	}
}
