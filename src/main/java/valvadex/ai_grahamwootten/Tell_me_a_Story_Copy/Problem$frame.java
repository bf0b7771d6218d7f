package valvadex.ai_grahamwootten.Tell_me_a_Story_Copy;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

/**
 * Dispatcher for the screen's ModuleMethods. matchN checks the arguments and stores them in the
 * CallContext, and applyN runs the method chosen by selector. Selectors not listed fall through to
 * ModuleBody.
 */
public class Problem$frame extends ModuleBody
{
  /**
   * The screen instance; the Problem constructor sets it before any method can be called.
   */
  Problem form;

  /**
   * Selectors 15 to 35 take no arguments and need no checks. This range must cover every
   * zero-argument ModuleMethod created in the Problem constructor.
   */
  @Override
  public int match0(ModuleMethod paramModuleMethod, CallContext paramCallContext)
  {
    int result = 0;
    switch (paramModuleMethod.selector)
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
      // pc records how many arguments were stored, here none.
      paramCallContext.proc = paramModuleMethod;
      paramCallContext.pc = 0;
      break;
    default:
      result = super.match0(paramModuleMethod, paramCallContext);
      break;
    }
    return result;
  }

  @Override
  public Object apply0(ModuleMethod paramModuleMethod) throws Throwable
  {
    Object localObject;
    switch (paramModuleMethod.selector)
    {
    // Void methods such as $define return Values.empty, so callers always receive an object.
    case 15:
      localObject = Problem.nullValueThunk();
      break;
    case 16:
      this.form.$define();
      localObject = Values.empty;
      break;
    case 17:
      localObject = Problem.showTextInitThunk();
      break;
    case 18:
      localObject = Problem.formSettings();
      break;
    case 19:
      localObject = this.form.Problem$Initialize();
      break;
    case 20:
      localObject = Problem.horizontalArrangementSettingsRepl();
      break;
    case 21:
      localObject = Problem.horizontalArrangementSettings();
      break;
    case 22:
      localObject = Problem.image2SettingsRepl();
      break;
    case 23:
      localObject = Problem.image2Settings();
      break;
    case 24:
      localObject = Problem.tableArrangementSettingsRepl();
      break;
    case 25:
      localObject = Problem.tableArrangementSettings();
      break;
    case 26:
      localObject = Problem.hideTextBtnSettingsRepl();
      break;
    case 27:
      localObject = Problem.hideTextBtnSettings();
      break;
    case 28:
      localObject = this.form.hideText_btn$Click();
      break;
    case 29:
      localObject = Problem.nextBtnSettingsRepl();
      break;
    case 30:
      localObject = Problem.nextBtnSettings();
      break;
    case 31:
      localObject = this.form.next_btn$Click();
      break;
    case 32:
      localObject = Problem.image1SettingsRepl();
      break;
    case 33:
      localObject = Problem.image1Settings();
      break;
    case 34:
      localObject = Problem.textBoxSettingsRepl();
      break;
    case 35:
      localObject = Problem.textBoxSettings();
      break;
    default:
      localObject = super.apply0(paramModuleMethod);
      break;
    }
    return localObject;
  }

  @Override
  public int match1(ModuleMethod paramModuleMethod, Object paramObject, CallContext paramCallContext)
  {
    // A nonzero result rejects the call. The code starts from the rejection value and sets 0 only
    // when the argument is accepted, so selectors 3 and 5 reject anything that is not a Symbol.
    int result = -786431;
    switch (paramModuleMethod.selector)
    {
    case 1:
      paramCallContext.value1 = paramObject;
      paramCallContext.proc = paramModuleMethod;
      paramCallContext.pc = 1;
      result = 0;
      break;
    case 3:
      if (paramObject instanceof Symbol)
      {
        paramCallContext.value1 = paramObject;
        paramCallContext.proc = paramModuleMethod;
        paramCallContext.pc = 1;
        result = 0;
      }
      break;
    case 5:
      if (paramObject instanceof Symbol)
      {
        paramCallContext.value1 = paramObject;
        paramCallContext.proc = paramModuleMethod;
        paramCallContext.pc = 1;
        result = 0;
      }
      break;
    case 10:
      paramCallContext.value1 = paramObject;
      paramCallContext.proc = paramModuleMethod;
      paramCallContext.pc = 1;
      result = 0;
      break;
    case 11:
      paramCallContext.value1 = paramObject;
      paramCallContext.proc = paramModuleMethod;
      paramCallContext.pc = 1;
      result = 0;
      break;
    case 12:
      // Selector 12 takes the exception to report.
      if (paramObject instanceof Throwable)
      {
        paramCallContext.value1 = paramObject;
        paramCallContext.proc = paramModuleMethod;
        paramCallContext.pc = 1;
        result = 0;
      }
      break;
    default:
      result = super.match1(paramModuleMethod, paramObject, paramCallContext);
      break;
    }
    return result;
  }

  @Override
  public Object apply1(ModuleMethod paramModuleMethod, Object paramObject) throws Throwable
  {
    Object result;
    switch (paramModuleMethod.selector)
    {
    case 1:
      this.form.androidLogForm(paramObject);
      result = Values.empty;
      break;
    case 3:
      {
        Problem localProblem = this.form;
        Symbol symbol;
        try
        {
          symbol = (Symbol)paramObject;
        }
        catch (ClassCastException e)
        {
          throw new WrongType(e, "lookup-in-form-environment", 1, paramObject);
        }
        result = localProblem.lookupInFormEnvironment(symbol);
        break;
      }
    case 5:
      {
        Problem localProblem = this.form;
        Symbol symbol;
        try
        {
          symbol = (Symbol)paramObject;
        }
        catch (ClassCastException e)
        {
          throw new WrongType(e, "is-bound-in-form-environment", 1, paramObject);
        }
        // Converts the Java boolean to a Boolean for Scheme callers.
        result = localProblem.isBoundInFormEnvironment(symbol) ? Boolean.TRUE : Boolean.FALSE;
        break;
      }
    case 10:
      this.form.addToFormDoAfterCreation(paramObject);
      result = Values.empty;
      break;
    case 11:
      this.form.sendError(paramObject);
      result = Values.empty;
      break;
    case 12:
      this.form.processException(paramObject);
      result = Values.empty;
      break;
    default:
      result = super.apply1(paramModuleMethod, paramObject);
      break;
    }
    return result;
  }

  @Override
  public int match2(ModuleMethod paramModuleMethod, Object paramObject1, Object paramObject2, CallContext paramCallContext)
  {
    int result = 0;
    switch (paramModuleMethod.selector)
    {
    case 2:
      // Only the first argument is checked, and it must be a Symbol for the environment methods.
      if (!(paramObject1 instanceof Symbol))
      {
        result = -786431;
        break;
      }
      paramCallContext.value1 = paramObject1;
      paramCallContext.value2 = paramObject2;
      paramCallContext.proc = paramModuleMethod;
      paramCallContext.pc = 2;
      break;
    case 3:
      if (!(paramObject1 instanceof Symbol))
      {
        result = -786431;
        break;
      }
      paramCallContext.value1 = paramObject1;
      paramCallContext.value2 = paramObject2;
      paramCallContext.proc = paramModuleMethod;
      paramCallContext.pc = 2;
      break;
    case 6:
      if (!(paramObject1 instanceof Symbol))
      {
        result = -786431;
        break;
      }
      paramCallContext.value1 = paramObject1;
      paramCallContext.value2 = paramObject2;
      paramCallContext.proc = paramModuleMethod;
      paramCallContext.pc = 2;
      break;
    case 7:
      // add-to-events, add-to-global-vars and lookup-handler accept any two objects.
      paramCallContext.value1 = paramObject1;
      paramCallContext.value2 = paramObject2;
      paramCallContext.proc = paramModuleMethod;
      paramCallContext.pc = 2;
      break;
    case 9:
      paramCallContext.value1 = paramObject1;
      paramCallContext.value2 = paramObject2;
      paramCallContext.proc = paramModuleMethod;
      paramCallContext.pc = 2;
      break;
    case 14:
      paramCallContext.value1 = paramObject1;
      paramCallContext.value2 = paramObject2;
      paramCallContext.proc = paramModuleMethod;
      paramCallContext.pc = 2;
      break;
    default:
      result = super.match2(paramModuleMethod, paramObject1, paramObject2, paramCallContext);
      break;
    }
    return result;
  }

  @Override
  public Object apply2(ModuleMethod paramModuleMethod, Object paramObject1, Object paramObject2) throws Throwable
  {
    Object result;
    switch (paramModuleMethod.selector)
    {
    case 2:
      {
        Problem localProblem = this.form;
        Symbol symbol;
        try
        {
          symbol = (Symbol)paramObject1;
        }
        catch (ClassCastException e)
        {
          throw new WrongType(e, "add-to-form-environment", 1, paramObject1);
        }
        localProblem.addToFormEnvironment(symbol, paramObject2);
        result = Values.empty;
        break;
      }
    case 3:
      {
        Problem localProblem = this.form;
        Symbol symbol;
        try
        {
          symbol = (Symbol)paramObject1;
        }
        catch (ClassCastException e)
        {
          throw new WrongType(e, "lookup-in-form-environment", 1, paramObject1);
        }
        result = localProblem.lookupInFormEnvironment(symbol, paramObject2);
        break;
      }
    case 6:
      {
        Problem localProblem = this.form;
        Symbol symbol;
        try
        {
          symbol = (Symbol)paramObject1;
        }
        catch (ClassCastException e)
        {
          throw new WrongType(e, "add-to-global-var-environment", 1, paramObject1);
        }
        localProblem.addToGlobalVarEnvironment(symbol, paramObject2);
        result = Values.empty;
        break;
      }
    case 7:
      this.form.addToEvents(paramObject1, paramObject2);
      result = Values.empty;
      break;
    case 9:
      this.form.addToGlobalVars(paramObject1, paramObject2);
      result = Values.empty;
      break;
    case 14:
      result = this.form.lookupHandler(paramObject1, paramObject2);
      break;
    default:
      result = super.apply2(paramModuleMethod, paramObject1, paramObject2);
      break;
    }
    return result;
  }

  @Override
  public int match4(ModuleMethod paramModuleMethod, Object paramObject1, Object paramObject2, Object paramObject3, Object paramObject4, CallContext paramCallContext)
  {
    int result = 0;
    switch (paramModuleMethod.selector)
    {
    case 8:
      paramCallContext.value1 = paramObject1;
      paramCallContext.value2 = paramObject2;
      paramCallContext.value3 = paramObject3;
      paramCallContext.value4 = paramObject4;
      paramCallContext.proc = paramModuleMethod;
      paramCallContext.pc = 4;
      break;
    case 13:
      // Arguments are checked in turn, and the rejection code rises by one per position. It runs
      // from -786431 for the first to -786428 for the fourth, so the result shows which argument
      // failed.
      if (!(paramObject1 instanceof Component))
      {
        result = -786431;
        break;
      }
      paramCallContext.value1 = paramObject1;
      if (!(paramObject2 instanceof String))
      {
        result = -786430;
        break;
      }
      paramCallContext.value2 = paramObject2;
      if (!(paramObject3 instanceof String))
      {
        result = -786429;
        break;
      }
      paramCallContext.value3 = paramObject3;
      if (!(paramObject4 instanceof Object[]))
      {
        result = -786428;
        break;
      }
      paramCallContext.value4 = paramObject4;
      paramCallContext.proc = paramModuleMethod;
      paramCallContext.pc = 4;
      break;
    default:
      result = super.match4(paramModuleMethod, paramObject1, paramObject2, paramObject3, paramObject4, paramCallContext);
      break;
    }
    return result;
  }

  @Override
  public Object apply4(ModuleMethod paramModuleMethod, Object paramObject1, Object paramObject2, Object paramObject3, Object paramObject4) throws Throwable
  {
    Object result;
    switch (paramModuleMethod.selector)
    {
    case 8:
      this.form.addToComponents(paramObject1, paramObject2, paramObject3, paramObject4);
      result = Values.empty;
      break;
    case 13:
      {
        Problem localProblem = this.form;
        Component component;
        // The four arguments are cast in order. A failed cast raises WrongType naming
        // dispatchEvent and the argument's position, 1 to 4.
        try
        {
          component = (Component)paramObject1;
        }
        catch (ClassCastException e)
        {
          throw new WrongType(e, "dispatchEvent", 1, paramObject1);
        }
        String componentName;
        try
        {
          componentName = (String)paramObject2;
        }
        catch (ClassCastException e)
        {
          throw new WrongType(e, "dispatchEvent", 2, paramObject2);
        }
        String eventName;
        try
        {
          eventName = (String)paramObject3;
        }
        catch (ClassCastException e)
        {
          throw new WrongType(e, "dispatchEvent", 3, paramObject3);
        }
        Object[] args;
        try
        {
          args = (Object[])paramObject4;
        }
        catch (ClassCastException e)
        {
          throw new WrongType(e, "dispatchEvent", 4, paramObject4);
        }
        // The Boolean result reports whether a handler ran.
        result = localProblem.dispatchEvent(component, componentName, eventName, args) ? Boolean.TRUE : Boolean.FALSE;
        break;
      }
    default:
      result = super.apply4(paramModuleMethod, paramObject1, paramObject2, paramObject3, paramObject4);
      break;
    }
    return result;
  }
}
