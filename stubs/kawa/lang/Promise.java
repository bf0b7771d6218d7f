// Stand-in for Kawa's kawa.lang.Promise: a delayed thunk, run at most once by kawa.lib.misc.force.
package kawa.lang;

import gnu.mapping.Procedure;

public class Promise
{
  private Procedure thunk;
  private Object value;

  public Promise(Procedure thunk)
  {
    this.thunk = thunk;
  }

  /** Runs the thunk the first time; later calls give the value it returned. */
  public Object force() throws Throwable
  {
    if (thunk != null)
      {
        value = thunk.apply0();
        thunk = null;
      }
    return value;
  }
}
