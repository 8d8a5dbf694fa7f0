// Stand-in for App Inventor's Web: an HTTP GET whose answer comes back as an event.
package com.google.appinventor.components.runtime;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class Web implements Component
{
  private final Form form;
  private String url = "";

  public Web (Form form)
  {
    this.form = form;
  }

  public void Url (String url)
  {
    this.url = url;
  }

  /** Fetches Url on a background thread, then fires GotText, or ErrorOccurred with no response. */
  public void Get ()
  {
    String location = url;
    new Thread(() -> {
      try
        {
          HttpURLConnection connection = (HttpURLConnection) new URL(location).openConnection();
          int code = connection.getResponseCode();
          InputStream body = code < 400 ? connection.getInputStream() : connection.getErrorStream();
          String content = body == null ? "" : new String(body.readAllBytes(), StandardCharsets.UTF_8);
          String type = String.valueOf(connection.getContentType());
          connection.disconnect();
          form.runOnUiThread(() -> EventDispatcher.dispatchEvent(this, "GotText", location, code, type, content));
        }
      catch (IOException e)
        {
          form.runOnUiThread(() -> form.dispatchErrorOccurredEvent(this, "Get", 1101,
              "Unable to get a response with the specified URL: " + location));
        }
    }).start();
  }
}
