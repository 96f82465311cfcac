// Stand-in for the design library's Snackbar: a bar at the bottom of the nearest
// CoordinatorLayout or content frame, above its other views, with a text and an optional action. It dismisses itself
// after its duration or after its action ran, and tells its callbacks.
package android.support.design.widget;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public final class Snackbar extends BaseTransientBottomBar<Snackbar> {
    private static final int DISMISS_EVENT_ACTION = 1;
    private static final int DISMISS_EVENT_TIMEOUT = 2;

    private final ViewGroup parent;
    private final LinearLayout view;
    private final TextView text;
    private final Button action;
    private final int duration;
    private final List<BaseCallback<Snackbar>> callbacks = new ArrayList<>();
    private boolean dismissed;

    private Snackbar(ViewGroup parent, CharSequence message, int duration) {
        this.parent = parent;
        this.duration = duration;
        view = new LinearLayout(parent.getContext());
        view.setBackgroundColor(0xFF323232);
        // Above the floating button (a raised Button), so that the bar and its action show and take taps.
        view.setElevation(8 * parent.getResources().getDisplayMetrics().density);
        view.setGravity(Gravity.CENTER_VERTICAL);
        text = new TextView(parent.getContext());
        text.setTextColor(Color.WHITE);
        text.setPadding(48, 36, 48, 36);
        text.setText(message);
        view.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        action = new Button(parent.getContext());
        action.setVisibility(View.GONE);
        view.addView(action);
    }

    /** Duration LENGTH_LONG or LENGTH_SHORT. */
    public static Snackbar make(View view, CharSequence text, int duration) {
        View found = view;
        while (!(found instanceof CoordinatorLayout) && found.getId() != android.R.id.content
                && found.getParent() instanceof View) {
            found = (View) found.getParent();
        }
        return new Snackbar((ViewGroup) found, text, duration);
    }

    /** Sets the text. */
    public Snackbar setText(CharSequence message) {
        text.setText(message);
        return this;
    }

    /** The action runs the listener, then dismisses the bar. */
    public Snackbar setAction(CharSequence label, final View.OnClickListener listener) {
        action.setText(label);
        // The action shows here even with an empty label or a null listener, while the library
        // hides it in either case.
        action.setVisibility(View.VISIBLE);
        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                listener.onClick(clicked);
                dismiss(DISMISS_EVENT_ACTION);
            }
        });
        return this;
    }

    /** Adds a dismiss callback. */
    public Snackbar addCallback(BaseCallback callback) {
        callbacks.add(callback);
        return this;
    }

    /** Shows the bar. */
    public void show() {
        // The bar is added at once, with no queue, so bars can stack here; the library shows one
        // at a time and dismisses the current one with DISMISS_EVENT_CONSECUTIVE.
        parent.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // Any duration but LENGTH_SHORT times out after 2750 ms here, while the library never
        // times out LENGTH_INDEFINITE.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss(DISMISS_EVENT_TIMEOUT);
            }
        }, duration == LENGTH_SHORT ? 1500 : 2750);
    }

    private void dismiss(int event) {
        if (dismissed) {
            return;
        }
        dismissed = true;
        parent.removeView(view);
        for (BaseCallback<Snackbar> callback : callbacks) {
            callback.onDismissed(this, event);
        }
    }

    public static class Callback extends BaseTransientBottomBar.BaseCallback<Snackbar> {
    }
}
