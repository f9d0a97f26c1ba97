/*
 * Clips the normal ImageView drawing to the largest circle centred in the view, then strokes an
 * optional ring on top.
 */
package com.galdelio.telmerex.myview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.galdelio.telmerex.R;

/**
 * An image cut to a circle, with an optional border (attributes border_width and border_color).
 */
public class CircleImageView extends ImageView {

	private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path clip = new Path();

	public CircleImageView(Context context) {
		this(context, null);
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView);
		// The width defaults to 0, which draws no ring; the colour defaults to black.
		borderPaint.setStrokeWidth(a.getDimensionPixelSize(R.styleable.CircleImageView_border_width, 0));
		borderPaint.setColor(a.getColor(R.styleable.CircleImageView_border_color, Color.BLACK));
		borderPaint.setStyle(Paint.Style.STROKE);
		a.recycle();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The smaller side sets the circle: for example, 200 by 120 gives a radius of 60.
		float radius = Math.min(getWidth(), getHeight()) / 2f;
		clip.reset();
		clip.addCircle(getWidth() / 2f, getHeight() / 2f, radius, Path.Direction.CW);
		// save and restore bracket the clip, so the ring drawn afterwards is not clipped.
		canvas.save();
		canvas.clipPath(clip);
		super.onDraw(canvas);
		canvas.restore();
		if (borderPaint.getStrokeWidth() > 0) {
			// A stroke is centred on its path, so pulling the radius in by half the width keeps
			// the ring inside the picture's circle. For example, radius 60 and width 4 draw at 58,
			// covering 56 to 60.
			canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius - borderPaint.getStrokeWidth() / 2, borderPaint);
		}
	}
}
