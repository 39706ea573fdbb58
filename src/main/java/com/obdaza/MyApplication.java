/*
 * Application base that holds process-wide singletons: the instance, a lazily built Volley request
 * queue and one MvcInjector shared by all screens. getRequestQueue builds the queue from the
 * stored instance, so it can only work once onCreate has run. Activities reach the injector
 * through getMvcInjector and call injectAll on themselves.
 */
package com.obdaza;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.obdaza.anotation.MyMvc;
import com.obdaza.db.DBHelper;
import com.ta.util.TAInjector;

import org.litepal.LitePalApplication;

import java.lang.reflect.Field;

public abstract class MyApplication extends LitePalApplication {
	/**
	 * Static so code without a Context can reach the application; null until onCreate runs.
	 */
	private static MyApplication mInstance;
	private static RequestQueue mRequestQueue;
	private MvcInjector mMvcInjector = new MvcInjector();

	@Override
	public void onCreate() {
		// Set before the subclass's onCreate body runs, so requests can be queued from there on.
		mInstance = this;
		super.onCreate();
		// The base library's own tables (provinces, cities, messages) live in its database.
		new DBHelper(this).getWritableDatabase();
	}

	public static MyApplication getInstance() {
		return mInstance;
	}

	/**
	 * Built on first use and reused afterwards, so every addToRequestQueue call ends up on this
	 * one queue.
	 */
	public static RequestQueue getRequestQueue() {
		if (mRequestQueue == null) {
			mRequestQueue = Volley.newRequestQueue(mInstance);
		}
		return mRequestQueue;
	}

	public <T> void addToRequestQueue(Request<T> req, Object tag) {
		req.setTag(tag);
		getRequestQueue().add(req);
	}

	/**
	 * Does nothing when no request was ever queued, because the queue is only created on demand.
	 */
	public static void cancelPendingRequests(Object tag) {
		if (mRequestQueue != null) {
			mRequestQueue.cancelAll(tag);
		}
	}

	public TAInjector getInjector() {
		return TAInjector.getInstance();
	}

	public MvcInjector getMvcInjector() {
		return mMvcInjector;
	}

	public abstract void init();

	/**
	 * Gives every @MyMvc field a new instance of its declared service class. Services keep no
	 * caller: each call passes the activity or fragment they report back to.
	 */
	public static class MvcInjector {
		public void injectAll(Object target) {
			// Walks from the runtime class up through each superclass, so @MyMvc fields declared
			// in base activities are filled too; Object itself is skipped.
			for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
				for (Field field : c.getDeclaredFields()) {
					if (field.getAnnotation(MyMvc.class) == null) {
						continue;
					}
					try {
						field.setAccessible(true);
						// The field's declared type is created through its no-argument
						// constructor; a type without an accessible one, or a constructor that
						// throws, makes the whole injection fail with a RuntimeException.
						field.set(target, field.getType().getDeclaredConstructor().newInstance());
					} catch (Exception e) {
						throw new RuntimeException(e);
					}
				}
			}
		}
	}
}
