// Stand-in for AndEngine: a text's horizontal alignment.
package org.andengine.util.adt.align;

public enum HorizontalAlign {
	LEFT, CENTER
}
