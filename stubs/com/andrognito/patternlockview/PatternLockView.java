// Part of the stand-in for the pattern library com.andrognito.patternlockview, which no registry serves.
package com.andrognito.patternlockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import com.andrognito.patternlockview.listener.PatternLockViewListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for com.andrognito.patternlockview:patternlockview (PatternLockView), which is not served.
 * A 3x3 grid of dots: touches are tracked into dots, listeners hear start / progress / complete / cleared,
 * only the members the app calls.
 */
public class PatternLockView extends View {
    /**
     * The grid is fixed at 3 x 3 here, while the library reads its dot count from the layout
     * attributes.
     */
    private static final int DOT_COUNT = 3;

    /** The view modes of the library (plain ints, as there). */
    public @interface PatternViewMode {
        int CORRECT = 0;
        int AUTO_DRAW = 1;
        int WRONG = 2;
    }

    /** One dot of the grid; its id is row * 3 + column. */
    public static class Dot {
        private final int row;
        private final int column;

        Dot(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public int getId() {
            return row * DOT_COUNT + column;
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }
    }

    private final List<PatternLockViewListener> listeners = new ArrayList<>();
    private final ArrayList<Dot> pattern = new ArrayList<>();
    private final boolean[][] selected = new boolean[DOT_COUNT][DOT_COUNT];
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean inputEnabled = true;
    private boolean tactileFeedbackEnabled = true;
    private int viewMode = PatternViewMode.CORRECT;
    private float touchX = -1;
    private float touchY = -1;
    private boolean inProgress;

    public PatternLockView(Context context) {
        this(context, null);
    }

    /**
     * No styled attributes are read here; the library takes its dot count, sizes and colors from
     * attrs.
     */
    public PatternLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        setClickable(true);
    }

    public void setInputEnabled(boolean inputEnabled) {
        this.inputEnabled = inputEnabled;
    }

    public void setTactileFeedbackEnabled(boolean tactileFeedbackEnabled) {
        this.tactileFeedbackEnabled = tactileFeedbackEnabled;
    }

    public void setViewMode(int viewMode) {
        this.viewMode = viewMode;
        invalidate();
    }

    public void addPatternLockListener(PatternLockViewListener listener) {
        listeners.add(listener);
    }

    public List<Dot> getPattern() {
        return new ArrayList<>(pattern);
    }

    public void clearPattern() {
        resetPattern();
        for (PatternLockViewListener l : listeners) {
            l.onCleared();
        }
    }

    private void resetPattern() {
        pattern.clear();
        for (boolean[] row : selected) {
            java.util.Arrays.fill(row, false);
        }
        viewMode = PatternViewMode.CORRECT;
        inProgress = false;
        invalidate();
    }

    private float cellWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) DOT_COUNT;
    }

    private float cellHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) DOT_COUNT;
    }

    private float centerX(int column) {
        return getPaddingLeft() + cellWidth() * (column + 0.5f);
    }

    private float centerY(int row) {
        return getPaddingTop() + cellHeight() * (row + 0.5f);
    }

    /** The dot whose inner area (70% of its cell) holds the point, or null. */
    private Dot hitDot(float x, float y) {
        float w = cellWidth();
        float h = cellHeight();
        if (w <= 0 || h <= 0) {
            return null;
        }
        int column = (int) ((x - getPaddingLeft()) / w);
        int row = (int) ((y - getPaddingTop()) / h);
        if (x < getPaddingLeft() || y < getPaddingTop() || column >= DOT_COUNT || row >= DOT_COUNT) {
            return null;
        }
        if (Math.abs(x - centerX(column)) > w * 0.35f || Math.abs(y - centerY(row)) > h * 0.35f) {
            return null;
        }
        return selected[row][column] ? null : new Dot(row, column);
    }

    /**
     * Each hit dot is added alone; unlike the library, a dot passed over between two hits is not
     * filled in.
     */
    private void addDot(Dot dot) {
        if (pattern.isEmpty()) {
            inProgress = true;
            viewMode = PatternViewMode.CORRECT;
            for (PatternLockViewListener l : listeners) {
                l.onStarted();
            }
        }
        selected[dot.getRow()][dot.getColumn()] = true;
        pattern.add(dot);
        if (tactileFeedbackEnabled) {
            performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        }
        List<Dot> copy = getPattern();
        for (PatternLockViewListener l : listeners) {
            l.onProgress(copy);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!inputEnabled || !isEnabled()) {
            return false;
        }
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                resetPattern();
                Dot dot = hitDot(touchX, touchY);
                if (dot != null) {
                    addDot(dot);
                } else {
                    for (PatternLockViewListener l : listeners) {
                        l.onCleared();
                    }
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                Dot dot = hitDot(touchX, touchY);
                if (dot != null) {
                    addDot(dot);
                }
                break;
            }
            case MotionEvent.ACTION_UP:
                if (!pattern.isEmpty()) {
                    inProgress = false;
                    List<Dot> copy = getPattern();
                    for (PatternLockViewListener l : listeners) {
                        l.onComplete(copy);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                resetPattern();
                for (PatternLockViewListener l : listeners) {
                    l.onCleared();
                }
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = Math.min(cellWidth(), cellHeight()) * 0.12f;
        // Colors are fixed here, red for WRONG and white otherwise, so AUTO_DRAW draws like
        // CORRECT; the library uses the colors set in its attributes.
        int color = viewMode == PatternViewMode.WRONG ? Color.RED : Color.WHITE;
        linePaint.setColor(color);
        linePaint.setStrokeWidth(radius * 0.6f);
        for (int i = 1; i < pattern.size(); i++) {
            Dot a = pattern.get(i - 1);
            Dot b = pattern.get(i);
            canvas.drawLine(centerX(a.getColumn()), centerY(a.getRow()), centerX(b.getColumn()), centerY(b.getRow()), linePaint);
        }
        if (inProgress && !pattern.isEmpty()) {
            Dot last = pattern.get(pattern.size() - 1);
            canvas.drawLine(centerX(last.getColumn()), centerY(last.getRow()), touchX, touchY, linePaint);
        }
        for (int row = 0; row < DOT_COUNT; row++) {
            for (int column = 0; column < DOT_COUNT; column++) {
                dotPaint.setColor(selected[row][column] ? color : Color.LTGRAY);
                canvas.drawCircle(centerX(column), centerY(row), selected[row][column] ? radius * 1.5f : radius, dotPaint);
            }
        }
    }
}
