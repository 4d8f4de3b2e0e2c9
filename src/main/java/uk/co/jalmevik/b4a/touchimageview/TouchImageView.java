package uk.co.jalmevik.b4a.touchimageview;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

/**
 * <p>Events</p><ul>
 *  <li>Click</li>
 *  <li>LongClick</li>
 * </ul>
 */
public class TouchImageView extends ImageView implements View.OnTouchListener{

	/**
	 * Some constants
	 */
	private static final int DRAG = 1;
	private static final String TAG = "B4A";
	private static final int NONE = 0;
	private static final int ZOOM = 2;

	/**
	 * Events
	 */
	private String mEventName;

	/**
	 * Other fields
	 */
	private BA mBA;
	private int mBitmapHeight;
	private int mBitmapWidth;
	private int mClickPeriod = 200; // Click performed if down / up action heppens within this ms
	private long mLastActionDownTime = 0;

	/**
	 * Parameters to handle matrix transformation
	 */
	private Matrix mMatrix = new Matrix();
	private float[] mMatrixValues = new float[9];
	private PointF mMidPoint = new PointF();
	private float mMinScale = 0.5f;
	private float mMaxScale = 1.5f;
	private int mMode = NONE;
	private float mOldDistance = 1f;
	private Matrix mSavedMatrix = new Matrix();
	private PointF mStartPoint = new PointF();
	private boolean mTouchEnabled = true;
	private int mTranslatePadding = 64;

	public TouchImageView(BA ba, String eventName) {
		super(ba.context);
		mBA = ba;
		mMatrix.setTranslate(1f, 1f);
		mSavedMatrix.setTranslate(1f, 1f);
		setTouchEnabled(mTouchEnabled);
		setScaleType(ImageView.ScaleType.MATRIX);
		// Events are raised as the lower-case name plus _click or _longclick.
		mEventName = eventName.toLowerCase();
	}

	public void createLog() {
		// Create log entry
		mMatrix.getValues(mMatrixValues);

		Log.i(TAG, "** TouchImageView.CreateLog **");

		Log.i(TAG, "Original width="+mBitmapWidth+", height="+mBitmapHeight);
		Log.i(TAG, "Current width="+Math.round(mMatrixValues[Matrix.MSCALE_X]*mBitmapWidth)+", height="+Math.round(mMatrixValues[Matrix.MSCALE_Y]*mBitmapHeight));
		Log.i(TAG, "Current position: x="+Math.round(mMatrixValues[Matrix.MTRANS_X])+", y="+Math.round(mMatrixValues[Matrix.MTRANS_Y]));
		Log.i(TAG, "Current scale: x="+mMatrixValues[Matrix.MSCALE_X]+", y="+mMatrixValues[Matrix.MSCALE_Y]);

		return;
	}

	public int getClickPeriod() {
		return mClickPeriod;
	}

	public CanvasWrapper.RectWrapper getDestRect() {
		// Return a RectWrapper for the source to destination rect itr

		// Get transformation parameters
		mMatrix.getValues(mMatrixValues);
		float transX = mMatrixValues[Matrix.MTRANS_X];
		float transY = mMatrixValues[Matrix.MTRANS_Y];
		float scaleX = mMatrixValues[Matrix.MSCALE_X];
		float scaleY = mMatrixValues[Matrix.MSCALE_Y];

		// Calculate matrix coordinates thensetup the RectWrapper
		int destX = Math.round(transX);
		int destY = Math.round(transY);
		// Right and bottom edges: translate 10 with a 200px bitmap at scale 1.5 gives 310.
		int destRight = destX + Math.round(mBitmapWidth * scaleX);
		int destBottom = destY + Math.round(mBitmapHeight * scaleY);

		CanvasWrapper.RectWrapper destRect = new CanvasWrapper.RectWrapper();

		destRect.Initialize(destX, destY, destRight, destBottom);

		return destRect;
	}

	public float getMinScale() {
		// Returns the minimum setting
		return mMinScale;
	}

	public float getMaxScale() {
		// Returns the maximum setting
		return mMaxScale;
	}

	@Override
	public float getScaleX() {
		// Return the X scale
		mMatrix.getValues(mMatrixValues);
		return mMatrixValues[Matrix.MSCALE_X];
	}

	@Override
	public float getScaleY() {
		// Return the Y scale
		mMatrix.getValues(mMatrixValues);
		return mMatrixValues[Matrix.MSCALE_Y];
	}

	private float getSpacing(MotionEvent event) {
		// Return the distance between two points
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	public int getTranslatePadding() {
		// Return the translate padding
		return mTranslatePadding;
	}

	public boolean getTouchEnabled() {
		// Return the touch setting
		return mTouchEnabled;
	}

	private void normaliseScale() {
		// Transforms the matrix so that the scale parameters are within limits (between minimum and maximum)

		// Get scale parameters
		mMatrix.getValues(mMatrixValues);
		float scaleX = mMatrixValues[Matrix.MSCALE_X];
        float scaleY = mMatrixValues[Matrix.MSCALE_Y];

		// Test the minimum scale to see if it is ~> mMinScale
		float normScale;
		// Both limits scale uniformly about mMidPoint, the last pinch midpoint (0,0 before any
		// pinch). With min 0.5 and scale 0.25 the factor is 2, giving 0.5.
		if(Math.min(scaleX, scaleY) < mMinScale) {
			// The scale needs to be adjusted by a factor so that it eqauls the minimum required
			normScale = mMinScale / Math.min(scaleX, scaleY);
			mMatrix.postScale(normScale, normScale, mMidPoint.x, mMidPoint.y);
		}

		// Test the maximum scale to see if it is < mMaxScale
		if(Math.max(scaleX, scaleY) > mMaxScale) {
			// The scale needs to be adjusted by a factor so that it is equal to the maximum required
			normScale = mMaxScale / Math.max(scaleX, scaleY);
			mMatrix.postScale(normScale, normScale, mMidPoint.x, mMidPoint.y);
		}
	}

	private void normaliseTranslate() {
		// Do not allow the image to be translated outside the padding boundary

		// Get the scale values from the matrix
		mMatrix.getValues(mMatrixValues);
		float scaleX = mMatrixValues[Matrix.MSCALE_X];
		float scaleY = mMatrixValues[Matrix.MSCALE_Y];

		// Get the x and y co-ordinates from the matrix
		float x = mMatrixValues[Matrix.MTRANS_X];
		float y = mMatrixValues[Matrix.MTRANS_Y];

		// Calculate the scaled height and width
		float scaledWidth = scaleX * mBitmapWidth;
		float scaledHeight = scaleY * mBitmapHeight;

		// Test the translate x position
		float deltaX = 0f;
		// Keeps at least mTranslatePadding pixels of the image on screen. With padding 64, scaled
		// width 300 and x -280, the right edge is at 20, so deltaX is 44 and moves it to 64.
		if((scaledWidth + x) < mTranslatePadding) {
			// The right side of the image is too far to the left
			deltaX = -(scaledWidth + x - mTranslatePadding);
		}
		else if(x > (getWidth() - mTranslatePadding)) {
			// The left side of the image is too far to the right
			deltaX = -(x - getWidth() + mTranslatePadding);
		}

		// Test the translate y position
		float deltaY = 0f;
		if((scaledHeight + y) < mTranslatePadding) {
			// The bottom side of the image is too far to the top
			deltaY = -(scaledHeight + y - mTranslatePadding);
		}
		else if(y > (getHeight() - mTranslatePadding)) {
			// The top side of the image is too far to the bottom
			deltaY = -(y - getHeight() + mTranslatePadding);
		}

		// Only translate if required
		if((deltaX != 0f) || (deltaY != 0f)) {
			mMatrix.postTranslate(deltaX, deltaY);
		}

		// Exit method
		return;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		int xco;
		int yco;
		long downPeriod;

		// Mask the event actions
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:

				// Test to see if the pinter is within the image, if it is then process, else ignore
				mMatrix.getValues(mMatrixValues);
				float x = mMatrixValues[Matrix.MTRANS_X];
				float y = mMatrixValues[Matrix.MTRANS_Y];
				float right = x + (mMatrixValues[Matrix.MSCALE_X] * mBitmapWidth);
				float bottom = y + (mMatrixValues[Matrix.MSCALE_Y] * mBitmapHeight);

				// Touches outside the image's current bounds do not start a drag, but the event is
				// still consumed.
				if((event.getX() < x) || (event.getY() < y) || (event.getX() > right) || (event.getY() > bottom)) {
					// Pointer is outside the the image, so ignore
					break;
				}

				// Save last touch down time and start position
				mLastActionDownTime = event.getEventTime();
				mSavedMatrix.set(mMatrix);
				mStartPoint.set(event.getX(), event.getY());
				// Set touch mode
				mMode = DRAG;
				break;

			case MotionEvent.ACTION_POINTER_DOWN:
				if (mMode == DRAG) {
					// Only process two fingers
					mOldDistance = getSpacing(event);
					// A pinch starts only when the fingers are more than 10px apart, which keeps
					// the divisor in the ZOOM ratio away from zero.
					if (mOldDistance > 10f) {
						mSavedMatrix.set(mMatrix);
						float xSum = event.getX(0) + event.getX(1);
						float ySum = event.getY(0) + event.getY(1);
						mMidPoint.set(xSum / 2, ySum / 2);
						mMode = ZOOM;
					}
				}
				break;

			case MotionEvent.ACTION_MOVE:
				// Only allow drag and zoom modes
				switch(mMode) {
					case DRAG:
						// Can only drag if > 10 pixels from start point
						mMatrix.set(mSavedMatrix);
						float xd = event.getX() - mStartPoint.x;
						float yd = event.getY() - mStartPoint.y;
						if((Math.abs(xd) >= 10) || (Math.abs(yd) >= 10)) {
							mMatrix.postTranslate(event.getX() - mStartPoint.x, event.getY() - mStartPoint.y);
						}

						break;

					case ZOOM:

						float newDistance = getSpacing(event);
						if (newDistance > 10f) {
							mMatrix.set(mSavedMatrix);
							// The scale is relative to the finger spacing at pinch start and is
							// applied to the saved matrix: 100px growing to 150px gives 1.5.
							float scale = newDistance / mOldDistance;
							mMatrix.postScale(scale, scale, mMidPoint.x, mMidPoint.y);
							// Normalise scale distances to the min and max values
							normaliseScale();
						}
						break;

				}

				// Normalise the translation parameters
				normaliseTranslate();

				// Update the image view
				setImageMatrix(mMatrix);

				break;

			case MotionEvent.ACTION_POINTER_UP:

				// Set touch mode to none
				mMode = NONE;

				break;

			case MotionEvent.ACTION_UP:

				// Has the pointer stayed near its start point?
				float xd = event.getX() - mStartPoint.x;
				float yd = event.getY() - mStartPoint.y;

				// Round difference to nearest integer
				xco = Math.round(xd);
				yco = Math.round(yd);

        // A click needs a drag (no pinch) whose pointer ends within 10px of its start. The position
        // is reported in bitmap pixels by inverting the current matrix: start 110, translate 10,
        // scale 2 gives 50.
        if((mMode == DRAG) && (Math.abs(xco) < 10) && (Math.abs(yco) < 10)) {
            // Yes
            downPeriod = event.getEventTime() - mLastActionDownTime;
            Log.d(TAG, "downPeriod=" + downPeriod);

            // Calculate actual X, Y co-ordinates, to nearest pixel
            mMatrix.getValues(mMatrixValues);
            float translateX = mMatrixValues[Matrix.MTRANS_X];
            float translateY = mMatrixValues[Matrix.MTRANS_Y];
            float scaleX = mMatrixValues[Matrix.MSCALE_X];
            float scaleY = mMatrixValues[Matrix.MSCALE_Y];
            xco = Math.round((mStartPoint.x - translateX) / scaleX);
            yco = Math.round((mStartPoint.y - translateY) / scaleY);

            // Is it a click or a long click?
            if(downPeriod <= mClickPeriod) {
                // Click event
                mBA.raiseEvent(this, mEventName+"_click", xco, yco);
            }
            else {
                mBA.raiseEvent(this, mEventName+"_longclick", xco, yco);
            }
        }

				// Set touch mode to none
				mMode = NONE;

				break;
		}

		// Returning true consumes every event, so the later move and up events keep arriving.
		return true;
	}

	public void preScale(float scale, int point_x, int point_y) {

		// Scale the target image
		mMatrix.preScale(scale, scale, point_x, point_y);
		// Normalise scale distances to the min and max values
		normaliseScale();

		// Update the image view
		setImageMatrix(mMatrix);

	}

	public void scaleSrcRectToDestRect(Rect srcRect, Rect DestRect, String scaleToFit) {

		RectF src = new RectF(srcRect);
		RectF dest = new RectF(DestRect);
		// valueOf throws IllegalArgumentException unless scaleToFit is exactly FILL, START, CENTER
		// or END.
		Matrix.ScaleToFit toFit = Matrix.ScaleToFit.valueOf(scaleToFit);
		mMatrix.setRectToRect(src, dest, toFit);
		// Update the image view
		setImageMatrix(mMatrix);

		// Now set the min and max scale to the actual scale
		mMatrix.getValues(mMatrixValues);
		float scaleX = mMatrixValues[Matrix.MSCALE_X];
        float scaleY = mMatrixValues[Matrix.MSCALE_Y];
		float minScale = Math.min(scaleX, scaleY);
		// The limits only ever widen here, so the fitted scale stays reachable by pinching.
		if(minScale < mMinScale) {
			mMinScale = minScale;
		}
		float maxScale = Math.max(scaleX, scaleY);
		if(maxScale > mMaxScale) {
			mMaxScale = maxScale;
		}
	}

	public void setClickPeriod(int period) {
		// Sets period (ms) for click check
		mClickPeriod = period;
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		// Sets the image iitself
		super.setImageDrawable(drawable);

		// Set the height ant width variables
		mBitmapHeight = drawable == null ? 0 : drawable.getIntrinsicHeight();
		mBitmapWidth = drawable == null ? 0 : drawable.getIntrinsicWidth();
	}

	public void setMinScale(float minScale) {
		// Sets the minimum scale factor
		mMinScale = minScale;
		// normaliseScale changes only mMatrix; the view shows the result after the next
		// setImageMatrix.
		normaliseScale();
	}

	public void setMaxScale(float maxScale) {
		// Sets the maximum scale factor
		mMaxScale = maxScale;
		normaliseScale();
	}

	public void setTouchEnabled(boolean enabled) {
		mTouchEnabled = enabled;
		if(mTouchEnabled) {
			this.setOnTouchListener(this);
		}
		else {
			this.setOnTouchListener(null);
		}
	}

	public void setTranslatePadding(int padding) {
		// Set the padding for the translation to stop the image being translated outside the visible area
		mTranslatePadding = padding;
	}

}
