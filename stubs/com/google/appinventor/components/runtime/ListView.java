// Stand-in for App Inventor's ListView: a list of rows; a tap picks one.
package com.google.appinventor.components.runtime;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import java.util.ArrayList;
import java.util.List;

/**
 * App Inventor's ListView wraps an Android list view in an AndroidViewComponent, but this stub is
 * the Android ListView itself.
 */
public class ListView extends android.widget.ListView implements Component, AdapterView.OnItemClickListener
{
  private String selection = "";

  public ListView (Form form)
  {
    super(form);
    form.layout.addView(this);
    setOnItemClickListener(this);
  }

  public void Elements (List<?> elements)
  {
    setAdapter(new ArrayAdapter<Object>(getContext(), android.R.layout.simple_list_item_1, new ArrayList<Object>(elements)));
  }

  public String Selection ()
  {
    return selection;
  }

  @Override
  public void onItemClick (AdapterView<?> parent, View view, int position, long id)
  {
    selection = String.valueOf(parent.getItemAtPosition(position));
    EventDispatcher.dispatchEvent(this, "AfterPicking");
  }
}
