// Stand-in for the cocos2d-android engine (no registry serves it): a line of text in a font of the
// app's assets. It draws nothing.
package org.cocos2d.nodes;

import android.graphics.Typeface;

import org.cocos2d.types.ccColor3B;

public class CCLabel extends CCNode {
	String string;
	Typeface typeface;
	float fontSize;
	ccColor3B color;

	public static CCLabel makeLabel(String string, String fontName, float fontSize) {
		CCLabel l = new CCLabel();
		l.string = string;
		l.typeface = Typeface.createFromAsset(CCDirector.sharedDirector().getActivity().getAssets(), fontName);
		l.fontSize = fontSize;
		return l;
	}

	public void setString(String s) {
		string = s;
	}

	public String getString() {
		return string;
	}

	public void setColor(ccColor3B c) {
		color = c;
	}
}
