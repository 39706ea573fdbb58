/*
 * Drives a rebound spring system by hand: step adds the given time to a running total and loops
 * the system to it, so step(16) twice loops to 16, then 32.
 */
package com.obdaza.socialcontact.view.togglebutton;

import com.facebook.rebound.*;

public class SteppingLooper extends SpringLooper {

  private long mLastTime;
  private boolean mStarted;

  @Override
  public void start() {
    mStarted = true;
    mLastTime= 0;
  }

  /**
   * Returns false when the looper is not started or has no spring system; otherwise it returns
   * whether the system is idle after the loop.
   */
  public boolean step(long time) {
    boolean idle = false;
    if (mSpringSystem != null && mStarted) {
      mLastTime+= time;
      mSpringSystem.loop(mLastTime);
      idle = mSpringSystem.getIsIdle();
    }
    return idle;
  }

  @Override
  public void stop() {
    mStarted = false;
  }
}
