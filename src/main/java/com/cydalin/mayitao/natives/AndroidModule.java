/*
 * Exposes native Android actions to the React Native JavaScript layer. Each @ReactMethod builds
 * and starts an Intent, calls an SDK, or posts to EventBus, and replies through a Callback or
 * Promise when it replies at all. The constructor stores the bridge context in the static field
 * context. Most methods and sendEventToRn use it to start activities, show toasts, query the
 * package manager and emit device events, so the module must be constructed before they run. Three
 * store-opening methods share checkHasInstalledApp: when their package is absent they invoke the
 * callback with "1" instead of opening anything.
 */
package com.cydalin.mayitao.natives;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.ali.auth.third.core.model.Session;
import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.alibaba.baichuan.trade.common.utils.AlibcLogger;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.component.dly.xzzq_ywsdk.YwSDK;
import com.component.dly.xzzq_ywsdk.YwSDK_WebActivity;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.cydalin.mayitao.activity.MainActivity;
import com.cydalin.mayitao.activity.MainApplication;
import com.cydalin.mayitao.activity.TaoBaoWebActivity;
import com.cydalin.mayitao.activity.WebActivity;
import com.cydalin.mayitao.event.EventMessage;
import com.cydalin.mayitao.helpers.DevicesIDsHelper;
import com.cydalin.mayitao.utils.ConfigUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import sdklogindemo.example.com.apklib.LibRoot;

public class AndroidModule extends ReactContextBaseJavaModule {
   /**
    * Static so that sendEventToRn can reach the bridge without an instance; it holds the context
    * given to the most recently constructed module.
    */
   public static ReactApplicationContext context;

   public AndroidModule(ReactApplicationContext reactContext) {
      super(reactContext);
      context = reactContext;
   }

   @Override
   public String getName() {
      return "AndroidModule";
   }

   @ReactMethod
   public void callPhone(String phone){
      // ACTION_DIAL only fills the dialer with the number, and the user still places the call. For
      // example, phone "123" gives the URI tel:123.
      Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+phone));
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // 必须添加这一行，以便从 Application 级别启动新的 Activity
      context.startActivity(intent);
   }
   //导出一些常量供RN层调用
   @Override
   public @Nullable Map<String, Object> getConstants() {
      // React Native reads this map when the module is set up and exposes each entry as a property
      // of the JS module, so TEL becomes AndroidModule.TEL with the value "10010".
      final Map<String, Object> constants = new HashMap<>();
      constants.put("TEL", "10010");
      return constants;
   }

   //两个参数和一个Callback的函数
   @ReactMethod
   public void haveCallback(int a, int b, Callback successBack){
      // The sum goes back through the callback; for example a=2 and b=3 invoke successBack with 5.
      // A React Native callback may be invoked only once.
      successBack.invoke(a+b);
   }

   //返回Promise的函数
   @ReactMethod
   public void rnCallNativeFromPromise(String params, Promise promise){
      // Always resolves and never rejects. The reply is the fixed label followed by the input, so
      // "x" yields the label with "x" appended.
      promise.resolve("处理结果："+params);
   }

   //打开网页详情页
   @ReactMethod
   public void startDetailsActivity (String url, String title) {
      Intent intent = new Intent(context, WebActivity.class);
      // The extras are keyed "url" and "title", and the receiving activity must read these same
      // keys.
      intent.putExtra("url", url);
      intent.putExtra("title", title);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // 必须添加这一行，以便从 Application 级别启动新的 Activity
      context.startActivity(intent);
   }

   @ReactMethod
   public void shareFiles(ReadableArray files){
      Intent intent = new Intent();
      intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"));
      intent.setAction(Intent.ACTION_SEND_MULTIPLE);
      intent.setType("image/*");
      //如果是多张图片
      //分享出去的文件，需要生成uri
      ArrayList<Object> paths = files.toArrayList();
      ArrayList<Uri> imageUris = new ArrayList<Uri>();
      for (Object file : paths) {
         imageUris.add(Uri.fromFile(new File((String)file)));
      }
      intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
      intent.putExtra("Kdescription","shareMultiplePictureToTimeLine");
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // 必须添加这一行，以便从 Application 级别启动新的 Activity
      // createChooser returns a new Intent, so it needs its own NEW_TASK flag; the flag set on
      // intent above does not carry over to it.
      context.startActivity(Intent.createChooser(intent, "分享到").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
   }

   @ReactMethod
   public void autoTaobao(final Callback callback) {
      // 阿里百川

      AlibcLogin alibcLogin = AlibcLogin.getInstance();
      // With an existing login the token is returned at once. Otherwise showLogin opens the login
      // UI and the reply comes from its callback. Every branch replies with either
      // session.topAccessToken or "err".
      if(alibcLogin.isLogin()){
         Session session = AlibcLogin.getInstance().getSession();
         Log.i("tao", "isLogin====获取淘宝用户信息: " + session);
         if(session != null) {
            callback.invoke(session.topAccessToken);
         }else{
            callback.invoke("err");
         }
      }else{
         alibcLogin.showLogin(new AlibcLoginCallback(){

             @Override
             public void onSuccess(int loginResult, String openId, String userNick) {
                // Only a loginResult of 2 counts as success here; any other value replies "err"
                // even though onSuccess ran.
                if (loginResult == 2) {
                  Session session = AlibcLogin.getInstance().getSession();
                  Log.i("tao", "showLogin====1获取淘宝用户信息: " + session);
                  if(session != null) {
                     callback.invoke(session.topAccessToken);
                  }else{
                     callback.invoke("err");
                  }
                } else {
                   callback.invoke("err");
                }
             }

             @Override
             public void onFailure(int i, String s) {
                // 授权失败错误码信息，获取错误信息：s
                Log.e("tao", "showLogin====获取淘宝用户信息失败:"+s);
                callback.invoke("err");
             }
         });
      }
   }


   @ReactMethod
   public void autoTaoBaoNative(String url) {
      // With the package installed, the web activity opens only after isLogin is true or showLogin
      // reports result 2. Without the package it opens straight away with no login. A failed login
      // opens nothing and sends nothing back.
      if (checkHasInstalledApp("com.taobao.taobao")) {
         AlibcLogin alibcLogin = AlibcLogin.getInstance();
         if(alibcLogin.isLogin()) {
            startTaoBaoWebActivity(url);
         }else{
            alibcLogin.showLogin(new AlibcLoginCallback(){
               @Override
               public void onSuccess(int loginResult, String openId, String userNick) {
                  if (loginResult == 2) {
                     startTaoBaoWebActivity(url);
                  }
               }
               @Override
               public void onFailure(int code, String msg) {
                  // 登录失败，错误码信息：code
               }
            });
         }
      } else {
         startTaoBaoWebActivity(url);
      }


   }
   private void startTaoBaoWebActivity(String url){
      // Shared by every branch of autoTaoBaoNative; only the url varies and the title extra is
      // fixed.
      Intent intent = new Intent(context, TaoBaoWebActivity.class);
      intent.putExtra("url", url);
      intent.putExtra("title", "淘宝授权");
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // 必须添加这一行，以便从 Application 级别启动新的 Activity
      context.startActivity(intent);
   }

   // 进入淘宝详情
   @ReactMethod
   public void openTaobaoDetail() {

   }

   @ReactMethod
   public void startTaoBao(String path,final Callback callback) {
      // 阿里百川
      if (checkHasInstalledApp("com.taobao.taobao")) {
         Map<String, String> exParams = new HashMap<>();
         AlibcShowParams alibcShowParams = new AlibcShowParams();
         alibcShowParams.setOpenType(OpenType.Native);
         alibcShowParams.setBackUrl("mayitaoopen://");
         // The SDK call is given MainActivity.getActivity() rather than the application context.
         // On this path the JS callback is never invoked: success and failure are only logged, and
         // only code -1 also shows msg as a toast.
         AlibcTrade.openByUrl(MainActivity.getActivity(),"", path, null, null, null, alibcShowParams, null, exParams, new AlibcTradeCallback() {

            @Override
            public void onTradeSuccess(AlibcTradeResult tradeResult) {
               //交易成功
               AlibcLogger.i("tao","request success");
            }

            @Override
            public void onFailure(int code, String msg) {
               AlibcLogger.e("tao","code="+code+", msg="+msg);
               if (code == -1) {
                  Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
               }
            }
         });
      }else{
         if(callback != null){
            callback.invoke("1");
         }
      }
   }

   @ReactMethod
   public void startJingDong(String path,final Callback callback) {
      // 京东
      if (checkHasInstalledApp("com.jingdong.app.mall")) {
         // The JS callback is passed straight through as the result handler via callback::invoke,
         // so whatever arguments the handler receives reach JS unchanged.
         LibRoot.openAppWebViewPage(path, callback::invoke);
      }else{
         if(callback != null){
            callback.invoke("1");
         }
      }
   }

   @ReactMethod
   public void startPinDuoDuo(String itemId,String pid,final Callback callback) {
      // 拼多多
      if (checkHasInstalledApp("com.xunmeng.pinduoduo")) {
         // The ids are appended as given; for example itemId 123 and pid p_1 produce
         // "...duo_coupon_landing.html?goods_id=123&pid=p_1".
         String address = "pinduoduo://com.xunmeng.pinduoduo/duo_coupon_landing.html?goods_id=" + itemId + "&pid=" + pid;

         Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(address));
         intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // 必须添加这一行，以便从 Application 级别启动新的 Activity
         context.startActivity(intent);

      }else{
         if(callback != null){
            callback.invoke("1");
         }
      }
   }

   @ReactMethod
   public void setUserInfo(String userInfo) {
      // Posts event type 1 carrying the raw string to EventBus subscribers. isNotificationEnabled
      // also posts type 1, but with an empty string.
      EventMessage event = new EventMessage(1, userInfo);
      EventBus.getDefault().post(event);
   }

   /**
    * Static so that other native code can emit to JS. context must already be set by the
    * constructor, or this throws NullPointerException.
    */
   public static void sendEventToRn(String eventName, @Nullable WritableMap params){
      context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
              .emit(eventName,params);
   }
   /**
    * 根据包名检测app是否安装
    */
   private boolean checkHasInstalledApp(String packageName) {
      boolean flag;
      try {
         // A package that is not found throws NameNotFoundException. Any Throwable yields false,
         // and a non-null package info yields true.
         flag = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_GIDS) != null;
      } catch (Throwable e) {
         flag = false;
      }
      return flag;
   }

   //退出app
   @ReactMethod
   public void exitApp() {
      // Ends the whole process at once with status 0, without finishing activities first.
      System.exit(0);
   }

   @ReactMethod
   public void showToast(String msg) {
      Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
   }

   // 向 RN 发送事件
   @ReactMethod
   public void sendEvent(String eventName) {
      if (context != null) {
         // Only the event name comes from JS; the payload is always the same single "name" entry.
         // The null check skips calls made before any module set context.
         WritableMap params = Arguments.createMap();
         params.putString("name", "Android:小明");
         context
                 .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                 .emit(eventName, params);
      }
   }



   @ReactMethod
   public void isNotificationEnabled() {
      EventMessage event = new EventMessage(1, "");
      EventBus.getDefault().post(event);
   }
   @ReactMethod
   public void openSettings() {
      if (context != null) {
         Intent intent = new Intent();
         //适配 Android 8 系统通知设置跳转
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE,context.getPackageName());
         } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra("app_package", context.getPackageName());
            intent.putExtra("app_uid",context.getApplicationInfo().uid);
         } else {
            // 5.0以下引导到应用详情页
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package",context.getPackageName(), null);
            intent.setData(uri);
         }
         intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // 必须添加这一行，以便从 Application 级别启动新的 Activity
         context.startActivity(intent);
      }
   }
   @ReactMethod
   public void openTaoBaoApp() {
      if (checkHasInstalledApp("com.taobao.taobao")) {
         try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            // The explicit class goes straight to Taobao's order list. Any failure to start is
            // logged.
            intent.setClassName("com.taobao.taobao", "com.taobao.order.list.OrderListActivity");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // 必须添加这一行，以便从 Application 级别启动新的 Activity
            context.startActivity(intent);
         }catch (Throwable e){
            Log.e("tao", "openTaoBaoApp failed", e);
         }
      }else{
         Toast.makeText(context, "暂未安装淘宝客户端", Toast.LENGTH_SHORT).show();
      }
   }
   // 获取 OAID
   @ReactMethod
   public void getOAID(final Callback callback) {
      // The OAID arrives asynchronously through OnIdsAvalid. A null oaid sends nothing, so the JS
      // callback may never be called.
      DevicesIDsHelper helper = new DevicesIDsHelper(new DevicesIDsHelper.AppIdsUpdater() {
         @Override
         public void OnIdsAvalid(String oaid) {
            if (callback != null && oaid != null) {
               Log.d("OAID","=======OAID:" + oaid);
               callback.invoke(oaid);
            }
         }
      });
      helper.getOAID(context);
   }

   @ReactMethod
   public void openWanYu(String phone,String token) {
      try{
         // The SDK is set up again with the given phone and token before each open. Errors are
         // logged.
         YwSDK.Companion.init(MainApplication.getContext(), "YOUR_APP_SECRET", "YOUR_APP_ID", phone, "1", token);
         YwSDK_WebActivity.Companion.open(context);
      }catch (Throwable e){
         Log.e("YwSDK", "openWanYu failed", e);
      }
   }

   //登录相关代码
   @ReactMethod
   public void openLogin(final Callback callback){
      // The theme and the checkbox value are set on the shared manager before openLoginAuth, so
      // the auth page opens with them.
      OneKeyLoginManager.getInstance().setAuthThemeConfig(ConfigUtils.getCJSConfig(context), null);
      OneKeyLoginManager.getInstance().setCheckBoxValue(true);

      //拉起授权页的时间点
      OneKeyLoginManager.getInstance().openLoginAuth(false, (code, result) -> {
         if (code == 1000) {
            Log.d("闪验", "拉起授权页成功:=====code:" + code + "=====result:" + result);
         } else {
            Log.d("闪验", "拉起授权页失败:=====code:" + code + "=====result:" + result);
            callback.invoke("err");
         }
      }, (code, result) -> {
         if (code == 1000) {
            Log.d("闪验", "用户点击登录获取token成功:=====code:" + code);
            try {
               JSONObject json = new JSONObject(result);
               // The token field is read from the JSON result. A missing field replies "err", and
               // unparsable JSON replies "loginErr".
               callback.invoke(json.optString("token","err"));
            } catch (JSONException e) {
               callback.invoke("loginErr");
            }
         } else {
            // Any code other than 1000 closes the auth page before replying. 1011 replies
            // "cancel", and every other code replies "loginErr".
            OneKeyLoginManager.getInstance().finishAuthActivity();
            if (code == 1011) {
               Log.d("闪验", "用户取消登录（点返回)");
               callback.invoke("cancel");
            } else {
               Log.d("闪验", "用户登录失败:=====code:" + code + "=====result:" + result);
               callback.invoke("loginErr");
            }
         }
      });
   }

   //关闭授权页
   @ReactMethod
   public void finishAuthControllerCompletion(){
      OneKeyLoginManager.getInstance().finishAuthActivity();
   }

}
