// Stands in for the SpringView pull-to-refresh container (com.liaoinstan.springview): it wraps one
// list. Dragging the list down while it is at its top shows the header; let go far enough and
// OnFreshListener.onRefresh() is called. Dragging it up at its bottom does the same with the footer
// and onLoadmore(). The header or footer stays until onFinishFreshAndLoad(). Without a header
// (or footer) that direction does nothing.
package com.liaoinstan.springview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;

public class SpringView extends FrameLayout {
    private static final int IDLE = 0, PULL_DOWN = 1, PULL_UP = 2, REFRESHING = 3, LOADING = 4;

    public interface OnFreshListener {
        void onRefresh();

        void onLoadmore();
    }

    private final int touchSlop;
    /** How far (after damping) the list must be pulled for the pull to count. */
    private final int trigger;
    private TextView header;
    private TextView footer;
    private OnFreshListener listener;
    private int state = IDLE;
    private float downY;

    public SpringView(Context context) {
        this(context, null);
    }

    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        trigger = (int) (50 * context.getResources().getDisplayMetrics().density);
    }

    public void setListener(OnFreshListener listener) {
        this.listener = listener;
    }

    public void setHeader(DefaultHeader header) {
        if (this.header != null) {
            removeView(this.header);
        }
        this.header = header;
        header.setVisibility(GONE);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    public void setFooter(DefaultFooter footer) {
        if (this.footer != null) {
            removeView(this.footer);
        }
        this.footer = footer;
        footer.setVisibility(GONE);
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    /** Ends a refresh or a load: the header and footer hide and the list goes back in place. */
    public void onFinishFreshAndLoad() {
        state = IDLE;
        moveContent(0);
    }

    /** The wrapped list: the first child that is not the header or footer. */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (startPull(dy)) {
                    follow(dy);
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (state == IDLE) {
                    startPull(dy);
                }
                follow(dy);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release(ev.getActionMasked() == MotionEvent.ACTION_UP);
                return true;
        }
        return super.onTouchEvent(ev);
    }

    /** Starts pulling when the move goes past the slop where the list can't scroll further. */
    private boolean startPull(float dy) {
        View content = content();
        if (state != IDLE || content == null) {
            return false;
        }
        if (dy > touchSlop && header != null && !content.canScrollVertically(-1)) {
            state = PULL_DOWN;
        } else if (dy < -touchSlop && footer != null && !content.canScrollVertically(1)) {
            state = PULL_UP;
        }
        return state != IDLE;
    }

    /** The list follows the finger at half its distance, in the direction of the pull. */
    private void follow(float dy) {
        if (state == PULL_DOWN) {
            moveContent((int) Math.max(0, dy / 2));
        } else if (state == PULL_UP) {
            moveContent((int) Math.min(0, dy / 2));
        }
    }

    private void release(boolean up) {
        View content = content();
        float offset = content != null ? content.getTranslationY() : 0;
        if (up && state == PULL_DOWN && offset >= trigger) {
            state = REFRESHING;
            header.setText("正在刷新...");
            moveContent(trigger);
            if (listener != null) {
                listener.onRefresh();
            }
        } else if (up && state == PULL_UP && -offset >= trigger) {
            state = LOADING;
            footer.setText("正在加载...");
            moveContent(-trigger);
            if (listener != null) {
                listener.onLoadmore();
            }
        } else if (state == PULL_DOWN || state == PULL_UP) {
            state = IDLE;
            moveContent(0);
        }
    }

    /** Shifts the list by offset (down > 0, up < 0), showing the header or footer in the gap. */
    private void moveContent(int offset) {
        View content = content();
        if (content != null) {
            content.setTranslationY(offset);
        }
        if (header != null) {
            header.setVisibility(offset > 0 ? VISIBLE : GONE);
            if (state == PULL_DOWN) {
                header.setText(offset >= trigger ? "释放立即刷新" : "下拉刷新");
            }
        }
        if (footer != null) {
            footer.setVisibility(offset < 0 ? VISIBLE : GONE);
            if (state == PULL_UP) {
                footer.setText(offset <= -trigger ? "释放立即加载" : "上拉加载更多");
            }
        }
    }
}
