// Stand-in (stubs/, named in README.md): a small replacement for outside code, not the real library.
package textinput;

import android.widget.EditText;

/**
 * Stand-in for a text-input library's password-visibility control: the field it shows or masks
 * (none until bound) and what its owner does after each toggle.
 */
public abstract class PasswordToggleController {
    public EditText passwordField;

    public abstract void onToggled();
}
