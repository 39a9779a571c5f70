// Stand-in (stubs/, named in README.md): a small replacement for outside code, not the real library.
package textinput;

import android.widget.EditText;

/**
 * Stand-in for a text-input library's clear-text control: the field it clears (none until bound)
 * and what its owner does once the field has been emptied.
 */
public abstract class SearchFieldController {
    public EditText searchField;

    public abstract void onCleared();
}
