// Stand-in for Kawa's gnu.expr.ModuleBody: only the members that shop$frame overrides.
package gnu.expr;

import gnu.mapping.CallContext;

public class ModuleBody
{
  /**
   * Kawa's default match methods check the argument count and fill the CallContext; each one in
   * this stub just returns NO_MATCH.
   */
  public int match0 (ModuleMethod moduleMethod, CallContext ctx)
  {
    return ModuleMethod.NO_MATCH;
  }

  public int match1 (ModuleMethod moduleMethod, Object arg1, CallContext ctx)
  {
    return ModuleMethod.NO_MATCH;
  }

  public int match2 (ModuleMethod moduleMethod, Object arg1, Object arg2, CallContext ctx)
  {
    return ModuleMethod.NO_MATCH;
  }

  public int match4 (ModuleMethod moduleMethod, Object arg1, Object arg2, Object arg3, Object arg4, CallContext ctx)
  {
    return ModuleMethod.NO_MATCH;
  }

  public Object apply0 (ModuleMethod moduleMethod) throws Throwable
  {
    throw new UnsupportedOperationException();
  }

  public Object apply1 (ModuleMethod moduleMethod, Object arg1) throws Throwable
  {
    throw new UnsupportedOperationException();
  }

  public Object apply2 (ModuleMethod moduleMethod, Object arg1, Object arg2) throws Throwable
  {
    throw new UnsupportedOperationException();
  }

  public Object apply4 (ModuleMethod moduleMethod, Object arg1, Object arg2, Object arg3, Object arg4) throws Throwable
  {
    throw new UnsupportedOperationException();
  }
}
