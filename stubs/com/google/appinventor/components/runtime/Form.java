// Stand-in for App Inventor's Form: the screen that a compiled form extends.
package com.google.appinventor.components.runtime;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

public abstract class Form extends Activity implements Component
{
  /** Where visible components add their views, top to bottom. */
  LinearLayout layout;

  @Override
  public void onCreate (Bundle icicle)
  {
    super.onCreate(icicle);
    layout = new LinearLayout(this);
    layout.setOrientation(LinearLayout.VERTICAL);
    setContentView(layout);
    $define();
  }

  public abstract void $define ();

  public abstract boolean dispatchEvent (Component component, String componentName, String eventName, Object[] args);

  public abstract void dispatchGenericEvent (Component component, String eventName, boolean notAlreadyHandled, Object[] args);

  public void Title (String title)
  {
    setTitle(title);
  }

  public void dispatchErrorOccurredEvent (Component component, String functionName, int errorNumber, String message)
  {
    // This stub drops an unhandled error; App Inventor's Form then shows it in an alert.
    EventDispatcher.dispatchEvent(this, "ErrorOccurred", component, functionName, errorNumber, message);
  }
}
