/*
 * A general-purpose helper whose integer kind decides what its two untyped slots, value and extra,
 * hold, and therefore which of its methods may be called; instance methods cast the slots to the
 * types their role needs, so calling one on an instance built for another role fails with a
 * ClassCastException. The largest role is a keyset wrapper: fromKeyset parses a keyset proto into
 * KeysetEntry objects, the list constructor checks them, and getEntryAt, getPrimary, toProto,
 * toString and getPrimitive read them back through the Tink serialization and primitive
 * registries. Other roles include a wake-lock toggle, a media renderer builder, an id-ordered
 * motion event buffer, an attribute filter, key event and share-call forwarding, a biometric
 * storage callback and a name-to-registration index. The roles share no state except the static
 * instance field.
 */
package app.core;

import app.tasks.KeyEventCallback;
import app.tasks.TaskAdapter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.biometrics.BiometricPrompt;
import android.media.MediaCodec;
import android.os.Handler;
import android.os.PowerManager;
import android.util.Log;
import android.util.LongSparseArray;
import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.fragment.app.UncheckedException;
import androidx.fragment.app.Unsupported;

import aes.AesParams;
import aes.Variant;

import async.Coroutines;

import audio.AudioCapabilities;
import audio.AudioRenderer;
import audio.AudioSink;
import audio.AudioSinkBuilder;
import audio.AudioSinkFactory;
import audio.FormatSelector;
import audio.ProcessorProvider;

import bandwidth.DecoderFactory;
import bandwidth.Meter;

import bridge.BridgeComponent;
import bridge.BridgeHost;
import bridge.ShareJob;

import chain.ProcessorChain;

import channel.Codec;
import channel.Holder;
import channel.Messenger;
import channel.MethodHandler;
import channel.MethodResult;
import channel.StreamChannel;
import channel.StreamSink;

import checks.Checks;

import collect.SmallSet;

import com.google.android.gms.tasks.Task;
import com.google.crypto.tink.Key;
import com.google.crypto.tink.internal.LegacyProtoKey;
import com.google.crypto.tink.internal.MutablePrimitiveRegistry;
import com.google.crypto.tink.internal.MutableSerializationRegistry;
import com.google.crypto.tink.internal.PairHolder;
import com.google.crypto.tink.internal.PrimitiveFactory;
import com.google.crypto.tink.internal.PrimitiveRegistry;
import com.google.crypto.tink.internal.PrimitiveWrapper;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.internal.RegistryIndex;
import com.google.crypto.tink.internal.SerializationRegistry;
import com.google.crypto.tink.internal.TaskTracker;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;

import common.Logger;
import common.Strings;

import content.ContentLoader;
import content.ContentSource;

import continuation.Resumable;

import datasource.DefaultSource;
import datasource.Source;
import datasource.SourceFactory;

import dev.fluttercommunity.plus.share.SharePlusPendingIntent;

import dispatch.BlockingDispatcher;

import errors.Failures;

import events.ErrorEvent;
import events.PlayerEvent;

import extensions.ExtensionLoader;

import extractor.Extractor;

import failures.StateFailures;

import http.SourceProvider;

import image.ImageRenderer;

import input.KeyResponder;
import input.MotionEntry;

import java.lang.reflect.Constructor;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import keyboard.KeyEventSender;

import keys.CharacterCombiner;

import keyset.KeyStatus;
import keyset.KeysetEntry;
import keyset.KeysetUtil;

import listeners.CompletionListener;
import listeners.PendingTask;

import metadata.MetadataRenderer;

import motion.MotionRenderer;

import player.AttributeSet;
import player.Renderer;
import player.RendererListener;
import player.ReplyAdapter;

import playerevents.EventForwarder;

import plugins.PluginBinding;

import presets.Defaults;

import processing.Processor;

import proto.KeyDataProto;
import proto.KeyMaterialType;
import proto.KeyStatusType;
import proto.KeysetKey;
import proto.KeysetProto;
import proto.OutputPrefixType;

import registry.Registration;

import scope.Scope;

import securestorage.SecureStorage;
import securestorage.StorageCallback;

import sharehandler.ShareResultManager;

import shareplus.ShareRunner;

import strings.Builders;

import textout.TextRenderer;

import video.VideoConfig;
import video.VideoRenderer;
import video.VideoRendererBuilder;

/**
 * Implements several callback, factory and source interfaces at once; on any given instance only
 * the methods matching its kind work, because the rest cast value and extra to types that role
 * does not store.
 */
public final class AppHelper implements CompletionListener, BridgeComponent, StorageCallback, SourceFactory, MethodHandler, KeyResponder, ContentSource {
   public static AppHelper instance;
   // The meaning of these two slots depends on kind.
   public Object value;
   public Object extra;
   // Selects which of the roles below this instance plays.
   public int kind;

   /**
    * Preallocates containers for the listed kinds, matching what the methods below cast to: kind
    * 27 gets the sparse array and min-heap used by removeEventAt, kind 12 the ordered name list
    * and name-to-list map used by getOrCreateList and findAssignable, kind 15 a map whose
    * unmodifiable copy getUnmodifiableMap builds lazily while extra is still null, and kind 24 an
    * empty attribute set for replaceAttributes. Any kind not listed falls to the default branch.
    */
   public AppHelper(int kind) {
      this.kind = kind;
      switch (kind) {
         case 10:
            this.extra = new ArrayList<>();
            return;
         case 11:
            this.value = new AtomicReference<>();
            this.extra = new SmallSet(0);
            return;
         case 12:
            this.value = new ArrayList<>();
            this.extra = new HashMap<>();
            return;
         case 15:
            this.value = new HashMap<>();
            return;
         case 24:
            this.value = new HashMap<>();
            this.extra = AttributeSet.EMPTY;
            return;
         case 27:
            this.value = new LongSparseArray<>();
            // The queue hands ids back smallest first, which removeEventAt relies on to discard
            // older events before the requested one.
            this.extra = new PriorityQueue<>();
            return;
         default:
            Defaults defaults = Defaults.INSTANCE;
            this.value = new SparseIntArray();
            this.extra = defaults;
            return;
      }
   }

   /**
    * Turns one keyset proto entry into a Key: parseKeyData builds the serialization, then the
    * current serialization registry snapshot decides whether a registered parser exists for it.
    */
   public static Key createKey(KeysetKey key) throws GeneralSecurityException {
      ProtoKeySerialization serialization = parseKeyData(key);
      MutableSerializationRegistry registry = MutableSerializationRegistry.INSTANCE;
      SerializationRegistry snapshot = registry.registry.get();
      // getClass() only forces a NullPointerException here if the registry reference holds no
      // snapshot.
      snapshot.getClass();
      // The lookup index pairs the serialization class with the entry's parser id, the same pair a
      // registered parser is stored under.
      RegistryIndex index = new RegistryIndex(ProtoKeySerialization.class, serialization.parserId);
      // If the snapshot's map already holds an index built from the serialization class and its
      // parser id, the registry parses the key. Otherwise the serialization is kept unparsed inside
      // a LegacyProtoKey, so an unknown key type does not fail here.
      return snapshot.entries.containsKey(index) ? registry.parseKey(serialization) : new LegacyProtoKey(serialization);
   }

   /**
    * Copies the type URL, key bytes, material type and prefix type out of the proto unchanged;
    * only the id requirement is derived.
    */
   public static ProtoKeySerialization parseKeyData(KeysetKey keyset) throws GeneralSecurityException {
      int keyId = keyset.getKeyId();
      // RAW keys carry no id requirement, so null is passed; every other prefix type binds the
      // serialization to the entry's key id, e.g. a non-RAW entry with id 42 gets requirement 42.
      Integer idRequirement = keyset.getOutputPrefixType() == OutputPrefixType.RAW ? null : keyId;
      return ProtoKeySerialization.create(
         keyset.getKeyData().getTypeUrl(), keyset.getKeyData().getValue(), keyset.getKeyData().getKeyMaterialType(), keyset.getOutputPrefixType(), idRequirement
      );
   }

   /**
    * Creates the lock lazily on the first enabling call and afterwards only acquires or releases
    * it; synchronizing on the helper keeps creation and the acquire/release toggle from
    * interleaving between threads. value must hold a Context.
    */
   public static void updateWakeLock(AppHelper helper, boolean enabled, boolean stayAwake) {
      synchronized (helper) {
         // Creation is tried only when enabling and no lock exists; a disabling call with no lock
         // falls through to the null check and does nothing.
         if (enabled && helper.extra == null) {
            Context context = (Context)helper.value;
            // Without the permission the method returns with no lock stored, so the next enabling
            // call tries again.
            if (context.checkSelfPermission("android.permission.WAKE_LOCK") != PackageManager.PERMISSION_GRANTED) {
               Logger.warn("WakeLockManager", "WAKE_LOCK permission not granted, can't acquire wake lock for playback");
               return;
            }

            PowerManager powerManager = (PowerManager)context.getSystemService("power");
            if (powerManager == null) {
               Logger.warn("WakeLockManager", "PowerManager is null, therefore not creating the WakeLock.");
               return;
            }

            PowerManager.WakeLock newLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "ExoPlayer:WakeLockManager");
            helper.extra = newLock;
            // With reference counting off, one release undoes any number of acquires, so repeated
            // enabling calls do not stack up holds.
            newLock.setReferenceCounted(false);
         }

         PowerManager.WakeLock lock = (PowerManager.WakeLock)helper.extra;
         if (lock == null) {
            return;
         }

         // The lock is held only while both flags are true: (true, true) acquires, while (true,
         // false) or (false, anything) releases.
         if (enabled && stayAwake) {
            lock.acquire();
         } else {
            lock.release();
         }
      }
   }

   // Only entries stored under a null key are compared against the new attributes.
   public static void replaceAttributes(AppHelper helper, AttributeSet attributes) {
      // getClass() only makes a null helper fail right away.
      helper.getClass();
      // Iterating over a copy of the map keeps the loop independent of later changes to the live
      // map.
      for (Object item : new HashMap<>((HashMap)helper.value).entrySet()) {
         Map.Entry entry = (Map.Entry)item;
         if (entry.getKey() == null) {
            List keys = (List)entry.getValue();
            // For a null-key entry, the listed names are projected out of both the new and the
            // current attributes and the two projections must match, e.g. names [a] with current
            // {a=1,b=2} and new {a=1,b=3} pass, while new {a=2} throws.
            if (!filterAttributes(attributes, keys).equals(filterAttributes((AttributeSet)helper.extra, keys))) {
               throw null;
            }
            continue;
         }

         // A non-null key ends the method through Unsupported.keyedEntry() without storing the new
         // attributes.
         Unsupported.keyedEntry();
         return;
      }

      // Reached only when every entry had a null key and matched, so with an empty map the
      // attributes are replaced without any check.
      helper.extra = attributes;
   }

   /**
    * Returns a new AttributeSet holding only the names listed in keys; listed names absent from
    * the input are not added, e.g. {a=1,b=2} with [b,c] gives {b=2}. The input's own map is not
    * modified, since removal happens on a copy.
    */
   public static AttributeSet filterAttributes(AttributeSet attributes, List keys) {
      attributes.getClass();
      Map values = attributes.values;
      HashMap filtered = new HashMap<>(values);
      // A HashSet makes each membership test constant time and ignores repeated names.
      HashSet wanted = new HashSet<>(keys);
      for (String name : (Set<String>)values.keySet()) {
         if (!wanted.contains(name)) {
            filtered.remove(name);
         }
      }

      return new AttributeSet(filtered);
   }

   /**
    * Serializes a Key back into a keyset proto entry through the serialization registry; the cast
    * requires that registry to return a ProtoKeySerialization.
    */
   public static KeysetKey toKeysetEntry(Key key, KeyStatusType status, int keyId) throws GeneralSecurityException {
      ProtoKeySerialization serialization = (ProtoKeySerialization)MutableSerializationRegistry.INSTANCE.serializeKey(key);
      Integer idRequirement = key.getIdRequirementOrNull();
      // A key bound to an id must be stored under that id: requirement 7 with keyId 7 passes,
      // requirement 7 with keyId 8 fails, and a key with no requirement accepts any id.
      if (idRequirement != null && idRequirement.intValue() != keyId) {
         Failures.fail("Wrong ID set for key with ID requirement");
         return null;
      }

      GeneratedMessageLite.Builder entryBuilder = KeysetKey.newBuilder();
      GeneratedMessageLite.Builder dataBuilder = KeyDataProto.newBuilder();
      String typeUrl = serialization.typeUrl;
      // Each copyOnWrite() precedes a setter so the builder's own instance is the one mutated, as
      // the protobuf-lite builder pattern requires.
      dataBuilder.copyOnWrite();
      KeyDataProto.setTypeUrl((KeyDataProto)dataBuilder.instance, typeUrl);
      ByteString keyValue = serialization.value;
      dataBuilder.copyOnWrite();
      KeyDataProto.setValue((KeyDataProto)dataBuilder.instance, keyValue);
      KeyMaterialType materialType = serialization.keyMaterialType;
      dataBuilder.copyOnWrite();
      KeyDataProto.setKeyMaterialType((KeyDataProto)dataBuilder.instance, materialType);
      entryBuilder.copyOnWrite();
      KeysetKey.setKeyData((KeysetKey)entryBuilder.instance, (KeyDataProto)dataBuilder.build());
      entryBuilder.copyOnWrite();
      KeysetKey.setStatus((KeysetKey)entryBuilder.instance, status);
      entryBuilder.copyOnWrite();
      KeysetKey.setKeyId((KeysetKey)entryBuilder.instance, keyId);
      OutputPrefixType prefixType = serialization.outputPrefixType;
      entryBuilder.copyOnWrite();
      KeysetKey.setOutputPrefixType((KeysetKey)entryBuilder.instance, prefixType);
      return (KeysetKey)entryBuilder.build();
   }

   /**
    * Parses each entry of a keyset proto into a KeysetEntry in proto order and hands the list to
    * the list constructor, which creates a kind-13 keyset helper and runs its duplicate-id and
    * primary checks.
    */
   public static final AppHelper fromKeyset(KeysetProto keyset) throws GeneralSecurityException {
      if (keyset.getKeyCount() > 0) {
         int count = keyset.getKeyCount();
         ArrayList entries = new ArrayList<>(count);
         for (KeysetKey key : (Iterable<KeysetKey>)keyset.getKeyList()) {
            int keyId = key.getKeyId();
            boolean parseFailed;
            Key parsedKey;
            try {
               parsedKey = createKey(key);
               parseFailed = false;
            } catch (GeneralSecurityException e) {
               // With the validateKeysets flag set a parse failure propagates; otherwise the raw
               // serialization is kept in a LegacyProtoKey and the entry is marked parseFailed, so
               // getEntryAt and getPrimitive can reject it later.
               if (((AtomicBoolean)tinkflags.ParsingFlags.validateKeysets.value).get()) {
                  throw e;
               }

               ProtoKeySerialization serialization = parseKeyData(key);
               parsedKey = new LegacyProtoKey(serialization);
               parseFailed = true;
            }

            // The status check runs only under the flag; without it, entries with an invalid
            // status are stored and only rejected later through isValidStatus.
            if (((AtomicBoolean)tinkflags.ParsingFlags.validateKeysets.value).get() && !isValidStatus(key.getStatus())) {
               Failures.fail("Parsing of a single key failed (wrong status) and Tink is configured via validateKeysetsOnParsing to reject such keysets.");
               return null;
            }

            KeyStatusType status = key.getStatus();
            // Primary is decided by id equality, so several entries sharing the primary id would
            // all be marked primary; the list constructor rejects repeated ids only while
            // validation is on.
            boolean isPrimary = keyId == keyset.getPrimaryKeyId();
            entries.add(new KeysetEntry(parsedKey, status, keyId, isPrimary, parseFailed));
         }

         // The order is fixed here and toProto adds keys in this order, which lets getPrimitive
         // match entries.get(i) with keyset.getKey(i).
         List unmodifiableEntries = Collections.unmodifiableList(entries);
         HashMap annotations = new HashMap<>();
         return new AppHelper(unmodifiableEntries, annotations);
      }

      // A keyset with no keys is rejected before any entry is built.
      Failures.fail("empty keyset");
      return null;
   }

   /**
    * Only ordinals 1, 2 and 3 of KeyStatusType pass; ordinal 0 and anything above 3 are invalid.
    */
   public static boolean isValidStatus(KeyStatusType status) {
      int ordinal = status.ordinal();
      return ordinal == 1 || ordinal == 2 || ordinal == 3;
   }

   /**
    * Sends queued events to the forwarder's stream in insertion order, then empties the queue;
    * while no forwarder is set, the queue is kept for a later flush.
    */
   public void flushErrors() {
      ArrayList errors = (ArrayList)this.extra;
      if (this.value == null) {
         return;
      }

      for (Object error : errors) {
         EventForwarder forwarder = (EventForwarder)this.value;
         if (error instanceof ErrorEvent) {
            String message = ((ErrorEvent)error).message;
            forwarder.getClass();
            StreamSink sink = (StreamSink)forwarder.sink;
            StreamChannel handler = sink.handler;
            // An event is sent only if the sink has not ended and is still the one registered in
            // its channel's slot; otherwise it is dropped, yet it is still cleared below.
            if (!sink.ended.get() && ((AtomicReference)handler.slot).get() == sink) {
               StreamChannel target = (StreamChannel)handler.owner;
               ((Messenger)target.messenger).send((String)target.slot, ((Codec)target.owner).encodeError("VideoError", message, null));
            }
            continue;
         }

         // Every entry that is not an ErrorEvent is cast to PlayerEvent and sent as a success
         // payload.
         PlayerEvent event = (PlayerEvent)error;
         StreamSink sink = (StreamSink)forwarder.sink;
         StreamChannel handler = sink.handler;
         if (!sink.ended.get() && ((AtomicReference)handler.slot).get() == sink) {
            StreamChannel target = (StreamChannel)handler.owner;
            ((Messenger)target.messenger).send((String)target.slot, ((Codec)target.owner).encodeSuccess(event));
         }
      }

      // Clearing after the loop means each queued event is offered to the stream once, whether or
      // not it was sent.
      errors.clear();
   }

   /**
    * Returns the event stored under the entry's id and discards every buffered event with a
    * smaller id; e.g. ids {3,5,8} and id 5: 3 is removed from both structures, 5 is polled, event
    * 5 is returned and {8} remains. With no event stored under the id, null is returned.
    */
   public MotionEvent removeEventAt(MotionEntry eventEntry) {
      long id = eventEntry.id;
      LongSparseArray events = (LongSparseArray)this.value;
      PriorityQueue ids = (PriorityQueue)this.extra;

      while(!ids.isEmpty() && (Long)ids.peek() < id) {
         events.remove((Long)ids.poll());
      }

      if (!ids.isEmpty() && ((Long)ids.peek()).longValue() == id) {
         ids.poll();
      }

      MotionEvent result = (MotionEvent)events.get(id);
      events.remove(id);
      return result;
   }

   /**
    * Stores the size in bytes for buildParams; only 16 and 32 are accepted, e.g. 24 throws and
    * leaves the earlier value in place.
    */
   public void setKeySize(int keySize) throws InvalidAlgorithmParameterException {
      if (keySize == 16 || keySize == 32) {
         this.value = keySize;
      } else {
         throw new InvalidAlgorithmParameterException(
            String.format("Invalid key size %d; only 16-byte and 32-byte AES keys are supported", keySize)
         );
      }
   }

   /**
    * Builds a new DefaultSource from the stored application context and a fresh source from the
    * provider on every call.
    */
   @Override
   public Source createFactory() {
      Context appContext = ((Context)this.value);
      SourceProvider sourceProvider = (SourceProvider)extra;
      return new DefaultSource(appContext, sourceProvider.create());
   }

   /**
    * After a biometric success, rebuilds the storage cipher from the authenticated CryptoObject's
    * cipher; the wrapped callback gets onAuthenticated only if that works, otherwise onError with
    * the exception, and never both.
    */
   @Override
   public void onAuthenticated(Object resultObj) {
      BiometricPrompt.AuthenticationResult result = (BiometricPrompt.AuthenticationResult)resultObj;
      StorageCallback callback = (StorageCallback)this.value;

      try {
         SecureStorage storage = (SecureStorage)this.extra;
         storage.cipher = storage.cipherFactory.createCipher(storage.appContext, result.getCryptoObject().getCipher());
         Log.d("FlutterSecureStorage", "Biometric authentication succeeded");
      } catch (Exception e) {
         Log.e("FlutterSecureStorage", "Failed to initialize storage cipher after authentication", e);
         callback.onError(e);
         return;
      }

      callback.onAuthenticated(null);
   }

   /**
    * Removes this helper's pending marker from the tracker when the task finishes, whatever its
    * outcome.
    */
   @Override
   public void onTaskComplete(Task task) {
      ((TaskTracker)this.extra).pending.remove((PendingTask)this.value);
   }

   /**
    * Actions other than down and up are answered false at once and never reach the channel.
    */
   @Override
   public void onKeyEvent(KeyEvent event, KeyEventCallback callback) {
      int action = event.getAction();
      if (action != KeyEvent.ACTION_DOWN && action != KeyEvent.ACTION_UP) {
         callback.respond(false);
      } else {
         // toString() on the result below requires the combiner to return a non-null Character for
         // every down or up event.
         Character displayValue = ((CharacterCombiner)this.extra).apply(event.getUnicodeChar());
         boolean down = action == KeyEvent.ACTION_DOWN;
         KeyEventSender sender = (KeyEventSender)this.value;
         // The caller's callback is wrapped in a kind-5 adapter and then a kind-19 adapter, and
         // that chain receives the channel's reply.
         ReplyAdapter reply = new ReplyAdapter(5, callback);
         Holder keyChannel = (Holder)sender.channel;
         HashMap payload = new HashMap();
         payload.put("type", down ? "keydown" : "keyup");
         payload.put("keymap", "android");
         payload.put("flags", event.getFlags());
         // plainCodePoint is the character with no meta keys applied, while codePoint reflects the
         // event's current meta state.
         payload.put("plainCodePoint", event.getUnicodeChar(0));
         payload.put("codePoint", event.getUnicodeChar());
         payload.put("keyCode", event.getKeyCode());
         payload.put("scanCode", event.getScanCode());
         payload.put("metaState", event.getMetaState());
         payload.put("character", displayValue.toString());
         payload.put("source", event.getSource());
         payload.put("deviceId", event.getDeviceId());
         payload.put("repeatCount", event.getRepeatCount());
         keyChannel.sendMessage(payload, new ReplyAdapter(19, reply));
      }
   }

   @Override
   public Object getContent(Resumable continuation) {
      switch (this.kind) {
         case 28:
            return Coroutines.withContext(BlockingDispatcher.INSTANCE, new ContentLoader(this, (Resumable)null, 1), continuation);
         default:
            return (byte[])this.extra;
      }
   }

   @Override
   public String getString() {
      switch (this.kind) {
         case 28:
            return (String)this.value;
         default:
            return (String)this.value;
      }
   }

   /**
    * Appends "key=value" for the kind-4 toString; String.valueOf turns a null value into "null",
    * e.g. ("size", 3) becomes "size=3".
    */
   public void addEntry(String key, Object value) {
      String entry = key + "=" + String.valueOf(value);
      ((ArrayList)this.value).add(entry);
   }

   /**
    * Key size must be set through setKeySize and the variant placed in extra before building; the
    * size is checked first.
    */
   public AesParams buildParams() {
      Integer keySizeBytes = (Integer)this.value;
      if (keySizeBytes == null) {
         Failures.fail("Key size is not set");
         return null;
      } else if (this.extra == null) {
         Failures.fail("Variant is not set");
         return null;
      } else {
         return new AesParams(keySizeBytes, (Variant)this.extra);
      }
   }

   public void clear() {
      this.value = null;
      this.extra = null;
   }

   /**
    * Handles share method calls: arguments must be a map, and any result still waiting from an
    * earlier call is failed as unavailable before the new result takes its place, so at most one
    * result is held.
    */
   @Override
   public void onMethodCall(MethodResult result, PairHolder call) {
      call.getClass();
      Object obj = call.second;
      if (!(obj instanceof Map)) {
         StateFailures.failArgument("Map arguments expected");
         return;
      }

      ShareResultManager handler = (ShareResultManager)this.extra;
      handler.getClass();

      AtomicBoolean pending = handler.pending;
      // If pending was true it is swapped to false atomically and the stored result is replaced
      // without an error; otherwise a stored earlier result gets the unavailable error first.
      if (pending.compareAndSet(true, false)) {
         // The shared static result is reset to an empty string before each new call is stored.
         SharePlusPendingIntent.result = "";
         pending.set(false);
         handler.result = result;
      } else {
         MethodResult previousResult = handler.result;
         if (previousResult != null) {
            previousResult.error("dev.fluttercommunity.plus/share/unavailable");
         }
         SharePlusPendingIntent.result = "";
         pending.set(false);
         handler.result = result;
      }

      String method = (String)call.first;
      if (method.equals("share")) {
         ShareRunner shareClient = (ShareRunner)this.value;
         Map params = (Map)obj;
         // The share runs as a coroutine in the runner's scope; the adapter carries this helper
         // and the result so completion can be reported back.
         TaskAdapter tmpResult = new TaskAdapter(3, this, result);
         ShareJob executor = new ShareJob(shareClient, tmpResult, params, null);
         Scope scope = (Scope)shareClient.scope;
         Coroutines.launch(scope, executor);
      } else {
         // Other method names get notImplemented, though the stored result has already been
         // replaced above.
         result.notImplemented();
      }
   }

   @Override
   public void onError(Exception e) {
      ((StorageCallback)this.value).onError(e);
   }

   /**
    * Assembles renderers in a fixed order (video, audio, text, two metadata, motion, image), so
    * positions in the returned array follow that order. worker must be non-null because its looper
    * is read for the text and metadata renderers.
    */
   public Renderer[] buildRenderers(Handler worker, RendererListener videoRendererEventListener, RendererListener audioRendererEventListener, RendererListener textRendererOutput, RendererListener metadataRendererOutput) {
      ArrayList renderersList = new ArrayList();
      Context context = (Context)this.value;
      VideoRendererBuilder rendererBuilder = new VideoRendererBuilder(context);
      Meter bandwidthMeter = (Meter)this.extra;
      rendererBuilder.bandwidthMeter = bandwidthMeter;
      // The timeout of 5000 ms and the frame limit of 50 must be set on the builder before it is
      // marked built.
      rendererBuilder.timeoutMs = 5000L;
      rendererBuilder.handler = worker;
      rendererBuilder.listener = videoRendererEventListener;
      rendererBuilder.frameLimit = 50;
      // Each builder may be built once; the next check requires handler and listener to be both
      // set or both null, which holds here when worker and the video listener are both null or
      // both non-null.
      Checks.check(!rendererBuilder.built);
      Handler h = rendererBuilder.handler;
      Checks.check(h == null && rendererBuilder.listener == null || h != null && rendererBuilder.listener != null);
      rendererBuilder.built = true;
      VideoRenderer videoRenderer = new VideoRenderer(rendererBuilder);
      renderersList.add(videoRenderer);
      AudioSinkBuilder renderersFactoryBuilder = new AudioSinkBuilder(context);
      Checks.check(!renderersFactoryBuilder.built);
      renderersFactoryBuilder.built = true;
      // Without a processor chain, an empty one is used.
      if (renderersFactoryBuilder.processorChain == null) {
         renderersFactoryBuilder.processorChain = new ProcessorChain(new Processor[0]);
      }

      AudioSink audioSink = (AudioSink)renderersFactoryBuilder.sink;
      ProcessorProvider audioProcessors = (ProcessorProvider)renderersFactoryBuilder.provider;
      // With no sink supplied, a default AudioSink is assembled from provider and selector
      // defaults; with a sink supplied, provider and selector must stay unset or the checks fail.
      if (audioSink == null) {
         if (audioProcessors == null) {
            renderersFactoryBuilder.provider = new ProcessorProvider(context, 0);
         }

         if (renderersFactoryBuilder.selector == null) {
            renderersFactoryBuilder.selector = FormatSelector.DEFAULT;
         }

         Holder builder = new Holder(context);
         AudioCapabilities audioCapabilities;
         // With a context, capabilities stay null here; the builder's stored capabilities are used
         // only when there is no context.
         if (context != null) {
            audioCapabilities = null;
         } else {
            audioCapabilities = (AudioCapabilities)renderersFactoryBuilder.capabilities;
         }

         if (builder.context == null) {
            builder.capabilities = audioCapabilities;
         }

         builder.processors = (ProcessorProvider)renderersFactoryBuilder.provider;
         builder.selector = (FormatSelector)renderersFactoryBuilder.selector;
         // If the provider is still null, a default provider is created from the Holder's context.
         if (builder.processors == null) {
            builder.processors = new ProcessorProvider((Context)builder.context, 0);
         }

         audioSink = new AudioSink(builder);
         renderersFactoryBuilder.sink = audioSink;
      } else {
         Checks.check(audioProcessors == null);
         Checks.check(renderersFactoryBuilder.selector == null);
      }

      AudioSinkFactory factory = new AudioSinkFactory(renderersFactoryBuilder);
      AudioRenderer audioRenderer = new AudioRenderer(
         (Context)this.value,
         bandwidthMeter,
         worker,
         audioRendererEventListener,
         factory
      );
      renderersList.add(audioRenderer);

      TextRenderer textRenderer = new TextRenderer(
         textRendererOutput,
         worker.getLooper()
      );
      renderersList.add(textRenderer);

      MetadataRenderer metadataRenderer = new MetadataRenderer(
         metadataRendererOutput,
         worker.getLooper()
      );
      renderersList.add(metadataRenderer);

      // A second metadata renderer is added with the same output and looper as the first.
      MetadataRenderer secondMetadataRenderer = new MetadataRenderer(
         metadataRendererOutput,
         worker.getLooper()
      );
      renderersList.add(secondMetadataRenderer);

      MotionRenderer motionRenderer = new MotionRenderer();
      renderersList.add(motionRenderer);

      ImageRenderer imageRenderer = new ImageRenderer(
         new DecoderFactory(context)
      );
      renderersList.add(imageRenderer);

      return (Renderer[]) renderersList.toArray(new Renderer[0]);
   }

   /**
    * Bounds-checked lookup that also refuses entries with an invalid status or a failed parse,
    * e.g. index 2 in a two-entry keyset fails reporting size 2, and an entry kept as a
    * LegacyProtoKey after a parse failure is not returned.
    */
   public KeysetEntry getEntryAt(int idx) {
      List entries = (List)this.value;
      if (idx >= 0 && idx < entries.size()) {
         KeysetEntry entry = (KeysetEntry)entries.get(idx);
         if (!isValidStatus(entry.protoStatus)) {
            StringBuilder message = new StringBuilder(39);
            message.append("Keyset-Entry at position ");
            message.append(idx);
            message.append(" has wrong status");
            StateFailures.fail(message.toString());
            return null;
         } else if (entry.parseFailed) {
            StringBuilder message = new StringBuilder(58);
            message.append("Keyset-Entry at position ");
            message.append(idx);
            message.append(" didn't parse correctly");
            StateFailures.fail(message.toString());
            return null;
         } else {
            return (KeysetEntry)entries.get(idx);
         }
      } else {
         StringBuilder message = Builders.start("Invalid index ", idx, " for keyset of size ");
         Failures.failIndex(entries.size(), message);
         return null;
      }
   }

   /**
    * Looks up the extension constructor on each call until a ClassNotFoundException marks the
    * extension absent; from then on it returns null without trying again. The AtomicBoolean is
    * both the lock and the absent flag.
    */
   public Extractor createExtractor(Object... args) {
      AtomicBoolean atomicBoolean = (AtomicBoolean)this.extra;
      Constructor constructor;

      synchronized (atomicBoolean) {
         if (!((AtomicBoolean)this.extra).get()) {
            try {
               constructor = ((ExtensionLoader)this.value).getConstructor();
            } catch (ClassNotFoundException e) {
               ((AtomicBoolean)this.extra).set(true);
               constructor = null;
            } catch (Exception e) {
               // Any other lookup failure is rethrown and leaves the flag false, so the next call
               // tries again.
               throw new RuntimeException("Error instantiating extension", e);
            }
         } else {
            constructor = null;
         }
      }

      // A null result means the extension is unavailable; otherwise args go straight to the found
      // constructor.
      if (constructor == null) {
         return null;
      } else {
         try {
            return (Extractor)constructor.newInstance(args);
         } catch (Exception e) {
            throw new IllegalStateException("Unexpected error creating extractor", e);
         }
      }
   }

   /**
    * Rebuilds a keyset proto from the entries in order, serializing each key through the registry;
    * setPrimaryKeyId runs for every primary entry, so if several are marked the last one's id
    * wins.
    */
   public KeysetProto toProto() {
      try {
         GeneratedMessageLite.Builder keysetBuilder = KeysetProto.newBuilder();

         for (KeysetEntry keyEntry : (List<KeysetEntry>) this.value) {
            Key cryptoKey = keyEntry.getKey();

            int keyId = keyEntry.id;
            KeysetKey keyProto = toKeysetEntry(cryptoKey, keyEntry.protoStatus, keyId);

            keysetBuilder.copyOnWrite();
            KeysetProto.addKey((KeysetProto)keysetBuilder.instance, keyProto);

            if (keyEntry.primary) {
               keysetBuilder.copyOnWrite();
               KeysetProto.setPrimaryKeyId((KeysetProto)keysetBuilder.instance, keyId);
            }
         }

         return (KeysetProto)keysetBuilder.build();
      } catch (GeneralSecurityException e) {
         // The checked failure is wrapped so callers such as toString and getPrimitive need not
         // declare it.
         throw new UncheckedException(e);
      }
   }

   @Override
   public String toString() {
      switch (this.kind) {
         case 4:
            StringBuilder builder = new StringBuilder(100);
            builder.append(this.extra.getClass().getSimpleName());
            builder.append('{');
            ArrayList entries = (ArrayList)this.value;
            int size = entries.size();

            for(int i = 0; i < size; ++i) {
               String entry = (String)entries.get(i);
               builder.append(entry);
               // The separator goes only between entries, so the last one is followed directly by
               // the closing brace.
               if (i < size - 1) {
                  builder.append(", ");
               }
            }

            builder.append('}');
            return builder.toString();
         case 13:
            return KeysetUtil.keysetInfo(this.toProto()).toString();
         default:
            return super.toString();
      }
   }

   /**
    * Records the name's first appearance in the ordered name list and returns the live list stored
    * for it, creating an empty list on first use; callers add to the returned list directly.
    * Synchronized with findAssignable so both structures change together.
    */
   public synchronized List getOrCreateList(String key) {
      if (!((ArrayList)this.value).contains(key)) {
         ((ArrayList)this.value).add(key);
      }

      List list = (List)((HashMap)this.extra).get(key);
      if (list == null) {
         list = new ArrayList();
         ((HashMap)this.extra).put(key, list);
      }

      return list;
   }

   /**
    * Returns the first non-null entry marked primary; if that entry is not ENABLED the method
    * fails rather than looking for another primary.
    */
   public KeysetEntry getPrimary() {
      for (KeysetEntry entry : (List<KeysetEntry>) this.value) {
         if (entry != null && entry.primary) {
            if (entry.status == KeyStatus.ENABLED) {
               return entry;
            }

            StateFailures.fail("Keyset has primary which isn't enabled");
            return null;
         }
      }

      StateFailures.fail("Keyset has no valid primary");
      return null;
   }

   /**
    * Checks the serialized keyset before wrapping: only ENABLED keys are checked and counted, at
    * most one of them may carry the primary id, and a keyset with no primary is still accepted
    * when every enabled key holds asymmetric public material.
    */
   public Object getPrimitive(Class primitiveClass) throws GeneralSecurityException {
      List entries = (List)this.value;
      KeysetProto keyset = this.toProto();
      int initMarker = KeysetUtil.initMarker;
      int primaryId = keyset.getPrimaryKeyId();
      boolean hasPrimary = false;
      boolean allPublic = true;
      int enabledCount = 0;

      for (KeysetKey key : (Iterable<KeysetKey>) keyset.getKeyList()) {
         if (key.getStatus() == KeyStatusType.ENABLED) {
            if (!key.hasKeyData()) {
               throw new GeneralSecurityException(String.format("key %d has no key data", key.getKeyId()));
            }

            if (key.getOutputPrefixType() == OutputPrefixType.UNKNOWN_PREFIX) {
               throw new GeneralSecurityException(String.format("key %d has unknown prefix", key.getKeyId()));
            }

            if (key.getStatus() == KeyStatusType.UNKNOWN_STATUS) {
               throw new GeneralSecurityException(String.format("key %d has unknown status", key.getKeyId()));
            }

            // The first enabled key with the primary id sets hasPrimary and a second one fails,
            // e.g. two enabled keys both with id 5 when the primary id is 5.
            if (key.getKeyId() == primaryId) {
               if (hasPrimary) {
                  Failures.fail("keyset contains multiple primary keys");
                  return null;
               }

               hasPrimary = true;
            }

            if (key.getKeyData().getKeyMaterialType() != KeyMaterialType.ASYMMETRIC_PUBLIC) {
               allPublic = false;
            }

            ++enabledCount;
         }
      }

      if (enabledCount == 0) {
         Failures.fail("keyset must contain at least one ENABLED key");
         return null;
      } else if (hasPrimary || allPublic) {
         // index pairs entries.get(index) with keyset.getKey(index), which holds because toProto
         // adds keys in the entries' order.
         for (int index = 0; index < entries.size(); ++index) {
            if (((KeysetEntry)entries.get(index)).parseFailed || !isValidStatus(((KeysetEntry)entries.get(index)).protoStatus)) {
               KeysetKey failedKey = keyset.getKey(index);
               StringBuilder message = new StringBuilder("Key parsing of key with index ");
               message.append(index);
               message.append(" and type_url ");
               message.append(failedKey.getKeyData().getTypeUrl());
               message.append(" failed, unable to get primitive");
               throw new GeneralSecurityException(message.toString());
            }
         }

         // The wrapper for the requested primitive class is taken from the current registry
         // snapshot and is given this helper plus a factory bound to that same snapshot.
         PrimitiveRegistry registry = MutablePrimitiveRegistry.INSTANCE.registry.get();
         HashMap wrappers = registry.wrappers;
         if (wrappers.containsKey(primitiveClass)) {
            PrimitiveWrapper wrapper = (PrimitiveWrapper)wrappers.get(primitiveClass);
            return wrapper.wrap(this, new PrimitiveFactory(0, registry, wrapper));
         } else {
            Failures.failMissing("No wrapper found for ", primitiveClass);
            return null;
         }
      } else {
         Failures.fail("keyset doesn't contain a valid primary key");
         return null;
      }
   }

   /**
    * Walks names in insertion order and collects every registered target whose source accepts
    * sourceClass and which is a subtype of targetClass, keeping first-seen order without repeats;
    * e.g. a registration Object to String queried with Integer and CharSequence yields [String].
    */
   public synchronized ArrayList findAssignable(Class sourceClass, Class targetClass) {
      ArrayList list = new ArrayList();
      Iterator it = ((ArrayList)this.value).iterator();

      while(it.hasNext()) {
         String identifier = (String)it.next();
         List entryList = (List)((HashMap)this.extra).get(identifier);
         if (entryList != null) {
            Iterator listIt = entryList.iterator();

            while(listIt.hasNext()) {
               Registration entry = (Registration)listIt.next();
               boolean assignable = entry.source.isAssignableFrom(sourceClass) && targetClass.isAssignableFrom(entry.target);
               if (assignable && !list.contains(entry.target)) {
                  list.add(entry.target);
               }
            }
         }
      }

      return list;
   }

   /**
    * Copies the map into an unmodifiable snapshot on the first call and caches it in extra;
    * changes made to value afterwards do not reach the cached copy.
    */
   public synchronized Map getUnmodifiableMap() {
      if (this.extra == null) {
         Map out = new HashMap((HashMap)this.value);
         this.extra = Collections.unmodifiableMap(out);
      }

      return (Map)this.extra;
   }

   /**
    * Sets only the kind and leaves both slots null.
    */
   public AppHelper(int kind, boolean flag) {
      this.kind = kind;
   }

   public AppHelper(Cloneable first, Cloneable second, int kind) {
      this.kind = kind;
      this.value = first;
      this.extra = second;
   }

   /**
    * Sets up the kind-4 role: extra's class name labels the toString output and value collects the
    * entries added by addEntry.
    */
   public AppHelper(Object extra) {
      this.kind = 4;
      this.extra = extra;
      this.value = new ArrayList<>();
   }

   public AppHelper(int kind, Object extra, Object value) {
      this.kind = kind;
      this.extra = extra;
      this.value = value;
   }

   /**
    * Kind 20 serves onMethodCall; getClass() makes a null manager fail at construction instead of
    * on the first call.
    */
   public AppHelper(ShareRunner shareClient, ShareResultManager manager) {
      this.kind = 20;
      manager.getClass();
      this.value = shareClient;
      this.extra = manager;
   }

   /**
    * value is the per-name preferences file, whose name is the base name plus ':' and the given
    * name; extra is the base file itself, both opened in private mode.
    */
   public AppHelper(Context context, String name) {
      this.kind = 9;
      this.value = context.getSharedPreferences("FlutterSecureStorageConfiguration:" + name, Context.MODE_PRIVATE);
      this.extra = context.getSharedPreferences("FlutterSecureStorageConfiguration", Context.MODE_PRIVATE);
   }

   public AppHelper(PluginBinding binding) {
      this.kind = 3;
      this.value = new HashMap<>();
      this.extra = binding;
   }

   /**
    * Each kind-26 helper gets its own CharacterCombiner, so combiner state is not shared between
    * helpers.
    */
   public AppHelper(KeyEventSender sender) {
      this.kind = 26;
      this.extra = new CharacterCombiner();
      this.value = sender;
   }

   public AppHelper(BridgeHost host) {
      this.kind = 2;
      PairHolder helper = new PairHolder(29);
      this.value = host;
      this.extra = helper;
   }

   /**
    * The application context is stored instead of the given one, so this helper does not keep the
    * caller's context.
    */
   public AppHelper(Context context, SourceProvider provider) {
      this.kind = 14;
      this.value = context.getApplicationContext();
      this.extra = provider;
   }

   /**
    * The cast fails at construction unless data is a byte array, which getContent later returns.
    */
   public AppHelper(String name, Object data) {
      this.kind = 29;
      this.value = name;
      this.extra = (byte[])data;
   }

   /**
    * Kind 14 pairs the application context with a new source provider, kind 23 adds a bandwidth
    * meter for buildRenderers, and other kinds store only the context.
    */
   public AppHelper(Context context, int kind) {
      this.kind = kind;
      switch (kind) {
         case 14:
            this.value = context.getApplicationContext();
            this.extra = new SourceProvider(1);
            return;
         case 23:
            this.value = context;
            this.extra = new Meter(context);
            return;
         default:
            this.value = context;
            return;
      }
   }

   /**
    * The pattern starts at (0, 0) blocks.
    */
   public AppHelper(MediaCodec.CryptoInfo cryptoInfo) {
      this.kind = 22;
      this.value = cryptoInfo;
      this.extra = new MediaCodec.CryptoInfo.Pattern(0, 0);
   }

   public AppHelper(VideoConfig config) {
      this.kind = 7;
      this.extra = config;
   }

   /**
    * The absent flag starts false, so the first createExtractor call tries the lookup.
    */
   public AppHelper(ExtensionLoader loader) {
      this.kind = 16;
      this.value = loader;
      this.extra = new AtomicBoolean(false);
   }

   /**
    * With validation on, repeated key ids are rejected and at least one entry must be primary,
    * e.g. ids [1,2,1] throw at the second 1; with it off, entries are stored unchecked.
    */
   public AppHelper(List entries, Map annotations) {
      try {
         this.kind = 13;
         this.value = entries;
         this.extra = annotations;
         if (((AtomicBoolean)tinkflags.ParsingFlags.validateKeysets.value).get()) {
            HashSet ids = new HashSet<>();
            boolean hasPrimary = false;
            for (KeysetEntry entry : (List<KeysetEntry>)entries) {
               int id = entry.id;
               if (ids.contains(id)) {
                  throw new GeneralSecurityException(Strings.concat("KeyID ", id,
                        " is duplicated in the keyset, and Tink is configured to reject such keysets with the flag validateKeysetsOnParsing."));
               }
               ids.add(id);
               if (entry.primary) {
                  hasPrimary = true;
               }
            }
            if (!hasPrimary) {
               Failures.fail("Primary key id not found in keyset, and Tink is configured to reject such keysets with the flag validateKeysetsOnParsing.");
               throw null;
            }
         }
      } catch (Throwable thrown) {
         // Rethrows the original throwable unchanged, so a checked GeneralSecurityException
         // escapes this constructor without being declared.
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows a checked exception without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   // Copies a video decoder's frame counts into the player's stats.
   public static void applyConfig(app.player.PlayerStats target, app.player.PlayerStats stats) {
      target.renderedFrames = stats.renderedFrames;
      target.droppedFrames = stats.droppedFrames;
   }
}
