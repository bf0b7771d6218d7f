/*
 * Turns a call on one of the form's ModuleMethod objects into a direct call on the owning
 * Resolution, chosen by the method's selector number. For each arity, a match method checks the
 * argument types and records the arguments, the procedure and the argument count in the
 * CallContext. The matching apply method casts the arguments and calls the Resolution method,
 * boxing booleans and returning Values.empty for void methods. Unknown selectors fall through to
 * ModuleBody. main must be set before any call, which the Resolution constructor does.
 */
package valvadex.ai_grahamwootten.Tell_me_a_Story_Copy;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

// Dispatches the form's module methods by their selector.
public class ResolutionFrame extends ModuleBody {
    /**
     * Back-reference to the form every instance call goes through; assigned by the Resolution
     * constructor right after this frame is built.
     */
    Resolution main;

    @Override
    public Object apply1(ModuleMethod method, Object arg1) throws Throwable {
        switch (method.selector) {
            case 1:
                main.androidLogForm(arg1);
                return Values.empty;
            case 3: {
                Symbol symbol;
                try {
                    symbol = (Symbol) arg1;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "lookup-in-form-environment", 1, arg1);
                }
                // Uses the one-argument lookup, so an unbound symbol yields FALSE.
                return main.lookupInFormEnvironment(symbol);
            }
            case 5: {
                Symbol symbol;
                try {
                    symbol = (Symbol) arg1;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "is-bound-in-form-environment", 1, arg1);
                }
                // Boxes the Java boolean into the Boolean the Scheme side expects.
                return main.isBoundInFormEnvironment(symbol) ? Boolean.TRUE : Boolean.FALSE;
            }
            case 10:
                main.addToFormDoAfterCreation(arg1);
                return Values.empty;
            case 11:
                main.sendError(arg1);
                return Values.empty;
            case 12:
                main.processException(arg1);
                return Values.empty;
            default:
                return super.apply1(method, arg1);
        }
    }

    @Override
    public int match1(ModuleMethod $proc, Object $arg1, CallContext $ctx) {
        switch ($proc.selector) {
            case 1:
                $ctx.value1 = $arg1;
                $ctx.proc = $proc;
                $ctx.pc = 1;
                return 0;
            case 3:
                if (!($arg1 instanceof Symbol)) {
                    return -786431;
                }
                $ctx.value1 = $arg1;
                $ctx.proc = $proc;
                $ctx.pc = 1;
                return 0;
            case 5:
                if (!($arg1 instanceof Symbol)) {
                    return -786431;
                }
                $ctx.value1 = $arg1;
                $ctx.proc = $proc;
                $ctx.pc = 1;
                return 0;
            case 10:
                $ctx.value1 = $arg1;
                $ctx.proc = $proc;
                $ctx.pc = 1;
                return 0;
            case 11:
                $ctx.value1 = $arg1;
                $ctx.proc = $proc;
                $ctx.pc = 1;
                return 0;
            case 12:
                if (!($arg1 instanceof Throwable)) {
                    return -786431;
                }
                $ctx.value1 = $arg1;
                $ctx.proc = $proc;
                $ctx.pc = 1;
                return 0;
            default:
                return super.match1($proc, $arg1, $ctx);
        }
    }

    @Override
    public Object apply2(ModuleMethod method, Object arg1, Object arg2) throws Throwable {
        switch (method.selector) {
            case 2: {
                Symbol symbol;
                try {
                    symbol = (Symbol) arg1;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "add-to-form-environment", 1, arg1);
                }
                main.addToFormEnvironment(symbol, arg2);
                return Values.empty;
            }
            case 3: {
                Symbol symbol;
                try {
                    symbol = (Symbol) arg1;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "lookup-in-form-environment", 1, arg1);
                }
                return main.lookupInFormEnvironment(symbol, arg2);
            }
            case 6: {
                Symbol symbol;
                try {
                    symbol = (Symbol) arg1;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "add-to-global-var-environment", 1, arg1);
                }
                main.addToGlobalVarEnvironment(symbol, arg2);
                return Values.empty;
            }
            case 7:
                main.addToEvents(arg1, arg2);
                return Values.empty;
            case 9:
                main.addToGlobalVars(arg1, arg2);
                return Values.empty;
            case 14:
                // No casts here; lookupHandler converts both arguments with toString itself.
                return main.lookupHandler(arg1, arg2);
            default:
                return super.apply2(method, arg1, arg2);
        }
    }

    @Override
    public int match2(ModuleMethod $proc, Object $arg1, Object $arg2, CallContext $ctx) {
        switch ($proc.selector) {
            case 2:
                if (!($arg1 instanceof Symbol)) {
                    return -786431;
                }
                $ctx.value1 = $arg1;
                $ctx.value2 = $arg2;
                $ctx.proc = $proc;
                $ctx.pc = 2;
                return 0;
            case 3:
                if (!($arg1 instanceof Symbol)) {
                    return -786431;
                }
                $ctx.value1 = $arg1;
                $ctx.value2 = $arg2;
                $ctx.proc = $proc;
                $ctx.pc = 2;
                return 0;
            case 6:
                if (!($arg1 instanceof Symbol)) {
                    return -786431;
                }
                $ctx.value1 = $arg1;
                $ctx.value2 = $arg2;
                $ctx.proc = $proc;
                $ctx.pc = 2;
                return 0;
            case 7:
                $ctx.value1 = $arg1;
                $ctx.value2 = $arg2;
                $ctx.proc = $proc;
                $ctx.pc = 2;
                return 0;
            case 9:
                $ctx.value1 = $arg1;
                $ctx.value2 = $arg2;
                $ctx.proc = $proc;
                $ctx.pc = 2;
                return 0;
            case 14:
                $ctx.value1 = $arg1;
                $ctx.value2 = $arg2;
                $ctx.proc = $proc;
                $ctx.pc = 2;
                return 0;
            default:
                return super.match2($proc, $arg1, $arg2, $ctx);
        }
    }

    @Override
    public Object apply4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4) throws Throwable {
        switch (method.selector) {
            case 8:
                main.addToComponents(arg1, arg2, arg3, arg4);
                return Values.empty;
            case 13: {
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
                return main.dispatchEvent(component, componentName, eventName, args) ? Boolean.TRUE : Boolean.FALSE;
            }
            default:
                return super.apply4(method, arg1, arg2, arg3, arg4);
        }
    }

    @Override
    public int match4(ModuleMethod $proc, Object $arg1, Object $arg2, Object $arg3, Object $arg4, CallContext $ctx) {
        switch ($proc.selector) {
            case 8:
                $ctx.value1 = $arg1;
                $ctx.value2 = $arg2;
                $ctx.value3 = $arg3;
                $ctx.value4 = $arg4;
                $ctx.proc = $proc;
                $ctx.pc = 4;
                return 0;
            case 13:
                if (!($arg1 instanceof Component)) {
                    return -786431;
                }
                $ctx.value1 = $arg1;
                if (!($arg2 instanceof String)) {
                    return -786430;
                }
                $ctx.value2 = $arg2;
                if (!($arg3 instanceof String)) {
                    return -786429;
                }
                $ctx.value3 = $arg3;
                if (!($arg4 instanceof Object[])) {
                    return -786428;
                }
                $ctx.value4 = $arg4;
                $ctx.proc = $proc;
                $ctx.pc = 4;
                return 0;
            default:
                return super.match4($proc, $arg1, $arg2, $arg3, $arg4, $ctx);
        }
    }

    @Override
    public Object apply0(ModuleMethod method) throws Throwable {
        switch (method.selector) {
            case 15:
                return Resolution.nullValue();
            case 16:
                main.$define();
                return Values.empty;
            case 17:
                return Resolution.trueValue();
            case 18:
                return Resolution.setFormProperties();
            case 19:
                return main.Resolution$Initialize();
            case 20:
                return Resolution.setHorizontalArrangement1PropertiesRepl();
            case 21:
                return Resolution.setHorizontalArrangement1Properties();
            case 22:
                return Resolution.setImage2PropertiesRepl();
            case 23:
                return Resolution.setImage2Properties();
            case 24:
                return Resolution.setTableArrangement1PropertiesRepl();
            case 25:
                return Resolution.setTableArrangement1Properties();
            case 26:
                return Resolution.setImage1PropertiesRepl();
            case 27:
                return Resolution.setImage1Properties();
            case 28:
                return Resolution.setHideText_btnPropertiesRepl();
            case 29:
                return Resolution.setHideText_btnProperties();
            case 30:
                return main.hideText_btn$Click();
            case 31:
                return Resolution.setTextBox1PropertiesRepl();
            case 32:
                return Resolution.setTextBox1Properties();
            case 33:
                return Resolution.setNext_btnPropertiesRepl();
            case 34:
                return Resolution.setNext_btnProperties();
            case 35:
                return main.next_btn$Click();
            default:
                return super.apply0(method);
        }
    }

    @Override
    public int match0(ModuleMethod $proc, CallContext $ctx) {
        switch ($proc.selector) {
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
                $ctx.proc = $proc;
                $ctx.pc = 0;
                return 0;
            default:
                return super.match0($proc, $ctx);
        }
    }
}
