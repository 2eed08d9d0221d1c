/*
 * Covers CompositeAdapter, built from an int tag plus an optional delegate, with the tag choosing
 * the role its methods play. The roles tested are sign-in storage, pointer icons, menu routing,
 * loaders, file copying, audio errors, ciphers, billing messages, Gson trees, text input and small
 * helpers. Each test builds the delegate, calls the role's method through the adapter, and checks
 * the delegate's resulting state, logs or output. Interface callbacks are built with
 * java.lang.reflect.Proxy so a lambda can answer them. Static state touched by a test, such as
 * listener registrations, is reset inside that test.
 */
package auth.signin;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import actionbar.ActionBarAdapter;
import android.content.*;
import android.graphics.Rect;
import android.net.Uri;
import android.os.*;
import android.view.*;
import androidx.appcompat.widget.*;
import api.SignInListener;
import audio.AudioRenderer;
import autofill.AutofillInfo;
import billing.PurchaseResult;
import billingapi.*;
import channels.MessageCodec;
import com.google.crypto.tink.internal.PairHolder;
import com.google.gson.*;
import com.google.gson.internal.bind.TreeTypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import crypto.CipherEngine;
import debug.DebugConfig;
import io.flutter.plugin.editing.TextInputPlugin;
import java.io.*;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.security.NoSuchAlgorithmException;
import java.util.*;
import javax.crypto.Cipher;
import menu.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLog;
import session.SessionManager;
import support.MenuCallbackAdapter;
import textinput.*;
import views.HostView;

@RunWith(RobolectricTestRunner.class)
public class SignInJobsTest {

    final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * Every interface method is routed to h, and h's return value becomes the call's result; this
     * is how the menu callbacks below answer true or false.
     */
    static <T> T proxy(Class<T> type, java.lang.reflect.InvocationHandler h) {
        return type.cast(java.lang.reflect.Proxy.newProxyInstance(type.getClassLoader(), new Class[] {type}, h));
    }

    /**
     * A single field is enough to see both Gson directions.
     */
    static class Pt {
        String s;
    }

    @Test
    public void signInStore() {
        SharedPreferences p = ctx.getSharedPreferences("auth.signin.store", 0);
        // The stored options value is malformed JSON, and getInstance must still succeed.
        p.edit().putString("defaultGoogleSignInAccount", "u1").putString("googleSignInOptions:u1", "{bad").commit();
        // Clearing the singleton makes getInstance read the preferences again instead of reusing
        // an earlier instance.
        CompositeAdapter.instance = null;
        CompositeAdapter a = CompositeAdapter.getInstance(ctx); // bad JSON is swallowed
        assertSame(a, CompositeAdapter.getInstance(ctx));
        int before = SessionManager.signOuts;
        // Clearing empties the whole preferences file and signs out exactly once.
        SignInCommon.clearSignInState(ctx);
        assertTrue(p.getAll().isEmpty());
        assertEquals(before + 1, SessionManager.signOuts);
        SignInListener l = new SignInListener();
        SignInListener.instances.add(l);
        // With a listener registered, clearing throws. The listener is removed afterwards so the
        // static list does not leak into other tests.
        assertThrows(UnsupportedOperationException.class, () -> SignInCommon.clearSignInState(ctx));
        SignInListener.instances.remove(l);
    }

    @Test
    public void pointerIcon() {
        HostView v = new HostView(ctx);
        CompositeAdapter a = new CompositeAdapter(0, new PairHolder(v, null, 0, false));
        a.setPointerIconByName("text");
        assertEquals(PointerIcon.TYPE_TEXT, v.getPointerIcon().getType());
        // An unknown name falls back to the arrow icon.
        a.setPointerIconByName("nope");
        assertEquals(PointerIcon.TYPE_ARROW, v.getPointerIcon().getType());
    }

    @Test
    public void actionMenu() {
        List<MenuModel> updated = new ArrayList<>();
        ActionMenuView view = new ActionMenuView();
        CompositeAdapter a = new CompositeAdapter(0, view);
        MenuModel menu = new MenuModel();
        // With no callback set, the call is ignored and nothing is recorded.
        a.updateMenuItems(menu);
        view.menuBuilderCallback = new MenuCallbackAdapter(proxy(MenuCallback.class, (o, m, args) -> updated.add((MenuModel) args[0])));
        a.updateMenuItems(menu);
        assertEquals(List.of(menu), updated);
        MenuItem item = new RoboMenuItem(7);
        // With no click listener, selection is not handled.
        assertFalse(a.onMenuItemSelected(menu, item));
        Toolbar bar = new Toolbar();
        view.onMenuItemClickListener = new MenuCallbackAdapter(bar);
        // A toolbar with no listener of its own still returns false.
        assertFalse(a.onMenuItemSelected(menu, item));
        // The chain runs toolbar, then adapter, then ActionBarAdapter, then Window.Callback. The
        // proxy treats args[1] as the item and accepts only id 7.
        bar.onMenuItemClickListener = new CompositeAdapter(0, new ActionBarAdapter(proxy(Window.Callback.class, (o, m, args) -> ((MenuItem) args[1]).getItemId() == 7)));
        assertTrue(a.onMenuItemSelected(menu, item));
        assertFalse(a.onMenuItemSelected(menu, new RoboMenuItem(8)));
    }

    @Test
    public void loaders() throws Exception {
        loaders.Loader strings = new CompositeAdapter(4).createLoader(null);
        // Tag 4 parses the string into a Uri and caches it, so the same object comes back on the
        // second load.
        Object u = strings.load("a:b");
        assertEquals(Uri.parse("a:b"), u);
        assertSame(u, strings.load("a:b"));
        assertEquals("android.resource://android/drawable/ic_delete",
                new CompositeAdapter(6, ctx.getResources()).createLoader(null).load(android.R.drawable.ic_delete).toString());
        assertEquals("http://localhost/a", new CompositeAdapter(9).createLoader(null).load("http://localhost/a").toString());
        File f = new File(ctx.getCacheDir(), "img");
        Files.write(f.toPath(), new byte[] {1, 2});
        // Tag 8 opens the file Uri through the ContentResolver, and the fetcher yields its bytes.
        Object fetcher = new CompositeAdapter(8, ctx.getContentResolver()).createLoader(null).load(Uri.fromFile(f));
        assertArrayEquals(new byte[] {1, 2}, ((InputStream) ((DataFetcher) fetcher).open()).readAllBytes());
        ArrayPool pool = new ArrayPool();
        CompositeAdapter a = new CompositeAdapter(0, pool);
        // 90000 bytes of payload.
        byte[] data = "abc".repeat(30000).getBytes();
        assertTrue(a.writeStreamToFile(new ByteArrayInputStream(data), f, null));
        assertArrayEquals(data, Files.readAllBytes(f.toPath()));
        // A read failure makes the copy return false instead of throwing.
        assertFalse(a.writeStreamToFile(new InputStream() {
            public int read() throws IOException { throw new IOException(); }
        }, f, null));
        assertEquals(1, pool.free.size()); // buffer given back
    }

    @Test
    public void audioSinkError() {
        List<Exception> got = new ArrayList<>();
        Exception e = new Exception();
        // With a Handler, the error is posted instead of delivered at once.
        new CompositeAdapter(0, new AudioRenderer(ctx, null, new Handler(Looper.getMainLooper()), got::add, null)).onAudioSinkError(e);
        // With no Handler, the error is never delivered, so the list holds exactly one entry after
        // idling.
        new CompositeAdapter(0, new AudioRenderer(ctx, null, null, got::add, null)).onAudioSinkError(e);
        assertTrue(got.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(e), got);
    }

    @Test
    public void cipher() throws Exception {
        CompositeAdapter a = new CompositeAdapter(0, new CipherEngine());
        assertEquals("AES/CBC/NoPadding", ((Cipher) a.getCipher("AES/CBC/NoPadding")).getAlgorithm());
        assertThrows(NoSuchAlgorithmException.class, () -> a.getCipher("Nope"));
    }

    @Test
    public void purchasesUpdate() {
        MessageCodec codec = (MessageCodec) CallbackApi.codec.getValue();
        List<Object> sent = new ArrayList<>();
        ByteBuffer[] reply = {codec.encode(List.of())};
        // The messenger records the channel name and the first decoded argument, then replies with
        // whatever reply[0] holds at that moment.
        CompositeAdapter a = new CompositeAdapter(0, new CallbackApi((name, msg, cb) -> {
            sent.add(name);
            sent.add(((List) codec.decode(msg)).get(0));
            cb.reply(reply[0]);
        }));
        // The purchase string's fields arrive as the list o, p, t, 5L, 1.
        a.onPurchasesUpdated(new PurchaseResult(0, "ok"), List.of("{orderId:o,productId:p,purchaseToken:t,purchaseTime:5,purchaseState:1}"));
        assertTrue(sent.get(0).toString().endsWith("_android.InAppPurchaseCallbackApi.onPurchasesUpdated"));
        PurchasesResultMessage msg = (PurchasesResultMessage) sent.get(1);
        assertEquals(List.of(0, "ok"), msg.billingResult);
        assertEquals(List.of(List.of("o", "p", "t", 5L, 1)), msg.purchases);
        // A three-element reply is treated as an error and logged as "code: message".
        reply[0] = codec.encode(List.of("E", "boom", "x".repeat(300)));
        // Null purchases are sent as an empty list.
        a.onPurchasesUpdated(new PurchaseResult(6, "no"), null);
        assertTrue(((PurchasesResultMessage) sent.get(3)).purchases.isEmpty());
        // A null reply logs a connection failure.
        reply[0] = null;
        a.onPurchasesUpdated(new PurchaseResult(6, "no"), null);
        List<ShadowLog.LogItem> log = ShadowLog.getLogsForTag("PurchasesUpdate");
        assertEquals("E: boom", log.get(0).throwable.getMessage());
        assertTrue(log.get(1).throwable.getMessage().startsWith("Unable to establish"));
    }

    @Test
    public void jsonTree() {
        // Serialize gives {"s":"a"}, and deserialize reads it back into a Pt.
        CompositeAdapter a = new CompositeAdapter(0, new TreeTypeAdapter(null, null, new Gson(), TypeToken.get(Pt.class), null, true));
        Pt pt = new Pt();
        pt.s = "a";
        JsonElement tree = a.serialize(pt);
        assertEquals("{\"s\":\"a\"}", tree.toString());
        assertEquals("a", ((Pt) a.deserialize(tree, Pt.class)).s);
        // Gson's builder uses this TreeTypeAdapter for (de)serializers.
        Gson g = new GsonBuilder()
                .registerTypeAdapter(Pt.class, (JsonSerializer<Pt>) (src, t, c) -> c.serialize(src.s + 1))
                .registerTypeHierarchyAdapter(Pt.class, (JsonDeserializer<Pt>) (json, t, c) -> pt)
                .create();
        // The registered serializer writes s plus 1, giving "a1".
        assertEquals("\"a1\"", g.toJson(pt));
        // The hierarchy deserializer ignores the JSON "2" and returns pt itself.
        assertSame(pt, g.fromJson("2", Pt.class));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void textInput() {
        TextInputPlugin plugin = new TextInputPlugin(new HostView(ctx));
        CompositeAdapter a = new CompositeAdapter(0, plugin);
        EditingState state = new EditingState("user", 4, 4, -1, -1);
        InputConfiguration field = new InputConfiguration(new AutofillInfo("name", state), null);
        // Attaching with autofill fields loads the state's text and marks a restart pending.
        a.attachInput(5, new InputConfiguration(new AutofillInfo("form", state),
                new InputConfiguration[] {field, new InputConfiguration(null, null)}));
        assertTrue(plugin.restartInputPending);
        assertEquals("user", plugin.editable.toString());
        // Fields are keyed by the hash of their autofill id.
        assertSame(field, plugin.autofillFields.get("name".hashCode()));
        // A configuration without autofill clears the field map.
        a.attachInput(6, new InputConfiguration(null, null));
        assertNull(plugin.autofillFields);
        // Density 2; then w = 2 halves all points.
        a.updateCaretRect(5, 3, new double[] {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 10.3, 20, 0, 1});
        // Origin (10.3, 20) × 2 is (20.6, 40), floored to left 20. The far corner (15.3, 23) × 2
        // is (30.6, 46), ceiled to right 31.
        assertEquals(new Rect(20, 40, 31, 46), plugin.caretRect);
        a.updateCaretRect(5, 3, new double[] {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 2});
        // Size (5, 3) × 2 / 2 is (5, 3) at the origin.
        assertEquals(new Rect(0, 0, 5, 3), plugin.caretRect);
        // New editing state replaces the text and clears the pending restart.
        a.updateEditingValue(new EditingState("abc", 1, 2, 0, 2));
        assertFalse(plugin.restartInputPending);
        assertEquals("abc", plugin.editable.toString());
    }

    @Test
    public void smallAdapters() {
        CompositeAdapter t = new CompositeAdapter(20);
        // resolveMode maps -1 to 0 and 0 to -1.
        assertEquals(0, t.resolveMode(-1));
        assertEquals(-1, t.resolveMode(0));
        // requireZero returns 0L for 0 and throws for other values such as 2.
        assertEquals(0L, t.requireZero(0));
        assertThrows(IllegalArgumentException.class, () -> t.requireZero(2));
        // Index 0 returns the delegate itself, while -1 gives an empty list.
        assertSame(t.delegate, t.getListOrEmpty(0));
        assertTrue(t.getListOrEmpty(-1).isEmpty());
        assertEquals(1, t.getVersion());
        PrintStream out = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        // Captures System.out; only the enabled DebugConfig prints, so the buffer holds just "on".
        System.setOut(new PrintStream(buf));
        new CompositeAdapter(0, new DebugConfig(true)).logDebug("on");
        new CompositeAdapter(0, new DebugConfig(false)).logDebug("off");
        System.setOut(out);
        assertEquals("on", buf.toString().trim());
    }

    @Test
    public void billingBinder() {
        Binder remote = new Binder();
        // The binder keeps the remote binder, descriptor and code exactly as given.
        PlayBillingBinder b = new PlayBillingBinder(remote, "billing", 3);
        assertSame(remote, b.asBinder());
        assertEquals("billing", b.descriptor);
        assertEquals(3, b.code);
    }
}
