/*
 * Tests the shop screen against a local HttpServer that is started on a free port before each
 * test. Each test points shop.url at a path, starts the launcher activity through ShopScreen,
 * waits with ShopScreen.status, and checks labels, rows or cart. The path picks the answer: /slow
 * waits for release, /missing gets 404, and any other path gets 200. A closed port covers the
 * error event, and direct calls cover the environment procedures and failing dispatch.
 */
package valvadex.ai_uber.gitshare02b;

import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;
import gnu.mapping.Symbol;
import gnu.mapping.WrongType;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class shopTest
{
  private HttpServer server;
  /** /slow answers once this is released, so the screen can be seen loading. */
  private final CountDownLatch release = new CountDownLatch(1);

  @Before
  public void serve () throws Exception
  {
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", exchange -> {
      String path = exchange.getRequestURI().getPath();
      // A timeout of 0 returns at once for other paths; /slow blocks until release or five
      // seconds.
      try { release.await(path.equals("/slow") ? 5 : 0, TimeUnit.SECONDS); } catch (InterruptedException e) { }
      // Every path gets this body: a CRLF line, a blank line, a comma-less line and spaces around
      // a comma.
      byte[] body = "Apple,1.20\r\n\nno comma here\nBread , 2.50\n".getBytes();
      exchange.sendResponseHeaders(path.equals("/missing") ? 404 : 200, body.length);
      exchange.getResponseBody().write(body);
      exchange.close();
    });
    server.start();
  }

  @After
  public void stop ()
  {
    // Frees a /slow request that is still waiting, in case its test ended before releasing it.
    release.countDown();
    server.stop(0);
  }

  /** Starts the launcher activity with shop.url at url, or at this server's path url. */
  private shop start (String url) throws Exception
  {
    // Must be set before start, since the screen reads shop.url when it defines its globals.
    System.setProperty("shop.url", url.startsWith("/") ? "http://127.0.0.1:" + server.getAddress().getPort() + url : url);
    return ShopScreen.start();
  }

  @Test
  public void startShowsTitleLoadingAndEmptyCartThenGets () throws Exception
  {
    shop form = start("/slow");
    assertEquals("shop", form.getTitle().toString());
    assertEquals("Loading products...", form.Label1.getText().toString());
    assertEquals("The cart is empty", form.Label2.getText().toString());
    // Released only after the loading state is checked, so the answer cannot overtake the asserts.
    release.countDown();
    assertEquals("Pick a product to add it to the cart", ShopScreen.status(form));
  }

  @Test
  public void listsProductsSkippingBlankAndCommaLessLines () throws Exception
  {
    shop form = start("/products");
    assertEquals("Pick a product to add it to the cart", ShopScreen.status(form));
    assertEquals(2, form.ListView1.getCount());
    assertEquals("Apple - 1.20", form.ListView1.getItemAtPosition(0));
    assertEquals("Bread - 2.50", form.ListView1.getItemAtPosition(1));
  }

  @Test
  public void otherStatusIsShownAndListStaysEmpty () throws Exception
  {
    shop form = start("/missing");
    assertEquals("Could not load products, status 404", ShopScreen.status(form));
    assertEquals(0, form.ListView1.getCount());
  }

  @Test
  public void noAnswerRaisesErrorOccurred () throws Exception
  {
    // Binding and closing a socket gives a port with no listener, so Get fails and ErrorOccurred
    // shows error 1101.
    ServerSocket closed = new ServerSocket(0);
    closed.close();
    String url = "http://127.0.0.1:" + closed.getLocalPort() + "/products";
    assertEquals("Error 1101: Unable to get a response with the specified URL: " + url, ShopScreen.status(start(url)));
  }

  @Test
  public void pickingAddsToTheCartInOrder () throws Exception
  {
    shop form = start("/products");
    ShopScreen.status(form);
    // Positions 1 then 0; the cart keeps the order of the picks.
    form.ListView1.performItemClick(null, 1, 1);
    form.ListView1.performItemClick(null, 0, 0);
    assertEquals("In the cart: Bread - 2.50, Apple - 1.20", form.Label2.getText().toString());
  }

  @Test
  public void environmentsThroughTheFrame () throws Throwable
  {
    shop form = start("/slow");
    Symbol name = Symbol.valueOf("price");
    assertEquals(Boolean.FALSE, form.lookup$Mnin$Mnform$Mnenvironment.applyN(name));
    assertEquals("none", form.lookup$Mnin$Mnform$Mnenvironment.applyN(name, "none"));
    assertEquals(Boolean.FALSE, form.is$Mnbound$Mnin$Mnform$Mnenvironment.applyN(name));
    form.add$Mnto$Mnform$Mnenvironment.applyN(name, "2.50");
    assertEquals("2.50", form.lookup$Mnin$Mnform$Mnenvironment.applyN(name, "none"));
    assertEquals(Boolean.TRUE, form.is$Mnbound$Mnin$Mnform$Mnenvironment.applyN(name));
    form.add$Mnto$Mnglobal$Mnvar$Mnenvironment.applyN(Symbol.valueOf("g$cart"), List.of("Milk - 0.99"));
    assertEquals(List.of("Milk - 0.99"), shop.global("g$cart"));
    // A String where a Symbol is expected is refused with WrongType naming argument 1.
    WrongType e = assertThrows(WrongType.class, () -> form.add$Mnto$Mnform$Mnenvironment.applyN("price", "2.50"));
    assertEquals("add-to-form-environment: argument 1 has the wrong type: price", e.getMessage());
  }

  @Test
  public void handlerWithWrongArgumentsIsReportedNotThrown () throws Exception
  {
    shop form = start("/slow");
    // Label1 is not the object bound to Web1, so this is refused before any handler runs and
    // nothing is reported.
    assertFalse(form.dispatchEvent(form.Label1, "Web1", "GotText", new Object[] {"url", 200, "text/plain", ""}));
    // One argument for a four-argument handler: the failure is shown as a toast and logged, not
    // thrown.
    assertFalse(form.dispatchEvent(form.Web1, "Web1", "GotText", new Object[] {"url"}));
    assertEquals("Web1$GotText: wrong arguments", ShadowToast.getTextOfLatestToast());
    // get(0) is this message because the refused call above logged nothing.
    assertEquals("Web1$GotText: wrong arguments", ShadowLog.getLogsForTag("shop").get(0).msg);
  }
}
