/*
 * Routes calls made through gnu.expr ModuleMethod objects to one Summary instance or to Summary's
 * static methods, choosing the target by the method's selector number and by how many arguments
 * are passed. Each arity has a matchN method, which checks argument types and stores the arguments
 * in a CallContext, and an applyN method, which casts the arguments and makes the call. A selector
 * number means one target per arity, and selector 3 appears in two arities, as the one- and
 * two-argument forms of lookupInFormEnvironment. Calls without a result return Values.empty, and
 * boolean results are boxed. Selectors not listed fall through to ModuleBody's own applyN or
 * matchN.
 */
package valvadex.ai_grahamwootten.Tell_me_a_Story_Copy;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

/**
 * The frame for a class.  It manages the execution environment,
 * and forwards closure invocations to the class.
 */
public class Summary$frame extends ModuleBody
{
  /**
   * Receives every non-static call made here; it must be assigned before any such selector is
   * applied, or the dereference throws NullPointerException.
   */
  Summary $main;

  @Override
  public Object apply1 (ModuleMethod method, Object arg1) throws Throwable
  {
    // One-argument selectors handled here are 1, 3, 5, 10, 11 and 12.
    switch (method.selector)
      {
        case 1:
          // The argument is forwarded as a plain Object, matching match1, which accepts any value
          // for selector 1.
          this.$main.androidLogForm(arg1);
          return Values.empty;
        case 3:
          {
            Summary summary = this.$main;
            Symbol symbol;
            try
              {
                // The cast is repeated even though match1 already tests for Symbol, so a direct
                // apply1 call with a wrong type fails with a WrongType naming the procedure and
                // argument position 1 rather than a bare ClassCastException.
                symbol = (Symbol) arg1;
              }
            catch (ClassCastException classCastException)
              {
                throw new WrongType(classCastException, "lookup-in-form-environment", 1, arg1);
              }
            // One-argument form; selector 3 in apply2 also passes a second value to
            // lookupInFormEnvironment.
            return summary.lookupInFormEnvironment(symbol);
          }
        case 5:
          {
            Summary summary = this.$main;
            Symbol symbol;
            try
              {
                symbol = (Symbol) arg1;
              }
            catch (ClassCastException classCastException)
              {
                throw new WrongType(classCastException, "is-bound-in-form-environment", 1, arg1);
              }
            // The primitive boolean is turned into the shared Boolean constants so it can be
            // returned as an Object.
            return summary.isBoundInFormEnvironment(symbol) ? Boolean.TRUE : Boolean.FALSE;
          }
        case 10:
          this.$main.addToFormDoAfterCreation(arg1);
          return Values.empty;
        case 11:
          this.$main.sendError(arg1);
          return Values.empty;
        case 12:
          // processException receives the raw Object here; only match1 limits selector 12 to
          // Throwable values.
          this.$main.processException(arg1);
          return Values.empty;
        default:
          // Any selector not listed above is handed to ModuleBody's one-argument handling.
          return super.apply1(method, arg1);
      }
  }

  @Override
  public int match1 (ModuleMethod method, Object arg1, CallContext ctx)
  {
    // On a match this stores the argument in ctx.value1, the method in ctx.proc and the argument
    // count 1 in ctx.pc, then returns 0; a nonzero return stores nothing.
    switch (method.selector)
      {
        case 1:
          ctx.value1 = arg1;
          ctx.proc = method;
          ctx.pc = 1;
          return 0;
        case 3:
          if (arg1 instanceof Symbol)
            {
              ctx.value1 = arg1;
              ctx.proc = method;
              ctx.pc = 1;
              return 0;
            }
          // A nonzero result reports that argument 1 has the wrong type; match4 uses the next
          // values upward for arguments 2 to 4.
          return -786431;
        case 5:
          if (arg1 instanceof Symbol)
            {
              ctx.value1 = arg1;
              ctx.proc = method;
              ctx.pc = 1;
              return 0;
            }
          return -786431;
        case 10:
          ctx.value1 = arg1;
          ctx.proc = method;
          ctx.pc = 1;
          return 0;
        case 11:
          ctx.value1 = arg1;
          ctx.proc = method;
          ctx.pc = 1;
          return 0;
        case 12:
          // Selector 12 accepts only a Throwable, so a String argument, for example, returns
          // -786431 and leaves the context untouched.
          if (arg1 instanceof Throwable)
            {
              ctx.value1 = arg1;
              ctx.proc = method;
              ctx.pc = 1;
              return 0;
            }
          return -786431;
        default:
          return super.match1(method, arg1, ctx);
      }
  }

  @Override
  public Object apply2 (ModuleMethod method, Object arg1, Object arg2) throws Throwable
  {
    // Two-argument selectors handled here are 2, 3, 6, 7, 9 and 14; only the first argument is
    // ever cast.
    switch (method.selector)
      {
        case 2:
          {
            Summary summary = this.$main;
            Symbol symbol;
            try
              {
                symbol = (Symbol) arg1;
              }
            catch (ClassCastException classCastException)
              {
                throw new WrongType(classCastException, "add-to-form-environment", 1, arg1);
              }
            // addToFormEnvironment gives no result, so the call reports Values.empty.
            summary.addToFormEnvironment(symbol, arg2);
            return Values.empty;
          }
        case 3:
          {
            Summary summary = this.$main;
            Symbol symbol;
            try
              {
                symbol = (Symbol) arg1;
              }
            catch (ClassCastException classCastException)
              {
                throw new WrongType(classCastException, "lookup-in-form-environment", 1, arg1);
              }
            // Two-argument form of the lookup; arg2 is passed on without any type check.
            return summary.lookupInFormEnvironment(symbol, arg2);
          }
        case 6:
          {
            Summary summary = this.$main;
            Symbol symbol;
            try
              {
                symbol = (Symbol) arg1;
              }
            catch (ClassCastException classCastException)
              {
                throw new WrongType(classCastException, "add-to-global-var-environment", 1, arg1);
              }
            summary.addToGlobalVarEnvironment(symbol, arg2);
            return Values.empty;
          }
        case 7:
          this.$main.addToEvents(arg1, arg2);
          return Values.empty;
        case 9:
          this.$main.addToGlobalVars(arg1, arg2);
          return Values.empty;
        case 14:
          // Both arguments go through untyped and lookupHandler's result is returned unchanged.
          return this.$main.lookupHandler(arg1, arg2);
        default:
          return super.apply2(method, arg1, arg2);
      }
  }

  @Override
  public int match2 (ModuleMethod method, Object arg1, Object arg2, CallContext ctx)
  {
    // Same protocol as match1, but both arguments are stored and ctx.pc is set to 2.
    switch (method.selector)
      {
        // Selectors 2, 3 and 6 require a Symbol first argument; the second argument is never
        // checked.
        case 2:
          if (arg1 instanceof Symbol)
            {
              ctx.value1 = arg1;
              ctx.value2 = arg2;
              ctx.proc = method;
              ctx.pc = 2;
              return 0;
            }
          return -786431;
        case 3:
          if (arg1 instanceof Symbol)
            {
              ctx.value1 = arg1;
              ctx.value2 = arg2;
              ctx.proc = method;
              ctx.pc = 2;
              return 0;
            }
          return -786431;
        case 6:
          if (arg1 instanceof Symbol)
            {
              ctx.value1 = arg1;
              ctx.value2 = arg2;
              ctx.proc = method;
              ctx.pc = 2;
              return 0;
            }
          return -786431;
        // Selectors 7, 9 and 14 accept any pair of values, so they always match.
        case 7:
          ctx.value1 = arg1;
          ctx.value2 = arg2;
          ctx.proc = method;
          ctx.pc = 2;
          return 0;
        case 9:
          ctx.value1 = arg1;
          ctx.value2 = arg2;
          ctx.proc = method;
          ctx.pc = 2;
          return 0;
        case 14:
          ctx.value1 = arg1;
          ctx.value2 = arg2;
          ctx.proc = method;
          ctx.pc = 2;
          return 0;
        default:
          return super.match2(method, arg1, arg2, ctx);
      }
  }

  @Override
  public Object apply4 (ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4) throws Throwable
  {
    switch (method.selector)
      {
        case 8:
          // All four arguments are passed to addToComponents without type checks.
          this.$main.addToComponents(arg1, arg2, arg3, arg4);
          return Values.empty;
        case 13:
          {
            Summary summary = this.$main;
            Component component;
            try
              {
                // The four casts run in argument order, so the first mismatch decides the position
                // reported; a valid Component with an Integer event name, for example, fails at
                // position 2.
                component = (Component) arg1;
              }
            catch (ClassCastException classCastException)
              {
                throw new WrongType(classCastException, "dispatchEvent", 1, arg1);
              }
            String eventName;
            try
              {
                eventName = (String) arg2;
              }
            catch (ClassCastException classCastException)
              {
                throw new WrongType(classCastException, "dispatchEvent", 2, arg2);
              }
            String eventKind;
            try
              {
                eventKind = (String) arg3;
              }
            catch (ClassCastException classCastException)
              {
                throw new WrongType(classCastException, "dispatchEvent", 3, arg3);
              }
            Object[] args;
            try
              {
                // arg4 must itself be an Object array; a List or other collection fails this cast.
                args = (Object[]) arg4;
              }
            catch (ClassCastException classCastException)
              {
                throw new WrongType(classCastException, "dispatchEvent", 4, arg4);
              }
            // The dispatch result is boxed the same way as in selector 5 of apply1.
            return summary.dispatchEvent(component, eventName, eventKind, args) ? Boolean.TRUE : Boolean.FALSE;
          }
        default:
          return super.apply4(method, arg1, arg2, arg3, arg4);
      }
  }

  @Override
  public int match4 (ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4, CallContext ctx)
  {
    // Selector 8 accepts any four values; selector 13 checks each argument in turn.
    switch (method.selector)
      {
        case 8:
          ctx.value1 = arg1;
          ctx.value2 = arg2;
          ctx.value3 = arg3;
          ctx.value4 = arg4;
          ctx.proc = method;
          ctx.pc = 4;
          return 0;
        case 13:
          // The nested checks stop at the first argument that fails, and the return tells which:
          // -786431 for argument 1, -786430 for 2, -786429 for 3, -786428 for 4. Values already
          // checked stay written in ctx even when a later argument fails.
          if (arg1 instanceof Component)
            {
              ctx.value1 = arg1;
              if (arg2 instanceof String)
                {
                  ctx.value2 = arg2;
                  if (arg3 instanceof String)
                    {
                      ctx.value3 = arg3;
                      if (arg4 instanceof Object[])
                        {
                          ctx.value4 = arg4;
                          ctx.proc = method;
                          ctx.pc = 4;
                          return 0;
                        }
                      return -786428;
                    }
                  return -786429;
                }
              return -786430;
            }
          return -786431;
        default:
          return super.match4(method, arg1, arg2, arg3, arg4, ctx);
      }
  }

  /**
   * Zero-argument procedures. Most cases call static methods of Summary and need no instance; only
   * 16, 18 and 43 go through $main.
   */
  @Override
  public Object apply0 (ModuleMethod method) throws Throwable
  {
    switch (method.selector)
      {
        case 15:
          // Selectors 15 to 47 run without arguments; an unknown selector goes to ModuleBody.
          return Summary.nullValueThunk();
        case 16:
          // $define yields no value, so Values.empty is returned in its place.
          this.$main.$define();
          return Values.empty;
        case 17:
          return Summary.formSettings();
        case 18:
          return this.$main.Summary$Initialize();
        case 19:
          // Each component has two neighbouring selectors, its SettingsRepl method first and its
          // Settings method next; because 43 is taken by the click handler, the pairs start on odd
          // numbers up to 42 and on even numbers from 44.
          return Summary.horizontalArrangement1SettingsRepl();
        case 20:
          return Summary.horizontalArrangement1Settings();
        case 21:
          return Summary.image2SettingsRepl();
        case 22:
          return Summary.image2Settings();
        case 23:
          return Summary.tableArrangement1SettingsRepl();
        case 24:
          return Summary.tableArrangement1Settings();
        case 25:
          return Summary.label1SettingsRepl();
        case 26:
          return Summary.label1Settings();
        case 27:
          return Summary.settingLblSettingsRepl();
        case 28:
          return Summary.settingLblSettings();
        case 29:
          return Summary.label2SettingsRepl();
        case 30:
          return Summary.label2Settings();
        case 31:
          return Summary.probLblSettingsRepl();
        case 32:
          return Summary.probLblSettings();
        case 33:
          return Summary.label3SettingsRepl();
        case 34:
          return Summary.label3Settings();
        case 35:
          return Summary.confLblSettingsRepl();
        case 36:
          return Summary.confLblSettings();
        case 37:
          return Summary.label4SettingsRepl();
        case 38:
          return Summary.label4Settings();
        case 39:
          return Summary.resLblSettingsRepl();
        case 40:
          return Summary.resLblSettings();
        case 41:
          return Summary.restartBtnSettingsRepl();
        case 42:
          return Summary.restartBtnSettings();
        case 43:
          // The click handler is an instance method, so it needs $main to be set like the other
          // non-static cases.
          return this.$main.restart_btn$Click();
        case 44:
          return Summary.horizontalArrangement2SettingsRepl();
        case 45:
          return Summary.horizontalArrangement2Settings();
        case 46:
          return Summary.image1SettingsRepl();
        case 47:
          return Summary.image1Settings();
        default:
          return super.apply0(method);
      }
  }

  @Override
  public int match0 (ModuleMethod method, CallContext ctx)
  {
    // No arguments exist to check, so every selector from 15 to 47 matches unconditionally; only
    // the method and pc 0 are stored.
    switch (method.selector)
      {
        case 15:
          ctx.proc = method;
          ctx.pc = 0;
          return 0;
        case 16:
          ctx.proc = method;
          ctx.pc = 0;
          return 0;
        case 17:
          ctx.proc = method;
          ctx.pc = 0;
          return 0;
        case 18:
          ctx.proc = method;
          ctx.pc = 0;
          return 0;
        case 19:
          ctx.proc = method;
          ctx.pc = 0;
          return 0;
        case 20:
          ctx.proc = method;
          ctx.pc = 0;
          return 0;
        case 21:
          ctx.proc = method;
          ctx.pc = 0;
          return 0;
        case 22:
          ctx.proc = method;
          ctx.pc = 0;
          return 0;
        case 23:
          ctx.proc = method;
          ctx.pc = 0;
          return 0;
        case 24:
          ctx.proc = method;
          ctx.pc = 0;
          return 0;
        case 25:
          ctx.proc = method;
          ctx.pc = 0;
          return 0;
        case 26:
          ctx.proc = method;
          ctx.pc = 0;
          return 0;
        case 27:
          ctx.proc = method;
          ctx.pc = 0;
          return 0;
        case 28:
          ctx.proc = method;
          ctx.pc = 0;
          return 0;
        case 29:
          ctx.proc = method;
          ctx.pc = 0;
          return 0;
        case 30:
          ctx.proc = method;
          ctx.pc = 0;
          return 0;
        case 31:
          ctx.proc = method;
          ctx.pc = 0;
          return 0;
        case 32:
          ctx.proc = method;
          ctx.pc = 0;
          return 0;
        case 33:
          ctx.proc = method;
          ctx.pc = 0;
          return 0;
        case 34:
          ctx.proc = method;
          ctx.pc = 0;
          return 0;
        case 35:
          ctx.proc = method;
          ctx.pc = 0;
          return 0;
        case 36:
          ctx.proc = method;
          ctx.pc = 0;
          return 0;
        case 37:
          ctx.proc = method;
          ctx.pc = 0;
          return 0;
        case 38:
          ctx.proc = method;
          ctx.pc = 0;
          return 0;
        case 39:
          ctx.proc = method;
          ctx.pc = 0;
          return 0;
        case 40:
          ctx.proc = method;
          ctx.pc = 0;
          return 0;
        case 41:
          ctx.proc = method;
          ctx.pc = 0;
          return 0;
        case 42:
          ctx.proc = method;
          ctx.pc = 0;
          return 0;
        case 43:
          ctx.proc = method;
          ctx.pc = 0;
          return 0;
        case 44:
          ctx.proc = method;
          ctx.pc = 0;
          return 0;
        case 45:
          ctx.proc = method;
          ctx.pc = 0;
          return 0;
        case 46:
          ctx.proc = method;
          ctx.pc = 0;
          return 0;
        case 47:
          ctx.proc = method;
          ctx.pc = 0;
          return 0;
        default:
          // Unlisted zero-argument selectors are left to ModuleBody's matching.
          return super.match0(method, ctx);
      }
  }
}
