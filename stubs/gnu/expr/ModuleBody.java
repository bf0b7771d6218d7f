// Stand-in for Kawa's gnu.expr.ModuleBody: the frame that a ModuleMethod is routed through. A frame
// overrides matchN to accept its selectors (0 accepts) and applyN to run them; these defaults
// accept and run nothing.
package gnu.expr;

import gnu.lists.Consumer;
import gnu.mapping.CallContext;

public class ModuleBody
{
  /** A match result that means the procedure takes another number of arguments. */
  static final int WRONG_ARGUMENT_COUNT = -1;

  public int match0(ModuleMethod method, CallContext ctx)
  {
    return WRONG_ARGUMENT_COUNT;
  }

  public int match1(ModuleMethod method, Object arg1, CallContext ctx)
  {
    return WRONG_ARGUMENT_COUNT;
  }

  public int match2(ModuleMethod method, Object arg1, Object arg2, CallContext ctx)
  {
    return WRONG_ARGUMENT_COUNT;
  }

  public int match4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4, CallContext ctx)
  {
    return WRONG_ARGUMENT_COUNT;
  }

  public Object apply0(ModuleMethod method) throws Throwable
  {
    return applyN(method, new Object[0]);
  }

  public Object apply1(ModuleMethod method, Object arg1) throws Throwable
  {
    return applyN(method, new Object[] { arg1 });
  }

  public Object apply2(ModuleMethod method, Object arg1, Object arg2) throws Throwable
  {
    return applyN(method, new Object[] { arg1, arg2 });
  }

  public Object apply4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4) throws Throwable
  {
    return applyN(method, new Object[] { arg1, arg2, arg3, arg4 });
  }

  /** Runs a procedure of any number of arguments; a frame that has one overrides this. */
  public Object applyN(ModuleMethod method, Object[] args) throws Throwable
  {
    throw ModuleMethod.wrongArgumentCount(method, args.length);
  }

  /** Puts the saved consumer back, then rethrows what the body threw, if anything. */
  public static void runCleanup(CallContext ctx, Throwable thrown, Consumer saved)
  {
    ctx.consumer = saved;
    if (thrown != null)
      ModuleBody.<RuntimeException>rethrow(thrown);
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> void rethrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
