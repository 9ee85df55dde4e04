package listeners;

import android.view.View;
import android.widget.EditText;

/**
 * Puts the cursor behind the text of a one-character code field when it gains focus, so the next
 * key typed follows the digit already there.
 */
public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final EditText editText;

    public FocusChangeListener(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Acts only when focus is gained. On empty text the length is 0, so the cursor sits at the
        // start.
        if (hasFocus) {
            editText.setSelection(editText.getText().length());
        }
    }
}
