/*
 * Exercises separate jobs of AppHelper, each built through a different constructor. Each test
 * reads that job's state through the public fields extra and value, cast to whatever the job
 * keeps. Small recorder classes capture what reaches them: FakeMessenger logs every message as
 * text and replies with answer, FakeResult and Calls log each callback, and FakeExtractor keeps
 * the flags it was created with. Robolectric supplies the Application, the main looper,
 * permissions and the log.
 */
package app.core;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.hardware.biometrics.BiometricPrompt;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.util.LongSparseArray;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.MotionEvent;
import async.Coroutines;
import audio.AudioRenderer;
import audio.AudioSink;
import audio.FormatSelector;
import channel.Codec;
import channel.Holder;
import channel.Messenger;
import channel.MethodResult;
import channel.StreamChannel;
import channel.StreamSink;
import com.google.android.gms.tasks.Task;
import com.google.crypto.tink.internal.PairHolder;
import com.google.crypto.tink.internal.TaskTracker;
import events.ErrorEvent;
import events.PlayerEvent;
import extensions.ExtensionLoader;
import extractor.Extractor;
import image.ImageRenderer;
import input.MotionEntry;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import keyboard.KeyEventSender;
import listeners.PendingTask;
import metadata.MetadataRenderer;
import motion.MotionRenderer;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import player.AttributeSet;
import player.Renderer;
import player.RendererListener;
import playerevents.EventForwarder;
import registry.Registration;
import securestorage.SecureStorage;
import securestorage.StorageCallback;
import sharehandler.ShareResultManager;
import shareplus.ShareRunner;
import textout.TextRenderer;
import video.VideoRenderer;

@RunWith(RobolectricTestRunner.class)
public class HelperJobsTest {

   // The engine's side: records each message as text; replies with answer.
   static class FakeMessenger implements Messenger {
      final List<String> sent = new ArrayList<>();
      /**
       * Must be set before any send that carries a reply, or getBytes on null throws
       * NullPointerException.
       */
      String answer;

      public void send(String channel, ByteBuffer message, Reply reply) {
         // A null message is logged as null, so positions in sent stay in step with the calls
         // made.
         sent.add(message == null ? null : StandardCharsets.UTF_8.decode(message).toString());
         if (reply != null) {
            reply.reply(ByteBuffer.wrap(answer.getBytes(StandardCharsets.UTF_8)));
         }
      }
   }

   /**
    * Records each callback as a string, so a test can compare the whole sequence with one list.
    */
   static class FakeResult implements MethodResult {
      final List<String> calls = new ArrayList<>();
      public void success(Object result) { calls.add("success:" + result); }
      public void error(String code) { calls.add("error:" + code); }
      public void notImplemented() { calls.add("notImplemented"); }
   }

   /**
    * Two constructors let createExtractor be checked both with and without a flags argument.
    */
   public static class FakeExtractor implements Extractor {
      final int flags;
      public FakeExtractor() { this(0); }
      public FakeExtractor(int flags) { this.flags = flags; }
   }

   /**
    * Logs "ok" for a success and the exception object itself for an error, so both order and
    * identity can be asserted.
    */
   static class Calls implements StorageCallback {
      final List<Object> seen = new ArrayList<>();
      public void onAuthenticated(Object result) { seen.add("ok"); }
      public void onError(Exception e) { seen.add(e); }
   }

   @Test
   public void flushErrors() throws Exception {
      var messenger = new FakeMessenger();
      var handler = new StreamChannel(new StreamChannel(messenger, "video", new Codec()));
      var queue = new AppHelper(10);
      // extra holds this helper's queue of pending events as a List.
      List events = (List) queue.extra;
      events.add(new PlayerEvent("initialized", Map.of("duration", 5)));
      events.add(new ErrorEvent("boom"));
      // No forwarder is in value yet, so flushing keeps both events queued.
      queue.flushErrors();
      assertEquals(2, events.size());
      StreamSink sink = new StreamSink(handler);
      ((AtomicReference) handler.slot).set(sink);
      // Once the sink is in the channel's slot and a forwarder is in value, a flush sends each
      // queued event as its own message.
      queue.value = new EventForwarder(sink);
      queue.flushErrors();
      // A player event goes out as a JSON array whose first element is an object naming the event
      // under "event".
      JSONObject event = new JSONArray(messenger.sent.get(0)).getJSONObject(0);
      assertEquals("initialized", event.getString("event"));
      // An error event goes out as a three-element array: "VideoError", the message, then null.
      assertEquals("[\"VideoError\",\"boom\",null]", messenger.sent.get(1));
      // Once the sink ended, queued events are dropped.
      sink.ended.set(true);
      events.add(new ErrorEvent("late"));
      queue.flushErrors();
      // No new message is sent, yet the queue is still emptied.
      assertEquals(2, messenger.sent.size());
      assertTrue(events.isEmpty());
   }

   @Test
   public void onKeyEvent() throws Exception {
      var messenger = new FakeMessenger();
      var keys = new AppHelper(new KeyEventSender(new Holder(messenger, "flutter/keyevent", new Codec())));
      List<Boolean> answers = new ArrayList<>();
      // The reply's "handled" field becomes the answer passed to the callback.
      messenger.answer = "{\"handled\":true}";
      keys.onKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A), answers::add);
      var sent = new JSONObject(messenger.sent.get(0));
      // A key-down is sent with type "keydown", the character it types and its key code.
      assertEquals(List.of("keydown", "a", KeyEvent.KEYCODE_A), List.of(sent.get("type"), sent.get("character"), sent.get("keyCode")));
      // An empty reply object has no "handled" field, so the next answer is false.
      messenger.answer = "{}";
      keys.onKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A), answers::add);
      // ACTION_MULTIPLE is answered false without sending anything, which is why only two messages
      // exist after three events.
      keys.onKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_MULTIPLE, KeyEvent.KEYCODE_A, 2), answers::add);
      assertEquals(List.of(true, false, false), answers);
      assertEquals(2, messenger.sent.size());
      // A dead grave accent followed by e gives è.
      keys.onKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_GRAVE) {
         @Override
         public int getUnicodeChar() {
            // Setting COMBINING_ACCENT in the returned value makes the grave key report itself as
            // a dead key.
            return KeyCharacterMap.COMBINING_ACCENT | '`';
         }
      }, answers::add);
      keys.onKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_E), answers::add);
      // Message 3 is the e press: messages 0 and 1 came from the a events, and message 2 was the
      // grave.
      assertEquals("è", new JSONObject(messenger.sent.get(3)).getString("character"));
   }

   @Test
   public void onMethodCall() {
      Application app = RuntimeEnvironment.getApplication();
      var manager = new ShareResultManager();
      // The helper pairs a ShareRunner with the manager that tracks the pending result.
      var share = new AppHelper(new ShareRunner(app), manager);
      var result = new FakeResult();
      share.onMethodCall(result, new PairHolder("share", Map.of("text", "hello"), 0, false));
      // Idling runs whatever the call posted to the main looper, and only after that can the
      // started activity be read.
      shadowOf(Looper.getMainLooper()).idle();
      Intent chooser = shadowOf(app).getNextStartedActivity();
      assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
      // The chooser carries the original send intent as EXTRA_INTENT, which still holds the text.
      assertEquals("hello", chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class).getStringExtra(Intent.EXTRA_TEXT));
      // The result is answered exactly once, and the manager holds no result afterwards.
      assertEquals(List.of("success:"), result.calls);
      assertNull(manager.result);
      var other = new FakeResult();
      share.onMethodCall(other, new PairHolder("shareFiles", Map.of(), 0, false));
      // A method name the helper does not know is answered with notImplemented.
      assertEquals(List.of("notImplemented"), other.calls);
      // A non-map argument to share throws IllegalArgumentException instead of being answered.
      assertThrows(IllegalArgumentException.class, () -> share.onMethodCall(other, new PairHolder("share", "hello", 0, false)));
   }

   @Test
   public void updateWakeLock() {
      Application app = RuntimeEnvironment.getApplication();
      var helper = new AppHelper(app, 0);
      // Without the WAKE_LOCK permission no lock is taken, extra stays null and a warning is
      // logged under WakeLockManager.
      AppHelper.updateWakeLock(helper, true, true);
      assertNull(helper.extra);
      assertTrue(ShadowLog.getLogsForTag("WakeLockManager").get(0).msg.startsWith("WAKE_LOCK permission"));
      shadowOf(app).grantPermissions(Manifest.permission.WAKE_LOCK);
      // After the grant the same call creates a lock, stores it in extra and holds it.
      AppHelper.updateWakeLock(helper, true, true);
      PowerManager.WakeLock lock = (PowerManager.WakeLock) helper.extra;
      assertTrue(lock.isHeld());
      // false as the first flag releases the lock held in extra.
      AppHelper.updateWakeLock(helper, false, true);
      assertFalse(lock.isHeld());
   }

   @Test
   public void replaceAttributes() {
      var helper = new AppHelper(24);
      var first = new AttributeSet(Map.of("a", 1, "b", 2, "c", 3));
      // filterAttributes keeps only the listed keys that are present, so "z" adds nothing and "b"
      // is dropped.
      assertEquals(new AttributeSet(Map.of("a", 1, "c", 3)), AppHelper.filterAttributes(first, List.of("a", "c", "z")));
      AppHelper.replaceAttributes(helper, first);
      // value holds a map from keys to lists of attribute names.
      HashMap watched = (HashMap) helper.value;
      watched.put(null, List.of("a"));
      var sameA = new AttributeSet(Map.of("a", 1, "b", 9));
      // With a null-keyed entry listing "a", a set that keeps a at 1 replaces extra, while the set
      // with a at 2 below throws NullPointerException.
      AppHelper.replaceAttributes(helper, sameA);
      assertSame(sameA, helper.extra);
      assertThrows(NullPointerException.class, () -> AppHelper.replaceAttributes(helper, new AttributeSet(Map.of("a", 2))));
      watched.put("key", List.of());
      // An empty list under "key" makes the next replacement throw UnsupportedOperationException.
      assertThrows(UnsupportedOperationException.class, () -> AppHelper.replaceAttributes(helper, first));
      // Neither failed replacement changed extra, which still holds sameA.
      assertSame(sameA, helper.extra);
   }

   @Test
   public void removeEventAt() {
      var helper = new AppHelper(27);
      // value maps ids to events and extra is a priority queue of the same ids; the loop adds them
      // in the order 8, 3, 5.
      LongSparseArray events = (LongSparseArray) helper.value;
      MotionEvent[] made = new MotionEvent[9];
      for (long id : new long[] {8, 3, 5}) {
         made[(int) id] = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, id, 0, 0);
         events.put(id, made[(int) id]);
         ((PriorityQueue) helper.extra).add(id);
      }
      // Removing id 5 returns its event and also discards the lower id 3, while the higher id 8
      // stays.
      assertSame(made[5], helper.removeEventAt(new MotionEntry(5)));
      assertNull(events.get(3));
      // Id 4 was never stored, so null comes back.
      assertNull(helper.removeEventAt(new MotionEntry(4)));
      assertSame(made[8], events.get(8));
   }

   @Test
   public void buildRenderers() {
      var helper = new AppHelper(RuntimeEnvironment.getApplication(), 23);
      var worker = new Handler(Looper.getMainLooper());
      RendererListener listener = e -> { };
      // One handler and four listeners go in, and seven renderers come out in a fixed order of
      // kinds, with two metadata renderers.
      Renderer[] renderers = helper.buildRenderers(worker, listener, listener, listener, listener);
      assertArrayEquals(new Class[] {VideoRenderer.class, AudioRenderer.class, TextRenderer.class, MetadataRenderer.class,
            MetadataRenderer.class, MotionRenderer.class, ImageRenderer.class}, Arrays.stream(renderers).map(Object::getClass).toArray());
      // The audio renderer's sink, reached through its sink factory's builder, uses the default
      // format selector.
      AudioSink sink = (AudioSink) ((AudioRenderer) renderers[1]).sinkFactory.builder.sink;
      assertSame(FormatSelector.DEFAULT, sink.settings.selector);
      // A handler without its listener is refused.
      assertThrows(IllegalStateException.class, () -> helper.buildRenderers(worker, null, listener, listener, listener));
   }

   @Test
   public void createExtractor() {
      // ExtensionLoader names a class to load; with no parameter types the no-argument constructor
      // is used, and with int.class the value 7 reaches the flags constructor.
      assertTrue(new AppHelper(new ExtensionLoader(FakeExtractor.class.getName())).createExtractor() instanceof FakeExtractor);
      assertEquals(7, ((FakeExtractor) new AppHelper(new ExtensionLoader(FakeExtractor.class.getName(), int.class)).createExtractor(7)).flags);
      var missing = new AppHelper(new ExtensionLoader("app.core.NoSuchExtractor"));
      // A class that cannot be found gives null and sets the AtomicBoolean kept in extra.
      assertNull(missing.createExtractor());
      assertTrue(((AtomicBoolean) missing.extra).get());
      // A class that exists but is not an Extractor fails with a RuntimeException instead.
      assertThrows(RuntimeException.class, () -> new AppHelper(new ExtensionLoader("java.lang.String")).createExtractor());
   }

   @Test
   public void createFactory() throws Exception {
      Application app = RuntimeEnvironment.getApplication();
      var file = new File(app.getCacheDir(), "clip.bin");
      Files.write(file.toPath(), new byte[] {1, 2, 3});
      // The factory opens a file URI as a stream of the file's bytes; try-with-resources closes
      // the stream.
      try (InputStream in = new AppHelper(app, 14).createFactory().open(Uri.fromFile(file))) {
         assertArrayEquals(new byte[] {1, 2, 3}, in.readAllBytes());
      }
   }

   @Test
   public void biometricCallback() throws Exception {
      var storage = new SecureStorage(RuntimeEnvironment.getApplication());
      var calls = new Calls();
      // The helper ties the storage to the callback that hears each outcome.
      var helper = new AppHelper(0, storage, calls);
      Cipher[] ciphers = {Cipher.getInstance("AES/GCM/NoPadding"), Cipher.getInstance("AES/GCM/NoPadding")};
      // Only the first cipher is initialised, so only it passes the getOutputSize check in
      // SecureStorage's CipherFactory.
      ciphers[0].init(Cipher.ENCRYPT_MODE, new SecretKeySpec(new byte[16], "AES"));
      for (Cipher cipher : ciphers) {
         // The same handler runs for both ciphers, each wrapped in a CryptoObject inside an
         // AuthenticationResult.
         helper.onAuthenticated(new BiometricPrompt.AuthenticationResult(new BiometricPrompt.CryptoObject(cipher), 2));
      }
      // storage.cipher holds the initialised cipher; the second, failing attempt does not replace
      // it.
      assertSame(ciphers[0], storage.cipher);
      // The cipher the prompt did not unlock is reported, and not answered as authenticated.
      assertEquals("ok", calls.seen.get(0));
      assertTrue(calls.seen.get(1) instanceof IllegalStateException);
      var failure = new IOException("gone");
      helper.onError(failure);
      // onError passes the exception through unchanged, after the two earlier outcomes.
      assertEquals(List.of(calls.seen.get(0), calls.seen.get(1), failure), calls.seen);
   }

   @Test
   public void onTaskComplete() {
      TaskTracker tracker = new TaskTracker();
      var done = new PendingTask();
      var open = new PendingTask();
      tracker.pending.addAll(List.of(done, open));
      // Completing the task removes from the tracker's pending set only the PendingTask the helper
      // was built with.
      new AppHelper(0, tracker, done).onTaskComplete(new Task());
      assertEquals(Set.of(open), tracker.pending);
   }

   @Test
   public void getContent() throws Exception {
      var file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "note.txt");
      Files.write(file.toPath(), new byte[] {4, 2});
      var loaded = new AppHelper(28, null, file.getPath());
      CompletableFuture<Object> bytes = new CompletableFuture<>();
      CompletableFuture<Object> missing = new CompletableFuture<>();
      // getContent returns the SUSPENDED marker at once and hands the bytes to the continuation
      // later.
      assertSame(Coroutines.SUSPENDED, loaded.getContent(bytes::complete));
      new AppHelper(28, null, file.getPath() + ".gone").getContent(missing::complete);
      // The bytes arrive later, so the test waits up to five seconds for them.
      assertArrayEquals(new byte[] {4, 2}, (byte[]) bytes.get(5, TimeUnit.SECONDS));
      // A missing file is reported by passing the IOException itself to the continuation, not by
      // throwing.
      assertTrue(missing.get(5, TimeUnit.SECONDS) instanceof IOException);
      // getString gives back the path the helper was created with.
      assertEquals(file.getPath(), loaded.getString());
      var stored = new AppHelper("note.txt", new byte[] {7});
      // A helper made with a name and bytes returns those bytes directly, so no continuation is
      // needed and null is passed.
      assertArrayEquals(new byte[] {7}, (byte[]) stored.getContent(null));
   }

   @Test
   public void addEntryAndToString() {
      var text = new AppHelper((Object) "x");
      text.addEntry("a", 1);
      text.addEntry("b", null);
      // The output is "String" followed by the entries in the order they were added, with null
      // values printed as null.
      assertEquals("String{a=1, b=null}", text.toString());
   }

   @Test
   public void findAssignable() {
      var registry = new AppHelper(12);
      // getOrCreateList makes a named list on first use and returns the same list afterwards, as
      // the later add to "first" shows.
      List first = registry.getOrCreateList("first");
      first.add(new Registration(Object.class, Long.class));
      first.add(new Registration(String.class, Double.class));
      registry.getOrCreateList("second").add(new Registration(Number.class, Integer.class));
      registry.getOrCreateList("first").add(new Registration(Integer.class, Long.class));
      // Integer fits the sources Object, Number and Integer but not String, and every target is a
      // Number, so the matches give Long, Integer and Long again, and the repeat appears only
      // once.
      assertEquals(List.of(Long.class, Integer.class), registry.findAssignable(Integer.class, Number.class));
   }

   @Test
   public void getUnmodifiableMap() {
      var helper = new AppHelper(15);
      HashMap values = (HashMap) helper.value;
      values.put("k", 1);
      Map snapshot = helper.getUnmodifiableMap();
      values.put("j", 2);
      // Even a call made after "j" was put into value returns only "k", so the map does not follow
      // later puts into value.
      assertEquals(Map.of("k", 1), helper.getUnmodifiableMap());
      // The returned map also refuses writes.
      assertThrows(UnsupportedOperationException.class, () -> snapshot.put("x", 0));
   }
}
