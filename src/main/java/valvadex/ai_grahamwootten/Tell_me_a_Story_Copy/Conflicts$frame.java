/*
 * Routes calls on the Conflicts form's procedure objects to Java methods of that form, chosen by
 * selector number. The Conflicts constructor builds each ModuleMethod with this frame and a
 * selector, and sets form to point back at itself. When a procedure is invoked, the matching
 * matchN checks argument types and records the arguments in the CallContext. The applyN for that
 * argument count then runs the switch case for the selector. Zero-argument selectors 15 to 35
 * cover the constant and init thunks, $define and the event handlers, while the lower selectors
 * cover the one-, two- and four-argument environment, event and error helpers.
 */
package valvadex.ai_grahamwootten.Tell_me_a_Story_Copy;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

public class Conflicts$frame extends ModuleBody {
  /**
   * Back reference set by the Conflicts constructor; instance cases call through it, while cases
   * that call the static init methods ignore it.
   */
  Conflicts form;
  
  @Override
  public Object apply0(ModuleMethod method) throws Throwable {
    // Each case matches a zero-argument ModuleMethod built in the Conflicts constructor with the
    // same selector, so a selector changed there must be changed here too.
    switch (method.selector) {
      case 15:
        return Conflicts.returnNull();
      case 16:
        // $define returns void, so Values.empty is handed back as the Scheme result.
        this.form.$define();
        return Values.empty;
      case 17:
        return Conflicts.returnTrue();
      case 18:
        return Conflicts.formProperties();
      case 19:
        // Event handlers and Initialize run on this form instance, unlike the static property
        // thunks around them.
        return this.form.Conflicts$Initialize();
      case 20:
        return Conflicts.horizontalArrangement1ReplInit();
      case 21:
        return Conflicts.horizontalArrangement1CompileInit();
      case 22:
        return Conflicts.image2ReplInit();
      case 23:
        return Conflicts.image2CompileInit();
      case 24:
        return Conflicts.tableArrangement1ReplInit();
      case 25:
        return Conflicts.tableArrangement1CompileInit();
      case 26:
        return Conflicts.hideTextBtnReplInit();
      case 27:
        return Conflicts.hideTextBtnCompileInit();
      case 28:
        return this.form.hideText_btn$Click();
      case 29:
        return Conflicts.nextBtnReplInit();
      case 30:
        return Conflicts.nextBtnCompileInit();
      case 31:
        return this.form.next_btn$Click();
      case 32:
        return Conflicts.textBox1ReplInit();
      case 33:
        return Conflicts.textBox1CompileInit();
      case 34:
        return Conflicts.image1ReplInit();
      case 35:
        return Conflicts.image1CompileInit();
    } 
    return super.apply0(method);
  }
  
  @Override
  public int match0(ModuleMethod method, CallContext callContext) {
    // Zero-argument selectors need no type check: the method is recorded in proc, pc is set to the
    // number of stored arguments (none), and returning 0 accepts the call.
    switch (method.selector) {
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
        callContext.proc = method;
        callContext.pc = 0;
        return 0;
    } 
    return super.match0(method, callContext);
  }
  
  @Override
  public Object apply1(ModuleMethod method, Object arg) throws Throwable {
    Symbol symbol;
    // Where the Java target takes a Symbol, the argument is cast first, and a failed cast becomes
    // a WrongType naming the Scheme procedure and the 1-based argument position.
    switch (method.selector) {
      case 1:
        this.form.androidLogForm(arg);
        return Values.empty;
      case 3:
        try {
          symbol = (Symbol) arg;
        } catch (ClassCastException e) {
          throw new WrongType(e, "lookup-in-form-environment", 1, arg);
        }
        // Selector 3 is also handled in apply2; this one-argument form uses the overload that
        // falls back to Boolean.FALSE when the name is unbound or the environment is missing.
        return this.form.lookupInFormEnvironment(symbol);
      case 5:
        try {
          symbol = (Symbol) arg;
        } catch (ClassCastException e) {
          throw new WrongType(e, "is-bound-in-form-environment", 1, arg);
        }
        // Converts the Java boolean into the Boolean objects that Scheme callers test against.
        return this.form.isBoundInFormEnvironment(symbol) ? Boolean.TRUE : Boolean.FALSE;
      case 10:
        this.form.addToFormDoAfterCreation(arg);
        return Values.empty;
      case 11:
        this.form.sendError(arg);
        return Values.empty;
      case 12:
        // match1 only accepts a Throwable for this selector, but the target takes Object, so no
        // cast is needed here.
        this.form.processException(arg);
        return Values.empty;
    } 
    return super.apply1(method, arg);
  }
  
  @Override
  public int match1(ModuleMethod method, Object arg, CallContext callContext) {
    // Accepts a call by storing the argument in value1, the method in proc and the argument count
    // 1 in pc, then returning 0. Selectors 3, 5 and 12 check the argument type first and return
    // -786431 on a mismatch, so a call that passed match1 does not hit the casts in apply1.
    switch (method.selector) {
      case 1:
        callContext.value1 = arg;
        callContext.proc = method;
        callContext.pc = 1;
        return 0;
      case 3:
        if (arg instanceof Symbol) {
          callContext.value1 = arg;
          callContext.proc = method;
          callContext.pc = 1;
          return 0;
        } 
        return -786431;
      case 5:
        if (arg instanceof Symbol) {
          callContext.value1 = arg;
          callContext.proc = method;
          callContext.pc = 1;
          return 0;
        } 
        return -786431;
      case 10:
        callContext.value1 = arg;
        callContext.proc = method;
        callContext.pc = 1;
        return 0;
      case 11:
        callContext.value1 = arg;
        callContext.proc = method;
        callContext.pc = 1;
        return 0;
      case 12:
        if (arg instanceof Throwable) {
          callContext.value1 = arg;
          callContext.proc = method;
          callContext.pc = 1;
          return 0;
        } 
        return -786431;
    } 
    return super.match1(method, arg, callContext);
  }
  
  @Override
  public Object apply2(ModuleMethod method, Object arg1, Object arg2) throws Throwable {
    Symbol symbol;
    // Only the first argument is cast where the target needs a Symbol; the second, the value, is
    // passed on as it is.
    switch (method.selector) {
      case 2:
        try {
          symbol = (Symbol) arg1;
        } catch (ClassCastException e) {
          throw new WrongType(e, "add-to-form-environment", 1, arg1);
        }
        this.form.addToFormEnvironment(symbol, arg2);
        return Values.empty;
      case 3:
        try {
          symbol = (Symbol) arg1;
        } catch (ClassCastException e) {
          throw new WrongType(e, "lookup-in-form-environment", 1, arg1);
        }
        // With two arguments, arg2 is the value returned when the symbol is unbound or the
        // environment does not exist yet.
        return this.form.lookupInFormEnvironment(symbol, arg2);
      case 6:
        try {
          symbol = (Symbol) arg1;
        } catch (ClassCastException e) {
          throw new WrongType(e, "add-to-global-var-environment", 1, arg1);
        }
        this.form.addToGlobalVarEnvironment(symbol, arg2);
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
    return super.apply2(method, arg1, arg2);
  }
  
  @Override
  public int match2(ModuleMethod method, Object arg1, Object arg2, CallContext callContext) {
    // Symbol-taking selectors 2, 3 and 6 reject a non-Symbol first argument with -786431;
    // selectors 7, 9 and 14 accept any pair of values.
    switch (method.selector) {
      case 2:
        if (arg1 instanceof Symbol) {
          callContext.value1 = arg1;
          callContext.value2 = arg2;
          callContext.proc = method;
          callContext.pc = 2;
          return 0;
        } 
        return -786431;
      case 3:
        if (arg1 instanceof Symbol) {
          callContext.value1 = arg1;
          callContext.value2 = arg2;
          callContext.proc = method;
          callContext.pc = 2;
          return 0;
        } 
        return -786431;
      case 6:
        if (arg1 instanceof Symbol) {
          callContext.value1 = arg1;
          callContext.value2 = arg2;
          callContext.proc = method;
          callContext.pc = 2;
          return 0;
        } 
        return -786431;
      case 7:
        callContext.value1 = arg1;
        callContext.value2 = arg2;
        callContext.proc = method;
        callContext.pc = 2;
        return 0;
      case 9:
        callContext.value1 = arg1;
        callContext.value2 = arg2;
        callContext.proc = method;
        callContext.pc = 2;
        return 0;
      case 14:
        callContext.value1 = arg1;
        callContext.value2 = arg2;
        callContext.proc = method;
        callContext.pc = 2;
        return 0;
    } 
    return super.match2(method, arg1, arg2, callContext);
  }
  
  @Override
  public Object apply4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4) throws Throwable {
    switch (method.selector) {
      case 8:
        // addToComponents takes container name, type name, component name and init thunk in that
        // order, all untyped.
        this.form.addToComponents(arg1, arg2, arg3, arg4);
        return Values.empty;
      // dispatchEvent needs all four arguments cast, and each WrongType reports which position, 1
      // to 4, failed.
      case 13:
        Component component;
        try {
          component = (Component) arg1;
        } catch (ClassCastException e) {
          throw new WrongType(e, "dispatchEvent", 1, arg1);
        }
        String componentName;
        try {
          componentName = (String) arg2;
        } catch (ClassCastException e) {
          throw new WrongType(e, "dispatchEvent", 2, arg2);
        }
        String eventName;
        try {
          eventName = (String) arg3;
        } catch (ClassCastException e) {
          throw new WrongType(e, "dispatchEvent", 3, arg3);
        }
        Object[] args;
        try {
          args = (Object[]) arg4;
        } catch (ClassCastException e) {
          throw new WrongType(e, "dispatchEvent", 4, arg4);
        }
        return this.form.dispatchEvent(component, componentName, eventName, args) ? Boolean.TRUE : Boolean.FALSE;
    } 
    return super.apply4(method, arg1, arg2, arg3, arg4);
  }
  
  @Override
  public int match4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4, CallContext callContext) {
    // Selector 13 checks each argument in turn and returns a separate code for the first one that
    // fails: -786431 for argument 1 down to -786428 for argument 4. The value slots of arguments
    // that already passed are filled even on failure, but proc and pc are set only when all four
    // pass.
    switch (method.selector) {
      case 8:
        callContext.value1 = arg1;
        callContext.value2 = arg2;
        callContext.value3 = arg3;
        callContext.value4 = arg4;
        callContext.proc = method;
        callContext.pc = 4;
        return 0;
      case 13:
        if (arg1 instanceof Component) {
          callContext.value1 = arg1;
          if (arg2 instanceof String) {
            callContext.value2 = arg2;
            if (arg3 instanceof String) {
              callContext.value3 = arg3;
              if (arg4 instanceof Object[]) {
                callContext.value4 = arg4;
                callContext.proc = method;
                callContext.pc = 4;
                return 0;
              } 
              return -786428;
            } 
            return -786429;
          } 
          return -786430;
        } 
        return -786431;
    } 
    return super.match4(method, arg1, arg2, arg3, arg4, callContext);
  }
}
