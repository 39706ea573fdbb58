/*
 * Callback for a tab click, passing the FootView that was clicked and an int id.
 */
package com.obdaza.view.tab;

public interface ITabClickListener {
	void onClick(FootView view, int id);
}
