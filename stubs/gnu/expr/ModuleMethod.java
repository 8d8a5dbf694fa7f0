// Stand-in for Kawa's gnu.expr.ModuleMethod: a procedure that its module runs by selector.
package gnu.expr;

import gnu.mapping.CallContext;
import gnu.mapping.WrongType;

/** A call goes through the module: matchN checks and stores the arguments, then applyN runs them. */
public class ModuleMethod
{
  /** The code of a call refused as a whole; a code above it names the argument at fault. */
  static final int NO_MATCH = -786432;

  final ModuleBody module;
  public final int selector;
  final Object name;

  /**
   * numArgs is ignored here; Kawa's ModuleMethod keeps it as the arity that calls are checked
   * against.
   */
  public ModuleMethod (ModuleBody module, int selector, Object name, int numArgs)
  {
    this.module = module;
    this.selector = selector;
    this.name = name;
  }

  public Object applyN (Object... args) throws Throwable
  {
    CallContext ctx = new CallContext();
    int code = args.length == 0 ? module.match0(this, ctx)
      : args.length == 1 ? module.match1(this, args[0], ctx)
      : args.length == 2 ? module.match2(this, args[0], args[1], ctx)
      : args.length == 4 ? module.match4(this, args[0], args[1], args[2], args[3], ctx)
      : NO_MATCH;
    if (code < 0)
      {
        int position = code - NO_MATCH;
        throw new WrongType(null, String.valueOf(name), position, position > 0 ? args[position - 1] : null);
      }
    switch (ctx.pc)
      {
      case 0:
        return module.apply0(this);
      case 1:
        return module.apply1(this, ctx.value1);
      case 2:
        return module.apply2(this, ctx.value1, ctx.value2);
      default:
        return module.apply4(this, ctx.value1, ctx.value2, ctx.value3, ctx.value4);
      }
  }
}
