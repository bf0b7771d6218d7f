// Stand-in for Kawa's gnu.expr.ModuleMethod: a procedure that its frame runs by selector. A call
// first checks the arity packed in numArgs (max * 4096 + min, max -1 for any number), then asks the
// frame's matchN, and runs the frame's applyN only when the match answers 0.
package gnu.expr;

import gnu.mapping.CallContext;
import gnu.mapping.Procedure;
import gnu.mapping.WrongType;
import java.util.HashMap;

public class ModuleMethod extends Procedure
{
  /** Match results from -786431 to -786428 reject argument 1 to 4 for its type. */
  private static final int WRONG_TYPE_OF_ARGUMENT_1 = -786431;

  public final int selector;
  private final ModuleBody module;
  private final Object name;
  private final int numArgs;
  private final HashMap<String, Object> properties = new HashMap<>();

  public ModuleMethod(ModuleBody module, int selector, Object name, int numArgs)
  {
    this.module = module;
    this.selector = selector;
    this.name = name;
    this.numArgs = numArgs;
  }

  public void setProperty(String key, Object value)
  {
    properties.put(key, value);
  }

  @Override
  public Object applyN(Object[] args) throws Throwable
  {
    int min = numArgs & 4095;
    int max = numArgs >> 12;
    // For a variable arity this stub skips the minimum-count check and the match step, unlike
    // Kawa's ModuleMethod, which still rejects too few arguments.
    if (max < 0)
      return module.applyN(this, args);
    if (args.length < min || args.length > max)
      throw wrongArgumentCount(this, args.length);
    CallContext ctx = CallContext.getInstance();
    int match;
    switch (args.length)
      {
      case 0:
        match = module.match0(this, ctx);
        break;
      case 1:
        match = module.match1(this, args[0], ctx);
        break;
      case 2:
        match = module.match2(this, args[0], args[1], ctx);
        break;
      case 4:
        match = module.match4(this, args[0], args[1], args[2], args[3], ctx);
        break;
      default:
        // Three or more than four arguments are always rejected here, whereas Kawa's ModuleMethod
        // also asks the frame's match3 and matchN.
        match = ModuleBody.WRONG_ARGUMENT_COUNT;
      }
    if (match != 0)
      {
        int argument = match - WRONG_TYPE_OF_ARGUMENT_1;
        if (argument >= 0 && argument < args.length)
          throw new WrongType(null, toString(), argument + 1, args[argument]);
        throw wrongArgumentCount(this, args.length);
      }
    switch (args.length)
      {
      case 0:
        return module.apply0(this);
      case 1:
        return module.apply1(this, args[0]);
      case 2:
        return module.apply2(this, args[0], args[1]);
      default:
        return module.apply4(this, args[0], args[1], args[2], args[3]);
      }
  }

  static IllegalArgumentException wrongArgumentCount(ModuleMethod method, int count)
  {
    return new IllegalArgumentException("call to " + method + " with " + count + " arguments: wrong number of arguments");
  }

  @Override
  public String toString()
  {
    Object location = properties.get("source-location");
    return "#<procedure " + (name != null ? name : "lambda" + (location != null ? " at " + location : "")) + ">";
  }
}
