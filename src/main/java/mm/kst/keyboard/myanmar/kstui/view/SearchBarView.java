/*
 * Draws a rounded search pill with a search icon and, when expanded, a hint text, anchored to the
 * right or left edge depending on alignment. onMeasure computes width, height and radius.
 * textOffset widens the pill beyond a plain circle. onDraw and dispatchTouchEvent both derive the
 * pill's horizontal span from the same alignment, radius and textOffset. The two ValueAnimators
 * built in the constructor share one update listener and differ only in their end listeners, each
 * of which receives this view. A touch that starts outside the pill is reported as unhandled.
 */
package mm.kst.keyboard.myanmar.kstui.view;

import searchbar.SearchAnimUpdateListener;
import searchbar.ExpandAnimListener;
import searchbar.CollapseAnimListener;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.annotation.Nullable;

import com.JKeyBoard.kurdish.languge.R;

public class SearchBarView extends View {
	public final Paint paint;
	public final int backgroundColor;
	public final Bitmap iconBitmap;
	public final RectF iconBounds;
	public final float minHeight;
	/**
	 * A value of 1 anchors the pill to the right edge, and any other value to the left; the
	 * default is 1.
	 */
	public final int alignment;
	public final CharSequence hintText;
	public final int hintColor;
	/**
	 * Extra width added to the 2*radius circle; onMeasure sets it to all the free padded width
	 * only when expandedState is 1, and otherwise leaves it unchanged.
	 */
	public int textOffset;
	public ValueAnimator expandAnimator;
	public ValueAnimator collapseAnimator;
	/**
	 * Half the smaller of the padded width and the padded height, set in onMeasure; for example,
	 * width 400 and height 40 with no padding give 20.
	 */
	public int radius;
	public int height;
	public int width;
	/**
	 * 1 expanded, 2 expanding, 3 collapsing, 4 collapsed; starts as the last attribute gives it.
	 */
	public int expandedState;

	public SearchBarView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs, 0);
		expandAnimator = new ValueAnimator();
		collapseAnimator = new ValueAnimator();

		final TypedArray ta = context.obtainStyledAttributes(attrs,
				R.styleable.SearchBarView);
		// Attributes are read by index into R.styleable.SearchBarView, so these indices must
		// follow that array's order.
		backgroundColor = ta.getColor(0, Color.WHITE);
		alignment = ta.getInteger(6, 1);
		expandedState = ta.getInteger(7, 4);
		// Duration in milliseconds for both animators, or 20 when the attribute is absent.
		int mAnimationDuration = ta.getInteger(1, 20);
		int searchIconRes = ta.getResourceId(5,
				android.R.drawable.ic_search_category_default);
		hintText = ta.getText(2);
		hintColor = ta.getColor(3, Color.GRAY);
		final float mHintTextSize = ta.getDimension(4,
				TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
						getResources().getDisplayMetrics())
		);
		// Floor of 40dp, used when the parent does not fix the height exactly.
		minHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
				getResources().getDisplayMetrics());
		// Recycled only after every attribute has been read, because a TypedArray must not be used
		// after recycle.
		ta.recycle();
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);

		//设置画笔属性
		paint.setColor(backgroundColor);
		paint.setTypeface(Typeface.DEFAULT);
		paint.setTextSize(mHintTextSize);

		//声明bitmap
		RectF iconSearchBounds = new RectF();
		iconBounds = new RectF();
		// Decoded once here; onDraw scales it into iconBounds on each pass.
		iconBitmap = BitmapFactory.decodeResource(getResources(), searchIconRes);

		// Animation property ValueAnimator with all updates handled by SearchAnimUpdateListener
		final Interpolator accelerator = new AccelerateInterpolator();
		// This single update listener instance is added to both animators below.
		final SearchAnimUpdateListener expandAnimUpdateListener = new SearchAnimUpdateListener(this);

		expandAnimator = new ValueAnimator();
		expandAnimator.setInterpolator(accelerator);
		expandAnimator.setDuration(mAnimationDuration);
		expandAnimator.addUpdateListener(expandAnimUpdateListener);
		expandAnimator.addListener(new ExpandAnimListener(this));

		collapseAnimator = new ValueAnimator();
		collapseAnimator.setInterpolator(accelerator);
		collapseAnimator.setDuration(mAnimationDuration);
		collapseAnimator.addUpdateListener(expandAnimUpdateListener);
		collapseAnimator.addListener(new CollapseAnimListener(this));
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		//限制触摸区域
		if (event.getAction() == MotionEvent.ACTION_DOWN) {

			float touchX = event.getX();
			int validL = 0;
			int validR = 0;
			// Example: right-aligned, width 400, radius 20 and textOffset 0 accept x from 360 to
			// 400. Only ACTION_DOWN is filtered, so later events of an accepted gesture pass
			// straight through.
			if (alignment == 1) {
				validL = width - radius * 2 - textOffset;
				validR = width;
			} else {
				validL = 0;
				validR = radius * 2 + textOffset;
			}
			//过滤掉边外区域的触摸事件
			if (touchX < validL || touchX > validR) {
				return false;
			}
		}
		return super.dispatchTouchEvent(event);
	}

	@Override
	public void onDraw(Canvas canvas) {
		//画背景
		paint.setColor(backgroundColor);
		int backLeft = 0;
		int backRight = 0;
		if (alignment == 1) {
			// The pill spans 2*radius plus textOffset from the anchored padded edge, so a
			// right-aligned pill grows leftward as textOffset rises.
			backLeft = width - getPaddingRight() - radius * 2 - textOffset;
			backRight = width - getPaddingRight();
		} else {
			backLeft = getPaddingLeft();
			backRight = radius * 2 + textOffset + getPaddingLeft();
		}
		canvas.drawRoundRect(backLeft,
				getPaddingTop(),
				backRight,
				height - getPaddingBottom(),
				radius,
				radius,
				paint);

		//画搜索图标
		double xOffset = (1 - Math.sqrt(2) / 2) * radius;
		iconBounds.set((int) xOffset + backLeft,
				(int) xOffset + getPaddingTop(),
				(int) (radius * (1 + Math.sqrt(2) / 2)) + backLeft,
				(int) (radius * (1 + Math.sqrt(2) / 2)) + getPaddingTop()
		);
		canvas.drawBitmap(iconBitmap, null, iconBounds, paint);

		//画提示文字
		if (expandedState == 1) {
			if (!TextUtils.isEmpty(hintText)) {
				paint.setColor(hintColor);
				Paint.FontMetrics fm = paint.getFontMetrics();
				// The baseline puts the text's vertical centre on the circle centre at paddingTop
				// + radius, and the text starts 2*radius past backLeft, to the right of the icon.
				double textHeightOffset = Math.ceil(fm.descent - fm.ascent) / 2;
				canvas.drawText(hintText.toString(),
						radius * 2 + backLeft,
						getPaddingTop() + (float) (textHeightOffset + radius - fm.descent),
						paint);
			}
		}

	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int hSpecMode = MeasureSpec.getMode(heightMeasureSpec);
		int hSpecSize = MeasureSpec.getSize(heightMeasureSpec);

		// Width is always 400 px whatever the parent offers, because the width spec is never read.
		float wrapWidth = 400;

		width = (int) wrapWidth;
		//修改高度
		if (hSpecMode == MeasureSpec.EXACTLY) {
			// 如果是精确模式，则使用父View指定的高度
			height = hSpecSize;
		} else {
			// 否则设置高度为最小高度
			height = (int) minHeight;

			// AT_MOST caps the 40dp floor at the offered size; for example, an offer of 30 px
			// against a 40 px floor gives 30.
			if (hSpecMode == MeasureSpec.AT_MOST) {
				height = (int) Math.min(hSpecSize, minHeight);
			}
		}

		//计算搜索按钮半径
		radius = Math.min(width - getPaddingLeft() - getPaddingRight(),
				height - getPaddingTop() - getPaddingBottom()) / 2;

		// Expanded, the pill takes all the padded space beyond the circle, so together they fill
		// the padded width.
		if (expandedState == 1) {
			textOffset = width - radius * 2 - getPaddingRight() - getPaddingLeft();
		}

		setMeasuredDimension(width, height);
	}

}
