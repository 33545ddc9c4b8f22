package app.binding;

import android.widget.Button;
import android.widget.TextView;

/**
 * Holds the button and text view references passed in at construction.
 */
public final class ButtonTextViewBinding {
    public final Button button;
    public final TextView textView;

    public ButtonTextViewBinding(Button button, TextView textView) {
        this.button = button;
        this.textView = textView;
    }
}
