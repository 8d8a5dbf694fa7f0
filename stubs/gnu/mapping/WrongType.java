// Stand-in for Kawa's gnu.mapping.WrongType: an argument of the wrong type.
package gnu.mapping;

public class WrongType extends RuntimeException
{
  public WrongType (ClassCastException ex, String procname, int position, Object value)
  {
    super(procname + (position > 0 ? ": argument " + position + " has the wrong type: " + value : ": wrong arguments"), ex);
  }
}
