// Stand-in for the design library's FloatingActionButton: a plain button that shows and hides.
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class FloatingActionButton extends Button {
    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the button. */
    public void show() {
        // Shows at once here, while the library animates it.
        setVisibility(VISIBLE);
    }

    /** Hides the button. */
    public void hide() {
        setVisibility(GONE);
    }
}
