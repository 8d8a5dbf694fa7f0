/*
 * Routes calls to the numbered procedures of the shop form to their Java bodies, using the
 * selector number carried by each ModuleMethod. For each arity, a matchN method type-checks the
 * arguments and records them, the procedure and the argument count in the CallContext, and the
 * matching applyN method runs the body chosen by the same selector. The selectors listed in each
 * matchN are exactly those handled by the applyN of the same arity, so a match that succeeds
 * always has a body to run. Instance bodies are reached through the shop held in $main, while the
 * lambdaN bodies are static methods on shop. Any selector a switch does not list is passed to the
 * Kawa ModuleBody superclass.
 */
package valvadex.ai_uber.gitshare02b;

import android.os.Bundle;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

/**
 * Holds no state of its own besides $main, so one frame can serve every procedure of the form,
 * each told apart only by its selector.
 */
public class shop$frame extends ModuleBody
{
  /**
   * Receiver for every non-static body; this class reads it on each such call but never assigns
   * it, so it has to be set before any of those selectors is applied, or the call ends in a
   * NullPointerException.
   */
  shop $main;

  /**
   * Accepts one-argument calls: on success it stores the argument in value1, the procedure in proc
   * and 1 in pc, then returns 0. Where a case tests a type, a failed test returns a negative code
   * at once, before ctx is touched.
   */
  public int match1 (ModuleMethod moduleMethod, Object arg1, CallContext ctx)
  {
    switch (moduleMethod.selector)
      {
      case 3:
        ctx.value1 = arg1;
        ctx.proc = moduleMethod;
        ctx.pc = 1;
        return 0;
      case 4:
        if (!(arg1 instanceof shop))
          return -786431;
        ctx.value1 = arg1;
        ctx.proc = moduleMethod;
        ctx.pc = 1;
        return 0;
      case 5:
        ctx.value1 = arg1;
        ctx.proc = moduleMethod;
        ctx.pc = 1;
        return 0;
      // Selector 7 is also accepted by match2, so lookup-in-form-environment can be called with
      // one or two arguments; both forms require a Symbol first.
      case 7:
        if (!(arg1 instanceof Symbol))
          return -786431;
        ctx.value1 = arg1;
        ctx.proc = moduleMethod;
        ctx.pc = 1;
        return 0;
      case 9:
        if (!(arg1 instanceof Symbol))
          return -786431;
        ctx.value1 = arg1;
        ctx.proc = moduleMethod;
        ctx.pc = 1;
        return 0;
      case 14:
        ctx.value1 = arg1;
        ctx.proc = moduleMethod;
        ctx.pc = 1;
        return 0;
      case 15:
        ctx.value1 = arg1;
        ctx.proc = moduleMethod;
        ctx.pc = 1;
        return 0;
      case 16:
        if (!(arg1 instanceof shop))
          return -786431;
        ctx.value1 = arg1;
        ctx.proc = moduleMethod;
        ctx.pc = 1;
        return 0;
      case 28:
        ctx.value1 = arg1;
        ctx.proc = moduleMethod;
        ctx.pc = 1;
        return 0;
      case 29:
        ctx.value1 = arg1;
        ctx.proc = moduleMethod;
        ctx.pc = 1;
        return 0;
      }
    // A selector not listed above is left for ModuleBody to accept or reject.
    return super.match1(moduleMethod, arg1, ctx);
  }

  /**
   * Same pattern for two arguments, filling value1 and value2 and setting pc to 2; only the first
   * argument is ever type-tested here.
   */
  public int match2 (ModuleMethod moduleMethod, Object arg1, Object arg2, CallContext ctx)
  {
    switch (moduleMethod.selector)
      {
      case 6:
        if (!(arg1 instanceof Symbol))
          return -786431;
        ctx.value1 = arg1;
        ctx.value2 = arg2;
        ctx.proc = moduleMethod;
        ctx.pc = 2;
        return 0;
      case 7:
        if (!(arg1 instanceof Symbol))
          return -786431;
        ctx.value1 = arg1;
        ctx.value2 = arg2;
        ctx.proc = moduleMethod;
        ctx.pc = 2;
        return 0;
      case 10:
        if (!(arg1 instanceof Symbol))
          return -786431;
        ctx.value1 = arg1;
        ctx.value2 = arg2;
        ctx.proc = moduleMethod;
        ctx.pc = 2;
        return 0;
      case 11:
        ctx.value1 = arg1;
        ctx.value2 = arg2;
        ctx.proc = moduleMethod;
        ctx.pc = 2;
        return 0;
      case 13:
        ctx.value1 = arg1;
        ctx.value2 = arg2;
        ctx.proc = moduleMethod;
        ctx.pc = 2;
        return 0;
      case 19:
        ctx.value1 = arg1;
        ctx.value2 = arg2;
        ctx.proc = moduleMethod;
        ctx.pc = 2;
        return 0;
      case 25:
        ctx.value1 = arg1;
        ctx.value2 = arg2;
        ctx.proc = moduleMethod;
        ctx.pc = 2;
        return 0;
      case 26:
        ctx.value1 = arg1;
        ctx.value2 = arg2;
        ctx.proc = moduleMethod;
        ctx.pc = 2;
        return 0;
      }
    return super.match2(moduleMethod, arg1, arg2, ctx);
  }

  /**
   * For four arguments the tests run in order and stop at the first failure, each position having
   * its own code, from -786431 for the first to -786428 for the fourth. A value slot is filled
   * only after its own test passes, so on failure the earlier slots may already hold values.
   */
  public int match4 (ModuleMethod moduleMethod, Object arg1, Object arg2, Object arg3, Object arg4, CallContext ctx)
  {
    switch (moduleMethod.selector)
      {
      case 12:
        ctx.value1 = arg1;
        ctx.value2 = arg2;
        ctx.value3 = arg3;
        ctx.value4 = arg4;
        ctx.proc = moduleMethod;
        ctx.pc = 4;
        return 0;
      case 17:
        if (!(arg1 instanceof shop))
          return -786431;
        ctx.value1 = arg1;
        if (!(arg2 instanceof Component))
          return -786430;
        ctx.value2 = arg2;
        if (!(arg3 instanceof String))
          return -786429;
        ctx.value3 = arg3;
        if (!(arg4 instanceof String))
          return -786428;
        ctx.value4 = arg4;
        ctx.proc = moduleMethod;
        ctx.pc = 4;
        return 0;
      // Selector 18 tests only the first three arguments; the fourth is stored as it is and is
      // cast to Object[] in apply4.
      case 18:
        if (!(arg1 instanceof shop))
          return -786431;
        ctx.value1 = arg1;
        if (!(arg2 instanceof Component))
          return -786430;
        ctx.value2 = arg2;
        if (!(arg3 instanceof String))
          return -786429;
        ctx.value3 = arg3;
        ctx.value4 = arg4;
        ctx.proc = moduleMethod;
        ctx.pc = 4;
        return 0;
      case 33:
        ctx.value1 = arg1;
        ctx.value2 = arg2;
        ctx.value3 = arg3;
        ctx.value4 = arg4;
        ctx.proc = moduleMethod;
        ctx.pc = 4;
        return 0;
      case 45:
        ctx.value1 = arg1;
        ctx.value2 = arg2;
        ctx.value3 = arg3;
        ctx.value4 = arg4;
        ctx.proc = moduleMethod;
        ctx.pc = 4;
        return 0;
      }
    return super.match4(moduleMethod, arg1, arg2, arg3, arg4, ctx);
  }

  /**
   * Runs the one-argument body for the selector. A cast that can fail is wrapped so that a
   * ClassCastException turns into a WrongType naming the procedure and the 1-based argument
   * position; bodies that return nothing yield Values.empty.
   */
  public Object apply1 (ModuleMethod moduleMethod, Object arg1)
    throws Throwable
  {
    switch (moduleMethod.selector)
      {
      case 3:
        return this.$main.getSimpleName(arg1);
      case 4:
        {
          Bundle bundle;
          try
          {
            bundle = (Bundle)arg1;
          }
          catch (ClassCastException e)
          {
            throw new WrongType(e, "onCreate", 1, arg1);
          }
          this.$main.onCreate(bundle);
          return Values.empty;
        }
      case 5:
        this.$main.androidLogForm(arg1);
        return Values.empty;
      case 7:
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
          return this.$main.lookupInFormEnvironment(symbol);
        }
      case 9:
        {
          Symbol symbol;
          try
          {
            symbol = (Symbol)arg1;
          }
          catch (ClassCastException e)
          {
            throw new WrongType(e, "is-bound-in-form-environment", 1, arg1);
          }
          // The Java boolean is turned into one of the shared Boolean constants so the caller
          // receives an object.
          return this.$main.isBoundInFormEnvironment(symbol) ? Boolean.TRUE : Boolean.FALSE;
        }
      case 14:
        this.$main.addToFormDoAfterCreation(arg1);
        return Values.empty;
      case 15:
        this.$main.sendError(arg1);
        return Values.empty;
      case 16:
        this.$main.processException(arg1);
        return Values.empty;
      case 28:
        // Selectors 28 and 29 call static bodies on shop and so work even while $main is unset.
        return shop.lambda9(arg1);
      case 29:
        return shop.lambda12(arg1);
      }
    return super.apply1(moduleMethod, arg1);
  }

  /**
   * Runs the two-argument body for the selector; only the bodies whose first parameter is a Symbol
   * cast and wrap, and the second argument is always passed on as given.
   */
  public Object apply2 (ModuleMethod moduleMethod, Object arg1, Object arg2)
    throws Throwable
  {
    switch (moduleMethod.selector)
      {
      case 6:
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
          this.$main.addToFormEnvironment(symbol, arg2);
          return Values.empty;
        }
      case 7:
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
          // Two-argument form of selector 7: the second argument goes to lookupInFormEnvironment
          // along with the symbol.
          return this.$main.lookupInFormEnvironment(symbol, arg2);
        }
      case 10:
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
          this.$main.addToGlobalVarEnvironment(symbol, arg2);
          return Values.empty;
        }
      // Selectors 11, 13 and 19 pass both arguments through uncast, leaving any type checks to the
      // shop methods.
      case 11:
        this.$main.addToEvents(arg1, arg2);
        return Values.empty;
      case 13:
        this.$main.addToGlobalVars(arg1, arg2);
        return Values.empty;
      case 19:
        return this.$main.lookupHandler(arg1, arg2);
      case 25:
        return shop.lambda6(arg1, arg2);
      case 26:
        return shop.lambda8(arg1, arg2);
      }
    return super.apply2(moduleMethod, arg1, arg2);
  }

  /**
   * Runs the four-argument body; the casts below follow the parameter types of dispatchEvent and
   * dispatchGenericEvent, and each failing cast reports its position through WrongType.
   */
  public Object apply4 (ModuleMethod moduleMethod, Object arg1, Object arg2, Object arg3, Object arg4)
    throws Throwable
  {
    // Starts as true, so for selector 18 any third argument other than Boolean.FALSE, null
    // included, reaches dispatchGenericEvent as true.
    boolean notAlreadyHandled = true;
    switch (moduleMethod.selector)
      {
      case 12:
        this.$main.addToComponents(arg1, arg2, arg3, arg4);
        return Values.empty;
      case 17:
        {
          Component component;
          try
          {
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
          // A null fourth argument passes this cast and reaches dispatchEvent as a null array.
          Object[] args;
          try
          {
            args = (Object[])arg4;
          }
          catch (ClassCastException e)
          {
            throw new WrongType(e, "dispatchEvent", 4, arg4);
          }
          // The handled-or-not result of dispatchEvent is boxed into a Boolean constant for the
          // caller.
          return this.$main.dispatchEvent(component, componentName, eventName, args) ? Boolean.TRUE : Boolean.FALSE;
        }
      case 18:
        {
          Component component;
          try
          {
            component = (Component)arg1;
          }
          catch (ClassCastException e)
          {
            throw new WrongType(e, "dispatchGenericEvent", 1, arg1);
          }
          String eventName;
          try
          {
            eventName = (String)arg2;
          }
          catch (ClassCastException e)
          {
            throw new WrongType(e, "dispatchGenericEvent", 2, arg2);
          }
          try
          {
            // Only an explicit #f counts as false
            if (arg3 == Boolean.FALSE)
              {
                notAlreadyHandled = false;
              }
          }
          catch (ClassCastException e)
          {
            throw new WrongType(e, "dispatchGenericEvent", 3, arg3);
          }
          // As with dispatchEvent, a null fourth argument gets through the cast as a null array.
          Object[] args;
          try
          {
            args = (Object[])arg4;
          }
          catch (ClassCastException e)
          {
            throw new WrongType(e, "dispatchGenericEvent", 4, arg4);
          }
          // Unlike dispatchEvent, this call has no result, so the procedure yields Values.empty.
          this.$main.dispatchGenericEvent(component, eventName, notAlreadyHandled, args);
          return Values.empty;
        }
      // The form's error handler and the Web1 text handler take four arguments uncast and return
      // whatever their body yields.
      case 33:
        return this.$main.shop$ErrorOccurred(arg1, arg2, arg3, arg4);
      case 45:
        return this.$main.Web1$GotText(arg1, arg2, arg3, arg4);
      }
    return super.apply4(moduleMethod, arg1, arg2, arg3, arg4);
  }

  /**
   * Runs zero-argument bodies; most are static lambdas on shop, while selectors 21, 32 and 44 go
   * through $main and so need it set.
   */
  public Object apply0 (ModuleMethod moduleMethod)
    throws Throwable
  {
    switch (moduleMethod.selector)
      {
      case 20:
        return shop.lambda2();
      case 21:
        // $define has no result here, so the call yields Values.empty.
        this.$main.$define();
        return Values.empty;
      case 22:
        return shop.lambda3();
      case 23:
        return shop.lambda4();
      case 24:
        return shop.lambda5();
      case 27:
        return shop.lambda7();
      case 30:
        return shop.lambda11();
      case 31:
        return shop.lambda14();
      case 32:
        // The form's Initialize handler returns its body's value directly instead of Values.empty.
        return this.$main.shop$Initialize();
      case 34:
        return shop.lambda15();
      case 35:
        return shop.lambda16();
      case 36:
        return shop.lambda17();
      case 37:
        return shop.lambda18();
      case 38:
        return shop.lambda19();
      case 39:
        return shop.lambda20();
      case 40:
        return shop.lambda21();
      case 41:
        return shop.lambda22();
      case 42:
        return shop.lambda23();
      case 43:
        return shop.lambda24();
      case 44:
        return this.$main.ListView1$AfterPicking();
      }
    return super.apply0(moduleMethod);
  }

  /**
   * Zero-argument calls need no type checks: each listed selector records only the procedure and
   * pc 0 and returns 0, and its list matches the cases of apply0 one for one.
   */
  public int match0 (ModuleMethod moduleMethod, CallContext ctx)
  {
    switch (moduleMethod.selector)
      {
      case 20:
        ctx.proc = moduleMethod;
        ctx.pc = 0;
        return 0;
      case 21:
        ctx.proc = moduleMethod;
        ctx.pc = 0;
        return 0;
      case 22:
        ctx.proc = moduleMethod;
        ctx.pc = 0;
        return 0;
      case 23:
        ctx.proc = moduleMethod;
        ctx.pc = 0;
        return 0;
      case 24:
        ctx.proc = moduleMethod;
        ctx.pc = 0;
        return 0;
      case 27:
        ctx.proc = moduleMethod;
        ctx.pc = 0;
        return 0;
      case 30:
        ctx.proc = moduleMethod;
        ctx.pc = 0;
        return 0;
      case 31:
        ctx.proc = moduleMethod;
        ctx.pc = 0;
        return 0;
      case 32:
        ctx.proc = moduleMethod;
        ctx.pc = 0;
        return 0;
      case 34:
        ctx.proc = moduleMethod;
        ctx.pc = 0;
        return 0;
      case 35:
        ctx.proc = moduleMethod;
        ctx.pc = 0;
        return 0;
      case 36:
        ctx.proc = moduleMethod;
        ctx.pc = 0;
        return 0;
      case 37:
        ctx.proc = moduleMethod;
        ctx.pc = 0;
        return 0;
      case 38:
        ctx.proc = moduleMethod;
        ctx.pc = 0;
        return 0;
      case 39:
        ctx.proc = moduleMethod;
        ctx.pc = 0;
        return 0;
      case 40:
        ctx.proc = moduleMethod;
        ctx.pc = 0;
        return 0;
      case 41:
        ctx.proc = moduleMethod;
        ctx.pc = 0;
        return 0;
      case 42:
        ctx.proc = moduleMethod;
        ctx.pc = 0;
        return 0;
      case 43:
        ctx.proc = moduleMethod;
        ctx.pc = 0;
        return 0;
      case 44:
        ctx.proc = moduleMethod;
        ctx.pc = 0;
        return 0;
      }
    // Any other selector is left for ModuleBody to accept or reject.
    return super.match0(moduleMethod, ctx);
  }
}
