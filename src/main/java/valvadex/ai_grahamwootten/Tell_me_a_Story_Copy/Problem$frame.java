/*
 * Routes calls on Problem's ModuleMethod objects back to the Problem instance held in form. Each
 * ModuleMethod carries a selector number assigned in Problem's constructor. For each argument
 * count, a matchN method checks the arguments for that selector, stores them in the CallContext
 * and returns 0 to accept the call. The applyN method with the same count switches on the same
 * selector and calls the Problem instance method or static thunk it stands for. Selectors not
 * handled here are passed to the ModuleBody superclass.
 */
package valvadex.ai_grahamwootten.Tell_me_a_Story_Copy;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

public class Problem$frame extends ModuleBody
{
  /**
   * The form whose instance methods the applyN switches call. Problem's constructor sets it right
   * after creating the frame, before any ModuleMethod exists. Cases that go through this.form fail
   * with NullPointerException if it is still null; the static-thunk cases do not read it.
   */
  Problem form;

  @Override
  public int match0(ModuleMethod method, CallContext ctx)
  {
    // Selectors 15 through 35 are the zero-argument procedures. Accepting one only records the
    // method and sets pc to 0, leaving result at 0.
    int result = 0;
    switch (method.selector)
    {
    case 15:
    case 16:
    case 17:
    case 18:
    case 19:
    case 20:
    case 21:
    case 22:
    case 23:
    case 24:
    case 25:
    case 26:
    case 27:
    case 28:
    case 29:
    case 30:
    case 31:
    case 32:
    case 33:
    case 34:
    case 35:
      ctx.proc = method;
      ctx.pc = 0;
      break;
    default:
      result = super.match0(method, ctx);
      break;
    }
    return result;
  }

  @Override
  public Object apply0(ModuleMethod method) throws Throwable
  {
    // Uses the same numbering as match0. Selector 16 runs the form's void $define and reports
    // Values.empty. Selectors 19, 28 and 31 call the form's event handlers. The rest call static
    // thunks on Problem.
    Object result;
    switch (method.selector)
    {
    case 15:
      result = Problem.nullValueThunk();
      break;
    case 16:
      this.form.$define();
      result = Values.empty;
      break;
    case 17:
      result = Problem.showTextInitThunk();
      break;
    case 18:
      result = Problem.formSettings();
      break;
    case 19:
      result = this.form.Problem$Initialize();
      break;
    case 20:
      result = Problem.horizontalArrangementSettingsRepl();
      break;
    case 21:
      result = Problem.horizontalArrangementSettings();
      break;
    case 22:
      result = Problem.image2SettingsRepl();
      break;
    case 23:
      result = Problem.image2Settings();
      break;
    case 24:
      result = Problem.tableArrangementSettingsRepl();
      break;
    case 25:
      result = Problem.tableArrangementSettings();
      break;
    case 26:
      result = Problem.hideTextBtnSettingsRepl();
      break;
    case 27:
      result = Problem.hideTextBtnSettings();
      break;
    case 28:
      result = this.form.hideText_btn$Click();
      break;
    case 29:
      result = Problem.nextBtnSettingsRepl();
      break;
    case 30:
      result = Problem.nextBtnSettings();
      break;
    case 31:
      result = this.form.next_btn$Click();
      break;
    case 32:
      result = Problem.image1SettingsRepl();
      break;
    case 33:
      result = Problem.image1Settings();
      break;
    case 34:
      result = Problem.textBoxSettingsRepl();
      break;
    case 35:
      result = Problem.textBoxSettings();
      break;
    default:
      result = super.apply0(method);
      break;
    }
    return result;
  }

  @Override
  public int match1(ModuleMethod method, Object arg, CallContext ctx)
  {
    // Starts at -786431. Cases 3, 5 and 12 return that value unchanged when their instanceof test
    // fails, while cases 1, 10 and 11 accept any argument; only an accepted match sets the result
    // to 0.
    int result = -786431;
    switch (method.selector)
    {
    case 1:
      ctx.value1 = arg;
      ctx.proc = method;
      // pc is set to the number of values stored in the context: 0, 1, 2 or 4 across the matchN
      // methods.
      ctx.pc = 1;
      result = 0;
      break;
    // Selector 3 is accepted here and in match2, because lookup-in-form-environment can be called
    // with or without a default value.
    case 3:
      if (arg instanceof Symbol)
      {
        ctx.value1 = arg;
        ctx.proc = method;
        ctx.pc = 1;
        result = 0;
      }
      break;
    case 5:
      if (arg instanceof Symbol)
      {
        ctx.value1 = arg;
        ctx.proc = method;
        ctx.pc = 1;
        result = 0;
      }
      break;
    case 10:
      ctx.value1 = arg;
      ctx.proc = method;
      ctx.pc = 1;
      result = 0;
      break;
    case 11:
      ctx.value1 = arg;
      ctx.proc = method;
      ctx.pc = 1;
      result = 0;
      break;
    case 12:
      // Selector 12 takes the exception to report.
      if (arg instanceof Throwable)
      {
        ctx.value1 = arg;
        ctx.proc = method;
        ctx.pc = 1;
        result = 0;
      }
      break;
    default:
      result = super.match1(method, arg, ctx);
      break;
    }
    return result;
  }

  @Override
  public Object apply1(ModuleMethod method, Object arg) throws Throwable
  {
    Object result;
    switch (method.selector)
    {
    // androidLogForm has an empty body in Problem, so this case returns Values.empty and has no
    // other effect.
    case 1:
      this.form.androidLogForm(arg);
      result = Values.empty;
      break;
    case 3:
      {
        Symbol symbol;
        try
        {
          // This cast repeats the check made in match1. A ClassCastException becomes a WrongType
          // that names the Scheme procedure and argument position 1.
          symbol = (Symbol)arg;
        }
        catch (ClassCastException e)
        {
          throw new WrongType(e, "lookup-in-form-environment", 1, arg);
        }
        result = this.form.lookupInFormEnvironment(symbol);
        break;
      }
    case 5:
      {
        Symbol symbol;
        try
        {
          symbol = (Symbol)arg;
        }
        catch (ClassCastException e)
        {
          throw new WrongType(e, "is-bound-in-form-environment", 1, arg);
        }
        // The Java boolean is mapped to Boolean.TRUE or Boolean.FALSE, the objects the Scheme side
        // compares against.
        result = this.form.isBoundInFormEnvironment(symbol) ? Boolean.TRUE : Boolean.FALSE;
        break;
      }
    case 10:
      this.form.addToFormDoAfterCreation(arg);
      result = Values.empty;
      break;
    case 11:
      this.form.sendError(arg);
      result = Values.empty;
      break;
    case 12:
      this.form.processException(arg);
      result = Values.empty;
      break;
    default:
      result = super.apply1(method, arg);
      break;
    }
    return result;
  }

  @Override
  public int match2(ModuleMethod method, Object arg1, Object arg2, CallContext ctx)
  {
    // On success the result stays 0. Cases 2, 3 and 6 need a Symbol as the first argument and
    // return -786431 otherwise; cases 7, 9 and 14 accept any two values.
    int result = 0;
    switch (method.selector)
    {
    case 2:
      if (!(arg1 instanceof Symbol))
      {
        result = -786431;
        break;
      }
      ctx.value1 = arg1;
      ctx.value2 = arg2;
      ctx.proc = method;
      ctx.pc = 2;
      break;
    case 3:
      if (!(arg1 instanceof Symbol))
      {
        result = -786431;
        break;
      }
      ctx.value1 = arg1;
      ctx.value2 = arg2;
      ctx.proc = method;
      ctx.pc = 2;
      break;
    case 6:
      if (!(arg1 instanceof Symbol))
      {
        result = -786431;
        break;
      }
      ctx.value1 = arg1;
      ctx.value2 = arg2;
      ctx.proc = method;
      ctx.pc = 2;
      break;
    case 7:
      ctx.value1 = arg1;
      ctx.value2 = arg2;
      ctx.proc = method;
      ctx.pc = 2;
      break;
    case 9:
      ctx.value1 = arg1;
      ctx.value2 = arg2;
      ctx.proc = method;
      ctx.pc = 2;
      break;
    case 14:
      ctx.value1 = arg1;
      ctx.value2 = arg2;
      ctx.proc = method;
      ctx.pc = 2;
      break;
    default:
      result = super.match2(method, arg1, arg2, ctx);
      break;
    }
    return result;
  }

  @Override
  public Object apply2(ModuleMethod method, Object arg1, Object arg2) throws Throwable
  {
    Object result;
    switch (method.selector)
    {
    case 2:
      {
        Symbol symbol;
        try
        {
          symbol = (Symbol)arg1;
        }
        catch (ClassCastException e)
        {
          throw new WrongType(e, "add-to-form-environment", 1, arg1);
        }
        this.form.addToFormEnvironment(symbol, arg2);
        result = Values.empty;
        break;
      }
    case 3:
      {
        Symbol symbol;
        try
        {
          symbol = (Symbol)arg1;
        }
        catch (ClassCastException e)
        {
          throw new WrongType(e, "lookup-in-form-environment", 1, arg1);
        }
        // The two-argument form of selector 3 passes arg2 as the value returned when the symbol is
        // unbound.
        result = this.form.lookupInFormEnvironment(symbol, arg2);
        break;
      }
    case 6:
      {
        Symbol symbol;
        try
        {
          symbol = (Symbol)arg1;
        }
        catch (ClassCastException e)
        {
          throw new WrongType(e, "add-to-global-var-environment", 1, arg1);
        }
        this.form.addToGlobalVarEnvironment(symbol, arg2);
        result = Values.empty;
        break;
      }
    case 7:
      this.form.addToEvents(arg1, arg2);
      result = Values.empty;
      break;
    case 9:
      this.form.addToGlobalVars(arg1, arg2);
      result = Values.empty;
      break;
    case 14:
      // Returns the handler bound under the full event name, or Boolean.FALSE if none is bound.
      result = this.form.lookupHandler(arg1, arg2);
      break;
    default:
      result = super.apply2(method, arg1, arg2);
      break;
    }
    return result;
  }

  @Override
  public int match4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4, CallContext ctx)
  {
    // Selector 8 accepts any four values.
    int result = 0;
    switch (method.selector)
    {
    case 8:
      ctx.value1 = arg1;
      ctx.value2 = arg2;
      ctx.value3 = arg3;
      ctx.value4 = arg4;
      ctx.proc = method;
      ctx.pc = 4;
      break;
    case 13:
      // Arguments are checked in order and the first mismatch stops the match. The code differs by
      // position: -786431 for the first argument up to -786428 for the fourth. Values already
      // checked stay stored in ctx.
      if (!(arg1 instanceof Component))
      {
        result = -786431;
        break;
      }
      ctx.value1 = arg1;
      if (!(arg2 instanceof String))
      {
        result = -786430;
        break;
      }
      ctx.value2 = arg2;
      if (!(arg3 instanceof String))
      {
        result = -786429;
        break;
      }
      ctx.value3 = arg3;
      if (!(arg4 instanceof Object[]))
      {
        result = -786428;
        break;
      }
      ctx.value4 = arg4;
      ctx.proc = method;
      ctx.pc = 4;
      break;
    default:
      result = super.match4(method, arg1, arg2, arg3, arg4, ctx);
      break;
    }
    return result;
  }

  @Override
  public Object apply4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4) throws Throwable
  {
    Object result;
    switch (method.selector)
    {
    case 8:
      // Passed through without casts, because addToComponents takes plain Objects.
      this.form.addToComponents(arg1, arg2, arg3, arg4);
      result = Values.empty;
      break;
    case 13:
      {
        Component component;
        try
        {
          // Each cast names its argument position, 1 through 4, in the WrongType it throws.
          component = (Component)arg1;
        }
        catch (ClassCastException e)
        {
          throw new WrongType(e, "dispatchEvent", 1, arg1);
        }
        String componentName;
        try
        {
          componentName = (String)arg2;
        }
        catch (ClassCastException e)
        {
          throw new WrongType(e, "dispatchEvent", 2, arg2);
        }
        String eventName;
        try
        {
          eventName = (String)arg3;
        }
        catch (ClassCastException e)
        {
          throw new WrongType(e, "dispatchEvent", 3, arg3);
        }
        Object[] args;
        try
        {
          args = (Object[])arg4;
        }
        catch (ClassCastException e)
        {
          throw new WrongType(e, "dispatchEvent", 4, arg4);
        }
        // The Java boolean result is boxed to the canonical Boolean objects.
        result = this.form.dispatchEvent(component, componentName, eventName, args) ? Boolean.TRUE : Boolean.FALSE;
        break;
      }
    default:
      result = super.apply4(method, arg1, arg2, arg3, arg4);
      break;
    }
    return result;
  }
}
