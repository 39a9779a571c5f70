// Stand-in (stubs/, named in README.md): a small replacement for outside code, not the real library.
package com.google.android.material.chip;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;

/**
 * Stand-in for a material library's Chip, a checkable view: onCheckedChangeListener is the
 * listener that check changes are passed on to, when one is set.
 */
public class Chip extends CheckBox {
    public CompoundButton.OnCheckedChangeListener onCheckedChangeListener;

    public Chip(Context context) {
        super(context);
    }
}
