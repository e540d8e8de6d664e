package com.lorlelix.multiscreenwebbrowser.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.lorlelix.multiscreenwebbrowser.R;

/**
 * Vertical LinearLayout holding a primary child, a handle and a secondary child, named by the
 * handle, primaryContent and secondaryContent attributes. Dragging the handle sets the primary
 * child's height in pixels, kept between 0 and this view's height minus the height of the child
 * that holds the handle (the handle itself or a bar around it), so the handle stays in view; the
 * secondary child takes whatever space its own layout params give it. Without a handle or a
 * primary child it is a plain vertical LinearLayout.
 */
public class SplitView extends LinearLayout implements View.OnTouchListener {
    private int handleId, primaryId;
    private View handleBar, primary;

    /**
     * Raw y of the finger and primary height when the drag started; each move is measured from
     * these, so moves that arrive before the next layout pass are not lost.
     */
    private float startY;
    private int startHeight;

    public SplitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SplitView);
        handleId = a.getResourceId(R.styleable.SplitView_handle, 0);
        primaryId = a.getResourceId(R.styleable.SplitView_primaryContent, 0);
        a.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View handle = findViewById(handleId);
        primary = findViewById(primaryId);
        if (handle != null && primary != null) {
            handleBar = handle;
            while (handleBar.getParent() != this) {
                handleBar = (View) handleBar.getParent();
            }
            handle.setOnTouchListener(this);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = event.getRawY();
                startHeight = primary.getHeight();
                return true;
            case MotionEvent.ACTION_MOVE:
                int height = startHeight + (int) (event.getRawY() - startY);
                height = Math.max(0, Math.min(height, getHeight() - handleBar.getHeight()));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, height, 0);
                primary.setLayoutParams(params);
                return true;
            case MotionEvent.ACTION_UP:
                return true;
            default:
                return false;
        }
    }
}
