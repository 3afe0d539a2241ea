/*
 * Gallery with only the two-argument constructor, which the layout inflater needs to build it from
 * XML.
 */
package com.ixsavex.app.memory.Fruits;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/** The mode gallery of ModeSelection's layout. */
public class myGallery extends Gallery {
	public myGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
