/*
 * Bundles many unrelated adapters into one class. Each instance carries a kind and a delegate, and
 * each method casts the delegate to the one type it needs, so an instance works only for the
 * methods that match what it was built with. The int-only constructor picks a delegate by kind,
 * and createLoader branches on the same kind. getInstance builds a process-wide instance over the
 * sign-in store, which clearStore later wipes. The three text-input methods share state on the
 * TextInputPlugin delegate: attachInput sets restartInputPending, and updateEditingValue consumes
 * and clears it.
 */
package auth.signin;

import actionbar.ActionBarAdapter;

import audio.AudioRenderer;
import audio.DispatchTask;

import autofill.AutofillInfo;

import billing.PurchaseResult;

import billingapi.CallbackApi;
import billingapi.PurchasesResultMessage;
import billingapi.ReplyCallback;

import channels.MessageChannel;
import channels.MessageCodec;

import checks.Checks;

import collections.CompactMap;

import common.InputTarget;
import common.LogSink;

import convert.MessageConverters;

import crypto.CipherEngine;

import debug.DebugConfig;

import diagnostics.DiagnosticLog;

import encoding.DataEncoder;
import encoding.EncodeOptions;

import events.AudioEventDispatcher;

import functions.FunctionAdapter;
import functions.ResultAdapter;

import geometry.BoundsAccumulator;

import lists.ListUtils;

import loaders.CachingLoader;
import loaders.Loader;
import loaders.LoaderCache;
import loaders.LoaderDefaults;
import loaders.LoaderFactory;
import loaders.LoaderRegistry;
import loaders.ResourceLoader;
import loaders.UriFetcherFactory;
import loaders.UriLoader;

import menu.MenuCallback;
import menu.MenuModel;

import support.EngineFactory;
import support.MenuCallbackAdapter;
import support.ModelLruCache;

import text.CueTimeline;

import textinput.EditingState;
import textinput.InputConfiguration;

import urlloaders.UrlLoader;

import views.HostView;

import widget.ActionMenuItemListener;
import widget.ToolbarMenuListener;
import widget.WidgetCallback;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.PointerIcon;
import android.view.View;
import android.view.autofill.AutofillValue;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.LocalUriFetcher;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.crypto.tink.internal.PairHolder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.internal.bind.TreeTypeAdapter;

import io.flutter.plugin.editing.ListenableEditingState;
import io.flutter.plugin.editing.TextInputPlugin;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;

/**
 * Multi-purpose adapter: {@code kind} selects the behaviour and {@code delegate} holds the wrapped object.
 */
public final class CompositeAdapter implements EngineFactory, LogSink, LoaderFactory, DataEncoder, UriFetcherFactory, JsonSerializationContext, JsonDeserializationContext, WidgetCallback, ToolbarMenuListener, MenuCallback, CueTimeline
{

    /**
     * Process-wide singleton, set lazily by getInstance; no other constructor assigns it.
     */
    public static CompositeAdapter instance;


    /**
     * Holds the wrapped object. Its required type depends on which method is called, and a
     * mismatched delegate fails with ClassCastException at that method's cast.
     */
    public Object delegate;
    /**
     * Selects the delegate built by the int-only constructor and the branch taken in createLoader.
     */
    public final int kind;


    /**
     * The flag argument is not stored, so delegate stays null until it is assigned through the
     * public field.
     */
    public CompositeAdapter(int kind, boolean flag){
        this.kind = kind;
    }


    public CompositeAdapter(int kind, Object delegate){
        this.kind = kind;
        this.delegate = delegate;
    }


    /**
     * Kinds 5, 9 and 20 get a HashMap, a ModelLruCache of 3 and a CopyOnWriteArrayList. Every
     * other kind, for example 4, gets a LoaderCache of 7, which is what createLoader's kind-4
     * branch casts to. Kind 9's ModelLruCache matches createLoader's default branch.
     */
    public CompositeAdapter(int kind) {
        this.kind = kind;
        switch (kind) {
            case 5:
                this.delegate = new HashMap();
                break;
            case 9:
                this.delegate = new ModelLruCache(3);
                break;
            case 20:
                this.delegate = new CopyOnWriteArrayList();
                break;
            default:
                this.delegate = new LoaderCache(7);
                break;
        }
    }
    
    /**
     * The instance is built from the application context of the first caller. Later calls ignore
     * their context and return that same object.
     */
    public static synchronized CompositeAdapter getInstance(Context context) {
        CompositeAdapter singleton;
        synchronized (CompositeAdapter.class) {
            Context appContext = context.getApplicationContext();
            singleton = instance;
            if (singleton == null) {
                singleton = new CompositeAdapter(appContext);
                instance = singleton;
            }
        }
        return singleton;
    }


    /**
     * Negative values map to 0, and every other value, including 0, maps to -1. For example, -5
     * gives 0 and 7 gives -1.
     */
    @Override
    public final int resolveMode(long value)
    {
        if (value < 0)
            return 0;
        else
            return -1;
    }


    /**
     * The delegate must be a DebugConfig. The message goes to standard output only while its
     * enabled flag is set and is dropped otherwise.
     */
    @Override
    public final void logDebug(String message) {
        DebugConfig d = (DebugConfig) this.delegate;
        if (d.enabled)
            System.out.println(message);
    }


    /**
     * Any non-zero argument fails Checks.checkArgument; an argument of 0 returns 0L.
     */
    @Override
    public final long requireZero(int value)
    {
        Checks.checkArgument(value == 0);
        return 0L;
    }


    /**
     * Sets the view's pointer icon for the given cursor kind name.
     */
    public final void setPointerIconByName(String name)
    {
        // The delegate is a PairHolder whose first element is the host view that receives the
        // icon.
        PairHolder holder = (PairHolder) this.delegate;
        View contentView = (HostView) holder.first;
        // The name table is built once and kept in a static field on PairHolder, shared by every later
        // call. Several names map to the same value.
        if (PairHolder.cursorIcons == null) {
            CompactMap icons = new CompactMap(0);
            icons.put("alias", PointerIcon.TYPE_ALIAS);
            icons.put("allScroll", PointerIcon.TYPE_ALL_SCROLL);
            icons.put("basic", PointerIcon.TYPE_ARROW);
            icons.put("cell", PointerIcon.TYPE_CELL);
            icons.put("click", PointerIcon.TYPE_HAND);
            icons.put("contextMenu", PointerIcon.TYPE_CONTEXT_MENU);
            icons.put("copy", PointerIcon.TYPE_COPY);
            icons.put("forbidden", PointerIcon.TYPE_NO_DROP);
            icons.put("grab", PointerIcon.TYPE_GRAB);
            icons.put("grabbing", PointerIcon.TYPE_GRABBING);
            icons.put("help", PointerIcon.TYPE_HELP);
            icons.put("move", PointerIcon.TYPE_ALL_SCROLL);
            icons.put("none", PointerIcon.TYPE_NULL);
            icons.put("noDrop", PointerIcon.TYPE_NO_DROP);
            icons.put("precise", PointerIcon.TYPE_CROSSHAIR);
            icons.put("text", PointerIcon.TYPE_TEXT);
            icons.put("resizeColumn", PointerIcon.TYPE_HORIZONTAL_DOUBLE_ARROW);
            icons.put("resizeDown", PointerIcon.TYPE_VERTICAL_DOUBLE_ARROW);
            icons.put("resizeDownLeft", PointerIcon.TYPE_TOP_RIGHT_DIAGONAL_DOUBLE_ARROW);
            icons.put("resizeDownRight", PointerIcon.TYPE_TOP_LEFT_DIAGONAL_DOUBLE_ARROW);
            icons.put("resizeLeft", PointerIcon.TYPE_HORIZONTAL_DOUBLE_ARROW);
            icons.put("resizeLeftRight", PointerIcon.TYPE_HORIZONTAL_DOUBLE_ARROW);
            icons.put("resizeRight", PointerIcon.TYPE_HORIZONTAL_DOUBLE_ARROW);
            icons.put("resizeRow", PointerIcon.TYPE_VERTICAL_DOUBLE_ARROW);
            icons.put("resizeUp", PointerIcon.TYPE_VERTICAL_DOUBLE_ARROW);
            icons.put("resizeUpDown", PointerIcon.TYPE_VERTICAL_DOUBLE_ARROW);
            icons.put("resizeUpLeft", PointerIcon.TYPE_TOP_LEFT_DIAGONAL_DOUBLE_ARROW);
            icons.put("resizeUpRight", PointerIcon.TYPE_TOP_RIGHT_DIAGONAL_DOUBLE_ARROW);
            icons.put("resizeUpLeftDownRight", PointerIcon.TYPE_TOP_LEFT_DIAGONAL_DOUBLE_ARROW);
            icons.put("resizeUpRightDownLeft", PointerIcon.TYPE_TOP_RIGHT_DIAGONAL_DOUBLE_ARROW);
            icons.put("verticalText", PointerIcon.TYPE_VERTICAL_TEXT);
            icons.put("wait", PointerIcon.TYPE_WAIT);
            icons.put("zoomIn", PointerIcon.TYPE_ZOOM_IN);
            icons.put("zoomOut", PointerIcon.TYPE_ZOOM_OUT);
            PairHolder.cursorIcons = icons;
        }
        // Names missing from the table fall back to TYPE_ARROW, the same value as "basic".
        int iconType = (Integer) PairHolder.cursorIcons.getOrDefault(name, PointerIcon.TYPE_ARROW);
        // The icon is resolved against the view's own context on each call.
        PointerIcon pi = PointerIcon.getSystemIcon(contentView.getContext(), iconType);
        contentView.setPointerIcon(pi);
    }


    /**
     * Forwards to the action menu view's menu callback, if any.
     * @param menu The menu.
     */
    @Override
    public final void updateMenuItems(MenuModel menu)
    {
        // The delegate must be an ActionMenuView. A null callback makes this call do nothing.
        MenuCallbackAdapter callback = ((ActionMenuView) this.delegate).menuBuilderCallback;
        if (callback != null)
            callback.updateMenuItems(menu);
    }


    @Override
    public final DataFetcher createUriFetcher(Uri uri)
    {
        // Each call creates a new fetcher that reads the uri through the ContentResolver held as
        // delegate.
        return new LocalUriFetcher(1, uri, (ContentResolver) this.delegate);
    }


    @Override
    public final List getListOrEmpty(long index)
    {
        // Any non-negative index, including 0, returns the whole delegate list rather than one
        // element; for example, index 3 returns the entire list. A negative index returns the
        // shared immutable empty list.
        if (index >= 0)
            return (List) this.delegate;
        else
            return Collections.EMPTY_LIST;
    }


    @Override
    public final Object deserialize(JsonElement json, Type type)
    {
        // Parsing uses the Gson instance held by the TreeTypeAdapter, so the type adapters
        // registered on that Gson apply.
        return ((TreeTypeAdapter) this.delegate).gson.fromJson(json, type);
    }


    @Override
    public final boolean onMenuItemSelected(MenuModel menu, MenuItem itm)
    {
        // Walks a chain: the menu view's click listener, then its Toolbar target, then that
        // toolbar's listener. The last must be a CompositeAdapter wrapping an ActionBarAdapter,
        // whose window callback gets the item with 0 as first argument. A null at any step yields
        // false.
        ActionMenuItemListener callback = ((ActionMenuView) this.delegate).onMenuItemClickListener;
        if (callback != null) {
            ToolbarMenuListener listener = ((Toolbar) ((MenuCallbackAdapter) callback).target).onMenuItemClickListener;
            if (listener != null && ((ActionBarAdapter) ((CompositeAdapter) listener).delegate).windowCallback.onMenuItemSelected(0, itm))
                return true;
        }
        return false;
    }


    @Override
    public final boolean writeStreamToFile(Object obj, File file, EncodeOptions options)
    {
        InputStream stream = (InputStream) obj;
        ArrayPool pool = (ArrayPool) this.delegate;
        // Borrows a 65536-byte buffer from the pool. The finally block returns it on every path,
        // success or failure.
        byte[] buffer = (byte[]) pool.get(65536, byte[].class);

        FileOutputStream fos = null;
        boolean success = false;
        try {
            fos = new FileOutputStream(file);
            // Copies until read returns -1. Each write uses only the bytes just read, so a final
            // chunk of 1000 bytes writes 1000, not 65536. The input stream itself is not closed
            // here.
            while (true) {
                int read = stream.read(buffer);
                if (read == -1)
                    break;
                fos.write(buffer, 0, read);
            }
            // success becomes true only after close succeeds. An IOException from read, write or
            // close leaves it false.
            fos.close();
            success = true;
        }
        catch (IOException e) {
            // Failures are swallowed. They are logged only when the StreamEncoder tag is loggable
            // at DEBUG, and the caller sees only false.
            if (Log.isLoggable("StreamEncoder", Log.DEBUG))
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
        }
        finally
        {
            // This close matters when an exception skipped the earlier one. Closing an
            // already-closed FileOutputStream again is a no-op.
            if (fos != null) {
                try {
                    fos.close();
                }
                catch (IOException ignored) { }
            }
            pool.put(buffer);
        }
        return success;
    }


    @Override
    public final int getVersion()
    {
        return 1;
    }


    /**
     * Logs an audio sink error and posts it to the event dispatcher's handler.
     * @param e The exception.
     */
    public final void onAudioSinkError(Exception e)
    {
        // Logs first, then posts. With no handler on the dispatcher the error is only logged, and
        // when posted, dispatch runs later on the handler's thread.
        DiagnosticLog.error("MediaCodecAudioRenderer", "Audio sink error", e);
        AudioEventDispatcher dispatcher = ((AudioRenderer) this.delegate).eventDispatcher;
        Handler handler = dispatcher.handler;
        if (handler != null)
            handler.post(new DispatchTask(dispatcher, e, 8));
    }


    @Override
    public final Object getCipher(String transformation)
        throws NoSuchAlgorithmException, NoSuchPaddingException
    {
        CipherEngine engine = (CipherEngine) this.delegate;

        // Providers are tried in the listed order, and any that are not installed are skipped.
        String[] providers = {"GmsCore_OpenSSL", "AndroidOpenSSL"};
        ArrayList list = new ArrayList();
        for (int i = 0; i < 2; i++) {
            Provider p = Security.getProvider(providers[i]);
            if (p != null)
                list.add(p);
        }
        // The first provider for which engine.create succeeds is used, and any exception moves on
        // to the next one. If all fail or none is installed, the call falls back to a null
        // provider, whose exceptions propagate to the caller.
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Provider p = (Provider) it.next();
            try {
                return engine.create(transformation, p);
            } catch (Exception e) {
            }
        }
        return engine.create(transformation, null);
    }


    public final void onPurchasesUpdated(PurchaseResult result, List purchases)
    {
        // Converts the billing result and the purchase list into message form and wraps both in
        // one message.
        PurchasesResultMessage normalMessage = new PurchasesResultMessage(MessageConverters.toResultMessage(result), MessageConverters.toPurchaseMessages(purchases));

        CallbackApi api = (CallbackApi) this.delegate;
        FunctionAdapter adapter = new FunctionAdapter(24);
        ResultAdapter resultAdapter = new ResultAdapter(1, adapter);

        // The name must match the receiving side of the channel exactly.
        String channelName = "dev.flutter.pigeon.in_app_purchase_android.InAppPurchaseCallbackApi.onPurchasesUpdated";
        // A new channel is built on each call over the api's messenger and shared codec; nothing
        // is cached between calls.
        MessageChannel channel = new MessageChannel(api.messenger, channelName, (MessageCodec) CallbackApi.codec.getValue(), null, 0);

        // The message is sent as a single-element list, and the reply is handled by a
        // ReplyCallback that carries the channel name.
        List toList = ListUtils.listOf(normalMessage);
        ReplyCallback reply = new ReplyCallback(resultAdapter, channelName, 0);
        channel.send(toList, reply);
    }


    @Override
    public final Loader createLoader(LoaderRegistry registry)
    {
        // Kind 4 needs a LoaderCache delegate, 6 needs Resources, and 8 passes this adapter
        // itself, which implements UriFetcherFactory. Any other kind needs a ModelLruCache.
        switch (this.kind) {
            case 4:
                return new CachingLoader(1, (LoaderCache) this.delegate);
            case 6:
                return new ResourceLoader((Resources) this.delegate, LoaderDefaults.DEFAULT);
            case 8:
                return new UriLoader(this);
            default:
                return new UrlLoader((ModelLruCache) this.delegate);
        }
    }


    @Override
    public final JsonElement serialize(Object obj)
    {
        // Serializes using the runtime type of obj.
        return ((TreeTypeAdapter) this.delegate).gson.toJsonTree(obj);
    }


    @Override
    public final JsonElement serialize(Object obj, Type type)
    {
        // Uses the given type instead of obj's runtime type, which Gson needs for generic types.
        return ((TreeTypeAdapter) this.delegate).gson.toJsonTree(obj, type);
    }


    public void attachInput(int i, InputConfiguration inputConfiguration)
    {
        // Swaps in a new input client. Order matters: the view is exited before the configuration
        // changes, and the old editable loses its listener before being replaced. The new editable
        // gets the listener last.
        TextInputPlugin plugin = (TextInputPlugin) this.delegate;
        View view = plugin.view;

        plugin.notifyViewExited();
        plugin.configuration = inputConfiguration;

        InputTarget t = new InputTarget(2, i);
        plugin.inputTarget = t;
        // Called on the previous client, before editable is replaced below.
        plugin.editable.removeListener(plugin);

        AutofillInfo autofill = inputConfiguration.autofill;
        // Without autofill, the new editable starts from a null state.
        EditingState state = autofill == null ? null : (EditingState) autofill.editState;
        ListenableEditingState client = new ListenableEditingState(state, view);
        plugin.editable = client;

        // A null autofill also clears any field map left from the previous client.
        if (autofill == null)
            plugin.autofillFields = null;
        else {
            InputConfiguration[] fields = inputConfiguration.fields;
            plugin.autofillFields = new SparseArray();
            if (fields == null) {
                // Single field: register the configuration itself.
                plugin.autofillFields.put(((String) autofill.uniqueId).hashCode(), inputConfiguration);
            }
            else {
                // Fields are keyed by the hashCode of their unique id, so two ids with equal hash
                // codes overwrite each other and the last one wins. Fields without autofill are
                // skipped. Each registered field's current text is reported to the autofill
                // manager, which the single-field branch does not do.
                for (InputConfiguration field : fields) {
                    AutofillInfo fieldAutofill = field.autofill;
                    if (fieldAutofill != null) {
                        String text = (String) fieldAutofill.uniqueId;
                        plugin.autofillFields.put(text.hashCode(), field);
                        AutofillValue value = AutofillValue.forText(((EditingState) fieldAutofill.editState).text);
                        plugin.autofillManager.notifyValueChanged(view, text.hashCode(), value);
                    }
                }
            }
        }

        // Forces an input restart on the next updateEditingValue.
        plugin.restartInputPending = true;
        t = plugin.inputTarget;
        if (t.type == 3)
            plugin.platformViewLocked = false;

        // Clears the old caret; updateCaretRect sets a new one.
        plugin.caretRect = null;
        client = plugin.editable;
        // Attaching the plugin as listener on the new editable lets it hear later edits.
        client.addListener(plugin);
    }


    public void updateCaretRect(double x, double y, double[] transformMatrix)
    {
        // Maps the caret box from (0,0) to (x,y) through a 4x4 matrix whose entries 12, 13 and 15
        // hold translation and w, then scales it to pixels by screen density.
        TextInputPlugin plugin = (TextInputPlugin) this.delegate;

        // Bounds of the transformed rectangle: minX, maxX, minY, maxY.
        double[] points = new double[4];
        // The matrix is flagged affine when entries 3 and 7 are 0 and entry 15 is 1, and that flag
        // is handed to the accumulator.
        boolean affineMatrix = (transformMatrix[3] == 0.0f) && (transformMatrix[7] == 0.0f) && (transformMatrix[15] == 1.0f);
        // Seeds the bounds with the image of (0,0), translation divided by w, so that corner
        // counts without an addPoint call. For the identity matrix all four bounds start at 0.
        points[0] = points[1] = transformMatrix[12] / transformMatrix[15];
        points[2] = points[3] = transformMatrix[13] / transformMatrix[15];

        BoundsAccumulator transformedRect = new BoundsAccumulator(affineMatrix, transformMatrix, points);

        // Adds the other three corners; the accumulator widens the points array in place.
        transformedRect.addPoint(x, 0.0);
        transformedRect.addPoint(x, y);
        transformedRect.addPoint(0.0, y);

        float density = plugin.view.getContext().getResources().getDisplayMetrics().density;
        // Left and top are truncated and right and bottom are rounded up. For example, with
        // density 2.5, minX 1.1 gives 2.75 and becomes 2, while maxX 10.3 gives 25.75 and becomes
        // 26.
        plugin.caretRect = new Rect(
                (int)(points[0] * (double) density),
                (int)(points[2] * (double) density),
                (int)Math.ceil(points[1] * (double) density),
                (int)Math.ceil(points[3] * (double) density));
    }


    public void updateEditingValue(EditingState value)
    {
        // A restart is needed when attachInput already requested one, or when the previous state's
        // composing region differs from the new one in length or characters.
        TextInputPlugin plugin = (TextInputPlugin) this.delegate;

        View view = plugin.view;
        if (!plugin.restartInputPending) {
            EditingState previous = plugin.lastEditingState;
            // The comparison runs only when the previous state had a non-empty composing region.
            // For example, previous "ab" against new "ac" differs and forces a restart, while "ab"
            // against "ab" does not.
            if (previous != null && previous.composingStart >= 0 && (previous.composingEnd > previous.composingStart)) {
                int length = previous.composingEnd - previous.composingStart;
                boolean composingChanged = true;
                if (length == value.composingEnd - value.composingStart) {
                    composingChanged = false;
                    for (int i = 0; i < length; i++) {
                        char c = previous.text.charAt(previous.composingStart + i);
                        char c2 = value.text.charAt(value.composingStart + i);
                        if (c != c2) {
                            composingChanged = true;
                            break;
                        }
                    }
                }
                plugin.restartInputPending = composingChanged;
            }
        }

        // The new value is stored so the next call compares against it.
        plugin.lastEditingState = value;
        ListenableEditingState client = plugin.editable;
        client.setEditingState(value);

        if (plugin.restartInputPending) {
            // Restart happens after the editable holds the new value. Clearing the flag stops the
            // next update from restarting unless its own check requires it.
            plugin.inputMethodManager.restartInput(view);
            plugin.restartInputPending = false;
        }
    }


    /**
     * Builds the kind-0 instance used by getInstance. It reads the default account and parses its
     * stored options, but the parsed options are not kept and a JSONException is ignored.
     */
    public CompositeAdapter(Context context)
    {
        this.kind = 0;
        SignInStore storage = SignInStore.getInstance(context);
        this.delegate = storage;

        // prepare runs before the first read from the store.
        storage.prepare();
        String defaultAccount = storage.get("defaultGoogleSignInAccount");
        if (!TextUtils.isEmpty(defaultAccount)) {
            // Parse the options stored for the default account.
            String optionsString = storage.get(SignInStore.buildKey("googleSignInOptions", defaultAccount));
            if (optionsString != null)
                try {
                    GoogleSignInOptions.fromJson(optionsString);
                }
                catch (JSONException e)
                {}
        }
    }


    /**
     * Deletes all data from SharedPreferences.
     */
    public synchronized void clearStore()
    {
        // Holds the store's lock as well as this object's monitor, so clearing is serialized with
        // other users of that lock. apply writes the change to disk asynchronously.
        SignInStore storage = (SignInStore) this.delegate;
        ReentrantLock lock = storage.lock;
        lock.lock();
        try {
            storage.preferences.edit().clear().apply();
        } finally {
            lock.unlock();
        }
    }

}
