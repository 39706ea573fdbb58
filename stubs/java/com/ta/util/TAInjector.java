// Replacement (stand-in) for ThinkAndroid's TAInjector, written from this app's calls: binds @TAInjectView fields.
package com.ta.util;

import android.app.Activity;
import android.view.View;

import com.ta.annotation.TAInjectView;

import java.lang.reflect.Field;

public class TAInjector {
	private static TAInjector instance;

	public static TAInjector getInstance() {
		if (instance == null) {
			instance = new TAInjector();
		}
		return instance;
	}

	public void inject(Object target) {
		if (target instanceof Activity) {
			injectView((Activity) target);
		}
	}

	public void injectView(Activity activity) {
		injectViews(activity, activity, null);
	}

	public void injectView(Object target, View root) {
		injectViews(target, null, root);
	}

	/**
	 * Does nothing here, whereas ThinkAndroid sets the fields marked with its resource annotation.
	 */
	public void injectResource(Object target) {
		// The app declares no resource annotations, so there is nothing to inject.
	}

	private void injectViews(Object target, Activity activity, View root) {
		for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				TAInjectView inject = field.getAnnotation(TAInjectView.class);
				if (inject == null) {
					continue;
				}
				try {
					field.setAccessible(true);
					field.set(target, activity != null ? activity.findViewById(inject.id()) : root.findViewById(inject.id()));
				} catch (IllegalAccessException e) {
					throw new RuntimeException(e);
				}
			}
		}
	}
}
