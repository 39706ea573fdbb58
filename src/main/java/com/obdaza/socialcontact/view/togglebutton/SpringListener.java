/*
 * Callbacks taking a Spring, for each update, rest, activation and end-state change.
 */
package com.obdaza.socialcontact.view.togglebutton;

import com.facebook.rebound.*;

public interface SpringListener {
  void onSpringUpdate(Spring spring);

  void onSpringAtRest(Spring spring);

  void onSpringActivate(Spring spring);

  void onSpringEndStateChange(Spring spring);
}
