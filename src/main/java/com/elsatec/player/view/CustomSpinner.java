/*
 * An AppCompatSpinner subclass with no added behaviour: each constructor passes its context,
 * attributes and default style straight to the superclass, so layouts can inflate it by name.
 */
package com.elsatec.player.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

/** The sort-order spinner of the movie and series screens. */
public class CustomSpinner extends AppCompatSpinner {

    public CustomSpinner(Context context) {
        super(context);
    }

    public CustomSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
