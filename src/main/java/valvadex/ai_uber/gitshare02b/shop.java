/*
 * Runs a screen that downloads a product list over HTTP, shows each "name,price" line as a row
 * "name - price", and appends picked rows to a cart shown as text. $define first records globals,
 * procedures, components, handlers and events, then replays them in a fixed order: global thunks
 * are evaluated, components are built and stored in the public fields, events are registered,
 * component init thunks run, and then the after-creation thunks run. Every procedure is a
 * ModuleMethod on the shared frame, chosen by its selector, and the static lambdas reach the
 * screen through form. Web1$GotText and ListView1$AfterPicking rebind the products and cart
 * globals.
 */
package valvadex.ai_uber.gitshare02b;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.Label;
import com.google.appinventor.components.runtime.ListView;
import com.google.appinventor.components.runtime.Web;

import gnu.expr.ModuleMethod;
import gnu.mapping.Symbol;
import gnu.mapping.Values;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The screen shop. Its procedures run through shop$frame; globals (g$) and procedures (p$) sit in
 * the global variable environment, handlers in the form environment.
 */
public class shop extends Form
{
  /** The form that the static lambdas work on. */
  static shop form;

  /**
   * Module of every ModuleMethod built by procedure(); the constructor points its $main at this
   * screen before $define runs.
   */
  final shop$frame frame = new shop$frame();
  final Map<Symbol, Object> formEnvironment = new HashMap<>();
  /**
   * Handlers rebind g$products and g$cart here, so readers must look them up each time instead of
   * keeping an old list.
   */
  final Map<Symbol, Object> globalVarEnvironment = new HashMap<>();
  /**
   * These lists are filled by $define's add calls and read once by its loops, so their order is
   * the order of evaluation, construction and registration.
   */
  final List<Object[]> globalVars = new ArrayList<>();
  final List<Object[]> components = new ArrayList<>();
  final List<Object[]> events = new ArrayList<>();
  final List<Object> formDoAfterCreation = new ArrayList<>();

  public Label Label1;
  public ListView ListView1;
  public Label Label2;
  public Web Web1;

  /**
   * A one-argument lookup falls back to FALSE, and a two-argument one falls back to its second
   * argument; a name that isn't a Symbol is refused with WrongType.
   */
  public final ModuleMethod add$Mnto$Mnform$Mnenvironment = procedure("add-to-form-environment", 6, 2);
  public final ModuleMethod lookup$Mnin$Mnform$Mnenvironment = procedure("lookup-in-form-environment", 7, 1);
  public final ModuleMethod is$Mnbound$Mnin$Mnform$Mnenvironment = procedure("is-bound-in-form-environment", 9, 1);
  public final ModuleMethod add$Mnto$Mnglobal$Mnvar$Mnenvironment = procedure("add-to-global-var-environment", 10, 2);

  public shop ()
  {
    frame.$main = this;
  }

  public void $define ()
  {
    // Must come first: the static lambdas and global() read form, and the thunks that run later in
    // this method call them.
    form = this;
    addToFormEnvironment(Symbol.valueOf("shop"), this);
    // Stored as thunks and evaluated only in the first loop below, in this order, so a thunk may
    // read a global defined above it but not one below.
    addToGlobalVars(Symbol.valueOf("g$url"), thunk(22));
    addToGlobalVars(Symbol.valueOf("g$products"), thunk(23));
    addToGlobalVars(Symbol.valueOf("g$cart"), thunk(24));
    // Bound at once; p$addToCart and p$cartText come from thunks instead, but all four are bound
    // before any component init or handler runs.
    addToGlobalVarEnvironment(Symbol.valueOf("p$itemText"), procedure("p$itemText", 25, 2));
    addToGlobalVars(Symbol.valueOf("p$addToCart"), thunk(27));
    addToGlobalVarEnvironment(Symbol.valueOf("p$parseProducts"), procedure("p$parseProducts", 28, 1));
    addToGlobalVars(Symbol.valueOf("p$cartText"), thunk(30));
    addToGlobalVars(Symbol.valueOf("g$loadingText"), thunk(38));
    addToGlobalVars(Symbol.valueOf("g$readyText"), thunk(39));
    addToGlobalVars(Symbol.valueOf("g$statusText"), thunk(40));
    addToGlobalVars(Symbol.valueOf("g$errorText"), thunk(41));
    addToGlobalVars(Symbol.valueOf("g$emptyCartText"), thunk(42));
    addToGlobalVars(Symbol.valueOf("g$cartText"), thunk(43));
    addToComponents(this, Label.class, Symbol.valueOf("Label1"), thunk(34));
    addToComponents(this, ListView.class, Symbol.valueOf("ListView1"), thunk(35));
    addToComponents(this, Label.class, Symbol.valueOf("Label2"), thunk(36));
    addToComponents(this, Web.class, Symbol.valueOf("Web1"), thunk(37));
    // Handlers must be named <component>$<event>, which is the symbol lookupHandler builds from
    // the dispatcher's names.
    addToFormEnvironment(Symbol.valueOf("shop$Initialize"), procedure("shop$Initialize", 32, 0));
    addToFormEnvironment(Symbol.valueOf("shop$ErrorOccurred"), procedure("shop$ErrorOccurred", 33, 4));
    addToFormEnvironment(Symbol.valueOf("ListView1$AfterPicking"), procedure("ListView1$AfterPicking", 44, 0));
    addToFormEnvironment(Symbol.valueOf("Web1$GotText"), procedure("Web1$GotText", 45, 4));
    addToEvents("shop", "Initialize");
    addToEvents("shop", "ErrorOccurred");
    addToEvents("ListView1", "AfterPicking");
    addToEvents("Web1", "GotText");
    addToFormDoAfterCreation(thunk(31));
    addToFormDoAfterCreation(thunk(20));
    // A failure at any step skips the remaining steps and is only reported through
    // processException.
    try
      {
        for (Object[] global : globalVars)
          addToGlobalVarEnvironment((Symbol) global[0], ((ModuleMethod) global[1]).applyN());
        for (Object[] component : components)
          {
            Object made = ((Class<?>) component[1]).getConstructor(Form.class).newInstance(component[0]);
            addToFormEnvironment((Symbol) component[2], made);
            // Needs a public field named exactly as the symbol, e.g. Label1; otherwise getField
            // throws and setup stops.
            getClass().getField(component[2].toString()).set(this, made);
          }
        for (Object[] event : events)
          EventDispatcher.registerEventForDelegation(this, event[0].toString(), event[1].toString());
        for (Object[] component : components)
          ((ModuleMethod) component[3]).applyN();
        for (Object thunk : formDoAfterCreation)
          ((ModuleMethod) thunk).applyN();
      }
    catch (Throwable e)
      {
        processException(e);
      }
  }

  ModuleMethod procedure (String name, int selector, int numArgs)
  {
    return new ModuleMethod(frame, selector, name, numArgs);
  }

  /** A nameless procedure that takes no arguments. */
  ModuleMethod thunk (int selector)
  {
    return procedure(null, selector, 0);
  }

  public void addToFormEnvironment (Symbol name, Object object)
  {
    formEnvironment.put(name, object);
  }

  public Object lookupInFormEnvironment (Symbol name)
  {
    // dispatchGenericEvent tests for this FALSE; isBoundInFormEnvironment tells an unbound name
    // apart from one bound to FALSE.
    return lookupInFormEnvironment(name, Boolean.FALSE);
  }

  public Object lookupInFormEnvironment (Symbol name, Object defaultValue)
  {
    return formEnvironment.getOrDefault(name, defaultValue);
  }

  public boolean isBoundInFormEnvironment (Symbol name)
  {
    return formEnvironment.containsKey(name);
  }

  public void addToGlobalVarEnvironment (Symbol name, Object object)
  {
    globalVarEnvironment.put(name, object);
  }

  public void addToEvents (Object component, Object event)
  {
    events.add(new Object[] {component, event});
  }

  public void addToComponents (Object container, Object type, Object name, Object thunk)
  {
    components.add(new Object[] {container, type, name, thunk});
  }

  public void addToGlobalVars (Object var, Object thunk)
  {
    globalVars.add(new Object[] {var, thunk});
  }

  public void addToFormDoAfterCreation (Object thunk)
  {
    formDoAfterCreation.add(thunk);
  }

  public Object lookupHandler (Object componentName, Object eventName)
  {
    return lookupInFormEnvironment(Symbol.valueOf(componentName + "$" + eventName));
  }

  public boolean dispatchEvent (Component component, String componentName, String eventName, Object[] args)
  {
    // An event may be offered under any name registered for it, so this refuses unless that name
    // is bound to the very object that fired.
    if (lookupInFormEnvironment(Symbol.valueOf(componentName)) != component)
      return false;
    // A wrong argument count or a missing handler throws here, is reported, and gives false.
    try
      {
        ((ModuleMethod) lookupHandler(componentName, eventName)).applyN(args);
        return true;
      }
    catch (Throwable e)
      {
        processException(e);
        return false;
      }
  }

  /** Runs the handler bound to any$<simple class name>$<event>, if there is one. */
  public void dispatchGenericEvent (Component component, String eventName, boolean notAlreadyHandled, Object[] args)
  {
    Object handler = lookupInFormEnvironment(Symbol.valueOf("any$" + getSimpleName(component) + "$" + eventName));
    if (handler == Boolean.FALSE)
      return;
    // The handler gets the component and notAlreadyHandled before the event's own args, so
    // GotText's four arguments become six.
    Object[] all = new Object[args.length + 2];
    all[0] = component;
    all[1] = notAlreadyHandled;
    System.arraycopy(args, 0, all, 2, args.length);
    try
      {
        ((ModuleMethod) handler).applyN(all);
      }
    catch (Throwable e)
      {
        processException(e);
      }
  }

  public String getSimpleName (Object object)
  {
    return object.getClass().getSimpleName();
  }

  public void processException (Object ex)
  {
    String message = ((Throwable) ex).getMessage();
    androidLogForm(message);
    sendError(message);
  }

  public void sendError (Object message)
  {
    Toast.makeText(this, String.valueOf(message), Toast.LENGTH_LONG).show();
  }

  public void androidLogForm (Object message)
  {
    Log.i("shop", String.valueOf(message));
  }

  /**
   * Sees only the most recently defined screen; an unbound name gives null.
   */
  static Object global (String name)
  {
    return form.globalVarEnvironment.get(Symbol.valueOf(name));
  }

  /** Calls the procedure bound to name in the global variable environment. */
  static Object call (String name, Object... args) throws Throwable
  {
    return ((ModuleMethod) global(name)).applyN(args);
  }

  static Object lambda2 ()
  {
    EventDispatcher.dispatchEvent(form, "Initialize");
    return Values.empty;
  }

  static Object lambda3 ()
  {
    return System.getProperty("shop.url", "http://localhost:8080/products.csv");
  }

  static Object lambda4 ()
  {
    return new ArrayList<Object>();
  }

  static Object lambda5 ()
  {
    return new ArrayList<Object>();
  }

  static Object lambda6 (Object name, Object price)
  {
    // Trimming turns "Bread " and " 2.50" into "Bread - 2.50" and drops the \r left by a CRLF
    // line.
    return name.toString().trim() + " - " + price.toString().trim();
  }

  static Object lambda7 ()
  {
    return form.procedure("p$addToCart", 26, 2);
  }

  static Object lambda8 (Object cart, Object item)
  {
    // Copies the list, so the one bound to g$cart is untouched until the caller rebinds it;
    // picking a row twice adds it twice.
    List<Object> items = new ArrayList<Object>((List<?>) cart);
    items.add(item);
    return items;
  }

  /** p$parseProducts: the item text of each line "name,price"; other lines are skipped. */
  static Object lambda9 (Object text) throws Throwable
  {
    List<Object> products = new ArrayList<Object>();
    // E.g. "Apple,1.20\r\n\nno comma here\nBread , 2.50\n" splits into four lines (split drops the
    // trailing empty one) and yields two products.
    for (String line : text.toString().split("\n"))
      {
        // indexOf finds the first comma only, so "a,b,c" gives name "a" and price "b,c".
        int comma = line.indexOf(',');
        if (comma >= 0)
          products.add(call("p$itemText", line.substring(0, comma), line.substring(comma + 1)));
      }
    return products;
  }

  static Object lambda11 ()
  {
    return form.procedure("p$cartText", 29, 1);
  }

  static Object lambda12 (Object cart)
  {
    List<?> items = (List<?>) cart;
    // Both texts are read at call time; e.g. two picks give "In the cart: Bread - 2.50, Apple -
    // 1.20".
    if (items.isEmpty())
      return global("g$emptyCartText");
    return global("g$cartText") + TextUtils.join(", ", items);
  }

  static Object lambda14 ()
  {
    form.Title("shop");
    return Values.empty;
  }

  public Object shop$Initialize ()
  {
    // Uses whatever Url Web1 holds at this point; the answer arrives later as Web1$GotText or as
    // ErrorOccurred.
    Web1.Get();
    return Values.empty;
  }

  public Object shop$ErrorOccurred (Object component, Object functionName, Object errorNumber, Object message)
  {
    // The "" is needed because global() returns Object; the result reads e.g. "Error 1101: Unable
    // to get a response ...".
    Label1.Text(global("g$errorText") + "" + errorNumber + ": " + message);
    return Values.empty;
  }

  static Object lambda15 ()
  {
    form.Label1.Text((String) global("g$loadingText"));
    return Values.empty;
  }

  static Object lambda16 ()
  {
    form.ListView1.Elements((List<?>) global("g$products"));
    return Values.empty;
  }

  static Object lambda17 () throws Throwable
  {
    form.Label2.Text((String) call("p$cartText", global("g$cart")));
    return Values.empty;
  }

  static Object lambda18 ()
  {
    form.Web1.Url((String) global("g$url"));
    return Values.empty;
  }

  static Object lambda19 ()
  {
    return "Loading products...";
  }

  static Object lambda20 ()
  {
    return "Pick a product to add it to the cart";
  }

  static Object lambda21 ()
  {
    return "Could not load products, status ";
  }

  static Object lambda22 ()
  {
    return "Error ";
  }

  static Object lambda23 ()
  {
    return "The cart is empty";
  }

  static Object lambda24 ()
  {
    return "In the cart: ";
  }

  public Object ListView1$AfterPicking () throws Throwable
  {
    // Rebinds g$cart before redrawing, so the label shows the pick just made.
    addToGlobalVarEnvironment(Symbol.valueOf("g$cart"), call("p$addToCart", global("g$cart"), ListView1.Selection()));
    Label2.Text((String) call("p$cartText", global("g$cart")));
    return Values.empty;
  }

  public Object Web1$GotText (Object url, Object responseCode, Object responseType, Object responseContent) throws Throwable
  {
    // Only 200 counts as success; any other code leaves the list as it was, e.g. 404 shows "Could
    // not load products, status 404".
    if (((Number) responseCode).intValue() == 200)
      {
        addToGlobalVarEnvironment(Symbol.valueOf("g$products"), call("p$parseProducts", responseContent));
        ListView1.Elements((List<?>) global("g$products"));
        Label1.Text((String) global("g$readyText"));
      }
    else
      Label1.Text(global("g$statusText") + "" + responseCode);
    return Values.empty;
  }
}
