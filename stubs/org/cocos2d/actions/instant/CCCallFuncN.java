// Stand-in for the cocos2d-android engine (no registry serves it): calls target.selector(node) at once.
package org.cocos2d.actions.instant;

import org.cocos2d.actions.base.CCAction;

public class CCCallFuncN extends CCAction {
	Object callee;
	String selector;

	public static CCCallFuncN action(Object callee, String selector) {
		CCCallFuncN a = new CCCallFuncN();
		a.callee = callee;
		a.selector = selector;
		return a;
	}

	@Override
	protected void update(float t) {
		try {
			callee.getClass().getMethod(selector, Object.class).invoke(callee, target);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}
}
