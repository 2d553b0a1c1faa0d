/*
 * Drives the app under Robolectric the way React Native and the phone would. start installs the
 * chosen shop packages, sets the Android ID, and launches MainActivity. launch then builds every
 * native module and view manager from MainApplication's packages into a map keyed by name. call
 * runs one JS-style call against that map and turns what it caused into text lines: return values,
 * callbacks, promises, JS events, EventBus messages, started activities and a new toast. The
 * static lists are shared by all calls and cleared at the start of each one, so a test reads them
 * right after its call.
 */
package com.cydalin.mayitao;

import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.widget.TextView;

import com.cydalin.mayitao.activity.MainActivity;
import com.cydalin.mayitao.event.EventMessage;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.modules.core.DeviceEventManagerModule.RCTDeviceEventEmitter;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start under Robolectric, playing React Native's part and the phone's (README):
 * mvn test -Dtest=Start -Dcall="haveCallback 1 2" [-Dinstalled=com.taobao.taobao,...] [-DandroidId=...]
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
   /** What the last call gave back, and the activities it started. */
   public static final List<String> out = new ArrayList<>();
   /**
    * Keeps each intent drained in call as an object, so a test can relaunch one, as
    * AndroidModuleTest does with WebActivity.
    */
   public static final List<Intent> started = new ArrayList<>();
   /**
    * Holds native modules and view managers under their getName, for example "AndroidModule" and
    * "TextView"; if two share a name, the later put wins.
    */
   static final Map<String, Object> parts = new HashMap<>();
   /**
    * Uses one subscriber object so launch can check registration and register it once across
    * launches; EventBus throws on a second register of the same object.
    */
   static final Start SUBSCRIBER = new Start();

   @Test
   public void start() throws Exception {
      // When -Dinstalled is unset, the empty string splits into one empty name, which install
      // skips.
      install(System.getProperty("installed", "").split(","));
      Settings.Secure.putString(getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, System.getProperty("androidId"));
      launch();
      // Set after launch, so only logs from the call itself are printed to the console.
      ShadowLog.stream = System.out;
      // The first word names the method or component and the rest are its string arguments:
      // "haveCallback 1 2" calls haveCallback with "1" and "2".
      String[] words = System.getProperty("call", "getConstants").split(" ");
      System.out.println(call(words[0], Arrays.copyOfRange(words, 1, words.length)));
   }

   /** Marks shop apps as installed on the phone. */
   public static void install(String... packages) {
      for (String name : packages) {
         PackageInfo info = new PackageInfo();
         info.packageName = name;
         if (!name.isEmpty()) shadowOf(getApplication().getPackageManager()).installPackage(info);
      }
   }

   /** Launches MainActivity and registers MainApplication's packages with the JS side. */
   public static void launch() {
      // setup runs create, start and resume, so MainActivity.getActivity is set before any view is
      // rendered on it.
      Robolectric.buildActivity(MainActivity.class).setup();
      ReactApplicationContext react = new ReactApplicationContext(getApplication());
      // Acts as the JS receiver: each emitted event becomes "JS name json", for example JS hello
      // {"name":"Android:小明"}. The data must be a Map for the cast.
      react.setJSModule(RCTDeviceEventEmitter.class, (name, data) -> out.add("JS " + name + " " + new JSONObject((Map<?, ?>) data)));
      if (!EventBus.getDefault().isRegistered(SUBSCRIBER)) EventBus.getDefault().register(SUBSCRIBER);
      for (ReactPackage pkg : ((ReactApplication) getApplication()).getReactNativeHost().getPackages()) {
         for (NativeModule module : pkg.createNativeModules(react)) parts.put(module.getName(), module);
         for (ViewManager<?> manager : pkg.createViewManagers(react)) parts.put(manager.getName(), manager);
      }
   }

   /** Calls AndroidModule's method as JS does, or renders the component of that name with the prop text. */
   public static String call(String method, String... args) throws Exception {
      // Counts toasts before the call so that only a toast shown during this call is reported.
      out.clear();
      started.clear();
      int toasts = ShadowToast.shownToastCount();
      // A name that maps to a view manager is rendered with args[0] as the text prop, so at least
      // one argument is needed. The line gives the text, the size in pixels and the color in hex,
      // for example "view android:hi 20.0px ff000000".
      if (parts.get(method) instanceof ViewManager) {
         ViewManager<?> manager = (ViewManager<?>) parts.get(method);
         TextView view = (TextView) manager.createView(new ThemedReactContext(MainActivity.getActivity()), Map.of("text", args[0]));
         out.add("view " + view.getText() + " " + view.getTextSize() + "px " + Integer.toHexString(view.getCurrentTextColor()));
      }
      // Invokes every public AndroidModule method with this name, overloads included. A component
      // name that matches no method adds nothing more.
      for (Method m : parts.get("AndroidModule").getClass().getMethods()) {
         if (m.getName().equals(method)) invoke(m, args);
      }
      // Started activities are drained only after the invoke returns, so their lines follow any
      // callback lines: "callback [0]" comes before the JD activity line.
      for (Intent intent; (intent = shadowOf(getApplication()).getNextStartedActivity()) != null; started.add(intent)) {
         out.add("activity " + describe(intent));
      }
      // Only the latest toast's text is reported, so if a call shows two toasts, only the second
      // appears.
      if (ShadowToast.shownToastCount() > toasts) out.add("toast " + ShadowToast.getTextOfLatestToast());
      return String.join("\n", out);
   }

   /**
    * Builds one value per parameter and reads the string arguments left to right. Callback and
    * Promise become recorders, int is parsed, ReadableArray is split on commas, and any other type
    * takes the next string unchanged. For a parameter list (String, Callback) with args ["p"], the
    * values are "p" and a recorder. Too few strings throw ArrayIndexOutOfBoundsException, and
    * extra strings are ignored.
    */
   static void invoke(Method method, String[] args) throws Exception {
      List<Object> values = new ArrayList<>();
      int next = 0;
      for (Class<?> type : method.getParameterTypes()) {
         if (type == Callback.class) values.add((Callback) a -> out.add("callback " + Arrays.toString(a)));
         else if (type == Promise.class) values.add((Promise) v -> out.add("promise " + v));
         else if (type == int.class) values.add(Integer.parseInt(args[next++]));
         else if (type != ReadableArray.class) values.add(args[next++]);
         else {
            // "/a.png,/b.png" becomes a two-element list, and each toArrayList call returns a new
            // copy of it.
            List<Object> list = Arrays.asList((Object[]) args[next++].split(","));
            values.add((ReadableArray) () -> new ArrayList<>(list));
         }
      }
      // Allows everything except exit, so a System.exit inside the module throws SecurityException
      // instead of ending the test JVM. The exception comes back wrapped in
      // InvocationTargetException.
      System.setSecurityManager(new SecurityManager() {
         @Override
         public void checkPermission(Permission permission) {
         }

         @Override
         public void checkExit(int status) {
            throw new SecurityException("process ended: System.exit(" + status + ")");
         }
      });
      try {
         Object result = method.invoke(parts.get("AndroidModule"), values.toArray());
         // A void method gives null and adds no line; getConstants prints as "return {TEL=10010}".
         if (result != null) out.add("return " + result);
      } catch (InvocationTargetException e) {
         // Only an exit becomes an output line, such as "process ended: System.exit(0)"; any other
         // failure in the module is rethrown and fails the test.
         if (!(e.getCause() instanceof SecurityException)) throw e;
         out.add(e.getCause().getMessage());
      } finally {
         // Removed in finally so the manager is in place only for this one invocation.
         System.setSecurityManager(null);
      }
   }

   /**
    * Prints the action, data, component and package, with "null" for any that are missing, then
    * each extra as key=value. A nested Intent extra, such as a chooser's wrapped intent, is
    * described recursively inside braces.
    */
   static String describe(Intent intent) {
      String s = intent.getAction() + " " + intent.getData() + " " + intent.getComponent() + " " + intent.getPackage();
      for (String key : intent.getExtras() == null ? List.<String>of() : intent.getExtras().keySet()) {
         Object value = intent.getExtras().get(key);
         s += " " + key + "=" + (value instanceof Intent ? "{" + describe((Intent) value) + "}" : value);
      }
      return s;
   }

   /**
    * Receives each EventMessage posted on the default bus, on the posting thread, which is
    * EventBus's default.
    */
   @Subscribe
   public void onEvent(EventMessage message) {
      out.add("EventBus EventMessage(" + message.getType() + ", " + message.getMessage() + ")");
   }
}
