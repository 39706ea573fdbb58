// Replacement (stand-in) for ThinkAndroid's com.ta.common.Arrays, written from this app's calls.
package com.ta.common;

import java.util.List;

public class Arrays {
	@SafeVarargs
	public static <T> List<T> asList(T... a) {
		return java.util.Arrays.asList(a);
	}
}
