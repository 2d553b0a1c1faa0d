/*
 * Checks AndroidModule's JS-facing methods end to end through Start. Each test calls a method by
 * name and compares the text of what followed: callbacks, promises, toasts, started intents and
 * events. Robolectric gives each test a new application, so packages installed in one test are
 * gone in the next.
 */
package com.cydalin.mayitao.natives;

import static com.cydalin.mayitao.Start.call;
import static com.cydalin.mayitao.Start.install;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.cydalin.mayitao.Start;
import com.cydalin.mayitao.activity.MainActivity;
import com.cydalin.mayitao.activity.MainApplication;
import com.cydalin.mayitao.activity.WebActivity;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The jobs of shared/JOBS.md, called as JS calls them through MainApplication's package. */
@RunWith(RobolectricTestRunner.class)
public class AndroidModuleTest {
   /**
    * Start.parts is static, so without this relaunch it would still hold modules built on an
    * earlier test's application.
    */
   @Before
   public void launch() {
      Start.launch();
   }

   @Test
   public void startRegistersThePackageAndOpensBackLinks() throws Exception {
      assertTrue(getApplication() instanceof MainApplication);
      assertEquals("return AndroidModule", call("getName"));
      // getConstants answers with a map of one entry, TEL=10010.
      assertEquals("return {TEL=10010}", call("getConstants"));
      // TextViewManager renders the prop with an "android:" prefix, at 20 pixels, in opaque black
      // (ff000000).
      assertEquals("view android:hi 20.0px ff000000", call("TextView", "hi"));
      // The back URL given to Taobao must resolve to MainActivity, so that leaving Taobao reopens
      // this app.
      Intent back = new Intent(Intent.ACTION_VIEW, Uri.parse("mayitaoopen://"));
      assertEquals(MainActivity.class.getName(),
            getApplication().getPackageManager().resolveActivity(back, 0).activityInfo.name);
   }

   @Test
   public void callbacksPromisesToastsAndExit() throws Exception {
      // The two numbers 1 and 2 come back summed, as 3, through the callback.
      assertEquals("callback [3]", call("haveCallback", "1", "2"));
      assertEquals("promise 处理结果：p", call("rnCallNativeFromPromise", "p"));
      assertEquals("toast hi", call("showToast", "hi"));
      // exitApp calls System.exit(0); Start turns this into a line instead of letting it stop the
      // run.
      assertEquals("process ended: System.exit(0)", call("exitApp"));
   }

   @Test
   public void dialerSettingsAndShareOpen() throws Exception {
      // ACTION_DIAL only fills in the dialer and needs no call permission.
      assertTrue(call("callPhone", "10010").startsWith("activity android.intent.action.DIAL tel:10010"));
      assertTrue(call("openSettings").matches(".*APP_NOTIFICATION_SETTINGS.*APP_PACKAGE=com.cydalin.mayitao"));
      // Two paths passed as one comma-separated array leave as file URIs inside a chooser titled
      // 分享到 that targets ShareImgUI.
      assertTrue(call("shareFiles", "/a.png,/b.png").matches(".*CHOOSER.*ShareImgUI.*file:///a.png, file:///b.png].*分享到"));
   }

   @Test
   public void startDetailsActivityLoadsTheUrlUnderTheTitle() throws Exception {
      call("startDetailsActivity", "https://m.example.com/", "详情");
      // Robolectric only records started intents, so the captured intent is launched here by hand.
      WebActivity web = Robolectric.buildActivity(WebActivity.class, Start.started.get(0)).setup().get();
      assertEquals("详情", web.getTitle());
      // setContentView made the WebView the only child of the content frame.
      WebView page = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
      assertEquals("https://m.example.com/", shadowOf(page).getLastLoadedUrl());
   }

   @Test
   public void shopAppsOpenOnlyWhenInstalled() throws Exception {
      // Before anything is installed, each opener answers 1 through its callback, and
      // openTaoBaoApp shows a toast instead.
      assertEquals("callback [1]", call("startTaoBao", "https://s/1"));
      assertEquals("callback [1]", call("startJingDong", "https://s/2"));
      assertEquals("callback [1]", call("startPinDuoDuo", "9", "p_1"));
      assertEquals("toast 暂未安装淘宝客户端", call("openTaoBaoApp"));
      install("com.taobao.taobao", "com.jingdong.app.mall", "com.xunmeng.pinduoduo");
      // The back URL travels to Taobao as the backURL extra.
      assertTrue(call("startTaoBao", "https://s/1").endsWith("s/1 null com.taobao.taobao backURL=mayitaoopen://"));
      // JD answers 0 through its callback, and the activity line follows because Start drains
      // started activities after the call returns.
      assertEquals("callback [0]\nactivity android.intent.action.VIEW https://s/2 null com.jingdong.app.mall",
            call("startJingDong", "https://s/2"));
      // The goods id 9 and pid p_1 end up in the Pinduoduo landing page's query.
      assertTrue(call("startPinDuoDuo", "9", "p_1").contains("duo_coupon_landing.html?goods_id=9&pid=p_1"));
      assertTrue(call("openTaoBaoApp").contains("com.taobao.order.list.OrderListActivity"));
   }

   @Test
   public void startTaoBaoToastsAFailureToOpen() throws Exception {
      install("com.taobao.taobao");
      // A second instance that is created and then destroyed was the current one, so getActivity
      // is left null. The call is then expected to end in a toast.
      Robolectric.buildActivity(MainActivity.class).setup().destroy();
      assertTrue(call("startTaoBao", "https://s/1").startsWith("toast "));
   }

   @Test
   public void eventsReachJsAndEventBus() throws Exception {
      assertEquals("JS hello {\"name\":\"Android:小明\"}", call("sendEvent", "hello"));
      WritableMap map = Arguments.createMap();
      map.putString("k", "v");
      // sendEventToRn is called outside Start.call, so out is not cleared: index 0 still holds the
      // hello line and this event lands at index 1.
      AndroidModule.sendEventToRn("e", map);
      assertEquals("JS e {\"k\":\"v\"}", Start.out.get(1));
      // setUserInfo posts type 1 with its argument; isNotificationEnabled posts type 1 with an
      // empty message.
      assertEquals("EventBus EventMessage(1, info)", call("setUserInfo", "info"));
      assertEquals("EventBus EventMessage(1, )", call("isNotificationEnabled"));
   }

   @Test
   public void autoTaobaoLogsInOnceThenAnswersTheSessionToken() throws Exception {
      // The first call logs in, which stores a random token; the second must answer the same token
      // from the stored session instead of logging in again.
      String token = call("autoTaobao");
      assertEquals("callback [" + AlibcLogin.getInstance().getSession().topAccessToken + "]", token);
      assertEquals(token, call("autoTaobao"));
   }

   @Test
   public void autoTaoBaoNativeOpensTheAuthPageAfterTaobaosLogin() throws Exception {
      // Without Taobao installed, the auth page opens but no session is stored, as the next
      // assertion shows; once Taobao is installed, the same page opens after a login.
      assertTrue(call("autoTaoBaoNative", "u").endsWith("TaoBaoWebActivity} null url=u title=淘宝授权"));
      install("com.taobao.taobao");
      assertFalse(AlibcLogin.getInstance().isLogin());
      assertTrue(call("autoTaoBaoNative", "u").endsWith("TaoBaoWebActivity} null url=u title=淘宝授权"));
      assertTrue(AlibcLogin.getInstance().isLogin());
   }

   @Test
   public void getOAIDAnswersOnlyWithTheDevicesId() throws Exception {
      // With no Android ID, the OAID helper reports no support and nothing comes back at all, not
      // even a callback.
      assertEquals("", call("getOAID"));
      Settings.Secure.putString(getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1");
      assertEquals("callback [a1]", call("getOAID"));
   }

   @Test
   public void openWanYuOpensTheSdkScreenForTheUser() throws Exception {
      // The user id and token given to openWanYu reach the WanYu screen as extras.
      assertTrue(call("openWanYu", "138", "t").matches(".*YwSDK_WebActivity.*userId=138.* token=t"));
   }

   @Test
   public void openLoginAnswersTheTokenAndTheAuthPageCloses() throws Exception {
      // The callback answers a 36-character UUID token. The OneKeyLoginManager here gives a token
      // only when the checkbox is set, so the module must have agreed first.
      assertTrue(call("openLogin").matches("callback \\[[-0-9a-f]{36}]"));
      call("finishAuthControllerCompletion");
      // Index 1, because "auth page opened" is logged first under the same tag.
      assertEquals("auth page closed", ShadowLog.getLogsForTag("OneKeyLoginManager").get(1).msg);
   }
}
