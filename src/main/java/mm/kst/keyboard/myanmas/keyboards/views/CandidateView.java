/*
 * Draws a horizontal strip of suggestion words, capped at 32, and turns touches on it into picks,
 * commits or dictionary additions through the KstKeyboard service. setSuggestions stores the words
 * and resets the scroll. onDraw then measures each word once into widths, records each cell's left
 * edge in positions, highlights and selects the cell under the last touch, and steps the scroll
 * toward scrollTarget. onTouchEvent passes events to a gesture detector first, whose
 * ScrollGestureListener sets isScrolling and scrollTarget so a drag scrolls instead of choosing a
 * word. A release acts on the selection computed by the last draw, and setService must be called
 * before a word can be chosen.
 */
package mm.kst.keyboard.myanmas.keyboards.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.InputConnection;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import com.JKeyBoard.kurdish.languge.R;

import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mm.kst.keyboard.myanmar.AppSettings;
import mm.kst.keyboard.myanmar.KApp;
import mm.kst.keyboard.myanmar.KstKeyboard;

import utils.FeatureToggle;

public class CandidateView extends View
{
    public Drawable divider;
    public final Drawable highlightBackground;
    public final TextPaint textPaint;
    public CharSequence typedText;
    public final CharSequence addHint;
    public boolean leadingTyped;
    /**
     * Horizontal gap added on each side of a word; a cell is the measured text width plus twice
     * this value.
     */
    public final float padding;
    public boolean showRecommended;
    public boolean addToDictionaryMode;
    public final GestureDetector gestureDetector;
    public boolean isScrolling;
    /**
     * Total width of all cells from the last draw; the scroll range and the right-hand scroll
     * limit read it, and it is 0 before the first draw.
     */
    public int contentWidth;
    /**
     * Scroll position that onDraw moves toward, 20 pixels per frame.
     */
    public int scrollTarget;
    public final int otherColor;
    public final int textColor;
    public final int recommendedColor;
    public final Typeface typeface;
    public final Paint paint;
    /**
     * Cached cell width per suggestion index, 0 meaning not yet measured; 32 slots to match the
     * cap in setSuggestions.
     */
    public final int[] widths;
    /**
     * Left edge of each cell in content coordinates, filled during onDraw.
     */
    public final int[] positions;
    /**
     * Last touch x in view coordinates, or -1 for no touch; onDraw adds the scroll offset to
     * hit-test cells.
     */
    public int touchX;
    public final ArrayList<CharSequence> suggestions;
    public boolean locked;
    /**
     * This and selectedIndex are set only by the hit test inside onDraw and cleared by reset.
     */
    public CharSequence selectedWord;
    public int selectedIndex;
    public final int highlightColor;
    public KstKeyboard service;
    public Rect backgroundPadding;

    public CandidateView(final Context context, final AttributeSet set) {
        super(context, set, 0);
        this.touchX =  -1;
        this.widths = new int[32];
        this.positions = new int[32];
        this.suggestions = new ArrayList<CharSequence>();
        this.locked = false;
        // Read from a static on KstKeyboard at construction, so later changes to it do not reach
        // an existing view.
        this.highlightColor = KstKeyboard.candidateTextColor;
        this.typeface = Typeface.DEFAULT;
        this.highlightBackground = ContextCompat.getDrawable(context, R.drawable.candiablue);
        this.addHint = context.getString(R.string.hint_add_to_dictionary);
        final boolean colorOn = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("color_on", false);
        // The chosen keyboard theme gives the strip its default style.
        final TypedArray obtainStyledAttributes = context.obtainStyledAttributes(set, R.styleable.CandidateView, 0, KApp.getInputHelper(context).getKeyboardTheme().themeResId);
        // The resource colors and size are fallbacks; each theme attribute that is present
        // overrides its fallback.
        int normal = ContextCompat.getColor(context, R.color.candidate_normal);
        int recommended = ContextCompat.getColor(context, R.color.candidate_recommended);
        int other = ContextCompat.getColor(context, R.color.candidate_other);
        float dimensionPixelSize = context.getResources().getDimensionPixelSize(R.dimen.candidate_font_height);
        try {
            normal = obtainStyledAttributes.getColor(R.styleable.CandidateView_suggestionNormalTextColor, normal);
            recommended = obtainStyledAttributes.getColor(R.styleable.CandidateView_suggestionRecommendedTextColor, recommended);
            other = obtainStyledAttributes.getColor(R.styleable.CandidateView_suggestionOthersTextColor, other);
            this.divider = obtainStyledAttributes.getDrawable(R.styleable.CandidateView_suggestionDividerImage);
            dimensionPixelSize = obtainStyledAttributes.getDimension(R.styleable.CandidateView_suggestionTextSize, dimensionPixelSize);
        }
        catch (Exception e) {
            Log.w("KST CandidateView", "Got an exception while reading theme data", e);
        }
        // Falls back to 20 pixels when the theme gives no gap.
        this.padding = obtainStyledAttributes.getDimension(R.styleable.CandidateView_suggestionWordXGap, 20.0f);
        obtainStyledAttributes.recycle();
        // a user-chosen color replaces all three theme colors
        if (colorOn) {
            final int custom = this.highlightColor;
            // Example: with color_on set, normal, recommended and other all become highlightColor,
            // so every word shares one color.
            recommended = (other = custom);
            normal = custom;
        }
        this.textColor = normal;
        this.recommendedColor = recommended;
        this.otherColor = other;
        // A theme without a divider image gets the dark divider, since onDraw calls methods on
        // divider without a null check.
        if (this.divider == null) {
            this.divider = ContextCompat.getDrawable(context, R.drawable.dark_suggestions_divider);
        }
        (this.paint = new Paint()).setColor(this.textColor);
        this.paint.setAntiAlias(true);
        this.paint.setTextSize(dimensionPixelSize);
        this.paint.setStrokeWidth(0.0f);
        // Center alignment makes the x passed to drawText the middle of the cell.
        this.paint.setTextAlign(Paint.Align.CENTER);
        // A copy of paint for StaticLayout; onDraw syncs its typeface and color before each use.
        this.textPaint = new TextPaint(this.paint);
        final int dimensionPixelOffset = context.getResources().getDimensionPixelOffset(R.dimen.candidate_min_touchable_width);
        // The minimum touchable width becomes the distance a finger must move before a drag counts
        // as scrolling.
        this.gestureDetector = new GestureDetector(context, (GestureDetector.OnGestureListener)new ScrollGestureListener(dimensionPixelOffset));
        this.setWillNotDraw(false);
        this.setHorizontalScrollBarEnabled(false);
        this.setVerticalScrollBarEnabled(false);
        this.scrollTo(0, this.getScrollY());
    }

    /**
     * Returns the strip to its empty state; the cleared widths make the next draw measure every
     * word again.
     */
    public void reset() {
        this.suggestions.clear();
        this.locked = false;
        this.touchX =  -1;
        this.selectedWord = null;
        this.selectedIndex =  -1;
        this.addToDictionaryMode = false;
        this.invalidate();
        Arrays.fill(this.widths, 0);
        Arrays.fill(this.positions, 0);
    }

    /**
     * Returns true only when add-to-dictionary mode was active, after clearing the strip;
     * otherwise changes nothing.
     */
    public boolean cancelAddMode() {
        if (!this.addToDictionaryMode) {
            return false;
        }
        this.reset();
        return true;
    }

    /**
     * widths[0] is cleared, so slot 0 is measured again for its new word on the next draw.
     */
    public void replaceFirst(final CharSequence charSequence) {
        // With no suggestions there is no first word to replace, so nothing changes.
        if (this.suggestions.size() > 0) {
            this.suggestions.set(0, charSequence);
            this.widths[0] = 0;
            this.invalidate();
        }
    }

    /**
     * Reports the width from the last draw, so the range lags until the view redraws after a
     * change.
     */
    @Override
    public int computeHorizontalScrollRange() {
        return this.contentWidth;
    }

    public void setSuggestions(final List<? extends CharSequence> list, final boolean leadingTyped, final boolean showRecommended) {
        this.reset();
        if (list != null) {
            // Stops after 32 words because widths and positions hold 32 slots. Example: a 40-word
            // list starts remaining at 32 and breaks after the 32nd add; an empty list starts at 0
            // and the loop never runs.
            int remaining = Math.min(list.size(), 32);
            for (final CharSequence charSequence : list) {
                this.suggestions.add(charSequence);
                --remaining;
                if (remaining == 0) {
                    break;
                }
            }
        }
        this.leadingTyped = leadingTyped;
        // Both the current scroll and the target go back to 0, so a new list starts at its left
        // edge with no scroll animation.
        this.scrollTo(0, this.getScrollY());
        this.scrollTarget = 0;
        this.showRecommended = showRecommended;
        this.invalidate();
    }

    /**
     * Returns the live list, not a copy, so changes through it bypass the cached widths.
     */
    public List<CharSequence> getSuggestions() {
        return this.suggestions;
    }

    @Override
    public void onDraw(final Canvas canvas) {
        // A null canvas is allowed: the pass then only measures widths, records positions and
        // updates the selection.
        if (canvas != null) {
            super.onDraw(canvas);
        }
        this.contentWidth = 0;
        final int height = this.getHeight();
        // Padding and divider bounds are computed once, on the first draw, and kept for the life
        // of the view.
        if (this.backgroundPadding == null) {
            this.backgroundPadding = new Rect(0, 0, 0, 0);
            if (this.getBackground() != null) {
                this.getBackground().getPadding(this.backgroundPadding);
            }
            this.divider.setBounds(0, 0, this.divider.getIntrinsicWidth(), this.divider.getIntrinsicHeight());
        }
        // Top offset that centers the divider vertically in the strip.
        final int dividerY = (height - this.divider.getMinimumHeight()) / 2;
        final int size = this.suggestions.size();
        int x = 0;
        final Rect backgroundPadding = this.backgroundPadding;
        final Paint paint = this.paint;
        final int touchX = this.touchX;
        final int scrollX = this.getScrollX();
        final boolean isScrolling = this.isScrolling;
        final boolean leadingTyped = this.leadingTyped;
        int i = 0;
        while (i < size) {
            final CharSequence word = this.suggestions.get(i);
            // Null entries are skipped: they get no width or position and do not advance x.
            if (word != null) {
                final int length = word.length();
                paint.setColor(this.textColor);
                // Example with showRecommended: if leadingTyped is false, index 1 is recommended,
                // index 0 uses textColor and later indexes otherColor; if leadingTyped is true,
                // index 0 is recommended and the rest use otherColor. Without showRecommended,
                // index 0 keeps textColor unless it is a single character among several words.
                if (this.showRecommended && ((i == 1 && !leadingTyped) || (i == 0 && leadingTyped))) {
                    paint.setTypeface(this.typeface);
                    paint.setColor(this.recommendedColor);
                }
                else if (i != 0 || (length == 1 && size > 1)) {
                    paint.setColor(this.otherColor);
                }
                int width = this.widths[i];
                // Measured once per slot until reset or replaceFirst clears it. Example: padding
                // 20 and text 57.6 pixels wide give (int)(40 + 57.6) = 97.
                if (width == 0) {
                    final float measured = (float)(int)(this.padding * 2.0f + paint.measureText(word, 0, length));
                    this.widths[i] = (width = (int)measured);
                }
                this.positions[i] = x;
                // Hit test in content coordinates over the half-open span from x to x + width.
                // Example: touchX 30 with scrollX 100 gives 130, inside a cell at x 97 with width
                // 80, which spans 97 up to 177.
                if (touchX != -1 && !isScrolling && touchX + scrollX >= x && touchX + scrollX < x + width) {
                    // In add-to-dictionary mode the highlight is skipped, but the word is still
                    // selected.
                    if (canvas != null && !this.addToDictionaryMode) {
                        canvas.translate((float)x, 0.0f);
                        this.highlightBackground.setBounds(0, backgroundPadding.top, width, height);
                        this.highlightBackground.draw(canvas);
                        canvas.translate((float)( -x), 0.0f);
                    }
                    this.selectedWord = word;
                    this.selectedIndex = i;
                }
                if (canvas != null) {
                    // When drawPlainCandidates is set, the word is drawn as one line at the cell
                    // center; otherwise a StaticLayout as wide as the cell draws it with
                    // textPaint.
                    if (((AppSettings) KApp.choiceHolder).drawPlainCandidates) {
                        canvas.drawText(word, 0, length, (float)(width / 2 + x), (int)(paint.getTextSize() + height - paint.descent()) / 2, paint);
                    }
                    else {
                        final float centerX = (float)(width / 2 + x);
                        final float padding = this.padding;
                        final float textY = (float)((int)(height - paint.getTextSize() + paint.descent()) / 2);
                        final float bottomPad = (float)backgroundPadding.bottom;
                        final float topPad = (float)backgroundPadding.top;
                        // Each translate here is undone right after drawing, so the canvas origin
                        // is back at the strip's left edge for the next cell.
                        canvas.translate(centerX - padding, textY - bottomPad - topPad);
                        this.textPaint.setTypeface(paint.getTypeface());
                        this.textPaint.setColor(paint.getColor());
                        new StaticLayout(word, this.textPaint, width, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false).draw(canvas);
                        canvas.translate(-(centerX - padding), -(textY - bottomPad - topPad));
                    }
                    paint.setColor(this.otherColor);
                    canvas.translate((float)(x + width), 0.0f);
                    // The divider goes at the right edge of every cell but the last, and not at
                    // all for a single word or in add-to-dictionary mode.
                    if (size > 1 && !this.addToDictionaryMode && i != size - 1) {
                        canvas.translate(0.0f, (float)dividerY);
                        this.divider.draw(canvas);
                        canvas.translate(0.0f, (float)( -dividerY));
                    }
                    canvas.translate((float)( -x - width), 0.0f);
                }
                paint.setTypeface(this.typeface);
                x += width;
            }
            ++i;
        }
        this.contentWidth = x;
        // step towards the scroll target by 20px per frame
        if (this.scrollTarget != scrollX) {
            final int currentScrollX = this.getScrollX();
            // Example: moving from scrollX 0 to a target of 50, the frames show 20, then 40, then
            // snap to 50 because 60 would pass it.
            if (this.scrollTarget > currentScrollX) {
                final int next = currentScrollX + 20;
                if (next >= this.scrollTarget) {
                    this.scrollTo(this.scrollTarget, this.getScrollY());
                    // requestLayout runs only on arrival; each step invalidates so the next frame
                    // keeps moving.
                    this.requestLayout();
                }
                else {
                    this.scrollTo(next, this.getScrollY());
                }
            }
            else {
                final int next = currentScrollX - 20;
                if (next <= this.scrollTarget) {
                    this.scrollTo(this.scrollTarget, this.getScrollY());
                    this.requestLayout();
                }
                else {
                    this.scrollTo(next, this.getScrollY());
                }
            }
            this.invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(@NonNull final MotionEvent motionEvent) {
        // A drag past the slop is consumed here, so such moves neither update touchX nor reach the
        // switch below.
        if (this.gestureDetector.onTouchEvent(motionEvent)) {
            return true;
        }
        final int action = motionEvent.getAction();
        final int touchX = (int)motionEvent.getX();
        final int y = (int)motionEvent.getY();
        // Stored before the switch so the redraw at the end selects the word under this position.
        this.touchX = touchX;
        switch (action) {
            // 2 is MotionEvent.ACTION_MOVE; this path returns without redrawing.
            case 2: {
                // dragging above the strip commits the word under the finger
                if (y <= 0 && this.selectedWord != null) {
                    FeatureToggle.trace();
                    this.service.commitCandidateText(this.selectedWord.toString());
                    this.reset();
                }
                return true;
            }
            // Down and other actions only record touchX and redraw, letting onDraw highlight and
            // select the word under the finger.
            default:
                break;
            // 1 is ACTION_UP; it acts on the selection from the last draw and does nothing after a
            // scroll or when no cell was hit.
            case 1: {
                if (this.isScrolling) {
                    break;
                }
                if (this.selectedWord == null) {
                    break;
                }
                if (this.addToDictionaryMode) {
                    // In add mode the first suggestion is added whichever cell was selected, and
                    // only if it has at least two characters.
                    final CharSequence s = this.suggestions.get(0);
                    if (s.length() >= 2 && !this.locked) {
                        FeatureToggle.trace();
                        if (!this.service.addWordToDictionary(s.toString())) {
                            FeatureToggle.info("KST CandidateView", "Failed to add word to user-dictionary!");
                        }
                    }
                    break;
                }
                if (this.locked) {
                    // When locked, only a release on index 1 with non-empty typedText commits, and
                    // it commits typedText rather than the selected word.
                    if (this.selectedIndex == 1 && !TextUtils.isEmpty(this.typedText)) {
                        FeatureToggle.trace();
                        this.service.commitCandidateText(this.typedText.toString());
                    }
                    break;
                }
                // The picked word replaces the one being composed.
                this.service.pickSuggestion(this.selectedWord, false);
                break;
            }
        }
        this.invalidate();
        return true;
    }

    public void setService(final KstKeyboard service) {
        this.service = service;
    }

    public class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener
    {
        public final int touchSlopSquare;

        /**
         * Kept squared so onScroll compares squared distances without a square root.
         */
        public ScrollGestureListener(final int minTouchableWidth) {
            this.touchSlopSquare = minTouchableWidth * minTouchableWidth;
        }

        @Override
        public boolean onDown(final MotionEvent motionEvent) {
            // Each new gesture starts as a possible tap.
            CandidateView.this.isScrolling = false;
            return false;
        }

        @Override
        public boolean onScroll(final MotionEvent motionEvent, final MotionEvent motionEvent2, final float distanceX, final float distanceY) {
            if (!CandidateView.this.isScrolling) {
                final int dx = (int)(motionEvent2.getX() - motionEvent.getX());
                final int dy = (int)(motionEvent2.getY() - motionEvent.getY());
                // Example: a minimum width of 40 gives 1600; a move of 30 across and 20 down gives
                // 900 + 400 = 1300, still a tap, so the event is consumed without scrolling.
                if (dx * dx + dy * dy < this.touchSlopSquare) {
                    return true;
                }
                CandidateView.this.isScrolling = true;
            }
            final int width = CandidateView.this.getWidth();
            CandidateView.this.isScrolling = true;
            // distanceX is the previous x minus the current x, so a finger moving left gives a
            // positive step and scrolls toward later words.
            int target = CandidateView.this.getScrollX() + (int)distanceX;
            if (target < 0) {
                target = 0;
            }
            // A step that would scroll past the content end is undone. Example: width 300, content
            // 500, scrollX 190 and distanceX 20 give 210; 510 > 500, so the target falls back to
            // 190.
            if (distanceX > 0.0f && target + width > CandidateView.this.contentWidth) {
                target -= (int)distanceX;
            }
            // Target and actual scroll are set together, so onDraw's stepping does not run after a
            // drag.
            CandidateView.this.scrollTarget = target;
            CandidateView.this.scrollTo(target, CandidateView.this.getScrollY());
            CandidateView.this.invalidate();
            return true;
        }
    }
}
