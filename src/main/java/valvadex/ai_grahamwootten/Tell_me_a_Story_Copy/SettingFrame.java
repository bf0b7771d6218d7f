/*
 * Routes each call on one of the form's ModuleMethods back to Setting, using the selector number
 * set in Setting's constructor. Kawa first calls the matchN method for the argument count. That
 * method checks argument types, stores the arguments and the procedure in the CallContext and
 * returns 0, or returns a negative code on a mismatch. applyN then runs the chosen Setting method.
 * Methods with no result return Values.empty, booleans are boxed as Boolean.TRUE or FALSE, and
 * unknown selectors fall through to ModuleBody.
 */
package valvadex.ai_grahamwootten.Tell_me_a_Story_Copy;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;

public class SettingFrame extends ModuleBody {
  /**
   * Setting's constructor sets this field right after creating the frame, and every case that
   * calls an instance method dereferences it.
   */
  Setting form;

  @Override
  public Object apply0(ModuleMethod method) throws Throwable {
    // The thunk selectors call static Setting methods. Selectors 19, 32 and 35 are event handlers
    // and 16 is $define, and these need the form instance.
    switch (method.selector) {
    case 15:
      return Setting.nullThunk();
    case 17:
      return Setting.trueValue();
    case 18:
      return Setting.setupFormProperties();
    case 19:
      return this.form.Setting$Initialize();
    case 20:
      return Setting.setHorizontalArrangementPropertiesRepl();
    case 21:
      return Setting.setHorizontalArrangementProperties();
    case 22:
      return Setting.setImage2PropertiesRepl();
    case 23:
      return Setting.setImage2Properties();
    case 24:
      return Setting.setTableArrangementPropertiesRepl();
    case 25:
      return Setting.setTableArrangementProperties();
    case 26:
      return Setting.setTextBox1PropertiesRepl();
    case 27:
      return Setting.setTextBox1Properties();
    case 28:
      return Setting.setImage1PropertiesRepl();
    case 29:
      return Setting.setImage1Properties();
    case 30:
      return Setting.setHideButtonPropertiesRepl();
    case 31:
      return Setting.setHideButtonProperties();
    case 32:
      return this.form.hideText_btn$Click();
    case 33:
      return Setting.setNextButtonPropertiesRepl();
    case 34:
      return Setting.setNextButtonProperties();
    case 35:
      return this.form.next_btn$Click();
    // $define returns nothing, so this case yields Values.empty.
    case 16:
      this.form.$define();
      return Values.empty;
    }
    return super.apply0(method);
  }

  @Override
  public Object apply1(ModuleMethod proc, Object arg1) throws Throwable {
    switch (proc.selector) {
    case 1:
      this.form.androidLogForm(arg1);
      return Values.empty;
    // With one argument, selector 3 is the lookup that defaults to FALSE. It appears again in
    // apply2 with an explicit default.
    case 3:
      return this.form.lookupInFormEnvironment((Symbol) arg1);
    case 5:
      // The Java boolean is boxed for Scheme.
      return this.form.isBoundInFormEnvironment((Symbol) arg1) ? Boolean.TRUE : Boolean.FALSE;
    case 10:
      this.form.addToFormDoAfterCreation(arg1);
      return Values.empty;
    case 11:
      this.form.sendError(arg1);
      return Values.empty;
    case 12:
      this.form.processException(arg1);
      return Values.empty;
    }
    return super.apply1(proc, arg1);
  }

  @Override
  public Object apply2(ModuleMethod proc, Object arg1, Object arg2)
      throws Throwable {
    switch (proc.selector) {
    case 2:
      this.form.addToFormEnvironment((Symbol) arg1, arg2);
      return Values.empty;
    case 3:
      return this.form.lookupInFormEnvironment((Symbol) arg1, arg2);
    case 6:
      this.form.addToGlobalVarEnvironment((Symbol) arg1, arg2);
      return Values.empty;
    case 7:
      this.form.addToEvents(arg1, arg2);
      return Values.empty;
    case 9:
      this.form.addToGlobalVars(arg1, arg2);
      return Values.empty;
    case 14:
      return this.form.lookupHandler(arg1, arg2);
    }
    return super.apply2(proc, arg1, arg2);
  }

  @Override
  public Object apply4(ModuleMethod proc, Object arg1, Object arg2,
                       Object arg3, Object arg4) throws Throwable {
    switch (proc.selector) {
    case 8:
      this.form.addToComponents(arg1, arg2, arg3, arg4);
      return Values.empty;
    case 13:
      // The boolean from dispatchEvent is boxed before being returned to Scheme.
      return this.form.dispatchEvent((Component) arg1, (String) arg2, (String) arg3, (Object[]) arg4) ? Boolean.TRUE : Boolean.FALSE;
    }
    return super.apply4(proc, arg1, arg2, arg3, arg4);
  }

  @Override
  public int match0(ModuleMethod proc, CallContext ctx) {
    // Every zero-argument selector is accepted without checks. As in the other match methods, pc
    // is set to the argument count.
    switch (proc.selector) {
    case 15:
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
    case 16:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    }
    return super.match0(proc, ctx);
  }

  @Override
  public int match1(ModuleMethod proc, Object arg1, CallContext ctx) {
    switch (proc.selector) {
    case 1:
      ctx.value1 = arg1;
      ctx.proc = proc;
      ctx.pc = 1;
      return 0;
    case 3:
      // Selectors whose Setting method casts its argument to Symbol reject other types here,
      // rather than failing with a ClassCastException inside apply.
      if (arg1 instanceof Symbol) {
        ctx.value1 = arg1;
        ctx.proc = proc;
        ctx.pc = 1;
        return 0;
      }
      else return -786431;
    case 5:
      if (arg1 instanceof Symbol) {
        ctx.value1 = arg1;
        ctx.proc = proc;
        ctx.pc = 1;
        return 0;
      }
      else return -786431;
    case 10:
      ctx.value1 = arg1;
      ctx.proc = proc;
      ctx.pc = 1;
      return 0;
    case 11:
      ctx.value1 = arg1;
      ctx.proc = proc;
      ctx.pc = 1;
      return 0;
    case 12:
      // processException takes an Object, but this match admits only Throwables.
      if (arg1 instanceof Throwable) {
        ctx.value1 = arg1;
        ctx.proc = proc;
        ctx.pc = 1;
        return 0;
      }
      else return -786431;
    }
    return super.match1(proc, arg1, ctx);
  }

  @Override
  public int match2(ModuleMethod proc, Object arg1, Object arg2,
                    CallContext ctx) {
    switch (proc.selector) {
    case 2:
      if (arg1 instanceof Symbol) {
        ctx.value1 = arg1;
        ctx.value2 = arg2;
        ctx.proc = proc;
        ctx.pc = 2;
        return 0;
      }
      else return -786431;
    case 3:
      if (arg1 instanceof Symbol) {
        ctx.value1 = arg1;
        ctx.value2 = arg2;
        ctx.proc = proc;
        ctx.pc = 2;
        return 0;
      }
      else return -786431;
    case 6:
      if (arg1 instanceof Symbol) {
        ctx.value1 = arg1;
        ctx.value2 = arg2;
        ctx.proc = proc;
        ctx.pc = 2;
        return 0;
      }
      else return -786431;
    case 7:
      ctx.value1 = arg1;
      ctx.value2 = arg2;
      ctx.proc = proc;
      ctx.pc = 2;
      return 0;
    case 9:
      ctx.value1 = arg1;
      ctx.value2 = arg2;
      ctx.proc = proc;
      ctx.pc = 2;
      return 0;
    case 14:
      ctx.value1 = arg1;
      ctx.value2 = arg2;
      ctx.proc = proc;
      ctx.pc = 2;
      return 0;
    }
    return super.match2(proc, arg1, arg2, ctx);
  }

  @Override
  public int match4(ModuleMethod proc, Object arg1, Object arg2,
                    Object arg3, Object arg4, CallContext ctx) {
    switch (proc.selector) {
    // addToComponents accepts any four values.
    case 8:
      ctx.value1 = arg1;
      ctx.value2 = arg2;
      ctx.value3 = arg3;
      ctx.value4 = arg4;
      ctx.proc = proc;
      ctx.pc = 4;
      return 0;
    case 13:
      // The four arguments of dispatchEvent are checked in order, each position having its own
      // failure code. The call is accepted only when all four match.
      if (arg1 instanceof Component) {
        ctx.value1 = arg1;
        if (arg2 instanceof String) {
          ctx.value2 = arg2;
          if (arg3 instanceof String) {
            ctx.value3 = arg3;
            if (arg4 instanceof Object[]) {
              ctx.value4 = arg4;
              ctx.proc = proc;
              ctx.pc = 4;
              return 0;
            }
            else return -786428;
          }
          else return -786429;
        }
        else return -786430;
      }
      else return -786431;
    }
    return super.match4(proc, arg1, arg2, arg3, arg4, ctx);
  }
}
