// Replacement (stand-in) for ThinkAndroid's TANetChangeObserver, written from this app's calls (only a field type).
package com.ta.util.netstate;

public interface TANetChangeObserver {
}
