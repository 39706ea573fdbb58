/*
 * Declares hooks, each given the spring system, for before and after integration.
 */
package com.obdaza.socialcontact.view.togglebutton;

import com.facebook.rebound.*;

public interface SpringSystemListener {
  void onBeforeIntegrate(BaseSpringSystem springSystem);

  void onAfterIntegrate(BaseSpringSystem springSystem);
}
